/*
 * Estimates substrate weight from the aquarium volume. onCreateView builds two rows through
 * inflateLayout, a volume input and a read-only result, choosing litres and kg or gallons and
 * pounds from the stored unit setting. A background thread then posts functionCalcular to the UI
 * thread every 50 ms until onDestroy clears runThread. functionCalcular reads slot 0 of
 * textViewArray and writes slot 1.
 */
package com.solnovan;

import android.app.Fragment;
import android.content.Context;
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

public class QuantidadeSubstrato extends Fragment {
    LinearLayout layoutScroll;
    int widthPixels = 0;
    /**
     * Slot 0 holds the volume input and slot 1 the result; both are set before the polling thread
     * starts.
     */
    final EditText[] textViewArray = new EditText[2];
    mudarUnidadesMedida mudarUnidadesMedida;
    ViewGroup container1;
    String[] unidadeMedidaSelecionada;
    DisplayMetrics metrics = new DisplayMetrics();
    BaseDados baseDados;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_quantidade_substrato, container, false);

        container1 = container;
        layoutScroll = (LinearLayout) view.findViewById(R.id.layoutScroll);

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;

        baseDados = new BaseDados(getActivity());

        mudarUnidadesMedida = new mudarUnidadesMedida();

        unidadeMedidaSelecionada =  baseDados.getUnidadeMedidaSeleciondo();

        // "1" selects litres and kilograms; any other value selects gallons and pounds.
        if (unidadeMedidaSelecionada[0].equals("1")) {
            inflateLayout(getString(R.string.litragem_do_Aquario), getString(R.string.litragem_do_Aquario), 0, true, true);


            // The result row cannot be edited and gets no separator.
            inflateLayout("", getString(R.string.quantidade_substrato), 1, false, false);


        } else {

            inflateLayout(getString(R.string.galoes_do_Aquario), getString(R.string.galoes_do_Aquario), 0, true, true);


            inflateLayout("", getString(R.string.quantidade_substrato), 1, false, false);

        }

        // While detached, the loop skips posting but keeps running until runThread is false; the
        // destroyed view does not stop it.
        Thread thread = new Thread(() -> {

            while (runThread){
                android.app.Activity activity = getActivity();
                if (activity != null) activity.runOnUiThread(() -> functionCalcular());

                try {
                    Thread.sleep(50);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        });
        thread.start();

        return view;
    }

    /**
     * Builds one row the same way as QuantidadeAguaTrcoar's inflateLayout: numeric input, rounded
     * border, and 8 dp of extra top margin for the first row. It registers the EditText at
     * numberPosition.
     */
    public void inflateLayout(String string1,String string2, int numberPosition,boolean habilitarEditText, boolean linhaSeparacao){
        LayoutInflater vi;
        vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.activity_item_add_dados, container1, false);

        float scale = getActivity().getResources().getDisplayMetrics().density;
        float    dpAsPixels = Math.round(20*scale);

        EditText textViewNome2 = (EditText) v.findViewById(R.id.textViewNome2);
        TextView textViewNome = (TextView) v.findViewById(R.id.textViewNome);

        FrameLayout layoutGeralItem = (FrameLayout) v.findViewById(R.id.layoutGeralItem);
        RelativeLayout mainLayout = (RelativeLayout) v.findViewById(R.id.mainLayout);

        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(Math.round(10*scale));
        gd.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));

        mainLayout.setBackground(gd);

        textViewNome2.setKeyListener(DigitsKeyListener.getInstance(false, true));

        if(!habilitarEditText){
            textViewNome2.setEnabled(false);
            textViewNome2.setFocusable(false);
            textViewNome2.setClickable(false);
            textViewNome2.setKeyListener(null);
            textViewNome2.setCursorVisible(false);
        }

        layoutScroll.addView(layoutGeralItem);

        if(linhaSeparacao){
            v = vi.inflate(R.layout.linha_separacao, container1, false);
            layoutScroll.addView(v);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if(numberPosition==0){
            params.setMargins((int)dpAsPixels, (int)((dpAsPixels/1.2)+Math.round(8*scale)), (int)dpAsPixels, (int)(dpAsPixels/1.2));
        }else{
         params.setMargins((int)dpAsPixels, (int)(dpAsPixels/1.2), (int)dpAsPixels, (int)(dpAsPixels/1.2));
        }

        mainLayout.setLayoutParams(params);

        textViewNome2.setHint(string1);
        textViewArray[numberPosition] = textViewNome2;
        textViewNome.setText(string2);
    }


    /**
     * Result = litres * 0.09642857 kg, e.g. 100 gives "9.64". An empty or unparsable volume clears
     * the result.
     */
    public void functionCalcular(){
        if(!textViewArray[0].getText().toString().equals("")) {
            try {
                // Turns a comma into a point, so "12,5" parses as 12.5.
                String numeroNormal = textViewArray[0].getText().toString().replace(",", ".");
                numeroNormal.replace(" ","");
                float result = (Float.parseFloat(numeroNormal)) * 0.09642857f;

                // In gallons and pounds: a gallon is 3.785411784 litres and a kilogram 2.20462262 pounds.
                if(unidadeMedidaSelecionada[0].equals("1")){
                    // String.format uses the default locale, so the decimal mark can be a comma.
                    String resultado = String.format("%.2f",result)+" "+getString(R.string.string_kg);
                    textViewArray[1].setText(resultado);
                }else{
                    // The factor is applied to the gallon figure and then converted. For 100
                    // gallons: 9.642857 × 3.785411784 × 2.20462262 ≈ 80.47.
                    String resultado = String.format("%.2f",result * 3.785411784f * 2.20462262f)+" "+getString(R.string.string_libras);
                    textViewArray[1].setText(resultado);
                }


            } catch (Exception e) {
                // Any parse failure clears the result and leaves the input as typed.
                textViewArray[1].setText("");
            }
        } else {
               textViewArray[1].setText("");
        }
    }

    /**
     * Written on the UI thread and read by the polling thread, hence volatile.
     */
    volatile boolean runThread = true;
    @Override
    public void onDestroy() {
        // The only place that ends the polling loop.
        runThread = false;
        super.onDestroy();
        System.gc();
    }
}
