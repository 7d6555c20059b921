/*
 * Shows the saved favorites as one scrolling list in six sections, each with a header, and lets
 * the user open an entry or unmark it. onCreateView resets all state and reads each section's
 * records from BaseDados, trying the default locale first and then "en". If any records exist, it
 * hides the empty-state view and calls setPeixesDoce. Each section method runs a worker thread
 * that inflates one item per pass, posts it to the UI thread and loads its image, then starts the
 * next section. Sections fill in this order: freshwater fish, freshwater invertebrates, plants,
 * saltwater fish, saltwater invertebrates, corals. Unmarking goes through removeViewFromLayout and
 * removeStickyHeader.
 */
package com.solnovan;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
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
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/**
 * Uses the framework android.app.Fragment. Every piece of list state lives in instance fields that
 * onCreateView resets, so a recreated view starts each section again from its first record.
 */
public class Favoritos extends Fragment {

    /**
     * Database helper created in onCreateView. It supplies the favorite records, the stored images
     * and the favorite update used when an item is unmarked.
     */
    BaseDados baseDados;
    /**
     * Filled from the default display in onCreateView; only its widthPixels is read afterwards, to
     * size every image.
     */
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * One vertical container per section that holds only the section's sticky header. It sits in
     * Lista directly before the section's spacer and items, and is collapsed to zero height when
     * the section becomes empty.
     */
    LinearLayout LayoutPeixesDoce, LayoutPeixesSalgada, LayoutPlantas, LayoutCorais, LayoutInvertebradosDoce, LayoutInvertebradosSalgada;
    /**
     * widthPixels is the screen width used for all image sizes. Each index field is the array
     * offset of the record that section's next UI runnable will show. It steps by 6 because every
     * favorite takes six consecutive strings, and only the posted runnables advance it, except the
     * coral index, which its worker also advances when it ends.
     */
    int widthPixels = 0, widthPixelsImagem = 0, indexPeixesDoce = 0, indexPlantas = 0, indexInvertsDoce = 0, indexPeixesSalgada = 0, indexCorais = 0, indexInvertsSalgada = 0;
    /**
     * Offset of the next record whose image each section's worker loads. Only the worker advances
     * it, by 6 per pass, independently of the display offsets above.
     */
    int threadIndexImagensPeixesDoce = 0, threadIndexImagensPeixesSalgada = 0, threadIndexImagensPlantas = 0, threadIndexImagensCorais = 0, threadIndexImagensInvertsDoce = 0, threadIndexImagensInvertsSalgada = 0;

    /**
     * Builds the header view that each section container receives when the first record of that
     * section is shown.
     */
    AddStickyHeader stickyHeaderFavoritos = new AddStickyHeader();

    /**
     * Vertical list that receives headers, spacers, items and the final gap, in the order in which
     * the sections run.
     */
    LinearLayout Lista;

    /**
     * dpValue is 20dp converted to pixels and rounded; for example, density 2.0 gives 40. It sets
     * item margins, spacer margins and the height of the gap at the end of the list.
     */
    float density, dpValue;

    /**
     * Current worker of each section. A worker keeps looping only while its field still refers to
     * itself. Clearing or replacing the field therefore stops the old worker, and its pending UI
     * runnables return without touching the list.
     */
    Thread myThreadPeixesDoce, myThreadInvertsDoce, myThreadPlantas, myThreadPeixesSalgada, myThreadInvertsSalgada, myThreadCorais;
    /**
     * temFavoritos is true once at least one section has records. Each thread flag keeps its
     * section's worker looping and is cleared when the section finishes or fails, so the handover
     * to the next section happens once.
     */
    boolean temFavoritos = false, threadPeixesDoce = true, threadPlantas = true, threadInvertsDoce = true, threadPeixesSalgada = true, threadCorais = true, threadInvertsSalgada = true;
    /**
     * Parent passed to inflate so that item layouts get proper layout parameters; the items are
     * never attached to it.
     */
    ViewGroup container1;
    /**
     * Flat record arrays, one per section, with six strings per favorite. Offset 0 is the common
     * name, 2 the raw resource name of the bundled image, 3 the numeric record id and 4 the
     * scientific name. For example, two favorites give a length of 12 with records at offsets 0
     * and 6.
     */
    String[] PeixesDoce = null, Plantas = null, InvertsSalgada = null, Corais = null, PeixesSalgada = null, InvertsDoce = null;
    /**
     * Shared parameters whose height is set to 0 in onCreateView. Applying them collapses a
     * removed item or an emptied section header while the view stays in Lista.
     */
    LinearLayout.LayoutParams layoutParamsStyckyHeaders = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    ScrollView Scroll;
    /**
     * semFavoritos is the empty-state view. It is removed from mainLayout when there are
     * favorites, and removeStickyHeader adds it back when every section is empty.
     */
    RelativeLayout mainLayout, semFavoritos;

    /**
     * Returns the largest power of two for which half of each dimension, divided by it, still
     * exceeds the requested size; it returns 1 when the image already fits. Example: a 4000x3000
     * image with a request of 1070x800 has halves of 2000x1500. At 1 both halves exceed the
     * request, so the value becomes 2. At 2 neither 1000 nor 750 exceeds its target, so 2 is
     * returned and the image decodes at 2000x1500.
     */
    public static int calculateInSampleSize(

            BitmapFactory.Options options, int reqWidth, int reqHeight) {
// Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Entered when either side is too large, but the loop still requires both halved sides to
        // exceed their targets. A wide but short image therefore stays at 1.
        if (height > reqHeight || width > reqWidth) {

// Calculate ratios of height and width to requested height and width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

// Calculate the largest inSampleSize value that is a power of 2 and keeps both
// height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Builds the view, resets every section's state, loads all favorites and, when any exist,
     * starts the chained section loading. The list keeps filling on worker threads after this
     * method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.activity_favoritos, container, false);

        // Kept so that the section workers can inflate item rows later, outside this call.
        container1 = container;

        // The six section containers are created in code for each new view. Each receives only its
        // section header, when that section's first record is shown.
        LayoutPeixesDoce = new LinearLayout(getActivity());
        LayoutPeixesSalgada = new LinearLayout(getActivity());
        LayoutPlantas = new LinearLayout(getActivity());
        LayoutCorais = new LinearLayout(getActivity());
        LayoutInvertebradosDoce = new LinearLayout(getActivity());
        LayoutInvertebradosSalgada = new LinearLayout(getActivity());
        LayoutPeixesDoce.setOrientation(LinearLayout.VERTICAL);
        LayoutPeixesSalgada.setOrientation(LinearLayout.VERTICAL);
        LayoutPlantas.setOrientation(LinearLayout.VERTICAL);
        LayoutCorais.setOrientation(LinearLayout.VERTICAL);
        LayoutInvertebradosDoce.setOrientation(LinearLayout.VERTICAL);
        LayoutInvertebradosSalgada.setOrientation(LinearLayout.VERTICAL);

        // Taps on this layout are counted. The one-element array lets the lambda keep a mutable
        // count, which starts again at 0 each time the view is created.
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout1);
        int[] tap = {0};
        relativeLayout.setOnClickListener(v -> exportTap(tap, rootView));
        Lista = (LinearLayout) rootView.findViewById(R.id.layoutDadosPeixesFavoritos);
        Scroll = (ScrollView) rootView.findViewById(R.id.scrollViewDadosFavoritos);
        semFavoritos = (RelativeLayout) rootView.findViewById(R.id.layoutSemFavoritos);

        mainLayout = (RelativeLayout) rootView.findViewById(R.id.mainLayout);

        // Medidas da janela
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        baseDados = new BaseDados(getActivity());
        // Both fields take the full screen width in pixels; only widthPixels drives the image
        // sizes below.
        widthPixelsImagem = metrics.widthPixels;
        widthPixels = metrics.widthPixels;

        // Zero height on the shared params is what lets collapsed items and headers take no space
        // in the list.
        layoutParamsStyckyHeaders.height = 0;

        density = getActivity().getResources().getDisplayMetrics().density;
        dpValue = Math.round(20 * density);

        //------------------------------- Threads stop -----------------------------------//

        try {

            // Counters, flags and arrays are reset before reading the database, so every section
            // starts from offset 0 and its worker loop condition holds.
            indexPeixesDoce = 0;
            indexPlantas = 0;
            indexInvertsDoce = 0;
            indexPeixesSalgada = 0;
            indexCorais = 0;
            indexInvertsSalgada = 0;
            threadIndexImagensPeixesDoce = 0;
            threadIndexImagensPeixesSalgada = 0;
            threadIndexImagensPlantas = 0;
            threadIndexImagensCorais = 0;
            threadIndexImagensInvertsDoce = 0;
            threadIndexImagensInvertsSalgada = 0;
            temFavoritos = false;

            // Flags start true so that each worker's loop condition is met until its section is
            // done.
            threadPeixesDoce = true;
            threadPlantas = true;
            threadInvertsDoce = true;
            threadPeixesSalgada = true;
            threadCorais = true;
            threadInvertsSalgada = true;

            PeixesDoce = null;
            Plantas = null;
            InvertsSalgada = null;
            Corais = null;
            PeixesSalgada = null;
            InvertsDoce = null;

            // On a first creation the thread fields are still null, so the first interrupt throws
            // a NullPointerException, which the empty catch absorbs along with the remaining
            // calls. Otherwise each running worker is woken from its sleep.
            myThreadPeixesDoce.interrupt();
            myThreadInvertsDoce.interrupt();
            myThreadPlantas.interrupt();
            myThreadPeixesSalgada.interrupt();
            myThreadInvertsSalgada.interrupt();
            myThreadCorais.interrupt();

        } catch (Exception ignored) {
        }
        // Section threads from an earlier view compare these fields with themselves and end.
        myThreadPeixesDoce = myThreadInvertsDoce = myThreadPlantas = myThreadPeixesSalgada = myThreadInvertsSalgada = myThreadCorais = null;

        //-------------------------------------------- Listas peixes --------------------------------------------//

        PeixesDoce = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Peixes Doce");
        // Each section reads records for the lower-cased default locale string, such as "pt_pt",
        // and falls back to "en" when that returns null or an empty array.
        if (PeixesDoce == null || PeixesDoce.length == 0) {
            PeixesDoce = baseDados.getAllFavoritos("en", "Peixes Doce");
        }

        Plantas = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Plantas");
        if (Plantas == null || Plantas.length == 0) {
            Plantas = baseDados.getAllFavoritos("en", "Plantas");
        }

        InvertsDoce = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Invertebrados Doce");
        if (InvertsDoce == null || InvertsDoce.length == 0) {
            InvertsDoce = baseDados.getAllFavoritos("en", "Invertebrados Doce");
        }

        Corais = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Corais");
        if (Corais == null || Corais.length == 0) {
            Corais = baseDados.getAllFavoritos("en", "Corais");
        }

        PeixesSalgada = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Peixes Salgada");
        if (PeixesSalgada == null || PeixesSalgada.length == 0) {
            PeixesSalgada = baseDados.getAllFavoritos("en", "Peixes Salgada");
        }

        InvertsSalgada = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Invertebrados Salgada");
        if (InvertsSalgada == null || InvertsSalgada.length == 0) {
            InvertsSalgada = baseDados.getAllFavoritos("en", "Invertebrados Salgada");
        }

        // One non-empty section is enough to start the chain; the chain itself skips the empty
        // sections.
        if (PeixesDoce != null && PeixesDoce.length > 0) {
            temFavoritos = true;
        } else if (InvertsDoce != null && InvertsDoce.length > 0) {
            temFavoritos = true;
        } else if (Plantas != null && Plantas.length > 0) {
            temFavoritos = true;
        } else if (PeixesSalgada != null && PeixesSalgada.length > 0) {
            temFavoritos = true;
        } else if (Corais != null && Corais.length > 0) {
            temFavoritos = true;
        } else if (InvertsSalgada != null && InvertsSalgada.length > 0) {
            temFavoritos = true;
        }

        if (temFavoritos) {

            // The empty-state view is taken out before loading begins; removeStickyHeader puts it
            // back when the last favorite is unmarked.
            mainLayout.removeView(semFavoritos);

            // Starts the first section only. Each section starts the next one, so this single call
            // fills all six.
            setPeixesDoce();
        }

        return rootView;
    }

    /**
     * Shows the current tap count, then increments it. On the tap where the count is 5, which is
     * the sixth tap, MainActivity.exportDB runs before the toast. Later taps only show higher
     * counts, because the count is not reset while this view exists.
     */
    private void exportTap(int tap[], View rootView) {

        if (tap[0] == 5) {
            ((MainActivity) getActivity()).exportDB();
        }

        Toast.makeText(getActivity(), "" + tap[0], Toast.LENGTH_SHORT).show();
        tap[0]++;
    }

    /**
     * Handles a tap on an item's check mark. The item frame keeps its place in Lista but is
     * collapsed to zero height and emptied. The record whose id was set on the frame is then
     * passed to editarFavoritos with "0" and "", the device vibrates, and the section is checked.
     * removeStickyHeader runs after the update, so its queries see the changed data.
     */
    public void removeViewFromLayout(FrameLayout layoutToRemove, String letra) {

        layoutToRemove.setLayoutParams(layoutParamsStyckyHeaders);
        layoutToRemove.removeAllViews();
        baseDados.editarFavoritos(layoutToRemove.getId(), "0", "");
        ((MainActivity) getActivity()).Vibrar();

        removeStickyHeader(letra);
    }

    /**
     * Re-queries the section named by letra: a is freshwater fish, b freshwater invertebrates, c
     * plants, d saltwater fish, e corals and f saltwater invertebrates. If that section has no
     * records in either locale, it collapses the section header and removes the view right after
     * it. It then restores the empty-state view when every section is empty. Any exception,
     * including one from a null query result, ends the method silently.
     */
    public void removeStickyHeader(String letra) {

        try {

            // An unknown letter matches no case and goes straight to the check on all sections.
            switch (letra) {
                case "a":

                    String[] VerificaListaPeixesDoce = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Peixes Doce");
                    if (VerificaListaPeixesDoce.length == 0) {
                        VerificaListaPeixesDoce = baseDados.getAllFavoritos("en", "Peixes Doce");
                    }

                    // Only a section that is now empty is changed; unmarking one of several
                    // records leaves its header in place.
                    if (VerificaListaPeixesDoce.length == 0) {
                        LayoutPeixesDoce.setLayoutParams(layoutParamsStyckyHeaders);

                        // The child after the header container is the spacer RelativeLayout that
                        // was added together with the section's first record.
                        Lista.removeViewAt(Lista.indexOfChild(LayoutPeixesDoce) + 1);
                    }
                    break;

                case "b":

                    String[] VerificaListaInvertDoce = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Invertebrados Doce");
                    if (VerificaListaInvertDoce.length == 0) {
                        VerificaListaInvertDoce = baseDados.getAllFavoritos("en", "Invertebrados Doce");
                    }

                    if (VerificaListaInvertDoce.length == 0) {
                        LayoutInvertebradosDoce.setLayoutParams(layoutParamsStyckyHeaders);

                        // As for letter a, the view after the container is the section's spacer.
                        Lista.removeViewAt(Lista.indexOfChild(LayoutInvertebradosDoce) + 1);
                    }
                    break;

                case "c":

                    String[] VerificaListaPlantas = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Plantas");
                    if (VerificaListaPlantas.length == 0) {
                        VerificaListaPlantas = baseDados.getAllFavoritos("en", "Plantas");
                    }

                    if (VerificaListaPlantas.length == 0) {
                        LayoutPlantas.setLayoutParams(layoutParamsStyckyHeaders);

                        // The plants spacer follows its header container in Lista.
                        Lista.removeViewAt(Lista.indexOfChild(LayoutPlantas) + 1);
                    }
                    break;

                case "d":

                    String[] VerificaListaPeixesSalgada = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Peixes Salgada");
                    if (VerificaListaPeixesSalgada.length == 0) {
                        VerificaListaPeixesSalgada = baseDados.getAllFavoritos("en", "Peixes Salgada");
                    }

                    if (VerificaListaPeixesSalgada.length == 0) {
                        LayoutPeixesSalgada.setLayoutParams(layoutParamsStyckyHeaders);

                        // The saltwater fish spacer is removed together with the collapsed header.
                        Lista.removeViewAt(Lista.indexOfChild(LayoutPeixesSalgada) + 1);
                    }
                    break;

                case "e":

                    String[] VerificaListaCorais = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Corais");
                    if (VerificaListaCorais.length == 0) {
                        VerificaListaCorais = baseDados.getAllFavoritos("en", "Corais");
                    }

                    if (VerificaListaCorais.length == 0) {
                        LayoutCorais.setLayoutParams(layoutParamsStyckyHeaders);

                        // Corals use letter e; the spacer after their container is removed.
                        Lista.removeViewAt(Lista.indexOfChild(LayoutCorais) + 1);
                    }
                    break;

                case "f":

                    String[] VerificaListaInvertSalgada = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Invertebrados Salgada");
                    if (VerificaListaInvertSalgada.length == 0) {
                        VerificaListaInvertSalgada = baseDados.getAllFavoritos("en", "Invertebrados Salgada");
                    }

                    if (VerificaListaInvertSalgada.length == 0) {
                        LayoutInvertebradosSalgada.setLayoutParams(layoutParamsStyckyHeaders);

                        // The saltwater invertebrates use letter f, although this section is
                        // filled before the corals.
                        Lista.removeViewAt(Lista.indexOfChild(LayoutInvertebradosSalgada) + 1);
                    }
                    break;
            }

            // This final check queries the default locale, then "en" for any list that is empty.
            String[] aux = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Peixes Doce");
            String[] aux2 = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Invertebrados Doce");
            String[] aux3 = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Plantas");
            String[] aux4 = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Peixes Salgada");
            String[] aux5 = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Corais");
            String[] aux6 = baseDados.getAllFavoritos(String.valueOf(Locale.getDefault().toString().toLowerCase()), "Invertebrados Salgada");
            if (aux.length == 0) { aux = baseDados.getAllFavoritos("en", "Peixes Doce"); }
            if (aux2.length == 0) { aux2 = baseDados.getAllFavoritos("en", "Invertebrados Doce"); }
            if (aux3.length == 0) { aux3 = baseDados.getAllFavoritos("en", "Plantas"); }
            if (aux4.length == 0) { aux4 = baseDados.getAllFavoritos("en", "Peixes Salgada"); }
            if (aux5.length == 0) { aux5 = baseDados.getAllFavoritos("en", "Corais"); }
            if (aux6.length == 0) { aux6 = baseDados.getAllFavoritos("en", "Invertebrados Salgada"); }
            // The empty-state view returns only when all six sections are empty.
            if (aux.length == 0 &&
                    aux2.length == 0 &&
                    aux3.length == 0 &&
                    aux4.length == 0 &&
                    aux5.length == 0 &&
                    aux6.length == 0) {

                mainLayout.addView(semFavoritos);
            }

        } catch (Exception ignored) {
        }
    }

    //******************************** Carregar imagem da app ********************************//

    public void carregarImagemInternaApp(final String nome, final String pasta, final ImageView Imagem) {

        // All loading runs on the UI thread, so section workers can call this method directly. The
        // resource is looked up by name, with pasta as its resource type. An unknown name gives id
        // 0 and falls back to the raw resource "nimage".
        getActivity().runOnUiThread(() -> {
            try {

                int IMGPeixe = getActivity().getResources().getIdentifier(nome, pasta, getActivity().getPackageName());

                if (IMGPeixe == 0) {
                    IMGPeixe = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                }

                try {
                    // Loaded centre-cropped into a square that is 28% of the screen width, with
                    // loading2 as placeholder. For example, a 1080 px screen gives (int) 302.4 =
                    // 302 px.
                    Picasso
                            .get()
                            .load(IMGPeixe)
                            .centerCrop()
                            .placeholder(R.drawable.loading2)
                            .resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)) // tamanho da imagem
                            .into(Imagem);
                } catch (OutOfMemoryError ignored) {

                    // Running out of memory during the request falls back to the bundled nimage at
                    // the same square size.
                    int IMGPeixe2 = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());

                    Picasso
                            .get()
                            .load(IMGPeixe2)
                            .centerCrop()
                            .placeholder(R.drawable.loading2)
                            .resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)) // tamanho da imagem
                            .into(Imagem);
                }
            } catch (Exception ignored2) {

                // Any other exception also uses nimage, but sizes it to the full screen width with
                // a height taken from its bounds.
                int IMGPeixe = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());

                final BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decode: it fills outWidth and outHeight without allocating the
                // bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), IMGPeixe, options);

                // The first value comes from outHeight and the second from outWidth, each reduced
                // by 10. Example: outHeight 510 and outWidth 1010 give 500 and 1000, so a 1080 px
                // screen resizes the image to 1080 by 500*1080/1000 = 540.
                final int width = options.outHeight - 10;
                final int height = options.outWidth - 10;

                Picasso
                        .get()
                        .load(IMGPeixe)
                        .centerCrop()
                        .placeholder(R.drawable.loading2)
                        .resize(widthPixels, (int) ((float) width * (float) widthPixels / height)) // tamanho da imagem
                        .into(Imagem);
            }
        });
    }

    //******************************** Carregar imagem da base de dados ********************************//

    public void carregarImagemBaseDados(final byte[] imagemArray, final ImageView Imagem) {

        // Decoding and file writing run on the calling section worker, and only the Picasso
        // request is posted to the UI thread. Any exception in decoding or writing, such as
        // failing to create the temporary file, falls back to carregarImagemInternaApp with
        // nimage.
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            // With inJustDecodeBounds set, this call only fills the size fields of options.
            Bitmap bPreview = BitmapFactory.decodeByteArray(imagemArray, 0, imagemArray.length, options);

            final int height = options.outHeight;
            final int width = options.outWidth;

            // Decode bitmap with inSampleSize set
            options.inSampleSize = calculateInSampleSize(options, widthPixels - 10, (int) ((float) widthPixels / width * height) - 10);

            // Second pass: the pixels are now decoded at the chosen sample size.
            options.inJustDecodeBounds = false;
            final Bitmap bmp = BitmapFactory.decodeByteArray(imagemArray, 0, imagemArray.length, options);

            // The bitmap is re-encoded as WEBP at quality 100 into a temporary file in a .temp
            // folder on external storage, so that Picasso can load it from a file Uri. mkdir
            // simply returns false when the folder already exists.
            File rootPath = Environment.getExternalStorageDirectory();
            File mediaStorageDir = new File(rootPath.getAbsolutePath() + "/.temp/");
            mediaStorageDir.mkdir();
            File tmpAudio = File.createTempFile("imagemTemp", ".webp", mediaStorageDir);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.WEBP, 100, bos);
            byte[] bitmapdata = bos.toByteArray();
            // The stream is closed in finally, so the file handle is released even when the write
            // fails.
            FileOutputStream fos = new FileOutputStream(tmpAudio);
            try {
                fos.write(bitmapdata);
                fos.flush();
            } finally {
                fos.close();
            }

            // Only the view-facing request is posted; the heavy decode above has already run on
            // the worker.
            getActivity().runOnUiThread(() -> {

                try {

                    Picasso
                            .get()
                            .load(Uri.fromFile(tmpAudio))
                            .centerCrop()
                            .placeholder(R.drawable.loading2)
                            .resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)) // tamanho da imagem
                            .into(Imagem, new Callback() {
                                @Override
                                public void onSuccess() {
                                    // The temporary file is removed once Picasso has loaded it.
                                    tmpAudio.delete();
                                }

                                @Override
                                public void onError(Exception e) {
                                    // It is also removed after a failed load, so each call leaves
                                    // no file behind in either outcome.
                                    tmpAudio.delete();
                                }
                            });
                } catch (OutOfMemoryError ignored) {

                    // Running out of memory here falls back to nimage in the same square.
                    int IMGPeixe = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());

                    Picasso
                            .get()
                            .load(IMGPeixe)
                            .centerCrop()
                            .placeholder(R.drawable.loading2)
                            .resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)) // tamanho da imagem
                            .into(Imagem);
                }
            });

        } catch (Exception imageException) {
            carregarImagemInternaApp("nimage", "raw", Imagem);
        }
    }

    //************************************** Mudar para o menu dados **************************************//

    public void setFragment(String letra, String id) {

        // Opens the detail screen for one record. letra picks a tag, using the same letters as
        // removeStickyHeader, and id is the record id read back from the item's view id. Both are
        // passed as the arguments "Id" and "idLocal".
        Fragment fragment = new DadosFichaTecnica();

        String idLocal = "";
        // An unknown letter leaves the tag empty, and the detail fragment is still added.
        switch (letra) {
            case "a":
                idLocal = "DadosPeixesDoce";
                break;
            case "b":
                idLocal = "DadosInverts";
                break;
            case "c":
                idLocal = "DadosPlantas";
                break;
            case "d":
                idLocal = "DadosPeixesSalgada";
                break;
            case "e":
                idLocal = "DadosCorais";
                break;
            case "f":
                idLocal = "DadosInvertsSalgada";
                break;
        }

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Bundle args = new Bundle();
        args.putString("Id", id);
        args.putString("idLocal", idLocal);
        fragment.setArguments(args);
        // The detail fragment is added over this one in frame_container rather than replacing it,
        // and the same tag names the back-stack entry, so Back pops it and returns to this list.
        fragmentTransaction.add(R.id.frame_container, fragment, idLocal);
        fragmentTransaction.addToBackStack(idLocal);
        fragmentTransaction.commit();
        ((MainActivity) getActivity()).Vibrar();
    }

    /**
     * Loads the freshwater fish favorites on a worker thread, one record per pass with about 20 ms
     * between passes, and hands over to setInvertsDoce when done. With no records it clears its
     * flag and calls setInvertsDoce at once.
     */
    public void setPeixesDoce() {

        if (PeixesDoce != null && PeixesDoce.length > 0) {

            // An anonymous Thread subclass is used, so that this inside the lambdas below refers
            // to the thread itself and can be compared with the field.
            myThreadPeixesDoce = new Thread() {

                @Override
                public void run() {

                    // Ends when the flag is cleared, or when onCreateView or a newer call has put
                    // another value in the field.
                    while (threadPeixesDoce && myThreadPeixesDoce == this) {
                        try {

                            // While records remain, item views are inflated here on the worker and
                            // attached later on the UI thread.
                            if (indexPeixesDoce < PeixesDoce.length) {

                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                // Inflated against the fragment container for layout parameters,
                                // but not attached; the UI runnable adds the frame to Lista.
                                final View layout_dados_item_lista = inflater.inflate(R.layout.activity_item_lista, container1, false);
                                final View linha_separacao = inflater.inflate(R.layout.linha_separacao, container1, false);
                                final SelectableRoundedImageView imagem = (SelectableRoundedImageView) layout_dados_item_lista.findViewById(R.id.imageView4);
                                final TextView textViewNomeComum = (TextView) layout_dados_item_lista.findViewById(R.id.textViewNomeComum);
                                final TextView textViewNomeCientifico = (TextView) layout_dados_item_lista.findViewById(R.id.textViewNomeCientifico);
                                final LinearLayout layoutCheck = (LinearLayout) layout_dados_item_lista.findViewById(R.id.layoutCheck);
                                final ImageView check = (ImageView) layout_dados_item_lista.findViewById(R.id.imageView6);
                                final RelativeLayout mainLayoutFavoritos = (RelativeLayout) layout_dados_item_lista.findViewById(R.id.relativeLayoutMain);
                                final FrameLayout layoutGeralItem = (FrameLayout) layout_dados_item_lista.findViewById(R.id.layoutGeralItem);
                                final LinearLayout nomesGeral = (LinearLayout) layout_dados_item_lista.findViewById(R.id.nomes);
                                final LinearLayout nomesGeral2 = (LinearLayout) layout_dados_item_lista.findViewById(R.id.nomes2);

                                // Runnables run in posting order and each one adds 6 to the index.
                                // The kth runnable posted therefore shows the record at offset
                                // 6(k-1), which is the same record whose image this pass loads
                                // below.
                                getActivity().runOnUiThread(() -> {
                                    // A runnable from a worker that has since been replaced does
                                    // nothing, and does not even advance the index.
                                    if (myThreadPeixesDoce != this) return;

                                    try {

                                        // Checked again because the worker may post more runnables
                                        // than there are records before the index catches up.
                                        if (indexPeixesDoce < PeixesDoce.length) {

                                            // For the section's first record, the header goes into
                                            // the section container. The container is removed and
                                            // re-added so that it sits at the current end of
                                            // Lista, and it is followed by an empty spacer with
                                            // dpValue side margins, which removeStickyHeader later
                                            // removes.
                                            if (indexPeixesDoce == 0) {
                                                LayoutPeixesDoce.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), getString(R.string.peixes_agua_doce)));

                                                Lista.removeView(LayoutPeixesDoce);
                                                Lista.addView(LayoutPeixesDoce);

                                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                params2.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                                RelativeLayout campo;
                                                campo = new RelativeLayout(getActivity());
                                                campo.setLayoutParams(params2);

                                                Lista.addView(campo);
                                            }

                                            // The frame takes the record id from offset 3 as its
                                            // view id; the check-mark and open handlers read it
                                            // back from there.
                                            Lista.addView(layoutGeralItem);
                                            layoutGeralItem.setId(Integer.parseInt(PeixesDoce[indexPeixesDoce + 3]));

                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                                            // Vertical margins depend on position. A lone record
                                            // (length 6) gets none, the first of several gets only
                                            // a bottom margin, the last only a top margin and the
                                            // rest both. With dpValue 40 the vertical margin is
                                            // (int)(40/1.2) = 33.
                                            if (PeixesDoce.length == 6) {
                                                params.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                            }
                                            else if (indexPeixesDoce == 0 && PeixesDoce.length > 6) {
                                                params.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue / 1.2));
                                            }
                                            else if (indexPeixesDoce == PeixesDoce.length - 6) {
                                                params.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, 0);
                                            }
                                            else {
                                                params.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));
                                            }

                                            mainLayoutFavoritos.setLayoutParams(params);

                                            textViewNomeComum.setText(PeixesDoce[indexPeixesDoce]);
                                            // The scientific name at offset 4 is shown in
                                            // parentheses unless it is null, the text "null",
                                            // empty, or equal to the common name after trimming
                                            // both. In those cases its row is removed and the text
                                            // view hidden. Example: "Betta" with "Betta splendens"
                                            // shows "(Betta splendens)".
                                            if (PeixesDoce[indexPeixesDoce + 4] != null && !PeixesDoce[indexPeixesDoce + 4].equals("null") && !PeixesDoce[indexPeixesDoce + 4].equals("") && !(PeixesDoce[indexPeixesDoce + 4].trim()).equals(PeixesDoce[indexPeixesDoce].trim())) {
                                                textViewNomeCientifico.setText("(" + PeixesDoce[indexPeixesDoce + 4] + ")");
                                            } else {
                                                nomesGeral.removeView(nomesGeral2);
                                                textViewNomeCientifico.setVisibility(View.INVISIBLE);
                                            }

                                            check.setBackgroundResource(R.drawable.checked444);

                                            // Unmarking passes section letter a; tapping the rest
                                            // of the item opens its detail screen under the same
                                            // letter.
                                            layoutCheck.setOnClickListener(v -> removeViewFromLayout(layoutGeralItem, "a"));

                                            layoutGeralItem.setOnClickListener(view -> setFragment("a", String.valueOf(layoutGeralItem.getId())));

                                            // Every item after the section's first gets a
                                            // separator line inside its frame.
                                            if (indexPeixesDoce > 0) {
                                                layoutGeralItem.addView(linha_separacao);
                                            }
                                        }
                                    } catch (Exception ignored) {
                                        // A failure while attaching, such as a non-numeric id at
                                        // offset 3, starts the next section once, guarded by the
                                        // flag, and stops this worker.
                                        if (threadPeixesDoce) {
                                            setInvertsDoce();
                                        }
                                        threadPeixesDoce = false;
                                        myThreadPeixesDoce.interrupt();
                                    }

                                    // Advanced even when the body was skipped or failed, which
                                    // keeps later runnables paired with the image offsets.
                                    indexPeixesDoce = indexPeixesDoce + 6;
                                });

                                try {
                                    // Image work stays on the worker. The stored image for the
                                    // record id is used when present; otherwise the bundled raw
                                    // resource named at offset 2 is used.
                                    if (threadIndexImagensPeixesDoce < PeixesDoce.length) {

                                        byte[] Imagem = baseDados.getImagem2(Integer.parseInt(PeixesDoce[threadIndexImagensPeixesDoce + 3]));

                                        if (Imagem != null && Imagem.length > 0) {
                                            carregarImagemBaseDados(Imagem, imagem);
                                        } else {
                                            carregarImagemInternaApp(PeixesDoce[threadIndexImagensPeixesDoce + 2], "raw", imagem);
                                        }
                                    }
                                } catch (Exception ignored4) {
                                }

                                // Advanced once per pass on the worker, separately from the
                                // display index.
                                threadIndexImagensPeixesDoce = threadIndexImagensPeixesDoce + 6;

                            } else if (indexPeixesDoce >= PeixesDoce.length) {

                                // The UI has shown every record. The next section is started from
                                // this worker, the flag is cleared, and the interrupt makes the
                                // sleep below return at once so the loop ends on its next check.
                                setInvertsDoce();

                                threadPeixesDoce = false;
                                myThreadPeixesDoce.interrupt();
                            }
                        } catch (Exception ignored) {
                            // Any other failure in the pass, such as an offset past the end of the
                            // array, also hands over to the next section and stops this one.
                            setInvertsDoce();
                            threadPeixesDoce = false;
                            myThreadPeixesDoce.interrupt();
                        }
                        try {
                            // The pause gives the UI thread time to run the posted runnable before
                            // the next pass.
                            Thread.sleep(20);
                        } catch (Exception ignored) {
                        }
                    }
                }
            };
            myThreadPeixesDoce.start();

        } else {
            // Empty section: nothing is added to Lista and the chain moves on immediately.
            threadPeixesDoce = false;
            setInvertsDoce();
        }
    }

    /**
     * Same per-record procedure as setPeixesDoce, but for freshwater invertebrates under letter b.
     * It is started by the freshwater fish section and hands over to setPlantas.
     */
    public void setInvertsDoce() {

        if (InvertsDoce != null && InvertsDoce.length > 0) {

            myThreadInvertsDoce = new Thread() {

                @Override
                public void run() {

                    // Stops when the flag is cleared or when the field holds another thread.
                    while (threadInvertsDoce && myThreadInvertsDoce == this) {

                        try {

                            if (indexInvertsDoce < InvertsDoce.length) {

                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                // Item views are inflated off the UI thread and attached by the
                                // runnable below.
                                final View layout_dados_item_lista = inflater.inflate(R.layout.activity_item_lista, container1, false);
                                final View linha_separacao = inflater.inflate(R.layout.linha_separacao, container1, false);
                                final FrameLayout layoutGeralItem = (FrameLayout) layout_dados_item_lista.findViewById(R.id.layoutGeralItem);
                                final SelectableRoundedImageView imagem = (SelectableRoundedImageView) layout_dados_item_lista.findViewById(R.id.imageView4);
                                final TextView textViewNomeComum = (TextView) layout_dados_item_lista.findViewById(R.id.textViewNomeComum);
                                final TextView textViewNomeCientifico = (TextView) layout_dados_item_lista.findViewById(R.id.textViewNomeCientifico);
                                final LinearLayout layoutCheck = (LinearLayout) layout_dados_item_lista.findViewById(R.id.layoutCheck);
                                final ImageView check = (ImageView) layout_dados_item_lista.findViewById(R.id.imageView6);
                                final RelativeLayout MainLayoutFavoritos = (RelativeLayout) layout_dados_item_lista.findViewById(R.id.relativeLayoutMain);
                                final LinearLayout nomesGeral = (LinearLayout) layout_dados_item_lista.findViewById(R.id.nomes);
                                final LinearLayout nomesGeral2 = (LinearLayout) layout_dados_item_lista.findViewById(R.id.nomes2);

                                // Runnables run in order and each adds 6, so each one shows the
                                // record whose image the same pass loads.
                                getActivity().runOnUiThread(() -> {
                                    // Runnables left over from a replaced worker return without
                                    // changing the list or the index.
                                    if (myThreadInvertsDoce != this) return;

                                    try {

                                        if (indexInvertsDoce < InvertsDoce.length) {

                                            // The first record adds the header to
                                            // LayoutInvertebradosDoce, moves that container to the
                                            // end of Lista and appends the spacer that
                                            // removeStickyHeader removes for letter b.
                                            if (indexInvertsDoce == 0) {
                                                LayoutInvertebradosDoce.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), getString(R.string.invertebrados_agua_doce)));

                                                Lista.removeView(LayoutInvertebradosDoce);
                                                Lista.addView(LayoutInvertebradosDoce);

                                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                params2.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                                RelativeLayout campo;
                                                campo = new RelativeLayout(getActivity());
                                                campo.setLayoutParams(params2);

                                                Lista.addView(campo);
                                            }

                                            Lista.addView(layoutGeralItem);
                                            // The record id at offset 3 becomes the view id read
                                            // by both click handlers.
                                            layoutGeralItem.setId(Integer.parseInt(InvertsDoce[indexInvertsDoce + 3]));

                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                                            // Lone record: no vertical margins. First of several:
                                            // bottom only. Last: top only. Otherwise both.
                                            if (InvertsDoce.length == 6) {
                                                params.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                            } else if (indexInvertsDoce == 0 && InvertsDoce.length > 6) {
                                                params.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue / 1.2));
                                            } else if (indexInvertsDoce == InvertsDoce.length - 6) {
                                                params.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, 0);
                                            } else {
                                                params.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));
                                            }

                                            MainLayoutFavoritos.setLayoutParams(params);

                                            textViewNomeComum.setText(InvertsDoce[indexInvertsDoce]);
                                            // The comparison with the common name is exact,
                                            // without trimming, so a trailing space makes the two
                                            // names differ and the scientific name is shown.
                                            if (InvertsDoce[indexInvertsDoce + 4] != null && !InvertsDoce[indexInvertsDoce + 4].equals("null") && !InvertsDoce[indexInvertsDoce + 4].equals("") && !InvertsDoce[indexInvertsDoce + 4].equals(InvertsDoce[indexInvertsDoce])) {
                                                textViewNomeCientifico.setText("(" + InvertsDoce[indexInvertsDoce + 4] + ")");
                                            } else {
                                                nomesGeral.removeView(nomesGeral2);
                                                textViewNomeCientifico.setVisibility(View.INVISIBLE);
                                            }

                                            check.setBackgroundResource(R.drawable.checked444);

                                            // Letter b ties unmarking and opening to this section.
                                            layoutCheck.setOnClickListener(v -> removeViewFromLayout(layoutGeralItem, "b"));

                                            layoutGeralItem.setOnClickListener(view -> setFragment("b", String.valueOf(layoutGeralItem.getId())));

                                            if (indexInvertsDoce > 0) {
                                                layoutGeralItem.addView(linha_separacao);
                                            }
                                        }
                                    } catch (Exception ignored) {
                                        // A failure while attaching starts setPlantas once,
                                        // guarded by the flag, and stops this worker.
                                        if (threadInvertsDoce) {
                                            setPlantas();
                                        }
                                        threadInvertsDoce = false;
                                        myThreadInvertsDoce.interrupt();
                                    }

                                    // Advanced on every run, whether or not the record was
                                    // attached.
                                    indexInvertsDoce = indexInvertsDoce + 6;
                                });

                                try {
                                    // Uses the stored image when present, otherwise the raw
                                    // resource named at offset 2.
                                    if (threadIndexImagensInvertsDoce < InvertsDoce.length) {

                                        byte[] Imagem = baseDados.getImagem2(Integer.parseInt(InvertsDoce[threadIndexImagensInvertsDoce + 3]));

                                        if (Imagem != null && Imagem.length > 0) {
                                            carregarImagemBaseDados(Imagem, imagem);
                                        } else {
                                            carregarImagemInternaApp(InvertsDoce[threadIndexImagensInvertsDoce + 2], "raw", imagem);
                                        }
                                    }
                                } catch (Exception ignored4) {
                                }

                                // Advanced once per worker pass, separately from the display
                                // index.
                                threadIndexImagensInvertsDoce = threadIndexImagensInvertsDoce + 6;

                            } else if (indexInvertsDoce >= InvertsDoce.length) {

                                // All records are shown: setPlantas starts from this worker, then
                                // the flag and the interrupt end the loop.
                                setPlantas();

                                threadInvertsDoce = false;
                                myThreadInvertsDoce.interrupt();
                            }
                        } catch (Exception ignored) {
                            // Any failure during the pass also moves on to plants and stops this
                            // worker.
                            setPlantas();
                            threadInvertsDoce = false;
                            myThreadInvertsDoce.interrupt();
                        }
                        try {
                            Thread.sleep(20);
                        } catch (Exception ignored) {
                        }
                    }
                }
            };

            myThreadInvertsDoce.start();

        } else {
            // No records: the chain continues with plants straight away.
            threadInvertsDoce = false;
            setPlantas();
        }
    }

    /**
     * Plants section under letter c, between freshwater invertebrates and saltwater fish. It uses
     * the same per-record loop, image loading and handover as the sections before it.
     */
    public void setPlantas() {

        if (Plantas != null && Plantas.length > 0) {

            myThreadPlantas = new Thread() {

                @Override
                public void run() {

                    // Runs while the plants flag is set and the field still refers to this thread.
                    while (threadPlantas && myThreadPlantas == this) {
                        try {

                            if (indexPlantas < Plantas.length) {

                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                final View layout_dados_item_lista = inflater.inflate(R.layout.activity_item_lista, container1, false);
                                final View linha_separacao = inflater.inflate(R.layout.linha_separacao, container1, false);

                                final TextView textViewNomeComum = (TextView) layout_dados_item_lista.findViewById(R.id.textViewNomeComum);
                                final TextView textViewNomeCientifico = (TextView) layout_dados_item_lista.findViewById(R.id.textViewNomeCientifico);
                                final LinearLayout layoutCheck = (LinearLayout) layout_dados_item_lista.findViewById(R.id.layoutCheck);
                                final ImageView check = (ImageView) layout_dados_item_lista.findViewById(R.id.imageView6);
                                final RelativeLayout MainLayoutFavoritos = (RelativeLayout) layout_dados_item_lista.findViewById(R.id.relativeLayoutMain);
                                final FrameLayout layoutGeralItem = (FrameLayout) layout_dados_item_lista.findViewById(R.id.layoutGeralItem);
                                final SelectableRoundedImageView imagem = (SelectableRoundedImageView) layout_dados_item_lista.findViewById(R.id.imageView4);
                                final LinearLayout nomesGeral = (LinearLayout) layout_dados_item_lista.findViewById(R.id.nomes);
                                final LinearLayout nomesGeral2 = (LinearLayout) layout_dados_item_lista.findViewById(R.id.nomes2);

                                // Each posted runnable shows the record at the current index and
                                // then adds 6, matching this pass's image offset.
                                getActivity().runOnUiThread(() -> {
                                    // Leftover runnables from a replaced worker do nothing.
                                    if (myThreadPlantas != this) return;

                                    try {

                                        if (indexPlantas < Plantas.length) {

                                            // The first plant record adds the header and the
                                            // spacer that removeStickyHeader removes for letter c.
                                            if (indexPlantas == 0) {
                                                LayoutPlantas.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), getString(R.string.plantas)));

                                                Lista.removeView(LayoutPlantas);
                                                Lista.addView(LayoutPlantas);

                                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                params2.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                                RelativeLayout campo;
                                                campo = new RelativeLayout(getActivity());
                                                campo.setLayoutParams(params2);

                                                Lista.addView(campo);
                                            }

                                            Lista.addView(layoutGeralItem);
                                            layoutGeralItem.setId(Integer.parseInt(Plantas[indexPlantas + 3]));

                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                                            // Same margin rule as the other sections: none for a
                                            // lone record, bottom only for the first, top only for
                                            // the last, both in between.
                                            if (Plantas.length == 6) {
                                                params.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                            } else if (indexPlantas == 0 && Plantas.length > 6) {
                                                params.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue / 1.2));
                                            } else if (indexPlantas == Plantas.length - 6) {

                                                params.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, 0);
                                            } else {
                                                params.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));
                                            }

                                            MainLayoutFavoritos.setLayoutParams(params);

                                            textViewNomeComum.setText(Plantas[indexPlantas]);
                                            // The scientific name is hidden when it is missing,
                                            // "null", empty or exactly equal to the common name.
                                            if (Plantas[indexPlantas + 4] != null && !Plantas[indexPlantas + 4].equals("null") && !Plantas[indexPlantas + 4].equals("") && !Plantas[indexPlantas + 4].equals(Plantas[indexPlantas])) {
                                                textViewNomeCientifico.setText("(" + Plantas[indexPlantas + 4] + ")");
                                            } else {
                                                nomesGeral.removeView(nomesGeral2);
                                                textViewNomeCientifico.setVisibility(View.INVISIBLE);
                                            }

                                            check.setBackgroundResource(R.drawable.checked444);

                                            // Letter c is used both for unmarking and for opening
                                            // the detail screen.
                                            layoutCheck.setOnClickListener(v -> removeViewFromLayout(layoutGeralItem, "c"));

                                            layoutGeralItem.setOnClickListener(view -> setFragment("c", String.valueOf(layoutGeralItem.getId())));

                                            if (indexPlantas > 0) {
                                                layoutGeralItem.addView(linha_separacao);
                                            }
                                        }
                                    } catch (Exception ignored) {
                                        // A failure while attaching starts setPeixesSalgada once
                                        // and stops this worker.
                                        if (threadPlantas) {
                                            setPeixesSalgada();
                                        }
                                        threadPlantas = false;
                                        myThreadPlantas.interrupt();
                                    }

                                    indexPlantas = indexPlantas + 6;
                                });

                                try {
                                    // Image choice: the stored image for the record id, else the
                                    // raw resource named at offset 2.
                                    if (threadIndexImagensPlantas < Plantas.length) {

                                        byte[] Imagem = baseDados.getImagem2(Integer.parseInt(Plantas[threadIndexImagensPlantas + 3]));

                                        if (Imagem != null && Imagem.length > 0) {
                                            carregarImagemBaseDados(Imagem, imagem);
                                        } else {
                                            carregarImagemInternaApp(Plantas[threadIndexImagensPlantas + 2], "raw", imagem);
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                                threadIndexImagensPlantas = threadIndexImagensPlantas + 6;

                            } else if (indexPlantas >= Plantas.length) {

                                // All plant records are shown: the saltwater fish section starts
                                // and this loop ends.
                                setPeixesSalgada();

                                threadPlantas = false;
                                myThreadPlantas.interrupt();
                            }
                        } catch (Exception ignored) {
                            // Any failure during the pass also hands over to the saltwater fish
                            // section.
                            setPeixesSalgada();
                            threadPlantas = false;
                            myThreadPlantas.interrupt();
                        }
                        try {
                            Thread.sleep(20);
                        } catch (Exception ignored) {
                        }
                    }
                }
            };

            myThreadPlantas.start();

        } else {
            // No plant records: saltwater fish start immediately.
            threadPlantas = false;
            setPeixesSalgada();
        }
    }

    /**
     * Saltwater fish section under letter d. It is started after plants and hands over to
     * setInvertsSalgada, using the same per-record loop as the earlier sections.
     */
    public void setPeixesSalgada() {

        if (PeixesSalgada != null && PeixesSalgada.length > 0) {

            myThreadPeixesSalgada = new Thread() {

                @Override
                public void run() {

                    // Runs while its flag is set and the field still refers to this thread.
                    while (threadPeixesSalgada && myThreadPeixesSalgada == this) {

                        try {

                            if (indexPeixesSalgada < PeixesSalgada.length) {

                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                final View layout_dados_item_lista = inflater.inflate(R.layout.activity_item_lista, container1, false);
                                final View linha_separacao = inflater.inflate(R.layout.linha_separacao, container1, false);

                                final TextView textViewNomeComum = (TextView) layout_dados_item_lista.findViewById(R.id.textViewNomeComum);
                                final TextView textViewNomeCientifico = (TextView) layout_dados_item_lista.findViewById(R.id.textViewNomeCientifico);
                                final LinearLayout layoutCheck = (LinearLayout) layout_dados_item_lista.findViewById(R.id.layoutCheck);
                                final ImageView check = (ImageView) layout_dados_item_lista.findViewById(R.id.imageView6);
                                final RelativeLayout MainLayoutFavoritos = (RelativeLayout) layout_dados_item_lista.findViewById(R.id.relativeLayoutMain);
                                final FrameLayout layoutGeralItem = (FrameLayout) layout_dados_item_lista.findViewById(R.id.layoutGeralItem);
                                final SelectableRoundedImageView imagem = (SelectableRoundedImageView) layout_dados_item_lista.findViewById(R.id.imageView4);
                                final LinearLayout nomesGeral = (LinearLayout) layout_dados_item_lista.findViewById(R.id.nomes);
                                final LinearLayout nomesGeral2 = (LinearLayout) layout_dados_item_lista.findViewById(R.id.nomes2);

                                getActivity().runOnUiThread(() -> {
                                    // Runnables from a replaced worker return without touching
                                    // Lista or the index.
                                    if (myThreadPeixesSalgada != this) return;

                                    try {

                                        if (indexPeixesSalgada < PeixesSalgada.length) {

                                            // The first record adds the saltwater fish header to
                                            // its container, moves the container to the end of
                                            // Lista and appends the spacer removed for letter d.
                                            if (indexPeixesSalgada == 0) {
                                                LayoutPeixesSalgada.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), getString(R.string.peixes_agua_salgada)));

                                                Lista.removeView(LayoutPeixesSalgada);
                                                Lista.addView(LayoutPeixesSalgada);

                                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                params2.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                                RelativeLayout campo;
                                                campo = new RelativeLayout(getActivity());
                                                campo.setLayoutParams(params2);

                                                Lista.addView(campo);
                                            }

                                            Lista.addView(layoutGeralItem);
                                            layoutGeralItem.setId(Integer.parseInt(PeixesSalgada[indexPeixesSalgada + 3]));

                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                                            // A lone record gets no vertical margins, the first of
                                            // several gets bottom only, the last gets top only,
                                            // and the others get both.
                                            if (PeixesSalgada.length == 6) {
                                                params.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                            } else if (indexPeixesSalgada == 0 && PeixesSalgada.length > 6) {

                                                params.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue / 1.2));

                                            } else if (indexPeixesSalgada == PeixesSalgada.length - 6) {

                                                params.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, 0);

                                            } else {

                                                params.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));
                                            }

                                            MainLayoutFavoritos.setLayoutParams(params);

                                            textViewNomeComum.setText(PeixesSalgada[indexPeixesSalgada]);
                                            // The scientific name is shown in parentheses only
                                            // when present, not "null", not empty and not
                                            // identical to the common name.
                                            if (PeixesSalgada[indexPeixesSalgada + 4] != null && !PeixesSalgada[indexPeixesSalgada + 4].equals("null") && !PeixesSalgada[indexPeixesSalgada + 4].equals("") && !PeixesSalgada[indexPeixesSalgada + 4].equals(PeixesSalgada[indexPeixesSalgada])) {
                                                textViewNomeCientifico.setText("(" + PeixesSalgada[indexPeixesSalgada + 4] + ")");
                                            } else {
                                                nomesGeral.removeView(nomesGeral2);
                                                textViewNomeCientifico.setVisibility(View.INVISIBLE);
                                            }

                                            check.setBackgroundResource(R.drawable.checked444);

                                            // Letter d connects this item to removeStickyHeader
                                            // and setFragment.
                                            layoutCheck.setOnClickListener(v -> removeViewFromLayout(layoutGeralItem, "d"));

                                            layoutGeralItem.setOnClickListener(view -> setFragment("d", String.valueOf(layoutGeralItem.getId())));

                                            if (indexPeixesSalgada > 0) {
                                                layoutGeralItem.addView(linha_separacao);
                                            }

                                        }
                                    } catch (Exception ignored) {
                                        if (threadPlantas) {
                                            setInvertsSalgada();
                                        }
                                        threadPlantas = false;
                                        myThreadPeixesSalgada.interrupt();
                                    }

                                    // Advanced on every run, keeping later runnables paired with
                                    // the image offsets.
                                    indexPeixesSalgada = indexPeixesSalgada + 6;
                                });

                                try {
                                    // Loads the image for the same record the matching runnable
                                    // shows.
                                    if (threadIndexImagensPeixesSalgada < PeixesSalgada.length) {

                                        byte[] Imagem = baseDados.getImagem2(Integer.parseInt(PeixesSalgada[threadIndexImagensPeixesSalgada + 3]));

                                        if (Imagem != null && Imagem.length > 0) {
                                            carregarImagemBaseDados(Imagem, imagem);
                                        } else {
                                            carregarImagemInternaApp(PeixesSalgada[threadIndexImagensPeixesSalgada + 2], "raw", imagem);
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                                threadIndexImagensPeixesSalgada = threadIndexImagensPeixesSalgada + 6;

                            } else if (indexPeixesSalgada >= PeixesSalgada.length) {

                                // All records are shown: saltwater invertebrates start from this
                                // worker, then this loop stops.
                                setInvertsSalgada();

                                threadPeixesSalgada = false;
                                myThreadPeixesSalgada.interrupt();
                            }

                        } catch (Exception ignored) {
                            // Any failure during the pass hands over to saltwater invertebrates
                            // and stops this worker.
                            setInvertsSalgada();
                            threadPeixesSalgada = false;
                            myThreadPeixesSalgada.interrupt();
                        }
                        try {
                            Thread.sleep(20);
                        } catch (Exception ignored) {
                        }
                    }
                }
            };

            myThreadPeixesSalgada.start();

        } else {

            // No saltwater fish: the chain moves on to saltwater invertebrates.
            threadPeixesSalgada = false;
            setInvertsSalgada();
        }
    }

    /**
     * Saltwater invertebrates section under letter f. It is started after saltwater fish and hands
     * over to setCorais, the last section in the chain.
     */
    public void setInvertsSalgada() {

        if (InvertsSalgada != null && InvertsSalgada.length > 0) {

            myThreadInvertsSalgada = new Thread() {

                @Override
                public void run() {

                    // Loops while its flag is set and the field still refers to this thread.
                    while (threadInvertsSalgada && myThreadInvertsSalgada == this) {

                        try {

                            if (indexInvertsSalgada < InvertsSalgada.length) {

                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                final View layout_dados_item_lista = inflater.inflate(R.layout.activity_item_lista, container1, false);
                                final View linha_separacao = inflater.inflate(R.layout.linha_separacao, container1, false);

                                final TextView textViewNomeComum = (TextView) layout_dados_item_lista.findViewById(R.id.textViewNomeComum);
                                final TextView textViewNomeCientifico = (TextView) layout_dados_item_lista.findViewById(R.id.textViewNomeCientifico);
                                final LinearLayout layoutCheck = (LinearLayout) layout_dados_item_lista.findViewById(R.id.layoutCheck);
                                final ImageView check = (ImageView) layout_dados_item_lista.findViewById(R.id.imageView6);
                                final RelativeLayout MainLayoutFavoritos = (RelativeLayout) layout_dados_item_lista.findViewById(R.id.relativeLayoutMain);
                                final FrameLayout layoutGeralItem = (FrameLayout) layout_dados_item_lista.findViewById(R.id.layoutGeralItem);
                                final SelectableRoundedImageView imagem = (SelectableRoundedImageView) layout_dados_item_lista.findViewById(R.id.imageView4);
                                final LinearLayout nomesGeral = (LinearLayout) layout_dados_item_lista.findViewById(R.id.nomes);
                                final LinearLayout nomesGeral2 = (LinearLayout) layout_dados_item_lista.findViewById(R.id.nomes2);

                                getActivity().runOnUiThread(() -> {
                                    // Leftover runnables from a replaced worker do nothing.
                                    if (myThreadInvertsSalgada != this) return;

                                    try {

                                        if (indexInvertsSalgada < InvertsSalgada.length) {

                                            // The first record adds the header to
                                            // LayoutInvertebradosSalgada, moves it to the end of
                                            // Lista and appends the spacer removed for letter f.
                                            if (indexInvertsSalgada == 0) {
                                                LayoutInvertebradosSalgada.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), getString(R.string.invertebrados_agua_salgada)));

                                                Lista.removeView(LayoutInvertebradosSalgada);
                                                Lista.addView(LayoutInvertebradosSalgada);

                                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                params2.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                                RelativeLayout campo;
                                                campo = new RelativeLayout(getActivity());
                                                campo.setLayoutParams(params2);

                                                Lista.addView(campo);
                                            }

                                            Lista.addView(layoutGeralItem);
                                            layoutGeralItem.setId(Integer.parseInt(InvertsSalgada[indexInvertsSalgada + 3]));

                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                                            // Position decides the vertical margins, exactly as in
                                            // the other sections.
                                            if (InvertsSalgada.length == 6) {
                                                params.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                            } else if (indexInvertsSalgada == 0 && InvertsSalgada.length > 6) {
                                                params.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue / 1.2));
                                            } else if (indexInvertsSalgada == InvertsSalgada.length - 6) {
                                                params.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, 0);
                                            } else {
                                                params.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));
                                            }

                                            MainLayoutFavoritos.setLayoutParams(params);

                                            textViewNomeComum.setText(InvertsSalgada[indexInvertsSalgada]);
                                            if (InvertsSalgada[indexInvertsSalgada + 4] != null && !InvertsSalgada[indexInvertsSalgada + 4].equals("null") && !InvertsSalgada[indexInvertsSalgada + 4].equals("") && !InvertsSalgada[indexInvertsSalgada + 4].equals(InvertsSalgada[indexInvertsSalgada])) {
                                                textViewNomeCientifico.setText("(" + InvertsSalgada[indexInvertsSalgada + 4] + ")");
                                            } else {
                                                nomesGeral.removeView(nomesGeral2);
                                                textViewNomeCientifico.setVisibility(View.INVISIBLE);
                                            }

                                            check.setBackgroundResource(R.drawable.checked444);

                                            // Letter f ties unmarking and opening to this section.
                                            layoutCheck.setOnClickListener(v -> removeViewFromLayout(layoutGeralItem, "f"));

                                            layoutGeralItem.setOnClickListener(view -> setFragment("f", String.valueOf(layoutGeralItem.getId())));

                                            if (indexInvertsSalgada > 0) {
                                                layoutGeralItem.addView(linha_separacao);
                                            }
                                        }
                                    } catch (Exception ignored) {
                                        // A failed attach starts the corals section once and stops
                                        // this worker.
                                        if (threadInvertsSalgada) {
                                            setCorais();
                                        }
                                        threadInvertsSalgada = false;
                                        myThreadInvertsSalgada.interrupt();
                                    }

                                    // Advanced on every run, whether or not the record was
                                    // attached.
                                    indexInvertsSalgada = indexInvertsSalgada + 6;
                                });

                                try {
                                    // Chooses between the stored image and the bundled raw
                                    // resource, as in the other sections.
                                    if (threadIndexImagensInvertsSalgada < InvertsSalgada.length) {

                                        byte[] Imagem = baseDados.getImagem2(Integer.parseInt(InvertsSalgada[threadIndexImagensInvertsSalgada + 3]));

                                        if (Imagem != null && Imagem.length > 0) {
                                            carregarImagemBaseDados(Imagem, imagem);
                                        } else {
                                            carregarImagemInternaApp(InvertsSalgada[threadIndexImagensInvertsSalgada + 2], "raw", imagem);
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                                threadIndexImagensInvertsSalgada = threadIndexImagensInvertsSalgada + 6;

                            } else if (indexInvertsSalgada >= InvertsSalgada.length) {

                                // All records are shown: corals start from this worker, then this
                                // loop ends.
                                setCorais();

                                threadInvertsSalgada = false;
                                myThreadInvertsSalgada.interrupt();
                            }

                        } catch (Exception ignored) {
                            // Any failure during the pass also starts the corals section and stops
                            // this worker.
                            setCorais();
                            threadInvertsSalgada = false;
                            myThreadInvertsSalgada.interrupt();
                        }
                        try {
                            Thread.sleep(20);
                        } catch (Exception ignored) {
                        }
                    }
                }
            };

            myThreadInvertsSalgada.start();

        } else {

            threadInvertsSalgada = false;
            // No saltwater invertebrates: corals start immediately.
            setCorais();
        }
    }

    /**
     * Corals section under letter e, the last one filled. It uses the same per-record loop, but
     * when it finishes, fails or has no records, it appends a white gap dpValue high to the end of
     * Lista instead of starting another section.
     */
    public void setCorais() {

        if (Corais != null && Corais.length > 0) {

            myThreadCorais = new Thread() {

                @Override
                public void run() {

                    // Runs while the corals flag is set and the field still refers to this thread.
                    while (threadCorais && myThreadCorais == this) {

                        try {
                            if (indexCorais < Corais.length) {

                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                final View layout_dados_item_lista = inflater.inflate(R.layout.activity_item_lista, container1, false);
                                final View linha_separacao = inflater.inflate(R.layout.linha_separacao, container1, false);

                                final TextView textViewNomeComum = (TextView) layout_dados_item_lista.findViewById(R.id.textViewNomeComum);
                                final TextView textViewNomeCientifico = (TextView) layout_dados_item_lista.findViewById(R.id.textViewNomeCientifico);
                                final LinearLayout layoutCheck = (LinearLayout) layout_dados_item_lista.findViewById(R.id.layoutCheck);
                                final ImageView check = (ImageView) layout_dados_item_lista.findViewById(R.id.imageView6);
                                final RelativeLayout MainLayoutFavoritos = (RelativeLayout) layout_dados_item_lista.findViewById(R.id.relativeLayoutMain);

                                final LinearLayout nomesGeral = (LinearLayout) layout_dados_item_lista.findViewById(R.id.nomes);
                                final LinearLayout nomesGeral2 = (LinearLayout) layout_dados_item_lista.findViewById(R.id.nomes2);

                                final FrameLayout layoutGeralItem = (FrameLayout) layout_dados_item_lista.findViewById(R.id.layoutGeralItem);
                                final SelectableRoundedImageView imagem = (SelectableRoundedImageView) layout_dados_item_lista.findViewById(R.id.imageView4);

                                getActivity().runOnUiThread(() -> {
                                    // Runnables from a replaced corals worker return without
                                    // changes.
                                    if (myThreadCorais != this) return;

                                    try {

                                        if (indexCorais < Corais.length) {

                                            // The first coral record adds the header and the
                                            // spacer that removeStickyHeader removes for letter e.
                                            if (indexCorais == 0) {
                                                LayoutCorais.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), getString(R.string.corais)));

                                                Lista.removeView(LayoutCorais);
                                                Lista.addView(LayoutCorais);

                                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                params2.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                                RelativeLayout campo;
                                                campo = new RelativeLayout(getActivity());
                                                campo.setLayoutParams(params2);

                                                Lista.addView(campo);
                                            }

                                            Lista.addView(layoutGeralItem);
                                            layoutGeralItem.setId(Integer.parseInt(Corais[indexCorais + 3]));

                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                                            // The length-6 case is tested first, so the index-0
                                            // branch only sees two or more records even without
                                            // its own length check.
                                            if (Corais.length == 6) {
                                                params.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                            } else if (indexCorais == 0) {
                                                params.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue / 1.2));
                                            } else if (indexCorais == Corais.length - 6) {
                                                params.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, 0);
                                            } else {
                                                params.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));
                                            }

                                            MainLayoutFavoritos.setLayoutParams(params);

                                            textViewNomeComum.setText(Corais[indexCorais]);

                                            textViewNomeComum.setText(Corais[indexCorais]);
                                            // The scientific name is hidden when it is missing,
                                            // "null", empty or exactly equal to the common name.
                                            if (Corais[indexCorais + 4] != null && !Corais[indexCorais + 4].equals("null") && !Corais[indexCorais + 4].equals("") && !Corais[indexCorais + 4].equals(Corais[indexCorais])) {
                                                textViewNomeCientifico.setText("(" + Corais[indexCorais + 4] + ")");
                                            } else {
                                                nomesGeral.removeView(nomesGeral2);
                                                textViewNomeCientifico.setVisibility(View.INVISIBLE);
                                            }

                                            check.setBackgroundResource(R.drawable.checked444);

                                            // Letter e ties unmarking and opening to the corals
                                            // section.
                                            layoutCheck.setOnClickListener(v -> removeViewFromLayout(layoutGeralItem, "e"));

                                            layoutGeralItem.setOnClickListener(view -> setFragment("e", String.valueOf(layoutGeralItem.getId())));

                                            if (indexCorais > 0) {
                                                layoutGeralItem.addView(linha_separacao);
                                            }
                                        }
                                    } catch (Exception ignored) {

                                        // A failed attach appends the end gap, but only while the
                                        // flag is still set, and then stops the worker.
                                        RelativeLayout linearLayout3 = new RelativeLayout(getActivity());
                                        linearLayout3.setLayoutParams(new RelativeLayout.LayoutParams(0, (int) dpValue));
                                        linearLayout3.getLayoutParams().height = (int) dpValue;
                                        linearLayout3.setBackgroundColor(getResources().getColor(android.R.color.white));

                                        if (threadCorais) {
                                            Lista.addView(linearLayout3);
                                        }
                                        threadCorais = false;
                                        myThreadCorais.interrupt();
                                    }

                                    // Advanced on every run, keeping the display offset paired
                                    // with the image offset.
                                    indexCorais = indexCorais + 6;
                                });
                                try {
                                    // Image for the same record the matching runnable shows: the
                                    // stored image first, otherwise the bundled raw resource.
                                    if (threadIndexImagensCorais < Corais.length) {

                                        byte[] Imagem = baseDados.getImagem2(Integer.parseInt(Corais[threadIndexImagensCorais + 3]));

                                        if (Imagem != null && Imagem.length > 0) {
                                            carregarImagemBaseDados(Imagem, imagem);
                                        } else {
                                            carregarImagemInternaApp(Corais[threadIndexImagensCorais + 2], "raw", imagem);
                                        }
                                    }
                                } catch (Exception ignored4) {
                                }
                                threadIndexImagensCorais = threadIndexImagensCorais + 6;

                            } else if (indexCorais >= Corais.length) {

                                // The index moves past the length before posting, and threadCorais
                                // is cleared here too, so the next pass does not post the spacer
                                // again.
                                indexCorais = indexCorais + 6;

                                getActivity().runOnUiThread(() -> {

                                    // Espaço no fim da lista
                                    RelativeLayout linearLayout3 = new RelativeLayout(getActivity());
                                    // The gap has zero width and a height of dpValue, such as 40
                                    // px at density 2.0, so it only adds vertical space after the
                                    // last item.
                                    linearLayout3.setLayoutParams(new RelativeLayout.LayoutParams(0, (int) dpValue));
                                    linearLayout3.getLayoutParams().height = (int) dpValue;
                                    linearLayout3.setBackgroundColor(getResources().getColor(android.R.color.white));

                                    Lista.addView(linearLayout3);

                                    // Also cleared on the UI thread; the worker clears it right
                                    // after posting, so the loop does not run again.
                                    threadCorais = false;

                                });

                                threadCorais = false;
                                myThreadCorais.interrupt();
                            }

                        } catch (Exception ignored) {
                            // The failure path also posts the spacer once and ends the loop.
                            indexCorais = indexCorais + 6;

                            getActivity().runOnUiThread(() -> {

                                RelativeLayout linearLayout3 = new RelativeLayout(getActivity());
                                linearLayout3.setLayoutParams(new RelativeLayout.LayoutParams(0, (int) dpValue));
                                linearLayout3.getLayoutParams().height = (int) dpValue;
                                linearLayout3.setBackgroundColor(getResources().getColor(android.R.color.white));

                                Lista.addView(linearLayout3);

                                threadCorais = false;

                            });

                            // Cleared on the worker as well, so the loop test fails even before
                            // the posted runnable runs.
                            threadCorais = false;
                            myThreadCorais.interrupt();
                        }
                        try {
                            // Same pause as the other sections; an interrupt ends it early.
                            Thread.sleep(20);
                        } catch (Exception ignored) {
                        }
                    }
                }
            };

            myThreadCorais.start();

        } else {

            // With no coral records the end gap is still added. It is posted to the UI thread
            // because this method is normally called from another section's worker.
            getActivity().runOnUiThread(() -> {

                RelativeLayout linearLayout3 = new RelativeLayout(getActivity());
                linearLayout3.setLayoutParams(new RelativeLayout.LayoutParams(0, (int) dpValue));
                linearLayout3.getLayoutParams().height = (int) dpValue;
                linearLayout3.setBackgroundColor(getResources().getColor(android.R.color.white));

                Lista.addView(linearLayout3);

                threadCorais = false;

            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection after the fragment is torn down; the VM is free to treat
        // the request as a hint.
        System.gc();
    }
}
