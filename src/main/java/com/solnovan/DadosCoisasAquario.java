/*
 * Shows the stored details of one item chosen by an integer id and a category key (idLocal), and
 * lets the user edit or delete it. onCreateView reads the id and key from the arguments and picks
 * the matching BaseDados query. It fills a scrolling list of label/value rows through setLayout
 * and inflateLayout, then starts a background thread that runs setImagens. setImagens shows one
 * image, a slider of several, or a fallback picture, and closes the loading dialog in every
 * branch. The id, key and displayed name are static fields with static getters, so the delete
 * dialogs and other code read the last values written by any instance. The edit button opens
 * AddCoisasAquario; the delete button routes by key to a confirmation dialog that removes image
 * files, then database rows, then rebuilds the list screen.
 */
package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.request.RequestOptions;
import com.github.clans.fab.FloatingActionButton;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.TextSliderView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Deprecation warnings are suppressed because the class extends android.app.Fragment and uses its
 * FragmentManager and transactions, which the platform marks as deprecated.
 */
@SuppressWarnings("deprecation")
public class DadosCoisasAquario extends Fragment {



    /**
     * Created from the hosting activity in onCreateView; every read of item data, image paths,
     * image blobs and every delete goes through this one instance.
     */
    BaseDados baseDados;

    /**
     * The parent passed to onCreateView, kept so inflateLayout can inflate rows against it
     * (attachToRoot false) and get matching layout params.
     */
    ViewGroup container1;
    /**
     * Reused by each delete flow to add a fresh list fragment after the rows are gone; it is
     * written on the UI thread inside runOnUiThread.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * 20dp converted to pixels in onCreateView. The slider subtracts it once from the screen width
     * for its own width and twice when computing the image height it must fit.
     */
    float px;
    /**
     * Screen width read once in onCreateView. Every image view is given this width and a height
     * scaled by the image's aspect ratio.
     */
    int widthPixels = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Blocks repeated edit taps: functionEditar sets it and a helper thread clears it after about
     * 500 ms, so only one AddCoisasAquario is added per burst of taps.
     */
    Boolean editarClicked = false;

    /**
     * Header text; setLayout fills it with the first field of the record, which is also the stored
     * display name.
     */
    TextView textViewHeaderNome;

    /**
     * Vertical container that receives rows in call order: one row per inflateLayout call,
     * optional separators, and finally the spacer view added in onCreateView.
     */
    LinearLayout layoutScroll;
    /**
     * Parent that holds both the slider and the single ImageView. Whichever of the two is not used
     * is removed from it once the image path is known.
     */
    RelativeLayout layoutSlider;

    /**
     * Single-image view used when there are zero or one images. The multi-image path removes it
     * from layoutSlider once at least one slide exists.
     */
    ImageView imagem;

    /**
     * Tallest raw image height seen so far while slides are added. It starts far below any real
     * height, so the first image with a non-zero height always resizes the slider. After that the
     * slider only grows, for images taller than every earlier one.
     */
    int myLastHight = -1000000000;
    /**
     * Number of slides actually handed to the slider. After the loop it decides between starting
     * the slider and falling back to semImagem; it is incremented on the background thread before
     * the posted addSlider has run.
     */
    int numberImages = 0;

    SliderLayout slider;
    /**
     * Current delete confirmation dialog, or null before the first delete. The click listener
     * checks it so a second tap while it is showing does not open another.
     */
    Dialog dialogApagar = null;

    /**
     * Loading dialog opened in onCreateView before the image thread starts. Every branch of
     * setImagens, carregarImagemBaseDados and semImagem cancels it if it is still showing.
     */
    AlertDialog alertDialog1;

    /**
     * Item id read from the "idCoisasAquario" argument. It is static, so it is shared by all
     * instances and overwritten by the last onCreateView that received arguments.
     */
    static int myIdMeusDados;
    /**
     * Category key that selects the data query and tipo in onCreateView, the row layout in
     * setLayout, the delete method in functionApagar and the image category in getTipo. Its
     * initial empty value matches none of those switches.
     */
    static String idLocal = "";
    /**
     * Display name, written by setLayout from the first record field and shown in bold in every
     * delete confirmation through getMyNome.
     */
    static String nomeOutrosMeuAquario = "";
    /**
     * Image category passed to SaberImagensOutros in setImagens. It is set by the onCreateView
     * switch and stays empty when the key matches no case there.
     */
    String tipo ="";
    /**
     * Pieces of the single image's file name after splitting on a letter. Element 1 is used as the
     * image id for getImagem and getNomeImagem.
     */
    String[] idBaseDadosImagem;

    /**
     * True when the single stored image path contains "/raw/" with a leading slash. It decides
     * which getImagem parameter carries the id and whether the name from getNomeImagem may be used
     * as the resource name.
     */
    boolean tabelaNova = false;
    public DadosCoisasAquario() {
    }

    /**
     * Returns the power-of-two divisor for BitmapFactory so a decoded image is no larger than
     * needed while staying above the requested size. Example: a 4000x3000 source with a request of
     * 1070x800 halves to 2000x1500, so the loop moves the divisor to 2. The next test, 1500/2 =
     * 750, is not above 800, so 2 is returned and the image decodes at 2000x1500. A source already
     * within the request in both dimensions returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Only sources larger than the request in at least one dimension are considered for
        // downsampling. The loop then needs both halved dimensions to stay above the request
        // before it doubles again.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Largest power of two that keeps both halved dimensions above the requested size
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Static accessors for the shared static state. The delete confirmations use getmyId for the
     * database calls and getMyNome for the bold item name.
     */
    static int getmyId(){
        return myIdMeusDados;
    }
    static String getIdLocal(){
        return idLocal;
    }
    static String getMyNome(){
        return nomeOutrosMeuAquario;
    }

    /**
     * One listener shared by both floating buttons; it dispatches on the clicked view's id.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.edit:

                    functionEditar();
                    break;
                // A new delete dialog is opened only when none exists yet or the previous one is
                // no longer showing, so fast repeated taps do not stack confirmation dialogs.
                case R.id.delet: if(dialogApagar==null || !dialogApagar.isShowing())functionApagar();
                    break;
            }
        }};


    /**
     * Builds the screen in a fixed order: inflate and look up views, read metrics and arguments,
     * fetch the record, show the loading dialog, add rows, wire the buttons, add the spacer, then
     * start image loading. The loading dialog must exist before the image thread starts, because
     * that thread's UI callbacks cancel it.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_dados_meus_outros, container, false);
        container1 = container;
        FloatingActionButton fab1 = rootView.findViewById(R.id.edit);

        FloatingActionButton fab2 = rootView.findViewById(R.id.delet);

        layoutScroll = rootView.findViewById(R.id.layoutScroll);

        slider =  rootView.findViewById(R.id.slider);

        imagem = rootView.findViewById(R.id.imagemSingle);

        layoutSlider = rootView.findViewById(R.id.slider1);

        textViewHeaderNome = rootView.findViewById(R.id.textViewHeaderNome);

        // Width comes from the default display's metrics and drives every image and slider size
        // computed later.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;


        // Converts 20dp to pixels for this device's density; the multi-image path uses it to
        // narrow the slider.
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());


        baseDados = new BaseDados(getActivity());

        Bundle bundle = getArguments();
        // When arguments are absent, the static id and key keep whatever an earlier instance
        // stored. Each key is read in its own try, so a failure reading one leaves the other
        // unaffected.
        if(bundle!=null) {
            try{
                myIdMeusDados = bundle.getInt("idCoisasAquario");
            }catch (Exception e){}

            try{
                idLocal = bundle.getString("idLocal");
            }catch (Exception e){}
        }

        // Currency data; setLayout appends its first element after formatted prices when it can.
        String[] moeda = baseDados.getMoeda();

        String[] temp = null;

        // Each key selects the BaseDados query for the record and the image category stored in
        // tipo. Several categories share getDadosNovasCategoriasAquario and differ only in tipo. A
        // key with no case leaves temp null, so no rows are added, and leaves tipo empty for the
        // image lookup.
        switch (idLocal) {
            case "dadosEquipamentos":
                tipo ="equipamentos";
                temp = baseDados.GetDadosEquipamentos(myIdMeusDados);
                break;
            case "dadosFiltragem":
                tipo ="filtragem";
                temp = baseDados.getDadosNovasCategoriasAquario(myIdMeusDados);
                break;
            case "dadosAlimentacao":
                tipo ="alimentacao";
                temp = baseDados.getDadosNovasCategoriasAquario(myIdMeusDados);
                break;
            case "dadosFertilizantes":
                tipo ="fertilizantes";
                temp = baseDados.getDadosNovasCategoriasAquario(myIdMeusDados);
                break;
            case "dadosCondicionadores":
                tipo ="condicionadores";
                temp = baseDados.getDadosNovasCategoriasAquario(myIdMeusDados);
                break;

            case "dadosPeixes":
                tipo ="peixes";
                temp = baseDados.GetDadosPeixesNovoaBD(myIdMeusDados);
                break;

            case "dadosCorais":
                tipo ="corais";
                temp = baseDados.GetDadosCoraisNovoaBD(myIdMeusDados);
                break;

            case "dadosInvertebrados":
                tipo ="invertebrados";
                temp = baseDados.GetDadosInvertebradosNovoaBD(myIdMeusDados);
                break;

            case "dadosPlantas":
                tipo ="plantas";
                temp = baseDados.GetDadosPlantasMeuAquario(myIdMeusDados);
                break;
            case "dadosAcessorios":
                tipo ="acessorios";
                temp = baseDados.getDadosNovasCategoriasAquario(myIdMeusDados);
                break;

            case "dadosTestes":
                tipo ="testes";
                temp = baseDados.getDadosNovasCategoriasAquario(myIdMeusDados);
                break;

            case "dadosNotas":
                tipo ="notas";
                temp = baseDados.getDadosNovasCategoriasAquario(myIdMeusDados);
                break;

            case "dadosDecoracao":
                tipo ="decoracao";
                temp = baseDados.getDadosNovasCategoriasAquario(myIdMeusDados);
                break;

            case "dadosSubstrato":
                tipo ="substrato";
                temp = baseDados.getDadosNovasCategoriasAquario(myIdMeusDados);
                break;
            case "dadosOutros":
                tipo ="outros";
                temp = baseDados.GetDadosOutros(myIdMeusDados);
                break;

        }

        // The loading dialog shows the view built by alertDialog.infoDados with the loading text.
        // It is not cancelable, so it stays until an image path closes it.
        alertDialog dialog = new alertDialog();


        AlertDialog.Builder continueDialog = new AlertDialog.Builder(getActivity());
        continueDialog.setCancelable(false);
        continueDialog.setView(dialog.infoDados(getActivity(), getString(R.string.a_carregar_dados)));
        continueDialog.setCancelable(false);


        alertDialog1 = continueDialog.create();
        alertDialog1.show();


        // Rows are built only when the query returned a record; otherwise the list stays empty
        // apart from the spacer.
        if (temp != null) {
            setLayout(temp,moeda);
        }


        fab1.setOnClickListener(clickListener);

        fab2.setOnClickListener(clickListener);


        // The spacer from addEspacoFab.addEspcao, built from the screen width, is appended after
        // all rows so it is always the last child of the list.
        addEspacoFab addEspacoFab = new addEspacoFab();
        layoutScroll.addView(addEspacoFab.addEspcao(getActivity(), widthPixels));

        // The slider stays hidden and stopped until setImagens decides. The multi-image path makes
        // it visible after its final wait, and the other paths remove it from the layout.
        slider.setVisibility(View.INVISIBLE);

        slider.stopAutoCycle();


        // Images are decoded off the UI thread after an 80 ms pause. Everything setImagens does to
        // views is posted back with runOnUiThread.
        new Thread(() -> {

            try {
                Thread.sleep(80);
            } catch (Exception e) {
                e.printStackTrace();
            }

            setImagens();
        }).start();

        return rootView;
    }

    /**
     * Fallback used when there is no image or loading failed. It removes the slider, measures the
     * "nimage" raw resource and has Picasso load it at screen width with the height scaled by the
     * same ratio. Example: an 800x600 resource on a 1080-pixel screen gives 600*1080/800 = 810.
     * Because all the work is posted to the UI thread, it can be called from the background
     * thread.
     */
    public void semImagem(){
        getActivity().runOnUiThread(() -> {

            layoutSlider.removeView(slider);

            int imageResource = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only decode fills outWidth and outHeight without allocating the bitmap,
            // which is all the size calculation needs.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), imageResource, options);
            final int height = options.outHeight;
            final int width = options.outWidth;
            final int scaledHeight = (int) ((float) height * (float) widthPixels / (float) width);

            //noinspection SuspiciousNameCombination
            Picasso.get().load(imageResource).centerCrop().placeholder(R.drawable.loading2).resize(widthPixels, scaledHeight).into(imagem);
            // The view is given the same size Picasso resizes to, so the space is reserved while
            // the placeholder shows.
            imagem.getLayoutParams().height = (int) ((float) height * (float) widthPixels / (float) width);
            imagem.getLayoutParams().width = widthPixels;

            if (alertDialog1.isShowing())
                alertDialog1.cancel();
        });
    }

    /**
     * Shows an image stored as bytes in the database. It decodes the bytes downsampled to about
     * screen width and re-encodes them at quality 100 into a uniquely named file under ".temp" on
     * external storage. Picasso then loads that file into imagem. It runs on the background thread
     * and posts all view work; any exception falls back to semImagem.
     */
    public void carregarImagemBaseDados(byte[] byteArrayImagem){
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(byteArrayImagem, 0, byteArrayImagem.length, options);
                int scaledHeight = options.outHeight;
                int width = options.outWidth;
                // Height the image would have at full screen width. The request passed on is 10
                // pixels smaller in each dimension. Example: a 4000x3000 image on a 1080-pixel
                // screen gives 1080/4000*3000 = 810, so the request is 1070x800 and
                // calculateInSampleSize returns 2.
                int scaledHeightTemp = (int) ((((float) widthPixels / (float) width) * (float) scaledHeight));
                options.inSampleSize = calculateInSampleSize(options, widthPixels - 10, scaledHeightTemp - 10);
                options.inJustDecodeBounds = false;

                // Second decode with the chosen divisor; this is the bitmap that is written to the
                // temp file.
                Bitmap bitmapFactory = BitmapFactory.decodeByteArray(byteArrayImagem, 0, byteArrayImagem.length, options);
                File root = Environment.getExternalStorageDirectory();
                File myDir = new File(root.getAbsolutePath() + "/.temp/");
                // When the ".temp" directory is missing and cannot be created, nothing is written
                // and the "nimage" resource is shown instead.
                if ( !myDir.exists() && !myDir.mkdirs()) {
                    int imageResource = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());

                    options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeResource(getResources(), imageResource, options);
                    // Here both fallback dimensions are reduced by 10 before the ratio is taken,
                    // so the target height differs slightly from the one semImagem computes for
                    // the same resource.
                    scaledHeight = options.outHeight-10;
                    width = options.outWidth-10;
                    final int placeholderHeight = (int) ((float) scaledHeight * (float) widthPixels / (float) width);

                    getActivity().runOnUiThread(() -> {
                        //noinspection SuspiciousNameCombination
                        Picasso.get().load(imageResource).centerCrop().placeholder(R.drawable.loading2).resize(widthPixels, placeholderHeight).into(imagem);

                        if (alertDialog1.isShowing())
                            alertDialog1.cancel();
                    });

                } else {
                    // createTempFile picks a new unique name on every call; Picasso's callback
                    // deletes the file once it has been loaded.
                    File file = File.createTempFile("imagemTemp", ".webp", myDir);
                    // The downsampled bitmap is compressed to JPEG at quality 100 in memory first,
                    // then written in one call; the finally block closes the stream even when the
                    // write fails.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmapFactory.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        fileOutputStream.write(byteArray);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }

                    // After the full decode, options holds the dimensions of the decoded bitmap.
                    // Only their ratio matters, because the view width is fixed to the screen
                    // width.
                    int height = options.outHeight;
                    int width2 = options.outWidth;

                    getActivity().runOnUiThread(() -> {
                        imagem.getLayoutParams().height = (int) ((float) height * (float) widthPixels / (float) width2);
                        imagem.getLayoutParams().width = widthPixels;

                        // Picasso resizes to the same size the layout params were given. Both
                        // callbacks delete the temp file, so it is removed whether loading
                        // succeeds or fails.
                        Picasso.get().load(Uri.fromFile(file)).centerCrop().placeholder(R.drawable.loading2).resize(widthPixels, (int) ((float) height * (float) widthPixels / (float) width2)).into(imagem, new Callback() {
                            @Override
                            public void onSuccess() {
                                file.delete();
                            }

                            @Override
                            public void onError(Exception e) {
                                file.delete();
                            }
                        });

                        if (alertDialog1.isShowing())
                            alertDialog1.cancel();
                    });
                }

            }catch(Exception e){

                // Any failure while decoding, creating the directory or writing the file ends
                // here. semImagem shows the fallback and also cancels the loading dialog on the UI
                // thread.
                semImagem();

                if( alertDialog1.isShowing())
                    alertDialog1.cancel();
            }
    }

    /**
     * Asks BaseDados for the image paths of the current id and tipo, then takes one of three
     * routes. With no paths it shows the fallback. With one path it resolves a "raw/" reference,
     * or decodes an "AquaInfo/Images" file. With several paths it builds one slide per existing
     * file. It runs on the background thread started by onCreateView.
     */
    public void setImagens(){
        String[] temp = baseDados.SaberImagensOutros(myIdMeusDados, tipo);

        // An empty result goes straight to the fallback. A single path that matches neither the
        // "raw/" nor the "AquaInfo/Images" test makes no change and leaves the loading dialog
        // open.
        if(temp.length==0) {

            semImagem();

        }else if(temp.length==1){

            // Paths containing "raw/" refer to a packaged resource or a database image. lista
            // keeps the "/"-split pieces, and its second piece is the fallback resource name.
            if(temp[0].contains("raw/")){

                String[] lista = temp[0].split("/");

                // With exactly one path, temp.length-1 is 0, so this checks the same entry again
                // for the stricter "/raw/" form.
                if(temp[temp.length-1].contains("/raw/")){
                    tabelaNova=true;
                }

                String[] temp14 = temp[temp.length-1].split("/");

                // The image id in the database follows the first of the letters a-f found in the file name
                if(temp14[temp14.length-1].contains("a")){
                    // The letters are tried in alphabetical order, not by position, so a name
                    // containing both "a" and "b" is split on "a". Example: a last segment
                    // "x12b45" has no "a", is split on "b" into "x12" and "45", and "45" becomes
                    // the id. A name with none of the letters leaves the field unset.
                    idBaseDadosImagem = temp14[temp14.length-1].split("a");
                }else if(temp14[temp14.length-1].contains("b")){
                    idBaseDadosImagem = temp14[temp14.length-1].split("b");
                }else if(temp14[temp14.length-1].contains("c")){
                    idBaseDadosImagem = temp14[temp14.length-1].split("c");
                }else if(temp14[temp14.length-1].contains("d")){
                    idBaseDadosImagem = temp14[temp14.length-1].split("d");
                }else if(temp14[temp14.length-1].contains("e")){
                    idBaseDadosImagem = temp14[temp14.length-1].split("e");
                }else if(temp14[temp14.length-1].contains("f")){
                    idBaseDadosImagem = temp14[temp14.length-1].split("f");
                }

                byte[] imagem;
                // tabelaNova decides which of the two getImagem parameters receives the id; the
                // other one is passed as an empty string.
                if(tabelaNova){
                    imagem = baseDados.getImagem("",idBaseDadosImagem[1]);
                }else {
                    imagem = baseDados.getImagem(idBaseDadosImagem[1], "");
                }


                // A stored blob goes through the temp-file route. Without one, the image is
                // resolved as a packaged raw resource instead.
                if(imagem!=null){
                    carregarImagemBaseDados(imagem);
                }else {

                    try {

                        getActivity().runOnUiThread(() -> {

                            int imageResource;

                            layoutSlider.removeView(slider);

                            // The name from getNomeImagem is used only for "/raw/" entries and
                            // only when it is non-empty. Otherwise the second "/"-split piece of
                            // the path serves as the resource name.
                            String temp1 = baseDados.getNomeImagem(idBaseDadosImagem[1]);

                            if (temp1 != null && !temp1.equals("") && tabelaNova) {
                                imageResource = getActivity().getResources().getIdentifier(temp1, "raw", getActivity().getPackageName());

                            } else {

                                imageResource = getActivity().getResources().getIdentifier(lista[1], "raw", getActivity().getPackageName());
                            }

                            // getIdentifier returns 0 when no resource has that name, and the
                            // "nimage" resource is used in that case.
                            if(imageResource==0){
                                imageResource = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                            }

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeResource(getResources(), imageResource, options);
                            final int height = options.outHeight;
                            final int width = options.outWidth;

                            //noinspection SuspiciousNameCombination
                            Picasso.get().load(imageResource).centerCrop().placeholder(R.drawable.loading2).resize(widthPixels, (int) ((float) height * (float) widthPixels / (float) width)).into(this.imagem);

                            if (alertDialog1.isShowing())
                                alertDialog1.cancel();

                        });
                    }catch (Exception e){

                        // The fallback shows "nimage" and closes the loading dialog on the UI
                        // thread.
                        semImagem();

                        if( alertDialog1.isShowing())
                            alertDialog1.cancel();
                    }
                }

            }else if(temp[0].contains("AquaInfo/Images")){

                try{
                    Bitmap bitmap = BitmapFactory.decodeFile(new File(temp[0]).getAbsolutePath());
                    // The ImageView made here is only used to read the bitmap's intrinsic size.
                    // Example: a 1200x900 bitmap on a 1080-pixel screen gets a height of
                    // 900*1080/1200 = 810.
                    ImageView view23 = new ImageView(getActivity());
                    view23.setImageBitmap(bitmap);
                    int heightTemp = view23.getDrawable().getIntrinsicHeight();
                    int widthTemp = view23.getDrawable().getIntrinsicWidth();

                    getActivity().runOnUiThread(()->{

                        layoutSlider.removeView(slider);

                        // The same decoded bitmap is shown directly, with no Picasso step, and the
                        // view is sized to screen width.
                        imagem.setImageBitmap(bitmap);
                        imagem.getLayoutParams().height = (int) ((float) heightTemp * (float) widthPixels / (float) widthTemp);
                        imagem.getLayoutParams().width = widthPixels;

                        if(alertDialog1.isShowing())alertDialog1.cancel();
                    });

                }catch (Exception e){

                    semImagem();

                    if(alertDialog1.isShowing())
                        alertDialog1.cancel();
                }
            }
        }else if(temp.length>1){

            // Each path is checked for existence; missing files are skipped. A failure on one file
            // is swallowed, so the remaining files still become slides.
            for (String s : temp) {
                File imgFile = new File(s);

                if (imgFile.exists()) {

                    try {

                        // The bitmap is decoded only to measure the image; the slide loads its own
                        // copy from the file with fitCenter.
                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                        ImageView view23 = new ImageView(getActivity());
                        view23.setImageBitmap(bitmap);


                        int heightTemp = view23.getDrawable().getIntrinsicHeight();
                        int widthTemp = view23.getDrawable().getIntrinsicWidth();


                        TextSliderView textSliderView = new TextSliderView(getActivity());

                        RequestOptions requestOptions = new RequestOptions().fitCenter();

                        textSliderView.image(imgFile).description("")
                                .setProgressBarVisible(false).setRequestOption(requestOptions);

                        // The slider is resized only for an image taller than every earlier one,
                        // compared by raw pixel height. Its height fits the image into the screen
                        // width minus two margins. Example: a 1080-pixel screen with px = 40 and a
                        // 1000x1500 image gives (1080-80)/1000*1500 = 1500. The slider width is
                        // set to 1080-40 = 1040.
                        if (heightTemp != 0 && myLastHight < heightTemp) {
                            myLastHight = heightTemp;


                            float final2 = ((widthPixels - px * 2) / (float) widthTemp) * (float) heightTemp;


                            getActivity().runOnUiThread(() -> {
                                slider.getLayoutParams().width = (int) (widthPixels - px);

                                slider.getLayoutParams().height = (int) final2;
                            });
                        }

                        // Each slide gets an empty Bundle as its data.
                        textSliderView.bundle(new Bundle());

                        // The slide is added on the UI thread while the count is raised here on
                        // the background thread. The count therefore covers slides whose addSlider
                        // may not have run yet.
                        getActivity().runOnUiThread(() -> slider.addSlider(textSliderView));
                        numberImages++;
                        // The measuring bitmap is released at once, because the slide does not use
                        // it.
                        bitmap.recycle();

                        try {
                            // A 5 ms pause between files spaces out the posted slider updates.
                            Thread.sleep(5);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception ignored){}
                }
            }

            getActivity().runOnUiThread(()->{

                // With at least one slide, the single ImageView is removed. The slider jumps to
                // the last slide and cycles automatically every 4000 ms with the default
                // transformer and a bottom-centre indicator. With none, the fallback is shown.
                if (numberImages > 0) {

                    layoutSlider.removeView(imagem);

                    slider.setCurrentPosition(numberImages - 1);
                    slider.setPresetTransformer(SliderLayout.Transformer.Default);
                    slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    slider.setDuration(4000);
                    slider.startAutoCycle();
                }else {

                    semImagem();

                }
            });

            try{
                // A 750 ms wait before the slider is shown and the loading dialog closed; the
                // activity is checked because the fragment can be detached by then.
                Thread.sleep(750);
            } catch (Exception e) {
                e.printStackTrace();
            }

            final Activity activity = getActivity();
            if (activity != null) activity.runOnUiThread(()->{
                slider.setVisibility(View.VISIBLE);
                if(alertDialog1.isShowing())alertDialog1.cancel();
            });
        }
    }

    /**
     * Appends one label/value row to the list. A null, empty or "null" value is shown as "-";
     * other values and the label are trimmed, so the label must not be null. The call order of
     * inflateLayout is the display order, and addLinha adds a separator view after the row.
     */
    public void inflateLayout(String dado, String tag, boolean addLinha) {


        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.activity_item_dados, container1, false);

        TextView textViewDado = rowView.findViewById(R.id.textViewNome2);

        TextView textViewTag = rowView.findViewById(R.id.textViewNome);

        FrameLayout layoutGeralItem = rowView.findViewById(R.id.layoutGeralItem);

        // The layoutGeralItem view from the inflated row is what goes into the list; the row is
        // inflated unattached against container1.
        layoutScroll.addView(layoutGeralItem);


        if (dado == null || dado.equals("") || dado.equals("null")) {
            textViewDado.setText("-");
        } else {
            textViewDado.setText(dado.trim());
        }
        textViewTag.setText(tag.trim());

        if (addLinha) {

            View rowView2 = inflater.inflate(R.layout.linha_separacao, container1, false);
            layoutScroll.addView(rowView2);
        }
    }


    /**
     * Routes the delete to the confirmation dialog for the current key. Most categories share
     * deletNovasCategorias. The activity vibrates even when the key matches no case and no dialog
     * opens.
     */
    public void functionApagar() {

        switch (idLocal) {
            case "dadosEquipamentos":
                deletMeusEquipamentos();
                break;
            case "dadosFiltragem":
            case "dadosAcessorios":
            case "dadosTestes":
            case "dadosNotas":
            case "dadosAlimentacao":
            case "dadosFertilizantes":
            case "dadosDecoracao":
            case "dadosSubstrato":
            case "dadosCondicionadores":
                deletNovasCategorias();
                break;
            case "dadosCorais":
                deletMeusCorais();
                break;
            case "dadosInvertebrados":
                deletMeusInvertebrados();
                break;
            case "dadosPeixes":
                deletMeusPeixes();
                break;
            case "dadosPlantas":
                deletMeusPlantas();
                break;
            case "dadosOutros":
                deletMeusOutros();
                break;
        }

        ((MainActivity) Objects.requireNonNull(getActivity())).Vibrar();
    }


    /**
     * Opens AddCoisasAquario over this screen with the same key and id and empty name, ph,
     * temperatura and litragem values. The transaction goes on the back stack, so back returns
     * here. The flag is cleared 500 ms later from a helper thread, which allows the next tap.
     */
    public void functionEditar() {

        if(!editarClicked) {
            editarClicked = true;

            AddCoisasAquario addCoisasAquario = new AddCoisasAquario();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.frame_container, addCoisasAquario, "addCoisasAquario");

            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.nome), "");
            bundle.putString("idLocal", idLocal);
            bundle.putString("ph", "");
            bundle.putString("temperatura", "");
            bundle.putString("litragem", "");
            bundle.putInt("idCoisasAquario", myIdMeusDados);
            addCoisasAquario.setArguments(bundle);
            ft.addToBackStack("addCoisasAquario");
            ft.commit();
            ((MainActivity) Objects.requireNonNull(getActivity())).Vibrar();

            new Thread(() -> {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editarClicked = false;
            }).start();
        }
    }

    /**
     * Fills the rows from the record temp and the currency array temp2; the field indices differ
     * by category. Every price uses the same four-step fallback: value plus currency, value alone,
     * 0.00 plus currency, 0.00 alone. Example: "2.5" and quantity "4" with currency "EUR" give
     * "2.50 EUR" and "10.00 EUR". A non-numeric price or a quantity such as "4.0" that parseInt
     * rejects gives "0.00 EUR". An empty currency array drops the suffix.
     */
    @SuppressWarnings({"UnnecessaryLocalVariable", "ConstantConditions"})
    public void setLayout(String[] temp, String[] temp2) {

        switch (idLocal) {
            // For these two keys, field 0 is the name, 6 the quantity bought, 1 and 2 the power
            // and running-time values, and 5 the unit price. Field 3 is the purchase date and 4
            // the notes. The total is field 5 times field 6.
            case "dadosEquipamentos":
            case "dadosFiltragem":

                inflateLayout(temp[0], getString(R.string.nome), true);

                textViewHeaderNome.setText(temp[0]);

                inflateLayout(temp[6], getString(R.string.quantidade_comprada), true);

                inflateLayout(temp[1], getString(R.string.potencia), true);

                inflateLayout(temp[2], getString(R.string.tempoFuncionamento), true);

                try {
                    // Locale.ENGLISH fixes "." as the decimal separator whatever the device
                    // locale; a failure of the first attempt, from parsing or a missing currency
                    // element, moves to the next fallback.
                    inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[5])) + " " + temp2[0], getString(R.string.preco_unitario), true);
                } catch (Exception e) {
                    try {
                        inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[5])), getString(R.string.preco_unitario), true);
                    } catch (Exception e2) {

                        try {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")) + " " + temp2[0], getString(R.string.preco_unitario), true);
                        } catch (Exception e3) {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")), getString(R.string.preco_unitario), true);
                        }
                    }
                }

                try {
                    // The quantity is parsed as an integer, so a decimal quantity makes this step
                    // and the next one fail, and the total falls back to 0.00.
                    inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[5]) * Integer.parseInt(temp[6])) + " " + temp2[0], getString(R.string.preco_total), true);
                } catch (Exception e) {
                    try {
                        inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[5]) * Integer.parseInt(temp[6])), getString(R.string.preco_total), true);
                    } catch (Exception e2) {
                        try {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")) + " " + temp2[0], getString(R.string.preco_total), true);
                        } catch (Exception e3) {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")), getString(R.string.preco_total), true);
                        }
                    }
                }
                inflateLayout(temp[3], getString(R.string.data_compra), true);

                inflateLayout(temp[4], getString(R.string.notas_adicionais), false);

                // The stored name is the one the delete confirmation shows for this item.
                nomeOutrosMeuAquario = temp[0];

                break;

            // This case has the same columns but no power or running time.
            case "dadosAlimentacao":


                // Same indices as the case above for name, quantity, price, date and notes; fields
                // 1 and 2 are not shown here.
                inflateLayout(temp[0], getString(R.string.nome), true);

                textViewHeaderNome.setText(temp[0]);

                inflateLayout(temp[6], getString(R.string.quantidade_comprada), true);

                try {
                    inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[5])) + " " + temp2[0], getString(R.string.preco_unitario), true);
                } catch (Exception e) {
                    try {
                        inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[5])), getString(R.string.preco_unitario), true);
                    } catch (Exception e2) {

                        try {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")) + " " + temp2[0], getString(R.string.preco_unitario), true);
                        } catch (Exception e3) {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")), getString(R.string.preco_unitario), true);
                        }
                    }
                }

                try {
                    inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[5]) * Integer.parseInt(temp[6])) + " " + temp2[0], getString(R.string.preco_total), true);
                } catch (Exception e) {
                    try {
                        inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[5]) * Integer.parseInt(temp[6])), getString(R.string.preco_total), true);
                    } catch (Exception e2) {
                        try {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")) + " " + temp2[0], getString(R.string.preco_total), true);
                        } catch (Exception e3) {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")), getString(R.string.preco_total), true);
                        }
                    }
                }

                inflateLayout(temp[3], getString(R.string.data_compra), true);
                inflateLayout(temp[4], getString(R.string.notas_adicionais), false);

                nomeOutrosMeuAquario = temp[0];

                break;

            // Field 2 is the quantity bought and field 1 the current quantity. The total
            // multiplies the unit price in field 5 by field 2, the bought quantity. This is the
            // only case whose header text is trimmed.
            case "dadosCorais":
            case "dadosInvertebrados":
            case "dadosPeixes":
            case "dadosPlantas":
                inflateLayout(temp[0], getString(R.string.nome), true);

                textViewHeaderNome.setText(temp[0].trim());

                inflateLayout(temp[2], getString(R.string.quantidade_comprada), true);

                inflateLayout(temp[1], getString(R.string.quantidade_atual), true);

                try {
                    inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[5])) + " " + temp2[0], getString(R.string.preco_unitario), true);
                } catch (Exception e) {
                    try {
                        inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[5])), getString(R.string.preco_unitario), true);
                    } catch (Exception e2) {

                        try {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")) + " " + temp2[0], getString(R.string.preco_unitario), true);
                        } catch (Exception e3) {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")), getString(R.string.preco_unitario), true);
                        }
                    }
                }


                try {
                    inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[5]) * Integer.parseInt(temp[2])) + " " + temp2[0], getString(R.string.preco_total), true);
                } catch (Exception e) {
                    try {
                        inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[5]) * Integer.parseInt(temp[2])), getString(R.string.preco_total), true);
                    } catch (Exception e2) {
                        try {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")) + " " + temp2[0], getString(R.string.preco_total), true);
                        } catch (Exception e3) {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")), getString(R.string.preco_total), true);
                        }
                    }
                }

                inflateLayout(temp[3], getString(R.string.data_compra), true);

                inflateLayout(temp[4], getString(R.string.notas_adicionais), false);

                nomeOutrosMeuAquario = temp[0];

                break;

            // Only three rows: name, the date from field 3 and the notes from field 4, with no
            // prices.
            case "dadosNotas":


                inflateLayout(temp[0], getString(R.string.nome), true);

                textViewHeaderNome.setText(temp[0]);

                inflateLayout(temp[3], getString(R.string.data), true);

                inflateLayout(temp[4], getString(R.string.notas), false);

                nomeOutrosMeuAquario = temp[0];

                break;

            case "dadosAcessorios":

            case "dadosTestes":

            case "dadosFertilizantes":

            case "dadosDecoracao":

            case "dadosSubstrato":
            case "dadosCondicionadores":


                // Same field layout and price rows as the equipment and filtration cases, without
                // fields 1 and 2.
                inflateLayout(temp[0], getString(R.string.nome), true);

                textViewHeaderNome.setText(temp[0]);

                inflateLayout(temp[6], getString(R.string.quantidade_comprada), true);

                try {
                    inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[5])) + " " + temp2[0], getString(R.string.preco_unitario), true);
                } catch (Exception e) {
                    try {
                        inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[5])), getString(R.string.preco_unitario), true);
                    } catch (Exception e2) {

                        try {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")) + " " + temp2[0], getString(R.string.preco_unitario), true);
                        } catch (Exception e3) {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")), getString(R.string.preco_unitario), true);
                        }
                    }
                }

                try {
                    inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[5]) * Integer.parseInt(temp[6])) + " " + temp2[0], getString(R.string.preco_total), true);
                } catch (Exception e) {
                    try {
                        inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[5]) * Integer.parseInt(temp[6])), getString(R.string.preco_total), true);
                    } catch (Exception e2) {
                        try {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")) + " " + temp2[0], getString(R.string.preco_total), true);
                        } catch (Exception e3) {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")), getString(R.string.preco_total), true);
                        }
                    }
                }

                inflateLayout(temp[3], getString(R.string.data_compra), true);

                inflateLayout(temp[4], getString(R.string.notas_adicionais), false);

                nomeOutrosMeuAquario = temp[0];

                break;
            // This record is shorter: field 1 is the purchase date, 2 the notes, 3 the unit price
            // and 4 the quantity. The total is field 3 times field 4.
            case "dadosOutros":


                inflateLayout(temp[0], getString(R.string.nome), true);

                textViewHeaderNome.setText(temp[0]);

                inflateLayout(temp[4], getString(R.string.quantidade_comprada), true);

                try {
                    inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[3])) + " " + temp2[0], getString(R.string.preco_unitario), true);
                } catch (Exception e) {
                    try {
                        inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[3])), getString(R.string.preco_unitario), true);
                    } catch (Exception e2) {

                        try {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")) + " " + temp2[0], getString(R.string.preco_unitario), true);
                        } catch (Exception e3) {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")), getString(R.string.preco_unitario), true);
                        }
                    }
                }

                try {
                    inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[3]) * Integer.parseInt(temp[4])) + " " + temp2[0], getString(R.string.preco_total), true);
                } catch (Exception e) {
                    try {
                        inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(temp[3]) * Integer.parseInt(temp[4])), getString(R.string.preco_total), true);
                    } catch (Exception e2) {
                        try {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")) + " " + temp2[0], getString(R.string.preco_total), true);
                        } catch (Exception e3) {
                            inflateLayout(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble("0.0")), getString(R.string.preco_total), true);
                        }
                    }
                }

                inflateLayout(temp[1], getString(R.string.data_compra), true);

                inflateLayout(temp[2], getString(R.string.notas_adicionais), false);

                nomeOutrosMeuAquario = temp[0];

                break;

        }

    }

    /**
     * Confirmation dialog for the "dadosPeixes" key, built in code on the shared dialog layout;
     * the other delete methods repeat this flow with their own BaseDados delete and tag.
     * Confirming cancels the dialog, collects the item's image paths and shows a non-cancelable
     * progress dialog. A background thread removes the files, then the UI thread deletes the rows,
     * trims the back stack and opens a fresh list. Cancelling only closes the dialog.
     */
    public void deletMeusPeixes() {

        dialogApagar = new Dialog(getActivity());
        dialogApagar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through the cancel or confirm buttons.
        dialogApagar.setCancelable(false);
        dialogApagar.setContentView(R.layout.costume_alert_dialog);
        //noinspection ConstantConditions
        dialogApagar.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialogApagar.show();

        LinearLayout aLayoutBottao = dialogApagar.findViewById(R.id.layoutBottoes);

        // The retry button of the shared layout is removed; only cancel and confirm remain.
        aLayoutBottao.removeView(dialogApagar.findViewById(R.id.tentarNovamente));


        CardView cardViewGeralTexto = dialogApagar.findViewById(R.id.layoutGeralTexto);
        TextView textViewBTCancelar = dialogApagar.findViewById(R.id.textoButtonCancelar);
        TextView textViewBTConfirmar = dialogApagar.findViewById(R.id.textoButtonConfirmar);

        // The card's default content is replaced by a question line, the bold item name and a
        // small red warning line.
        cardViewGeralTexto.removeAllViews();

        RelativeLayout layoutGeral = new RelativeLayout(getActivity());
        FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutGeral.setLayoutParams(lparams);
        layoutGeral.setGravity(Gravity.CENTER);
        cardViewGeralTexto.addView(layoutGeral);

        LinearLayout linearLayoutMensagem = new LinearLayout(getActivity());
        linearLayoutMensagem.setGravity(Gravity.CENTER);
        linearLayoutMensagem.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutMensagem.setLayoutParams(params);

        layoutGeral.addView(linearLayoutMensagem);

        LinearLayout linearLayoutMensagem2 = new LinearLayout(getActivity());
        linearLayoutMensagem2.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        linearLayoutMensagem2.setLayoutParams(params2);

        linearLayoutMensagem.addView(linearLayoutMensagem2);

        TextView textView = new TextView(getActivity());
        textView.setText(R.string.pretende_apagar);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(null, Typeface.NORMAL);

        linearLayoutMensagem2.addView(textView);

        TextView textView2 = new TextView(getActivity());
        // The name comes from the static field setLayout wrote, so it is the name of the last
        // record any instance displayed.
        textView2.setText(" " + getMyNome() + "?");
        textView2.setTextSize(15);
        textView2.setTextColor(Color.parseColor("#000000"));
        textView2.setGravity(Gravity.CENTER);
        textView2.setTypeface(null, Typeface.BOLD);

        linearLayoutMensagem2.addView(textView2);

        TextView textView4 = new TextView(getActivity());
        textView4.setText(R.string.nao_pode_recuperar_imagens2);
        textView4.setTextSize(9);
        textView4.setTextColor(Color.parseColor("#ff0000"));
        textView4.setTypeface(null, Typeface.NORMAL);
        textView4.setGravity(Gravity.CENTER);


        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(30, 30, 30, 0);
        textView4.setLayoutParams(params1);
        linearLayoutMensagem.addView(textView4);


        textViewBTCancelar.setText(R.string.cancelar2);
        textViewBTConfirmar.setText(R.string.apagar);


        LinearLayout aLayoutCancelar = dialogApagar.findViewById(R.id.cancelar);
        aLayoutCancelar.setOnClickListener(v -> {
            dialogApagar.cancel();
            ((MainActivity) Objects.requireNonNull(getActivity())).Vibrar();
        });

        LinearLayout aLayoutConfirmar = dialogApagar.findViewById(R.id.confirmar);
        aLayoutConfirmar.setOnClickListener(v -> {

            dialogApagar.cancel();
            ((MainActivity) Objects.requireNonNull(getActivity())).Vibrar();

            // Image paths are fetched before the thread starts, using getTipo rather than the tipo
            // field. getTipo also accepts "add" and capitalised keys and returns null for unknown
            // ones.
            String[] temp = baseDados.SaberImagensOutros(getmyId(), getTipo());
            List<String> array = new ArrayList<>();

            Collections.addAll(array, temp);

            alertDialog dialog = new alertDialog();


            AlertDialog.Builder continueDialog = new AlertDialog.Builder(getActivity());
            continueDialog.setCancelable(false);
            // The progress dialog uses a fixed message string instead of a string resource.
            continueDialog.setView(dialog.infoDados(getActivity(), "A apagar dados"));
            continueDialog.setCancelable(false);


            AlertDialog alertDialog11 = continueDialog.create();
            alertDialog11.show();
            alertDialog11.setCancelable(false);

            new Thread(() -> {

                for (int i = 0; i < array.size(); i++) {
                    // Only paths containing "AquaInfo" are treated as device files. The canonical
                    // path is deleted again only if the first delete succeeded. Context.deleteFile
                    // with the bare file name runs only if that second delete also reports
                    // success. An IOException from resolving the canonical path is ignored.
                    if (array.get(i).contains("AquaInfo")) {
                        File dir = new File(array.get(i));
                        if (dir.delete()) {
                            try {

                                if (dir.getCanonicalFile().delete()) {
                                    getActivity().deleteFile(dir.getName());
                                }
                            } catch (
                                    IOException e) {
                            }
                        }

                        try {
                            // Each matching path adds a 500 ms pause, so an item with four device
                            // images spends about two seconds here.
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                getActivity().runOnUiThread(() -> {

                    // Database rows are removed only after all files were attempted, and both
                    // database calls run on the UI thread.
                    baseDados.ApagarPeixesNovo(getmyId());
                    baseDados.apagarImagensOutros(getmyId(), getTipo());

                    alertDialog11.cancel();

                    // popBackStack is asynchronous, so the entry count stays the same during the
                    // loop. The loop pops count minus one entries; with 3 entries it pops twice
                    // and leaves one, and with 1 or 0 it pops nothing.
                    for (int i1 = 2; i1 <= getFragmentManager().getBackStackEntryCount(); i1++) {
                        getFragmentManager().popBackStack();
                    }

                    // A new list fragment is built from ListaCoisasAquario's static aquarium id,
                    // spinner position and key, then added on top and recorded on the back stack.
                    ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                    Bundle bundle = new Bundle();
                    bundle.putInt("idAquario", ListaCoisasAquario.getidAquario());
                    bundle.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                    bundle.putString("idLocal", ListaCoisasAquario.getidLocal());
                    listaCoisasAquario.setArguments(bundle);

                    fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.frame_container, listaCoisasAquario, "Peixes");
                    fragmentTransaction.addToBackStack("Peixes");
                    fragmentTransaction.commit();

                    Toast.makeText(getActivity(), R.string.Eliminado, Toast.LENGTH_SHORT).show();

                });
            }).start();

        });
    }


    /**
     * Same dialog and flow as the "dadosPeixes" delete. The rows are removed with
     * ApagarPlantasMeuAquario and the rebuilt list uses the "PlantasMeuAquario" tag.
     */
    public void deletMeusPlantas() {

        dialogApagar = new Dialog(getActivity());
        dialogApagar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogApagar.setCancelable(false);
        dialogApagar.setContentView(R.layout.costume_alert_dialog);
        //noinspection ConstantConditions
        dialogApagar.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialogApagar.show();

        LinearLayout aLayoutBottao = dialogApagar.findViewById(R.id.layoutBottoes);

        aLayoutBottao.removeView(dialogApagar.findViewById(R.id.tentarNovamente));


        CardView cardViewGeralTexto = dialogApagar.findViewById(R.id.layoutGeralTexto);
        TextView textViewBTCancelar = dialogApagar.findViewById(R.id.textoButtonCancelar);
        TextView textViewBTConfirmar = dialogApagar.findViewById(R.id.textoButtonConfirmar);

        cardViewGeralTexto.removeAllViews();

        RelativeLayout layoutGeral = new RelativeLayout(getActivity());
        FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutGeral.setLayoutParams(lparams);
        layoutGeral.setGravity(Gravity.CENTER);
        cardViewGeralTexto.addView(layoutGeral);

        LinearLayout linearLayoutMensagem = new LinearLayout(getActivity());
        linearLayoutMensagem.setGravity(Gravity.CENTER);
        linearLayoutMensagem.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutMensagem.setLayoutParams(params);

        layoutGeral.addView(linearLayoutMensagem);

        LinearLayout linearLayoutMensagem2 = new LinearLayout(getActivity());
        linearLayoutMensagem2.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        linearLayoutMensagem2.setLayoutParams(params2);

        linearLayoutMensagem.addView(linearLayoutMensagem2);

        TextView textView = new TextView(getActivity());
        textView.setText(R.string.pretende_apagar);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(null, Typeface.NORMAL);

        linearLayoutMensagem2.addView(textView);

        TextView textView2 = new TextView(getActivity());
        textView2.setText(" " + getMyNome() + "?");
        textView2.setTextColor(Color.parseColor("#000000"));
        textView2.setTextSize(15);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTypeface(null, Typeface.BOLD);

        linearLayoutMensagem2.addView(textView2);

        TextView textView4 = new TextView(getActivity());
        textView4.setText(R.string.nao_pode_recuperar_imagens2);
        textView4.setTextSize(9);
        textView4.setTextColor(Color.parseColor("#ff0000"));
        textView4.setTypeface(null, Typeface.NORMAL);
        textView4.setGravity(Gravity.CENTER);


        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(30, 30, 30, 0);
        textView4.setLayoutParams(params1);
        linearLayoutMensagem.addView(textView4);


        textViewBTCancelar.setText(R.string.cancelar2);
        textViewBTConfirmar.setText(R.string.apagar);


        LinearLayout aLayoutCancelar = dialogApagar.findViewById(R.id.cancelar);
        aLayoutCancelar.setOnClickListener(v -> {
            dialogApagar.cancel();
            ((MainActivity) Objects.requireNonNull(getActivity())).Vibrar();
        });

        LinearLayout aLayoutConfirmar = dialogApagar.findViewById(R.id.confirmar);
        aLayoutConfirmar.setOnClickListener(v -> {

            dialogApagar.cancel();
            ((MainActivity) Objects.requireNonNull(getActivity())).Vibrar();

            // Path lookup and progress dialog follow the same steps as in the other delete flows;
            // the paths are copied into a list read by the background thread.
            String[] temp = baseDados.SaberImagensOutros(getmyId(), getTipo());
            List<String> array = new ArrayList<>();

            Collections.addAll(array, temp);

            alertDialog dialog = new alertDialog();


            AlertDialog.Builder continueDialog = new AlertDialog.Builder(getActivity());
            continueDialog.setCancelable(false);
            continueDialog.setView(dialog.infoDados(getActivity(), "A apagar dados"));
            continueDialog.setCancelable(false);


            AlertDialog alertDialog11 = continueDialog.create();
            alertDialog11.show();
            alertDialog11.setCancelable(false);

            new Thread(() -> {

                for (int i = 0; i < array.size(); i++) {
                    // Same conditional file removal and 500 ms pause per "AquaInfo" path as in the
                    // other delete flows.
                    if (array.get(i).contains("AquaInfo")) {
                        File dir = new File(array.get(i));
                        if (dir.delete()) {
                            try {

                                if (dir.getCanonicalFile().delete()) {
                                    getActivity().deleteFile(dir.getName());
                                }
                            } catch (
                                    IOException e) {
                            }
                        }
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                getActivity().runOnUiThread(() -> {
                    // Database deletion comes after the files, then the back stack is trimmed
                    // before the progress dialog closes.
                    baseDados.ApagarPlantasMeuAquario(getmyId());
                    baseDados.apagarImagensOutros(getmyId(), getTipo());

                    for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                        getFragmentManager().popBackStack();
                    }

                    alertDialog11.cancel();

                    ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                    Bundle bundle = new Bundle();
                    bundle.putInt("idAquario", ListaCoisasAquario.getidAquario());
                    bundle.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                    bundle.putString("idLocal", ListaCoisasAquario.getidLocal());
                    listaCoisasAquario.setArguments(bundle);

                    fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.frame_container, listaCoisasAquario, "PlantasMeuAquario");
                    fragmentTransaction.addToBackStack("PlantasMeuAquario");
                    fragmentTransaction.commit();

                    Toast.makeText(getActivity(), R.string.Eliminado, Toast.LENGTH_SHORT).show();

                });
            }).start();

        });
    }



    /**
     * Same dialog and flow. Rows are removed with ApagarInvertebradosMeuAquario, and the rebuilt
     * list is tagged "InvertebradosMeuAquario".
     */
    public void deletMeusInvertebrados() {

        dialogApagar = new Dialog(getActivity());
        dialogApagar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogApagar.setCancelable(false);
        dialogApagar.setContentView(R.layout.costume_alert_dialog);
        //noinspection ConstantConditions
        dialogApagar.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialogApagar.show();

        LinearLayout aLayoutBottao = dialogApagar.findViewById(R.id.layoutBottoes);

        aLayoutBottao.removeView(dialogApagar.findViewById(R.id.tentarNovamente));


        CardView cardViewGeralTexto = dialogApagar.findViewById(R.id.layoutGeralTexto);
        TextView textViewBTCancelar = dialogApagar.findViewById(R.id.textoButtonCancelar);
        TextView textViewBTConfirmar = dialogApagar.findViewById(R.id.textoButtonConfirmar);

        cardViewGeralTexto.removeAllViews();

        RelativeLayout layoutGeral = new RelativeLayout(getActivity());
        FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutGeral.setLayoutParams(lparams);
        layoutGeral.setGravity(Gravity.CENTER);
        cardViewGeralTexto.addView(layoutGeral);

        LinearLayout linearLayoutMensagem = new LinearLayout(getActivity());
        linearLayoutMensagem.setGravity(Gravity.CENTER);
        linearLayoutMensagem.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutMensagem.setLayoutParams(params);

        layoutGeral.addView(linearLayoutMensagem);

        LinearLayout linearLayoutMensagem2 = new LinearLayout(getActivity());
        linearLayoutMensagem2.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        linearLayoutMensagem2.setLayoutParams(params2);

        linearLayoutMensagem.addView(linearLayoutMensagem2);

        TextView textView = new TextView(getActivity());
        textView.setText(R.string.pretende_apagar);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(null, Typeface.NORMAL);

        linearLayoutMensagem2.addView(textView);

        TextView textView2 = new TextView(getActivity());
        textView2.setText(" " + getMyNome() + "?");
        textView2.setTextSize(15);
        textView2.setTextColor(Color.parseColor("#000000"));
        textView2.setGravity(Gravity.CENTER);
        textView2.setTypeface(null, Typeface.BOLD);

        linearLayoutMensagem2.addView(textView2);

        TextView textView4 = new TextView(getActivity());
        textView4.setText(R.string.nao_pode_recuperar_imagens2);
        textView4.setTextSize(9);
        textView4.setTextColor(Color.parseColor("#ff0000"));
        textView4.setTypeface(null, Typeface.NORMAL);
        textView4.setGravity(Gravity.CENTER);


        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(30, 30, 30, 0);
        textView4.setLayoutParams(params1);
        linearLayoutMensagem.addView(textView4);


        textViewBTCancelar.setText(R.string.cancelar2);
        textViewBTConfirmar.setText(R.string.apagar);


        LinearLayout aLayoutCancelar = dialogApagar.findViewById(R.id.cancelar);
        aLayoutCancelar.setOnClickListener(v -> {
            dialogApagar.cancel();
            ((MainActivity) Objects.requireNonNull(getActivity())).Vibrar();
        });

        LinearLayout aLayoutConfirmar = dialogApagar.findViewById(R.id.confirmar);
        aLayoutConfirmar.setOnClickListener(v -> {

            dialogApagar.cancel();
            ((MainActivity) Objects.requireNonNull(getActivity())).Vibrar();

            String[] temp = baseDados.SaberImagensOutros(getmyId(), getTipo());
            List<String> array = new ArrayList<>();

            Collections.addAll(array, temp);

            alertDialog dialog = new alertDialog();


            AlertDialog.Builder continueDialog = new AlertDialog.Builder(getActivity());
            continueDialog.setCancelable(false);
            continueDialog.setView(dialog.infoDados(getActivity(), "A apagar dados"));
            continueDialog.setCancelable(false);


            AlertDialog alertDialog11 = continueDialog.create();
            alertDialog11.show();
            alertDialog11.setCancelable(false);

            new Thread(() -> {

                for (int i = 0; i < array.size(); i++) {
                    // Only "AquaInfo" paths are removed from storage; other entries, such as
                    // "raw/" references, are left to the database call.
                    if (array.get(i).contains("AquaInfo")) {
                        File dir = new File(array.get(i));
                        if (dir.delete()) {
                            try {

                                if (dir.getCanonicalFile().delete()) {
                                    getActivity().deleteFile(dir.getName());
                                }
                            } catch (
                                    IOException e) {
                            }
                        }
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                getActivity().runOnUiThread(() -> {
                    // Both the item row and its image records are deleted, the latter by id and by
                    // the category from getTipo.
                    baseDados.ApagarInvertebradosMeuAquario(getmyId());
                    baseDados.apagarImagensOutros(getmyId(), getTipo());

                    for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                        getFragmentManager().popBackStack();
                    }

                    alertDialog11.cancel();

                    ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                    Bundle bundle = new Bundle();
                    bundle.putInt("idAquario", ListaCoisasAquario.getidAquario());
                    bundle.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                    bundle.putString("idLocal", ListaCoisasAquario.getidLocal());
                    listaCoisasAquario.setArguments(bundle);

                    fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.frame_container, listaCoisasAquario, "InvertebradosMeuAquario");
                    fragmentTransaction.addToBackStack("InvertebradosMeuAquario");
                    fragmentTransaction.commit();

                    Toast.makeText(getActivity(), R.string.Eliminado, Toast.LENGTH_SHORT).show();

                });
            }).start();

        });
    }


    /**
     * Same dialog and flow for the "dadosEquipamentos" key. Rows are removed with
     * ApagarEquipamentosMeuAquario, and the list is tagged "EquipamentosMeuAquario".
     */
    public void deletMeusEquipamentos() {

        dialogApagar = new Dialog(getActivity());
        dialogApagar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogApagar.setCancelable(false);
        dialogApagar.setContentView(R.layout.costume_alert_dialog);
        //noinspection ConstantConditions
        dialogApagar.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialogApagar.show();

        LinearLayout aLayoutBottao = dialogApagar.findViewById(R.id.layoutBottoes);

        aLayoutBottao.removeView(dialogApagar.findViewById(R.id.tentarNovamente));


        CardView cardViewGeralTexto = dialogApagar.findViewById(R.id.layoutGeralTexto);
        TextView textViewBTCancelar = dialogApagar.findViewById(R.id.textoButtonCancelar);
        TextView textViewBTConfirmar = dialogApagar.findViewById(R.id.textoButtonConfirmar);

        cardViewGeralTexto.removeAllViews();

        RelativeLayout layoutGeral = new RelativeLayout(getActivity());
        FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutGeral.setLayoutParams(lparams);
        layoutGeral.setGravity(Gravity.CENTER);
        cardViewGeralTexto.addView(layoutGeral);

        LinearLayout linearLayoutMensagem = new LinearLayout(getActivity());
        linearLayoutMensagem.setGravity(Gravity.CENTER);
        linearLayoutMensagem.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutMensagem.setLayoutParams(params);

        layoutGeral.addView(linearLayoutMensagem);

        LinearLayout linearLayoutMensagem2 = new LinearLayout(getActivity());
        linearLayoutMensagem2.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        linearLayoutMensagem2.setLayoutParams(params2);

        linearLayoutMensagem.addView(linearLayoutMensagem2);

        TextView textView = new TextView(getActivity());
        textView.setText(R.string.pretende_apagar);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(null, Typeface.NORMAL);

        linearLayoutMensagem2.addView(textView);

        TextView textView2 = new TextView(getActivity());
        textView2.setText(" " + getMyNome() + "?");
        textView2.setTextSize(15);
        textView2.setTextColor(Color.parseColor("#000000"));
        textView2.setGravity(Gravity.CENTER);
        textView2.setTypeface(null, Typeface.BOLD);

        linearLayoutMensagem2.addView(textView2);

        TextView textView4 = new TextView(getActivity());
        textView4.setText(R.string.nao_pode_recuperar_imagens2);
        textView4.setTextSize(9);
        textView4.setTextColor(Color.parseColor("#ff0000"));
        textView4.setTypeface(null, Typeface.NORMAL);
        textView4.setGravity(Gravity.CENTER);


        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(30, 30, 30, 0);
        textView4.setLayoutParams(params1);
        linearLayoutMensagem.addView(textView4);


        textViewBTCancelar.setText(R.string.cancelar2);
        textViewBTConfirmar.setText(R.string.apagar);


        LinearLayout aLayoutCancelar = dialogApagar.findViewById(R.id.cancelar);
        aLayoutCancelar.setOnClickListener(v -> {
            dialogApagar.cancel();
            ((MainActivity) Objects.requireNonNull(getActivity())).Vibrar();
        });

        LinearLayout aLayoutConfirmar = dialogApagar.findViewById(R.id.confirmar);
        aLayoutConfirmar.setOnClickListener(v -> {

            dialogApagar.cancel();
            ((MainActivity) Objects.requireNonNull(getActivity())).Vibrar();

            String[] temp = baseDados.SaberImagensOutros(getmyId(), getTipo());
            List<String> array = new ArrayList<>();

            Collections.addAll(array, temp);

            alertDialog dialog = new alertDialog();


            AlertDialog.Builder continueDialog = new AlertDialog.Builder(getActivity());
            continueDialog.setCancelable(false);
            continueDialog.setView(dialog.infoDados(getActivity(), "A apagar dados"));
            continueDialog.setCancelable(false);


            AlertDialog alertDialog11 = continueDialog.create();
            alertDialog11.show();
            alertDialog11.setCancelable(false);

            new Thread(() -> {

                for (int i = 0; i < array.size(); i++) {
                    // Same conditional file removal and per-file pause as in the other delete
                    // flows.
                    if (array.get(i).contains("AquaInfo")) {
                        File dir = new File(array.get(i));
                        if (dir.delete()) {
                            try {

                                if (dir.getCanonicalFile().delete()) {
                                    getActivity().deleteFile(dir.getName());
                                }
                            } catch (
                                    IOException e) {
                            }
                        }
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                getActivity().runOnUiThread(() -> {

                    // Equipment row and image records are deleted on the UI thread once the file
                    // loop ends.
                    baseDados.ApagarEquipamentosMeuAquario(getmyId());
                    baseDados.apagarImagensOutros(getmyId(), getTipo());

                    for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                        getFragmentManager().popBackStack();
                    }

                    alertDialog11.cancel();

                    ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                    Bundle bundle = new Bundle();
                    bundle.putInt("idAquario", ListaCoisasAquario.getidAquario());
                    bundle.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                    bundle.putString("idLocal", ListaCoisasAquario.getidLocal());
                    listaCoisasAquario.setArguments(bundle);

                    fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.frame_container, listaCoisasAquario, "EquipamentosMeuAquario");
                    fragmentTransaction.addToBackStack("EquipamentosMeuAquario");
                    fragmentTransaction.commit();

                    Toast.makeText(getActivity(), R.string.Eliminado, Toast.LENGTH_SHORT).show();

                });
            }).start();

        });
    }


    /**
     * Same dialog and flow for the "dadosCorais" key. Rows are removed with
     * ApagarCoraisMeuAquario, and the list is tagged "CoraisMeuAquario".
     */
    public void deletMeusCorais(){

        dialogApagar = new Dialog(getActivity());
        dialogApagar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogApagar.setCancelable(false);
        dialogApagar.setContentView(R.layout.costume_alert_dialog);
        //noinspection ConstantConditions
        dialogApagar.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialogApagar.show();

        LinearLayout aLayoutBottao = dialogApagar.findViewById(R.id.layoutBottoes);

        aLayoutBottao.removeView(dialogApagar.findViewById(R.id.tentarNovamente));


        CardView cardViewGeralTexto = dialogApagar.findViewById(R.id.layoutGeralTexto);
        TextView textViewBTCancelar = dialogApagar.findViewById(R.id.textoButtonCancelar);
        TextView textViewBTConfirmar = dialogApagar.findViewById(R.id.textoButtonConfirmar);

        cardViewGeralTexto.removeAllViews();

        RelativeLayout layoutGeral = new RelativeLayout(getActivity());
        FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutGeral.setLayoutParams(lparams);
        layoutGeral.setGravity(Gravity.CENTER);
        cardViewGeralTexto.addView(layoutGeral);

        LinearLayout linearLayoutMensagem = new LinearLayout(getActivity());
        linearLayoutMensagem.setGravity(Gravity.CENTER);
        linearLayoutMensagem.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutMensagem.setLayoutParams(params);

        layoutGeral.addView(linearLayoutMensagem);

        LinearLayout linearLayoutMensagem2 = new LinearLayout(getActivity());
        linearLayoutMensagem2.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        linearLayoutMensagem2.setLayoutParams(params2);

        linearLayoutMensagem.addView(linearLayoutMensagem2);

        TextView textView = new TextView(getActivity());
        textView.setText(R.string.pretende_apagar);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(null, Typeface.NORMAL);

        linearLayoutMensagem2.addView(textView);

        TextView textView2 = new TextView(getActivity());
        textView2.setText(" " + getMyNome() + "?");
        textView2.setTextSize(15);
        textView2.setTextColor(Color.parseColor("#000000"));
        textView2.setGravity(Gravity.CENTER);
        textView2.setTypeface(null, Typeface.BOLD);

        linearLayoutMensagem2.addView(textView2);

        TextView textView4 = new TextView(getActivity());
        textView4.setText(R.string.nao_pode_recuperar_imagens2);
        textView4.setTextSize(9);
        textView4.setTextColor(Color.parseColor("#ff0000"));
        textView4.setTypeface(null, Typeface.NORMAL);
        textView4.setGravity(Gravity.CENTER);


        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(30, 30, 30, 0);
        textView4.setLayoutParams(params1);
        linearLayoutMensagem.addView(textView4);


        textViewBTCancelar.setText(R.string.cancelar2);
        textViewBTConfirmar.setText(R.string.apagar);


        LinearLayout aLayoutCancelar = dialogApagar.findViewById(R.id.cancelar);
        aLayoutCancelar.setOnClickListener(v -> {
            dialogApagar.cancel();
            ((MainActivity) Objects.requireNonNull(getActivity())).Vibrar();
        });

        LinearLayout aLayoutConfirmar = dialogApagar.findViewById(R.id.confirmar);
        aLayoutConfirmar.setOnClickListener(v -> {

            dialogApagar.cancel();
            ((MainActivity) Objects.requireNonNull(getActivity())).Vibrar();

            String[] temp = baseDados.SaberImagensOutros(getmyId(), getTipo());
            List<String> array = new ArrayList<>();

            Collections.addAll(array, temp);

            alertDialog dialog = new alertDialog();


            AlertDialog.Builder continueDialog = new AlertDialog.Builder(getActivity());
            continueDialog.setCancelable(false);
            continueDialog.setView(dialog.infoDados(getActivity(), "A apagar dados"));
            continueDialog.setCancelable(false);


            AlertDialog alertDialog11 = continueDialog.create();
            alertDialog11.show();
            alertDialog11.setCancelable(false);

            new Thread(() -> {

                for (int i = 0; i < array.size(); i++) {
                    // Same conditional file removal and per-file pause as in the other delete
                    // flows.
                    if (array.get(i).contains("AquaInfo")) {
                        File dir = new File(array.get(i));
                        if (dir.delete()) {
                            try {

                                if (dir.getCanonicalFile().delete()) {
                                    getActivity().deleteFile(dir.getName());
                                }
                            } catch (
                                    IOException e) {
                            }
                        }
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                getActivity().runOnUiThread(() -> {

                    // Coral row and image records are deleted, then the stack is trimmed and the
                    // progress dialog closed.
                    baseDados.ApagarCoraisMeuAquario(getmyId());
                    baseDados.apagarImagensOutros(getmyId(), getTipo());

                    for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                        getFragmentManager().popBackStack();
                    }

                    alertDialog11.cancel();

                    ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                    Bundle bundle = new Bundle();
                    bundle.putInt("idAquario", ListaCoisasAquario.getidAquario());
                    bundle.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                    bundle.putString("idLocal", ListaCoisasAquario.getidLocal());
                    listaCoisasAquario.setArguments(bundle);

                    fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.frame_container, listaCoisasAquario, "CoraisMeuAquario");
                    fragmentTransaction.addToBackStack("CoraisMeuAquario");
                    fragmentTransaction.commit();

                    Toast.makeText(getActivity(), R.string.Eliminado, Toast.LENGTH_SHORT).show();

                });
            }).start();

        });
    }


    /**
     * Same dialog and flow for the "dadosOutros" key. Rows are removed with
     * ApagarOutrosMeuAquario, and the list is tagged "OutrosMeuAquario".
     */
    public void deletMeusOutros(){

        dialogApagar = new Dialog(getActivity());
        dialogApagar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogApagar.setCancelable(false);
        dialogApagar.setContentView(R.layout.costume_alert_dialog);
        //noinspection ConstantConditions
        dialogApagar.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialogApagar.show();

        LinearLayout aLayoutBottao = dialogApagar.findViewById(R.id.layoutBottoes);

        aLayoutBottao.removeView(dialogApagar.findViewById(R.id.tentarNovamente));


        CardView cardViewGeralTexto = dialogApagar.findViewById(R.id.layoutGeralTexto);
        TextView textViewBTCancelar = dialogApagar.findViewById(R.id.textoButtonCancelar);
        TextView textViewBTConfirmar = dialogApagar.findViewById(R.id.textoButtonConfirmar);

        cardViewGeralTexto.removeAllViews();

        RelativeLayout layoutGeral = new RelativeLayout(getActivity());
        FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutGeral.setLayoutParams(lparams);
        layoutGeral.setGravity(Gravity.CENTER);
        cardViewGeralTexto.addView(layoutGeral);

        LinearLayout linearLayoutMensagem = new LinearLayout(getActivity());
        linearLayoutMensagem.setGravity(Gravity.CENTER);
        linearLayoutMensagem.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutMensagem.setLayoutParams(params);

        layoutGeral.addView(linearLayoutMensagem);

        LinearLayout linearLayoutMensagem2 = new LinearLayout(getActivity());
        linearLayoutMensagem2.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        linearLayoutMensagem2.setLayoutParams(params2);

        linearLayoutMensagem.addView(linearLayoutMensagem2);

        TextView textView = new TextView(getActivity());
        textView.setText(R.string.pretende_apagar);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(null, Typeface.NORMAL);

        linearLayoutMensagem2.addView(textView);

        TextView textView2 = new TextView(getActivity());
        textView2.setText(" " + getMyNome() + "?");
        textView2.setTextSize(15);
        textView2.setTextColor(Color.parseColor("#000000"));
        textView2.setGravity(Gravity.CENTER);
        textView2.setTypeface(null, Typeface.BOLD);

        linearLayoutMensagem2.addView(textView2);

        TextView textView4 = new TextView(getActivity());
        textView4.setText(R.string.nao_pode_recuperar_imagens2);
        textView4.setTextSize(9);
        textView4.setTextColor(Color.parseColor("#ff0000"));
        textView4.setTypeface(null, Typeface.NORMAL);
        textView4.setGravity(Gravity.CENTER);


        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(30, 30, 30, 0);
        textView4.setLayoutParams(params1);
        linearLayoutMensagem.addView(textView4);


        textViewBTCancelar.setText(R.string.cancelar2);
        textViewBTConfirmar.setText(R.string.apagar);


        LinearLayout aLayoutCancelar = dialogApagar.findViewById(R.id.cancelar);
        aLayoutCancelar.setOnClickListener(v -> {
            dialogApagar.cancel();
            ((MainActivity) Objects.requireNonNull(getActivity())).Vibrar();
        });

        LinearLayout aLayoutConfirmar = dialogApagar.findViewById(R.id.confirmar);
        aLayoutConfirmar.setOnClickListener(v -> {

            dialogApagar.cancel();
            ((MainActivity) Objects.requireNonNull(getActivity())).Vibrar();

            String[] temp = baseDados.SaberImagensOutros(getmyId(), getTipo());
            List<String> array = new ArrayList<>();

            Collections.addAll(array, temp);

            alertDialog dialog = new alertDialog();


            AlertDialog.Builder continueDialog = new AlertDialog.Builder(getActivity());
            continueDialog.setCancelable(false);
            continueDialog.setView(dialog.infoDados(getActivity(), "A apagar dados"));
            continueDialog.setCancelable(false);


            AlertDialog alertDialog11 = continueDialog.create();
            alertDialog11.show();
            alertDialog11.setCancelable(false);

            new Thread(() -> {

                for (int i = 0; i < array.size(); i++) {
                    // Same conditional file removal and per-file pause as in the other delete
                    // flows.
                    if (array.get(i).contains("AquaInfo")) {
                        File dir = new File(array.get(i));
                        if (dir.delete()) {
                            try {

                                if (dir.getCanonicalFile().delete()) {
                                    getActivity().deleteFile(dir.getName());
                                }
                            } catch (
                                    IOException e) {
                            }
                        }
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                getActivity().runOnUiThread(() -> {

                    // Row and image records for this item are deleted once the file loop ends.
                    baseDados.ApagarOutrosMeuAquario(getmyId());
                    baseDados.apagarImagensOutros(getmyId(), getTipo());

                    for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                        getFragmentManager().popBackStack();
                    }

                    alertDialog11.cancel();

                    ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                    Bundle bundle = new Bundle();
                    bundle.putInt("idAquario", ListaCoisasAquario.getidAquario());
                    bundle.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                    bundle.putString("idLocal", ListaCoisasAquario.getidLocal());
                    listaCoisasAquario.setArguments(bundle);

                    fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.frame_container, listaCoisasAquario, "OutrosMeuAquario");
                    fragmentTransaction.addToBackStack("OutrosMeuAquario");
                    fragmentTransaction.commit();

                    Toast.makeText(getActivity(), R.string.Eliminado, Toast.LENGTH_SHORT).show();

                });
            }).start();

        });
    }

    /**
     * Shared delete for every key that functionApagar sends here: filtration, accessories, tests,
     * notes, feeding, fertilisers, decoration, substrate and conditioners. It removes the row with
     * ApagarNovasCategoriasAquario, and the rebuilt list is tagged "NovasCategorias".
     */
    public void deletNovasCategorias(){

        dialogApagar = new Dialog(getActivity());
        dialogApagar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogApagar.setCancelable(false);
        dialogApagar.setContentView(R.layout.costume_alert_dialog);
        //noinspection ConstantConditions
        dialogApagar.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialogApagar.show();

        LinearLayout aLayoutBottao = dialogApagar.findViewById(R.id.layoutBottoes);

        aLayoutBottao.removeView(dialogApagar.findViewById(R.id.tentarNovamente));


        CardView cardViewGeralTexto = dialogApagar.findViewById(R.id.layoutGeralTexto);
        TextView textViewBTCancelar = dialogApagar.findViewById(R.id.textoButtonCancelar);
        TextView textViewBTConfirmar = dialogApagar.findViewById(R.id.textoButtonConfirmar);

        cardViewGeralTexto.removeAllViews();

        RelativeLayout layoutGeral = new RelativeLayout(getActivity());
        FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutGeral.setLayoutParams(lparams);
        layoutGeral.setGravity(Gravity.CENTER);
        cardViewGeralTexto.addView(layoutGeral);

        LinearLayout linearLayoutMensagem = new LinearLayout(getActivity());
        linearLayoutMensagem.setGravity(Gravity.CENTER);
        linearLayoutMensagem.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutMensagem.setLayoutParams(params);

        layoutGeral.addView(linearLayoutMensagem);

        LinearLayout linearLayoutMensagem2 = new LinearLayout(getActivity());
        linearLayoutMensagem2.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        linearLayoutMensagem2.setLayoutParams(params2);

        linearLayoutMensagem.addView(linearLayoutMensagem2);

        TextView textView = new TextView(getActivity());
        textView.setText(R.string.pretende_apagar);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(null, Typeface.NORMAL);

        linearLayoutMensagem2.addView(textView);

        TextView textView2 = new TextView(getActivity());
        textView2.setText(" " + getMyNome() + "?");
        textView2.setTextSize(15);
        textView2.setTextColor(Color.parseColor("#000000"));
        textView2.setGravity(Gravity.CENTER);
        textView2.setTypeface(null, Typeface.BOLD);

        linearLayoutMensagem2.addView(textView2);

        TextView textView4 = new TextView(getActivity());
        textView4.setText(R.string.nao_pode_recuperar_imagens2);
        textView4.setTextSize(9);
        textView4.setTextColor(Color.parseColor("#ff0000"));
        textView4.setTypeface(null, Typeface.NORMAL);
        textView4.setGravity(Gravity.CENTER);


        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(30, 30, 30, 0);
        textView4.setLayoutParams(params1);
        linearLayoutMensagem.addView(textView4);


        textViewBTCancelar.setText(R.string.cancelar2);
        textViewBTConfirmar.setText(R.string.apagar);


        LinearLayout aLayoutCancelar = dialogApagar.findViewById(R.id.cancelar);
        aLayoutCancelar.setOnClickListener(v -> {
            dialogApagar.cancel();
            ((MainActivity) Objects.requireNonNull(getActivity())).Vibrar();
        });

        LinearLayout aLayoutConfirmar = dialogApagar.findViewById(R.id.confirmar);
        aLayoutConfirmar.setOnClickListener(v -> {

            dialogApagar.cancel();
            ((MainActivity) Objects.requireNonNull(getActivity())).Vibrar();

            // getTipo tells these categories apart, so only the images of this item's own category
            // are looked up and later deleted.
            String[] temp = baseDados.SaberImagensOutros(getmyId(), getTipo());
            List<String> array = new ArrayList<>();

            Collections.addAll(array, temp);

            alertDialog dialog = new alertDialog();


            AlertDialog.Builder continueDialog = new AlertDialog.Builder(getActivity());
            continueDialog.setCancelable(false);
            continueDialog.setView(dialog.infoDados(getActivity(), "A apagar dados"));
            continueDialog.setCancelable(false);


            AlertDialog alertDialog11 = continueDialog.create();
            alertDialog11.show();
            alertDialog11.setCancelable(false);

            new Thread(() -> {

                for (int i = 0; i < array.size(); i++) {
                    // Same conditional file removal and per-file pause as in the other delete
                    // flows.
                    if (array.get(i).contains("AquaInfo")) {
                        File dir = new File(array.get(i));
                        if (dir.delete()) {
                            try {

                                if (dir.getCanonicalFile().delete()) {
                                    getActivity().deleteFile(dir.getName());
                                }
                            } catch (
                                    IOException e) {
                            }
                        }
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                getActivity().runOnUiThread(() -> {

                    // One delete call covers all these categories by id; the image records are
                    // removed with the category string from getTipo.
                    baseDados.ApagarNovasCategoriasAquario(getmyId());
                    baseDados.apagarImagensOutros(getmyId(), getTipo());

                    for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                        getFragmentManager().popBackStack();
                    }

                    alertDialog11.cancel();

                    ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                    Bundle bundle = new Bundle();
                    bundle.putInt("idAquario", ListaCoisasAquario.getidAquario());
                    bundle.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                    bundle.putString("idLocal", ListaCoisasAquario.getidLocal());
                    listaCoisasAquario.setArguments(bundle);

                    fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.frame_container, listaCoisasAquario, "NovasCategorias");
                    fragmentTransaction.addToBackStack("NovasCategorias");
                    fragmentTransaction.commit();

                    Toast.makeText(getActivity(), R.string.Eliminado, Toast.LENGTH_SHORT).show();

                });
            }).start();

        });
    }

    /**
     * Maps the current key to the image category string. Both "dados" and "add" forms and some
     * capitalised variants give the same result, for example "addCorais", "DadosCorais" and
     * "dadosCorais" all give "corais". Any other key returns null. The delete flows use it instead
     * of tipo, which onCreateView sets only for the "dados" keys.
     */
    public String getTipo(){
        switch (idLocal) {
            case "dadosEquipamentos":
            case "addEquipamentos":
                return "equipamentos";
            case "addFiltragem":
            case "dadosFiltragem":
                return "filtragem";
            case "addAlimentacao":
            case "dadosAlimentacao":
                return "alimentacao";
            case "addCondicionadores":
            case "dadosCondicionadores":
                return "condicionadores";
            case "addFertilizantes":
            case "dadosFertilizantes":
                return "fertilizantes";
            case "DadosCorais":
            case "addCorais":
            case "dadosCorais":
                return "corais";
            case "DadosPeixesDoce":
            case "addPeixes":
            case "DadosPeixes":
            case "dadosPeixes":
            case "DadosPeixesSalgada":
                return "peixes";
            case "dadosInvertebrados":
            case "addInvertebrados":
            case "DadosInvertsSalgada":
            case "DadosInverts":
                return "invertebrados";
            case "DadosPlantas":
            case "addPlantas":
            case "dadosPlantas":
                return "plantas";
            case "dadosAcessorios":
            case "addAcessorios":
                return "acessorios";
            case "dadosTestes":
            case "addTestes":
                return "testes";
            case "dadosNotas":
            case "addNotas":
                return "notas";
            case "dadosDecoracao":
            case "addDecoracao":
                return "decoracao";
            case "dadosSubstrato":
            case "addSubstrato":
                return "substrato";
            case "dadosOutros":
            case "addOutros":
                return "outros";
        }
        return null;
    }



    /**
     * Only delegates to the platform; no fields or dialogs are touched here.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
    }


}
