/*
 * Fetches a list of YouTube channels from the server, shows it as a scrolling list grouped under
 * letter headers, and opens a video fragment when a channel is tapped. onCreateView shows a
 * loading dialog and starts GetText, which posts a request in the background and hands the
 * response stream to getJsonObject. getJsonObject parses a JSON array and passes it to func. func
 * starts a thread that appends one row at a time on the UI thread, keeping the current index,
 * previous initial letter and margin counter in fields. Failed requests show a toast, close the
 * dialog and send the error through errorLog.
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

public class ListaCanaisYoutube extends Fragment {

    /**
     * Container that receives headers, channel rows and separator lines, in the order func
     * produces them.
     */
    LinearLayout Lista;
    /**
     * Loading dialog, shown in onCreateView and cancelled either after the last row is added or
     * when the request or parsing fails.
     */
    AlertDialog myAlertDialog;
    /**
     * Screen width in pixels, used to size the channel and country images.
     */
    int widthPixels = 0;
    /**
     * Position in the JSON array of the next channel func will render; it advances once per
     * UI-thread pass.
     */
    int threadIndex = 0;
    /**
     * Incremented after each row that has a following entry; zero selects the first-row margins,
     * which have no top margin.
     */
    int indexLetra = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    String linkImagem = "https://portal.reefhub.example/public/canais_youtube/";
    String linkImagemPaises = "https://portal.reefhub.example/public/paises/";
    /**
     * Loop flag for the rendering thread, written from the UI thread, hence volatile so the
     * background loop sees the change.
     */
    volatile boolean runThread = true;
    /**
     * Row margin in pixels, set in func from 20dp.
     */
    float dpValue = 0;
    /**
     * Last initial letter that got a header; starting at "0" makes the first channel always differ
     * unless its initial maps to "0".
     */
    String first = "" + "0".charAt(0);
    /**
     * Initial letter of the channel being rendered, after special characters are removed.
     */
    String output = "";
    /**
     * Error text and error type that errorLog reads when it sends its request; both are set on the
     * UI thread just before errorLog runs.
     */
    String error_log = "";
    String localErro = "";

    removeSpecialCharacteres removeSpecialCharacteres = new removeSpecialCharacteres();
    AddStickyHeader stickyHeaderFavoritos = new AddStickyHeader();

    /**
     * Inflates the list layout, records the screen width for image sizing, shows a cancellable
     * "receiving data" dialog and starts the background fetch; the rows are added later by func,
     * so the view returned here starts empty.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_lista_canais_youtube, container,
                false);
        Lista = (LinearLayout) rootView.findViewById(R.id.lista);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        alertDialog alertDialogObj = new alertDialog();
        AlertDialog.Builder mybuilder = new AlertDialog.Builder(getActivity());
        mybuilder.setView(alertDialogObj.infoDados(getActivity(), getString(R.string.a_receber_dados)));
        mybuilder.setCancelable(true);
        myAlertDialog = mybuilder.create();
        myAlertDialog.show();

        GetText getText = new GetText();
        getText.execute();

        return rootView;
    }

    //CONVERTER ARRAY PHP PARA SERVIR COMO DADOS ACCESSIVEIS EM JAVA
    private JSONArray getJsonObject(InputStream inputStreamObject) {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                    inputStreamObject, StandardCharsets.UTF_8));
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            JSONArray myJsonArray = new JSONArray(stringBuilder.toString());

            func(myJsonArray);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            getActivity().runOnUiThread(() -> {
                Toast.makeText(getActivity(), getString(R.string.erro_ligacao), Toast.LENGTH_LONG).show();
                myAlertDialog.cancel();
            });
        }
        return null;
    }

    /**
     * Renders the channels one per loop pass: a background thread posts a task to the UI thread,
     * then sleeps 20 ms, so rows appear gradually without blocking the UI. The loop ends when the
     * fragment is detached or all entries are done. Example: with density 2.0, dpValue is 40, and
     * the 1.2 divisions give 33-pixel vertical margins.
     */
    public void func(final JSONArray myJsonArray) {
        dpValue = Math.round(20 * getActivity().getResources().getDisplayMetrics().density);
        final Thread t = new Thread(() -> {
            while (runThread) {
                final Activity activity = getActivity();
                // Stops the loop once the fragment has no activity, so no more tasks are posted
                // after it leaves the screen.
                if (activity == null) {
                    break;
                }
                activity.runOnUiThread(() -> {
                    // Checked again because the fragment can detach between posting and running
                    // this task.
                    if (getActivity() == null) {
                        runThread = false;
                        return;
                    }
                    JSONObject myJsonObject;
                    // Once threadIndex passes the last entry, the else branch stops the loop and
                    // closes the loading dialog.
                    if (threadIndex < myJsonArray.length()) {
                        try {
                            myJsonObject = (JSONObject) myJsonArray.get(threadIndex);
                            final String nomeCanal = myJsonObject.getString("nome");
                            String linkImagemCanal = myJsonObject.getString("imagem");
                            String linkImagemPaisCanal = myJsonObject.getString("imagemPais");
                            final String token = myJsonObject.getString("token");

                            // Case-insensitive comparison with the previous initial decides
                            // whether a new letter header is added. For example, "Alpha" then
                            // "apple" both give A, so only one header is added; "Beta" next adds a
                            // B header.
                            output = removeSpecialCharacteres.funcRemoveSpecialCharacteres("" + nomeCanal.trim().charAt(0));
                            if (!first.toUpperCase().equals(output.toUpperCase())) {
                                first = output;
                                View stickyheader = stickyHeaderFavoritos.stickyHeader(getActivity(), first.toUpperCase());
                                Lista.addView(stickyheader);
                            }

                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View view = inflater.inflate(R.layout.activity_item_lista_youtube, null, false);
                            final FrameLayout layoutGeral = (FrameLayout) view.findViewById(R.id.layoutGeralItem);
                            SelectableRoundedImageView imageViewCanal = (SelectableRoundedImageView) view.findViewById(R.id.imageView4);
                            SelectableRoundedImageView imageViewPaisCanal = (SelectableRoundedImageView) view.findViewById(R.id.imageView6);
                            Lista.addView(layoutGeral);

                            TextView textViewNomeComum = (TextView) view.findViewById(R.id.textViewNomeComum);
                            LinearLayout nomes2 = (LinearLayout) view.findViewById(R.id.nomes2);
                            LinearLayout nomes = (LinearLayout) view.findViewById(R.id.nomes);
                            // Removes the secondary name block, leaving only the single name text.
                            nomes.removeView(nomes2);
                            textViewNomeComum.setText(nomeCanal);

                            RelativeLayout relativeLayoutMain = view.findViewById(R.id.relativeLayoutMain);
                            FrameLayout.LayoutParams param1;

                            //VER SE E DA MESMA LETRA
                            try {
                                param1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                                JSONObject myJsonObject2 = (JSONObject) myJsonArray.get(threadIndex + 1);
                                String nomeCanal2 = myJsonObject2.getString("nome");

                                String second = removeSpecialCharacteres.funcRemoveSpecialCharacteres("" + nomeCanal2.trim().charAt(0));

                                if (indexLetra == 0 && second.toUpperCase().equals(output.toUpperCase())) {
                                    param1.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue / 1.2));
                                } else if (indexLetra == 0 && !second.toUpperCase().equals(output.toUpperCase())) {
                                    param1.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                } else if (!second.toUpperCase().equals(output.toUpperCase())) {
                                    param1.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, 0);
                                } else {
                                    param1.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));
                                }

                                indexLetra++;
                                relativeLayoutMain.setLayoutParams(param1);

                                // A separator line follows the row only when the next channel
                                // starts with the same letter, so groups end without a trailing
                                // line.
                                if (indexLetra == 0 || second.toUpperCase().equals(output.toUpperCase())) {
                                    if (myJsonArray.length() > 1) {
                                        View view2 = inflater.inflate(R.layout.linha_separacao, null, false);
                                        Lista.addView(view2);
                                    }
                                }
                            } catch (Exception e) {
                                param1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                if (indexLetra == 0) {
                                    param1.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue / 1.2));
                                } else {
                                    param1.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));
                                }
                                relativeLayoutMain.setLayoutParams(param1);
                            }

                            // An empty image name falls back to the raw "nimage" resource. The
                            // channel image is resized to 28% of the screen width, so a 1080-pixel
                            // screen gives 302 by 302 pixels.
                            if (!linkImagemCanal.equals("")) {
                                Picasso.get()
                                        .load(linkImagem + linkImagemCanal)
                                        .centerCrop()
                                        .placeholder(R.drawable.loading2)
                                        .resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28))
                                        .into(imageViewCanal);
                            } else {
                                final int resourceId = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                                Picasso.get()
                                        .load(resourceId)
                                        .centerCrop()
                                        .placeholder(R.drawable.loading2)
                                        .resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28))
                                        .into(imageViewCanal);
                            }

                            // The country flag uses the same fallback at 10% of the screen width,
                            // which is 108 pixels on a 1080-pixel screen.
                            if (!linkImagemPaisCanal.equals("")) {
                                Picasso.get()
                                        .load(linkImagemPaises + linkImagemPaisCanal)
                                        .centerCrop()
                                        .placeholder(R.drawable.loading2)
                                        .resize((int) (widthPixels * 0.10), (int) (widthPixels * 0.10))
                                        .into(imageViewPaisCanal);
                            } else {
                                final int resourceId = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                                Picasso.get()
                                        .load(resourceId)
                                        .centerCrop()
                                        .placeholder(R.drawable.loading2)
                                        .resize((int) (widthPixels * 0.10), (int) (widthPixels * 0.10))
                                        .into(imageViewPaisCanal);
                            }

                            // Adds a youtubeVideos fragment on top of the container, passing the
                            // channel name and token as arguments. The transaction is put on the
                            // back stack so Back returns to this list.
                            layoutGeral.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((MainActivity) getActivity()).Vibrar();

                                    Fragment toFragment = new youtubeVideos();
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.add(R.id.frame_container, toFragment, "youtubeVideos");

                                    final Bundle bundle = new Bundle();
                                    bundle.putString("nomeCanal", nomeCanal);
                                    bundle.putString("token", token);
                                    toFragment.setArguments(bundle);

                                    transaction.addToBackStack("youtubeVideos");
                                    transaction.commit();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        threadIndex++;
                    } else {
                        runThread = false;
                        myAlertDialog.cancel();
                    }
                });

                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                }
            }
        });
        t.start();
    }

    /**
     * Picasso transformation that crops the bitmap to a centred square and redraws it with rounded
     * corners. It recycles the intermediate bitmaps, as Picasso requires when a new bitmap is
     * returned.
     */
    public class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // The square side is the shorter dimension. For example, a 400 by 300 source gives
            // size 300, x offset 50 and y offset 0.
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // Corner radius is one eighth of the side, so a 300-pixel square gets 37.5-pixel
            // corners rather than a full circle.
            float r = size / (float) 8;
            canvas.drawRoundRect(
                    new RectF(0.0f, 0.0f, size, size),
                    r, r, paint);

            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Cache key Picasso uses to tell transformed images apart; it is fixed, so every use
            // of this transformation shares it.
            return "circle";
        }
    }

    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    //OBTER LISTA DE CANAIS DO SERVIDOR
    class GetText extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) new URL("https://portal.reefhub.example/_inc/_app/functions.php").openConnection();
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                OutputStream outputStream = new BufferedOutputStream(urlConnection.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                writer.write("action=get&bd=canais_youtube");
                writer.flush();
                writer.close();
                outputStream.close();
                urlConnection.connect();
                int responseCode = urlConnection.getResponseCode();

                // Redirect codes (3xx) also count as success here; the response body is still read
                // and parsed as JSON.
                if (responseCode >= 200 && responseCode <= 399) {
                    InputStream stm = urlConnection.getInputStream();
                    getJsonObject(stm);
                    stm.close();
                    return true;
                } else {
                    try {
                        // UI work and errorLog must run on the main thread. The surrounding catch
                        // covers getActivity() returning null after the fragment has detached.
                        getActivity().runOnUiThread(() -> {
                            Toast.makeText(getActivity(), getString(R.string.impossivel_obter_dados), Toast.LENGTH_LONG).show();
                            myAlertDialog.cancel();

                            //ENVIAR ERRO PARA A BASE DE DADOS
                            error_log = "" + responseCode;
                            localErro = "tipo=receberCanaisYoutube";
                            errorLog errorLog1 = new errorLog();
                            errorLog1.execute();
                        });
                    } catch (Exception e) {
                    }
                    // A null result means a non-success response code, and false means an
                    // exception.
                    return null;
                }
            } catch (Exception e) {
                try {
                    getActivity().runOnUiThread(() -> {
                        Toast.makeText(getActivity(), getString(R.string.verifique_ligacao_internet), Toast.LENGTH_LONG).show();
                        myAlertDialog.cancel();

                        //ENVIAR ERRO PARA A BASE DE DADOS
                        error_log = "" + e.toString();
                        localErro = "tipo=receberCanaisYoutube";
                        errorLog errorLog1 = new errorLog();
                        errorLog1.execute();
                    });
                } catch (Exception ex) {
                }
                return false;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
    }

    //GUARDAR ERROS FUNÇÃO NA BASE DE DADOS
    class errorLog extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) new URL("https://reefhub.example/backupDados.php?").openConnection();
                urlConnection.setRequestMethod("POST");
                OutputStream outputStream = new BufferedOutputStream(urlConnection.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                // Timestamp text uses the English locale so the digits and format do not change
                // with the device language.
                String strDate = new SimpleDateFormat("yyyy-MM.dd HH:mm:ss", Locale.ENGLISH).format(new Date());
                // Only the type and error values are URL-encoded. The date contains spaces and
                // colons and is written as is.
                writer.write("action=set&bd=erros_log&data=" + strDate + "&tipo=Google/" + URLEncoder.encode(localErro, "UTF-8")
                        + "&erro= " + URLEncoder.encode(error_log, "UTF-8"));
                writer.flush();
                writer.close();
                outputStream.close();
                urlConnection.connect();
                int responseCode = urlConnection.getResponseCode();
                if (responseCode >= 200 && responseCode <= 399) {
                    return true;
                } else {
                    return null;
                }
            } catch (Exception e) {
                return null;
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
        }
    }
}
