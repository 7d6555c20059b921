/*
 * Shows a scrollable list of species sheets for one category, read from BaseDados and grouped
 * under letter headers, with a search box, favourite toggles and a tap that opens the sheet's
 * detail screen. onCreateView reads the Tipo, Genero and Agua arguments, queries the database in
 * the device locale, falls back to "en" when that returns nothing, and hands the flat result array
 * to lista. lista starts a background thread that inflates one row at a time and posts it to the
 * UI thread every 50 ms; the posted code advances the shared threadIndex by 5 per record. The
 * background thread and the UI thread share threadIndex, first, output, indexLetra and runThread.
 * Row failures are reported through the errorLog task when a network is available.
 */
package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Lista extends Fragment {
    /**
     * Root view inflated in onCreateView; row code inside lista declares its own local view that
     * shadows it.
     */
    View view;
    BaseDados baseDados;
    /**
     * Container that receives the letter headers, rows and separator lines, in that order.
     */
    LinearLayout Lista_2;
    /**
     * Check views of the last tapped row, stored by the row click handler before the detail
     * fragment opens.
     */
    ImageView checkBoxChecked1, checkBoxUnchecked1;
    /**
     * 20 dp converted to pixels in lista and used for every row margin.
     */
    float dpValue;
    /**
     * Fragment arguments that uniformizar combines into the category key passed to every
     * getFichasTecnicas call and to setFragment.
     */
    String tipo, agua, genero;
    RelativeLayout layoutSemDados;
    public uniformizarTipoBackup uniformizarTipoBackup;
    /**
     * indexLetra counts rows already placed under the current letter header; widthPixels is the
     * screen width, and list images are sized to 28% of it.
     */
    int indexLetra=0, widthPixels = 0, widthPixelsImagem = 0;
    AlertDialog myAlertDialog;
    EditText search;
    InputMethodManager imm;
    ScrollView Scroll;
    /**
     * Flat query result: each record takes 5 consecutive entries, so record n starts at index 5n.
     */
    String[] nomes;
    /**
     * Current list-building thread; an older thread compares itself to this field and stops once
     * it has been replaced.
     */
    Thread threadLista;
    /**
     * threadIndex is the index of the current record's first field and grows by 5 per row.
     */
    int threadIndex = 0, threadIndexImagens = 0;
    /**
     * first holds the letter of the current header and output the letter of the row being built;
     * lista resets both to "" so the first row always gets a header.
     */
    String first = "" + "0".charAt(0), output = "";
    /**
     * existeIdioma becomes false when the initial locale query returned nothing, so later reloads
     * always repeat the query in "en"; pesquisou records whether search results are shown, so
     * shortening the text below 3 characters reloads the full list only once.
     */
    boolean runThread = true, addEspaco = true, existeIdioma = true, pesquisou = false;
    LinearLayout layoutCheck1;
    DisplayMetrics metrics = new DisplayMetrics();
    AddStickyHeader stickyHeaderFavoritos = new AddStickyHeader();
    removeSpecialCharacteres removeSpecialCharacteres = new removeSpecialCharacteres();
    /**
     * Together with last_text_edit, sets the timing test in input_finish_checker.
     */
    long delay = 500; // 0.5 seconds
    long last_text_edit = 0;
    Handler handler = new Handler();
    /**
     * Message and location tag for errorLog; they are fields, so the task reads whatever they hold
     * when it runs.
     */
    String error_log = "", localErro = "";




    /**
     * Returns the largest power of two that keeps both halved dimensions above the request.
     * Example: a 1000x2000 image with request 200x400 gives halves 500 and 1000; 1 passes
     * (500>200, 1000>400), 2 passes (250>200, 500>400), 4 fails (125), so 4 is returned. Returns 1
     * when the image already fits.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_lista, container, false);
        uniformizarTipoBackup = new uniformizarTipoBackup();
        Lista_2 = view.findViewById(R.id.layoutDadosPeixes);
        search = view.findViewById(R.id.searchViewLista);
        Scroll = view.findViewById(R.id.scrollViewDados);
        layoutSemDados = view.findViewById(R.id.layoutSemDados);


        // Non-cancelable loading dialog; lista hides it when the list finishes, fails or is empty.
        alertDialog alertDialog = new alertDialog();
        AlertDialog.Builder myBuild = new AlertDialog.Builder(getActivity());
        myBuild.setView(alertDialog.infoDados(getActivity(), getString(R.string.a_carregar_dados)));
        myBuild.setCancelable(false);
        myAlertDialog = myBuild.create();





        // Screen width is read once here and used for every image size.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = widthPixelsImagem = metrics.widthPixels;
        baseDados = new BaseDados(getActivity());
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
        // The listener returns false, so the touch still scrolls after the keyboard is hidden.
        Scroll.setOnTouchListener((v, event) -> {
            imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
            return false;
        });

        // getArguments must be non-null; missing keys yield null values that are passed straight
        // to uniformizar.
        tipo = getArguments().getString("Tipo");
        genero = getArguments().getString("Genero");
        agua = getArguments().getString("Agua");





        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence dadosPesquisa, int start, int before, int count) {
                // Searching starts at 3 characters. The list is hidden, scrolled to the top and
                // emptied before lista refills it.
                if (search.getText().toString().length() >= 3) {
                    Lista_2.setVisibility(View.INVISIBLE);
                    Scroll.scrollTo(0,0);
                    Lista_2.removeAllViews();
                    Lista_2.setVisibility(View.VISIBLE);
                    // The locale is lowercased, so for example pt_PT is queried as "pt_pt".
                    nomes = baseDados.getFichasTecnicas(uniformizarTipoBackup.uniformizar(tipo, genero, agua), Locale.getDefault().toString().toLowerCase(), search.getText().toString());
                    // Falls back to "en" when the locale has no match or had no data when the
                    // fragment opened.
                    if (nomes == null || nomes.length == 0 || !existeIdioma) {
                        nomes = baseDados.getFichasTecnicas(uniformizarTipoBackup.uniformizar(tipo, genero, agua), "en", search.getText().toString());
                    }
                    lista(nomes);
                    pesquisou = true;
                } else {
                    // Below 3 characters, the full list is restored only if search results are
                    // currently shown; otherwise typing does nothing.
                    if (pesquisou) {
                        Lista_2.setVisibility(View.INVISIBLE);
                        Scroll.scrollTo(0,0);
                        Lista_2.removeAllViews();
                        Lista_2.setVisibility(View.VISIBLE);
                        nomes = baseDados.getFichasTecnicas(uniformizarTipoBackup.uniformizar(tipo, genero, agua), Locale.getDefault().toString().toLowerCase(), "");
                        if (nomes == null || nomes.length == 0 || !existeIdioma) {
                            nomes = baseDados.getFichasTecnicas(uniformizarTipoBackup.uniformizar(tipo, genero, agua), "en", "");
                        }
                        lista(nomes);
                        pesquisou = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });



        // Only this initial query sets existeIdioma, so the locale check is made once per
        // fragment.
        nomes = baseDados.getFichasTecnicas(uniformizarTipoBackup.uniformizar(tipo, genero, agua), Locale.getDefault().toString().toLowerCase(), "");
        if (nomes == null || nomes.length == 0) {
            existeIdioma = false;
            nomes = baseDados.getFichasTecnicas(uniformizarTipoBackup.uniformizar(tipo, genero, agua), "en", "");
        }
        lista(nomes);

        return view;
    }


    // Dados holds groups of 5 entries: nome comum, nome científico, imagem, id, favorito
    private void lista(final String[] Dados) {
        // A null or empty array skips the thread and shows the no-data layout instead.
        if (Dados != null && Dados.length > 0) {
            layoutSemDados.setVisibility(View.INVISIBLE);

            float scale = getActivity().getResources().getDisplayMetrics().density;
            // For example, a density of 2.0 gives a dpValue of 40 px.
            dpValue = Math.round(scale * 20);

            // The counters are reset before the new thread starts because the thread and its UI
            // runnables read them directly.
            runThread = true;
            threadIndex = 0;
            threadIndexImagens = 0;
            first = "";
            output = "";
            // On the first call threadLista is null and the exception is swallowed. The old thread
            // stops because it is no longer threadLista, not because of the interrupt.
            try {
                threadLista.interrupt();
            } catch (Exception ignored) {
            }
            threadLista = new Thread() {
                public void run() {
                    // The identity check lets a replaced thread end on its next pass even though
                    // runThread was set back to true.
                    while (runThread && threadLista == this) {
                        if (threadIndex < Dados.length) {
                            try {
                                // Rows are inflated on this background thread and only attached on
                                // the UI thread.
                                final LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View view = inflater2.inflate(R.layout.activity_item_lista, null, false);
                                final FrameLayout layoutGeralItem = view.findViewById(R.id.layoutGeralItem);
                                final SelectableRoundedImageView imagem = view.findViewById(R.id.imageView4);
                                final TextView nomeComum = view.findViewById(R.id.textViewNomeComum);
                                final TextView nomeCientifico = view.findViewById(R.id.textViewNomeCientifico);
                                final LinearLayout layoutCheck = view.findViewById(R.id.layoutCheck);
                                final RelativeLayout relativeLayoutMain = view.findViewById(R.id.relativeLayoutMain);
                                final ImageView checkBoxChecked = view.findViewById(R.id.imageView6);
                                final ImageView checkBoxUnchecked = view.findViewById(R.id.imageView5);
                                final LinearLayout layoutNomes = view.findViewById(R.id.nomes);
                                final LinearLayout layoutNomes2 = view.findViewById(R.id.nomes2);

                                getActivity().runOnUiThread(() -> {
                                    // A runnable posted by a replaced thread exits without
                                    // touching the new list.
                                    if (threadLista != this) return;
                                    try {
                                        // The first character of the common name, after
                                        // removeSpecialCharacteres, is compared case-insensitively
                                        // with the current letter; a new letter adds a header and
                                        // restarts indexLetra.
                                        output = removeSpecialCharacteres.funcRemoveSpecialCharacteres(Dados[threadIndex].trim().charAt(0) + "");
                                        if (!first.toUpperCase().equals(output.toUpperCase())) {
                                            addEspaco = true;
                                            indexLetra = 0;
                                            first = output;
                                            Lista_2.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), first.toUpperCase()));
                                        }

                                        Lista_2.addView(layoutGeralItem);
                                        // Field 3 is the numeric record id and becomes the view
                                        // id, which the favourite and detail handlers read back. A
                                        // non-numeric value throws into the e1 handler below.
                                        layoutGeralItem.setId(Integer.parseInt(Dados[threadIndex + 3]));

                                        try {
                                            FrameLayout.LayoutParams paramsLinear = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                            // Reads the next record's name at offset +5. For the
                                            // last record this index is out of range, so the catch
                                            // branch below sets that row's margins.
                                            String proximaLetra = removeSpecialCharacteres.funcRemoveSpecialCharacteres(Dados[threadIndex + 5].trim().charAt(0) + "");
                                            // Four margin cases, by place in the letter group:
                                            // first with more to follow gets only a bottom gap, a
                                            // single-row group gets none, the last row gets only a
                                            // top gap and middle rows get both. With dpValue 40
                                            // the gap is (int)(40/1.2) = 33 px.
                                            if (indexLetra == 0 && proximaLetra.toUpperCase().equals(output.toUpperCase())) {
                                                paramsLinear.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue / 1.2));
                                            } else if (indexLetra == 0 && !proximaLetra.toUpperCase().equals(output.toUpperCase())) {
                                                paramsLinear.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                            } else if (!proximaLetra.toUpperCase().equals(output.toUpperCase())) {
                                                paramsLinear.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, 0);
                                            } else {
                                                paramsLinear.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));
                                            }
                                            indexLetra++;
                                            relativeLayoutMain.setLayoutParams(paramsLinear);

                                            // indexLetra was already incremented, so the separator
                                            // depends only on the next row sharing the letter, and
                                            // no line follows a group's last row.
                                            if (indexLetra == 0 || proximaLetra.toUpperCase().equals(output.toUpperCase())) {
                                                View linha = inflater2.inflate(R.layout.linha_separacao, null, false);
                                                Lista_2.addView(linha);
                                            }
                                        } catch (Exception e) {
                                            FrameLayout.LayoutParams paramsLinear = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                            if (indexLetra == 0) {
                                                paramsLinear.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue / 1.2));
                                            } else {
                                                paramsLinear.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));
                                            }
                                            relativeLayoutMain.setLayoutParams(paramsLinear);
                                        }
                                        // The visibility of the checked icon is the favourite
                                        // state. Toggling writes "1" or "0" for the row's id, then
                                        // refreshes MainActivity's favourites list.
                                        layoutCheck.setOnClickListener(v -> {
                                            ((MainActivity) getActivity()).Vibrar();
                                            if (checkBoxChecked.getVisibility() == View.INVISIBLE) {
                                                checkBoxChecked.setVisibility(View.VISIBLE);
                                                checkBoxUnchecked.setVisibility(View.INVISIBLE);
                                                baseDados.editarFavoritos(layoutGeralItem.getId(), "1", "");
                                                MainActivity.updatListaFavoritos();
                                            } else {
                                                checkBoxChecked.setVisibility(View.INVISIBLE);
                                                checkBoxUnchecked.setVisibility(View.VISIBLE);
                                                baseDados.editarFavoritos(layoutGeralItem.getId(), "0", "");
                                                MainActivity.updatListaFavoritos();
                                            }
                                        });
                                        // Saves this row's check views before opening the detail
                                        // screen for the row's id.
                                        layoutGeralItem.setOnClickListener(v -> {
                                            ((MainActivity) getActivity()).Vibrar();
                                            layoutCheck1 = layoutCheck;
                                            checkBoxChecked1 = checkBoxChecked;
                                            checkBoxUnchecked1 = checkBoxUnchecked;
                                            setFragment(uniformizarTipoBackup.uniformizar(tipo, genero, agua), String.valueOf(layoutGeralItem.getId()));
                                        });
                                        checkBoxChecked.setBackgroundResource(R.drawable.checked444);
                                        checkBoxUnchecked.setBackgroundResource(R.drawable.unchecked444);
                                        // Field 4 equal to "1" marks a favourite; any other value
                                        // shows the unchecked icon.
                                        if (Dados[threadIndex + 4].equals("1")) {
                                            checkBoxChecked.setVisibility(View.VISIBLE);
                                            checkBoxUnchecked.setVisibility(View.INVISIBLE);
                                        } else {
                                            checkBoxChecked.setVisibility(View.INVISIBLE);
                                            checkBoxUnchecked.setVisibility(View.VISIBLE);
                                        }
                                        nomeComum.setText(Dados[threadIndex]);
                                        // The scientific name (field 1) is shown in parentheses
                                        // only when it is present, not the text "null", and
                                        // differs from the common name; otherwise its layout is
                                        // removed.
                                        if (Dados[threadIndex + 1] != null && !Dados[threadIndex + 1].equals("null") && !Dados[threadIndex + 1].equals("") && !Dados[threadIndex + 1].trim().equals(Dados[threadIndex].trim())) {
                                            nomeCientifico.setText("(" + Dados[threadIndex + 1] + ")");
                                        } else {
                                            layoutNomes.removeView(layoutNomes2);
                                            nomeCientifico.setVisibility(View.INVISIBLE);
                                        }
                                    } catch (Exception e1) {
                                        // Any failure while building a row is reported when online
                                        // and stops the loop; threadIndex still advances below.
                                        if (isNetworkAvailable()) {
                                            error_log = e1 + "";
                                            localErro = "tipo=ListaGeral;tipo=lista1";
                                            new errorLog().execute();
                                        }
                                        runThread = false;
                                        threadLista.interrupt();
                                    }
                                    // Stored image bytes take priority; otherwise field 2 names a
                                    // raw resource.
                                    if (runThread && threadIndex < Dados.length) {
                                        byte[] bytes = baseDados.getImagem2(Integer.parseInt(Dados[threadIndex + 3]));
                                        if (bytes != null && bytes.length > 0) {
                                            carregarImagemBaseDados(bytes, imagem);
                                        } else {
                                            carregarImagemInternaApp(Dados[threadIndex + 2], "raw", imagem);
                                        }
                                    }
                                    // The index advances here on the UI thread, after the row is
                                    // built, not in the background loop.
                                    threadIndex = threadIndex + 5;
                                });
                            } catch (Exception e1) {
                                if (isNetworkAvailable()) {
                                    error_log = e1 + "";
                                    localErro = "tipo=ListaGeral;tipo=lista2";
                                    new errorLog().execute();
                                }
                                // The flag is cleared only by the current thread, so a replaced
                                // thread cannot stop its successor.
                                if (threadLista == this) runThread = false;
                                interrupt();
                                final Activity activity = getActivity();
                                if (activity != null) activity.runOnUiThread(() -> myAlertDialog.hide());
                            }
                        } else {
                            // All records were posted: the loop ends and the loading dialog is
                            // hidden if the activity still exists.
                            if (threadLista == this) runThread = false;
                            interrupt();
                            final Activity activity = getActivity();
                            if (activity != null) activity.runOnUiThread(() -> myAlertDialog.hide());
                        }
                        try {
                            // The 50 ms pause paces rows at about 20 per second.
                            Thread.sleep(50);
                        } catch (Exception ignored2) {
                        }
                    }
                }
            };
            threadLista.start();
        } else {
            layoutSemDados.setVisibility(View.VISIBLE);
            getActivity().runOnUiThread(() -> myAlertDialog.hide());
        }
    }


    /**
     * Reloads the full, unfiltered list when the time test passes. With delay at 500 it reduces to
     * the current time being later than last_text_edit; for example, an edit at 1000 ms passes at
     * 1001 ms.
     */
    private final Runnable input_finish_checker = new Runnable() {
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                Lista_2.setVisibility(View.INVISIBLE);
                Scroll.scrollTo(0,0);
                Lista_2.removeAllViews();
                Lista_2.setVisibility(View.VISIBLE);

                nomes = baseDados.getFichasTecnicas(uniformizarTipoBackup.uniformizar(tipo, genero, agua), Locale.getDefault().toString().toLowerCase(), "");
                if (nomes == null || nomes.length == 0 || !existeIdioma) {
                    nomes = baseDados.getFichasTecnicas(uniformizarTipoBackup.uniformizar(tipo, genero, agua), "en", "");
                }
                lista(nomes);
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Looks up a resource by name and type. An id of 0 (no such resource) falls back to the raw
     * "nimage". The image is cropped to a square of 28% of screen width, 302 px on a 1080 px
     * screen.
     */
    public void carregarImagemInternaApp(String nomeImagem, String assetLastLocation, ImageView imagemView) {
        try {

            int id = getActivity().getResources().getIdentifier(nomeImagem, assetLastLocation, getActivity().getPackageName());
            if (id == 0) {
                id = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
            }

            try {
                Picasso.get().load(id).centerCrop().placeholder(R.drawable.loading2).resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)).into(imagemView);
            } catch (OutOfMemoryError e2) {
                int id2 = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                Picasso.get().load(id2).centerCrop().placeholder(R.drawable.loading2).resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)).into(imagemView);
            }


        } catch (Exception e2) {

            // Any other failure reads only the bounds of "nimage" and sizes it to full width with
            // proportional height. Example: a 500x400 image gives 490x390 after subtracting 10, so
            // the height is 390*1080/490 = 859 px on a 1080 px screen.
            int id = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), id, options);
            int imageHeight = options.outHeight - 10;
            int imageWidth = options.outWidth - 10;
            Picasso.get().load(id).centerCrop().placeholder(R.drawable.loading2).resize((int) ((float) widthPixels), (int) ((float) imageHeight * (float) widthPixels / (float) imageWidth)).into(imagemView);

        }
    }


    /**
     * Decodes the stored bytes, downsampled for the screen width, writes them to a WEBP temp file
     * and lets Picasso load that file into the view. Any exception falls back to "nimage".
     */
    public void carregarImagemBaseDados(byte[] imagem, ImageView imagemView) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds only the dimensions are filled in, so this first decode
            // produces no usable bitmap.
            Bitmap bitmapImagem = BitmapFactory.decodeByteArray(imagem, 0, imagem.length, options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            // Target height keeps the aspect ratio at screen width. Example: a 2160x1440 image on
            // a 1080 px screen gives 720, the request becomes 1070x710, and calculateInSampleSize
            // returns 2, so it decodes to 1080x720.
            int altura = (int) ((float) widthPixels / imageWidth * imageHeight);
            options.inSampleSize = calculateInSampleSize(options, widthPixels - 10, altura - 10);
            options.inJustDecodeBounds = false;
            bitmapImagem = BitmapFactory.decodeByteArray(imagem, 0, imagem.length, options);



            //escrever bitmapImagem to file


            File sdCardMainFile = Environment.getExternalStorageDirectory();
            String extFile = sdCardMainFile.getAbsolutePath();
            File folderToSave = new File(extFile + "/.temp/");
            // The mkdir result is not checked; if the folder is unusable, createTempFile throws
            // and the fallback image is used.
            folderToSave.mkdir();
            File cacheFile = File.createTempFile("imagemTemp", ".webp", folderToSave);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 is used for the WEBP re-encode that Picasso then loads from disk.
            bitmapImagem.compress(Bitmap.CompressFormat.WEBP, 100, stream);

            byte[] byteArray = stream.toByteArray();
            FileOutputStream fos = new FileOutputStream(cacheFile);
            try {
                fos.write(byteArray);
                fos.flush();
            } finally {
                fos.close();
            }




            // Picasso's into has to be called on the main thread; both callbacks delete the temp
            // file, whether loading succeeded or failed.
            getActivity().runOnUiThread(() -> {
                try {
                    Picasso.get().load(Uri.fromFile(cacheFile)).centerCrop().placeholder(R.drawable.loading2).resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)).into(imagemView, new Callback() {
                        @Override
                        public void onSuccess() {
                            cacheFile.delete();
                        }

                        @Override
                        public void onError(Exception e) {
                            cacheFile.delete();
                        }
                    });
                } catch (OutOfMemoryError e2) {
                    int id2 = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                    Picasso.get().load(id2).centerCrop().placeholder(R.drawable.loading2).resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)).into(imagemView);
                }
            });
        } catch (Exception e) {
            carregarImagemInternaApp("nimage", "raw", imagemView);
        }
    }


    /**
     * Hides the keyboard and opens the detail screen for id dados, passing a tag derived from the
     * category.
     */
    public void setFragment(String tipo, String dados) {
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
        String idLocal = "";
        // Misc sheets ("... Diversos") have their own screen.
        Fragment fragmentInfo = tipo.contains("Diversos") ? new DadosDiversos() : new DadosFichaTecnica();
        // The substrings are tested in order and the first match wins; a category matching none
        // gets an empty tag.
        if (tipo.contains("Peixes Doce")) {
            idLocal = "DadosPeixesDoce";
        } else if (tipo.contains("Invertebrados Doce")) {
            idLocal = "DadosInverts";
        } else if (tipo.contains("Plantas")) {
            idLocal = "DadosPlantas";
        } else if (tipo.contains("Peixes Salgada")) {
            idLocal = "DadosPeixesSalgada";
        } else if (tipo.contains("Corais")) {
            idLocal = "DadosCorais";
        } else if (tipo.contains("Invertebrados Salgada")) {
            idLocal = "DadosInvertsSalgada";
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("Id", dados);
        bundle.putString("idLocal", idLocal);
        fragmentInfo.setArguments(bundle);
        // add, not replace, keeps the list under the detail screen. The back-stack entry lets Back
        // return to the list with its rows intact.
        transaction.add(R.id.frame_container, fragmentInfo, idLocal);
        transaction.addToBackStack(idLocal);
        transaction.commit();
        ((MainActivity) getActivity()).Vibrar();
    }


    @Override
    public void onDestroy() {
        // Clearing the flag ends the loop on its next pass; the interrupt wakes it from sleep. A
        // null thread is ignored.
        runThread = false;
        try {
            threadLista.interrupt();
        } catch (Exception ignored) {
        }
        super.onDestroy();
        System.gc();
    }


    /**
     * Returns false when the fragment is detached and getActivity yields null.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (NullPointerException e) {
            return false;
        }
    }


    /**
     * Background task that posts the current error_log and localErro to the error endpoint. It
     * returns true for status 200 to 399 and null otherwise.
     */
    class errorLog extends AsyncTask {
        @Override
        protected Object doInBackground(Object... strings) {
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL("https://errors.example/backupDados.php?");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
                // Form-style body: a timestamp in the pattern yyyy-MM.dd HH:mm:ss, the location
                // tag prefixed with "Google/", and the error text.
                String accao = "action=set&bd=erros_log&data=" + new SimpleDateFormat("yyyy-MM.dd HH:mm:ss", Locale.ENGLISH).format(new Date()) + "&tipo=Google/" + localErro + "&erro= " + error_log;
                writer.write(accao);
                writer.flush();
                writer.close();
                out.close();
                urlConnection.connect();
                int statusCode = urlConnection.getResponseCode();
                if (statusCode >= 200 && statusCode <= 399) {
                    return true;
                } else {
                    return null;
                }
            } catch (Exception e) {
                return null;
            } finally {
                // If the connection was never opened, urlConnection is null, and this catch
                // returns null.
                try {
                    urlConnection.disconnect();
                } catch (Exception e) {
                    return null;
                }
            }
        }
    }
}
