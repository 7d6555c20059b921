/*
 * Fetches a list of partner entries from a server and shows each one as a tappable square image in
 * a vertical list. onCreateView shows a loading dialog and starts getDadosServer, which posts the
 * request off the UI thread and passes the response body to decodeData. decodeData parses the body
 * as a JSON array and hands it to func, whose worker thread adds one entry per UI-thread post.
 * Each failure path shows a toast and cancels the dialog; network and status failures also fill
 * error_log and localErro and start errorLog to report them. The dialog, threadIndex and runThread
 * are shared between these steps.
 */
package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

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

public class Parcerias extends Fragment {
    /**
     * Holds 20 dp in pixels, rounded, and is used as the vertical gap around each image; at
     * density 2.0 it is 40.
     */
    float dpValue;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    LinearLayout scroll;
    /**
     * Screen width in pixels. Each image is a square half this wide with a left margin of a
     * quarter, so it is centred: 1080 gives a 540 square with 270 on each side.
     */
    int widthPixels = 0;
    /**
     * Loading dialog, created before the request starts. It is cancelled on every error path and
     * once every entry has been added.
     */
    AlertDialog myAlertDialog;
    /**
     * Index of the next JSON entry to add. It is read and advanced only inside runnables posted to
     * the UI thread, so entries appear in array order.
     */
    int threadIndex = 0;
    /**
     * Counts entries whose fields parsed and whose views were added; entries that throw
     * JSONException are not counted.
     */
    int itemCounter = 0;
    DisplayMetrics metrics = new DisplayMetrics();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_parcerias, container, false);
        scroll = (LinearLayout) view.findViewById(R.id.scroll);



        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;

        // alertDialog.infoDados supplies the dialog's content view, built from the a_receber_dados
        // text.
        alertDialog alertDialog = new alertDialog();
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(alertDialog.infoDados(getActivity(),getString(R.string.a_receber_dados)));
        // The user can dismiss the dialog; loading carries on regardless.
        alert.setCancelable(true);
        myAlertDialog = alert.create();

        myAlertDialog.show();


        // Started only after myAlertDialog is assigned, because every failure callback and the
        // final step in func cancel it.
        new getDadosServer().execute();


        return view;
    }

    /**
     * Keeps func's worker loop running. It is cleared when all entries are added or the fragment
     * has no activity, and no shown code sets it back to true.
     */
    boolean runThread = true;

    //-------------------------------Método recebe informação------------------------------------------------------------
    String linkImagem = "https://platform.fishtank-site.example/public/parcerias/";
    /**
     * Rebuilt for each entry just before its image load.
     */
    String linkImagem2 = "";

    /**
     * error_log and localErro are filled just before errorLog is executed, and that task reads
     * them on its background thread.
     */
    String error_log = "";
    String localErro = "";

    /**
     * Returns true after a successful read, null on a status outside 200–399, and false on an
     * exception.
     */
    class getDadosServer extends AsyncTask {
        @Override
        protected Object doInBackground(Object... objects) {
            HttpURLConnection urlConnection = null;
            try {
                URL urlForSendData = new URL("https://platform.fishtank-site.example/_inc/_app/functions.php");
                urlConnection = (HttpURLConnection) urlForSendData.openConnection();
                // Needed so the POST body can be written to the connection.
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");

                OutputStream outputStream = new BufferedOutputStream(urlConnection.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                writer.write("action=get&bd=parcerias");

                writer.flush();
                writer.close();
                outputStream.close();
                urlConnection.connect();

                // Sends the request if it is not already sent, then reads the status line.
                final int responseCode = urlConnection.getResponseCode();

                // Only 200–399 counts as success; for example a 404 or 500 reports the code and
                // stops here.
                if (!(responseCode >= 200 && responseCode <= 399)) {
                    final int finalResponseCode = responseCode;

                    try {
                        // Toasts and dialogs must run on the UI thread. If the fragment is
                        // detached, getActivity() returns null and the failure is swallowed, so
                        // nothing is shown or logged.
                        getActivity().runOnUiThread(() -> {
                            Toast.makeText(getActivity(), getString(R.string.impossivel_obter_dados), Toast.LENGTH_LONG).show();
                            myAlertDialog.cancel();
                            // The status is logged as plain text, for example "500".
                            error_log = ""+finalResponseCode;
                            localErro = "tipo=Parcerias";
                            new errorLog().execute();
                        });
                    } catch (Exception ignored) {
                    }

                    return null;
                }
                InputStream inputStreamObject = urlConnection.getInputStream();

                // Parsing and the start of the item thread both happen on this background thread;
                // the returned value is not used.
                decodeData(inputStreamObject);

                inputStreamObject.close();
                return true;
            } catch (Exception error) {
                try {
                    getActivity().runOnUiThread(() -> {
                        Toast.makeText(getActivity(), getString(R.string.verifique_ligacao_internet), Toast.LENGTH_LONG).show();
                        myAlertDialog.cancel();

                        error_log = ""+error.toString();
                        localErro = "tipo=Parcerias";
                        new errorLog().execute();

                    });
                } catch (Exception ignored) {
                }

                return false;
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }

        }
    }

    /**
     * Reads the whole body, parses it as one JSON array and passes it to func; it always returns
     * null. A body that is not a top-level array throws JSONException, which shows the
     * erro_ligacao toast but sends no error log.
     */
    private JSONArray decodeData(InputStream inputStreamObject) {

        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStreamObject, StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String output;

            // readLine drops line terminators, so lines are joined without separators; JSON
            // ignores whitespace between tokens, so the parse is unaffected.
            while ((output = br.readLine()) != null) {
                sb.append(output);
            }

            final JSONArray myJsonArray = new JSONArray(sb.toString());

            func(myJsonArray);

        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // This runs on the request's background thread, so the UI work is posted.
            getActivity().runOnUiThread(() -> {
                Toast.makeText(getActivity(), getString(R.string.erro_ligacao), Toast.LENGTH_LONG).show();
                myAlertDialog.cancel();
            });
        }

        return null;
    }

    //--------------------------Adicionar os items
    public void func(final JSONArray myJsonArray) {
        // func adds one entry per pass: every 40 ms its thread posts a runnable that inflates and
        // appends the next item, so 25 entries take about a second to appear.
        dpValue = Math.round(20 * (getActivity().getResources().getDisplayMetrics().density));

        new Thread(() -> {
            while (runThread) {
                final Activity activity = getActivity();
                // Stops the loop when the fragment is no longer attached to an activity.
                if (activity == null) {
                    runThread = false;
                    break;
                }
                // runThread is cleared only inside a posted runnable, so a few extra posts can run
                // after the last item; they take the else branch again.
                activity.runOnUiThread(() -> {
                    if (getActivity() == null) {
                        runThread = false;
                        return;
                    }
                    if (threadIndex < myJsonArray.length()) {
                        try {
                            // A missing "imagem" or "url" key throws JSONException; that entry is
                            // skipped and the loop moves on.
                            JSONObject jsonFilho = (JSONObject) myJsonArray.get(threadIndex);

                            String imagem = jsonFilho.getString("imagem");

                            final String urlFelha = jsonFilho.getString("url");

                            LayoutInflater vi;
                            vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View v = vi.inflate(R.layout.activity_image_roundedcorners, null);
                            SelectableRoundedImageView imagem2 = (SelectableRoundedImageView) v.findViewById(R.id.imageView4);

                            FrameLayout layoutGeralItem = (FrameLayout) v.findViewById(R.id.layoutGeralItem);

                            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(widthPixels / 2, widthPixels / 2);
                            // The first item has no top margin. Later items get dpValue above and
                            // below, so neighbours are 2 × dpValue apart plus the separator.
                            if (threadIndex == 0) {
                                params2.setMargins(widthPixels / 4, 0, 0, (int) dpValue);
                            }else{
                                params2.setMargins(widthPixels / 4, (int) dpValue, 0, (int) dpValue);
                            }

                            imagem2.setLayoutParams(params2);


                            linkImagem2 = linkImagem + imagem;

                            // An empty file name falls back to the raw resource "nimage".
                            // getIdentifier returns 0 when no such resource exists.
                            if (!imagem.equals("")) {
                                // Picasso loads the image asynchronously and crops it to the same
                                // square as the view, showing loading2 until it arrives.
                                Picasso.get().load(linkImagem2).centerCrop().placeholder(R.drawable.loading2).resize(widthPixels / 2, widthPixels / 2).into(imagem2);
                            } else {
                                int nimage = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                                Picasso.get().load(nimage).centerCrop().placeholder(R.drawable.loading2).resize(widthPixels / 2, widthPixels / 2).into(imagem2);
                            }


                            // Each listener captures its own urlFelha. It needs the host activity
                            // to be a MainActivity.
                            imagem2.setOnClickListener(v13 -> {
                                ((MainActivity) getActivity()).Vibrar();
                                ((MainActivity) getActivity()).openURL(urlFelha);
                            });

                            scroll.addView(layoutGeralItem);

                            // Separators go only between items, so 3 entries get 2 separators.
                            if (threadIndex < (myJsonArray.length() - 1)) {
                                v = vi.inflate(R.layout.linha_separacao, null);
                                scroll.addView(v);
                            }

                            itemCounter++;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Advances even when the entry failed to parse, so one bad entry cannot
                        // stall the loop.
                        threadIndex++;
                    } else {
                        // All entries are done: stop the loop and close the loading dialog.
                        runThread = false;
                        myAlertDialog.cancel();
                    }
                });

                try {
                    Thread.sleep(40);
                } catch (Exception e) {
                }

            }

        }).start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reports an error by posting a timestamp, localErro and error_log. The result is not used and
     * any exception is swallowed.
     */
    class errorLog extends AsyncTask {
        @Override
        protected Object doInBackground(Object... objects) {
            HttpURLConnection urlConnection = null;

            try {
                URL urlForSendData = new URL("https://fishtank-site.example/backupDados.php?");
                urlConnection = (HttpURLConnection) urlForSendData.openConnection();
                urlConnection.setRequestMethod("POST");

                OutputStream outputStream = new BufferedOutputStream(urlConnection.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                // Locale.ENGLISH keeps the timestamp's digits ASCII whatever the device locale.
                String date = new SimpleDateFormat("yyyy-MM.dd HH:mm:ss", Locale.ENGLISH).format(new Date());
                // localErro and error_log are URL-encoded because they can contain '=', '&' or
                // spaces; "tipo=Parcerias" becomes "tipo%3DParcerias".
                writer.write("action=set&bd=erros_log&data=" + date + "&tipo=Google/"+ URLEncoder.encode(localErro, "UTF-8") + "&erro= " + URLEncoder.encode(error_log, "UTF-8"));

                writer.flush();
                writer.close();
                outputStream.close();
                urlConnection.connect();

                final int responseCode = urlConnection.getResponseCode();

                // Any other status falls through to return null.
                if (responseCode >= 200 && responseCode <= 399) {

                    return true;
                }

            } catch (Exception error) {
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }

            return null;
        }
    }
}
