/*
 * Calculates the volume of a cylindrical aquarium from a height and radius typed by the user,
 * shown in liters or US gallons according to the stored unit setting. onCreateView reads that
 * setting from BaseDados and adds three rows through inflateLayout, the last one read-only for the
 * result. It then starts a thread that posts functionCalcular to the UI thread every 50 ms.
 * functionCalcular reads the first two fields and rewrites the third, so the result follows typing
 * without text listeners. onDestroy clears runThread to end the loop.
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

public class LitragemAquarioCilindrico extends Fragment {

    /**
     * Height, radius and result fields, stored by inflateLayout at indexes 0, 1 and 2; all three
     * must exist before functionCalcular first runs.
     */
    final EditText textViewArray[] = new EditText[3];
    LinearLayout layoutScroll;
    ViewGroup rootContainer;
    float pi = 3.141592653589793f;
    BaseDados baseDados;
    mudarUnidadesMedida mudarUnidadesMedida;
    String[] unidadeMedidaSelecionada;
    int widthPixels=0;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * volatile, so the worker thread sees onDestroy's write and any newly assigned thread
     * reference without locking.
     */
    volatile boolean runThread=true;
    volatile Thread threadCalcular;
    Boolean addEspaco=true;

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_litragem_aquario_cilindrico, container, false);

        rootContainer = container;

        layoutScroll = rootView.findViewById(R.id.layoutScroll);

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        widthPixels = metrics.widthPixels;

        baseDados = new BaseDados(getActivity());

        mudarUnidadesMedida = new mudarUnidadesMedida();

        unidadeMedidaSelecionada = baseDados.getUnidadeMedidaSeleciondo();

        // The value "1" in the first slot selects metric labels and liters; any other value
        // selects the alternative labels and gallons.
        if (unidadeMedidaSelecionada[0].equals("1")) {

            inflateLayout(getString(R.string.altura), getString(R.string.altura), 0, true, true);

            inflateLayout(getString(R.string.raio), getString(R.string.raio), 1, true, true);

            inflateLayout("", getString(R.string.litragem_do_Aquario), 2, false, false);

        }else {

            inflateLayout(getString(R.string.altura2),  getString(R.string.altura2), 0, true, true);

            inflateLayout(getString(R.string.raio2),  getString(R.string.raio2), 1, true, true);

            inflateLayout("", getString(R.string.galoes_do_Aquario), 2, false, false);

        }

        // Runs until onDestroy clears runThread or a newer view starts its own thread.
        threadCalcular = new Thread(new Runnable() {
            public void run() {

                while (runThread && Thread.currentThread() == threadCalcular) {

                    Activity activity = getActivity();
                    if (activity == null) {
                        break;
                    }
                    activity.runOnUiThread(new Runnable() {

                        public void run() {

                            functionCalcular();

                        }

                    });

                    try {

                        Thread.sleep(50);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }

            }

        });
        threadCalcular.start();

        return rootView;

    }

    //Adiciona os layouts
    public void inflateLayout(String txtHint, String textoTittle, int indexLayout, boolean enable, boolean add_linha){

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.activity_item_add_dados, rootContainer, false);

        final float scale = getActivity().getResources().getDisplayMetrics().density;

        final float pixels = Math.round(20 * scale);

        EditText textView = rowView.findViewById(R.id.textViewNome2);

        TextView textViewTittle = rowView.findViewById(R.id.textViewNome);

        FrameLayout layoutGeralItem = rowView.findViewById(R.id.layoutGeralItem);

        RelativeLayout relativeLayout = rowView.findViewById(R.id.mainLayout);

        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(Math.round(10 * scale));
        shape.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));
        relativeLayout.setBackground(shape);

        // Accepts only unsigned decimal input, so no minus sign can be typed; the disabled result
        // field has its listener removed below.
        textView.setKeyListener(DigitsKeyListener.getInstance(false, true));

        if(!enable){
            textView.setEnabled(false);
            textView.setFocusable(false);
            textView.setClickable(false);
            textView.setKeyListener(null);
            textView.setCursorVisible(false);
        }

        layoutScroll.addView(layoutGeralItem);

        if(add_linha){
            View rowAdicionar = inflater.inflate(R.layout.linha_separacao, rootContainer, false);
            layoutScroll.addView(rowAdicionar);
        }

        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The first row gets an extra 8 dp on top. At density 2, pixels is 40, so the first row's
        // top margin is 16 + 33 = 49 px, and the other rows use 33 px top and bottom.
        if (indexLayout== 0)

            param.setMargins((int)pixels, Math.round((8) * scale)+(int)(pixels / 1.2), (int)pixels, (int)(pixels / 1.2));

        else

            param.setMargins((int)pixels, (int)(pixels / 1.2), (int)pixels, (int)(pixels / 1.2));

        relativeLayout.setLayoutParams(param);

        textView.setHint(txtHint);

        textViewArray[indexLayout] = textView;

        textViewTittle.setText(textoTittle);

    }

    public void functionCalcular(){

        // Any empty input clears the result, so no stale value remains while the user edits.
        if(!textViewArray[0].getText().toString().equals("")){

            float v1=0,v2=0,result=0;

            if(!textViewArray[1].getText().toString().equals("")){

                try {

                    // Commas become dots, so input like 12,5 parses as 12.5; text that Float
                    // cannot parse clears the result through the catch.
                    v1 = Float.parseFloat(textViewArray[0].getText().toString().replace(",","."));

                    v2 = Float.parseFloat(textViewArray[1].getText().toString().replace(",","."));

                    // Computes π·r²·h / 1000; h = 50, r = 20 gives about 62.83.
                    result=(pi*v2*v2*v1)/1000;

                    // Gallon example: h = 20 and r = 10 give result 6.283, then 6.283 × 1000 / 231
                    // ≈ 27.20. In both branches %.2f follows the device's default locale, so the
                    // decimal separator shown may be a comma.
                    if (unidadeMedidaSelecionada[0].equals("1")) {

                        textViewArray[2].setText(String.format("%.2f", result) + " " + getString(R.string.litros));

                    }else {

                        // The sizes are in inches there: 231 cubic inches make a US gallon.
                        textViewArray[2].setText(String.format("%.2f", (result * 1000 / 231))+" "+ getString(R.string.string_galoes));

                    }

                }catch (Exception e){

                    textViewArray[2].setText("");

                }

            }else {

                textViewArray[2].setText("");

            }

        }else {

            textViewArray[2].setText("");

        }

    }

    @Override
    public void onDestroy() {
        // Cleared before the parent teardown, so the worker exits at its next check instead of
        // posting more recalculations.
        runThread=false;
        super.onDestroy();

        System.gc();

    }

}
