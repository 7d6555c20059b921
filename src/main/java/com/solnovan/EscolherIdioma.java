/*
 * Builds a scrollable list of languages from BaseDados.SaberIdiomasNovaBD, grouped under letter
 * headers, and lets the user mark one as chosen. onCreateView finds the views, measures the screen
 * and calls addDados. addDados reads the flat result three fields per entry and adds a sticky
 * header whenever the cleaned first letter changes. It then inflates one row per entry with an
 * image and an unchecked/checked icon pair, and wires each row so a tap moves the single check
 * mark. The icon pairs are kept in the public imageView array. The floating button passes this
 * fragment, looked up by tag, to saveEscolhaIdioma, and the app restarts when that save returns
 * true.
 */
package com.solnovan;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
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

import com.github.clans.fab.FloatingActionButton;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class EscolherIdioma extends Fragment {
    LinearLayout Lista;
    ScrollView Scroll;
    FloatingActionButton floatingActionButton;
    ViewGroup containerGroup;
    int widthPixels = 0;

    DisplayMetrics metrics = new DisplayMetrics();

    BaseDados baseDados;
    AddStickyHeader stickyHeaderFavoritos = new AddStickyHeader();
    removeSpecialCharacteres removeSpecialCharacteres = new removeSpecialCharacteres();
    /**
     * Filled two slots per row: the even index holds the unchecked icon and the next odd index the
     * checked icon. The row's view id is that even index, which is how the click handler finds its
     * pair.
     */
    public ImageView[] imageView = null;
    /**
     * Letter of the current header group. It starts as "0", so the first entry opens a header
     * unless its cleaned letter is also "0".
     */
    String first = 0 + "";
    String output = "";
    /**
     * Position inside the current letter group. Each new header resets it to 0, and it decides
     * whether a row gets a top margin.
     */
    int indexLetra = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View main = inflater.inflate(R.layout.activity_escolher_idioma, container, false);

        containerGroup = container;
        Lista = main.findViewById(R.id.layoutIdomas);
        Scroll = main.findViewById(R.id.scrollViewIdiomas);
        floatingActionButton = main.findViewById(R.id.fabAdd);

        baseDados = new BaseDados(getActivity());

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;

        Lista.removeAllViews();

        addDados();

        return main;
    }

    private void addDados() {
        Lista.removeAllViews();

        float density = getActivity().getResources().getDisplayMetrics().density;
        // 20 dp rounded to pixels. At density 2 this is 40, and the division by 1.2 used below
        // gives 33 px of spacing between rows.
        float marginValue = Math.round(20 * density);
        // Side of the square row images, 28% of the screen width; for example, 1080 px gives 302
        // px.
        int widthPicture = (int) (widthPixels * 0.28);

        int j = 0;

        // Flat array: index i is the name, i+1 the selected flag, i+2 the numeric id. A null
        // result leaves only the spacer in the list.
        String data[] = baseDados.SaberIdiomasNovaBD();


        if (data != null){

            // Each entry has 3 fields: name, selected flag and id; each entry uses 2 check images
            imageView = new ImageView[(data.length/3) * 2];

            for (int i = 0; i < data.length; i += 3) {
                output = removeSpecialCharacteres.funcRemoveSpecialCharacteres(data[i].charAt(0) + "");
                // Both sides are lowercased, so "a" and "A" share one header.
                if (!first.toLowerCase().equals(output.toLowerCase())){
                    indexLetra = 0;
                    first = output;
                    Lista.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), first.toUpperCase()));
                }

                final LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                View newItem = inflater2.inflate(R.layout.activity_item_select_idioma, containerGroup, false);

                // get component from item.xml
                FrameLayout mainLayout = (FrameLayout) newItem.findViewById(R.id.layoutGeralItem);
                RelativeLayout newItemLayout = (RelativeLayout) newItem.findViewById(R.id.relativeLayoutMain);
                SelectableRoundedImageView imagem = newItem.findViewById(R.id.imageView4);

                Lista.addView(mainLayout);
                try{
                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                    // Looks at the next entry's cleaned first letter. For the last entry, i+3 runs
                    // past the array, and the exception sends control to the catch branch below.
                    String letraProxima = removeSpecialCharacteres.funcRemoveSpecialCharacteres(data[i + 3].trim().charAt(0) + "");

                    // The first row of a group gets no top margin, and the last row of a group
                    // (next letter differs) gets no bottom margin. Rows in between get
                    // marginValue/1.2 above and below. For example, a lone entry under "K" gets 0
                    // top and 0 bottom.
                    if (indexLetra == 0 && letraProxima.toUpperCase().equals(output.toUpperCase())){
                        params2.setMargins((int)marginValue, 0, (int)marginValue, (int)(marginValue/1.2));
                    }else if (indexLetra == 0 && !letraProxima.toUpperCase().equals(output.toUpperCase())){
                        params2.setMargins((int)marginValue, 0, (int)marginValue, 0);
                    }else if (!letraProxima.toUpperCase().equals(output.toUpperCase())){
                        params2.setMargins((int)marginValue, (int)(marginValue/1.2), (int)marginValue, 0);
                    }else {
                        params2.setMargins((int)marginValue, (int)(marginValue/1.2), (int)marginValue, (int)(marginValue/1.2));
                    }


                    indexLetra++;
                    newItemLayout.setLayoutParams(params2);

                    // indexLetra was just incremented, so it is at least 1 here. A separator is
                    // therefore added only when the next entry shares this letter, which puts
                    // lines only between rows of one group.
                    if (indexLetra == 0 || letraProxima.toUpperCase().equals(output.toUpperCase())){
                        View linhaSeparacao = inflater2.inflate(R.layout.linha_separacao, containerGroup, false);
                        Lista.addView(linhaSeparacao);
                    }

                }catch (Exception e){
                    // Last entry: there is no next item to compare with
                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                    // Last entry: when indexLetra is 0 it is alone in its group and gets only a
                    // bottom margin; otherwise it gets margins above and below.
                    if (indexLetra == 0){
                        params2.setMargins((int)marginValue, 0, (int)marginValue, (int)(marginValue/1.2));
                    }else {
                        params2.setMargins((int)marginValue, (int)(marginValue/1.2), (int)marginValue, (int)(marginValue/1.2));
                    }

                    newItemLayout.setLayoutParams(params2);
                }


                // The image is the raw resource named "k" plus the entry id. A lookup result of 0
                // means no such resource exists, so the "nimage" resource is used instead.
                int resID = getActivity().getResources().getIdentifier("k"+data[i+2] , "raw", getActivity().getPackageName());

                if(resID == 0)
                    resID = getActivity().getResources().getIdentifier("nimage","raw", getActivity().getPackageName());

                // The loading drawable shows until the image is center-cropped to a widthPicture
                // square.
                RequestCreator picasso = Picasso.get().load(resID).centerCrop().placeholder(R.drawable.loading2);
                picasso.resize(widthPicture, widthPicture).into(imagem);


                // The id is set before j advances, so it is the index of this row's unchecked
                // icon; for example, the third row gets id 4 and its icons sit at 4 and 5.
                newItemLayout.setId(j);

                TextView nome = newItem.findViewById(R.id.textViewNome2);
                nome.setText(data[i]);

                imageView[j] = newItem.findViewById(R.id.imageView5);
                // Both icons carry the entry id from the third field as their view id, independent
                // of their array position.
                imageView[j].setId(Integer.parseInt(data[i+2]));
                imageView[j].setBackgroundResource(R.drawable.ic_unchecked);

                j++;

                imageView[j] = newItem.findViewById(R.id.imageView6);
                imageView[j].setId(Integer.parseInt(data[i+2]));
                imageView[j].setBackgroundResource(R.drawable.ic_checked);
                imageView[j].setVisibility(View.INVISIBLE);

                // Only a flag of 1 starts the row checked. Integer.parseInt throws on a
                // non-numeric flag.
                if (Integer.parseInt(data[i+1]) == 1){
                    imageView[j-1].setVisibility(View.INVISIBLE);
                    imageView[j].setVisibility(View.VISIBLE);
                }

                final ImageView[] finalView = imageView;
                newItemLayout.setOnClickListener(v -> {

                    ((MainActivity)getActivity()).Vibrar();

                    // Unselect every item, then select the clicked one
                    for (int k = 0; k < imageView.length; k++) {
                        // The extra k++ in the body makes k step 0, 2, 4. Each pass checks one
                        // row's checked icon at k+1 and, if it is shown, swaps it back to the
                        // unchecked icon at k.
                        if (finalView[k + 1].getVisibility() == View.VISIBLE){
                            finalView[k + 1].setVisibility(View.INVISIBLE);
                            finalView[k].setVisibility(View.VISIBLE);
                        }
                        k++;
                    }

                    // Once every row is cleared, the tapped row's id indexes its own pair, leaving
                    // exactly this row checked.
                    finalView[newItemLayout.getId()].setVisibility(View.INVISIBLE);
                    finalView[newItemLayout.getId()+1].setVisibility(View.VISIBLE);
                });

                j++;
            }

        }

        /**
         * AddEspaçoFABAdd - Adiciona um espaço no fim da lista para não o Item ficar por baixo do FAB.
         * */
        addEspacoFab mEspacoFab = new addEspacoFab();

        // Adds a spacer sized from the screen width at the end of the list. It is added even when
        // data is null.
        Lista.addView(mEspacoFab.addEspcao(getActivity(), widthPixels));

        // Wired outside the null check, so the button is active even when the list is empty.
        floatingActionButton.setOnClickListener(v -> {
            guardarIdioma();
        });
    }

    public void guardarIdioma(){
        // The fragment is fetched by the "EscolherIdioma" tag and passed with the activity to
        // saveIdioma.
        com.solnovan.EscolherIdioma EscolherIdioma = (com.solnovan.EscolherIdioma) getFragmentManager().findFragmentByTag("EscolherIdioma");
        saveEscolhaIdioma mSaveEscolhaIdioma = new saveEscolhaIdioma();

        // The restart runs only when saveIdioma returns true; the vibration follows either way.
        if (mSaveEscolhaIdioma.saveIdioma(EscolherIdioma, getActivity()))
            ((MainActivity)getActivity()).restartAplicacao("idioma");

        ((MainActivity)getActivity()).Vibrar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Picasso transformation that crops the centered square of a bitmap and redraws it with
     * rounded corners. key returns the fixed "circle", which Picasso uses to tell transformed
     * results apart in its cache.
     */
    public static class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // For example, a 200x300 source gives size 200, x 0 and y 50, cutting 50 rows from the
            // top and 50 from the bottom.
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // The source is recycled only when createBitmap returned a new object. If the source
            // is already square, the same bitmap can come back and must stay alive for the shader.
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

            // The radius is one eighth of the side, for example 25 px for 200, so the result is a
            // rounded square.
            float r = size/8f;
            canvas.drawRoundRect(new RectF(0, 0, size, size), r, r, paint);

            // Drawing into bitmap is finished, so the cropped copy is no longer needed.
            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            return "circle";
        }
    }
}
