/*
 * Builds a scrollable form of five cards (name, start date, repetition, notifications, extra
 * notes), either blank or filled from the record that BaseDados returns for the id passed under
 * "flag". onCreateView reads that id into the static idLembrete and chooses newLembrete or
 * editLembrete. It then clears spinnerVibration, then wires the floating button to functionEditar
 * or functionAdd. Each inflate method adds its card to layoutScroll and stores its input in
 * textViewArray at the given slot, so the five calls must keep their order and slots. The toggle
 * flags, the icon array and the spinner slot are instance state that the row listeners change.
 * functionEditar and functionAdd hand that state to saveDadosMeusLembretes by passing it the
 * fragment found under the tag "addLembrete".
 */
package com.solnovan;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AddLembrete extends Fragment {
    /**
     * 0 means a new record and any other value is the id being edited. It is static, so the
     * fragment created last overwrites it and getIdLembrete can read it without holding a
     * fragment.
     */
    static int idLembrete;
    BaseDados baseDados;
    /**
     * Slots are 0 name, 1 start date, 2 repetition count, 3 notification time, 4 notes; each slot
     * is filled by the inflate call that receives that vetor.
     */
    final EditText [] textViewArray = new EditText[5];
    /**
     * Slots 0 and 1 are the unchecked and checked icons of the repetition card, and 2 and 3 are
     * those of the notification card. Each pair is stacked and only one icon is visible at a time.
     */
    final ImageView[] imageView = new ImageView[4];
    final Spinner [] spinnerArray = new Spinner[1];
    /**
     * Starts at the current moment and keeps the last picked date, so reopening the date picker
     * starts on the previous choice.
     */
    Calendar myCalendar = Calendar.getInstance();
    LinearLayout layoutScroll;
    /**
     * The parent passed to onCreateView, used only to give inflated rows layout parameters, since
     * they are inflated without attaching.
     */
    ViewGroup container1;
    int widthPixels=0;
    DisplayMetrics metrics = new DisplayMetrics();

    /**
     * Both start false, are set true only when the stored flag equals 1, and are flipped by a
     * click on their card.
     */
    Boolean escolhaCheckedRepeticao = false;
    Boolean escolhaCheckedNotificacao = false;

    /**
     * Spinner delivers its first onItemSelected during layout, after onCreateView has set this to
     * false. That first callback therefore skips the vibration and sets it back to true, so only
     * later selections vibrate.
     */
    Boolean spinnerVibration = true;


    public AddLembrete() {
        // Required empty public constructor
    }

    static int getIdLembrete (){
        return idLembrete;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.activity_add_lembrete, container, false);
        container1= container;
        FloatingActionButton fab = v.findViewById(R.id.floatingActionButton);
        layoutScroll = (LinearLayout) v.findViewById(R.id.layoutScroll);
        // The screen width is read once here and used only for the trailing view appended below
        // the rows.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        baseDados = new BaseDados(getActivity());
        // Callers must supply an arguments Bundle. A missing "flag" key makes getInt return 0,
        // which opens the empty form.
        Bundle bundle = getArguments();
        idLembrete = bundle.getInt("flag");

        if (idLembrete == 0) {
            newLembrete();
        } else editLembrete();
        // Runs after the rows exist and before any layout pass, which is what makes the spinner's
        // first automatic callback silent.
        spinnerVibration = false;

        // The choice between saving an edit and adding a new record is made at click time from the
        // static id.
        fab.setOnClickListener(view -> {

            if ( idLembrete != 0){
               functionEditar();
            }
            else functionAdd();
            ((MainActivity) getActivity()).Vibrar();

        });
        // Added after all five cards, so this view is always the last child of the scroll list.
        addEspacoFab addEspacoFab = new addEspacoFab();
        layoutScroll.addView(addEspacoFab.addEspcao(getActivity(),widthPixels));


        return v;
    }



    public void editLembrete (){
        // Indices used are 0 name, 1 date as yyyyMMdd, 2 repetition flag, 3 repetition count, 4
        // unit text, 5 notification flag, 6 time digits, 7 notes. If the array is null no card is
        // added, and the list holds only the trailing view.
        String [] lembreteDados1 =baseDados.SaberTodosDadosLembrete1(idLembrete);

        if(lembreteDados1 != null){

            inflateLayout(lembreteDados1[0], getString(R.string.nome) , getString(R.string.nome), false, 0, false, false, true);
            // a data guardada (yyyyMMdd) mostra-se como dd/MM/yyyy, o formato que saveDadosMeusLembretes lê
            String data = lembreteDados1[1];
            // If parsing fails the raw stored string is shown unchanged.
            try {
                data = new SimpleDateFormat("dd/MM/yyyy", Locale.UK).format(new SimpleDateFormat("yyyyMMdd", Locale.UK).parse(lembreteDados1[1]));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            inflateLayout(data, getString(R.string.data_inicio) , getString(R.string.data_inicio), true, 1, false, false, true);
            // Integer.parseInt throws NumberFormatException on a non-numeric flag. Only the value
            // 1 switches a toggle on.
            inflateLayoutCheckRepeticao(Integer.parseInt(lembreteDados1[2]), lembreteDados1[3] , lembreteDados1[4], getString(R.string.repeticao) , getString(R.string.repeticao_a_cada), 2);
            inflateLayoutCheckNotificacao(Integer.parseInt(lembreteDados1[5]),lembreteDados1[6],getString(R.string.notificacoes), getString(R.string.notificacoes_as), true, 3);
            // The last card passes false for the separator, so no line follows the notes.
            inflateLayout(lembreteDados1[7], getString(R.string.notas_adicionais) , getString(R.string.notas_adicionais), false, 4, false, false, false);

        }

    }

    /**
     * Uses the same five calls, order and slots as editLembrete, so textViewArray lines up the
     * same way in both modes.
     */
    public void newLembrete (){

        inflateLayout("", getString(R.string.nome) , getString(R.string.nome), false, 0, false, false,true);
        inflateLayout("", getString(R.string.data_inicio) , getString(R.string.data_inicio), true, 1, false, false,true);
        inflateLayoutCheckRepeticao(0,"", "" ,getString(R.string.repeticao), getString(R.string.repeticao_a_cada), 2);
        inflateLayoutCheckNotificacao(0,"",getString(R.string.notificacoes), getString(R.string.notificacoes_as), true, 3);
        inflateLayout("", getString(R.string.notas_adicionais) , getString(R.string.notas_adicionais), false, 4, false, false,false);

    }


    /**
     * Builds one bordered, rounded card and registers its EditText at textViewArray[vetor]. It
     * optionally adds a separator line after the card. When data is true the field becomes
     * read-only and is filled through a date picker. Decimal takes precedence over Number when
     * both are true.
     */
    public void inflateLayout (String nom, String hinttext, String nomenomenome, Boolean data, int vetor, Boolean Decimal, Boolean Number, boolean addlinhaSeparadora){

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View item2 = inflater.inflate(R.layout.activity_item_add_dados,  container1, false);
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        // This is 20dp in pixels. At density 2.0 it gives 40, so the side margins are 40 and the
        // top and bottom margins are 40/1.20 = 33.3, cast to 33.
        float dpAsPixels2 = Math.round(20 * scale);
        final EditText  textViewNome = (EditText)  item2.findViewById(R.id.textViewNome2);
        final TextView  textViewNome2 = (TextView)  item2.findViewById(R.id.textViewNome);
        final FrameLayout layoutGeralItem = (FrameLayout) item2.findViewById(R.id.layoutGeralItem);
        RelativeLayout mainLayout = item2.findViewById(R.id.mainLayout);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(Math.round(10 * scale));
        // The border is 5 raw pixels wide whatever the density, in the colour parsed from the text
        // of cor_top_texto.
        gd.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));
        mainLayout.setBackground(gd);
        // getInstance(false, true) accepts digits and one decimal point; getInstance(false, false)
        // accepts digits only. Neither accepts a sign.
        if (Decimal == true) textViewNome.setKeyListener(DigitsKeyListener.getInstance(false, true));
        else if (Number == true) textViewNome.setKeyListener(DigitsKeyListener.getInstance(false, false));

        layoutScroll.addView(layoutGeralItem);

        if (addlinhaSeparadora) {
            View item3 = inflater.inflate(R.layout.linha_separacao, container1, false);
            layoutScroll.addView(item3);
        }

        FrameLayout.LayoutParams layoutParams = new  FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Only the first card (vetor 0) gets 8dp more on top. At density 2.0 its top margin is 33
        // + 16 = 49.
        if (vetor == 0){
            layoutParams.setMargins((int) (dpAsPixels2) , (int) (dpAsPixels2/1.20) + Math.round(8 * scale), (int) (dpAsPixels2) , (int) (dpAsPixels2/1.20));
        }else layoutParams.setMargins((int) (dpAsPixels2) , (int) (dpAsPixels2/1.20), (int) (dpAsPixels2) , (int) (dpAsPixels2/1.20));


        mainLayout.setLayoutParams(layoutParams);
        textViewNome.setHint(hinttext);
        textViewArray[vetor]= textViewNome;
        textViewNome2.setText(nomenomenome);



            if (data){

                // With no key listener the text cannot be typed, so it only changes through the
                // picker callback below.
                textViewNome.setKeyListener(null);
                textViewNome.setText(nom);
                // Writes dd/MM/yyyy, the same pattern editLembrete uses when it shows a stored
                // date.
                DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);



                    /*Define uma String dd/MM/yyyy pegando o dia, mes e ano atribuídos acima.
                     */
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

                    /*Define uma String "sdtData" com a data escolhida, formatada com a classe "SimpleDateFormat"
                     */
                    String sdtData = dateFormat.format(myCalendar.getTime());
                    textViewNome.setText(sdtData);
                };
                // Both listeners open the picker. The first tap on an unfocused EditText only
                // gives it focus and does not fire onClick, so the focus listener covers that tap
                // and the click listener covers later taps while focused.
                textViewNome.setOnFocusChangeListener( (view, howt )-> {
                        if (howt){
                            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                    myCalendar.get(Calendar.DAY_OF_MONTH));
                            pickerDialog.show();

                        }
                    });
                textViewNome.setOnClickListener(view -> {
                    DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));
                    pickerDialog.show();
                });


            }







    }

    /**
     * Builds the repetition card: numero is the stored on-flag, nom the count, spinnerSelected the
     * stored unit text, nomenome the label and nomenome2 the hint. The card has a digits-only
     * count field, a days/weeks/months spinner and an ON/OFF toggle.
     */
    public void inflateLayoutCheckRepeticao(int numero, String nom, String spinnerSelected, String nomenome,String nomenome2, int vetor){

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View item2 = inflater.inflate(R.layout.activity_item_add_lembrete_repeticao,null,false);
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        float dpAsPixels2 = Math.round(20 * scale);
        final FrameLayout layoutGeralItem = (FrameLayout) item2.findViewById(R.id.layoutGeralItem);
        final TextView  textViewNome = (TextView)  item2.findViewById(R.id.textViewNome);
        EditText numeroDesejado = (EditText)  item2.findViewById(R.id.textViewNome2);
        TextView status = (TextView) item2.findViewById(R.id.textViewOnOff);
        RelativeLayout linearLayoutCheckBox = (RelativeLayout) item2.findViewById(R.id.linearLayoutCheckBox);
        Spinner spinnerRepeticao = (Spinner) item2.findViewById(R.id.spinnerAddLembrete);
        // The count field, not the spinner, occupies slot 2. The spinner is reached through
        // spinnerArray[0].
        textViewArray[vetor]= numeroDesejado;

        List<String> categoriesList = new ArrayList<String>();
        categoriesList.add(getString(R.string.dias));
        categoriesList.add(getString(R.string.semanas));
        categoriesList.add(getString(R.string.meses));


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item,
                categoriesList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

 spinnerRepeticao.setAdapter(dataAdapter);
        // Compares the stored text with the literal words "Dias", "Semanas" and "Meses". Any other
        // value, including the empty string of a new record, keeps the adapter's first item.
        switch (spinnerSelected){
            case "Dias": spinnerRepeticao.setSelection(0); break;
            case "Semanas": spinnerRepeticao.setSelection(1) ; break;
            case "Meses" : spinnerRepeticao.setSelection(2); break;

        }

        spinnerArray[0] = spinnerRepeticao;

            // Vibration on selection is gated by spinnerVibration, described at its field.
            spinnerArray[0].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    if (spinnerVibration == true){
                        ((MainActivity) getActivity()).Vibrar();
                    }else spinnerVibration = true;


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });



            // spinnerOnTouch adds a vibration when the finger lifts off the spinner.
            spinnerArray[0].setOnTouchListener(spinnerOnTouch);


            imageView[0] = item2.findViewById(R.id.imageView5);
            imageView[0].setBackgroundResource(R.drawable.ic_unchecked);
            imageView[1] = item2.findViewById(R.id.imageView6);
            imageView[1].setBackgroundResource(R.drawable.ic_checked);
            imageView[1].setVisibility(View.INVISIBLE);

            // Any value other than 1 leaves the card showing OFF with the unchecked icon.
            if (numero == 1){
                imageView[0].setVisibility(View.INVISIBLE);
                imageView[1].setVisibility(View.VISIBLE);
                escolhaCheckedRepeticao = true;
                status.setText("ON");
            }

            layoutScroll.addView(layoutGeralItem);

            RelativeLayout mainLayout = item2.findViewById(R.id.mainLayout);

            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(Math.round(10 * scale));
            gd.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));
            mainLayout.setBackground(gd);

            textViewNome.setText(nomenome);
            numeroDesejado.setHint(nomenome2);
            numeroDesejado.setText(nom);
            // The digits-only listener is installed only so it can be captured in
            // savedKeyListener. It is then removed a few lines down, so the field starts
            // read-only, and the toggle puts it back.
            numeroDesejado.setKeyListener(DigitsKeyListener.getInstance(false, false));

            KeyListener savedKeyListener = numeroDesejado.getKeyListener();

            FrameLayout.LayoutParams layoutParams = new  FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins((int) (dpAsPixels2) , (int) (dpAsPixels2/1.20), (int) (dpAsPixels2) , (int) (dpAsPixels2/1.20));
            mainLayout.setLayoutParams(layoutParams);
            numeroDesejado.setKeyListener(null);






        // The branch reads the state before the flip at the end. Turning ON restores typing.
        // Turning OFF removes the key listener and calls closeTeclado. Both paths then call
        // Vibrar.
        linearLayoutCheckBox.setOnClickListener(view -> {

                if (!escolhaCheckedRepeticao) {
                    imageView[1].setVisibility(View.VISIBLE);
                    imageView[0].setVisibility(View.INVISIBLE);
                    status.setText("ON");
                    numeroDesejado.setKeyListener(savedKeyListener);


                }else {
                    imageView[0].setVisibility(View.VISIBLE);
                    imageView[1].setVisibility(View.INVISIBLE);
                    status.setText("OFF");
                    numeroDesejado.setKeyListener(null);
                    ((MainActivity) getActivity()).closeTeclado();
                }
            ((MainActivity) getActivity()).Vibrar();

            escolhaCheckedRepeticao = !escolhaCheckedRepeticao;

        });
        View item1 = inflater.inflate(R.layout.linha_separacao, container1, false);
        layoutScroll.addView(item1);



    }




    /**
     * Builds the notification card: numero is the stored on-flag, nom the stored time digits,
     * nomenome the label and nomenome2 the hint. When ja is true the time field is read-only and
     * filled only by a 24-hour time picker.
     */
    public void inflateLayoutCheckNotificacao(int numero, String nom, String nomenome,String nomenome2, Boolean ja, int vetor){

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View item2 = inflater.inflate(R.layout.activity_item_add_lembrete_notificacao,null,false);
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        float dpAsPixels2 = Math.round(20 * scale);
        final FrameLayout layoutGeralItem = (FrameLayout) item2.findViewById(R.id.layoutGeralItem);
        final TextView  textViewNome = (TextView)  item2.findViewById(R.id.textViewNome);
        EditText numeroDesejado = (EditText)  item2.findViewById(R.id.textViewNome2);
        TextView status = (TextView) item2.findViewById(R.id.textViewOnOff);
        RelativeLayout linearLayoutCheckBox = (RelativeLayout) item2.findViewById(R.id.linearLayoutCheckBox);
        textViewArray[vetor]= numeroDesejado;
        imageView[2] = item2.findViewById(R.id.imageView5);
        imageView[2].setBackgroundResource(R.drawable.ic_unchecked);
        imageView[3] = item2.findViewById(R.id.imageView6);
        imageView[3].setBackgroundResource(R.drawable.ic_checked);
        imageView[3].setVisibility(View.INVISIBLE);



            if (numero == 1){
                imageView[2].setVisibility(View.INVISIBLE);
                imageView[3].setVisibility(View.VISIBLE);
                escolhaCheckedNotificacao = true;
                status.setText("ON");
            }

            layoutScroll.addView(layoutGeralItem);

            RelativeLayout mainLayout = item2.findViewById(R.id.mainLayout);

            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(Math.round(10 * scale));
            gd.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));
            mainLayout.setBackground(gd);
            FrameLayout.LayoutParams layoutParams = new  FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins((int) (dpAsPixels2) , (int) (dpAsPixels2/1.20), (int) (dpAsPixels2) , (int) (dpAsPixels2/1.20));
            mainLayout.setLayoutParams(layoutParams);

            textViewNome.setText(nomenome);

            numeroDesejado.setHint(nomenome2);
            if (ja){

                numeroDesejado.setKeyListener(null);
                // An empty stored time leaves the field blank and skips parsing.
                if (!nom.equals("")) {

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmm");
                Calendar cal = Calendar.getInstance();
                // hora guardada sem zeros à esquerda, completa para HHmm
                if (nom.length() == 2){
                    nom = "00" + nom;
                } else if (nom.length() == 3)nom = "0" +nom;
                else if (nom.length() == 1) nom = "000" + nom;
                try {
                    cal.setTime(simpleDateFormat.parse(nom));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                numeroDesejado.setText(new SimpleDateFormat("HH:mm").format(cal.getTime()));}

                    numeroDesejado.setOnClickListener(view -> {
                        // The picker opens only while notifications are ON, and it starts at the
                        // current clock time, not the stored one. closeTeclado runs on every click
                        // either way.
                        if (escolhaCheckedNotificacao) {
                            final EditText  finalNumeroDesejado1 = numeroDesejado;
                            Calendar mcurrentTime = Calendar.getInstance();
                            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                            int minute = mcurrentTime.get(Calendar.MINUTE);
                            TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                    String selectedHourI = Integer.toString(selectedHour);
                                    String minuteI = Integer.toString(selectedMinute);

                                    // Pads single digits so the text is always HH:mm. For example
                                    // 7 and 5 give "07:05".
                                    if (selectedHour < 10)
                                        selectedHourI = "0" + selectedHourI;
                                    if (selectedMinute < 10)
                                        minuteI = "0" + minuteI;

                                    finalNumeroDesejado1.setText(selectedHourI + ":" + minuteI);
                                }
                            }, hour, minute, true);//Yes 24 hour time
                            mTimePicker.show();

                        }
                        ((MainActivity) getActivity()).closeTeclado();
                    });
                    // Handles the focus-only first tap, the same way as the date field.
                    numeroDesejado.setOnFocusChangeListener((view, hasFocus) -> {
                        if (hasFocus && escolhaCheckedNotificacao) {
                            final EditText  finalNumeroDesejado = numeroDesejado;
                            Calendar mcurrentTime = Calendar.getInstance();
                            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                            int minute = mcurrentTime.get(Calendar.MINUTE);
                            TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                    String selectedHourI = Integer.toString(selectedHour);
                                    String minuteI = Integer.toString(selectedMinute);

                                    if (selectedHour < 10)
                                        selectedHourI = "0" + selectedHourI;
                                    if (selectedMinute < 10)
                                        minuteI = "0" + minuteI;

                                    finalNumeroDesejado.setText(selectedHourI + ":" + minuteI);
                                }
                            }, hour, minute, true);//Yes 24 hour time
                            mTimePicker.show();
                        }
                    });


            }

            // Unlike the repetition toggle this one leaves the key listener alone, because the
            // time field only ever changes through the picker.
            linearLayoutCheckBox.setOnClickListener(view -> {

                    if (!escolhaCheckedNotificacao) {
                        imageView[3].setVisibility(View.VISIBLE);
                        imageView[2].setVisibility(View.INVISIBLE);
                        status.setText("ON");

                    }else {
                        imageView[2].setVisibility(View.VISIBLE);
                        imageView[3].setVisibility(View.INVISIBLE);
                        status.setText("OFF");

                    }

                escolhaCheckedNotificacao = !escolhaCheckedNotificacao;

                ((MainActivity) getActivity()).Vibrar();
            });
               View item1 = inflater.inflate(R.layout.linha_separacao, container1, false);
               layoutScroll.addView(item1);

    }

    /**
     * Saves the edit through saveDadosMeusLembretes. On success it rebuilds the stack as list,
     * then detail of DadosLembrete.getIdDadosLembrete(), then shows a toast and clears
     * MainActivity.myBundle. On failure nothing here changes.
     */
    public void functionEditar() {
            AddLembrete addLembrete = (AddLembrete) getFragmentManager().findFragmentByTag("addLembrete");
            saveDadosMeusLembretes saveDados = new saveDadosMeusLembretes();

            if ( saveDados.saveEditarDadosMeusLembretes(getActivity(), addLembrete)) {

                FragmentManager fm = getFragmentManager();
                // popBackStack only queues the pop, so the count stays the same during the loop
                // and count minus 1 entries are popped. For example, with 4 entries i runs 2, 3, 4
                // and 3 pops leave the bottom entry.
                for (int i = 2; i <= fm.getBackStackEntryCount(); i++) {fm.popBackStack(); }


                ListaLembrete listaLembrete = new ListaLembrete();
                FragmentTransaction ftviewActivity = getFragmentManager().beginTransaction();
                ftviewActivity.add(R.id.frame_container, listaLembrete, "ListaLembrete");
                ftviewActivity.addToBackStack("ListaLembrete");
                ftviewActivity.commit();

                // Added after the list in a separate transaction, so it lies above the list and
                // back returns to the list.
                DadosLembrete dadosLembrete = new DadosLembrete();
                FragmentTransaction ftviewActivity2 = getFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putInt("idLembrete", DadosLembrete.getIdDadosLembrete());
                dadosLembrete.setArguments(bundle);
                ftviewActivity2.add(R.id.frame_container, dadosLembrete, "DadosLembrete");
                ftviewActivity2.addToBackStack("DadosLembrete");
                ftviewActivity2.commit();

                Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                MainActivity.myBundle.clear();

            }

    }

    /**
     * Same flow as functionEditar, but it adds only the list fragment. Vibrar and closeTeclado run
     * whether or not saving succeeded.
     */
    public void functionAdd() {

        AddLembrete addLembrete = (AddLembrete) getFragmentManager().findFragmentByTag("addLembrete");
        saveDadosMeusLembretes saveDados = new saveDadosMeusLembretes();

        if ( saveDados.saveDadosMeusLembretes(getActivity(), addLembrete)) {

            FragmentManager fm = getFragmentManager();
            for (int i = 2; i <= fm.getBackStackEntryCount(); i++) {fm.popBackStack(); }


            ListaLembrete listaLembrete = new ListaLembrete();
            FragmentTransaction ftviewActivity = getFragmentManager().beginTransaction();
            ftviewActivity.add(R.id.frame_container, listaLembrete, "ListaLembrete");
            ftviewActivity.addToBackStack("ListaLembrete");
            ftviewActivity.commit();

            Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
            MainActivity.myBundle.clear();

        }
        ((MainActivity) getActivity()).Vibrar();
        ((MainActivity) getActivity()).closeTeclado();
    }


    @Override
    public void onDestroy() {
            super.onDestroy();

    }

    /**
     * Returns false so the touch still reaches the spinner and its dropdown opens; the listener
     * only adds a vibration on ACTION_UP.
     */
    private final View.OnTouchListener spinnerOnTouch =  new View.OnTouchListener()
    {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                ((MainActivity) getActivity()).Vibrar();
                            }
                            return false;
                        }
                      };


}
