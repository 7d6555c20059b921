/*
 * Shows one store's categories as a scrolling list grouped by first letter, loaded from a remote
 * server. onCreateView reads the store data from the fragment arguments, shows a loading dialog
 * and starts GetText, which requests the category JSON and hands the response to getJsonObject and
 * then func. func starts a thread that, every 20 ms, posts one row to the UI thread until the
 * array is used up, then closes the dialog. Tapping a row opens either a nested
 * ListaCategoriasLojas or a ListaProdutosLoja with the same store arguments. Network failures show
 * a toast and send the error text to the server through errorLog.
 */
package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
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
import android.view.Display;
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

/**
 * The fields below are shared by the network task, the row-building thread and the click handlers,
 * so they hold per-fragment state that lives until the fragment is destroyed.
 */
public class ListaCategoriasLojas extends Fragment {


    // Inicializar variáveis

    LinearLayout Lista;
    /**
     * Screen width in pixels, set in onCreateView; each row's image is resized to 28% of it.
     */
    int widthPixels = 0;
    /**
     * Filled by Display.getMetrics in onCreateView; only widthPixels is read from it afterwards.
     */
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Loading dialog shown before the request; it is cancelled on any failure and after the last
     * row is added.
     */
    android.app.AlertDialog myAlertDialog;

    /**
     * Base URL that each row's relative "imagem" value is appended to.
     */
    String linkImagem = "https://catalogo-lojas.example/", linkImagem2 = "";
    /**
     * Copied from the fragment arguments and passed on unchanged to the next fragment when a row
     * is tapped, except idCategoria, which becomes the tapped row's id.
     */
    String idLoja = "", idCategoria = "", nomeLoja = "", longitude = "", latitude = "", telefone = "", email = "";
    /**
     * Set just before each errorLog task runs; errorLog reads them when it builds its request
     * body.
     */
    String error_log = "", localErro = "";

    /**
     * Row margin in pixels, 20 dp rounded, computed at the start of func.
     */
    float dpValue = 0;
    //////////////////////////////////////////////////////////////////////
    public ListaCategoriasLojas() {
    }

    /**
     * All seven argument keys are read with getString, so each argument must be set by whoever
     * creates this fragment, as the click handlers below do.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewReturn = inflater.inflate(R.layout.activity_lista_categorias_lojas, container, false);

        Lista = viewReturn.findViewById(R.id.lista);
        TextView textViewHeader = viewReturn.findViewById(R.id.textViewHeader);

        // Caches the screen width before any row is built, because func sizes images from
        // widthPixels.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        Bundle bundle = this.getArguments();

        idLoja = bundle.getString("idLoja");
        idCategoria = bundle.getString("idCategoria");
        nomeLoja = bundle.getString("nomeLoja");
        longitude = bundle.getString("longitude");
        latitude = bundle.getString("latitude");
        telefone = bundle.getString("telefone");
        email = bundle.getString("email");

        textViewHeader.setText(nomeLoja);

        // Alert Dialog
        alertDialog alertDialog = new alertDialog();
        // The dialog content comes from alertDialog.infoDados with the "receiving data" text; it
        // stays up until the request fails or every row has been added.
        android.app.AlertDialog.Builder myBuilder = new android.app.AlertDialog.Builder(getActivity());
        myBuilder.setView(alertDialog.infoDados(getActivity(), getString(R.string.a_receber_dados)));
        myBuilder.setCancelable(true);
        myAlertDialog = myBuilder.create();
        myAlertDialog.show();
        // get comandos
        new ListaCategoriasLojas.GetText().execute();

        return viewReturn;
    }
    /*---------------------- Funcao ligacao ----------------------------*/
    // Get

    class GetText extends AsyncTask
    {

        @Override
        protected Object doInBackground(Object[] objects) {
            HttpURLConnection url = null;

            try {
                // The store id and category id go into the query string as they are, without URL
                // encoding; the request is sent as a POST with an empty body.
                url = (HttpURLConnection) new URL("https://catalogo-lojas.example/getLojas.php?action=get_categorias&id_loja=" + idLoja + "&id=" + idCategoria).openConnection();
                url.setDoOutput(true);
                url.setRequestMethod("POST");
                url.connect();

                // Read data from response.
                int response = url.getResponseCode();

                // Codes from 200 to 399 count as success; a 404, for example, shows a toast,
                // closes the dialog and logs "404" as the error text.
                if (response < 200 || response > 399) {
                    try {
                        // The UI work is posted to the main thread because this method runs on a
                        // background thread; if the fragment is detached, getActivity returns null
                        // and the surrounding catch drops the exception.
                        getActivity().runOnUiThread(() -> {
                            Toast.makeText(getActivity(), getString(R.string.impossivel_obter_dados), Toast.LENGTH_LONG).show();
                            myAlertDialog.cancel();

                            error_log = "" + response; // Add erro mensagem
                            localErro = "tipo=receberCategoriasLojas";
                            new errorLog().execute();
                        });
                    } catch (Exception ignored) {
                    }
                    return null;
                } else {
                    // The whole body is read and parsed synchronously on this background thread
                    // before the stream is closed.
                    InputStream inputStream = url.getInputStream();
                    getJsonObject(inputStream);
                    inputStream.close();
                    return true;
                }
            } catch (Exception e) {
                try {
                    // Any exception while connecting or reading, such as having no network, ends
                    // up here and is reported with the "check internet connection" message.
                    getActivity().runOnUiThread(() -> {
                        Toast.makeText(getActivity(), getString(R.string.verifique_ligacao_internet), Toast.LENGTH_LONG).show();
                        myAlertDialog.cancel();

                        error_log = "" + e.toString(); // Add erro mensagem
                        localErro = "tipo=receberCategoriasLojas";
                        new errorLog().execute();
                    });
                } catch (Exception ignored) {
                }
            } finally {
                // Runs on every path, including the early return for a bad status code.
                if (url != null)
                    url.disconnect();
            }
            return false;

        }
    }

    /**
     * Key of the most recent header, compared with each row's key to decide when a new letter
     * group starts.
     */
    String first = "" + "0".charAt(0);
    String output = "";
    /**
     * Turns a row's first character into the grouping key.
     */
    removeSpecialCharacteres removeSpecialCharacteres = new removeSpecialCharacteres();
    /**
     * Position of the current row within its letter group; 0 means the row is the first under its
     * header, which controls its margins.
     */
    int indexLetra = 0;
    /**
     * Index of the next array element to render; it is advanced only on the UI thread, so rows are
     * added in array order.
     */
    int threadIndex = 0;
    /**
     * Loop flag for the row-building thread; it is cleared after the last row or in onDestroy.
     */
    boolean runThread = true;

    /**
     * Joins all response lines into one string without line breaks and parses it as a JSON array;
     * a body that is not a top-level array raises JSONException and shows the connection error
     * toast.
     */
    private JSONArray getJsonObject(InputStream myInputStream) {

        JSONArray result = null;
        try {
            final BufferedReader reader = new BufferedReader(new InputStreamReader(myInputStream, StandardCharsets.UTF_8));
            final StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
            }
            //get JSONArray
            result = new JSONArray(out.toString());

            // Starts the row-building thread; this call returns at once, so GetText ends while
            // rows are still being added.
            func(result);

        } catch (IOException | JSONException e) {
            e.printStackTrace();
            getActivity().runOnUiThread(() -> {
                Toast.makeText(getActivity(), getString(R.string.erro_ligacao), Toast.LENGTH_LONG).show();
                myAlertDialog.cancel();
            });
        }
        return null;
    }

    public void func(final JSONArray myJsonArray) {
        // For example, a density of 2.0 gives 40 px, and dpValue / 1.2 then gives about 33 px for
        // the spacing between rows of one group.
        dpValue = Math.round(20 * getActivity().getResources().getDisplayMetrics().density);
        // Adding the rows one per tick keeps the UI thread responsive and makes the list appear
        // row by row.
        new Thread(() -> {
            while (runThread) {
                // Stops the loop once the fragment is detached, since there is no activity left to
                // post to.
                Activity activity = getActivity();
                if (activity == null)
                    break;
                // Each tick posts the work for the row at threadIndex; a 50-row array takes at
                // least a second to finish.
                activity.runOnUiThread(() -> {
                    // Checked again here because the fragment can detach between posting and
                    // running.
                    if (getActivity() == null)
                        return;
                    if (threadIndex < myJsonArray.length()) {
                        try {
                            // Each element must have the fields "nome", "imagem", "seguinte",
                            // "num_produtos" and "id"; a missing field throws JSONException, which
                            // skips the rest of that row.
                            JSONObject myJsonObject = (JSONObject) myJsonArray.get(threadIndex);
                            String nome = myJsonObject.getString("nome");
                            String imagem = myJsonObject.getString("imagem");
                            String seguinte = myJsonObject.getString("seguinte");
                            String numProdutos = myJsonObject.getString("num_produtos");

                            // An empty name makes charAt throw StringIndexOutOfBoundsException,
                            // which the outer catch handles.
                            output = removeSpecialCharacteres.funcRemoveSpecialCharacteres("" + nome.charAt(0));

                            // first starts as "0", so the first row always gets a header unless
                            // its key is "0". A header is added each time the key differs from the
                            // previous row's, compared ignoring case. Grouping only holds
                            // if the server returns rows ordered by name; otherwise the same
                            // letter gets a header more than once.
                            if (!first.equalsIgnoreCase(output)) {
                                first = output;
                                indexLetra = 0;
                                // The header shows the key in upper case, for example "B" for a
                                // name starting with "b".
                                Lista.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), first.toUpperCase()));
                            }

                            // Layout inflater
                            LayoutInflater myLayout = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            // Each row is inflated separately; only its FrameLayout root is added
                            // to the list.
                            View mLayout = myLayout.inflate(R.layout.activity_item_lista, null, false);
                            FrameLayout layoutGeral = mLayout.findViewById(R.id.layoutGeralItem);
                            SelectableRoundedImageView imageView = mLayout.findViewById(R.id.imageView4);
                            Lista.addView(layoutGeral);
                            // The server id becomes the view id, and the click handler later reads
                            // it back as the next idCategoria.
                            layoutGeral.setId(Integer.parseInt(myJsonObject.getString("id")));

                            TextView textViewNomeComum = mLayout.findViewById(R.id.textViewNomeComum);
                            TextView textViewNomeCientifico = mLayout.findViewById(R.id.textViewNomeCientifico);
                            RelativeLayout layoutMain = mLayout.findViewById(R.id.relativeLayoutMain);

                            FrameLayout.LayoutParams layoutParams;
                            try {
                                layoutParams = new FrameLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                // The next row is read to decide whether this row continues its
                                // letter group; for the last row, threadIndex + 1 is out of range,
                                // the call throws, and the catch below sets the margins.
                                JSONObject myJsonObject2 = myJsonArray.getJSONObject(threadIndex + 1);
                                String nome2 = myJsonObject2.getString("nome");

                                // The next name is trimmed before taking its first character, but
                                // the current name is not, so the two keys can differ when a name
                                // starts with a space.
                                String output2 = removeSpecialCharacteres.funcRemoveSpecialCharacteres("" + nome2.trim().charAt(0));

                                // The four cases give a group's first row no top margin and a row
                                // that ends its group no bottom margin; a row in the middle of a
                                // group gets spacing on both sides.
                                if(indexLetra == 0 && output2.toUpperCase().equals(output.toUpperCase())){
                                    layoutParams.setMargins((int) dpValue, 0,
                                            (int) dpValue, (int) (dpValue / 1.2));
                                }else if(indexLetra == 0 && !output2.toUpperCase().equals(output.toUpperCase())){
                                    layoutParams.setMargins((int) dpValue, 0,
                                            (int) dpValue, 0);
                                }else if (!output2.toUpperCase().equals(output.toUpperCase())) {
                                    layoutParams.setMargins((int) dpValue, (int) (dpValue / 1.2),
                                            (int) dpValue, 0);
                                }else{
                                    layoutParams.setMargins((int) dpValue, (int) (dpValue / 1.2),
                                            (int) dpValue, (int) (dpValue / 1.2));
                                }
                                // Incremented before the separator check below and reset to 0 only
                                // when a new header is added.
                                indexLetra++;
                                layoutMain.setLayoutParams(layoutParams);

                                if (indexLetra==0 || output2.toUpperCase().equals(output.toUpperCase())) {
                                    // A separator line goes between rows that share a key, and
                                    // only when the array has more than one element.
                                    if (myJsonArray.length() > 1) {
                                        // Layout inflater
                                        LayoutInflater layoutInflaterSeparacao = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View mLayoutSeparacao = layoutInflaterSeparacao.inflate(R.layout.linha_separacao, null, false);
                                        Lista.addView(mLayoutSeparacao);
                                    }
                                }
                            } catch (Exception e) {
                                // The margins used when the next element cannot be read, which
                                // mainly means the last row: a lone row of its group gets only a
                                // bottom gap, and any other row gets gaps on both sides.
                                layoutParams = new FrameLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                if (indexLetra == 0) {
                                    layoutParams.setMargins((int) dpValue, 0,
                                            (int) dpValue, (int) (dpValue / 1.2));
                                } else {
                                    layoutParams.setMargins((int) dpValue, (int) (dpValue / 1.2),
                                            (int) dpValue, (int) (dpValue / 1.2));
                                }
                                layoutMain.setLayoutParams(layoutParams);
                            }


                            textViewNomeComum.setText(nome);
                            // Shows the product count, for example "( 12  " followed by the
                            // localized word for products.
                            textViewNomeCientifico.setText("( " +
                                    myJsonObject.getString("num_produtos") + "  " +
                                    getString(R.string.produtos));

                            // Imagem
                            if (!imagem.equals("")) {
                                // The relative image path is joined to the base URL, and the image
                                // is center-cropped to a square 28% of the screen width; a 1080 px
                                // screen gives about 302 px.
                                linkImagem2 = linkImagem + imagem;
                                Picasso.get()
                                        .load(linkImagem2)
                                        .centerCrop()
                                        .placeholder(R.drawable.loading2)
                                        .resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28))
                                        .into(imageView);
                            } else {
                                // An empty image field falls back to the raw resource named
                                // "nimage", looked up by name at run time.
                                int drawableResourceId = getActivity().getResources().getIdentifier("nimage",
                                        "raw", getActivity().getPackageName());

                                Picasso.get()
                                        .load(drawableResourceId)
                                        .centerCrop()
                                        .placeholder(R.drawable.loading2)
                                        .resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28))
                                        .into(imageView);
                            }
                            // The lambda captures seguinte, numProdutos and layoutGeral for this
                            // row, so each row opens its own target.
                            layoutGeral.setOnClickListener(view -> {
                                // Any "seguinte" value other than "categorias" or "produtos"
                                // leaves the tap with no effect.
                                if (seguinte.equals("categorias")) {
                                    try {
                                        // Vibrar telemovel
                                        ((MainActivity) getActivity()).Vibrar();
                                        // Lista Categorias
                                        Fragment myFragment = new ListaCategoriasLojas();
                                        // The new fragment is added over this one, not in its
                                        // place, and put on the back stack, so Back returns to
                                        // this list.
                                        FragmentManager fm = getFragmentManager();
                                        final FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                        fragmentTransaction.add(R.id.frame_container, myFragment, "categoriasLojas");
                                        // Arguments
                                        Bundle bundle = new Bundle();
                                        bundle.putString("latitude", latitude);
                                        bundle.putString("longitude", longitude);
                                        bundle.putString("nomeLoja", nomeLoja);
                                        bundle.putString("idLoja", idLoja);
                                        // The tapped row's id becomes the category opened by the
                                        // nested list.
                                        bundle.putString("idCategoria", "" + layoutGeral.getId());
                                        bundle.putString("email", email);
                                        bundle.putString("telefone", telefone);

                                        myFragment.setArguments(bundle);
                                        fragmentTransaction.addToBackStack("categoriasLojas");
                                        fragmentTransaction.commit();
                                    } catch (Exception e) {
                                    }
                                } else if (seguinte.equals("produtos")) {
                                    try {
                                        // A category with zero products, or a count that is not a
                                        // number, does nothing; the parse failure is caught by the
                                        // catch below.
                                        if (Integer.parseInt(numProdutos) > 0) {
                                            // Vibrar telemovel
                                            ((MainActivity) getActivity()).Vibrar();
                                            // Lista produtos loja
                                            Fragment myFragment = new ListaProdutosLoja();
                                            FragmentManager fm = getFragmentManager();
                                            final FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                            fragmentTransaction.add(R.id.frame_container, myFragment, "listaProdutosLoja");
                                            // Arguments
                                            Bundle bundle = new Bundle();
                                            bundle.putString("latitude", latitude);
                                            bundle.putString("longitude", longitude);
                                            bundle.putString("nomeLoja", nomeLoja);
                                            bundle.putString("idLoja", idLoja);
                                            bundle.putString("idCategoria", "" + layoutGeral.getId());
                                            bundle.putString("email", email);
                                            bundle.putString("telefone", telefone);

                                            myFragment.setArguments(bundle);
                                            fragmentTransaction.addToBackStack("listaProdutosLoja");
                                            fragmentTransaction.commit();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });

                        } catch (JSONException | StringIndexOutOfBoundsException e) {
                            // Covers a missing JSON field or an empty name; the row is dropped and
                            // processing continues with the next index.
                            e.printStackTrace();
                        }
                        // Advanced even when a row fails, so a bad element is skipped instead of
                        // retried on every tick.
                        threadIndex++;
                    } else {
                        // Reached once every element has been handled; an empty array reaches it
                        // on the first tick and simply closes the dialog.
                        runThread = false;
                        myAlertDialog.cancel();
                    }
                });
                try {
                    // Sets the pace at which rows are posted to the UI thread.
                    Thread.sleep(20);
                } catch (Exception e) {
                }
            }
        }).start();
    }
    /**
     * Builds the letter header views that func adds to the list.
     */
    AddStickyHeader stickyHeaderFavoritos = new AddStickyHeader();

    @Override
    public void onDestroy() {
        // Stops the row thread at its next check, so it no longer posts rows for a destroyed
        // fragment.
        runThread = false;
        super.onDestroy();
        System.gc();
    }
    /*---------------------- Fim Funcao ligacao ----------------------------*/

    /*---------------------- Error Log ----------------------------*/
    class errorLog extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            HttpURLConnection url = null;
            try {
                // Sends the values last stored in error_log and localErro to the server's error
                // table as a form-encoded POST.
                url = (HttpURLConnection) new URL("https://catalogo-lojas.example/backupDados.php?").openConnection();
                url.setRequestMethod("POST");
                // Write params
                OutputStream out = new BufferedOutputStream(url.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));

                // localErro and error_log are URL-encoded; the timestamp and the fixed fields are
                // sent as they are.
                String params =
                        "action=set" +
                                "&bd=erros_log" +
                                "&data=" + new SimpleDateFormat("yyyy-MM.dd HH:mm:ss", Locale.ENGLISH).format(new Date()) +
                                "&tipo=Google/" + URLEncoder.encode(localErro, "UTF-8") +
                                "&erro= " + URLEncoder.encode(error_log, "UTF-8");

                // The body is written and the streams are closed before the response code is
                // requested.
                writer.write(params);
                writer.flush();
                writer.close();
                out.close();
                url.connect();
                int responseCode = url.getResponseCode();
                // The result is true only for codes from 200 to 399; any other code or exception
                // returns null, and failures are not reported further.
                if (responseCode >= 200 && responseCode <= 399)
                    return true;
            } catch (Exception e) {
            } finally {
                if (url != null)
                    url.disconnect();
            }
            return null;
        }

    }

    /**
     * A Picasso transformation that crops the source to a centered square and draws it with
     * rounded corners.
     */
    public class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // For a 300x200 source, size is 200, x is 50 and y is 0, which takes the middle
            // square.
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            // createBitmap can return the source itself when the region covers the whole bitmap,
            // so the source is recycled only when a new bitmap was created.
            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            if (squaredBitmap != source) {
                source.recycle();
            }

            // The result has the same pixel config as the square copy, so the shader draws into a
            // matching format.
            Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap,
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // The corner radius is an eighth of the side, 25 px for a 200 px image, so the corners
            // are rounded but the image is not a full circle.
            float r = size / 8f;
            canvas.drawRoundRect(new RectF(0, 0, size, size), r, r, paint);

            // The pixels have been drawn into the new bitmap, so the intermediate square is
            // recycled.
            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell this transformation's results apart in its cache.
            return "circle";
        }
    }
}
