/*
 * Fetches a list of countries from a server and shows it as rows grouped under letter headers;
 * tapping a row opens ListaLojas with that country's id. onCreateView shows a loading dialog and
 * starts GetText, which POSTs to the server and hands the response to getJsonObject to be parsed
 * into a JSONArray and passed to func. func starts a thread that every 20 ms posts one build step
 * to the UI thread; the steps share threadIndex, indexLetra, first and output to build one row at
 * a time until the array is used up, then cancel the dialog. HTTP errors and exceptions in GetText
 * show a toast, cancel the dialog and send the error text through errorLog. onDestroy clears
 * runThread to stop the build loop.
 */
package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Resources;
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

public class ListaPaisesLojas extends Fragment {

    /**
     * Container that receives letter headers, rows and separator lines, in the order they are
     * added.
     */
    LinearLayout Lista;
    /**
     * Screen width in pixels; row images are sized to 28% of it, e.g. 1080 px gives a 302 px
     * square.
     */
    int widthPixels = 0;
    /**
     * Number of rows already placed under the current letter header; reset to 0 whenever a new
     * header is added, and used to pick row margins.
     */
    int indexLetra=0;
    /**
     * Position in the JSON array of the next row to build; it is only read and advanced inside the
     * runnables posted to the UI thread.
     */
    int threadIndex=0;
    DisplayMetrics metrics = new DisplayMetrics();

    AlertDialog myAlertDialog;

    /**
     * Base URL; each row's imagem value is appended to it to form the image address.
     */
    String linkImagem="https://peixes-data.example/";
    String linkImagem2="";
    /**
     * Keeps the build loop in func running; cleared when the last row is built or in onDestroy.
     */
    boolean runThread = true;
    /**
     * 20 dp converted to pixels in func, e.g. density 2.0 gives 40.
     */
    float dpValue = 0;

    /**
     * Letter of the current header. It starts as "0", so any first name whose normalized initial
     * is not "0" adds a header.
     */
    String first = ""+"0".charAt(0);
    /**
     * Normalized initial of the row being built, compared with the next row's initial to choose
     * margins.
     */
    String output="";

    /**
     * error_log and localErro are set on the UI thread just before errorLog is started, and
     * errorLog reads them to build its POST body.
     */
    String error_log="";
    String localErro="";

    /**
     * The header letters are compared using funcRemoveSpecialCharacteres applied to the first
     * character of each name.
     */
    removeSpecialCharacteres removeSpecialCharacteres = new removeSpecialCharacteres();
    AddStickyHeader stickyHeaderFavoritos = new AddStickyHeader();

    /**
     * Builds the empty list screen, shows the loading dialog and starts the download; the dialog
     * must exist before GetText runs because its error paths and the end of the list cancel it.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                              Bundle savedInstanceState) {
        // inflate / carrega o layout
        final View rootView = inflater.inflate(R.layout.activity_lista_paises_lojas, container, false);

        Lista = (LinearLayout) rootView.findViewById(R.id.lista);
        // Metrics are read here, before func sizes images from widthPixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        widthPixels = metrics.widthPixels;

        // Construir o Alert Dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialog alerta = new alertDialog();
        View layoutView = alerta.infoDados(getActivity(),getString(R.string.a_receber_dados));
        dialogBuilder.setView(layoutView);
        dialogBuilder.setCancelable(true);

        myAlertDialog = dialogBuilder.create();
        myAlertDialog.show();

        // Network work runs off the UI thread; list building is then started from GetText's
        // background thread.
        new GetText().execute();

        return rootView;
    }

    /**
     * POSTs with no body to the get_paises action. Returns true after a 2xx or 3xx response has
     * been read, null for other status codes, false when anything is thrown.
     */
    class GetText extends AsyncTask
    {
        @Override
        protected Object doInBackground(Object[] p1)
        {
            HttpURLConnection connection = null;

            try
            {
                URL url = new URL("https://peixes-data.example/getLojas.php?action=get_paises");
                connection = (HttpURLConnection) url.openConnection();

                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.connect();

                int HttpResult = connection.getResponseCode();

                // Any status from 200 to 399 counts as success, including redirect codes.
                if (HttpResult >= 200 && HttpResult <= 399)
                {
                    InputStream responseStream = connection.getInputStream();

                    // Reads and parses the whole body on this background thread; func then starts
                    // its own thread for building rows.
                    getJsonObject(responseStream);

                    responseStream.close();

                    return true;

                }
                else
                {
                    // getActivity is null if the fragment has been detached; the resulting
                    // exception is swallowed, so no toast or log is sent in that case.
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getActivity(), getString(R.string.impossivel_obter_dados),
                                        Toast.LENGTH_LONG).show();
                                myAlertDialog.cancel();
                                // The fields must be set before errorLog starts because its
                                // doInBackground reads them.
                                error_log = HttpResult + "";
                                localErro = "tipo=" + "ListaPaisesLojas";
                                new errorLog().execute();
                            }
                        });
                    }catch (Exception error){ }
                    return null;
                }
            }
            catch (final Throwable Ex)
            {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getActivity(), getString(R.string.verifique_ligacao_internet),
                                    Toast.LENGTH_LONG).show();
                            myAlertDialog.cancel();
                            error_log = Ex.toString()+"";
                            localErro = "tipo="+"ListaPaisesLojas";
                            new errorLog().execute();
                        }
                    });
                }catch (Exception error){ }
                return false;
            }
            finally
            {
                // Runs on every path; on success the response stream has already been fully read
                // and closed.
                if (connection != null)
                {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * Reads the stream as UTF-8 into one string, parses it as a JSONArray and passes it to func.
     * Read or parse errors show a toast and cancel the dialog. Always returns null.
     */
    private JSONArray getJsonObject(InputStream inputStreamObject)
    {
        try
        {
            BufferedReader read = new BufferedReader(new InputStreamReader(inputStreamObject, StandardCharsets.UTF_8));
            String line;
            StringBuilder builder = new StringBuilder();

            while ((line = read.readLine()) != null)
            {
                // Lines are joined without separators, which leaves valid JSON intact.
                builder.append(line);
            }

            // The top level must be an array; a JSON object or any other text throws
            // JSONException.
            JSONArray jSONArray = new JSONArray(builder.toString());
            func(jSONArray);

        }
        catch (IOException e) {
            e.printStackTrace();
            // Toasts and dialog changes must run on the UI thread, since this method runs in
            // GetText's background thread.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getActivity(), getString(R.string.erro_ligacao),
                            Toast.LENGTH_LONG).show();
                    myAlertDialog.cancel();
                }
            });
        }
        catch (JSONException e) {
            e.printStackTrace();
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getActivity(), getString(R.string.erro_ligacao),
                            Toast.LENGTH_LONG).show();
                    myAlertDialog.cancel();
                }
            });
        }
        return null;
    }

    // dados em json
    public void func(final JSONArray myJsonArray) {

        //margens
        Resources r = getActivity().getResources();
        //from dp to px
        dpValue = Math.round(20 * r.getDisplayMetrics().density);

        //Inicializa
        Thread t = new Thread(new Runnable() {
            // Each pass posts one build step and sleeps 20 ms, so rows appear one by one. Posts
            // are asynchronous, so a step may run after the last row; it then finds threadIndex at
            // the end and takes the else branch again.
            public void run() {
                while (runThread) {
                    final Activity activity = getActivity();
                    // Stops the loop once the fragment is detached.
                    if (activity == null) {
                        break;
                    }
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                                    // Checked again because a posted step can run after the
                                    // fragment has been detached.
                                    if (getActivity() == null) {
                                        return;
                                    }

                                    //ciclo
                                    if (threadIndex < myJsonArray.length()) {
                                        try {

                                            //pegar dados
                                            JSONObject json_data = (JSONObject) myJsonArray.get(threadIndex);

                                            // Pegar dados
                                            final String nome = json_data.getString("nome");
                                            // The keys nome, imagem, id and lojas are read; a
                                            // missing key throws JSONException, which is caught
                                            // below, and threadIndex still advances. An empty name
                                            // makes charAt(0) throw
                                            // StringIndexOutOfBoundsException, handled the same
                                            // way.
                                            final String imagem = json_data.getString("imagem");

                                            // sticky header
                                            output =
                                                    removeSpecialCharacteres.funcRemoveSpecialCharacteres(nome.trim().charAt(0) + "");

                                            // adicionar header de letra e carregar items da lista
                                            if (!first.toUpperCase().equals(output.toUpperCase())) {
                                                first = output;
                                                indexLetra = 0;
                                                Lista.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), first.toUpperCase()));
                                            }

                                            // Layout da lista, imagem .. caixa
                                            LayoutInflater myInflate = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            // Inflated with no parent; only the layoutGeral view
                                            // from it is added to the list.
                                            View newLayout = myInflate.inflate(R.layout.activity_item_lista, null, false);

                                            // layout geral
                                            final FrameLayout layoutGeral = (FrameLayout) newLayout.findViewById(R.id.layoutGeralItem);

                                            // Componentes
                                            final SelectableRoundedImageView circleView = (SelectableRoundedImageView) newLayout.findViewById(R.id.imageView4);

                                            //Layout
                                            Lista.addView(layoutGeral);

                                            // dar um id ao layout
                                            layoutGeral.setId(Integer.parseInt(json_data.getString("id")));

                                            final TextView nomeComum =
                                                    (TextView) newLayout.findViewById(R.id.textViewNomeComum);

                                            final TextView nomeCientifico =
                                                    (TextView) newLayout.findViewById(R.id.textViewNomeCientifico);

                                            final RelativeLayout relativeLayout =
                                                    (RelativeLayout) newLayout.findViewById(R.id.relativeLayoutMain);

                                            // margens padrao
                                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                                // Looks ahead at the next item to see whether it
                                                // shares this row's letter.
                                                try {
                                                    JSONObject json_data_next = (JSONObject) myJsonArray.get(threadIndex + 1);
                                                    // Pegar dados
                                                    String nome_next = json_data_next.getString("nome");
                                                    // sticky header

                                                    String output_next = removeSpecialCharacteres.funcRemoveSpecialCharacteres(nome_next.trim().charAt(0) + "");

                                                    // dpValue sets the side margins. A first row with a
                                                    // same-letter follower gets top 0 and bottom
                                                    // dpValue/1.2; a row alone under its letter gets 0
                                                    // and 0; a later row ending its group gets top
                                                    // dpValue/1.2 and bottom 0; a middle row gets both.
                                                    // With dpValue 40, 40/1.2 casts to 33 px.
                                                    if (indexLetra == 0 && output_next.toUpperCase().equals(output.toUpperCase())) {
                                                        lp.setMargins((int)dpValue, 0, (int)dpValue, (int)(dpValue / 1.2));
                                                    } else if (indexLetra == 0 && !output_next.toUpperCase().equals(output.toUpperCase())) {
                                                        lp.setMargins((int)dpValue, 0, (int)dpValue, 0);
                                                    } else if (!output_next.toUpperCase().equals(output.toUpperCase())) {
                                                        lp.setMargins((int)dpValue, (int)(dpValue / 1.2), (int)dpValue, 0);
                                                    } else {
                                                        lp.setMargins((int)dpValue, (int)(dpValue / 1.2), (int)dpValue, (int)(dpValue / 1.2));
                                                    }

                                                    // Incremented after the margins are chosen, so the
                                                    // next row of this letter is no longer treated as
                                                    // the first.
                                                    indexLetra++;

                                                    relativeLayout.setLayoutParams(lp);

                                                    // Verificar se a letra continua no item seguinte
                                                    if (indexLetra == 0 || output_next.toUpperCase().equals(output.toUpperCase())) {
                                                        if (threadIndex > 0) {
                                                            // Linha separacao
                                                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                            View viewInspection = inflater.inflate(R.layout.linha_separacao, null, false);
                                                            Lista.addView(viewInspection);
                                                        }
                                                    }

                                                } catch (Exception error) {
                                                    // sem item seguinte: margens padrao
                                                    if (indexLetra == 0) {
                                                        lp.setMargins((int)dpValue, 0, (int)dpValue, (int)(dpValue / 1.2));
                                                    } else {
                                                        lp.setMargins((int)dpValue, (int)(dpValue / 1.2), (int)dpValue, (int)(dpValue / 1.2));
                                                    }
                                                    relativeLayout.setLayoutParams(lp);
                                                }

                                            nomeComum.setText(nome);
                                            // The store count comes from the lojas key, followed
                                            // by the localized lojas word.
                                            nomeCientifico.setText("( " + json_data.getString("lojas") + " " + getString(R.string.lojas));

                                            linkImagem2 = linkImagem + imagem;

                                            // An empty imagem loads the raw resource named nimage,
                                            // looked up by name at run time, instead of a URL.
                                            if (imagem.equals("") == false) {
                                                Picasso.get()
                                                        .load(linkImagem2)
                                                        .centerCrop()
                                                        .placeholder(R.drawable.loading2)
                                                        .resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28))
                                                        .into(circleView);
                                            } else {
                                                // sem imagem
                                                int imagemSemImg =
                                                        getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                                                Picasso.get()
                                                        .load(imagemSemImg)
                                                        .centerCrop()
                                                        .placeholder(R.drawable.loading2)
                                                        .resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28))
                                                        .into(circleView);
                                            }

                                            // Clicking vibrates through MainActivity, so the host
                                            // activity must be a MainActivity. It then adds
                                            // ListaLojas on top of this list in frame_container,
                                            // passing the row's view id as the idPais string.
                                            layoutGeral.setOnClickListener(
                                                    new View.OnClickListener() {
                                                        public void onClick(View v) {

                                                            // vibrar
                                                            ((MainActivity) getActivity()).Vibrar();

                                                            // abrir lista de lojas
                                                            final Fragment aux = new ListaLojas();
                                                            FragmentTransaction fragmentTransaction = getFragmentManager()
                                                                    .beginTransaction();

                                                            // add rather than replace keeps this list
                                                            // underneath, and the back stack entry lets Back
                                                            // return to it.
                                                            fragmentTransaction.add(R.id.frame_container, aux, "listaLojas");
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("idPais", layoutGeral.getId() + "");

                                                            aux.setArguments(bundle);
                                                            fragmentTransaction.addToBackStack("listaLojas");
                                                            fragmentTransaction.commit();
                                                        }
                                                    });

                                            }
                                            catch (JSONException | StringIndexOutOfBoundsException e) {
                                                e.printStackTrace();
                                            }

                                            // Advances even after a caught exception, so a bad
                                            // entry is skipped instead of retried on every step.
                                            threadIndex++;
                                        } else {
                                            // All rows are built: the loop stops and the loading
                                            // dialog closes.
                                            runThread = false;
                                            myAlertDialog.cancel();
                                        }
                            }
                        });
                        try {
                            // Sets the 20 ms pace between posted steps.
                            Thread.sleep(20);
                        } catch (Exception error) {
                        }
                    }
                }
        });
        t.start();
    }

    /**
     * Crops the bitmap to its centered square and draws it with rounded corners of radius side/8.
     * For example, 400x300 gives a 300 px square cut from x 50, with corner radius 37.5.
     */
    public class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(final Bitmap source) {
            int minW = Math.min(source.getWidth(), source.getHeight());
            Bitmap output = Bitmap.createBitmap(source, (source.getWidth() - minW) / 2, (source.getHeight() - minW) / 2, minW, minW);
            // Picasso requires the source to be recycled when a new bitmap is returned;
            // createBitmap may return the source itself, which is then recycled below.
            if (output != source) {source.recycle();}
            final Bitmap rounded = Bitmap.createBitmap(minW, minW, output.getConfig());
            final Canvas canvas = new Canvas(rounded);

            final Paint paint = new Paint();
            final BitmapShader shader = new BitmapShader(output, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            float r = minW / 8.0F;
            canvas.drawRoundRect(new RectF(0, 0, minW, minW), r, r, paint);

            // The cropped pixels are already drawn into rounded through the shader.
            output.recycle();
            return rounded;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell transformed images apart in its cache.
            return "circle";
        }
    }

    /**
     * POSTs a form body with action=set, bd=erros_log, a timestamp, tipo as "Google/" plus the
     * encoded localErro, and erro as the encoded error_log. Returns true for a 200–399 status,
     * null for other codes or on any exception.
     */
    class errorLog extends AsyncTask
    {
        @Override
        protected Object doInBackground(Object[] p1)
        {
            HttpURLConnection connection = null;

            try
            {
                URL url = new URL("https://peixes-data.example/backupDados.php?");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");

                OutputStream outputStream = new BufferedOutputStream(connection.getOutputStream());

                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

                // The timestamp uses an English locale and is placed in the body without URL
                // encoding.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM.dd HH:mm:ss", Locale.ENGLISH);
                Date now = new Date();
                String date = formatter.format(now);

                String message = "action=set&bd=erros_log&data="+date+"&tipo=Google/"+URLEncoder.encode(localErro, "UTF-8")+"&erro= " + URLEncoder.encode(error_log, "UTF-8");
                writer.write(message);

                writer.flush();
                writer.close();
                outputStream.close();

                // The body is fully written and the stream closed before the response code is
                // requested.
                connection.connect();

                int HttpResult = connection.getResponseCode();

                if (HttpResult >= 200 && HttpResult <= 399) {

                    return true;

                } else {

                    return null;
                }

            }
            catch (final Exception Ex)
            {

                return null;
            }
            finally
            {
                if (connection != null)
                {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * Stops the build loop; steps already posted to the UI thread still check getActivity before
     * touching views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        runThread = false;
        System.gc();
    }
}
