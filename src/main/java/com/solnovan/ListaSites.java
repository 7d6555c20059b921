/*
 * Downloads a list of online stores from a server, shows it grouped under letter headers, and lets
 * the user email a contact address or open a store's link. onCreateView shows a cancelable loading
 * dialog and starts GetText, which POSTs to the server in the background and hands the response
 * stream to getJsonObject. getJsonObject parses a JSON array and passes it to func. func runs a
 * worker thread that posts one row at a time to the UI thread, with the shared fields first,
 * output, indexLetra and threadIndex tracking progress. Failures show a toast, close the dialog
 * and send details through errorLog.
 */
package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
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

public class ListaSites extends Fragment {

    LinearLayout Lista;
    AlertDialog myAlertDialog;
    /**
     * indexLetra counts the rows already placed under the current letter header, and threadIndex
     * is the next array position to render; both change only inside the tasks that func posts to
     * the UI thread.
     */
    int widthPixels=0, indexLetra=0, threadIndex=0;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * first holds the letter of the current header group and starts as "0", so a name starting
     * with a letter opens a new group. error_log and localErro carry what errorLog sends and must
     * be set before it starts.
     */
    String linkImagem2="", linkImagem = "https://reef-portal.example/", first= "0"+"", output="", error_log="", localErro="";
    /**
     * Cleared by a posted task once every element has been handled, which ends func's loop.
     */
    boolean runThread=true;
    /**
     * Base margin in pixels, 20 dp scaled by display density, computed in func.
     */
    float dpValue = 0;
    removeSpecialCharacteres removeSpecialCharacteres = new removeSpecialCharacteres();
    AddStickyHeader stickyHeaderFavoritos = new AddStickyHeader();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_lista_sites, container, false);

        LinearLayout linear = rootView.findViewById(R.id.contactoLojas);

        Lista = rootView.findViewById(R.id.lista);

        // The screen width in pixels later sizes each thumbnail at 28% of it.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        widthPixels = metrics.widthPixels;

        alertDialog infoDados = new alertDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(infoDados.infoDados(getActivity(), getString(R.string.a_receber_dados)));
        builder.setCancelable(true);
        // The dialog stays up until func finishes the list or a network or parse error cancels it;
        // because it is cancelable, the user can also dismiss it early.
        myAlertDialog = builder.create();
        myAlertDialog.show();

        // Starts the download off the UI thread; rows are added later by func.
        new GetText().execute();

        linear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                ((MainActivity)getActivity()).Vibrar();

                // The email MIME type makes the chooser offer mail apps; the recipient and subject
                // are prefilled and the body is left empty.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@reef-portal.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.informacoes_aparecimento_site_app));
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                // If no app can handle the chooser intent, a short toast is shown instead.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), R.string.sem_gestor_emails, Toast.LENGTH_SHORT).show();
                }
            }

        });

        return rootView;
    }

    /**
     * Reads the whole stream as UTF-8 into one string, joining lines without separators, then
     * parses it and passes the array to func rather than returning it. It runs on GetText's worker
     * thread, so its error paths post the toast and the dialog cancel to the UI thread.
     */
    private JSONArray getJsonObject(InputStream streamObject){

        try {

            BufferedReader reader = new BufferedReader(new InputStreamReader(streamObject, StandardCharsets.UTF_8));

            StringBuilder sb = new StringBuilder();

            String line = "";

            while ((line = reader.readLine()) != null) {

                sb.append(line);

            }

            // The top-level JSON value must be an array; anything else throws JSONException and
            // takes the error path below.
            JSONArray MyJsonArray = new JSONArray(sb.toString());

            func(MyJsonArray);

        } catch (IOException e) {

            e.printStackTrace();

            getActivity().runOnUiThread(() -> {

                Toast.makeText(getActivity(), getString(R.string.erro_ligacao), Toast.LENGTH_LONG).show();

                myAlertDialog.cancel();

            });

        } catch (JSONException e) {

            e.printStackTrace();

            getActivity().runOnUiThread(() -> {

                Toast.makeText(getActivity(), getString(R.string.erro_ligacao), Toast.LENGTH_LONG).show();

                myAlertDialog.cancel();

            });

        }

        return null;

    }

    /**
     * Renders the array incrementally so the UI never blocks. A background loop posts a task to
     * the UI thread every 20 ms, and each task adds the row for threadIndex. The loop ends when
     * the activity is gone, or when a task finds threadIndex past the end, clears runThread and
     * closes the dialog. Each element needs the string fields nome, imagem and link.
     */
    public void func(final JSONArray myJsonArray){

        final float scale = getActivity().getResources().getDisplayMetrics().density;

        // Example: at density 2.0 this is 40 px, and the derived spacing dpValue / 1.2 truncates
        // to 33 px.
        dpValue = Math.round((20) * scale);

        new Thread(() -> {

            while (runThread) {

                final Activity activity = getActivity();

                // Stops the loop once the fragment is detached, since nothing could be drawn.
                if (activity == null) break;

                activity.runOnUiThread(() -> {

                    // Checked again because the fragment may detach between posting the task and
                    // running it.
                    if (getActivity() == null) return;

                    if(threadIndex < myJsonArray.length()){

                        String imagem="", link="";

                        try {

                            JSONObject jsonObject = (JSONObject)myJsonArray.get(threadIndex);

                            String nomeComum = jsonObject.getString("nome");

                            imagem = jsonObject.getString("imagem");

                            link = jsonObject.getString("link");

                            // The group key is the first character of the trimmed name, passed
                            // through funcRemoveSpecialCharacteres; comparisons ignore case.
                            output = removeSpecialCharacteres.funcRemoveSpecialCharacteres(""+(nomeComum.trim().charAt(0)));

                            // A new letter adds a header and resets indexLetra. Example: names
                            // Alga, azul and Coral give header A above the first two and header C
                            // above the third. The array must be sorted by name for each letter to
                            // appear only once.
                            if(!first.toUpperCase().equals(output.toUpperCase())){

                                first = output;

                                indexLetra=0;

                                Lista.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), first.toUpperCase()));

                            }

                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            // Inflated without a parent, so only layoutGeralItem is attached to
                            // Lista; lookups still go through rowView.
                            View rowView = inflater.inflate(R.layout.activity_item_lista, null, false);

                            FrameLayout layoutGeralItem = rowView.findViewById(R.id.layoutGeralItem);

                            SelectableRoundedImageView imagemSelecionada =rowView.findViewById(R.id.imageView4);

                            Lista.addView(layoutGeralItem);

                            TextView nomeComumTitle = rowView.findViewById(R.id.textViewNomeComum);

                            LinearLayout nomes = rowView.findViewById(R.id.nomes);

                            LinearLayout nomes2 = rowView.findViewById(R.id.nomes2);

                            // Removes the second name block, so each row shows a single name.
                            nomes.removeView(nomes2);

                            nomeComumTitle.setText(nomeComum);

                            RelativeLayout relativeLayoutMain = rowView.findViewById(R.id.relativeLayoutMain);

                            try{

                                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                JSONObject jsonObject1;

                                // Peeks at the next element to choose margins. On the last element
                                // this get throws JSONException, which is caught below and applies
                                // the fallback margins.
                                jsonObject1 = (JSONObject) myJsonArray.get(threadIndex +  1);

                                String nomeComum2 = jsonObject1.getString("nome");

                                String output1 = removeSpecialCharacteres.funcRemoveSpecialCharacteres(""+(nomeComum2.trim().charAt(0)));

                                // Margins depend on the row's place in its letter group; at
                                // dpValue 40, a group's first row with a same-letter follower gets
                                // top 0 and bottom 33, and a first row standing alone gets 0 and
                                // 0. A later row that ends the group gets top 33 and bottom 0, and
                                // middle rows get 33 on both sides.
                                if(indexLetra ==0 && output1.toUpperCase().equals(output.toUpperCase()))

                                    param.setMargins((int)dpValue, 0, (int)dpValue, (int)(dpValue / 1.2));

                                else if(indexLetra ==0 && !output1.toUpperCase().equals(output.toUpperCase()))

                                    param.setMargins((int)dpValue, 0, (int)dpValue, 0);

                                else if(!output1.toUpperCase().equals(output.toUpperCase()))

                                    param.setMargins((int)dpValue, (int)(dpValue / 1.2), (int)dpValue, 0);

                                else

                                    param.setMargins((int)dpValue, (int)(dpValue / 1.2), (int)dpValue, (int)(dpValue / 1.2));

                                // Incremented only after the margins are chosen, so indexLetra ==
                                // 0 above means the current row opened the group.
                                indexLetra++;

                                relativeLayoutMain.setLayoutParams(param);

                                // Separator line only between items that share the same first letter
                                if (indexLetra == 0 || output1.toUpperCase().equals(output.toUpperCase())) {

                                    if (myJsonArray.length() > 1) {

                                        View rowAdicionar = inflater.inflate(R.layout.linha_separacao, null, false);

                                        Lista.addView(rowAdicionar);

                                    }

                                }

                            }catch (Exception e){

                                // Fallback for the last element or any failure reading the next
                                // one: a group's first row gets only a bottom gap, later rows get
                                // gaps above and below, and no separator is added.
                                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                if (indexLetra == 0)

                                    param.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue / 1.2));

                                else

                                    param.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));

                                relativeLayoutMain.setLayoutParams(param);

                            }

                            // An empty image name loads the bundled raw resource nimage instead of
                            // the server image.
                            linkImagem2 = linkImagem + imagem;

                            if (!imagem.equals("")) {

                                // Both branches crop to a square 28% of the screen width, e.g. 302
                                // px on a 1080 px screen, and show loading2 until the image is
                                // ready.
                                Picasso.get()
                                        .load(linkImagem2)
                                        .centerCrop()
                                        .placeholder(R.drawable.loading2)
                                        .resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28))
                                        .into(imagemSelecionada);

                            } else {

                                int id = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());

                                Picasso.get().load(id).centerCrop()
                                        .placeholder(R.drawable.loading2)
                                        .resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28))
                                        .into(imagemSelecionada);

                            }

                            // link is assigned more than once, so it is not effectively final; the
                            // lambda needs this final copy to keep the row's own link.
                            final String concatLink =  link;

                            // Tapping a row calls Vibrar and then openURL with that row's link on
                            // the host activity, which is cast, so the host must be a
                            // MainActivity.
                            layoutGeralItem.setOnClickListener(view -> {

                                ((MainActivity)getActivity()).Vibrar();

                                ((MainActivity)getActivity()).openURL(concatLink);

                            });

                        } catch (JSONException e) {

                            // A missing field throws before the row is attached, so that element
                            // is left out; threadIndex still advances, so the list continues.
                            e.printStackTrace();

                        }

                        threadIndex++;

                    }else {

                        runThread =false;

                        myAlertDialog.cancel();

                    }

                });

                try {

                    // Spacing between posted tasks; each task adds at most one row.
                    Thread.sleep(20);

                }catch (Exception ignored){}

            }

        }).start();

    }

    /**
     * Fetches the store list with a POST that has no body. A status of 200–399 passes the stream
     * to getJsonObject, which continues into func. Other statuses and exceptions show a toast and
     * report to errorLog. The inner try blocks swallow failures such as getActivity returning null
     * after the fragment has detached.
     */
    class GetText extends AsyncTask {

        @Override
        protected Object doInBackground(Object... objects) {

            HttpURLConnection connection = null;

            try {

                URL url = new URL("https://reef-portal.example/getLojasOnline.php");

                connection = (HttpURLConnection) url.openConnection();

                connection.setDoOutput(true);

                connection.setRequestMethod("POST");

                connection.connect();

                int response = connection.getResponseCode();

                // Redirect codes also count as success, so their body is parsed like a normal
                // response.
                if (response >= 200 && response <= 399) {

                    final InputStream inputStream = connection.getInputStream();

                    getJsonObject(inputStream);

                    inputStream.close();

                    return true;

                } else {

                    try {

                        final int finalResponse = response;

                        getActivity().runOnUiThread(() -> {

                            Toast.makeText(getActivity(), getString(R.string.impossivel_obter_dados), Toast.LENGTH_LONG).show();

                            myAlertDialog.cancel();

                            // Set on the UI thread just before errorLog starts, because errorLog
                            // reads these fields in its background step.
                            error_log = finalResponse + "";
                            localErro = "tipo=receberListaLojasOnline";

                            new errorLog().execute();

                        });

                    } catch (Exception ignored) {}

                    return null;

                }

            } catch (final Exception e) {

                try {

                    getActivity().runOnUiThread(() -> {

                        Toast.makeText(getActivity(), getString(R.string.verifique_ligacao_internet), Toast.LENGTH_LONG).show();

                        myAlertDialog.cancel();

                        error_log = e.toString();
                        localErro = "tipo=receberListaLojasOnline";

                        new errorLog().execute();

                    });

                } catch (Exception ignored) {}

                // Returns false for an exception, null for a rejected status and true on success.
                return false;

            } finally {

                // Releases the connection on every path, including after errors.
                if (connection != null) connection.disconnect();

            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Requests a garbage collection after the fragment is torn down.
        System.gc();

    }

    /**
     * Picasso transformation that crops the bitmap to its centered square and redraws it with
     * corners rounded by one eighth of the side. Example: a 400x300 source gives size 300, offsets
     * x 50 and y 0, and corner radius 37.5.
     */
    public class CircleTransform implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {

            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;

            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);

            // createBitmap can return the source itself when nothing is cropped. The source is
            // recycled only when a new copy was made, since Picasso expects a transformation to
            // release an input it replaces.
            if (squaredBitmap != source) {

                source.recycle();

            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint();

            // The shader paints the square image, and drawRoundRect masks it to the rounded
            // outline.
            BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            paint.setShader(shader);

            paint.setAntiAlias(true);

            float r = size / 8f;

            canvas.drawRoundRect(new RectF(0,0, size, size), r, r, paint);

            squaredBitmap.recycle();

            return bitmap;

        }

        @Override
        public String key() {

            // Picasso uses this key to tell transformed results apart in its cache, so it must
            // change if the drawing changes.
            return "circle";

        }

    }

    /**
     * Reports an error to the server as a form-encoded POST built from localErro, error_log and
     * the current time. A status of 200–399 yields true; any other status or an exception yields
     * null.
     */
    class errorLog extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {

            HttpURLConnection connection = null;

            try {

                URL url = new URL("https://reef-portal.example/backupDados.php?");

                connection = (HttpURLConnection) url.openConnection();

                connection.setRequestMethod("POST");

                OutputStream out = new BufferedOutputStream(connection.getOutputStream());

                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));

                // Formatting with an English locale keeps the date digits ASCII whatever the
                // device settings.
                SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM.dd HH:mm:ss", Locale.ENGLISH);
                Date now = new Date();
                String strDate = sdfDate.format(now);

                // The fields are joined as a form body with encoded values. tipo becomes, for example,
                // "Google/tipo=receberListaLojasOnline".
                String params = "action=set"+"&bd="+"erros_log"+"&data="+ strDate+"&tipo="+"Google"+"/" +URLEncoder.encode(localErro, "UTF-8")+"&erro="
                        + " "+URLEncoder.encode(error_log, "UTF-8");

                writer.write(params);

                // Flushing and then closing the writer pushes the body through both buffered
                // layers before the response code is read.
                writer.flush();

                writer.close();

                out.close();

                connection.connect();

                int response = connection.getResponseCode();

                if (response >= 200 && response <= 399)

                    return true;

                else

                    return null;

            } catch (Exception e) {

                return null;

            } finally {

                if (connection != null)

                    connection.disconnect();

            }

        }

    }

}
