/*
 * Builds a CO2 lookup screen. Two spinners choose a pH and a kH value, and a read-only field shows
 * the matching CO2 figure from a fixed 20-by-20 table, followed by a level label. onCreateView
 * fills the table through setValores, builds the two spinner cards and the output card, and then
 * starts a worker thread. That thread posts functionCalcular to the UI thread every 50 ms. The
 * spinner listeners store the chosen adapter indexes in positionPH and positionKH, and checkValor
 * reads them, so those two fields, spinnerArray and textViewArray are the state the listeners, the
 * poller and the lookup share. Polling stops when onDestroy clears runThread or the fragment no
 * longer has an activity.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose result field is never updated directly by the spinner listeners; the field is
 * recomputed by the polling loop from whatever the spinners currently show.
 */
public class NivelCO2 extends Fragment {

    BaseDados baseDados;
    /**
     * Parent passed to every later inflate call with attachToRoot false, so item layouts get
     * layout params from it without being attached to it; it can be null when the fragment has no
     * container.
     */
    ViewGroup container1;
    LinearLayout layoutScroll;
    /**
     * Index 0 holds the pH spinner and index 1 the kH spinner, both filled by
     * inflateLayoutSpinner. functionCalcular dereferences both without a null check, so both must
     * exist before the polling thread runs.
     */
    final Spinner[] spinnerArray = new Spinner[2];
    /**
     * Single slot for the output field created by inflateLayout with position 0; any other
     * position would throw ArrayIndexOutOfBoundsException.
     */
    final EditText[] textViewArray = new EditText[1];
    int widthPixels = 0;
    /**
     * positionPH and positionKH hold the adapter index last delivered by each spinner listener,
     * where 0 is the placeholder entry. counter counts inflateLayoutSpinner calls so that only the
     * first spinner card gets extra top margin.
     */
    int positionPH = 0, positionKH = 0, counter = 0;

    DisplayMetrics metrics = new DisplayMetrics();

    /**
     * Each linhaN is the table row for kH N and is indexed by positionPH - 1, so column 0 matches
     * pH 6 and column 19 matches pH 8.0. All twenty rows are filled by setValores before any
     * lookup.
     */
    String[] linha1 = new String[20];
    String[] linha2 = new String[20];
    String[] linha3 = new String[20];
    String[] linha4 = new String[20];
    String[] linha5 = new String[20];
    String[] linha6 = new String[20];
    String[] linha7 = new String[20];
    String[] linha8 = new String[20];
    String[] linha9 = new String[20];
    String[] linha10 = new String[20];
    String[] linha11 = new String[20];
    String[] linha12 = new String[20];
    String[] linha13 = new String[20];
    String[] linha14 = new String[20];
    String[] linha15 = new String[20];
    String[] linha16 = new String[20];
    String[] linha17 = new String[20];
    String[] linha18 = new String[20];
    String[] linha19 = new String[20];
    String[] linha20 = new String[20];

    /**
     * Written on the UI thread by onDestroy and read by the worker loop; volatile makes the false
     * value visible to the worker so the loop stops at its next check.
     */
    volatile boolean runThread = true;
    Boolean vibrate = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_nivel_co2, container, false);
        container1 = container;
        layoutScroll = view.findViewById(R.id.layoutScroll);

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;

        baseDados = new BaseDados(getActivity());

        // The table must be filled before the thread below starts, because every poll can reach
        // checkValor, which reads the rows.
        setValores();

        // Entry 0 is the placeholder «PH» and entries 1 to 20 are pH labels, so the adapter index
        // equals the column number checkValor uses. For example, index 6 is "6.5" and reads column
        // 5.
        List<String> categories = new ArrayList<>();
        categories.add("«PH»");
        categories.add("6");
        categories.add("6.1");
        categories.add("6.2");
        categories.add("6.3");
        categories.add("6.4");
        categories.add("6.5");
        categories.add("6.6");
        categories.add("6.7");
        categories.add("6.8");
        categories.add("6.9");
        categories.add("7.0");
        categories.add("7.1");
        categories.add("7.2");
        categories.add("7.3");
        categories.add("7.4");
        categories.add("7.5");
        categories.add("7.6");
        categories.add("7.8");
        categories.add("7.9");
        categories.add("8.0");
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, categories);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Entry 0 is the placeholder «KH» and entry N is kH N, so positionKH picks row linhaN
        // directly.
        List<String> categories1 = new ArrayList<>();
        categories1.add("«KH»");
        categories1.add("1");
        categories1.add("2");
        categories1.add("3");
        categories1.add("4");
        categories1.add("5");
        categories1.add("6");
        categories1.add("7");
        categories1.add("8");
        categories1.add("9");
        categories1.add("10");
        categories1.add("11");
        categories1.add("12");
        categories1.add("13");
        categories1.add("14");
        categories1.add("15");
        categories1.add("16");
        categories1.add("17");
        categories1.add("18");
        categories1.add("19");
        categories1.add("20");
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, categories1);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Call order matters: the pH card is built first, so it gets the extra top margin from
        // counter. The output card comes last, stored at position 0 of textViewArray, with an
        // empty hint and focusable false so it only displays results.
        inflateLayoutSpinner("pH", 0, dataAdapter1);
        inflateLayoutSpinner("kH", 1, dataAdapter2);
        inflateLayout("", getString(R.string.nivelCO2), 0, false);

        // Polls about twenty times a second. Work is posted to the UI thread because
        // functionCalcular touches views. The loop ends when runThread is cleared, or when
        // getActivity returns null after the fragment is detached.
        new Thread(() -> {
            while (runThread) {
                Activity activity = getActivity();
                if (activity == null) {
                    break;
                }
                activity.runOnUiThread(this::functionCalcular);
                try {
                    // An interrupt is only printed and the loop carries on; only runThread or a
                    // missing activity end it.
                    Thread.sleep(50);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        return view;
    }

    /**
     * Inflates one titled text card, draws a rounded border on it, appends a separator bar and
     * then the card to layoutScroll, and stores the field in textViewArray at position. Cards
     * appear in call order below any added earlier.
     */
    public void inflateLayout(String textoHint, String texto, final int position, Boolean focusable) {
        LayoutInflater layoutInflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainItem = layoutInflater1.inflate(R.layout.activity_item_add_dados, container1, false);
        // Margins are 20 dp in pixels. For density 2.0 that is 40 px at the sides and (int)(40 /
        // 1.2) = 33 px above and below.
        float densidade = getActivity().getResources().getDisplayMetrics().density;
        Float mediaLateral_dp = (float) 20;
        int margemLateralPx_Int = Math.round(mediaLateral_dp * densidade);

        final EditText cardView = (EditText) mainItem.findViewById(R.id.textViewNome2);
        TextView titulo = (TextView) mainItem.findViewById(R.id.textViewNome);
        FrameLayout layoutGeralItem = (FrameLayout) mainItem.findViewById(R.id.layoutGeralItem);
        RelativeLayout mainLayout = (RelativeLayout) mainItem.findViewById(R.id.mainLayout);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(Math.round(10 * densidade));
        // The stroke width of 5 is in raw pixels, while the corner radius is scaled by density.
        gradientDrawable.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));
        mainLayout.setBackground(gradientDrawable);
        // Accepts only unsigned digits with a decimal point. When focusable is false, the listener
        // is removed again just below, so the field cannot be typed into.
        cardView.setKeyListener(DigitsKeyListener.getInstance(false, true));
        // A disabled field still shows text passed to setText, which is how functionCalcular
        // writes the result into it.
        if (!focusable) {
            cardView.setEnabled(false);
            cardView.setFocusable(false);
            cardView.setClickable(false);
            cardView.setKeyListener(null);
            cardView.setCursorVisible(false);
        }

        //Adicionar uma barra
        View barra = layoutInflater1.inflate(R.layout.linha_separacao, container1, false);
        //Adicionar a barra
        layoutScroll.addView(barra);
        //Adicionar o item ao layout
        layoutScroll.addView(layoutGeralItem);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margemLateralPx_Int, (int) (margemLateralPx_Int / 1.2), margemLateralPx_Int, (int) (margemLateralPx_Int / 1.2));
        mainLayout.setLayoutParams(layoutParams);
        //Atualizar os dados do item criado
        cardView.setHint(textoHint);
        // Replaces any field stored earlier at that slot; functionCalcular always reads and writes
        // slot 0.
        textViewArray[position] = cardView;
        titulo.setText(texto);
    }

    /**
     * Inflates one spinner card bound to the given adapter and appends it to layoutScroll without
     * a separator bar. The selection listener copies the chosen index into positionPH or
     * positionKH, depending on arrayPosition.
     */
    public void inflateLayoutSpinner(String texto, final int arrayPosition, final ArrayAdapter<String> categories) {
        LayoutInflater layoutInflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainItem = layoutInflater1.inflate(R.layout.activity_item_add_dados_co2, container1, false);
        float densidade = getActivity().getResources().getDisplayMetrics().density;
        Float mediaLateral_dp = 20.0f;
        int margemLateralPx_Int = Math.round(mediaLateral_dp * densidade);

        Spinner cardView = mainItem.findViewById(R.id.spinner);
        TextView titulo = mainItem.findViewById(R.id.textViewNome);
        FrameLayout layoutGeralItem = mainItem.findViewById(R.id.layoutGeralItem);
        RelativeLayout mainLayout = mainItem.findViewById(R.id.mainLayout);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(Math.round(10 * densidade));
        gradientDrawable.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));
        mainLayout.setBackground(gradientDrawable);
        // Each call creates its own anonymous listener, so the vibrarEste flag is kept separately
        // for each spinner.
        cardView.setAdapter(categories);
        cardView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean vibrarEste = false;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // vibrarEste starts false for each spinner, so the first selection callback of
                // each spinner (the one delivered when it is first laid out) does not vibrate.
                // Every later selection does vibrate.
                if (vibrarEste) {
                    ((MainActivity) getActivity()).Vibrar();
                }
                // arrayPosition 0 means pH and any other value means kH. position is the adapter
                // index, with 0 meaning the placeholder.
                if (arrayPosition == 0) {
                    positionPH = position;
                } else {
                    positionKH = position;
                }
                vibrarEste = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        // Adds vibration on finger lift on top of the listener above, so opening the dropdown and
        // then picking a new item can vibrate once for each.
        cardView.setOnTouchListener(spinnerOnTouch);
        //Adicionar o item ao layout
        layoutScroll.addView(layoutGeralItem);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Only the first call, the pH card, adds 8 dp above. For density 2.0 its top margin is 33
        // + 16 = 49 px instead of 33.
        if (counter == 0) {
            layoutParams.setMargins(margemLateralPx_Int, (int) (margemLateralPx_Int / 1.2) + Math.round(8 * densidade), margemLateralPx_Int, (int) (margemLateralPx_Int / 1.2));
        } else {
            layoutParams.setMargins(margemLateralPx_Int, (int) (margemLateralPx_Int / 1.2), margemLateralPx_Int, (int) (margemLateralPx_Int / 1.2));
        }
        counter++;
        mainLayout.setLayoutParams(layoutParams);
        //Atualizar os dados do item criado
        spinnerArray[arrayPosition] = cardView;
        titulo.setText(texto);
    }

    /**
     * Returning false leaves the touch unconsumed, so the spinner still opens its dropdown. The
     * cast requires the host activity to be a MainActivity, otherwise it throws
     * ClassCastException.
     */
    private final View.OnTouchListener spinnerOnTouch = (v, event)->{
        if(event.getAction() == MotionEvent.ACTION_UP)
            ((MainActivity) getActivity()).Vibrar();
        return false;
    };

    /**
     * Runs on the UI thread from the polling loop. It decides by the items the spinners display,
     * not by positionPH and positionKH: only when neither spinner shows its placeholder is the
     * table consulted. Any exception from checkValor is discarded and the field keeps its previous
     * text; for example, a stored positionPH of 0 would index column -1.
     */
    public void functionCalcular(){
        if (!spinnerArray[1].getSelectedItem().toString().equals("«KH»") && !spinnerArray[0].getSelectedItem().toString().equals("«PH»")) {
            try {
                checkValor();
            } catch (Exception ignored) { }
        } else if (!textViewArray[0].getText().toString().equals("")) {
            try {
                textViewArray[0].setText("");
            } catch (Exception ignored) { }
        }
    }

    /**
     * Clears the flag before the superclass call. The worker stops at its next loop check, and a
     * detached fragment also ends it through the null activity check. System.gc only requests a
     * collection.
     */
    @Override
    public void onDestroy() {
        runThread = false;
        super.onDestroy();
        System.gc();
    }

    // Procura o valor de CO2 na tabela (linha = kH, coluna = pH) e classifica-o
    public void checkValor(){

        // Each kH row splits positionPH into bands: below the row's lower bound gives the Elevado
        // string, above its upper bound gives Moderado, and between them, bounds included, gives
        // Adequado. Row 1 has only two bands: 1 to 4 Adequado and 5 to 20 Moderado. The text is
        // the table string, two spaces, then the label. Example: kH 1 with pH 6.3 (position 4)
        // shows linha1[3] = 16 with Adequado.
        if (positionKH == 1 && positionPH < 5) {
            textViewArray[0].setText(linha1[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));
        } else if (positionKH == 1 && positionPH >= 5) {
            textViewArray[0].setText(linha1[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 2 && positionPH < 4) {
            textViewArray[0].setText(linha2[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 2 && positionPH > 7) {
            textViewArray[0].setText(linha2[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 2 && positionPH <= 7 && positionPH >= 4) {
            textViewArray[0].setText(linha2[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 3 && positionPH < 6) {
            textViewArray[0].setText(linha3[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 3 && positionPH > 9) {
            textViewArray[0].setText(linha3[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 3 && positionPH <= 9 && positionPH >= 6) {
            textViewArray[0].setText(linha3[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 4 && positionPH < 7) {
            textViewArray[0].setText(linha4[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 4 && positionPH > 10) {
            textViewArray[0].setText(linha4[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 4 && positionPH <= 10 && positionPH >= 7) {
            textViewArray[0].setText(linha4[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 5 && positionPH < 8) {
            textViewArray[0].setText(linha5[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 5 && positionPH > 11) {
            textViewArray[0].setText(linha5[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 5 && positionPH <= 11 && positionPH >= 8) {
            textViewArray[0].setText(linha5[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 6 && positionPH < 9) {
            textViewArray[0].setText(linha6[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 6 && positionPH > 12) {
            textViewArray[0].setText(linha6[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 6 && positionPH <= 12 && positionPH >= 9) {
            textViewArray[0].setText(linha6[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 7 && positionPH < 9) {
            textViewArray[0].setText(linha7[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 7 && positionPH > 12) {
            textViewArray[0].setText(linha7[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 7 && positionPH <= 12 && positionPH >= 9) {
            textViewArray[0].setText(linha7[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 8 && positionPH < 10) {
            textViewArray[0].setText(linha8[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 8 && positionPH > 13) {
            textViewArray[0].setText(linha8[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 8 && positionPH <= 13 && positionPH >= 10) {
            textViewArray[0].setText(linha8[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 9 && positionPH < 11) {
            textViewArray[0].setText(linha9[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 9 && positionPH > 14) {
            textViewArray[0].setText(linha9[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 9 && positionPH <= 14 && positionPH >= 11) {
            textViewArray[0].setText(linha9[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 10 && positionPH < 11) {
            textViewArray[0].setText(linha10[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 10 && positionPH > 14) {
            textViewArray[0].setText(linha10[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 10 && positionPH <= 14 && positionPH >= 11) {
            textViewArray[0].setText(linha10[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 11 && positionPH < 11) {
            textViewArray[0].setText(linha11[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 11 && positionPH > 15) {
            textViewArray[0].setText(linha11[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 11 && positionPH <= 15 && positionPH >= 11) {
            textViewArray[0].setText(linha11[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 12 && positionPH < 12) {
            textViewArray[0].setText(linha12[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 12 && positionPH > 15) {
            textViewArray[0].setText(linha12[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 12 && positionPH <= 15 && positionPH >= 12) {
            textViewArray[0].setText(linha12[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 13 && positionPH < 12) {
            textViewArray[0].setText(linha13[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 13 && positionPH > 15) {
            textViewArray[0].setText(linha13[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 13 && positionPH <= 15 && positionPH >= 12) {
            textViewArray[0].setText(linha13[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 14 && positionPH < 12) {
            textViewArray[0].setText(linha14[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 14 && positionPH > 16) {
            textViewArray[0].setText(linha14[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 14 && positionPH <= 16 && positionPH >= 12) {
            textViewArray[0].setText(linha14[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 15 && positionPH < 13) {
            textViewArray[0].setText(linha15[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 15 && positionPH > 16) {
            textViewArray[0].setText(linha15[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 15 && positionPH <= 16 && positionPH >= 13) {
            textViewArray[0].setText(linha15[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 16 && positionPH < 13) {
            textViewArray[0].setText(linha16[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 16 && positionPH > 16) {
            textViewArray[0].setText(linha16[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 16 && positionPH <= 16 && positionPH >= 13) {
            textViewArray[0].setText(linha16[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 17 && positionPH < 13) {
            textViewArray[0].setText(linha17[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 17 && positionPH > 17) {
            textViewArray[0].setText(linha17[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 17 && positionPH <= 17 && positionPH >= 13) {
            textViewArray[0].setText(linha17[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 18 && positionPH < 14) {
            textViewArray[0].setText(linha18[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 18 && positionPH > 17) {
            textViewArray[0].setText(linha18[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 18 && positionPH <= 17 && positionPH >= 14) {
            textViewArray[0].setText(linha18[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 19 && positionPH < 14) {
            textViewArray[0].setText(linha19[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 19 && positionPH > 17) {
            textViewArray[0].setText(linha19[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 19 && positionPH <= 17 && positionPH >= 14) {
            textViewArray[0].setText(linha19[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        } else if (positionKH == 20 && positionPH < 14) {
            textViewArray[0].setText(linha20[positionPH - 1] + "  " + getString(R.string.nivelCO2Elevado));
        } else if (positionKH == 20 && positionPH > 17) {
            textViewArray[0].setText(linha20[positionPH - 1] + "  " + getString(R.string.nivelCO2Moderado));
        } else if (positionKH == 20 && positionPH <= 17 && positionPH >= 14) {
            textViewArray[0].setText(linha20[positionPH - 1] + "  " + getString(R.string.nivelCO2Adequado));

        }else{
            textViewArray[0].setText("");
        }
    }

    /**
     * Fills all twenty rows cell by cell with numeric strings; checkValor joins them as text and
     * never parses them. Larger kH rows hold larger numbers in the same column; for example,
     * column 0 runs 32, 64, 95, 127 and up to 635 for kH 20. Nothing shown changes the rows after
     * this call.
     */
    public void setValores(){

        // Row 1 ends in two "0" strings, so pH 7.9 and 8.0 at kH 1 show 0 together with the
        // Moderado label.
        linha1[0] = "32";   linha1[1] = "25";   linha1[2] = "20";   linha1[3] = "16";   linha1[4] = "13";   linha1[5] = "10";   linha1[6] = "8";    linha1[7] = "6";    linha1[8] = "5";    linha1[9] = "4";    linha1[10] = "3";    linha1[11] = "3";    linha1[12] = "2";    linha1[13] = "2";    linha1[14] = "1";    linha1[15] = "1";    linha1[16] = "1";    linha1[17] = "1";    linha1[18] = "0";    linha1[19] = "0";
        linha2[0] = "64";   linha2[1] = "50";   linha2[2] = "40";   linha2[3] = "32";   linha2[4] = "25";   linha2[5] = "20";   linha2[6] = "16";   linha2[7] = "13";   linha2[8] = "10";   linha2[9] = "8";    linha2[10] = "6";    linha2[11] = "5";    linha2[12] = "4";    linha2[13] = "3";    linha2[14] = "3";    linha2[15] = "2";    linha2[16] = "2";    linha2[17] = "1";    linha2[18] = "1";    linha2[19] = "1";
        linha3[0] = "95";   linha3[1] = "76";   linha3[2] = "60";   linha3[3] = "48";   linha3[4] = "38";   linha3[5] = "30";   linha3[6] = "24";   linha3[7] = "19";   linha3[8] = "15";   linha3[9] = "12";   linha3[10] = "10";   linha3[11] = "8";    linha3[12] = "6";    linha3[13] = "5";    linha3[14] = "4";    linha3[15] = "3";    linha3[16] = "2";    linha3[17] = "2";    linha3[18] = "1";    linha3[19] = "1";
        linha4[0] = "127";  linha4[1] = "101";  linha4[2] = "80";   linha4[3] = "64";   linha4[4] = "51";   linha4[5] = "40";   linha4[6] = "32";   linha4[7] = "25";   linha4[8] = "20";   linha4[9] = "16";   linha4[10] = "13";   linha4[11] = "10";   linha4[12] = "7";    linha4[13] = "6";    linha4[14] = "5";    linha4[15] = "4";    linha4[16] = "3";    linha4[17] = "2";    linha4[18] = "2";    linha4[19] = "1";
        linha5[0] = "159";  linha5[1] = "126";  linha5[2] = "100";  linha5[3] = "80";   linha5[4] = "63";   linha5[5] = "50";   linha5[6] = "40";   linha5[7] = "32";   linha5[8] = "25";   linha5[9] = "20";   linha5[10] = "16";   linha5[11] = "13";   linha5[12] = "10";   linha5[13] = "8";    linha5[14] = "6";    linha5[15] = "5";    linha5[16] = "4";    linha5[17] = "3";    linha5[18] = "2";    linha5[19] = "2";
        linha6[0] = "191";  linha6[1] = "151";  linha6[2] = "120";  linha6[3] = "96";   linha6[4] = "76";   linha6[5] = "60";   linha6[6] = "48";   linha6[7] = "38";   linha6[8] = "30";   linha6[9] = "24";   linha6[10] = "19";   linha6[11] = "15";   linha6[12] = "12";   linha6[13] = "10";   linha6[14] = "8";    linha6[15] = "6";    linha6[16] = "5";    linha6[17] = "3";    linha6[18] = "2";    linha6[19] = "2";
        linha7[0] = "222";  linha7[1] = "177";  linha7[2] = "140";  linha7[3] = "111";  linha7[4] = "89";   linha7[5] = "70";   linha7[6] = "56";   linha7[7] = "44";   linha7[8] = "35";   linha7[9] = "28";   linha7[10] = "22";   linha7[11] = "18";   linha7[12] = "14";   linha7[13] = "11";   linha7[14] = "9";    linha7[15] = "7";    linha7[16] = "6";    linha7[17] = "4";    linha7[18] = "3";    linha7[19] = "2";
        linha8[0] = "254";  linha8[1] = "202";  linha8[2] = "160";  linha8[3] = "127";  linha8[4] = "101";  linha8[5] = "80";   linha8[6] = "64";   linha8[7] = "51";   linha8[8] = "40";   linha8[9] = "32";   linha8[10] = "25";   linha8[11] = "20";   linha8[12] = "16";   linha8[13] = "13";   linha8[14] = "10";   linha8[15] = "8";    linha8[16] = "6";    linha8[17] = "4";    linha8[18] = "3";    linha8[19] = "2";
        linha9[0] = "286";  linha9[1] = "227";  linha9[2] = "180";  linha9[3] = "142";  linha9[4] = "114";  linha9[5] = "90";   linha9[6] = "72";   linha9[7] = "57";   linha9[8] = "45";   linha9[9] = "36";   linha9[10] = "29";   linha9[11] = "23";   linha9[12] = "18";   linha9[13] = "14";   linha9[14] = "11";   linha9[15] = "9";    linha9[16] = "7";    linha9[17] = "5";    linha9[18] = "4";    linha9[19] = "3";
        linha10[0] = "318"; linha10[1] = "252"; linha10[2] = "200"; linha10[3] = "159"; linha10[4] = "126"; linha10[5] = "100"; linha10[6] = "80";  linha10[7] = "63";  linha10[8] = "50";  linha10[9] = "40";  linha10[10] = "32";  linha10[11] = "25";  linha10[12] = "20";  linha10[13] = "16";  linha10[14] = "13";  linha10[15] = "10";  linha10[16] = "8";   linha10[17] = "5";   linha10[18] = "4";   linha10[19] = "3";
        linha11[0] = "350"; linha11[1] = "278"; linha11[2] = "221"; linha11[3] = "175"; linha11[4] = "139"; linha11[5] = "111"; linha11[6] = "88";  linha11[7] = "70";  linha11[8] = "55";  linha11[9] = "44";  linha11[10] = "35";  linha11[11] = "28";  linha11[12] = "22";  linha11[13] = "18";  linha11[14] = "14";  linha11[15] = "11";  linha11[16] = "9";   linha11[17] = "6";   linha11[18] = "4";   linha11[19] = "3";
        linha12[0] = "381"; linha12[1] = "303"; linha12[2] = "241"; linha12[3] = "191"; linha12[4] = "152"; linha12[5] = "121"; linha12[6] = "96";  linha12[7] = "76";  linha12[8] = "60";  linha12[9] = "48";  linha12[10] = "38";  linha12[11] = "30";  linha12[12] = "24";  linha12[13] = "19";  linha12[14] = "15";  linha12[15] = "12";  linha12[16] = "10";  linha12[17] = "6";   linha12[18] = "5";   linha12[19] = "4";
        linha13[0] = "413"; linha13[1] = "328"; linha13[2] = "261"; linha13[3] = "207"; linha13[4] = "164"; linha13[5] = "131"; linha13[6] = "104"; linha13[7] = "82";  linha13[8] = "65";  linha13[9] = "52";  linha13[10] = "41";  linha13[11] = "33";  linha13[12] = "26";  linha13[13] = "21";  linha13[14] = "16";  linha13[15] = "13";  linha13[16] = "10";  linha13[17] = "7";   linha13[18] = "5";   linha13[19] = "4";
        linha14[0] = "445"; linha14[1] = "353"; linha14[2] = "281"; linha14[3] = "223"; linha14[4] = "177"; linha14[5] = "141"; linha14[6] = "112"; linha14[7] = "89";  linha14[8] = "70";  linha14[9] = "56";  linha14[10] = "44";  linha14[11] = "35";  linha14[12] = "28";  linha14[13] = "22";  linha14[14] = "16";  linha14[15] = "14";  linha14[16] = "11";  linha14[17] = "7";   linha14[18] = "6";   linha14[19] = "4";
        linha15[0] = "477"; linha15[1] = "379"; linha15[2] = "301"; linha15[3] = "239"; linha15[4] = "190"; linha15[5] = "151"; linha15[6] = "120"; linha15[7] = "95";  linha15[8] = "76";  linha15[9] = "60";  linha15[10] = "48";  linha15[11] = "38";  linha15[12] = "30";  linha15[13] = "24";  linha15[14] = "19";  linha15[15] = "15";  linha15[16] = "12";  linha15[17] = "8";   linha15[18] = "6";   linha15[19] = "5";
        linha16[0] = "508"; linha16[1] = "404"; linha16[2] = "321"; linha16[3] = "255"; linha16[4] = "202"; linha16[5] = "161"; linha16[6] = "128"; linha16[7] = "101"; linha16[8] = "81";  linha16[9] = "64";  linha16[10] = "51";  linha16[11] = "40";  linha16[12] = "32";  linha16[13] = "25";  linha16[14] = "20";  linha16[15] = "16";  linha16[16] = "12";  linha16[17] = "8";   linha16[18] = "6";   linha16[19] = "5";
        linha17[0] = "540"; linha17[1] = "429"; linha17[2] = "341"; linha17[3] = "271"; linha17[4] = "215"; linha17[5] = "171"; linha17[6] = "136"; linha17[7] = "108"; linha17[8] = "86";  linha17[9] = "68";  linha17[10] = "54";  linha17[11] = "43";  linha17[12] = "34";  linha17[13] = "27";  linha17[14] = "22";  linha17[15] = "17";  linha17[16] = "14";  linha17[17] = "9";   linha17[18] = "7";   linha17[19] = "5";
        linha18[0] = "572"; linha18[1] = "454"; linha18[2] = "361"; linha18[3] = "281"; linha18[4] = "228"; linha18[5] = "181"; linha18[6] = "144"; linha18[7] = "114"; linha18[8] = "91";  linha18[9] = "72";  linha18[10] = "57";  linha18[11] = "45";  linha18[12] = "36";  linha18[13] = "29";  linha18[14] = "23";  linha18[15] = "18";  linha18[16] = "14";  linha18[17] = "9";   linha18[18] = "7";   linha18[19] = "6";
        linha19[0] = "604"; linha19[1] = "480"; linha19[2] = "381"; linha19[3] = "303"; linha19[4] = "240"; linha19[5] = "191"; linha19[6] = "152"; linha19[7] = "120"; linha19[8] = "96";  linha19[9] = "76";  linha19[10] = "60";  linha19[11] = "48";  linha19[12] = "38";  linha19[13] = "30";  linha19[14] = "24";  linha19[15] = "19";  linha19[16] = "15";  linha19[17] = "10";  linha19[18] = "8";   linha19[19] = "6";
        // Last row, read only when positionKH is 20; its final column gives the 6 of the kH 20, pH
        // 8.0 example in checkValor.
        linha20[0] = "635"; linha20[1] = "505"; linha20[2] = "401"; linha20[3] = "318"; linha20[4] = "253"; linha20[5] = "201"; linha20[6] = "160"; linha20[7] = "127"; linha20[8] = "101"; linha20[9] = "80";  linha20[10] = "64";  linha20[11] = "50";  linha20[12] = "40";  linha20[13] = "32";  linha20[14] = "25";  linha20[15] = "20";  linha20[16] = "16";  linha20[17] = "10";  linha20[18] = "8";   linha20[19] = "6";

    }

}
