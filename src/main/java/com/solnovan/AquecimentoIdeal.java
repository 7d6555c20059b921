/*
 * Computes two wattage figures from an aquarium volume and keeps them current while the user
 * types. onCreateView reads the stored unit choice and builds three rows through inflateLayout: an
 * editable volume field and two read-only outputs. It then starts a background loop that posts
 * functionCalcular to the UI thread every 50 ms. functionCalcular reads the first field, converts
 * gallons to litres when needed, rounds up to a multiple of 10 and writes that figure and its half
 * into the other two fields. onDestroy clears runThread, which ends the loop.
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

public class AquecimentoIdeal extends Fragment {
    LinearLayout layoutScroll;
    BaseDados baseDados;
    /**
     * Slot 0 holds the volume input and slots 1 and 2 hold the outputs. Each slot is set by
     * inflateLayout through its index argument, and functionCalcular needs all three set.
     */
    final EditText[] textViewArray = new EditText[3];
    int widthPixels = 0;
    mudarUnidadesMedida mudarUnidadesMedida;
    DisplayMetrics metrics = new DisplayMetrics();
    String[] unidadeMedidaSelecionada;
    /**
     * Kept so that inflateLayout can inflate rows against the fragment's parent for layout
     * parameters without attaching them to it.
     */
    ViewGroup container1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_aquecimento_ideal, container, false);
        container1 = container;
        layoutScroll = (LinearLayout) view.findViewById(R.id.layoutScroll);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        baseDados = new BaseDados(getActivity());
        mudarUnidadesMedida = new mudarUnidadesMedida();
        unidadeMedidaSelecionada = baseDados.getUnidadeMedidaSeleciondo();
        // "1" selects the litres label and anything else selects gallons, which functionCalcular
        // turns into litres.
        if (unidadeMedidaSelecionada[0].equals("1")) {
            inflateLayout(getString(R.string.litragem_do_Aquario), getString(R.string.litragem_do_Aquario), 0, true, true);
            inflateLayout("", getString(R.string.termostato), 1, false, true);
            inflateLayout("", getString(R.string.aquecimento), 2, false, false);
        } else {

            inflateLayout(getString(R.string.galoes_do_Aquario), getString(R.string.galoes_do_Aquario), 0, true, true);
            inflateLayout("", getString(R.string.termostato), 1, false, true);
            inflateLayout("", getString(R.string.aquecimento), 2, false, false);

        }
        new Thread(new Runnable() {
            public void run() {
                // The loop ends either when runThread is cleared or when the fragment no longer
                // has an activity, which is checked before every post.
                while (runThread) {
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
        }).start();
        return view;

    }

    /**
     * Appends one row to layoutScroll, in call order. onCreateView calls it for indices 0, 1 and 2
     * before the loop first runs functionCalcular.
     */
    public void inflateLayout(String hint, String tag, int i, boolean enable, boolean linha) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.activity_item_add_dados, container1, false);

        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        float dp = displayMetrics.density;
        // Example at density 2: padSides is 40 px, so the side margins are 40. Top and bottom are
        // 40 / 1.2 = 33.3, cast to 33. The first row's top adds round(8 * 2) = 16, giving 49.
        float padSides = Math.round(20 * dp);
        EditText valores = (EditText) view.findViewById(R.id.textViewNome2);
        TextView textViewNome = (TextView) view.findViewById(R.id.textViewNome);
        FrameLayout layout = (FrameLayout) view.findViewById(R.id.layoutGeralItem);
        RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(Math.round(10 * dp));
        gradientDrawable.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));
        mainLayout.setBackground(gradientDrawable);
        // Accepts digits and a decimal point but no sign.
        valores.setKeyListener(DigitsKeyListener.getInstance(false, true));
        if (!enable) {
            valores.setEnabled(false);
            valores.setFocusable(false);
            valores.setClickable(false);
            valores.setKeyListener(null);
            valores.setCursorVisible(false);
        }
        layoutScroll.addView(layout);
        // A separator follows a row only when linha is true, which onCreateView passes for the
        // first two rows.
        if (linha) {
            View view1 = inflater.inflate(R.layout.linha_separacao, container1, false);
            layoutScroll.addView(view1);
        }
        FrameLayout.LayoutParams paramsIV = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (i == 0) {
            paramsIV.setMargins((int) padSides, (int) ((padSides / 1.2) + Math.round(8 * dp)), (int) padSides, (int) (padSides / 1.2)); // left, top, right, bottom
        } else {
            paramsIV.setMargins((int) padSides, (int) (padSides / 1.2), (int) padSides, (int) (padSides / 1.2)); // left, top, right, bottom

        }
        mainLayout.setLayoutParams(paramsIV);
        valores.setHint(hint);
        textViewArray[i] = valores;
        textViewNome.setText(tag);
    }

    public void functionCalcular() {
        // Example in litres: "45,5" becomes 45.5, truncates to 45 and rounds up to 50. The second
        // row then shows 50.00 and the third 25.00, using the decimal separator of String.format's
        // default locale.
        if (!(textViewArray[0].getText().toString().equals(""))) {
            try {
                float valor1 = 0;

                //region valores de termo aquecimento

                // The watts are reckoned per litre, and a US gallon is 3.785411784 litres.
                float litrosPorUnidade = unidadeMedidaSelecionada[0].equals("1") ? 1 : 3.785411784f;
                // The int cast truncates before rounding, so 40.9 gives 40 and stays 40. In
                // gallons, 10 becomes 37.85, then 37, then 40, with a half of 20.
                float valor = (int) (Float.parseFloat(textViewArray[0].getText().toString().replace(",", ".")) * litrosPorUnidade);

                // Round up to the next multiple of 10 (+ 0f turns the -0 that -1 to -9 give into 0)
                if (valor % 10 != 0) {
                    valor = (float) (Math.ceil(valor / 10.0) * 10) + 0f;
                }
                valor1 = valor / 2;


                String temp5 = String.format("%.2f", valor1) + " " + getString(R.string.string_watts);
                textViewArray[2].setText(temp5);
                String temp3 = String.format("%.2f", valor) + " " + getString(R.string.string_watts);
                textViewArray[1].setText(temp3);

                //endregion
            } catch (Exception e) {
                // Unparseable text, such as a lone decimal point, lands here and blanks both
                // outputs instead of leaving stale figures.
                textViewArray[1].setText("");
                textViewArray[2].setText("");
            }
        } else {
            textViewArray[1].setText("");
            textViewArray[2].setText("");
        }
    }

    /**
     * Volatile so that the background loop sees the false written by onDestroy on the main thread.
     */
    volatile boolean runThread = true;

    @Override
    public void onDestroy() {
        // The loop notices on its next check, at most about one 50 ms sleep later.
        runThread = false;
        super.onDestroy();
    }
}
