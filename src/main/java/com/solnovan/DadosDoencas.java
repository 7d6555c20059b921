/*
 * Fragment that shows the detail screen for one record, here the name, description, symptoms and
 * treatment fields, read from BaseDados by the "Id" argument in the current locale with a fallback
 * to "en". Its picture comes from image bytes in the database when present, downsampled and
 * written to a WebP temp file on external storage before Picasso loads it, or else from the raw
 * resource named in the record. onCreateView sets widthPixels, containerPai and layoutScroll,
 * which inflateLayout and both image loaders depend on, so it must run before them. ficheiroTemp
 * tracks the current temp file, which is deleted when replaced and in onDestroy.
 */
package com.solnovan;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class DadosDoencas extends Fragment {
    ImageView Imagem;
    String Id;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Screen width in pixels, zero until onCreateView reads it; image sizing depends on it.
     */
    int widthPixels = 0;
    ViewGroup containerPai;
    LinearLayout layoutScroll;
    /**
     * Newest WebP file written from database bytes; deleted before the next one is made and in
     * onDestroy.
     */
    private File ficheiroTemp;

    /**
     * Doubles the sample size while both halved sides remain above the request. Example: a
     * 2000x1600 (w x h) image and a 500x400 target give halves 1000 and 800; 1000>500 and 800>400
     * make it 2; 500 is not above 500, so the result is 2, decoding at 1000x800.
     */
    public static int calculateInSampleSize(

            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Returns 1 without looping when the image is no larger than the target in either
        // direction.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.activity_dados_doencas, container, false);
        containerPai = container;
        Imagem = (ImageView) contentView.findViewById(R.id.frameLayoutImagemDoencas);
        layoutScroll = (LinearLayout) contentView.findViewById(R.id.layoutScroll);
        // Must precede the image loaders, which scale to widthPixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        Bundle args = getArguments();
        // A missing "Id" or a non-numeric value breaks the Integer.parseInt image lookup below.
        Id = args.getString("Id");
        final BaseDados bd = new BaseDados(getActivity());
        String dados[];
        String nome = "";
        String descricao = "";
        String tratamento = "";
        String imagem1 = "";
        String sintomas="";
        dados = bd.dadosIndividuaisAlgasDoencas(Id,Locale.getDefault().toString());
        byte[] dados2;
        // Fall back to the English entry when none exists for the current locale
        if ((dados == null) || (dados.length == 0))
            dados = bd.dadosIndividuaisAlgasDoencas(Id, "en");
        // With no row in either locale, the header and fields stay unset.
        if (dados != null) {
            // Database image bytes win; otherwise the resource name comes from dados[6].
            dados2 = bd.getImagem2(Integer.parseInt(Id));
            if (dados2 != null) {
                carregarImagemBaseDados(dados2);
            } else {
                imagem1 = dados[6];
                carregarImagemInternaApp(imagem1, "raw");
            }
            nome = dados[0];
            descricao = dados[1];
            sintomas = dados[7];
            tratamento = dados[3];
            // Rows appear in call order; every row but the last, treatment, is followed by a
            // separator line.
            inflateLayout(nome, getString(R.string.nome), true);
            TextView textViewName = (TextView) contentView.findViewById(R.id.textViewHeaderNome);
            // The header shows the name trimmed, matching the trimming inflateLayout applies to
            // row values.
            textViewName.setText(nome.trim());
            inflateLayout(descricao, getString(R.string.descricao), true);
            inflateLayout(sintomas, getString(R.string.sintomas), true);
            inflateLayout(tratamento, getString(R.string.tratamnto), false);
        }
        return contentView;
    }

    /**
     * Adds one label/value row to layoutScroll. A null, empty or literal "null" value is shown as
     * "-" and any other value is trimmed. One inflater instance serves both the row and the
     * optional separator.
     */
    public void inflateLayout(String valor1, String valorAcesso, boolean linhaSeparacao) {
        LayoutInflater inflaterSistema = ((LayoutInflater)
                getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE));
        View inflatedLayout = inflaterSistema.inflate(R.layout.activity_item_dados, containerPai, false);
        TextView textView2 = (TextView) inflatedLayout.findViewById(R.id.textViewNome2);
        TextView textViewAcesso = (TextView) inflatedLayout.findViewById(R.id.textViewNome);
        FrameLayout geral = (FrameLayout) inflatedLayout.findViewById(R.id.layoutGeralItem);
        layoutScroll.addView(geral);

        if ((valor1 == null) || (valor1.equals("")) || (valor1.equals("null"))) {
            textView2.setText("-");
        } else {
            textView2.setText(valor1.trim());
        }
        textViewAcesso.setText(valorAcesso);
        if (linhaSeparacao) {
            final View inflatePai = inflaterSistema.inflate(R.layout.linha_separacao, containerPai, false);
            layoutScroll.addView(inflatePai);
        }
    }

    /**
     * Finds the resource by name, or "nimage" when getIdentifier returns 0, reads only its bounds,
     * and resizes it to the screen width less 20dp per side with the aspect ratio kept. Example:
     * 1080px wide at density 2 gives 1080 - 80 = 1000, so a 500x400 picture becomes 1000x800.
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
     * A bounds pass measures the bytes, x scales the height to the screen width, and the second
     * pass decodes at the sample size from calculateInSampleSize with targets 10px under width and
     * x. The bitmap is then re-encoded as WebP in a temp file that Picasso loads and resizes.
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
            File root = Environment.getExternalStorageDirectory();
            File dir = new File(root.getAbsolutePath() + "/.temp/");
            // True when the folder already exists or mkdirs succeeds; otherwise the "nimage"
            // resource is shown.
            boolean doSare = true;
            if (!dir.exists()) {
                doSare = dir.mkdirs();
            }
            if (doSare) {

                // Deleting the old file before making a new one keeps a single temp image per
                // fragment.
                if (ficheiroTemp != null) {
                    ficheiroTemp.delete();
                }
                File file = File.createTempFile(
                        "imagemTemp",
                        ".webp",
                        dir

                );
                ficheiroTemp = file;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Quality 100 WebP; fos is closed in finally even if the write fails.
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
                // These now hold the sampled bitmap's size, not the original one.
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

        // Cleans up the temp image when the fragment goes away, since nothing else deletes the
        // last one.
        if (ficheiroTemp != null) {
            ficheiroTemp.delete();
            ficheiroTemp = null;
        }
        super.onDestroy();

    }


}
