/*
 * Shows the items stored for one aquarium, sorted into groups under letter headers, with a spinner
 * for picking the aquarium and a button for adding an item. onCreateView reads the arguments and
 * fills the spinner from name/id pairs in the database. It then either restores the chosen
 * aquarium or picks the only one, and calls consulta. consulta fetches the item array in steps of
 * three and starts a background thread that posts one row to the UI thread every 50 ms. The static
 * idAquario, idLocal and spinner position are shared through the static getters. idLocal decides
 * the query, the image type and the idLocal values passed to the detail and add fragments.
 */
package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListaCoisasAquario extends Fragment {
    /**
     * widthPixels is the screen width used to size images; indexLetra counts the rows already
     * placed under the current letter header; threadIndex is the loader's index into Outros and
     * moves by 3 per tick.
     */
    int widthPixels = 0, indexLetra = 0, threadIndex = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    Bitmap bitmap;
    float dpValue;
    Spinner spinner;
    String[] Outros, idBaseDadosImagem;
    AlertDialog myAlertDialog;
    RelativeLayout semDados, mainLayout;
    TextView textoSemDados;
    LinearLayout Lista;
    ScrollView Scroll;
    ViewGroup container1;
    BaseDados baseDados;
    /**
     * These are static so other code can read them through the getters below; every onCreateView
     * overwrites them from the fragment's arguments.
     */
    static int mySpinnerPositionOutros, idAquario;
    static String idLocal = "";
    Boolean addEspaco = true;
    String[] aquarios = null;
    /**
     * When vibrate is false, the next onItemSelected does not clear or reload the list. It is
     * false while the adapter makes its first selection and becomes true after a non-zero
     * selection or a touch release. runThread keeps the loader loop alive until every row has been
     * added.
     */
    boolean vibrate = true, runThread = true;
    /**
     * volatile so that the loader loop and each posted task see the latest value; each compares it
     * with its own thread, so a newer consulta or onDestroy stops an older loader.
     */
    volatile Thread mLoadThread;
    /**
     * first holds the letter of the last header added; "" + "0".charAt(0) gives "0". output holds
     * the letter computed for the current row.
     */
    String first = "" + "0".charAt(0), output = "";
    removeSpecialCharacteres removeSpecialCharacteres = new removeSpecialCharacteres();
    AddStickyHeader stickyHeaderFavoritos = new AddStickyHeader();

    /**
     * Read by other code to learn which aquarium this list last showed.
     */
    static int getidAquario() {
        return idAquario;
    }

    static String getidLocal() {
        return idLocal;
    }

    static int getMySpinnerPosition() {
        return mySpinnerPositionOutros;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_lista_meus_outros, container, false);
        container1 = container;
        spinner = rootView.findViewById(R.id.spinner_meus_aquarios);
        Lista = rootView.findViewById(R.id.layoutMeusInvertebrados);
        semDados = rootView.findViewById(R.id.layoutSemDados);
        mainLayout = rootView.findViewById(R.id.mainLayout);
        textoSemDados = rootView.findViewById(R.id.textoSemDados);
        FloatingActionButton fabAddAquario = rootView.findViewById(R.id.fabAddAquario);
        Scroll = rootView.findViewById(R.id.scrollViewDados);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        // 20 dp turned into pixels and rounded, e.g. density 2.0 gives 40; used for the row
        // margins below.
        dpValue = Math.round(20 * getActivity().getResources().getDisplayMetrics().density);
        Bundle mArgs = getArguments();
        // getArguments must not be null here, so the caller has to set arguments before showing
        // this fragment.
        mySpinnerPositionOutros = mArgs.getInt("mySpinnerPosition");
        idAquario = mArgs.getInt("idAquario");
        try {
            // getString returns null when the key is absent, and idLocal is dereferenced on the
            // next line, so callers must always supply it.
            idLocal = mArgs.getString("idLocal");
        } catch (Exception e1) {
        }
        baseDados = new BaseDados(getActivity());
        // Plants and corals pass a filter string to the aquarium query and every other list passes
        // ""; the result is a flat array of alternating name and id, as the loop below reads it.
        if (idLocal.equals("listaPlantas")) {
            String args = "Doce";
            aquarios = baseDados.SaberNomeAquariosNovaBD(args);
        } else if (idLocal.equals("listaCorais")) {
            String args = "Salgada";
            aquarios = baseDados.SaberNomeAquariosNovaBD(args);
        } else {
            String args = "";
            aquarios = baseDados.SaberNomeAquariosNovaBD(args);
        }

        List<String> list = new ArrayList<>();
        // Position 0 is the prompt entry, so the aquarium at array index x sits at spinner
        // position x/2+1, e.g. x=4 gives position 3.
        list.add(getString(R.string.escolha_aquario));
        if (aquarios != null) {
            for (int x = 0; x < aquarios.length; x += 2) {
                list.add(aquarios[x]);
                // Only when a specific aquarium id was passed in; a match overrides the position
                // taken from the arguments.
                if (idAquario != 0) {
                    if (idAquario == Integer.parseInt(aquarios[x + 1])) {
                        mySpinnerPositionOutros = (x / 2) + 1;
                    }
                }
            }
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, list);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        // The adapter's first selection must not clear and reload the list, because consulta is
        // called directly just below.
        vibrate = false;
        if (mySpinnerPositionOutros != 0) {
            spinner.setSelection(mySpinnerPositionOutros);
            // Loads the restored aquarium's items straight away, since the listener skips this
            // selection.
            consulta(idAquario);
        } else if (aquarios != null && aquarios.length == 2 && idAquario == 0) {// se só tiver
            // um aquario!
            spinner.setSelection(1);
            idAquario = Integer.parseInt(aquarios[1]);
            consulta(idAquario);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only for a user-driven change: clear and scroll the list, then set first to ""
                // so the next row always gets a header.
                if (vibrate) {
                    Lista.setVisibility(View.INVISIBLE);
                    Scroll.scrollTo(0, 0);
                    Lista.removeAllViews();
                    Lista.setVisibility(View.VISIBLE);
                    first = "";
                    ((MainActivity) getActivity()).Vibrar();
                }
                if (position != 0) {
                    if (vibrate) {
                        // Reverse of the mapping above: position p reads the id at index 2p-1,
                        // e.g. position 3 reads index 5.
                        idAquario = Integer.parseInt(aquarios[(position * 2) - 1]);
                        consulta(Integer.parseInt(aquarios[(position * 2) - 1]));
                    }
                    // Set only after a non-zero position, so selecting the prompt leaves the flag
                    // as it was.
                    vibrate = true;
                } else {
                    // The prompt entry only shows the hint; the rows were already removed above if
                    // vibrate was set.
                    textoSemDados.setText(getString(R.string.escolher_aquario2));
                }
                // Kept in the static so getMySpinnerPosition reflects the current choice.
                mySpinnerPositionOutros = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The touch listener turns vibrate back on, so a selection made by the user reloads the
        // list.
        spinner.setOnTouchListener(spinnerOnTouch);

        fabAddAquario.setOnClickListener(view -> {
            functionAdd();
            ((MainActivity) getActivity()).Vibrar();
        });
        return rootView;
    }

    /**
     * Loads the items of aquarium Id into Outros. If there are any, it shows a cancelable progress
     * dialog and starts a loader thread that adds the rows one tick at a time; otherwise it shows
     * the no-data text. Outros holds triples, with the name at index i and the id at i+1.
     */
    private void consulta(int Id) {
        Outros = getDadosBaseDados(Id);
        Lista.scrollTo(0, 0);
        if (Outros != null && Outros.length > 0) {
            textoSemDados.setText("");
            // Resets the loader state so this run starts from the first triple.
            threadIndex = 0;
            runThread = true;
            // Closes the progress dialog of any earlier load before a new one is shown.
            if (myAlertDialog != null) myAlertDialog.cancel();
            alertDialog myDialog = new alertDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(myDialog.infoDados(getActivity(), getString(R.string.a_carregar_dados)));
            builder.setCancelable(true);
            myAlertDialog = builder.create();
            myAlertDialog.show();
            // adds one item (name, id, ...) to the list on every tick
            final Activity activity = getActivity();
            // The worker thread only paces the work. All view changes are posted to the UI thread,
            // one row per post, with a 50 ms sleep between posts.
            Thread mThread = new Thread(() -> {
                final Thread self = Thread.currentThread();
                // Stops when all rows are added or when a newer consulta or onDestroy has replaced
                // mLoadThread.
                while (runThread && mLoadThread == self) {
                    activity.runOnUiThread(() -> {
                        // A post can run after a newer load has started, so the check is repeated
                        // before any view is touched.
                        if (mLoadThread != self) return;
                        if (threadIndex < Outros.length) {
                            // Any exception while building a row abandons only that row; the index
                            // still advances below.
                            try {
                                // The header letter is the first character of the trimmed name
                                // after removeSpecialCharacteres. It is compared with the previous
                                // letter ignoring case, e.g. "Anubias", "alga", "Bucephalandra"
                                // give header A, two rows, then header B.
                                output = removeSpecialCharacteres.funcRemoveSpecialCharacteres(
                                        "" + Outros[threadIndex].trim().charAt(0));
                                if (!first.toUpperCase().equals(output.toUpperCase())) {
                                    addEspaco = true;
                                    first = output;
                                    indexLetra = 0;
                                    Lista.addView(stickyHeaderFavoritos.stickyHeader(getActivity(),
                                            first.toUpperCase()));
                                }

                                //model the layout for the item
                                LayoutInflater vi = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                // The row is inflated with container1 only for its layout params;
                                // its FrameLayout is then added to Lista directly, after the
                                // nomes2 view is removed.
                                View v = vi.inflate(R.layout.activity_item_lista, container1, false);
                                final FrameLayout myButton = v.findViewById(R.id.layoutGeralItem);
                                final SelectableRoundedImageView imagem = v.findViewById(R.id.imageView4);
                                LinearLayout linha1 = v.findViewById(R.id.nomes);
                                linha1.removeView(v.findViewById(R.id.nomes2));
                                Lista.addView(myButton);
                                // The item's database id is stored as the view id so the click
                                // listener can read it back.
                                myButton.setId(Integer.parseInt(Outros[threadIndex + 1]));
                                TextView nomeDados = v.findViewById(R.id.textViewNomeComum);
                                RelativeLayout item = v.findViewById(R.id.relativeLayoutMain);
                                FrameLayout.LayoutParams par;
                                try {
                                    // Margins depend on whether this row is first under its letter
                                    // and whether the next name (index +3) shares the letter.
                                    // First with same next: bottom only. First with different
                                    // next: no vertical margin. Later with different next: top
                                    // only. Otherwise both. With dpValue 40, the vertical gap is
                                    // (int)(40/1.2) = 33.
                                    par = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                            FrameLayout.LayoutParams.WRAP_CONTENT);
                                    String first2 = removeSpecialCharacteres.funcRemoveSpecialCharacteres(
                                            "" + Outros[threadIndex + 3].trim().charAt(0));
                                    if (indexLetra == 0 && first2.toUpperCase().equals(output.toUpperCase()))
                                        par.setMargins((int) (dpValue), 0, (int) (dpValue), (int) (dpValue / 1.2));
                                    else if (indexLetra == 0 && !first2.toUpperCase().equals(output.toUpperCase()))
                                        par.setMargins((int) (dpValue), 0, (int) (dpValue), 0);
                                    else if (!first2.toUpperCase().equals(output.toUpperCase()))
                                        par.setMargins((int) (dpValue), (int) (dpValue / 1.2), (int) (dpValue), 0);
                                    else
                                        par.setMargins((int) (dpValue), (int) (dpValue / 1.2), (int) (dpValue),
                                                (int) (dpValue / 1.2));
                                    // Incremented after the margin choice, so the next row of the
                                    // same letter is treated as a later row.
                                    indexLetra++;
                                    item.setLayoutParams(par);

                                    // Because indexLetra is at least 1 here, this adds a separator
                                    // line only when the next name starts with the same letter and
                                    // Outros has more than one element.
                                    if (!(indexLetra != 0 && !first2.toUpperCase().equals(output.toUpperCase())
                                            || Outros.length <= 1)) {
                                        View linha = vi.inflate(R.layout.linha_separacao, container1, false);
                                        Lista.addView(linha);
                                    }
                                } catch (Exception e) {
                                    // Reached when reading the next name throws, as on the last
                                    // triple. Margins are then set from indexLetra alone and no
                                    // separator is added.
                                    par = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                            FrameLayout.LayoutParams.WRAP_CONTENT);
                                    if (indexLetra == 0)
                                        par.setMargins((int) (dpValue), 0, (int) (dpValue), (int) (dpValue / 1.2));
                                    else
                                        par.setMargins((int) (dpValue), (int) (dpValue / 1.2), (int) (dpValue),
                                                (int) (dpValue / 1.2));
                                    item.setLayoutParams(par);
                                }
                                nomeDados.setText(Outros[threadIndex]);
                                // The item's image locations are fetched by id and type; only the
                                // last entry is used.
                                String[] localImagem = baseDados.SaberImagensOutros(
                                        Integer.parseInt(Outros[threadIndex + 1]), getTipo());
                                if (localImagem != null && localImagem.length > 0) {
                                    // Locations containing "raw/" are resolved through the
                                    // database or raw resources. dados records whether the text
                                    // also has the leading slash.
                                    if (localImagem[localImagem.length - 1].contains("raw/")) {
                                        boolean dados = localImagem[localImagem.length - 1].contains("/raw/");
                                        // The last path segment is split on the first of the
                                        // letters a to f it contains, tested in that order, and
                                        // piece [1] is used as the image key, e.g. "p3b12" has no
                                        // 'a', splits on 'b' and gives "12".
                                        String[] imagemSD1 = localImagem[localImagem.length - 1].split("/");
                                        if (imagemSD1[imagemSD1.length - 1].contains("a"))
                                            idBaseDadosImagem = imagemSD1[imagemSD1.length - 1].split("a");
                                        else if (imagemSD1[imagemSD1.length - 1].contains("b")) {
                                            idBaseDadosImagem = imagemSD1[imagemSD1.length - 1].split("b");
                                        } else if (imagemSD1[imagemSD1.length - 1].contains("c")) {
                                            idBaseDadosImagem = imagemSD1[imagemSD1.length - 1].split("c");
                                        } else if (imagemSD1[imagemSD1.length - 1].contains("d")) {
                                            idBaseDadosImagem = imagemSD1[imagemSD1.length - 1].split("d");
                                        } else if (imagemSD1[imagemSD1.length - 1].contains("e")) {
                                            idBaseDadosImagem = imagemSD1[imagemSD1.length - 1].split("e");
                                        } else if (imagemSD1[imagemSD1.length - 1].contains("f")) {
                                            idBaseDadosImagem = imagemSD1[imagemSD1.length - 1].split("f");
                                        }
                                        byte[] blob = null;
                                        // The key goes in the second argument of getImagem when
                                        // dados is true and in the first otherwise.
                                        if (dados) {
                                            blob = baseDados.getImagem("", idBaseDadosImagem[1]);
                                        } else {
                                            blob = baseDados.getImagem(idBaseDadosImagem[1], "");
                                        }
                                        if (blob != null) {
                                            // A stored blob is decoded and shown directly, with no
                                            // resizing.
                                            bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                                            imagem.setImageBitmap(bitmap);
                                        } else {
                                            String nomeImagem = baseDados.getNomeImagem(idBaseDadosImagem[1]);
                                            int resID;
                                            // The path's own file name is used when no stored name
                                            // exists or the path lacks "/raw/"; otherwise the
                                            // stored name is looked up among raw resources.
                                            if ((nomeImagem == null || nomeImagem.equals("") || !dados)) {
                                                resID = getActivity().getResources().getIdentifier(
                                                        imagemSD1[imagemSD1.length - 1], "raw",
                                                        getActivity().getPackageName());
                                            } else {
                                                resID = getActivity().getResources().getIdentifier(nomeImagem, "raw",
                                                        getActivity().getPackageName());
                                            }
                                            // getIdentifier returns 0 for an unknown name, so the
                                            // "nimage" resource is used instead.
                                            if (resID == 0)
                                                resID = getActivity().getResources().getIdentifier("nimage", "raw",
                                                        getActivity().getPackageName());
                                            // Images are center-cropped to a square of 28% of the
                                            // screen width, e.g. 1080 px gives 302 px.
                                            Picasso.get().load(resID).centerCrop()
                                                    .placeholder(R.drawable.loading2)
                                                    .resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28))
                                                    .into(imagem);
                                        }
                                    } else {
                                        // Any other location is treated as a file path and used
                                        // only if the file exists.
                                        String imgPath = localImagem[localImagem.length - 1];
                                        File imgFile = new File(imgPath);
                                        if (imgFile.exists()) {
                                            Picasso.get().load(imgFile).centerCrop()
                                                    .placeholder(R.drawable.loading2)
                                                    .resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28))
                                                    .into(imagem);
                                        } else {
                                            int resID = getActivity().getResources().getIdentifier("nimage", "raw",
                                                    getActivity().getPackageName());
                                            Picasso.get().load(resID).centerCrop()
                                                    .placeholder(R.drawable.loading2)
                                                    .resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28))
                                                    .into(imagem);
                                        }
                                    }
                                } else {
                                    // An item without image locations gets the "nimage" resource.
                                    int resID = getActivity().getResources().getIdentifier("nimage", "raw",
                                            getActivity().getPackageName());
                                    Picasso.get().load(resID).centerCrop().placeholder(R.drawable.loading2)
                                            .resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28))
                                            .into(imagem);
                                }
                                // opens the details of the item
                                myButton.setOnClickListener(v12 -> {
                                    // Opens the item's detail fragment with its id and the detail
                                    // idLocal. It is added, not replaced, over frame_container and
                                    // put on the back stack, so Back returns to this list.
                                    DadosCoisasAquario dadosRef = new DadosCoisasAquario();
                                    // Create new fragment and transaction
                                    FragmentTransaction transaction =
                                            getFragmentManager().beginTransaction();
                                    Bundle args = new Bundle();
                                    args.putInt("idCoisasAquario", myButton.getId());
                                    args.putString("idLocal", defineIdLocalDados());
                                    dadosRef.setArguments(args);
                                    transaction.add(R.id.frame_container, dadosRef, "dadosCoisasAquario");
                                    transaction.addToBackStack("dadosCoisasAquario");// volta
                                    // para
                                    // a
                                    // lista
                                    // Commit the transaction
                                    transaction.commit();
                                    ((MainActivity) getActivity()).Vibrar();
                                });
                            } catch (Exception e) {
                            }
                        } else if (threadIndex == Outros.length) {
                            // When the index lands exactly on the array length, i.e. all whole
                            // triples are done, the loop is stopped, the dialog closed and a
                            // trailing spacer added.
                            runThread = false;
                            myAlertDialog.cancel();
                            addEspacoFab addListView = new addEspacoFab();
                            Lista.addView(addListView.addEspcao(getActivity(), widthPixels));
                        }
                        // Advances in every branch, so after the last row the next tick runs the
                        // finishing branch.
                        threadIndex += 3;
                    });

                    try {
                        // Paces the posts to about one row every 50 ms; an interrupt is ignored
                        // and the loop simply continues.
                        Thread.sleep(50L);
                    } catch (Exception ex) {
                    }
                }
            });
            // Must be assigned before start, since the loop condition compares mLoadThread with
            // the running thread. Replacing it also makes any older loader exit.
            mLoadThread = mThread;
            mThread.start();
        } else {
            // Also reached when the query returns null, as for an unknown idLocal.
            textoSemDados.setText(getString(R.string.sem_dados_registados));
        }
    }

    /**
     * Chooses the query for the current list type. listaDespesas and listaOutros share
     * GetMeusOutros, several types share the category query with their own key, and an unknown
     * idLocal gives null.
     */
    private String[] getDadosBaseDados(int Id) {
        switch (idLocal) {
            case "listaInvertebrados":
                return baseDados.GetMeusInvertebrados(Id);
            case "listaEquipamentos":
                return baseDados.GetMeusEquipamentos(Id);
            case "listaAlimentacao":
                return baseDados.GetNovasCategoriasMeuAquario(Id, "alimentacao");
            case "listaFiltragem":
                return baseDados.GetNovasCategoriasMeuAquario(Id, "filtragem");
            case "listaCorais":
                return baseDados.GetMeusCorais(Id);
            case "listaFertilizantes":
                return baseDados.GetNovasCategoriasMeuAquario(Id, "fertilizantes");
            case "listaAcessorios":
                return baseDados.GetNovasCategoriasMeuAquario(Id, "acessorios");
            case "listaDecoracao":
                return baseDados.GetNovasCategoriasMeuAquario(Id, "decoracao");
            case "listaSubstrato":
                return baseDados.GetNovasCategoriasMeuAquario(Id, "substrato");
            case "listaNotas":
                return baseDados.GetNovasCategoriasMeuAquario(Id, "notas");
            case "listaCondicionadores":
                return baseDados.GetNovasCategoriasMeuAquario(Id, "condicionadores");
            case "listaPlantas":
                return baseDados.GetMeusPlantas(Id);
            case "listaDespesas":
            case "listaOutros":
                return baseDados.GetMeusOutros(Id);
            case "listaTestes":
                return baseDados.GetNovasCategoriasMeuAquario(Id, "testes");
            case "listaPeixes":
                return baseDados.GetMeusPeixes(Id);
            default:
                return null;
        }
    }

    /**
     * Works only when a real aquarium, not the prompt, is selected. The aquarium is looked up by
     * its displayed name, and only if found does AddCoisasAquario open with empty fields, id 0 and
     * the add idLocal.
     */
    public void functionAdd() {
        String item = (String) spinner.getSelectedItem();
        int position = spinner.getSelectedItemPosition();
        if (position > 0) {
            String[] dadosAquario = baseDados.SaberAguaAquariosNovo(item);
            if (dadosAquario != null) {
                AddCoisasAquario nextFrag = new AddCoisasAquario();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.frame_container, nextFrag, "addCoisasAquario");
                Bundle args = new Bundle();
                args.putString("nome", "");
                args.putString("ph", "");
                args.putString("idLocal", "" + defineIdLocalAdd());
                args.putString("temperatura", "");
                args.putString("litragem", "");
                args.putInt("idCoisasAquario", 0);
                nextFrag.setArguments(args);
                transaction.addToBackStack("addCoisasAquario");
                // Commit the transaction
                transaction.commit();
            }
        } else {
            Toast.makeText(getActivity(), R.string.escolher_aquario, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Maps the list type to the idLocal passed to the add fragment; listaDespesas and unknown
     * values give "".
     */
    public String defineIdLocalAdd() {
        String originActivity = "";
        switch (idLocal) {
            case "listaOutros":
                originActivity = "addOutros";
                break;
            case "listaPeixes":
                originActivity = "addPeixes";
                break;
            case "listaPlantas":
                originActivity = "addPlantas";
                break;
            case "listaCorais":
                originActivity = "addCorais";
                break;
            case "listaInvertebrados":
                originActivity = "addInvertebrados";
                break;
            case "listaEquipamentos":
                originActivity = "addEquipamentos";
                break;
            case "listaAlimentacao":
                originActivity = "addAlimentacao";
                break;
            case "listaFiltragem":
                originActivity = "addFiltragem";
                break;
            case "listaAcessorios":
                originActivity = "addAcessorios";
                break;
            case "listaSubstrato":
                originActivity = "addSubstrato";
                break;
            case "listaCondicionadores":
                originActivity = "addCondicionadores";
                break;
            case "listaFertilizantes":
                originActivity = "addFertilizantes";
                break;
            case "listaTestes":
                originActivity = "addTestes";
                break;
            case "listaDecoracao":
                originActivity = "addDecoracao";
                break;
            case "listaNotas":
                originActivity = "addNotas";
                break;
            case "listaDespesas":
                break;
        }
        return originActivity;
    }

    /**
     * Maps the list type to the idLocal passed to the detail fragment; listaDespesas and unknown
     * values give "".
     */
    public String defineIdLocalDados() {
        String originActivity = "";
        switch (idLocal) {
            case "listaOutros":
                originActivity = "dadosOutros";
                break;
            case "listaPeixes":
                originActivity = "dadosPeixes";
                break;
            case "listaPlantas":
                originActivity = "dadosPlantas";
                break;
            case "listaCorais":
                originActivity = "dadosCorais";
                break;
            case "listaInvertebrados":
                originActivity = "dadosInvertebrados";
                break;
            case "listaEquipamentos":
                originActivity = "dadosEquipamentos";
                break;
            case "listaAlimentacao":
                originActivity = "dadosAlimentacao";
                break;
            case "listaFiltragem":
                originActivity = "dadosFiltragem";
                break;
            case "listaAcessorios":
                originActivity = "dadosAcessorios";
                break;
            case "listaSubstrato":
                originActivity = "dadosSubstrato";
                break;
            case "listaFertilizantes":
                originActivity = "dadosFertilizantes";
                break;
            case "listaTestes":
                originActivity = "dadosTestes";
                break;
            case "listaDecoracao":
                originActivity = "dadosDecoracao";
                break;
            case "listaCondicionadores":
                originActivity = "dadosCondicionadores";
                break;
            case "listaNotas":
                originActivity = "dadosNotas";
                break;
        }
        return originActivity;
    }

    /**
     * Type key passed to the image query for each row; listaDespesas and unknown values give null.
     */
    public String getTipo() {
        switch (idLocal) {
            case "listaOutros":
                return "outros";
            case "listaPeixes":
                return "peixes";
            case "listaPlantas":
                return "plantas";
            case "listaCorais":
                return "corais";
            case "listaInvertebrados":
                return "invertebrados";
            case "listaEquipamentos":
                return "equipamentos";
            case "listaAlimentacao":
                return "alimentacao";
            case "listaFiltragem":
                return "filtragem";
            case "listaAcessorios":
                return "acessorios";
            case "listaSubstrato":
                return "substrato";
            case "listaFertilizantes":
                return "fertilizantes";
            case "listaDecoracao":
                return "decoracao";
            case "listaCondicionadores":
                return "condicionadores";
            case "listaNotas":
                return "notas";
            case "listaTestes":
                return "testes";
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing mLoadThread makes the loader loop and any task already posted stop before
        // touching views; the progress dialog is closed too.
        mLoadThread = null;
        if (myAlertDialog != null) myAlertDialog.cancel();
        System.gc();
    }

    /**
     * Returns false so the spinner still handles the touch and opens its dropdown; a release only
     * vibrates and re-arms vibrate.
     */
    private final View.OnTouchListener spinnerOnTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    ((MainActivity) getActivity()).Vibrar();
                    vibrate = true;
                    break;
            }
            return false;
        }
    };

}
