/*
 * Computes how much water to change from the aquarium volume and a percentage. onCreateView builds
 * three rows through inflateLayout: a volume input, a percentage input and a read-only result. The
 * unit, litres or gallons, comes from the stored setting in BaseDados. A polling thread then calls
 * functionCalcular on the UI thread every 50 ms, and that reads the rows registered in
 * textViewArray. The loop ends when onDestroyView clears pollingThread or onDestroy clears
 * runThread.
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
import android.widget.Toast;

public class QuantidadeAguaTrcoar extends Fragment {
    LinearLayout layoutScroll;
    int widthPixels = 0;
    /**
     * Slot 0 holds the volume, 1 the percentage and 2 the result. inflateLayout fills them, and
     * all three are set before the polling thread starts.
     */
    final EditText[] textViewArray = new EditText[3];
    mudarUnidadesMedida mudarUnidadesMedida;
    ViewGroup container1;
    /**
     * Element 0 equal to "1" selects litres; any other value selects gallons.
     */
    String[] unidadeMedidaSelecionada;
    DisplayMetrics metrics = new DisplayMetrics();
    BaseDados baseDados;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quantidade_agua_trcoar, container, false);

        // Kept so inflateLayout can inflate rows with this parent's layout params without
        // attaching them.
        container1 = container;
        layoutScroll = (LinearLayout) view.findViewById(R.id.layoutScroll);

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;

        baseDados = new BaseDados(getActivity());

        mudarUnidadesMedida = new mudarUnidadesMedida();

        unidadeMedidaSelecionada = baseDados.getUnidadeMedidaSeleciondo();

        LinearLayout layoutSombra = (LinearLayout) view.findViewById(R.id.layoutSombra);
        LinearLayout sombra = new SombraHeader().Sombra(getActivity(), widthPixels, 0.03);
        layoutSombra.addView(sombra);

        if (unidadeMedidaSelecionada[0].equals("1")) {
            inflateLayout(getString(R.string.litragem_do_Aquario), getString(R.string.litragem_do_Aquario), 0, true, true);

            inflateLayout(getString(R.string.percentagem_mudar), getString(R.string.percentagem_mudar), 1, true, true);

            // The result row has no hint, cannot be edited and gets no separator after it.
            inflateLayout("", getString(R.string.litragem_mudar), 2, false, false);

        } else {

            inflateLayout(getString(R.string.galoes_do_Aquario), getString(R.string.galoes_do_Aquario), 0, true, true);

            inflateLayout(getString(R.string.percentagem_mudar), getString(R.string.percentagem_mudar), 1, true, true);

            inflateLayout("", getString(R.string.galoes_mudar), 2, false, false);
        }

        // Recomputes every 50 ms on the UI thread instead of reacting to text changes. Stops once
        // the view is destroyed or onDestroy clears runThread.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Also checks its own identity, so the thread exits once onDestroyView nulls
                // pollingThread, or once a later onCreateView replaces it with a newer thread.
                while (runThread && pollingThread == Thread.currentThread()) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        break;
                    }
                    // functionCalcular reads and writes views, so it must run on the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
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
        // Assigned before start(); otherwise the loop's first identity check would fail and the
        // thread would exit at once.
        pollingThread = thread;
        thread.start();

        return view;
    }

    /**
     * Builds one row: a rounded bordered box, an EditText limited to digits and one decimal point
     * with no sign, and margins. It registers the EditText at numberPosition. A disabled row
     * serves only as output.
     */
    public void inflateLayout(String string1, String string2, int numberPosition, boolean habilitarEditText, boolean linhaSeparacao) {
        LayoutInflater vi;
        vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.activity_item_add_dados, container1, false);

        float scale = getActivity().getResources().getDisplayMetrics().density;
        float dpAsPixels = Math.round(20 * scale);

        EditText textViewNome2 = (EditText) v.findViewById(R.id.textViewNome2);
        TextView textViewNome = (TextView) v.findViewById(R.id.textViewNome);

        FrameLayout layoutGeralItem = (FrameLayout) v.findViewById(R.id.layoutGeralItem);
        RelativeLayout mainLayout = (RelativeLayout) v.findViewById(R.id.mainLayout);

        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(Math.round(10 * scale));
        // The stroke width is 5 raw pixels, not scaled by density.
        gd.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));

        mainLayout.setBackground(gd);

        textViewNome2.setKeyListener(DigitsKeyListener.getInstance(false, true));

        if (!habilitarEditText) {
            textViewNome2.setEnabled(false);
            textViewNome2.setFocusable(false);
            textViewNome2.setClickable(false);
            textViewNome2.setKeyListener(null);
            textViewNome2.setCursorVisible(false);
        }

        layoutScroll.addView(layoutGeralItem);

        if (linhaSeparacao) {
            v = vi.inflate(R.layout.linha_separacao, container1, false);
            layoutScroll.addView(v);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first row gets 8 dp more at the top. At density 2, dpAsPixels is 40, the first row's
        // top margin is 49 (33.3 + 16), other rows get 33, and the sides get 40.
        if (numberPosition == 0) {
            params.setMargins((int) dpAsPixels, (int) ((dpAsPixels / 1.2) + Math.round(8 * scale)), (int) dpAsPixels, (int) (dpAsPixels / 1.2));
        } else {
            params.setMargins((int) dpAsPixels, (int) (dpAsPixels / 1.2), (int) dpAsPixels, (int) (dpAsPixels / 1.2));
        }

        mainLayout.setLayoutParams(params);

        textViewNome2.setHint(string1);
        textViewArray[numberPosition] = textViewNome2;
        textViewNome.setText(string2);
    }


    /**
     * Result = volume × percentage / 100, to two decimals with the unit name. For example, 200 and
     * 25 give 50.00. If either input is empty or fails to parse, only the result is cleared.
     * String.format uses the default locale, so the decimal mark can be a comma.
     */
    public void functionCalcular() {
        if (!textViewArray[0].getText().toString().equals("")) {
            if (!textViewArray[1].getText().toString().equals("")) {

                try {
                    float percentagemMudar;

                    // 0 and 100 are accepted; anything outside that range is rejected.
                    if(!(Float.parseFloat(textViewArray[1].getText().toString().replace(",",".").replace(" ","")) > 100) && !(Float.parseFloat(textViewArray[1].getText().toString()) < 0)){
                        percentagemMudar = Float.parseFloat(textViewArray[1].getText().toString().replace(",", ".").replace(" ", ""));

                        float resultado = Float.parseFloat(textViewArray[0].getText().toString().replace(",", ".").replace(" ", ""));

                        float percentagemMudar1 = percentagemMudar / 100;


                        resultado = resultado * percentagemMudar1;

                        if (unidadeMedidaSelecionada[0].equals("1")) {
                            String result = String.format("%.2f", resultado) + " " + getString(R.string.string_litros);
                            textViewArray[2].setText(result);
                        } else {
                            String result = String.format("%.2f", resultado) + " " + getString(R.string.string_galoes);
                            textViewArray[2].setText(result);
                        }

                    }else{
                        // Clearing the percentage stops the toast from repeating on every 50 ms
                        // poll.
                        Toast.makeText(getActivity(), getString(R.string.percentagem_invalida), Toast.LENGTH_SHORT).show();
                        textViewArray[1].setText("");
                        textViewArray[2].setText("");
                    }
                } catch (Exception e) {
                    textViewArray[2].setText("");
                }
            } else {
                textViewArray[2].setText("");
            }
        } else {
            textViewArray[2].setText("");
        }
    }

    /**
     * Both fields are written on the UI thread and read by the polling thread, hence volatile.
     */
    volatile boolean runThread = true;
    volatile Thread pollingThread;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the polling loop once the views it updates are torn down.
        pollingThread = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A second stop condition for the loop, in case the identity check has not already ended
        // it.
        runThread = false;
        System.gc();
    }
}
