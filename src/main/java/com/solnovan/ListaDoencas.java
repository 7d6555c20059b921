/*
 * Shows an alphabetical list of either disease or algae entries, chosen by the "Flag" argument,
 * and builds it one row at a time on a background thread. onCreateView caches the views and screen
 * width and calls lista. lista loads the rows from BaseDados and starts a loop that, every 50 ms
 * while the fragment is attached, inflates a row, posts its text, letter header and margins to the
 * UI thread, and loads its picture. Pictures come either from a database blob through
 * carregarImagemBaseDados or from a raw resource through carregarImagemInternaApp, with a fallback
 * image chosen by flag. Tapping a row opens a detail fragment, and failures are sent to a remote
 * log by errorLog through the shared error_log and localErro fields.
 */
package com.solnovan;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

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

/**
 * Fragment whose fields are shared between the UI thread and the list-building thread started in
 * lista, so the index, letter and flag fields change while rows are still being added.
 */
public class ListaDoencas extends Fragment {

    ScrollView Scroll;
    LinearLayout Lista;
    /**
     * threadIndex is the entry position used by the UI runnables, and threadIndexImagens is the
     * one used for pictures on the background thread; both advance by 5. indexLetra counts rows
     * under the current letter header. flag is 1 for algae and any other value for diseases.
     */
    int indexLetra = 0,flag = 0,threadIndex = 0, threadIndexImagens = 0,widthPixels = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    TextView textoHeader,textoSemDados;
    ViewGroup container1;
    BaseDados baseDados;
    /**
     * Flat result of getAlgasDoencas with five slots per entry: the name at i, a numeric id at i+1
     * and a raw image resource name at i+3; slots i+2 and i+4 are not read in this class.
     */
    String[] Doencas;
    float dpValue;
    AddStickyHeader stickyHeaderFavoritos = new AddStickyHeader();
    removeSpecialCharacteres removeSpecialCharacteres = new removeSpecialCharacteres();
    /**
     * Last letter that received a header. It starts as "0", so a first name that begins with a
     * letter always differs from it and gets a header.
     */
    String first = "" + String.valueOf("0").charAt(0);
    String output = "";
    /**
     * runThread keeps the list loop alive and is set false on destroy, at the end of the data, or
     * when a UI step throws.
     */
    Boolean runThread = true,addEspaco = true;
    /**
     * Both are set just before each errorLog task starts. The task reads them when it runs, so a
     * later error can overwrite them before they are sent.
     */
    String error_log = "", localErro = "";
    /**
     * Set in onAttach(Context). The list loop adds rows only while this is true, and nothing in
     * this class resets it.
     */
    Boolean atached = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_lista_doencas, container, false);

        // Kept so the background thread can later inflate rows with the right layout parameters.
        container1 = container;
        Scroll = (ScrollView) rootView.findViewById(R.id.scrollViewDadosDoencas);
        Lista = (LinearLayout)rootView.findViewById(R.id.layoutDoencas);
        textoHeader = (TextView)rootView.findViewById(R.id.textViewHeader);
        textoSemDados = (TextView)rootView.findViewById(R.id.textoSemDados);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        // Screen width in pixels; every image size below is derived from it.
        widthPixels = metrics.widthPixels;
        baseDados = new BaseDados(getActivity());
        // Bundle.getInt returns 0 when "Flag" is absent, and 0 selects the disease list.
        flag = getArguments().getInt("Flag");

        // Each view creation rebuilds the list from scratch and starts a new loader thread.
        lista();
        
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        atached = true;
    }

    /**
     * Fills Lista with rows for the current flag. It shows the no-data text when neither the
     * device locale nor English returns any entries.
     */
    private void lista(){

        // Drops rows from an earlier build so that a recreated view does not show duplicates.
        Lista.removeAllViews();

        String doencasOUalgas;

        if(flag != 1){
            textoHeader.setText(getString(R.string.doencas));
            doencasOUalgas = "doencas";
        }else{
            textoHeader.setText(getString(R.string.algas));
            doencasOUalgas = "algas";
        }

        // The locale string is lowercased, so for example "pt_PT" is passed as "pt_pt".
        Doencas = baseDados.getAlgasDoencas(Locale.getDefault().toString().toLowerCase().toLowerCase(), doencasOUalgas);

        if(Doencas == null || Doencas.length == 0){

            // Falls back to English when the device locale has no rows for this category.
            Doencas = baseDados.getAlgasDoencas("en", doencasOUalgas);

        }

        if(Doencas != null && Doencas.length >0){

            // Restarts the UI-side position so the first posted runnable reads the first entry.
            threadIndex = 0;

            textoSemDados.setText("");

            // Margin unit of 20 dp rounded to pixels. At density 2.0 this gives 40, and 40/1.2
            // truncates to 33 for the smaller gaps.
            dpValue = Math.round(getActivity().getResources().getDisplayMetrics().density * 20);

            addEspaco = true;

            // Resets the letter tracking so the first row of a new build gets its own header.
            first = "" + String.valueOf("0").charAt(0);
            output = "";

            // Each entry takes five consecutive positions in Doencas; items are added one per tick
            Thread t = new Thread(() -> {

                // Polls every 50 ms and does nothing until the fragment is attached. Each pass
                // adds at most one row.
                while (runThread) {

                    if (atached) {

                        // Compared against threadIndex, which only the UI runnables advance, not
                        // this thread.
                        if (threadIndex < Doencas.length) {

                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                            // Inflated off the UI thread without being attached. The views are
                            // only added to Lista inside the posted runnable.
                            View viewPai = inflater.inflate(R.layout.activity_item_lista, container1, false);

                            FrameLayout layout = viewPai.findViewById(R.id.layoutGeralItem);
                            SelectableRoundedImageView imagem = viewPai.findViewById(R.id.imageView4);
                            RelativeLayout layoutRelative = viewPai.findViewById(R.id.relativeLayoutMain);
                            RelativeLayout layoutVisto = viewPai.findViewById(R.id.a2);
                            LinearLayout layoutCheck = viewPai.findViewById(R.id.layoutCheck);
                            LinearLayout layoutCientifico = viewPai.findViewById(R.id.nomes);
                            LinearLayout layoutComum = viewPai.findViewById(R.id.nomes2);
                            TextView nomeComum = viewPai.findViewById(R.id.textViewNomeComum);


                            // The runnable reads threadIndex when it runs rather than when it is
                            // posted, and it always advances it by 5 at the end, even after an
                            // exception.
                            getActivity().runOnUiThread(() -> {

                                try {

                                    // Only the normalized first character is used, and it is
                                    // compared case-insensitively with the current header letter.
                                    output = removeSpecialCharacteres.funcRemoveSpecialCharacteres("" + Doencas[threadIndex].trim().charAt(0));

                                    // A new letter adds a header before the row and restarts the
                                    // per-letter count used for margins.
                                    if (!first.toUpperCase().equals(output.toUpperCase())) {

                                        addEspaco = true;
                                        first = output;
                                        indexLetra = 0;
                                        Lista.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), first.toUpperCase()));
                                    }

                                    // Strips the check, seen-marker and common-name blocks from
                                    // the row template before the row is added.
                                    layoutCheck.removeAllViews();
                                    layout.removeView(layoutVisto);
                                    layoutCientifico.removeView(layoutComum);
                                    Lista.addView(layout);

                                    // The view id carries the entry id that the click listener
                                    // later sends to the detail fragment. A non-numeric id throws
                                    // here and ends the loop.
                                    layout.setId(Integer.parseInt(Doencas[threadIndex + 1]));
                                    nomeComum.setText(Doencas[threadIndex].trim());

                                    try{

                                        FrameLayout.LayoutParams parms1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);

                                        // Peeks at the next entry's first letter. On the last
                                        // entry i+5 is past the end, the read throws, and the
                                        // catch below sets the margins.
                                        String output1 = removeSpecialCharacteres.funcRemoveSpecialCharacteres("" + Doencas[threadIndex + 5].trim().charAt(0));

                                        // Margins depend on the row's place in its letter group.
                                        // With names "Alpha", "Amber", "Beta": Alpha is first and
                                        // followed by the same letter, so its top is 0 and its
                                        // bottom is dp/1.2. Amber is last of its group, so its top
                                        // is dp/1.2 and its bottom is 0. A single-row group gets 0
                                        // on both sides.
                                        if (indexLetra == 0 && output1.toUpperCase().equals(output.toUpperCase())) {
                                            parms1.setMargins((int)dpValue, 0, (int)dpValue, (int)(dpValue/1.2));

                                        } else if (indexLetra == 0 && (!output1.toUpperCase().equals(output.toUpperCase()))) {

                                            parms1.setMargins((int)dpValue, 0, (int)dpValue, 0);
                                        } else if (!output1.toUpperCase().equals(output.toUpperCase())) {
                                            parms1.setMargins((int)dpValue, (int)(dpValue/1.2), (int)dpValue, 0);
                                        } else {
                                            parms1.setMargins((int)dpValue, (int)(dpValue/1.2), (int)dpValue, (int)(dpValue/1.2));
                                        }

                                        indexLetra++;
                                        
                                        layoutRelative.setLayoutParams(parms1);
                                        
                                        // indexLetra is already at least 1 here, so a separator
                                        // line is added exactly when the next entry shares this
                                        // row's letter.
                                        if (indexLetra == 0 || output1.toUpperCase().equals(output.toUpperCase())) {
                                            View viewseparador2 = inflater.inflate(R.layout.linha_separacao, container1, false);
                                            Lista.addView(viewseparador2);
                                        }
                                        
                                    }catch (Exception e){
                                        
                                        // Reached for the final entry. It gets a bottom gap, plus
                                        // a top gap when it is not first under its letter.
                                        FrameLayout.LayoutParams parms1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        
                                        if (indexLetra == 0) {
                                            parms1.setMargins((int)dpValue, 0, (int)dpValue, (int)(dpValue/1.2));

                                        } else { 
                                            parms1.setMargins((int)dpValue, (int)(dpValue/1.2), (int)dpValue, (int)(dpValue/1.2));
                                        }
                                        
                                        layoutRelative.setLayoutParams(parms1);
                                    }

                                    // Vibrates through MainActivity, then opens the detail
                                    // fragment that matches flag and passes it the entry id and
                                    // the list's current scroll offset.
                                    layout.setOnClickListener(view -> {

                                        ((MainActivity)getActivity()).Vibrar();

                                        if(flag != 1){
                                            
                                            DadosDoencas det = new DadosDoencas();

                                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                                            
                                            Bundle args = new Bundle();
                                            args.putString("Id",String.valueOf(layout.getId()));
                                            args.putInt("Scroll", Scroll.getScrollY());
                                            det.setArguments(args);
                                            
                                            // The detail fragment is added on top of the list
                                            // rather than replacing it, and the back stack entry
                                            // lets Back remove it.
                                            ft.add(R.id.frame_container, det);
                                            ft.addToBackStack(null);
                                            ft.commit();
                                                
                                            
                                        }else{
                                            
                                            DadosAlgas det = new DadosAlgas();
                                            
                                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                                            
                                            Bundle args = new Bundle();
                                            args.putString("Id",String.valueOf(layout.getId()));
                                            args.putInt("Scroll", Scroll.getScrollY());
                                            det.setArguments(args);
                                            
                                            ft.add(R.id.frame_container, det);
                                            ft.addToBackStack(null);
                                            ft.commit(); 
                                        }
                                        
                                    });

                                } catch (Exception e) {
                                    // Any failure while building a row stops the loader after this
                                    // pass.
                                    runThread = false;
                                }
                                
                                // Runs after the catch, so the position still moves on when the
                                // row failed.
                                threadIndex = threadIndex + 5;
                                
                            });

                            // Pictures follow their own index on this background thread, separate
                            // from the UI-side threadIndex.
                            if (threadIndexImagens < Doencas.length) {
                                
                                // Looks up a stored image blob by the entry's numeric id.
                                byte [] blob = baseDados.getImagem2(Integer.parseInt(Doencas[threadIndexImagens + 1]));
                                
                                if (blob != null && blob.length >0) {
                                    
                                    // Called directly, so decoding and the temporary file write
                                    // happen on this background thread.
                                    carregarImagemBaseDados(blob, imagem);
                                    
                                } else {
                                    
                                    try {
                                        
                                        carregarImagemInternaApp(Doencas[threadIndexImagens+3], "raw", imagem);

                                        // A separate lookup of the same resource name. A result of
                                        // 0 means no raw resource by that name exists, and for
                                        // diseases that shows a prompt in place of a photo.
                                        int resIDplaceHolderSemFoto =getActivity().getResources().getIdentifier(Doencas[threadIndexImagens+3],"raw", getActivity().getPackageName());
                                        
                                        if(flag != 1){
                                            
                                            if (resIDplaceHolderSemFoto == 0) {
                                                
                                                final int indiceSemImagem = threadIndexImagens;
                                                Activity actividadeImagem = getActivity();
                                                actividadeImagem.runOnUiThread(() -> {
                                                TextView textoSemImagem = (TextView) viewPai.findViewById(R.id.txtSemImagem);
                                                textoSemImagem.setText(actividadeImagem.getString(R.string.envienos_imagem));
                                                // Stores the entry's array position in the view id,
                                                // so the click handler can read the entry name back
                                                // from Doencas.
                                                textoSemImagem.setId(indiceSemImagem);
                                                textoSemImagem.setOnClickListener(view5 -> {
                                                
                                                    ((MainActivity)getActivity()).Vibrar();
                                                
                                                    try {

                                                        Intent i = new Intent(Intent.ACTION_SEND);
                                                        i.setType("message/rfc822");
                                                        i.putExtra(Intent.EXTRA_EMAIL , new String[]{"contact@fishcare.example"});
                                                        // The subject is the localized label followed by the
                                                        // entry's name at that stored position.
                                                        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.imagem_doenca) + ": "+Doencas[textoSemImagem.getId()]);
                                                        i.putExtra(Intent.EXTRA_TEXT   , "");

                                                        startActivity(Intent.createChooser(i, "Send mail..."));

                                                    } catch (ActivityNotFoundException ex) {

                                                        // Shown when no app can handle the send intent.
                                                        Toast.makeText(getActivity(), R.string.sem_gestor_emails, Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                                });
                                                
                                            }

                                        }

                                    } catch (Exception e) {
                                        
                                        // Errors are reported only while a network is available,
                                        // and they are always followed by the fallback image.
                                        if(isNetworkAvailable()){
                                            error_log = "" + e;
                                            localErro = "tipo=ListaDoencas;tipo=lista";
                                            new errorLog().execute();
                                        }
                                        
                                        Activity actividadeErro = getActivity();
                                        if (actividadeErro != null) {
                                        actividadeErro.runOnUiThread(() -> {
                                            
                                            int resId;
    
                                            if (flag != 1){ 
                                                resId = actividadeErro.getResources().getIdentifier("nimage2", "raw", actividadeErro.getPackageName());
                                            }else{
                                                resId = actividadeErro.getResources().getIdentifier("nimage", "raw", actividadeErro.getPackageName());
                                            }
                                            
                                            // Fallback picture cropped to a square 28% of the
                                            // screen width, for example 302 px on a 1080 px
                                            // screen.
                                            Picasso.get().load(resId).centerCrop().placeholder(R.drawable.loading2).resize((int)(widthPixels*.28), (int)(widthPixels*.28)).into(imagem);
                                            
                                        });
                                        }
                                    }
                                }
                            }

                            // Moves to the next entry's slots for the next pass.
                            threadIndexImagens = threadIndexImagens+5;

                        } else {
                            // All entries have been posted, so the loop ends.
                            runThread = false;
                        }

                    }

                    try {
                        // Paces the loop so rows appear gradually without a tight spin.
                        Thread.sleep(50);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            t.start();

        }else{
            textoSemDados.setText(R.string.sem_dados_apresentar);
        }
    }

        
    /**
     * Loads a resource named nomeImagem from folder dir into the view on the UI thread. It swaps
     * in the flag's fallback image when the name is unknown or loading fails, and does nothing if
     * the fragment has no activity.
     */
    public void carregarImagemInternaApp(String nomeImagem, String dir, ImageView ImameGeralView){

        Activity actividade = getActivity();
        if (actividade == null) return;
        actividade.runOnUiThread(() -> {

            try{

                // getIdentifier returns 0 when no resource has that name in that folder.
                int resIDplaceHolderSemFoto =getActivity().getResources().getIdentifier(nomeImagem,dir, getActivity().getPackageName());
                
                if(resIDplaceHolderSemFoto == 0){ 
                
                    if (flag != 1){ 
                        resIDplaceHolderSemFoto = getActivity().getResources().getIdentifier("nimage2", "raw", getActivity().getPackageName());
                    }else{
                        resIDplaceHolderSemFoto = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                    }
                    
                }

                try{

                    // Loaded as a square thumbnail sized to 28% of the screen width.
                    Picasso.get().load(resIDplaceHolderSemFoto).centerCrop().placeholder(R.drawable.loading2).resize((int)(widthPixels*.28), (int)(widthPixels*.28)).into(ImameGeralView);

                }catch (OutOfMemoryError e){
                    
                    // On an out-of-memory error it reports and then retries with the smaller
                    // fallback image at the same size.
                    if(isNetworkAvailable()){
                        error_log = "" + e;
                        localErro = "tipo=ListaDoencas;tipo=carregarImagemInternaApp1";
                        new errorLog().execute();
                    }
                    
                    if (flag != 1){ 
                        resIDplaceHolderSemFoto = getActivity().getResources().getIdentifier("nimage2", "raw", getActivity().getPackageName());
                    }else{
                        resIDplaceHolderSemFoto = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                    }

                    Picasso.get().load(resIDplaceHolderSemFoto).centerCrop().placeholder(R.drawable.loading2).resize((int)(widthPixels*.28), (int)(widthPixels*.28)).into(ImameGeralView);
                }

            }catch (Exception e){
                
                // On any other failure it reports, then loads the fallback at full screen width,
                // keeping its aspect ratio.
                if(isNetworkAvailable()){
                    error_log = "" + e;
                    localErro = "tipo=ListaDoencas;tipo=carregarImagemInternaApp2";
                    new errorLog().execute();
                }
                
                try{

                    int resIDplaceHolderSemFoto;
                    
                    if (flag != 1){ 
                        resIDplaceHolderSemFoto = getActivity().getResources().getIdentifier("nimage2", "raw", getActivity().getPackageName());
                    }else{
                        resIDplaceHolderSemFoto = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                    }

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeResource(getResources(), resIDplaceHolderSemFoto,options);
                    // Only the bounds are decoded. A 510x310 image gives w=500 and h=300, so on a
                    // 1080 px screen it is resized to 1080x648.
                    int h = options.outHeight - 10;
                    int w = options.outWidth - 10;      
                    
                    Picasso.get().load(resIDplaceHolderSemFoto).centerCrop().placeholder(R.drawable.loading2).resize(widthPixels, (int) ((float) h * widthPixels / w)).into(ImameGeralView);

                }catch (Exception e2){
                  
                    if(isNetworkAvailable()){
                        error_log = "" + e2;
                        localErro = "tipo=ListaDoencas;tipo=carregarImagemInternaApp3";
                        new errorLog().execute();
                    }
                    
                }
            }
        });
    }
    
    /**
     * Picks the largest power of two that keeps both halved dimensions above the request. For a
     * 4000x3000 image with a 1070x800 request it checks 1500>800 and 2000>1070, doubles to 2, then
     * stops at 750, returning 2 for a 2000x1500 decode.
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

    

    /**
     * Decodes a stored blob at reduced size, writes it to a temporary WEBP file and lets Picasso
     * load that file into the view. Any failure before the load falls back to the bundled "nimage"
     * resource.
     */
    public void carregarImagemBaseDados(byte [] img1, ImageView ImameGeralView){
      
        try{
            
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds-only decode fills outWidth and outHeight without allocating pixels.
            BitmapFactory.decodeByteArray(img1, 0, img1.length, options);
            int h = options.outHeight;
            int w = options.outWidth;
            
            // Requests full width minus 10 and the matching proportional height. A 4000x3000 blob
            // on a 1080 px screen asks for 1070x800.
            options.inSampleSize = calculateInSampleSize(options, widthPixels-10, (int)((widthPixels/(float) w)*h)-10);

            options.inJustDecodeBounds = false;
            
            Bitmap img= BitmapFactory.decodeByteArray(img1, 0, img1.length, options);


            File root = Environment.getExternalStorageDirectory();
            File TempDir = new File(root.getAbsolutePath() + "/.temp/");
            // The mkdir result is ignored, and an existing folder is used as is.
            TempDir.mkdir();
            File imageTemp = File.createTempFile("imagemTemp", ".webp", TempDir);
            
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Re-encoded as WEBP at quality 100 so Picasso can load it from a file Uri.
            img.compress(Bitmap.CompressFormat.WEBP, 100, bos);
            byte[] imgTemp = bos.toByteArray();
            FileOutputStream fos = new FileOutputStream(imageTemp);
            try {
                fos.write(imgTemp);
                fos.flush();
            } finally {
                fos.close();
            }

            // Picasso must target the view from the UI thread, so the load is posted there.
            getActivity().runOnUiThread(() -> {

                try{

                    Picasso.get().load(Uri.fromFile(imageTemp)).centerCrop().placeholder(R.drawable.loading2).resize((int)(widthPixels*.28), (int)(widthPixels*.28)).into(ImameGeralView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The temporary file is removed once Picasso has finished with it,
                            // whether the load succeeded or failed.
                            imageTemp.delete();
                        }

                        @Override
                        public void onError(Exception e) {
                            imageTemp.delete();
                        }
                    });

                }catch (OutOfMemoryError e){
                    
                    if(isNetworkAvailable()){
                        error_log = "" + e;
                        localErro = "tipo=ListaDoencas;tipo=carregarImagemBaseDados1";
                        new errorLog().execute();
                    }
                    
                    // This path always uses "nimage", whatever the flag is.
                    int resIDplaceHolderSemFoto = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                    
                    Picasso.get().load(resIDplaceHolderSemFoto).centerCrop().placeholder(R.drawable.loading2).resize((int)(widthPixels*.28), (int)(widthPixels*.28)).into(ImameGeralView);
                    
                }
            });

        }catch (Exception e){
            
            if(isNetworkAvailable()){
                error_log = "" + e;
                localErro = "tipo=ListaDoencas;tipo=carregarImagemBaseDados2";
                new errorLog().execute();
            }
            
            // Any decode, file or IO failure here ends with the bundled image instead.
            carregarImagemInternaApp("nimage", "raw", ImameGeralView);
        }
    }

    @Override
    public void onDestroy(){
        // Stops the loader after its current pass and sleep.
        runThread = false;
        super.onDestroy();
        // Only asks the runtime for a collection.
        System.gc();
    }

    /**
     * Adds nothing beyond the superclass; attachment is tracked in onAttach(Context).
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Picasso transformation that crops the center square and rounds its corners with a radius of
     * one eighth of the side, so the result is a rounded square.
     */
    static public class CircleTransform implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {

            // For a 300x200 source, size is 200 and x is 50, so the middle 200x200 is kept.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);

            // The source is recycled only when a new bitmap was cut from it, since createBitmap
            // can return the source itself.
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
            // For a 200 px square the corner radius is 25.
            float r = size/8f;
            canvas.drawRoundRect(new RectF(0, 0, size, size), r, r, paint);

            // The shader has already drawn into the new bitmap, so the cropped copy can be freed.
            squaredBitmap.recycle();
            return bitmap;
        }

        /**
         * Picasso uses this key to tell transformed images apart in its cache.
         */
        @Override
        public String key() { return "circle"; }
    }

    /**
     * True only when an active network reports that it is connected.
     */
    private boolean isNetworkAvailable() {

        try{

            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();

        }catch (NullPointerException e){
            return false;
        }   
    }

    /**
     * Posts one error record to the remote log in the background. It returns true for a 2xx or 3xx
     * response and null for any other status or exception.
     */
    class errorLog extends AsyncTask {

        @Override
        protected Object doInBackground(Object...obj) {

            HttpURLConnection urlConnection=null;

            try {

                URL url = new URL("https://fishcare.example/backupDados.php?");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");

                OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
                BufferedWriter writer = new BufferedWriter (new OutputStreamWriter(out, StandardCharsets.UTF_8));
                // Form body with the current time formatted as "yyyy-MM.dd HH:mm:ss", the error
                // location prefixed with "Google/", and the error text.
                writer.write("action=set&bd=erros_log&data="+new SimpleDateFormat("yyyy-MM.dd HH:mm:ss", Locale.ENGLISH).format(new Date())+"&tipo=Google/"+localErro+"&erro= "+error_log);
                writer.flush();
                writer.close();
                out.close();
                urlConnection.connect();

                int responseCode = urlConnection.getResponseCode();

                // Only status codes from 200 to 399 count as success.
                if(responseCode >= 200 && responseCode <= 399){
                    return true;
                }else{
                    return null;
                }

            }catch(Exception e){

                return null;
            }finally {

                // The connection is released on every path, including failures.
                if(urlConnection!=null)
                    urlConnection.disconnect();
            }
        }
    }

}
