/*
 * Shows, for the aquarium chosen in a spinner, a scrolling list of its recorded parameter entries
 * read from BaseDados, and opens other fragments to add an entry, see graphs or open one entry's
 * details. onCreateView fills the spinner from alternating name/id pairs, picks the starting
 * aquarium from the fragment arguments and calls consulta. consulta reads a flat array of entries
 * and, from a background thread, posts one row to the UI thread every 50 ms behind a
 * non-cancelable loading dialog. The static fields keep the last chosen position, aquarium id and
 * water type so other classes can read them through the static getters. The vibrate flag tells a
 * user selection apart from the programmatic first one, and runThread stops the loader.
 */
package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListaParametros extends Fragment {

    Spinner spinner;
    LinearLayout Lista;
    RelativeLayout semDados;
    RelativeLayout mainLayout;
    AlertDialog myAlertDialog;
    int widthPixels = 0;
    BaseDados baseDados;
    TextView textoSemDados;
    /**
     * Index into Parametros of the first element of the next row to build; it steps by 3 and is
     * only read and changed inside the runnables posted to the UI thread.
     */
    int threadIndex = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Flat array filled by consulta: for a row starting at i, element i is the shown text and
     * element i+1 the entry id. Rows step by 3, so the third element is not read here.
     */
    String[] Parametros = null;
    /**
     * Volatile because the UI thread clears it (on finishing the list or in onDestroy) while the
     * loader thread reads it on each loop pass.
     */
    volatile boolean runThread= true;
    /**
     * False only between the programmatic first selection and its callback, so that callback
     * neither clears the list nor reloads it.
     */
    boolean vibrate = true;
    /**
     * Static, so these values are shared by every instance and outlive the fragment until the next
     * one overwrites them.
     */
    static int spinnerPosition;
    static int idAquario;
    static String tipoAquario="";
    /**
     * Margin of 20 dp converted to pixels in onCreateView.
     */
    float dpValue;
    ViewGroup container1;

    //fab
    private final View.OnClickListener clickListener = view -> {
        if (view.getId() == R.id.add) {
            functionAdd();
            ((MainActivity) getActivity()).Vibrar();

        } else if (view.getId() == R.id.graph) {
            functionGraph();
            ((MainActivity) getActivity()).Vibrar();
        }
    };

    static String getTipoAquario(){
        return  tipoAquario;
    }

    static int getSpinnerPosition (){
        return spinnerPosition;
    }

    static int getIdAquarioParametros(){
        return idAquario;
    }

    /**
     * Returning false leaves the touch to the spinner itself. Setting vibrate on finger lift makes
     * the selection that follows a tap count as a user choice.
     */
    private final View.OnTouchListener spinnerOnTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP){
                ((MainActivity)getActivity()).Vibrar();
                vibrate = true;
            }
            return false;
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.activity_lista_parametros, container, false);

        // Kept so the loader can inflate rows with this parent's layout params without attaching
        // them.
        container1 = container;

        spinner = (Spinner) rootView.findViewById(R.id.spinner_parametros);
        Lista = rootView.findViewById(R.id.layoutParametros);
        semDados = rootView.findViewById(R.id.layoutSemDados);
        mainLayout = rootView.findViewById(R.id.mainLayout);
        textoSemDados = rootView.findViewById(R.id.textoSemDados);
        //fab
        FloatingActionButton fab = rootView.findViewById(R.id.add);
        FloatingActionButton fab2 = rootView.findViewById(R.id.graph);

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Thumbnails are resized to 28% of this width, e.g. 1080 px gives (int)302.4 = 302 px
        // squares.
        widthPixels = metrics.widthPixels;

        baseDados = new BaseDados(getActivity());

        //dp
        float scale = getActivity().getResources().getDisplayMetrics().density;
        // E.g. density 2.75 gives round(55.0) = 55 px.
        dpValue = Math.round((20 * scale));

        Bundle bundle = this.getArguments();
        // getArguments() must not be null here; getInt returns 0 for a missing key, which the code
        // treats as "no aquarium given".
        spinnerPosition = bundle.getInt("spinnerPosition");  //posição da spinner a ser selecionada
        idAquario = bundle.getInt("idAquario");   //id aquário do aquário selecionado

        // Returned array alternates names and ids: [name0, id0, name1, id1, ...].
        final String aquarios[] = baseDados.SaberNomeAquariosNovaBD("");

        bdNova = true;

        // Position 0 is the "choose an aquarium" placeholder, so aquarium k (counting from 0) sits
        // at position k+1, with its name at aquarios[2k] and its id at aquarios[2k+1].
        List<String> categories = new ArrayList<>();
        categories.add(getString(R.string.escolha_aquario));
        if (aquarios != null) {
            for (int a = 0; a < aquarios.length; a = a + 2) {
                categories.add(aquarios[a]);
                // When the passed id matches, the position found here replaces the one from the
                // arguments; parseInt throws if an id element is not a number.
                if (Integer.parseInt(aquarios[a+1]) == idAquario) { //se o id do aquario for igual
                    spinnerPosition = categories.size() -1;
                }
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter);
        spinner.setSelection(spinnerPosition); //define a posição da spinner

        // Set after setSelection but before the listener is attached, so the callback the spinner
        // delivers for this first selection skips clearing and reloading, since consulta below
        // already loads the data.
        vibrate = false; //não vibra o smartphone quando a posição é definida

        // A non-zero position means an aquarium is already known, so its data is loaded straight
        // away.
        if (spinnerPosition != 0) {
            spinner.setSelection(spinnerPosition);  //posição inicial
            consulta(idAquario);
        }
        // se só existir um aquário e nenhum id tiver sido indicado, seleciona esse aquário
        else if (aquarios != null && aquarios.length == 2 && idAquario == 0) {
            spinner.setSelection(1);
            idAquario = Integer.parseInt(aquarios[1]);
            consulta(idAquario);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A user-driven selection empties the list and resets its scroll before any new
                // load.
                if (vibrate) {  //se for para vibrar o smartphone
                    Lista.setVisibility(View.INVISIBLE);
                    Lista.scrollTo(0, 0);
                    Lista.removeAllViews();
                    Lista.setVisibility(View.VISIBLE);
                    ((MainActivity)getActivity()).Vibrar();
                }
                // Position 0 is the placeholder and loads nothing.
                if (position != 0) {
                    if (vibrate) {
                        // Maps a spinner position to its id: position 1 reads aquarios[1],
                        // position 3 reads aquarios[5].
                        idAquario = Integer.parseInt(aquarios[position*2-1]);
                        consulta(Integer.parseInt(aquarios[position*2-1]));
                    }
                    // After the first, programmatic callback, later selections count as user
                    // choices and reload.
                    vibrate = true;
                } else {
                    // With the placeholder chosen, a prompt replaces the list text.
                    textoSemDados.setText(getString(R.string.escolher_aquario2));
                }
                // Stored in the static field so getSpinnerPosition reflects the last choice.
                spinnerPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner.setOnTouchListener(spinnerOnTouch); // vibrar o smartphone ao clicar

        fab.setOnClickListener(clickListener); //fab
        fab2.setOnClickListener(clickListener); //fab2


        return rootView;
    }

    /**
     * Loads the entries of the aquarium with id Id and starts the paced row builder; with no
     * entries it only sets the empty message.
     */
    private void consulta(int Id) {
        Parametros = baseDados.GetParametrosDataNovaBD(Id);

        Lista.scrollTo(0, 0);

        if (Parametros != null && Parametros.length > 0) {

            textoSemDados.setText("");

            // Both are reset before the new thread starts, so rows are built from the array's
            // first element.
            threadIndex = 0;
            runThread =  true;

            //alerta "a carregar dados"
            alertDialog aD = new alertDialog();
            AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
            ad.setView(aD.infoDados(getActivity(), getString(R.string.a_carregar_dados)));
            // The dialog cannot be dismissed by the user; it is closed by the loader once the last
            // row is built, or by onDestroy.
            ad.setCancelable(false);
            myAlertDialog = ad.create();
            myAlertDialog.show();

            // adiciona um item (3 posições de Parametros) à lista a cada 50 ms
            new Thread((new Runnable() {
                public void run() {
                    // The thread does no view work itself: each pass posts one step to the UI
                    // thread and sleeps, so rows appear one at a time.
                    while (runThread) {
                        Activity activity = getActivity();
                        // Stops the loop once the fragment is detached from its activity.
                        if (activity == null) {
                            break;
                        }
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // The activity may have gone between posting and running this
                                // step.
                                if (getActivity() == null) {
                                    return;
                                }
                                // Each tick builds the row whose first element is at threadIndex.
                                if (threadIndex < Parametros.length) {
                                    try {
                                        final LayoutInflater inflater3 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View RowView = inflater3.inflate(R.layout.activity_item_lista, container1, false);

                                        FrameLayout ll = RowView.findViewById(R.id.layoutGeralItem);

                                        //se for necessário trocar a imagem
                                        SelectableRoundedImageView image = RowView.findViewById(R.id.imageView4);
                                        LinearLayout ln = RowView.findViewById(R.id.nomes);
                                        LinearLayout ln2 = RowView.findViewById(R.id.nomes2);

                                        // Rows in this list show a single name, so the second name
                                        // block is taken out of the row.
                                        ln.removeView(ln2);
                                        Lista.addView(ll);

                                        // The entry id becomes the row's view id; the click
                                        // handler below reads it back with getId().
                                        ll.setId(Integer.parseInt(Parametros[threadIndex + 1]));

                                        TextView codigo = RowView.findViewById(R.id.textViewNomeComum);

                                        //Relative layout Main
                                        RelativeLayout rl = RowView.findViewById(R.id.relativeLayoutMain);

                                        try{
                                            //definir os margins
                                            FrameLayout.LayoutParams par      = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                            // The first row has no top margin; others get
                                            // dpValue/1.2 above and below, e.g. 55 px gives
                                            // (int)45.83 = 45.
                                            if (threadIndex == 0) {//1º item
                                                par.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue / 1.2));
                                            } else {
                                                par.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));
                                            }
                                            rl.setLayoutParams(par);

                                            // A separator follows every row but the last: with 9
                                            // elements, rows at 0 and 3 get one and the row at 6
                                            // does not.
                                            if (threadIndex < (Parametros.length - 3)) {
                                                //adicionar uma barra
                                                View RowView3 = inflater3.inflate(R.layout.linha_separacao, container1, false);
                                                Lista.addView(RowView3);
                                            }
                                        } catch (Exception e){
                                            //definir os margins
                                            FrameLayout.LayoutParams par      = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                            par.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));
                                            rl.setLayoutParams(par);
                                        }

                                        //definir os titulos
                                        codigo.setText(Parametros[threadIndex]);
                                        //mudar a imagem
                                        String[] imagens = baseDados.SaberImagensOutros(Integer.parseInt(Parametros[threadIndex + 1]), getTipo());
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inJustDecodeBounds = true;
                                        if (imagens != null && imagens.length > 0) { // verificar se não é nulo
                                            // A "raw/" path names a raw resource: the text after
                                            // the slash is looked up, and getIdentifier returns 0
                                            // when no such resource exists, which falls back to
                                            // "nimage".
                                            if (imagens[imagens.length - 1].contains("raw/")) {
                                                String teste2[];
                                                teste2 = imagens[imagens.length - 1].split("/");
                                                int resourceId = getActivity().getResources().getIdentifier(teste2[1], "raw", getActivity().getPackageName());
                                                int naoExiste = 0;
                                                if (resourceId == naoExiste) {
                                                    resourceId = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                                                }

                                                Picasso.get().load(resourceId).centerCrop().placeholder(R.drawable.loading2).resize((int)(widthPixels*0.28), (int)(widthPixels*0.28)).into(image);

                                            } else {
                                                // Any other path is a file on storage; if it no
                                                // longer exists the "nimage" resource is shown.
                                                File f = new File(imagens[imagens.length - 1]);
                                                if (f.exists()) {
                                                    Picasso.get().load(f).centerCrop().placeholder(R.drawable.loading2).resize((int)(widthPixels*0.28), (int)(widthPixels*0.28)).into(image);

                                                } else {
                                                    int resourceId = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());

                                                    Picasso.get().load(resourceId).centerCrop().placeholder(R.drawable.loading2).resize((int)(widthPixels*0.28), (int)(widthPixels*0.28)).into(image);

                                                }
                                            }
                                        } else {
                                            int resourceId = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());

                                            Picasso.get().load(resourceId).centerCrop().placeholder(R.drawable.loading2).resize((int)(widthPixels*0.28), (int)(widthPixels*0.28)).into(image);

                                        }

                                        //quando clicarmos num item ser verificado o id do aquario e mandar o tipo de aquario para a class DadosParametros
                                        ll.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // Reads the water type of the currently selected
                                                // aquarium when the row is tapped, not when it was
                                                // built.
                                                tipoAquario = baseDados.SaberTipoAguaNovo(idAquario);
                                                DadosParametros fr = new DadosParametros();
                                                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                                                Bundle mBundle = new Bundle();
                                                mBundle.putInt("IdParametro", ll.getId() );
                                                mBundle.putString("tipoAgua", tipoAquario);
                                                fr.setArguments(mBundle);

                                                // The details fragment is added on top of this one
                                                // and put on the back stack, so going back returns
                                                // to this list.
                                                fragmentTransaction.add(R.id.frame_container, fr, "dados_parametros");
                                                fragmentTransaction.addToBackStack("dados_parametros");
                                                fragmentTransaction.commit();

                                                ((MainActivity) getActivity()).Vibrar();

                                            }
                                        });
                                    } catch (Exception e) {
                                    }
                                } else if (threadIndex == Parametros.length) {

                                    // Ends the loop and closes the loading dialog opened by
                                    // consulta.
                                    runThread = false;
                                    myAlertDialog.cancel();

                                    addEspacoFab aEF = new addEspacoFab();
                                    // Appends a final spacer view sized from the screen width
                                    // after the last row.
                                    Lista.addView(aEF.addEspcao(getActivity(), widthPixels));

                                }
                                // Runs on every tick, including the finishing one, so the next
                                // step moves to the next row.
                                threadIndex = threadIndex + 3;
                            }
                        });
                        try {
                            // Paces the posting to one step every 50 ms; an interrupted sleep is
                            // ignored and the loop carries on.
                            Thread.sleep(50);
                        } catch (Exception E) {
                        }
                    }
                }
            })).start();
        } else {
            // Entries are null or empty; the list itself is not cleared here.
            textoSemDados.setText(getString(R.string.sem_parametros_registados));
        }
    }



    /**
     * Opens AddParametros for a new entry (idParametro 0), tagged for fresh or salt water from the
     * first element BaseDados returns for the selected name; with the placeholder selected it only
     * shows a toast.
     */
    public void functionAdd(){
        //ir para a class AddParametros (água doce ou salgada)
        String Name = (String) spinner.getSelectedItem();
        if (spinner.getSelectedItemPosition() >0){

            String[] aquarioDados = baseDados.SaberAguaAquariosNovo(Name);
            if (aquarioDados !=null && aquarioDados.length > 0) {
                tipoAquario = aquarioDados[0] ;
                // Any water type other than "Doce" is treated as salt water.
                if (tipoAquario.equals("Doce")) {

                    //AddParametros - Para um aquario de agua doce
                    Fragment fr = new AddParametros();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.frame_container, fr, "add_parametros");
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("idParametro", 0);
                    mBundle.putString("tag", "addParametrosDoce");
                    fr.setArguments(mBundle);
                    fragmentTransaction.addToBackStack("add_parametros");
                    fragmentTransaction.commit();
                } else {
                    //AddParametros - para um aquario de agua salgada
                    Fragment fr = new AddParametros();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.frame_container, fr, "add_parametros");
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("idParametro", 0);
                    mBundle.putString("tag", "addParametrosSalgada");
                    fr.setArguments(mBundle);
                    fragmentTransaction.addToBackStack("add_parametros");
                    fragmentTransaction.commit();
                }
            }
        }else{
            Toast.makeText(getActivity(), R.string.escolher_aquario, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens Grafico with the water type and aquarium id of the selected aquarium, both passed as
     * strings.
     */
    public void functionGraph() {
        String Name = (String) spinner.getSelectedItem();
        // The placeholder is detected by comparing the selected text with its string, rather than
        // by position as in functionAdd.
        if (Name.equals(getString(R.string.escolha_aquario))){
            Toast.makeText(getActivity(), R.string.escolher_aquario, Toast.LENGTH_SHORT).show();
        }else {

            // Element 0 is the water type and element 1 the aquarium id, both passed on unchanged.
            String[] aquarioDados = baseDados.SaberAguaAquariosNovo(Name);
            if (aquarioDados != null)  {
                //Fragment de gráficos
                Fragment fr = new Grafico();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.frame_container, fr, "Grafico");
                //enviar o tipo de água e o id do aquário para a class Grafico
                Bundle mBundle = new Bundle();
                mBundle.putString("aguaAquario", aquarioDados[0]);
                mBundle.putString("idAquario", aquarioDados[1]);
                fr.setArguments(mBundle);
                fragmentTransaction.addToBackStack("Grafico");
                fragmentTransaction.commit();
            }
        }
    }
    boolean bdNova = false;
    /**
     * Maps the selected aquarium's water type to the table name used for image lookups: "Doce"
     * gives "parametrosDoce", anything else "parametrosSalgada". It is called once per row built
     * by the loader.
     */
    public String getTipo() {
        String Name = (String) spinner.getSelectedItem();

        String aquarioTipoAgua = baseDados.SaberAguaAquariosNovo(Name)[0];
        if (aquarioTipoAgua.equals("Doce")) {
            return "parametrosDoce";
        }
        return "parametrosSalgada";
    }

    @Override
    public void onDestroy() {
        // Stops the loader loop and closes a loading dialog that may still be open when the
        // fragment is destroyed.
        runThread = false;
        if (myAlertDialog != null) {
            myAlertDialog.dismiss();
        }
        super.onDestroy();
    }
}
