/*
 * Computes lighting watts per unit of aquarium volume. onCreateView reads the stored unit setting
 * and builds three rows: volume, watts and a read-only result. Their EditTexts are kept in
 * textViewArray by position. A background thread then posts functionCalcular to the UI thread
 * every 50 ms. functionCalcular divides watts by volume and writes the result with two decimals
 * and a unit label, or clears it when an input is blank or cannot be parsed. onDestroy clears
 * runThread, which ends the loop.
 */
package com.solnovan;

import android.app.Activity;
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

public class WattsLitro extends Fragment {

    ViewGroup containerRaiz;
    BaseDados baseDados;
    LinearLayout layoutScroll;
    mudarUnidadesMedida mudarUnidadesMedida;
    /**
     * Only element 0 is read: "1" selects litre labels, and any other value selects gallon labels.
     */
    String[] unidadeMedidaSelecionada;
    /**
     * Filled by inflateLayout with 0 for volume, 1 for watts and 2 for the result; the polling
     * thread calls functionCalcular, which needs all three set before it starts.
     */
    final EditText[] textViewArray = new EditText[3];

    int widthPixels = 0;

    DisplayMetrics metrics = new DisplayMetrics();

    /**
     * volatile so the false written by onDestroy on the UI thread is seen by the background loop.
     */
    volatile boolean runThread = true;
    /**
     * Prevents a second polling thread if onCreateView runs again on the same instance.
     */
    boolean threadIniciada = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_watts_litro, container, false);

        containerRaiz = container;
        layoutScroll = (LinearLayout) rootView.findViewById(R.id.layoutScroll);

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        widthPixels = metrics.widthPixels;

        baseDados = new BaseDados(getActivity());
        mudarUnidadesMedida = new mudarUnidadesMedida();
        unidadeMedidaSelecionada = baseDados.getUnidadeMedidaSeleciondo();

        if(unidadeMedidaSelecionada[0].equals("1")){
            inflateLayout(getString(R.string.litragem_do_Aquario), getString(R.string.litragem_do_Aquario), 0, true, true);
            inflateLayout(getString(R.string.watts_de_iluminacao), getString(R.string.watts_de_iluminacao),1, true, true);
            // The result row has an empty hint, cannot be edited and gets no separator after it.
            inflateLayout("", getString(R.string.watts_por_litro), 2, false, false);
        }else{
            inflateLayout(getString(R.string.galoes_do_Aquario), getString(R.string.galoes_do_Aquario), 0, true, true);
            inflateLayout(getString(R.string.watts_de_iluminacao), getString(R.string.watts_de_iluminacao),1, true, true);
            inflateLayout("", getString(R.string.watts_por_galao), 2, false, false);
        }

        // Recalculates the result on the UI thread every 50 ms until the fragment is destroyed
        if(!threadIniciada){
        threadIniciada = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while(runThread){
                    Activity activity = getActivity();
                    // Once the fragment is detached, getActivity returns null and the loop ends
                    // even if runThread is still true.
                    if(activity == null){
                        break;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            functionCalcular();
                        }
                    });

                    try {
                        // This pause sets the refresh rate; an interruption is only printed and
                        // the loop goes on.
                        Thread.sleep(50);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        }

        return rootView;
    }

    /**
     * Inflates one labelled input row and appends it, plus an optional separator, to layoutScroll.
     * It then stores the row's EditText at arrayTextViewPosition. It needs containerRaiz and
     * layoutScroll set first, and it must run on the UI thread.
     */
    public void inflateLayout(String nameEditText, String Nome,final int arrayTextViewPosition, boolean canEdit, boolean addLinha){
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_item_add_dados, containerRaiz, false);

        float density = getActivity().getResources().getDisplayMetrics().density;
        float Margin = (Math.round(20 * density));

        EditText editTextMain = (EditText) view.findViewById(R.id.textViewNome2);
        TextView textViewNome = (TextView) view.findViewById(R.id.textViewNome);

        FrameLayout layoutGeralItem = (FrameLayout) view.findViewById(R.id.layoutGeralItem);

        RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);

        GradientDrawable mainLayoutShape = new GradientDrawable();
        mainLayoutShape.setCornerRadius(Math.round(10 * density));
        mainLayoutShape.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));
        mainLayout.setBackground(mainLayoutShape);

        // getInstance(false, true) accepts digits and a decimal point but no sign, so negative
        // values cannot be typed.
        editTextMain.setKeyListener(DigitsKeyListener.getInstance(false, true));

        // The result row loses focus and its key listener, so only functionCalcular writes to it.
        if(!canEdit){
            editTextMain.setEnabled(false);
            editTextMain.setFocusable(false);
            editTextMain.setClickable(false);
            editTextMain.setKeyListener(null);
            editTextMain.setCursorVisible(false);
        }

        layoutScroll.addView(layoutGeralItem);

        if(addLinha) {
            View viewLinha = inflater.inflate(R.layout.linha_separacao, containerRaiz, false);
            layoutScroll.addView(viewLinha);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        if(arrayTextViewPosition == 0){
            // At density 2.0, Margin is 40, so the first row's top margin is (int)(33.33 + 16) =
            // 49 px, and the other rows' top margin is 33 px.
            lp.setMargins((int) Margin, (int) ((Margin / 1.2) + Math.round(8 * density)), (int) Margin, (int) (Margin / 1.2));
        }else{
            lp.setMargins((int) Margin, (int) (Margin / 1.2), (int) Margin, (int) (Margin / 1.2));
        }

        mainLayout.setLayoutParams(lp);

        editTextMain.setHint(nameEditText);
        // A later call with the same position replaces the stored reference.
        textViewArray[arrayTextViewPosition] = editTextMain;
        textViewNome.setText(Nome);

    }

    public void functionCalcular(){
        // Both inputs must be non-empty; otherwise the result is cleared, so a half-filled form
        // never keeps an old value.
        if(!textViewArray[0].getText().toString().equals("") ){
            if(!textViewArray[1].getText().toString().equals("") ){
                float calculo = 0;

                try{
                    // Commas become points, so "1,5" parses as 1.5. Example: 60 W over 120 L gives
                    // 0.50. A volume of 0 throws nothing: float division yields Infinity, or NaN
                    // for 0/0. Text that does not parse is caught and clears the result.
                    calculo = Float.parseFloat(textViewArray[1].getText().toString().replace(",", ".")) / Float.parseFloat(textViewArray[0].getText().toString().replace(",", "."));

                    if(unidadeMedidaSelecionada[0].equals("1")){
                        // String.format without a locale uses the default one, so the decimal
                        // separator may be a comma; watts 60 over 120 litres shows "0.50" followed
                        // by the label.
                        textViewArray[2].setText(String.format("%.2f", calculo) + " " + getString(R.string.watts_litro));
                    }else{
                        textViewArray[2].setText(String.format("%.2f", calculo) + " " + getString(R.string.watts_galao));
                    }

                }catch (Exception e){
                    textViewArray[2].setText("");
                }


            }else{
                textViewArray[2].setText("");
            }
        }else{
            textViewArray[2].setText("");
        }
    }

    @Override
    public void onDestroy() {
        runThread = false;
        super.onDestroy();
        System.gc();

    }
}
