/*
 * Estimates aquarium glass thickness from a length, width and height typed by the user.
 * onCreateView reads the chosen unit system from BaseDados, adds three editable rows and one
 * read-only result row through inflateLayout, and starts a worker thread. The worker posts
 * functionCalcular to the UI thread every 50 ms until onDestroy clears runThread or the fragment
 * has no activity, so the result tracks the inputs without any text listeners. functionCalcular
 * maps the volume to a thickness tier and writes either that thickness or a red undefined message
 * into the fourth field.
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

public class EspessuraVidro extends Fragment {

    /**
     * This flag is volatile, so the worker thread sees the false value written by onDestroy on the
     * UI thread.
     */
    volatile boolean runThread = true;
    /**
     * Only indexes 0 to 3 are filled: 0 is length, 1 is width, 2 is height and 3 is the result.
     */
    final EditText[] textViewArray = new EditText[10];
    LinearLayout layoutScroll;
    BaseDados baseDados;
    ViewGroup viewGroup;
    mudarUnidadesMedida mudarUnidadesMedida;
    String[] unidadeMedidaSelecionada;
    DisplayMetrics metrics = new DisplayMetrics();
    int widthPixels = 0;

    //load layout principal
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_espessura_vidro, container, false);

        viewGroup = container;

        //linear layout com os dados
        layoutScroll = (LinearLayout) rootView.findViewById(R.id.layoutScroll);

        //Carregar largura do dispositivo
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;

        //Inicar base de dados
        baseDados = new BaseDados(getActivity());

        mudarUnidadesMedida = new mudarUnidadesMedida();

        // Element 0 of this array picks the units: "1" uses the metric strings, any other value
        // the alternate ones, in inches.
        unidadeMedidaSelecionada = baseDados.getUnidadeMedidaSeleciondo();

        if (unidadeMedidaSelecionada[0].equals("1")) {

            //Add Layout
            inflateLayout(getString(R.string.comprimento), getString(R.string.comprimento), 0, true, true);
            inflateLayout(getString(R.string.largura), getString(R.string.largura), 1, true, true);
            inflateLayout(getString(R.string.altura), getString(R.string.altura), 2, true, true);
            // The result row at index 3 has no hint, cannot be edited and has no separator after
            // it.
            inflateLayout("", getString(R.string.espessura_vidro), 3, false, false);

        } else {

            //Add Layout
            inflateLayout(getString(R.string.comprimento2), getString(R.string.comprimento2), 0, true, true);
            inflateLayout(getString(R.string.largura2), getString(R.string.largura2), 1, true, true);
            inflateLayout(getString(R.string.altura2), getString(R.string.altura2), 2, true, true);
            inflateLayout("", getString(R.string.espessura_vidro), 3, false, false);

        }

        // The worker only schedules work; functionCalcular runs on the UI thread because it reads
        // and writes views.
        new Thread(() -> {

            while (runThread) {

                Activity activity = getActivity();
                // When the fragment is detached, getActivity returns null and the loop ends even
                // if runThread is still true.
                if (activity == null) {
                    break;
                }
                activity.runOnUiThread(() -> {
                    functionCalcular();
                });

                try {
                    Thread.sleep(50);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }).start();

        return rootView;
    }

    /**
     * Adds one row: editText becomes the hint, textView the label, and i the slot in
     * textViewArray. When enabled is false the field becomes a read-only output, and when spacer
     * is true a separator line follows the row.
     */
    public void inflateLayout(String editText, String textView, int i, boolean enabled, boolean spacer) {

        LayoutInflater inflater = ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE));

        View item = inflater.inflate(
                R.layout.activity_item_add_dados, viewGroup, false);

        float scale = getActivity().getResources().getDisplayMetrics().density;
        float init = Math.round(20.0f * scale);

        EditText editTextEntrada = item.findViewById(R.id.textViewNome2);
        TextView textViewNome = item.findViewById(R.id.textViewNome);
        FrameLayout geral = item.findViewById(R.id.layoutGeralItem);
        RelativeLayout mainLayout = item.findViewById(R.id.mainLayout);

        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(Math.round(10 * scale));
        border.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));
        mainLayout.setBackground(border);

        // Accepts digits and a decimal point only, with no sign, so typed values cannot be
        // negative.
        editTextEntrada.setKeyListener(DigitsKeyListener.getInstance(false, true));

        if (!enabled) {

            editTextEntrada.setEnabled(false);
            editTextEntrada.setFocusable(false);
            editTextEntrada.setClickable(false);
            editTextEntrada.setKeyListener(null);
            editTextEntrada.setCursorVisible(false);

        }

        layoutScroll.addView(geral);

        if (spacer) {
            View inflatedView = inflater.inflate(R.layout.linha_separacao, viewGroup, false);
            layoutScroll.addView(inflatedView);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The first row gets an extra 8 dp of top margin. At density 2.0 that makes the top margin
        // 33 + 16 = 49 px, while later rows use 33.
        if (i == 0) {
            params.setMargins((int) init, (int) (init / 1.2) + Math.round(scale * 8), (int) init, (int) (init / 1.2));
        } else {
            params.setMargins((int) init, (int) ((int) (init / 1.2)), (int) init, (int) (init / 1.2));
        }

        mainLayout.setLayoutParams(params);

        editTextEntrada.setHint(editText);

        // Indexes must be unique and below 10, or a later row replaces an earlier one or the store
        // throws.
        textViewArray[i] = editTextEntrada;

        textViewNome.setText(textView);

    }

    //Calcular
    public void functionCalcular() {

        // The colour is reset to white on every pass, so the red undefined state lasts only while
        // the volume stays out of range.
        textViewArray[3].setTextColor(Color.parseColor("#ffffff"));

        if (!textViewArray[1].getText().toString().equals("")) {
            try {
                // A comma is turned into a point before parsing, so "1,5" is read as 1.5.
                float largura = Float.parseFloat(textViewArray[1].getText().toString().replace(",", "."));

                if (!textViewArray[2].getText().toString().equals("")) {
                    float altura = Float.parseFloat(textViewArray[2].getText().toString().replace(",", "."));

                    if (!textViewArray[0].getText().toString().equals("")) {
                        float comprimento = Float.parseFloat(textViewArray[0].getText().toString().replace(",", "."));

                        //formula do volume
                        float volumem3 = (altura * comprimento * largura) / 1000;
                        // In inches the volume is turned into litres: a cubic inch is 16.387064 cm³.
                        if (!unidadeMedidaSelecionada[0].equals("1")) volumem3 *= 16.387064f;
                        // The value -1 marks that no tier matched. For example, 60, 30 and 40 give
                        // 72000 / 1000 = 72, which falls in the 30–100 tier and gives 5; in
                        // inches, 24, 12 and 16 give 4.608 × 16.387064 ≈ 75.5, which also gives 5.
                        int espessura = -1;

                        //-espessura
                        //< 30 = 3
                        //30 - 100 = 5
                        //100 - 200 = 6
                        //200 - 400 = 8
                        //400 - 600 = 10
                        //600 - 800 = 12
                        //800 - 1000 = 15


                        if (volumem3 < 30)
                            espessura = 3;
                        else if (volumem3 >= 30 && volumem3 < 100)
                            espessura = 5;
                        else if (volumem3 >= 100 && volumem3 < 200)
                            espessura = 6;
                        else if (volumem3 >= 200 && volumem3 < 400)
                            espessura = 8;
                        else if (volumem3 >= 400 && volumem3 < 600)
                            espessura = 10;
                        else if (volumem3 >= 600 && volumem3 < 800)
                            espessura = 12;
                        else if (volumem3 >= 800 && volumem3 < 1000)
                            espessura = 15;
                        else {

                            // At 1000 or more, no tier applies and the text turns red. Because
                            // espessura stays -1, the write below does not overwrite this message.
                            textViewArray[3].setText(getString(R.string.indefenido));

                            textViewArray[3].setTextColor(Color.parseColor("#EE0000"));

                        }

                        //verificar se a espessura foi calculada
                        if (espessura != -1) {
                            // The thresholds give millimetres; in inches they are converted.
                            if (unidadeMedidaSelecionada[0].equals("1")) {
                                textViewArray[3].setText(espessura + " " + getString(R.string.string_milimetros));
                            } else {
                                // The thickness divided by 10 is passed as text, so 5 becomes
                                // "0.5", together with mode 2.
                                textViewArray[3].setText(mudarUnidadesMedida.mudarUnidadeMedida(espessura / 10f + "", "", 2, getActivity()));
                            }
                        }
                    } else {
                        // Any empty input clears the result, so a partial entry shows nothing
                        // rather than an old value.
                        textViewArray[3].setText("");
                    }
                } else {
                    textViewArray[3].setText("");
                }
            } catch (Exception e) {
                // Input that cannot be parsed, such as a lone ".", also clears the result.
                textViewArray[3].setText("");
            }
        } else {
            textViewArray[3].setText("");
        }
    }


    @Override
    public void onDestroy() {
        // Stops the worker loop; the thread ends after its current sleep.
        runThread = false;
        super.onDestroy();
    }
}
