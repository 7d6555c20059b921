/*
 * Fragment that shows the detail screen for one record: it reads the record's text fields from
 * BaseDados by the "Id" argument in the current locale, falling back to "en", shows a picture, and
 * appends a labelled row for the title and one for the description to a scrolling layout. The
 * picture comes from image bytes stored in the database when getImagem2 returns them; otherwise it
 * comes from the raw resource named in the record. Database bytes are downsampled, written to a
 * WebP temp file on external storage and loaded from there with Picasso. onCreateView must run
 * first, because it sets widthPixels, containerPai and layoutScroll, which the row and image
 * helpers read. arquivoTemp holds the latest temp file and is deleted when replaced and in
 * onDestroy.
 */
package com.solnovan;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

public class DadosDiversos extends Fragment {
    /**
     * Only Imagem receives a picture; Imagem2 is taken out of the layout in onCreateView.
     */
    ImageView Imagem, Imagem2;
    String Id;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Screen width in pixels, zero until onCreateView reads the display metrics; both image
     * loaders size the picture from it.
     */
    int widthPixels = 0;
    /**
     * Parent passed to inflate with attachToRoot false, so rows get layout params from it without
     * being attached to it.
     */
    ViewGroup containerPai;
    LinearLayout layoutScroll;
    /**
     * Latest WebP file written by carregarImagemBaseDados; the file is deleted before a new one
     * replaces it and again in onDestroy.
     */
    private File arquivoTemp;

    /**
     * Returns the largest power of two that keeps both sampled sides above the requested size.
     * Example: a 3000x4000 (w x h) image with a 750x1000 target gives halves 1500 and 2000; at 1
     * both exceed the target, so it doubles to 2; at 2, 1000 is not above 1000, so it returns 2
     * and decodes at 1500x2000.
     */
    public static int calculateInSampleSize(

            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image that already fits in both directions keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Both halved sides must stay larger than the target, so neither side ends up smaller
            // than requested.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.activity_dados_diversos, container, false);
        containerPai = container;
        layoutScroll = (LinearLayout) contentView.findViewById(R.id.layoutScroll);
        Imagem = (ImageView) contentView.findViewById(R.id.frameLayoutImagemDadosDiversos);
        Imagem2 = (ImageView) contentView.findViewById(R.id.frameLayoutImagemDadosDiversos2);
        // Fills metrics with the default display size before any image is loaded.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        Bundle args = getArguments();
        // Arguments must hold an "Id" string; it is later parsed as an integer for the image
        // lookup, so a non-numeric value throws NumberFormatException out of this method.
        Id = args.getString("Id");
        final BaseDados bd = new BaseDados(getActivity());
        String dados[];
        String nome = "";
        String acesso2 = "";
        String descricao = "";
        String valorAcesso ="";
        String imagem1 = "";
        // The locale string has a form such as "pt_PT" and is passed to the query as given.
        dados = bd.DadosDiversos(Id, Locale.getDefault().toString());
        byte[] dados2;
        // Fall back to the English entry when none exists for the current locale
        if ((dados == null) || (dados.length == 0))
            dados = bd.DadosDiversos(Id, "en");

        layoutScroll.removeView(Imagem2);


        // When neither lookup returns a row, no rows or picture are added and the bare layout is
        // returned.
        if (dados != null) {

            // Stored image bytes take precedence over the raw resource named in dados[3].
            dados2 = bd.getImagem2(Integer.parseInt(Id));
            if (dados2 != null) {
                carregarImagemBaseDados(dados2);

            } else {
                imagem1 = dados[3];
                carregarImagemInternaApp(imagem1, "raw");
            }
            nome = dados[0];
            descricao = dados[1];
            // acesso2 is empty, so the title row is never struck through; it gets a separator line
            // and the description row does not.
            inflateLayout(nome, acesso2, getString(R.string.titulo), true);
            TextView textViewName = (TextView) contentView.findViewById(R.id.textViewHeaderNome);
            textViewName.setText(nome);
            inflateLayout(descricao, valorAcesso, getString(R.string.descricao), false);
        }
        return contentView;
    }

    /**
     * Adds one row: valorAcesso goes in the label view and valor1 in the value view, with "-"
     * shown for an empty or literal "null" value. A non-empty valor2 strikes the value through and
     * shows valor2 beside it. Rows are appended in call order, so the order of calls in
     * onCreateView fixes the order on screen.
     */
    public void inflateLayout(String valor1, String valor2, String valorAcesso, boolean linhaSeparacao) {
        View inflatedLayout = ((LayoutInflater)
                getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_item_dados, containerPai, false);
        TextView textView2 = (TextView) inflatedLayout.findViewById(R.id.textViewNome2);
        TextView textViewAcesso = (TextView) inflatedLayout.findViewById(R.id.textViewNome);
        FrameLayout geral = (FrameLayout) inflatedLayout.findViewById(R.id.layoutGeralItem);
        if (!valor2.equals("")) {
            TextView textView1 = (TextView) inflatedLayout.findViewById(R.id.textViewNome1);
            textView2.setPaintFlags(textView2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textView1.setText(valor2);
        }
        layoutScroll.addView(geral);
        if ((valor1.equals("")) || (valor1.equals("null"))) {
            textView2.setText("-");
        } else {
            textView2.setText(valor1);
        }
        textViewAcesso.setText(valorAcesso);
        if (linhaSeparacao) {
            final View inflatePai = ((LayoutInflater)
                    getActivity().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.linha_separacao, containerPai, false);
            layoutScroll.addView(inflatePai);
        }
    }

    /**
     * Resolves the resource by name and type, and getIdentifier returns 0 when none exists, so it
     * uses "nimage" instead. A bounds-only decode gives the picture's size without loading pixels.
     * The width is the screen width less 20dp on each side and the height keeps the aspect ratio:
     * a 1080px screen at density 3 gives 1080 - 120 = 960, so an 800x600 picture becomes 960x720.
     */
    public void carregarImagemInternaApp(String imagem1, String tipo) {
        try {
            int idImagem = getActivity().getResources().getIdentifier(
                    imagem1, tipo, getActivity().getPackageName());
            if (idImagem == 0) {
                idImagem = getActivity().getResources().getIdentifier(
                        "nimage", "raw", getActivity().getPackageName());
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), idImagem, options);
            final float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            int imageReturnedHeight = options.outHeight;
            int imageReturnedWidth = options.outWidth;
            int width = (int) (widthPixels - scale * 2);
            int height = (int) ((float) imageReturnedHeight * width / imageReturnedWidth);
            Picasso.get().load(idImagem).
                    centerCrop().placeholder(R.drawable.loading2).resize(width, height).into(Imagem);
        } catch (Exception e) {
            int idImagem = getActivity().getResources().getIdentifier(
                    "nimage", "raw", getActivity().getPackageName());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), idImagem, options);
            final float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            int imageReturnedHeight = options.outHeight;
            int imageReturnedWidth = options.outWidth;
            int width = (int) (widthPixels - scale * 2);
            int height = (int) ((float) imageReturnedHeight * width / imageReturnedWidth);
            Picasso.get().load(idImagem).
                    centerCrop().placeholder(R.drawable.loading2).resize(width, height).into(Imagem);
        }
    }

    /**
     * Decodes twice: first only the bounds, then the pixels at a sample size aimed at the screen
     * width. x is the height the image has when scaled to that width. Example: widthPixels 1080
     * and a 4320x3240 image give x = 810 and a target of 1070x800; the sample size doubles from 1
     * to 2 to 4 and stops when 405 is not above 800, which decodes a 1080x810 bitmap.
     */
    public void carregarImagemBaseDados(byte[] dados2) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap teste;
            BitmapFactory.decodeByteArray(dados2, 0, dados2.length, options);
            int imageReturnedHeight = options.outHeight;
            int imageReturnedWidth = options.outWidth;
            float x = ((float) widthPixels / imageReturnedWidth) * imageReturnedHeight;
            options.inSampleSize = calculateInSampleSize(options, widthPixels - 10, (int) (x) - 10);
            options.inJustDecodeBounds = false;
            teste = BitmapFactory.decodeByteArray(dados2, 0, dados2.length, options);
            // The hidden ".temp" folder sits in shared external storage; if the folder cannot be
            // made or the file cannot be written, control ends in the fallback to "nimage".
            File root = Environment.getExternalStorageDirectory();
            File dir = new File(root.getAbsolutePath() + "/.temp/");
            boolean doSare = true;
            if (!dir.exists()) {
                doSare = dir.mkdirs();
            }
            if (doSare) {
                // The previous temp file is removed first, so each fragment keeps only its newest
                // one.
                if (arquivoTemp != null) {
                    arquivoTemp.delete();
                }
                // createTempFile adds a generated part to the name, so repeated calls never reuse
                // a path.
                File file = File.createTempFile(
                        "imagemTemp",
                        ".webp",
                        dir

                );
                arquivoTemp = file;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Re-encodes the sampled bitmap as WebP at quality 100; the stream is closed in
                // finally even when write or flush throws.
                teste.compress(Bitmap.CompressFormat.WEBP, 100, out);
                byte[] bitmapdata = out.toByteArray();
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(bitmapdata);
                    fos.flush();
                } finally {
                    fos.close();
                }
                final float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
                // After the full decode, outWidth and outHeight hold the sampled size, which feeds
                // the same 20dp-margin, aspect-keeping sizing used for resources.
                int imageReturnedHeight2 = options.outHeight;
                int imageReturnedWidth2 = options.outWidth;
                int width = (int) (widthPixels - scale * 2);
                int height = (int) ((float) imageReturnedHeight2 * width / imageReturnedWidth2);
                Picasso.get().load(Uri.fromFile(file)).
                        centerCrop().placeholder(R.drawable.loading2).resize(width, height).into(Imagem);
            } else {
                carregarImagemInternaApp("nimage", "raw");
            }
        } catch (Exception e) {
            carregarImagemInternaApp("nimage", "raw");
        }


    }

    @Override
    public void onDestroy() {
        // Removes the temp file so it does not stay in shared storage after the fragment is
        // destroyed.
        if (arquivoTemp != null) {
            arquivoTemp.delete();
            arquivoTemp = null;
        }

        super.onDestroy();


    }


}
