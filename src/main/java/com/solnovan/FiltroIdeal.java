/*
 * Suggests a filter flow rate from the aquarium volume. onCreateView adds an editable volume row,
 * labelled in litres or gallons according to the unit stored in BaseDados, and a read-only result
 * row. It then starts a worker that posts functionCalcular to the UI thread every 50 ms until
 * onDestroy clears runThread or the activity is gone. functionCalcular multiplies the volume by 5
 * and shows the result with two decimals and a per-hour unit label for the chosen system.
 */
package com.solnovan;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FiltroIdeal extends Fragment {

    /**
     * This flag is volatile so the worker thread sees the false value written by onDestroy.
     */
    volatile boolean runThread = true;
    /**
     * Index 0 is the volume input and index 1 is the flow result, the only two slots that
     * inflateLayout fills.
     */
    final EditText[] textViewArray = new EditText[2];
    LinearLayout layoutScroll;
    BaseDados baseDados;
    ViewGroup viewGroup;
    mudarUnidadesMedida mudarUnidadesMedida;
    String[] unidadeMedidaSelecionada;
    DisplayMetrics metrics = new DisplayMetrics();
    int widthPixels= 0;

    //load layout principal
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_filtro_ideal, container, false);

        viewGroup = container;

        //linear layout com os dados
        layoutScroll =(LinearLayout) rootView.findViewById(R.id.layoutScroll);

        //Carregar largura do dispositivo
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;

        //Inicar base de dados
        baseDados = new BaseDados(getActivity());

        mudarUnidadesMedida = new mudarUnidadesMedida();

        unidadeMedidaSelecionada = baseDados.getUnidadeMedidaSeleciondo();

        // "1" in element 0 selects the litre labels; any other value selects the gallon labels.
        if(unidadeMedidaSelecionada[0].equals("1")) {

            //Add Layout
            inflateLayout(getString(R.string.litragem_do_Aquario), getString(R.string.litragem_do_Aquario), 0, true,true);
            inflateLayout("", getString(R.string.filtragem), 1, false,false);

        }else {

            //Add Layout
            inflateLayout(getString(R.string.galoes_do_Aquario), getString(R.string.galoes_do_Aquario), 0, true,true);
            inflateLayout("", getString(R.string.filtragem), 1, false,false);

        }

        new Thread(() -> {

            while(runThread){

                Activity activity = getActivity();
                if (activity == null) {
                    // A detached fragment has no activity, so the loop stops here as well.
                    break;
                }
                activity.runOnUiThread(() -> {functionCalcular();});

                try {
                    Thread.sleep(50);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }).start();


        return rootView;
    }


    /**
     * Builds a row just as in the thickness screen: the hint, the label and slot i. A disabled
     * field becomes the output, and spacer adds a separator line.
     */
    public void inflateLayout(String editText, String textView, int i, boolean enabled,boolean spacer){

        LayoutInflater inflater = ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE));

        View item = inflater.inflate(
                R.layout.activity_item_add_dados, viewGroup, false);

        float scale =getActivity().getResources().getDisplayMetrics().density;
        float init= Math.round(20.0f*scale);

        EditText editTextEntrada = item.findViewById(R.id.textViewNome2);
        TextView textViewNome = item.findViewById(R.id.textViewNome);
        FrameLayout geral  = item.findViewById(R.id.layoutGeralItem);
        RelativeLayout mainLayout = item.findViewById(R.id.mainLayout);

        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(Math.round(10*scale));
        border.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));
        mainLayout.setBackground(border);

        // Only digits and a decimal point can be typed, with no minus sign.
        editTextEntrada.setKeyListener(DigitsKeyListener.getInstance(false,true));

        if(!enabled){

            editTextEntrada.setEnabled(false);
            editTextEntrada.setFocusable(false);
            editTextEntrada.setClickable(false);
            editTextEntrada.setKeyListener(null);
            editTextEntrada.setCursorVisible(false);

        }

        layoutScroll.addView(geral);

        if(spacer){
            View inflatedView = inflater.inflate(R.layout.linha_separacao, viewGroup, false);
            layoutScroll.addView(inflatedView);
        }



        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The first row gets 8 dp more top margin than the second, for example 49 px against 33 px
        // at density 2.0.
        if(i==0){
            params.setMargins( (int)init,(int)(init/1.2)+Math.round(scale*8), (int)init, (int)(init/1.2));
        }else{
            params.setMargins( (int)init,(int)((int)(init/1.2)), (int)init, (int)(init/1.2));
        }

        mainLayout.setLayoutParams(params);

        editTextEntrada.setHint(editText);

        textViewArray[i] = editTextEntrada;

        textViewNome.setText(textView);

    }

    //Calcular
    public void functionCalcular(){

        // An empty volume clears the result instead of keeping the last value.
        if(!textViewArray[0].getText().toString().equals("")){

            try {
                // A comma is accepted as the decimal separator by replacing it with a point.
                float litragem = Float.parseFloat(textViewArray[0].getText().toString().replace(",", "."));

                // The rate is five times the volume per hour in either system: 120 gives 600.00,
                // shown as litres or gallons per hour.
                float resultado = litragem*5;

                textViewArray[1].setText(String.format("%.2f",resultado) + " " + "L/h");


                // String.format uses the device locale, so the two decimals may be shown with a
                // comma.
                if (unidadeMedidaSelecionada[0].equals("1")) {
                    textViewArray[1].setText(String.format("%.2f",resultado) + " " + getString(R.string.litros_hora));
                }else{
                    textViewArray[1].setText(String.format("%.2f",resultado) + " " + getString(R.string.galoes_hora));
                }

            }catch (Exception e){
                // Unparseable text such as "." empties the result.
                textViewArray[1].setText("");
            }
        }else{
            textViewArray[1].setText("");
        }

    }


    @Override
    public void onDestroy() {
        // Ends the polling loop that keeps calling functionCalcular.
        runThread = false;
        super.onDestroy();
    }
}
