/*
 * Builds content layouts: each public method inflates its own layout resource without a parent,
 * fills its text views from the arguments or string resources, and returns the LinearLayout found
 * under the id relativeLayout1. contactarLoja also loads a square image into an ImageView with
 * Picasso. It first shows a bundled default and, when a path is given, a remote image. Both
 * requests use the nested transformation, which center-crops the bitmap and draws it with rounded
 * corners.
 */
package com.solnovan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class alertDialog {

    /**
     * The root is null, so the caller must attach the returned layout to some parent for it to be
     * shown.
     */
    public LinearLayout infoDados(Context MyContext, String Texto) {

        LayoutInflater inflater = (LayoutInflater) MyContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_add_info_restaurar_dados, null, false);
        LinearLayout layout = view.findViewById(R.id.relativeLayout1);

        //Define o texto
        TextView TxtTarefa =  view.findViewById(R.id.textView);
        TxtTarefa.setText(Texto);

        return layout;
    }

    public LinearLayout alertDialog(Context MyContext, String Texto) {

        LayoutInflater inflater = (LayoutInflater) MyContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_alert_dialog, null, false);
        LinearLayout layout = view.findViewById(R.id.relativeLayout1);

        //Define o texto
        TextView TxtTarefa =  view.findViewById(R.id.textView);
        TxtTarefa.setText(Texto);

        return layout;
    }

    public LinearLayout infoDadosVersaoApp(Context MyContext, String versaoAtualApp, String novaVersao) {

        LayoutInflater inflater = (LayoutInflater) MyContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_nova_versao, null, false);
        LinearLayout layout = view.findViewById(R.id.relativeLayout1);

        //Define os textos das versoes
        TextView TxtTarefa =  view.findViewById(R.id.textoVersao);
        TextView VersaoAtual =  view.findViewById(R.id.textoVersao5);
        TextView NovaVersao =  view.findViewById(R.id.textoVersao4);

        // The heading comes from a string resource. The two arguments only fill the current and
        // new version fields.
        TxtTarefa.setText(MyContext.getString(R.string.existe_nova_versao));
        VersaoAtual.setText(versaoAtualApp);
        NovaVersao.setText(novaVersao);

        return layout;
    }

    public LinearLayout infoSobre(Context MyContext, String VersaoApp) {

        LayoutInflater inflater = (LayoutInflater) MyContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_sobre, null, false);
        LinearLayout layout = view.findViewById(R.id.relativeLayout1);

        //Define a versao
        TextView VersaoAtual =  view.findViewById(R.id.textoVersao5);
        VersaoAtual.setText(VersaoApp);

        return layout;
    }

    public LinearLayout contactarLoja(Context MyContext, int widthPixels, String linkImagem2, String NomeLoja, String linkImagem) {

        LayoutInflater inflater = (LayoutInflater) MyContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_contactar_loja, null, false);
        LinearLayout layout = view.findViewById(R.id.relativeLayout1);

        //Imagem da loja
        ImageView mImageView = view.findViewById(R.id.imageView2);

        //Define o titulo
        TextView TxtTarefa =  view.findViewById(R.id.textoVersao);
        // The title is the resource text, a space, the name and a question mark.
        TxtTarefa.setText(MyContext.getString(R.string.contactar_loja) + " " + NomeLoja + "?");

        //Carrega a imagem por defeito
        int id = MyContext.getResources().getIdentifier("nimage", "raw", MyContext.getPackageName());
        RequestCreator request = Picasso.get().load(id);
        // The image is square at 22% of the given width, so 1080 pixels gives 237.6, which the
        // cast truncates to 237.
        int width = (int) (widthPixels*0.22);
        request.resize(width, width).centerCrop().transform(new CircleTransform()).into(mImageView);

        //Se foi definida uma imagem mostra-a
        if (!linkImagem2.equals("")){
            Picasso.get()
                    .load(linkImagem + linkImagem2)
                    .resize(width, width)
                    .centerCrop()
                    .transform(new CircleTransform())
                    .into(mImageView);
        }

        return layout;
    }

    /**
     * The class is a non-static inner class, so each instance keeps a reference to its enclosing
     * alertDialog.
     */
    public class CircleTransform implements Transformation{
        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());

            // The offsets center the square, so a 300x200 source gives size 200, x 50 and y 0.
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // createBitmap can return the source itself when the region covers the whole bitmap,
            // so the source is recycled only when a separate copy was made.
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // The corner radius is an eighth of the side, so 200 pixels gives 25 and the result is
            // a rounded square, not a circle.
            float r = size / 8f;
            canvas.drawRoundRect(new RectF(0, 0, size, size), r, r, paint);

            // The pixels are now drawn into the new bitmap, so the input can be recycled, which
            // Picasso expects when a transformation returns a different bitmap.
            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            return "circle";
        }
    }
}
