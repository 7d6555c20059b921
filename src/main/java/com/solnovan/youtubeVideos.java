/*
 * Shows a YouTube channel's uploads as a scrolling list of tappable thumbnail rows, newest first.
 * onCreateView builds a Data API search URL from the fragment arguments and, if a network is up,
 * shows a progress dialog and starts GetText. GetText downloads one page off the UI thread and
 * passes it to getJsonObject, which parses it and calls func. func starts a thread that posts one
 * row per step to the UI thread and, at the end of a page, starts GetText again with the next page
 * token. The steps share threadIndex, videoCounter, listaVideos, myUrl2, runThread and
 * myAlertDialog, and any failure shows a toast, closes the dialog and posts the error through
 * errorLog.
 */
package com.solnovan;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class youtubeVideos extends Fragment {
    /**
     * Request code passed to the recovery dialog in checkYouTubeApi.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;


    ViewGroup itemContainer;
    int widthPixels = 0;
    /**
     * Position of the next item to render in the current page's items array, reset to 0 before
     * each new page is fetched.
     */
    int threadIndex = 0;
    /**
     * Number of extra pages requested so far; func stops asking for more once it passes 2.
     */
    int videoCounter = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    LinearLayout layoutScroll;
    /**
     * Token of the page being fetched; cleared when paging ends or a token can't be read.
     */
    String nextPage = "";
    /**
     * Base search URL ending in "pageToken=", so appending a token gives the next page's URL.
     */
    String myUrl = "";
    /**
     * URL GetText actually requests: the base alone for the first page, base plus token
     * afterwards.
     */
    String myUrl2 = "";
    Thread functionVideos;
    /**
     * Error text and source tag that errorLog sends; both are set on the UI thread just before it
     * runs.
     */
    String error_log = "";
    String localErro = "";
    AlertDialog myAlertDialog;


    /**
     * Keeps the row-feeding loop in func running; set false once the last page is done or paging
     * fails.
     */
    boolean runThread = true;
    /**
     * Horizontal margin of each row in pixels, 20 dp scaled by screen density.
     */
    float dpValue = 0;
    /**
     * Titles already shown, so a video repeated across pages is skipped rather than listed twice.
     */
    ArrayList<String> listaVideos = new ArrayList<>();

    public youtubeVideos() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments holding "nomeCanal", shown as the heading, and "token", used as the
        // channelId; without arguments the getString calls throw.
        View view = inflater.inflate(R.layout.activity_youtube_videos, container, false);
        itemContainer=container;
        TextView textLocal =view.findViewById(R.id.textViewLocal);
        layoutScroll = view.findViewById(R.id.layoutDadosPeixes);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;

        Bundle bundle = this.getArguments();
        textLocal.setText(bundle.getString("nomeCanal"));

        // Results come 50 per page sorted by date, and each page response carries the token for
        // the next one.
        myUrl = "https://www.googleapis.com/youtube/v3/search?key=YOUR_YOUTUBE_API_KEY&channelId=" + bundle.getString("token") + "&part=snippet,id&order=date&maxResults=50&pageToken=";
        myUrl2 = myUrl;



        if (isNetworkAvailable()) {// se tem acesso internet

            alertDialog alert = new alertDialog();
            AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(getActivity());
            alertDialogBuilder2.setView(alert.infoDados(getActivity(), getString(R.string.a_receber_dados)));
            alertDialogBuilder2.setCancelable(true);
            myAlertDialog = alertDialogBuilder2.create();
            myAlertDialog.show();

            // The dialog stays open until the last page is rendered or a request fails; both paths
            // cancel it.
            new GetText().execute();
        } else {
            // With no connection, no request is made and the user can open Wi-Fi settings instead.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.necessita_ligacao_intener))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok), (dialog, id) -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)))
                    .setNegativeButton(getString(R.string.cancelar), (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();
        }

        return view;
    }


    private void checkYouTubeApi() {
        // Shows the library's recovery dialog only when the YouTube service problem is one the
        // user can fix.
        YouTubeInitializationResult errorReason = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(getActivity());
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(getActivity(), RECOVERY_DIALOG_REQUEST).show();
        }
    }



    public void func(JSONArray myJsonArray, JSONObject myJsonObject) {
        // Example: density 2.0 gives dpValue 40 px, and dpValue / 1.2 gives top and bottom margins
        // of 33 px.
        float density = getActivity().getResources().getDisplayMetrics().density;
        dpValue = Math.round(20 * density);

        // Each page gets a new thread; the stopped flag belongs to that thread, so runnables
        // queued by an old page's thread do nothing once the next page takes over.
        functionVideos = new Thread() {
            boolean stopped = false;

            public void run() {
                // Each pass posts one step to the UI thread and then sleeps 10 ms, so items appear
                // one at a time. The loop ends when runThread turns false, the thread is
                // interrupted or the fragment is detached.
                while (runThread) {

                    try {
                        getActivity().runOnUiThread(() -> {
                            // Runnables already queued when this thread handed off to the next
                            // page land here and return without touching the shared index.
                            if (stopped) return;
                            try {
                                // Three cases: render the item at threadIndex, fetch the next page
                                // when this one is used up and more are allowed, or finish.
                                if (threadIndex < myJsonArray.length()) {
                                    try {
                                        JSONObject myJsonArrayChild = myJsonArray.getJSONObject(threadIndex);
                                        JSONObject snippetObject = myJsonArrayChild.getJSONObject("snippet");
                                        JSONObject myJsonArrayChild2 = myJsonArrayChild.getJSONObject("id");

                                        String titulo = snippetObject.getString("title");
                                        String link = myJsonArrayChild2.getString("videoId");
                                        JSONObject thumbnail = snippetObject.getJSONObject("thumbnails");
                                        JSONObject imagem = thumbnail.getJSONObject("medium");
                                        String url = imagem.getString("url");


                                        // Items titled "Private video", and titles already in
                                        // listaVideos, add no row, but threadIndex still advances
                                        // below.
                                        if (!titulo.equals("Private video") && !listaVideos.contains(titulo)) {

                                            // A separator goes before every row except the first
                                            // item of the first page, since on later pages
                                            // videoCounter is already above 0.
                                            if (videoCounter > 0 || threadIndex > 0) {

                                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                View linhaSepar = inflater.inflate(R.layout.linha_separacao, itemContainer, false);
                                                layoutScroll.addView(linhaSepar);
                                            }

                                            listaVideos.add(titulo);

                                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            View itemLista = inflater.inflate(R.layout.activity_item_lista, itemContainer, false);
                                            FrameLayout layoutGeral = itemLista.findViewById(R.id.layoutGeralItem);
                                            LinearLayout layoutCheck = itemLista.findViewById(R.id.layoutCheck);
                                            SelectableRoundedImageView imageView = itemLista.findViewById(R.id.imageView4);
                                            // The shared item layout also serves other lists; its
                                            // check area, lower block and second name line are
                                            // removed so only the image and title remain.
                                            layoutCheck.removeAllViews();// remove layout check
                                            layoutGeral.removeView(itemLista.findViewById(R.id.a2));// remove layout abaixo
                                            layoutScroll.addView(layoutGeral);
                                            TextView nomeComum=itemLista.findViewById(R.id.textViewNomeComum);
                                            LinearLayout layoutNomes2=itemLista.findViewById(R.id.nomes2);
                                            LinearLayout layoutNomes=itemLista.findViewById(R.id.nomes);
                                            layoutNomes.removeView(layoutNomes2);
                                            nomeComum.setText(titulo);
                                            RelativeLayout itemPesquisa = itemLista.findViewById(R.id.relativeLayoutMain);
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            // The first item of each page gets an extra 8 dp of
                                            // top margin; with density 2.0 its top margin is 33 +
                                            // 16 = 49 px.
                                            if (threadIndex == 0) {
                                                params.setMargins((int) dpValue, (int) (dpValue / 1.2) + Math.round(8f * density), (int) dpValue, (int) (dpValue / 1.2));
                                            } else {
                                                params.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));
                                            }
                                            itemPesquisa.setLayoutParams(params);


                                            // Thumbnails are cropped to a square half the screen
                                            // width, for example 540 × 540 on a 1080 px wide
                                            // display.
                                            if (!url.equals("")) {

                                                Picasso.get().load(url)
                                                        .centerCrop()
                                                        .placeholder(R.drawable.loading2)
                                                        .resize(widthPixels / 2, widthPixels / 2)// This method will inform the Picasso to resize the image and to store that resized image instead of original image.
                                                        .into(imageView);

                                            } else {
                                                // With no thumbnail URL, the raw resource "nimage"
                                                // is shown instead.
                                                int resId = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                                                Picasso.get().load(resId)
                                                        .centerCrop()
                                                        .placeholder(R.drawable.loading2)
                                                        .resize(widthPixels / 2, widthPixels / 2)// This method will inform the Picasso to resize the image and to store that resized image instead of original image.
                                                        .into(imageView);
                                            }

                                            // Tapping vibrates through MainActivity and opens the
                                            // video with the vnd.youtube scheme, falling back to
                                            // the web watch URL when no app handles that scheme.
                                            layoutGeral.setOnClickListener(v -> {
                                                ((MainActivity) getActivity()).Vibrar();

                                                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + link));
                                                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + link));

                                                try {
                                                    getActivity().startActivity(intent);
                                                } catch (ActivityNotFoundException ex) {
                                                    getActivity().startActivity(intent2);
                                                }

                                            });

                                        }

                                    } catch (JSONException e) {
                                        // A malformed item is logged and then skipped by the
                                        // increment below, so the loop never retries the same
                                        // index forever.
                                        e.printStackTrace();
                                    } catch (NullPointerException ignored) {

                                    }

                                    threadIndex++;

                                } else if (myJsonObject.has("nextPageToken") && videoCounter <= 2) {

                                    // Paging rule: up to three further pages are requested
                                    // (videoCounter 0, 1 and 2), so four pages of at most 50
                                    // results in all.
                                    threadIndex = 0;
                                    // Stops this thread before the next page's thread starts, so
                                    // the two never advance the shared threadIndex together.
                                    stopped = true;
                                    functionVideos.interrupt();
                                    try {
                                        nextPage = myJsonObject.getString("nextPageToken");
                                        myUrl2 = myUrl + nextPage;
                                        threadIndex = 0;
                                        // The new GetText calls func again, which replaces
                                        // functionVideos with a fresh thread for the new page.
                                        new GetText().execute();
                                        videoCounter++;
                                    } catch (JSONException e) {
                                        // An unreadable token ends paging the same way as reaching
                                        // the last page.
                                        nextPage = "";
                                        runThread = false;
                                        myAlertDialog.cancel();
                                    }

                                } else {

                                    // No token left, or the page limit is reached: end the loop
                                    // and close the progress dialog.
                                    nextPage = "";
                                    runThread = false;
                                    myAlertDialog.cancel();
                                    functionVideos.interrupt();
                                }
                            } catch (Exception ignored) {
                            }
                        });
                        // The interrupt from paging, the end or onDestroy lands in this sleep and
                        // breaks the loop; an exception from getActivity after detach ends it too.
                        Thread.sleep(10);

                    } catch (Exception ignored) {
                        break;
                    }

                }
            }
        };
        functionVideos.start();
    }


    /**
     * Reads the whole response, joining lines without separators, parses it, and passes the
     * "items" array and the full object to func. It returns null on every path, since the result
     * goes to func.
     */
    private JSONArray getJsonObject(InputStream myStream) {
        JSONArray myJsonArray;


        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(myStream, StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }


            JSONObject myJsonObject = new JSONObject(sb.toString());
            myJsonArray = myJsonObject.getJSONArray("items");
            func(myJsonArray, myJsonObject);

        } catch (IOException | JSONException e) {
            // Runs on GetText's background thread, so the toast is posted to the UI thread.
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getString(R.string.erro_ligacao), Toast.LENGTH_LONG).show());
            myAlertDialog.cancel();
        }

        return null;
    }

    class GetText extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            HttpURLConnection urlConnection = null;
            boolean error = false;

            try {
                // Reads myUrl2 when the task runs, so the caller must set the page URL before
                // execute.
                URL url = new URL(myUrl2);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                int responseCode = urlConnection.getResponseCode();


                // Any status from 200 to 399 counts as success; anything else shows a toast and
                // posts the code through errorLog.
                if (responseCode < HttpURLConnection.HTTP_OK || responseCode > 399) {

                    try {
                        // A failure here, for example a detached fragment, is caught and ignored
                        // so the task still returns.
                        getActivity().runOnUiThread(() -> {
                            Toast.makeText(getActivity(), getString(R.string.impossivel_obter_dados), Toast.LENGTH_LONG).show();
                            myAlertDialog.cancel();
                            error_log = responseCode + "";
                            localErro = "tipo=youtubeVideos";
                            new errorLog().execute();
                        });
                    } catch (Exception ignored) {
                    }
                    return null;
                } else {
                    InputStream in = urlConnection.getInputStream();
                    // Parsing and starting the row thread happen on this background thread before
                    // the stream is closed.
                    getJsonObject(in);

                    in.close();
                    return true;
                }
            } catch (Exception e) {

                try {
                    // Network and parsing exceptions are reported with the exception text as the
                    // error detail.
                    getActivity().runOnUiThread(() -> {
                        Toast.makeText(getActivity(), getString(R.string.verifique_ligacao_internet), Toast.LENGTH_LONG).show();
                        myAlertDialog.cancel();
                        error_log = e.toString();
                        localErro = "tipo=youtubeVideos";
                        new errorLog().execute();
                    });
                } catch (Exception ignored) {
                }
            } finally {
                // The connection is released on every path, including the early return after a bad
                // status.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            // Returns true on success, null on a bad status and false after an exception.
            return error;
        }
    }

    class errorLog extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            HttpURLConnection urlConnection = null;

            try {
                URL url = new URL("https://aquarium-data.example/backupDados.php?");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                // Opening the output stream connects the request, so the body is written before
                // the explicit connect call and before the response code is read.
                OutputStream outputStream = new BufferedOutputStream(urlConnection.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                // Form-encoded body with a timestamp and the URL-encoded source tag and error text
                // from the fields.
                String mySql = "action=set&bd=erros_log&data=" + new SimpleDateFormat("yyyy-MM.dd HH:mm:ss", Locale.ENGLISH).format(new Date()) + "&tipo=Google/" + URLEncoder.encode(localErro, "UTF-8") + "&erro= " + URLEncoder.encode(error_log, "UTF-8");
                writer.write(mySql);
                writer.flush();
                writer.close();
                outputStream.close();
                urlConnection.connect();

                int responseCode = urlConnection.getResponseCode();
                // Returns true for a status from 200 to 399 and null otherwise or on any
                // exception, and failures here are not reported further.
                if (responseCode < HttpURLConnection.HTTP_OK || responseCode > 399) {
                } else {
                    return true;
                }
            } catch (Exception e) {
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return null;
        }
    }

    private boolean isNetworkAvailable() {
        boolean available = false;
        try {
            // Returns false when there is no active network, when it is not connected, or when the
            // fragment has no activity and the lookup throws.
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            available = (networkInfo != null && networkInfo.isConnected());
        } catch (NullPointerException ignored) {
        }
        return available;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting the current feeder thread ends its loop at the next sleep.
        if (functionVideos != null) functionVideos.interrupt();

        System.gc();
    }
}
