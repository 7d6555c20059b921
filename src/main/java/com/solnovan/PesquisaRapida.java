/*
 * Runs a quick search over one of six species categories: the spinner picks the category, the
 * search field needs three or more characters, and a filter dialog built from maisFiltros adds
 * numeric ranges and a lighting choice. consultaSearchView asks BaseDados for a flat result array,
 * trying the device locale and then "en". A background thread then posts one row at a time to the
 * UI thread, where each row gets a sticky letter header, a favourite toggle and an image. Dados,
 * threadIndex, runThread, first, output and indexLetra are shared between that thread and its UI
 * runnables. Tapping a row opens DadosFichaTecnica on top of this list.
 */
package com.solnovan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.github.clans.fab.FloatingActionButton;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

@SuppressWarnings("ALL")
public class PesquisaRapida extends Fragment {
    Spinner spinner;
    EditText search;
    LinearLayout Lista;
    StickyScrollView Scroll;
    TextView semDados;
    BaseDados baseDados;
    /**
     * Holds the initial letter of the last sticky header added. It is reset to "" before each
     * listing, so the first row always gets a header.
     */
    String first="" + "0".charAt(0);
    /**
     * Set to 20 dp in pixels when a listing starts and used as the row margin unit. At density 2.0
     * it is 40, so dpValue/1.2 gives a 33-pixel gap.
     */
    float dpValue;
    /**
     * Normalized first character of the row being drawn. It is compared with first to decide
     * whether a new header is needed.
     */
    String output="";
    /**
     * Last search text of three or more characters, or "" otherwise. The spinner and filter
     * listeners reuse it to re-run the query without reading the field again.
     */
    String pesquisa="";
    ViewGroup container1;
    /**
     * Loading dialog. It is built in onCreateView and hidden when a listing ends or a query
     * returns nothing.
     */
    AlertDialog myAlertDialog;
    /**
     * Offset into Dados where the next row starts. Only the UI runnable advances it, by 6, and the
     * background loop compares it with the array length to know when to stop.
     */
    int threadIndex=0;
    /**
     * Screen width in pixels. Image sizes and the spacer added under the list are derived from it.
     */
    int widthPixels=0;
    /**
     * Number of rows drawn under the current letter header. It returns to 0 whenever a new header
     * is added.
     */
    int indexLetra=0;
    DisplayMetrics metrics = new DisplayMetrics();
    AddStickyHeader stickyHeaderFavoritos = new AddStickyHeader();
    com.solnovan.removeSpecialCharacteres removeSpecialCharacteres = new removeSpecialCharacteres();
    com.solnovan.maisFiltros maisFiltros= new maisFiltros();
    /**
     * The filter dialog, whose content view is maisFiltros.getLayout(). Its OK button validates
     * the ranges and re-runs the query.
     */
    Dialog alertDialog;
    /**
     * Loop condition for threadLista. Setting it to false makes the running loop exit at its next
     * check.
     */
    boolean runThread=true;
    InputMethodManager imm;
    Thread threadLista;
    /**
     * Flat query result with six entries per row: common name, scientific name, an unused slot,
     * raw image resource name, numeric record id and favourite flag. Setting it to null also ends
     * the listing loop.
     */
    String [] Dados=null;
    /**
     * Views of the row the user last tapped, stored just before the detail fragment opens.
     */
    LinearLayout layoutCheck1; ImageView checkBoxChecked1; ImageView checkBoxUnchecked1;

    /**
     * Returns the largest power of two that keeps both half-dimensions above the requested size.
     * For a 4000x3000 image with a request of 1000x750, the halves are 2000x1500. At 1 both exceed
     * the request, so it doubles to 2, and 1500/2 = 750 is not above 750, so it returns 2. An
     * image already within the request returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Wires up the search field, the category spinner, the filter dialog and the floating
        // button. The listeners all funnel into consultaSearchView, using the current spinner
        // position and the filters from maisFiltros.
        View rootView = inflater.inflate(R.layout.activity_pesquisa_rapida, container, false);
        container1=container;
        spinner = rootView.findViewById(R.id.spinner);
        search = rootView.findViewById(R.id.searchViewLista);
        Scroll = rootView.findViewById(R.id.scrollViewPesquisaRapida);
        Lista = rootView.findViewById(R.id.layoutPesquisaRapida);
        semDados = rootView.findViewById(R.id.textoSemDados);

        imm =  (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);


        search.setFocusableInTouchMode(false);
        search.setFocusable(false);
        search.setFocusableInTouchMode(true);
        search.setFocusable(true);

        /*
         *Botão que mostra a janela dos filtros
         */
        FloatingActionButton fabAddDados = rootView.findViewById(R.id.fabAddAquario);


        alertDialog dialog = new alertDialog();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        // The loading dialog cannot be dismissed by the user. Only the listing code hides it.
        dialogBuilder.setView(dialog.infoDados(getActivity(), getString(R.string.a_carregar_dados)));
        dialogBuilder.setCancelable(false);


        myAlertDialog = dialogBuilder.create();



        // The display metrics are read once here. Later image sizing uses this width and does not
        // re-query the screen.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        widthPixels=metrics.widthPixels;

        baseDados = new BaseDados(getActivity());

        // Initializes maisFiltros before the filter dialog takes its layout and before any
        // getFiltros() call made by the listeners below.
        maisFiltros.maisFiltros(getActivity());

        imm =  (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);

        // Touching the list hides the keyboard. Returning false leaves the touch unconsumed, so
        // scrolling still works.
        Scroll.setOnTouchListener((v, event) -> {
            imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
            return false;
        });

        // The order of these entries fixes what positions 0 to 5 mean. functionMaisFiltros,
        // consultaSearchView (position 2 for plants) and setFragment all rely on it.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.peixes_agua_doce));
        list.add(getString(R.string.invertebrados_agua_doce));
        list.add(getString(R.string.plantas));
        list.add(getString(R.string.peixes_agua_salgada));
        list.add(getString(R.string.invertebrados_agua_salgada));
        list.add(getString(R.string.corais));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);


        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves three or more characters re-runs the whole query with the
                // current filters. Shorter text clears the list and shows the three-character
                // hint.
                if(search.getText().toString().length()>=3) {
                    Lista.setVisibility(View.INVISIBLE);
                    Scroll.scrollTo(0, 0);
                    pesquisa= search.getText().toString();
                    Lista.setVisibility(View.VISIBLE);
                    String [] filtro = maisFiltros.getFiltros();
                    consultaSearchView(pesquisa,filtro);
                }else {
                    pesquisa="";
                    Lista.setVisibility(View.INVISIBLE);
                    Scroll.scrollTo(0,0);
                    Lista.removeAllViews();
                    Lista.setVisibility(View.VISIBLE);
                    semDados.setText(getString(R.string.tres_ou_mais_para_pesqusiar));
                }
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
                // Stops the running listing first: runThread ends the loop and a null Dados fails
                // the loop's null check. The new category is then queried only if a valid search
                // text is kept.
                runThread = false; Dados = null;
                if(pesquisa.length()>=3) {
                    Lista.setVisibility(View.INVISIBLE);
                    Scroll.scrollTo(0,0);
                    Lista.setVisibility(View.VISIBLE);
                    String [] filtro = maisFiltros.getFiltros(); consultaSearchView(pesquisa,filtro);
                }else {
                    Lista.removeAllViews();
                    pesquisa="";
                    semDados.setText(getString(R.string.tres_ou_mais_para_pesqusiar));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });



        spinner.setOnTouchListener(spinnerOnTouch);

        alertDialog = new Dialog(getActivity());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(false);
        // The dialog window is made transparent so only the maisFiltros layout is visible.
        alertDialog.setContentView(maisFiltros.getLayout());
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout listaBotoes = alertDialog.findViewById(R.id.layoutBottoes);
        // Removes the retry button from the shared button row, leaving only confirm and cancel.
        listaBotoes.removeView(alertDialog.findViewById(R.id.tentarNovamente));

        LinearLayout botaoOK = alertDialog.findViewById(R.id.confirmar);
        botaoOK.setOnClickListener(view -> {
            ((MainActivity) getActivity()).Vibrar();
            // Reads the filters before the dialog closes. With no filter and no search text, the
            // list is just cleared.
            String[] filtro = maisFiltros.getFiltros();
            alertDialog.cancel();
            if(!maisFiltros.temFiltro() && pesquisa.equals("")){
                runThread = false;
                Lista.setVisibility(View.INVISIBLE); Scroll.scrollTo(0,0); Lista.removeAllViews();
                pesquisa="";
                semDados.setText(getString(R.string.tres_ou_mais_para_pesqusiar));
            }else{

                // Pairs (0,1), (2,3) and (4,5) are upper and lower bounds, with 1000000 and
                // -1000000 as the no-value markers. If both bounds of the first pair are set and
                // they differ by more than 4, a warning is shown and no query runs. For example, 8
                // and 3 give 5, which exceeds 4.
                if ((Float.parseFloat(filtro[0])-Float.parseFloat(filtro[1])) > 4 && Float.parseFloat(filtro[0])!=1000000 && Float.parseFloat(filtro[1])!=-1000000) {
                    AlertDialog(getString(R.string.diferenca_valores_elevada), getString(R.string.ok));
                } else if ((Float.parseFloat(filtro[0])==1000000 && Float.parseFloat(filtro[1])!=-1000000) || (Float.parseFloat(filtro[1])==-1000000 && Float.parseFloat(filtro[0])!=1000000)) {
                    AlertDialog(getString(R.string.introduza_valor_maximo_minimo_pesquisar), getString(R.string.ok));
                } else if ((Float.parseFloat(filtro[2])-Float.parseFloat(filtro[3])) > 4 && Float.parseFloat(filtro[2])!=1000000 && Float.parseFloat(filtro[3])!=-1000000) {
                    AlertDialog(getString(R.string.diferenca_valores_elevada), getString(R.string.ok));
                } else if ((Float.parseFloat(filtro[2])==1000000 && Float.parseFloat(filtro[3])!=-1000000) || (Float.parseFloat(filtro[3])==-1000000 && Float.parseFloat(filtro[2])!=1000000)) {
                    AlertDialog(getString(R.string.introduza_valor_maximo_minimo_pesquisar), getString(R.string.ok));
                } else if ((Float.parseFloat(filtro[4])-Float.parseFloat(filtro[5])) > 300 && Float.parseFloat(filtro[4])!=1000000 && Float.parseFloat(filtro[5])!=-1000000) {
                    AlertDialog(getString(R.string.diferenca_valores_elevada), getString(R.string.ok));
                }else if((Float.parseFloat(filtro[0])!=1000000 && Float.parseFloat(filtro[1])!=-1000000) || (Float.parseFloat(filtro[2])!=1000000 && Float.parseFloat(filtro[3])!=-1000000) || (Float.parseFloat(filtro[4])!=1000000 && Float.parseFloat(filtro[5])!=-1000000) || !filtro[6].equals(getActivity().getString(R.string.iluminacao3))){
                    runThread = false;
                    Lista.setVisibility(View.INVISIBLE); Scroll.scrollTo(0,0); Lista.removeAllViews(); Lista.setVisibility(View.VISIBLE);
                    consultaSearchView(pesquisa,filtro);
                }
            }
        });

        LinearLayout botaoCancelar = alertDialog.findViewById(R.id.cancelar);
        botaoCancelar.setOnClickListener(view -> {
            ((MainActivity) getActivity()).Vibrar();
            alertDialog.cancel();
        });


        // Opens the filter dialog for the current category.
        fabAddDados.setOnClickListener(view -> {
            functionMaisFiltros();
            ((MainActivity) getActivity()).Vibrar();
        });

        return rootView;
    }


    /**
     * Refreshes the filter panel and shows it. "litragem" stays visible only at position 0 and
     * "iluminacaoPlantas" only at position 2; every other category hides both, or the one not
     * shown.
     */
    public void functionMaisFiltros(){
        int position = spinner.getSelectedItemPosition();
        maisFiltros.updateFiltro();
        if(position==0){
            maisFiltros.hideFiltro("iluminacaoPlantas");
        }else if (position==1){
            maisFiltros.hideFiltro("litragem");maisFiltros.hideFiltro("iluminacaoPlantas");
        }else if (position==2){
            maisFiltros.hideFiltro("litragem");
        }else if (position==3){
            maisFiltros.hideFiltro("litragem");maisFiltros.hideFiltro("iluminacaoPlantas");
        }else if (position==4){
            maisFiltros.hideFiltro("litragem");maisFiltros.hideFiltro("iluminacaoPlantas");
        }else if (position==5){
            maisFiltros.hideFiltro("litragem");maisFiltros.hideFiltro("iluminacaoPlantas");
        }
        alertDialog.show();
    }



    /**
     * Runs the database query synchronously on the calling thread, then starts threadLista to draw
     * the rows. Callers are UI listeners, so the query runs on the UI thread.
     */
    public void consultaSearchView(final String dadosPesquisa,String [] filtro){  //PESQUISA OS DADOS NA BASE DE DADOS DEVOLVENDO UMA LISTA COM ESSES DADOS
        runThread = false;
        String pesquisa = removeSpecialCharacteres.funcRemoveSpecialCharacteres(dadosPesquisa);// RECEBE A INFORMACAO E REMOVE OS ACENTOS, CEDILHAS, APOSTROFES, ETC
        int position =  spinner.getSelectedItemPosition();

        // For plants, the localized lighting label is replaced in the passed array by the fixed
        // value "Baixa", "Média" or "Alta" before the query.
        if(position==2 ){
            if(filtro[6].equals(getActivity().getString(R.string.baixa))) {
                filtro[6] = "Baixa";
            }else if(filtro[6].equals(getActivity().getString(R.string.media))) {
                filtro[6] = "Média";
            }else if(filtro[6].equals(getActivity().getString(R.string.alta))) {
                filtro[6] = "Alta";
            }
        }
        Dados = baseDados.SearchViewPesquisaRapida(position, pesquisa, filtro, Locale.getDefault().toString());

        // If the locale-specific query returns null or no rows, the same query is repeated with
        // "en".
        if(Dados==null || Dados.length==0){
            Dados = baseDados.SearchViewPesquisaRapida(position, pesquisa, filtro, "en");
        }


        if(Dados!=null && Dados.length>0) {

            // Because the caller is already on the UI thread, runOnUiThread runs this reset at
            // once. Thus threadIndex, first, output and runThread are reset before the new thread
            // starts.
            getActivity().runOnUiThread(() -> {
                semDados.setText(""); dpValue = Math.round(20 * getActivity().getResources().getDisplayMetrics().density); Lista.setVisibility(View.INVISIBLE); Scroll.scrollTo(0,0); Lista.removeAllViews(); Lista.setVisibility(View.VISIBLE); runThread=true; threadIndex=0; first=""; output="";
            });

            try{
                // The try absorbs the NullPointerException on the first search, when no thread
                // exists yet.
                threadLista.interrupt();
            }catch (Exception ignored){ }

            threadLista = new Thread() {
                @Override
                public void run() {

                    String[] dadosAtuais;
                    // Snapshots Dados on each pass, so a listener setting it to null stops the
                    // loop without the length check reading a null.
                    while (runThread && (dadosAtuais = Dados) != null) {


                        if(threadIndex < dadosAtuais.length){

                            // The row view is inflated on the background thread and only filled in
                            // and attached inside the UI runnable below.
                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


                            @SuppressLint("InflateParams") View layoutGeral = inflater.inflate(R.layout.activity_item_lista, container1,false);

                            TextView nomeComum = layoutGeral.findViewById(R.id.textViewNomeComum);
                            TextView nomeCientifico = layoutGeral.findViewById(R.id.textViewNomeCientifico);
                            LinearLayout layoutCheck =  layoutGeral.findViewById(R.id.layoutCheck);
                            RelativeLayout relativeLayoutMain =  layoutGeral.findViewById(R.id.relativeLayoutMain);
                            ImageView checkBoxChecked =  layoutGeral.findViewById(R.id.imageView6);
                            ImageView checkBoxUnchecked =  layoutGeral.findViewById(R.id.imageView5);
                            FrameLayout layoutGeralItem = layoutGeral.findViewById(R.id.layoutGeralItem);


                            getActivity().runOnUiThread(() -> {
                                try {

                                    // A header is added when the normalized first letter differs,
                                    // ignoring case, from the previous header's letter.
                                    output = removeSpecialCharacteres.funcRemoveSpecialCharacteres("" + Dados[threadIndex].charAt(0));

                                    if (!first.equalsIgnoreCase(output)) {
                                        first = output;
                                        indexLetra=0;

                                        Lista.addView(stickyHeaderFavoritos.stickyHeader(getActivity(),first.toUpperCase()));
                                    }



                                    Lista.addView(layoutGeralItem);
                                    // The view id is set to the record id from the row's fifth
                                    // entry. The favourite toggle and the detail screen read it
                                    // back from the view.
                                    layoutGeralItem.setId(Integer.parseInt(Dados[threadIndex + 4]));

                                    try{
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams (
                                                FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                                        // Dados[threadIndex+6] is the first entry of the next row.
                                        // For the last row this index is past the end, which
                                        // throws and sends control to the catch below, where
                                        // margins depend only on indexLetra.
                                        String nomecomumF=removeSpecialCharacteres.funcRemoveSpecialCharacteres("" + Dados[threadIndex+6].trim().charAt(0));;
                                        if(indexLetra==0 && nomecomumF.toUpperCase().equals(output.toUpperCase())) {
                                            // A bottom gap and a separator are used only when the
                                            // next row starts with the same letter. Rows that end
                                            // a letter group get no bottom margin.
                                            params.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue/1.2));
                                        }else if(indexLetra==0 && !nomecomumF.toUpperCase().equals(output.toUpperCase())){
                                            params.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                        }else if(!nomecomumF.toUpperCase().equals(output.toUpperCase())){
                                            params.setMargins((int) dpValue, (int) (dpValue/1.2), (int) dpValue, 0);
                                        }else{
                                            params.setMargins((int) dpValue, (int) (dpValue/1.2), (int) dpValue, (int) (dpValue/1.2));
                                        }

                                        indexLetra++;

                                        relativeLayoutMain.setLayoutParams(params);
                                        // indexLetra has just been incremented, so this holds only
                                        // when the next row shares the letter, and the separator
                                        // line follows that rule.
                                        if(indexLetra==0 || nomecomumF.toUpperCase().equals(output.toUpperCase())){
                                            @SuppressLint("InflateParams") View layoutGeral5 = inflater.inflate(R.layout.linha_separacao, null,false);
                                            Lista.addView(layoutGeral5);
                                        }
                                    }catch (Exception err){

                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams (
                                                FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);

                                        if(indexLetra==0) {
                                            params.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue/1.2));
                                        }else{
                                            params.setMargins((int) dpValue, (int) (dpValue/1.2), (int) dpValue, (int) (dpValue/1.2));
                                        }


                                        relativeLayoutMain.setLayoutParams(params);
                                    }



                                    LinearLayout layout =  layoutGeral.findViewById(R.id.nomes);
                                    LinearLayout layout2 =  layoutGeral.findViewById(R.id.nomes2);
                                    checkBoxChecked.setBackgroundResource(R.drawable.checked444);
                                    checkBoxUnchecked.setBackgroundResource(R.drawable.unchecked444);



                                    // The favourite flag "1" shows the checked image; any other
                                    // value shows the unchecked one.
                                    if(Dados[threadIndex+5].equals("1")){
                                        checkBoxChecked.setVisibility(View.VISIBLE); checkBoxUnchecked.setVisibility(View.INVISIBLE);
                                    }else{
                                        checkBoxChecked.setVisibility(View.INVISIBLE); checkBoxUnchecked.setVisibility(View.VISIBLE);
                                    }

                                    nomeComum.setText(Dados[threadIndex]);

                                    // The scientific name is shown in parentheses only if it is
                                    // non-null, not the text "null", not empty and not equal to
                                    // the trimmed common name. Otherwise its row is removed.
                                    if(Dados[threadIndex+1]!=null && !Dados[threadIndex+1].equals("null") && !Dados[threadIndex+1].equals("") && !Dados[threadIndex+1].trim().equals(Dados[threadIndex].trim())){
                                        nomeCientifico.setText("("+Dados[threadIndex+1]+")");
                                    }else{
                                        layout.removeView(layout2); nomeCientifico.setVisibility(View.INVISIBLE);
                                    }

                                    // Toggling writes "0" or "1" for this record id through
                                    // editarFavoritos. The shared favourites list is then
                                    // refreshed, so both screens stay in step.
                                    layoutCheck.setOnClickListener(v -> {
                                        if(checkBoxChecked.getVisibility()==View.VISIBLE){
                                            checkBoxChecked.setVisibility(View.INVISIBLE); checkBoxUnchecked.setVisibility(View.VISIBLE);
                                            baseDados.editarFavoritos(layoutGeralItem.getId(),"0","");
                                            MainActivity.updatListaFavoritos();
                                        }else {
                                            checkBoxChecked.setVisibility(View.VISIBLE); checkBoxUnchecked.setVisibility(View.INVISIBLE);
                                            baseDados.editarFavoritos(layoutGeralItem.getId(),"1","");
                                            MainActivity.updatListaFavoritos();
                                        }
                                        ((MainActivity) getActivity()).Vibrar();
                                    });

                                    // Keeps the tapped row's check views in the fields, then opens
                                    // the detail fragment with the record id as a string.
                                    layoutGeralItem.setOnClickListener((View.OnClickListener) view -> {
                                        layoutCheck1=layoutCheck;
                                        checkBoxChecked1=checkBoxChecked;
                                        checkBoxUnchecked1=checkBoxUnchecked;
                                        setFragment(String.valueOf(Integer.valueOf(layoutGeralItem.getId())));});

                                }catch (Exception err){
                                    // Reading Dados[threadIndex] past the end throws. When
                                    // threadIndex equals the length, this path ends the loop and
                                    // appends the bottom spacer. Other row errors are dropped and
                                    // the row is skipped.
                                    try{
                                        if(threadIndex==Dados.length && runThread) {
                                            runThread=false; threadLista.interrupt();
                                            addEspacoFab addEspcao = new addEspacoFab();
                                            Lista.addView(addEspcao.addEspcao(getActivity(),widthPixels));
                                        }
                                    }catch (Exception err1){ }

                                }


                                try{
                                    SelectableRoundedImageView ImageView = (SelectableRoundedImageView) layoutGeral.findViewById(R.id.imageView4);
                                    // A stored image from the database takes precedence. Without
                                    // one, the raw resource named in the row's fourth entry is
                                    // loaded.
                                    byte[] imagem = baseDados.getImagem2(Integer.parseInt(Dados[threadIndex+4]));

                                    if(imagem!=null && imagem.length>0){
                                        carregarImagemBaseDados(imagem,ImageView);
                                    }else{
                                        carregarImagemInternaApp(Dados[threadIndex+3],"raw",ImageView);
                                    }
                                }catch (Exception err){ }

                                // Advances to the next row whether or not the row above drew
                                // correctly, so one bad row does not stall the listing.
                                threadIndex = threadIndex+6;

                            });

                        }else if(threadIndex == dadosAtuais.length){
                            runThread=false;
                            threadLista.interrupt();
                            getActivity().runOnUiThread(() -> {
                                addEspacoFab addEspcao = new addEspacoFab();
                                Lista.addView(addEspcao.addEspcao(getActivity(),widthPixels));
                                myAlertDialog.hide();
                            });
                        }
                    }try{
                        Thread.sleep(50);
                    }catch (Exception err){}
                }

            };
            threadLista.start();
        }else{


            // An empty result hides the loading dialog and shows the no-data text instead of a
            // list.
            getActivity().runOnUiThread(() -> myAlertDialog.hide());


            Lista.setVisibility(View.INVISIBLE); Scroll.scrollTo(0,0); Lista.removeAllViews();
            Lista.setVisibility(View.VISIBLE); semDados.setText(getString(R.string.sem_dados_apresentar));

        }
    }

    /**
     * Maps the spinner position to a category tag and passes it with the record id in the
     * arguments. The detail fragment is added over frame_container and put on the back stack under
     * that tag, so Back returns to this list.
     */
    public void setFragment(String id){
        imm =  (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);

        Fragment antiga = new DadosFichaTecnica();

        String idLocal="";

        int position =  spinner.getSelectedItemPosition();
        if(position==0){idLocal="DadosPeixesDoce";}else if(position ==1){idLocal="DadosInverts";}else if (position==2){idLocal="DadosPlantas";}else if(position==3){idLocal="DadosPeixesSalgada";}else if (position==4){idLocal="DadosInvertsSalgada";}else if (position==5){idLocal="DadosCorais";}

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Bundle args = new Bundle();


        args.putString("Id", id);
        args.putString("idLocal",idLocal);

        antiga.setArguments(args);


        fragmentTransaction.add(R.id.frame_container, antiga, idLocal);
        fragmentTransaction.addToBackStack(idLocal);
        fragmentTransaction.commit();
        ((MainActivity) getActivity()).Vibrar();
    }




    /**
     * getIdentifier returns 0 when no resource has that name and type, so the "nimage" resource is
     * used instead. Images are cropped to a square 28% of the screen width, for example 302 pixels
     * on a 1080-pixel screen. An OutOfMemoryError retries with "nimage".
     */
    public void carregarImagemInternaApp(String id, String raw,ImageView Imagem){
        getActivity().runOnUiThread(() -> {
            try{
                int Id =getActivity().getResources().getIdentifier(id, raw, getActivity().getPackageName());
                if(Id==0){
                    Id =getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                }
                try {
                    Picasso.get().load(Id).centerCrop().placeholder(R.drawable.loading2).resize((int)(widthPixels*0.28), (int)(widthPixels*0.28)).into(Imagem);
                }catch (OutOfMemoryError e){
                    Id =getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                    Picasso.get().load(Id).centerCrop().placeholder(R.drawable.loading2).resize((int)(widthPixels*0.28), (int)(widthPixels*0.28)) .into(Imagem);
                }
            }catch (Exception err){
                // On any other failure, the fallback is decoded for bounds only. It is then loaded
                // at full screen width, with a height scaled from its dimensions minus 10 pixels
                // each.
                int Id = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), Id, options);
                int imageHeight = options.outHeight-10;
                int imageWidth = options.outWidth-10;
                Picasso.get().load(Id).centerCrop().placeholder(R.drawable.loading2).resize(widthPixels, (int)(((float)widthPixels/(float)imageWidth)*(float) imageHeight)).into(Imagem);
            }
        });
    }

    /**
     * A first bounds-only decode returns no bitmap and only fills options. The target height
     * scales the image to screen width: 4000x3000 on a 1080-pixel screen gives 810, so the request
     * is 1070x800 and the sample size is 2. The image is then decoded at that size.
     */
    public void carregarImagemBaseDados(byte [] imagemArray,ImageView Imagem){
        try {
            File fileTemp;
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bm = BitmapFactory.decodeByteArray(imagemArray, 0, imagemArray.length, options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            int heightRatio = (int)(((float)widthPixels / (float)imageWidth) * (float) imageHeight);

            options.inSampleSize = calculateInSampleSize(options, (widthPixels - 10), heightRatio - 10);

            options.inJustDecodeBounds = false;

            Bitmap bitmap_finalTemp = BitmapFactory.decodeByteArray(imagemArray, 0, imagemArray.length, options);
            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/.temp/");
            dir.mkdir();
            // The decoded bitmap is written as WEBP at quality 100 to a temporary file under
            // ".temp" in external storage, and Picasso loads that file.
            fileTemp = File.createTempFile("imagemTemp", ".webp", dir);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap_finalTemp.compress(Bitmap.CompressFormat.WEBP, 100, bos);
            byte[] bitmapdata = bos.toByteArray();
            FileOutputStream outStream = new FileOutputStream(fileTemp);
            try {
                outStream.write(bitmapdata);
                outStream.flush();
            } finally {
                outStream.close();
            }


             getActivity().runOnUiThread(() -> {
                try {
                    // Both the success and error callbacks delete the temporary file once Picasso
                    // is done with it.
                    Picasso.get().load(Uri.fromFile(fileTemp)).centerCrop().placeholder(R.drawable.loading2).resize((int)(widthPixels*0.28), (int)(widthPixels*0.28)).into(Imagem, new Callback() {
                        @Override
                        public void onSuccess() { fileTemp.delete(); }

                        @Override
                        public void onError(Exception e) { fileTemp.delete(); }
                    });
                }catch (OutOfMemoryError e){
                    fileTemp.delete();
                    int Id =getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                    Picasso.get().load(Id).centerCrop().placeholder(R.drawable.loading2).resize((int)(widthPixels*0.28), (int)(widthPixels*0.28)) .into(Imagem);
                }
            });
        }catch (Exception err){carregarImagemInternaApp("nimage","raw",Imagem);}
    }





    /**
     * Shows a one-button message dialog that the user cannot cancel. The button label is parsed as
     * HTML, and pressing it vibrates and closes the dialog.
     */
    public void AlertDialog(String pergunta, String op1){
        alertDialog alertDialog = new alertDialog();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setCancelable(false);

        dialogBuilder.setView(alertDialog.alertDialog(getActivity(),pergunta));
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(Html.fromHtml(op1), (dialog, id) -> ((MainActivity) getActivity()).Vibrar());
        AlertDialog alertDialog1;
        alertDialog1 = dialogBuilder.create();
        alertDialog1.show();
    }

    @Override
    public void onDestroy() {
        // Stops the listing loop and interrupts threadLista, so it does not keep posting rows
        // after the fragment is destroyed.
        runThread = false;
        if (threadLista != null) threadLista.interrupt();
        super.onDestroy();
        System.gc();
    }


    /**
     * A Picasso transformation that crops the centre square and draws it with corners rounded to
     * one eighth of its side. For a 300x200 source, the side is 200, the crop starts at x=50 and
     * y=0, and the radius is 25.
     */
    public static class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // The source is recycled only when a new square bitmap was created. Recycling it when
            // createBitmap returned the same object would break the shader below.
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap,
                    BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            float r = size / 8f;
            canvas.drawRoundRect(new RectF(0, 0,size,size), r, r, paint);

            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso uses this key in its cache entries for the transformed bitmap.
            return "circle";
        }
    }

    /**
     * Vibrates when the finger lifts from the spinner. Returning false lets the spinner still open
     * its dropdown.
     */
    private final View.OnTouchListener spinnerOnTouch = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ((MainActivity) getActivity()).Vibrar();
        }
        return false;
    };

}
