/*
 * Shows the products of one store category as a scrolling list, built step by step from a JSON
 * array fetched from the shop server. onCreateView reads the store details from the fragment
 * arguments, shows a progress dialog and starts GetText, which posts the request off the main
 * thread and hands the parsed array to func. func runs a background loop that posts one row at a
 * time to the UI thread, adding a letter header whenever a product's first letter changes, and
 * cancels the dialog after the last row. The row-building state in threadIndex, first, output and
 * indexLetra is changed only inside those posted runnables. Tapping a row opens DadosProdutoLoja
 * with the store details and that product's id, and fetch failures show a toast and send a report
 * through errorLog.
 */
package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ListaProdutosLoja extends Fragment {
    /**
     * Receives, in order, letter headers, product rows and separator lines; rows are appended and
     * never removed here.
     */
    LinearLayout Lista;
    AlertDialog myAlertDialog;
    /**
     * widthPixels sizes the product images; indexLetra counts rows placed under the current letter
     * header and is reset to 0 with each new header; threadIndex is the next array element to
     * render.
     */
    int widthPixels=0, indexLetra=0, threadIndex =0;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Prefix joined to each product's "imagem" value to form the image URL.
     */
    String linkImagem = "https://shop-data.example/";
    String linkImagem2 = "", idLoja="", idCategoria="", nomeLoja="", longitude="", latitude="", telefone="", email="";
    String error_log = "", localErro = "";
    /**
     * Keeps the row-posting loop in func alive; set to false on the UI thread once threadIndex
     * passes the last element.
     */
    boolean runThread = true;
    /**
     * 20dp in pixels, set in func; with density 2.0 it is 40, giving side margins of 40 px and
     * vertical margins of (int)(40/1.2) = 33 px.
     */
    float dpValue = 0;
    /**
     * Letter of the current header; starting at "0" makes the first product get a header unless
     * its processed first letter is also "0".
     */
    String first = "" + '0';
    /**
     * Processed first letter of the product being rendered, compared against the next product's
     * letter to choose margins.
     */
    String output = "";
    removeSpecialCharacteres removeSpecialCharacteres = new removeSpecialCharacteres();
    AddStickyHeader stickyHeaderFavoritos = new AddStickyHeader();

    public ListaProdutosLoja(){}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_lista_produtos_lojas, container, false);
        Lista = view.findViewById(R.id.lista);
        TextView header = view.findViewById(R.id.textViewHeader);
        // Screen width is read once here and later used for square image sizes of 28% of it.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels=metrics.widthPixels;


        // Dialog body comes from the project's alertDialog helper; it stays up until func finishes
        // or an error path cancels it.
        alertDialog alerta = new alertDialog();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(alerta.infoDados(getActivity(), getString(R.string.a_receber_dados)));
        dialogBuilder.setCancelable(true);

        // Arguments must be set by the caller; idLoja and idCategoria go into the request URL,
        // while the other values are only passed on to the product detail screen.
        Bundle extra = getArguments();
        idLoja = extra.getString("idLoja");
        idCategoria = extra.getString("idCategoria");
        nomeLoja = extra.getString("nomeLoja");
        longitude = extra.getString("longitude");
        latitude = extra.getString("latitude");
        telefone = extra.getString("telefone");
        email = extra.getString("email");

        header.setText(nomeLoja);

        // Created and shown before the task starts, so the cancel calls in GetText, getJsonObject
        // and func always find it.
        myAlertDialog = dialogBuilder.create();
        myAlertDialog.show();
        new GetText().execute();


        return view;
    }

    //--------------- OBTER JSON DA INTERNET -----------------------------------------------------------
    class GetText extends AsyncTask { // AsyncTask <type of the var(s) sent to execute(), progress units published using publishProgress() , type of the system returned result>

        /**
         * Returns true when a 2xx or 3xx response was read and handed to the parser, null for any
         * other status, and false when an exception was thrown; the same failure paths post a
         * toast and an error report to the UI thread.
         */
        @Override
        protected Boolean doInBackground(Object... args) {
            HttpURLConnection myConnection = null;
            Boolean myBolean = false;
            try {
                // The ids are joined into the query string without encoding; the request is a POST
                // with no body.
                URL serviceURL = new URL("https://shop-data.example/getLojas.php?action=get_categorias&id_loja="+idLoja+"&id="+idCategoria);
                myConnection = (HttpURLConnection) serviceURL.openConnection();

                myConnection.setDoOutput(true);
                myConnection.setRequestMethod("POST");
                myConnection.connect();
                final int responseCode = myConnection.getResponseCode();
                // Any status from 200 to 399 is taken as success; the whole body is read and
                // parsed by getJsonObject before the stream is closed, and rendering continues
                // afterwards from the parsed array.
                if ((responseCode >= 200) && (responseCode <= 399)) {
                    InputStream response = myConnection.getInputStream();
                    getJsonObject(response);
                    response.close();
                    myBolean = true;
                } else {
                    // getActivity() returns null once the fragment is detached; the resulting
                    // exception is swallowed, so no toast or report is produced in that case.
                    try {
                        // Posted to the UI thread because the toast and dialog need it and
                        // AsyncTask.execute must be called there; error_log and localErro are set
                        // just before, since errorLog reads these fields when it runs.
                        getActivity().runOnUiThread(() -> {
                            Toast.makeText(getActivity(), getString(R.string.impossivel_obter_dados), Toast.LENGTH_LONG).show();
                            myAlertDialog.cancel();
                            error_log = responseCode+"";
                            localErro = "tipo=receberProdutosLoja";
                            new ListaProdutosLoja.errorLog().execute();
                        });
                    } catch (final Exception ex){
                    }
                    // null here separates a bad HTTP status from the false returned after an
                    // exception.
                    myBolean = null;
                }
            } catch (final Exception ex) {
                // Covers malformed URLs, connection and I/O failures; the exception text becomes
                // the reported error.
                try {
                    getActivity().runOnUiThread(() -> {
                        Toast.makeText(getActivity(), getString(R.string.verifique_ligacao_internet), Toast.LENGTH_LONG).show();
                        myAlertDialog.cancel();
                        error_log = ex.toString() + "";
                        localErro = "tipo=receberProdutosLoja";
                        new ListaProdutosLoja.errorLog().execute();
                    });
                } catch (final Exception exc){
                }
                myBolean = false;
            } finally {
                // Runs on every path, including after the early toast posts.
                if (myConnection != null) myConnection.disconnect();
            }
            return myBolean;
        }
    }

    /**
     * Joins the body's lines without separators, which leaves JSON text valid, and requires a
     * top-level array; a JSON object or bad text raises JSONException, which shows a toast and
     * cancels the dialog without sending an error report. Always returns null.
     */
    private JSONArray getJsonObject(InputStream inputStreamObject) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStreamObject, StandardCharsets.UTF_8));
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) result.append(line);
            JSONArray myJsonArray = new JSONArray(result.toString());
            // func only starts a thread, so this returns quickly and the stream can be closed
            // while rows are still being added.
            func(myJsonArray);
            return null;
        } catch (IOException | JSONException ex) {
            ex.printStackTrace();
            getActivity().runOnUiThread(() -> {
                Toast.makeText(getActivity(), getString(R.string.erro_ligacao), Toast.LENGTH_LONG).show();
                myAlertDialog.cancel();
            });
        }
        return null;
    }

    /**
     * Spawns a thread that posts one runnable every 20 ms; each runnable renders element
     * threadIndex and advances it. Runnables still queued after the last element only repeat the
     * stop branch. The loop also ends if the fragment loses its activity.
     */
    public void func(final JSONArray myJsonArray)  {
        dpValue = Math.round(getActivity().getResources().getDisplayMetrics().density * 20);
        new Thread(() ->  {
            while (runThread) {
                Activity activity = getActivity();
                if (activity == null) break;
                activity.runOnUiThread(() -> {
                    // Rechecked because a queued runnable can run after the fragment has been
                    // detached.
                    if (getActivity() == null) return;
                    if(threadIndex < myJsonArray.length()) {
                        View view;
                        TextView nomeComum, nomeCientifico, nomeCientifico2;
                        SelectableRoundedImageView previewImagemEspecie;
                        FrameLayout layoutGeralItem;
                        RelativeLayout relativeLayoutMain;
                        try {
                            // Each element must be an object with "nome", "imagem", "id",
                            // "preco_normal" and "preco_desconto"; a missing key throws
                            // JSONException, caught at the end, so the rest of that row's setup is
                            // skipped while the index still advances.
                            JSONObject obj = (JSONObject) myJsonArray.get(threadIndex);
                            String nomeComumS = obj.getString("nome");
                            String imagemS = obj.getString("imagem");

                            // First character of the trimmed name; an empty name throws
                            // StringIndexOutOfBoundsException, caught below, and that product is
                            // skipped.
                            output= removeSpecialCharacteres.funcRemoveSpecialCharacteres(nomeComumS.trim().charAt(0) + "");

                            // Case-insensitive check, so "a" and "A" share a header; a letter that
                            // returns after a different one gets another header.
                            if(!first.toUpperCase().equals(output.toUpperCase())){
                                first = output;
                                indexLetra=0;
                                Lista.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), first.toUpperCase()));
                            }

                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            view = inflater.inflate(R.layout.activity_item_lista, null, false);
                            layoutGeralItem = view.findViewById(R.id.layoutGeralItem);
                            previewImagemEspecie = view.findViewById(R.id.imageView4);
                            Lista.addView(layoutGeralItem);
                            // The product id becomes the row's view id, which the click listener
                            // later sends as idProduto.
                            layoutGeralItem.setId(Integer.parseInt(obj.getString("id")));
                            nomeComum = view.findViewById(R.id.textViewNomeComum);
                            nomeCientifico = view.findViewById(R.id.textViewNomeCientifico);
                            nomeCientifico2 = view.findViewById(R.id.textViewNomeCientifico2);
                            relativeLayoutMain = view.findViewById(R.id.relativeLayoutMain);

                            try{
                                // Peeks at the next element; on the last element this throws, and
                                // the catch below sets that row's margins instead.
                                JSONObject obj2 = (JSONObject) myJsonArray.get(threadIndex+1);
                                String nomeComumS2 = obj2.getString("nome");
                                String output2 = removeSpecialCharacteres.funcRemoveSpecialCharacteres(nomeComumS2.trim().charAt(0)+(""));

                                // The four branches set vertical margins by position within a
                                // letter group: first with more to follow gets only a bottom
                                // margin, a lone row gets none, the last of a group only a top
                                // margin, and a middle row both; every branch increments
                                // indexLetra.
                                if (indexLetra == 0 && output2.toUpperCase().equals(output.toUpperCase())) {
                                    FrameLayout.LayoutParams subParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    subParams.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue/1.2));
                                    indexLetra++;
                                    relativeLayoutMain.setLayoutParams(subParams);
                                }else if (indexLetra == 0 && !output2.toUpperCase().equals(output.toUpperCase())) {
                                    FrameLayout.LayoutParams subParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    subParams.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                    indexLetra++;
                                    relativeLayoutMain.setLayoutParams(subParams);
                                }else if (!output2.toUpperCase().equals(output.toUpperCase())) {
                                    FrameLayout.LayoutParams subParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    subParams.setMargins((int) dpValue, (int) (dpValue/1.2), (int) dpValue, 0);
                                    indexLetra++;
                                    relativeLayoutMain.setLayoutParams(subParams);
                                } else{
                                    FrameLayout.LayoutParams subParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    subParams.setMargins((int) dpValue, (int) (dpValue/1.2), (int) dpValue, (int) (dpValue/1.2));
                                    indexLetra++;
                                    relativeLayoutMain.setLayoutParams(subParams);
                                }

                                // indexLetra is at least 1 here, so a separator line is added only
                                // when the next product shares this letter, never before a new
                                // header.
                                if (indexLetra == 0 || output2.toUpperCase().equals(output.toUpperCase())) {
                                    if(myJsonArray.length() > 1){ //ADICIONAR LINHA DE SEPARACAO
                                        View vista = inflater.inflate(R.layout.linha_separacao, null,false);
                                        Lista.addView(vista);
                                    }
                                }
                            }catch (Exception e){

                                // Reached for the last element or when the next one cannot be
                                // read; the row gets no top margin if it opens its group,
                                // otherwise top and bottom margins.
                                FrameLayout.LayoutParams subParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                if (indexLetra == 0) {
                                    subParams.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue/1.2));
                                }else{
                                    subParams.setMargins((int) dpValue, (int) (dpValue/1.2), (int) dpValue, (int) (dpValue/1.2));
                                }
                                relativeLayoutMain.setLayoutParams(subParams);
                            }

                            nomeComum.setText(nomeComumS);
                            // A discount counts as present unless the value is empty or the text
                            // "null", which getString returns for a JSON null; the normal price is
                            // then struck through and the brackets span both views, e.g. "( 10"
                            // crossed out followed by "   8 )".
                            if(!obj.getString("preco_desconto").equals("")&&!obj.getString("preco_desconto").equals("null")) { // COM DESCONTO
                                nomeCientifico.setText("( "+obj.getString("preco_normal"));
                                nomeCientifico.setPaintFlags(nomeCientifico.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
                                nomeCientifico2.setText("   "+obj.getString("preco_desconto")+" )");
                            }else if(obj.getString("preco_normal").equals("")){ // SEM PRECO
                                nomeCientifico.setText(getString(R.string.preco_sob_consulta));
                            }else{ // SEM DESCONTO
                                nomeCientifico.setText("( "+obj.getString("preco_normal")+" )");
                            }

                            // Images are center-cropped to a square 28% of the screen width, e.g.
                            // (int)(1080 * 0.28) = 302 px; products without an image load the raw
                            // resource named "nimage".
                            if(!imagemS.equals("")) {
                                linkImagem2 = linkImagem + imagemS;
                                Picasso.get().load(linkImagem2).centerCrop().placeholder(R.drawable.loading2).resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)).into(previewImagemEspecie);
                            }else{
                                int drawableResourceId = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                                Picasso.get().load(drawableResourceId).centerCrop().placeholder(R.drawable.loading2).resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)).into(previewImagemEspecie);
                            }

                            // The host activity is cast to MainActivity for the vibration, so this
                            // fragment only works inside it.
                            layoutGeralItem.setOnClickListener(view1 -> {
                                ((MainActivity) getActivity()).Vibrar();

                                //MANDA LATITUDE, LONGITUDE, NOMELOJA, IDPRODUTO, EMAIL E TELEFONE
                                Fragment fragment2 = new DadosProdutoLoja();
                                FragmentTransaction fragmentTransaction2 = getFragmentManager().beginTransaction();
                                fragmentTransaction2.add(R.id.frame_container, fragment2, "dadosProdutosLoja");
                                Bundle args = new Bundle();
                                args.putString("latitude", latitude);
                                args.putString("longitude", longitude);
                                args.putString("nomeLoja", nomeLoja);
                                args.putString("idProduto", layoutGeralItem.getId()+"");
                                args.putString("email", email);
                                args.putString("telefone", telefone);

                                fragment2.setArguments(args);
                                // The detail fragment is added over this list and put on the back
                                // stack, so Back removes it and shows the list again.
                                fragmentTransaction2.addToBackStack("dadosProdutosLoja");
                                fragmentTransaction2.commit();
                            });

                        } catch (JSONException | StringIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        // Advances even after a caught failure, so one bad element cannot stall
                        // the loop.
                        ++threadIndex;
                    }else{
                        // Ends the loop on its next check and closes the progress dialog.
                        runThread = false;
                        myAlertDialog.cancel();
                    }
                });
                try {
                    // The pause spaces out the posts so the UI thread handles other events between
                    // rows; 100 products take at least about two seconds to appear.
                    Thread.sleep( 20 );
                }catch (Exception ex){
                }
            }
        }).start();
    }

    /**
     * Picasso transformation that crops the center square and redraws it with rounded corners of
     * radius size/8; a 400x300 source gives size 300, an x offset of 50 and a radius of 37.5.
     */
    public class CircleTransform implements Transformation{

        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // createBitmap may return the source itself when the crop covers it all, so the source
            // is recycled only when a new bitmap was made, as Picasso expects when a
            // transformation returns a different bitmap.
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            float r = size/8f;
            canvas.drawRoundRect(new RectF(0, 0, size, size), r, r, paint);

            // The output holds its own pixels after drawing, so the intermediate square can be
            // freed.
            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso adds this key to its cache key, so every use of this transformation shares
            // cached results.
            return "circle";
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Only a request; the runtime may ignore it.
        System.gc();
    }

    //---------------------------------------GERAR MENSAGENS DE ERROS -----------------------------------------------------------------------------------
    class errorLog extends AsyncTask { // AsyncTask <type of the var(s) sent to execute(), progress units published using publishProgress() , type of the system returned result>

        /**
         * Posts a form-encoded error report built from the error_log and localErro fields as they
         * are when it runs; returns true for a 2xx or 3xx reply and null for any other status or
         * exception.
         */
        @Override
        protected Boolean doInBackground(Object... objects) {
            HttpURLConnection myConnection = null;
            try {
                URL serviceURL = new URL("https://shop-data.example/backupDados.php?");
                myConnection = (HttpURLConnection) serviceURL.openConnection();

                myConnection.setRequestMethod("POST");
                OutputStream os = new BufferedOutputStream(myConnection.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                // Only localErro and error_log are URL-encoded; with localErro
                // "tipo=receberProdutosLoja" the tipo value becomes
                // "Google/tipo%3DreceberProdutosLoja", and the erro value begins with a space.
                writer.write("action=set&bd=erros_log&data="+new SimpleDateFormat("yyyy-MM.dd HH:mm:ss", Locale.ENGLISH).format(new Date())+"&tipo=Google/"+URLEncoder.encode(localErro, "UTF-8")+"&erro= "+URLEncoder.encode(error_log, "UTF-8"));
                writer.flush();
                writer.close();
                os.close();
                // The body is fully written and closed before getResponseCode, which completes the
                // request and reads the reply.
                myConnection.connect();

                final int responseCode = myConnection.getResponseCode();
                if ((responseCode >= 200) && (responseCode <= 399)) {
                    return true;
                } else {
                    return null;
                }
            } catch (final Exception ex) {
                return null;
            } finally {
                if (myConnection != null) myConnection.disconnect();
            }
        }
    }
}
