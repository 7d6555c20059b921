/*
 * Loads the stores for one country and shows them as a list grouped by initial letter.
 * onCreateView shows a progress dialog and starts GetText, which POSTs to a server with the idPais
 * argument and hands the response to getJsonObject. getJsonObject parses a JSON array, stores it
 * in the static jsonarray and passes it to func. func runs a background loop that, every 20 ms,
 * posts one store to the UI thread: a letter header when the initial changes, then the item with
 * its margins, contacts, logo and click handlers. Tapping a store opens ListaCategoriasLojas, and
 * its names open the contact dialog. Failures show a toast, close the dialog and send errorLog;
 * onDestroy clears runThread so the loop stops.
 */
package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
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

public class ListaLojas extends Fragment {
    /**
     * Container that receives headers, store items and separators, appended in array order.
     */
    LinearLayout Lista;
    /**
     * How many stores have already been placed under the current letter header; reset to 0 at each
     * new header and used to choose item margins.
     */
    int indexLetra = 0;
    int widthPixels = 0;
    /**
     * Next array position to add. It is advanced only on the UI thread inside the posted Runnable,
     * so its value carries over between loop ticks; nothing in this class resets it.
     */
    int threadIndex = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Base address to which each store's LogoLoja file name is appended; linkImagem2 holds the
     * result and is overwritten for every store.
     */
    String linkImagem = "https://shop-catalog.example/logos_lojas/";
    String linkImagem2 = "";
    String idPais = "";
    /**
     * Static so the last parsed list outlives this fragment instance and can be read through
     * getJsonLojas; null until a response has been parsed.
     */
    static JSONArray jsonarray;
    /**
     * Loop flag for func's thread, cleared when every entry has been added or in onDestroy.
     */
    boolean runThread = true;

    /**
     * Progress dialog shown in onCreateView and cancelled when the list is complete or on any
     * error.
     */
    AlertDialog myAlertDialog;
    /**
     * 20 dp in pixels, set in func; for example density 2.0 gives 40, and the vertical margins use
     * 40 / 1.2, which truncates to 33 px.
     */
    float dpValue = 0;

    /**
     * Initial of the current group; it starts as "0", so the first store whose initial differs
     * creates the first header.
     */
    String first = "" + "0".charAt(0);
    String output = "";

    /**
     * Both are set on the UI thread just before errorLog is executed, and errorLog reads them to
     * build its request body.
     */
    String error_log = "";
    String localErro = "";

    removeSpecialCharacteres removeSpecialCharacteres = new removeSpecialCharacteres();
    AddStickyHeader stickyHeaderFavoritos = new AddStickyHeader();

    /**
     * Returns the shared array, which is null before any successful parse.
     */
    static JSONArray getJsonLojas() {
        return jsonarray;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_lista_lojas, container, false);
        LinearLayout contactoLojas = (LinearLayout) rootView.findViewById(R.id.contactoLojas);
        Lista = (LinearLayout) rootView.findViewById(R.id.lista);
        FloatingActionButton floatingActionButtonInicio = (FloatingActionButton) rootView.findViewById(R.id.floatingActionButton);

        //Passar metricas para uma variavel Metrics
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //Obter largura do Display
        widthPixels = (int) metrics.widthPixels;
        //Adicionar ESPACO
        contactoLojas.addView(new addEspacoFab().addEspcao(getActivity(),widthPixels));

        // getArguments() must be non-null and hold "idPais"; the value is later concatenated
        // unencoded into the query string.
        idPais = getArguments().getString("idPais");
        //alertDialog
        alertDialog myalertDialog = new alertDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(myalertDialog.infoDados(getActivity(), getString(R.string.a_receber_dados)));
        // Cancelable, so the user can dismiss the dialog while loading goes on.
        builder.setCancelable(true);
        myAlertDialog = builder.create();
        myAlertDialog.show();
        // Started only after the dialog exists, because every outcome of the load cancels
        // myAlertDialog.
        new GetText().execute();

        // The contact strip opens a mail chooser addressed to the catalogue; without a mail app,
        // ActivityNotFoundException is turned into a toast.
        contactoLojas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent;
                emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@shop-catalog.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.informacoes_aparecimento_site_app));
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), R.string.sem_gestor_emails, Toast.LENGTH_SHORT).show();
                }
                ((MainActivity) getActivity()).Vibrar();
            }
        });
        //***********************************************************************************************************
        //Botao Inicio
        floatingActionButtonInicio.setOnClickListener(view -> {
            //Vibrar
            ((MainActivity) getActivity()).Vibrar();
            //Ativar Permissoes se SDK >= 23
            boolean verificar_PermissoesAtivas = true;
            // Only API 23 and above grant location permission at run time, so only there does the
            // check decide whether the map opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                DefenirPermissoes defenirPermissoes = new DefenirPermissoes();
                //Verifica se permissoes estao ativas
                verificar_PermissoesAtivas = defenirPermissoes.checkPermissionActivatedGPS(getActivity());
            }
            if (verificar_PermissoesAtivas) {
                //Abrir Mapa
                final Fragment myfragment = new Mapa();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // add rather than replace keeps this list alive under the map, and the "mapa"
                // back-stack entry lets Back return to it. The arguments are set before commit.
                fragmentTransaction.add(R.id.frame_container, myfragment, "mapa");
                Bundle args = new Bundle();
                args.putString("local", "listaLojas");
                myfragment.setArguments(args);
                fragmentTransaction.addToBackStack("mapa");
                fragmentTransaction.commit();
            }
        });
        //**************************************************************************************************
        return rootView;
    }

    /**
     * Raw-typed AsyncTask with no onPostExecute, so the returned value is unused; all UI updates
     * are posted from inside the background work.
     */
    class GetText extends AsyncTask {
        @Override
        protected Object doInBackground(final Object... params) {
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL("https://shop-catalog.example/getLojas.php?pais=" + idPais);

                urlConnection = (HttpURLConnection) url.openConnection();
                // The request is sent as a POST with no body; the country travels only in the URL.
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.connect();

                final int statusCode = urlConnection.getResponseCode();
                // Resposta valida do servidor
                if (statusCode >= 200 && statusCode <= 399) {
                    InputStream inputStream = urlConnection.getInputStream();

                    getJsonObject(inputStream);
                    inputStream.close();
                    return true;
                } else {
                    try {
                        // Toasts and the dialog must be touched on the main thread. If the
                        // fragment is detached, getActivity() is null and the resulting exception
                        // is swallowed by the empty catch.
                        getActivity().runOnUiThread(() -> {
                            Toast.makeText(getActivity(), getString(R.string.impossivel_obter_lojas), Toast.LENGTH_LONG).show();
                            myAlertDialog.cancel();
                            // The status code becomes the logged error before errorLog starts,
                            // because errorLog reads these fields.
                            error_log = "" + statusCode;
                            localErro = "tipo=ListaLojas";
                            errorLog logErro = new errorLog();
                            logErro.execute();
                        });

                    } catch (Exception e) {
                    }
                    return null;
                }
            } catch (final Exception error) {
                try {
                    getActivity().runOnUiThread(() -> {
                        Toast.makeText(getActivity(), getString(R.string.verifique_ligacao_internet), Toast.LENGTH_LONG).show();
                        myAlertDialog.cancel();
                        error_log = "" + error.toString();
                        localErro = "tipo=ListaLojas";
                        errorLog logErro = new errorLog();
                        logErro.execute();

                    });
                } catch (Exception e) {
                }
            } finally {
                // Runs on every path, after the stream has been fully read or the failure has been
                // reported.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return false;
        }
    }

    /**
     * Reads the whole stream as UTF-8, joining lines without separators, which is harmless for
     * JSON. The array is published through jsonarray and func rather than through the return
     * value. It runs on GetText's background thread.
     */
    private JSONArray getJsonObject(InputStream output) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(output, StandardCharsets.UTF_8));
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            jsonarray = new JSONArray(result.toString());
            func(jsonarray);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // A read or parse failure only shows a toast and closes the dialog; unlike the network
            // failures, no errorLog is sent.
            getActivity().runOnUiThread(() -> {
                Toast.makeText(getActivity(), getString(R.string.erro_ligacao), Toast.LENGTH_LONG).show();
                myAlertDialog.cancel();
            });
        }
        return null;
    }

    /**
     * Called from the background thread. It starts its own thread, which adds one store per tick
     * so the UI stays responsive; for example, 150 stores take about 3 s.
     */
    public void func(final JSONArray myJsonArray) {
        dpValue = Math.round(20 * getActivity().getResources().getDisplayMetrics().density);

        new Thread(() -> {
            // Adiciona uma loja de cada vez na UI thread, a cada 20 ms
            while (runThread) {
                // The loop stops once the fragment is detached and getActivity() returns null.
                Activity activity = getActivity();
                if (activity == null) break;
                // Each tick posts a Runnable and then sleeps, so several Runnables may be queued
                // if the UI thread falls behind.
                activity.runOnUiThread(() -> {
                    // Re-checked because the flag may have been cleared after this Runnable was
                    // posted, by the end of the list or by onDestroy; queued extras then do
                    // nothing.
                    if (!runThread) return;
                    if (threadIndex < myJsonArray.length()) {
                        try {
                            JSONObject jsonobject = (JSONObject) myJsonArray.get(threadIndex);

                            // getString throws JSONException if any key is missing. The catch
                            // below skips that store, and threadIndex still advances.
                            final String nomeloja2 = jsonobject.getString("LogoLoja");
                            final String nome = jsonobject.getString("Nome");
                            final String latitude = jsonobject.getString("Latitude");
                            final String longitude = jsonobject.getString("Longitude");
                            final String emailContacto = jsonobject.getString("EmailContacto");
                            final String telefone = jsonobject.getString("Telefone");

                            //Obter primeira Letra
                            output = removeSpecialCharacteres.funcRemoveSpecialCharacteres("" + nome.trim().charAt(0));
                            // Case-insensitive, so "a" and "A" share a header. A header is added
                            // each time the initial changes between consecutive entries, so input
                            // not grouped by initial repeats letters.
                            if (!first.toUpperCase().equals(output.toUpperCase())) {
                                first = output;
                                indexLetra = 0;
                                //Add Divisoria AGRUPAR
                                Lista.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), first.toUpperCase()));
                            }
                            // Infla o item_layout
                            final LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final View item = mInflater.inflate(R.layout.activity_item_lista, null, false);
                            FrameLayout layoutGeralItem = (FrameLayout) item.findViewById(R.id.layoutGeralItem);
                            SelectableRoundedImageView imageProduto = (SelectableRoundedImageView) item.findViewById(R.id.imageView4);
                            Lista.addView(layoutGeralItem);
                            // The store's numeric "ID" becomes the view id, which the item's click
                            // handler reads back as idLoja.
                            layoutGeralItem.setId(Integer.parseInt(jsonobject.getString("ID")));
                            TextView nomecomum = (TextView) item.findViewById(R.id.textViewNomeComum);
                            TextView nomecientifico = (TextView) item.findViewById(R.id.textViewNomeCientifico);
                            LinearLayout nomes = (LinearLayout) item.findViewById(R.id.nomes);
                            RelativeLayout relativeLayoutMain = (RelativeLayout) item.findViewById(R.id.relativeLayoutMain);

                            // Ajustar a margin
                            FrameLayout.LayoutParams lparams;
                            try {
                                lparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                // Peeks at the next entry. On the last entry get(threadIndex + 1)
                                // throws, and the fallback margins in the catch below are used.
                                JSONObject jsonobjectNext = (JSONObject) myJsonArray.get(threadIndex + 1);
                                String nomeNext = jsonobjectNext.getString("Nome");
                                String outputNext = removeSpecialCharacteres.funcRemoveSpecialCharacteres("" + nomeNext.trim().charAt(0));
                                // Four cases: the first item under a letter with the next sharing
                                // it gets a bottom margin only; first and next differing gets side
                                // margins only; later items with the next sharing it get top and
                                // bottom; otherwise top only. At density 2 this means 40 px sides
                                // and 33 px vertical.
                                if (indexLetra == 0 && outputNext.toUpperCase().equals(output.toUpperCase()))
                                    lparams.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue / 1.2));
                                else if (indexLetra == 0 && !outputNext.toUpperCase().equals(output.toUpperCase()))
                                    lparams.setMargins((int) dpValue, 0, (int) dpValue, 0);
                                else if (outputNext.toUpperCase().equals(output.toUpperCase()))
                                    lparams.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));
                                else
                                    lparams.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, 0);
                                indexLetra++;
                                relativeLayoutMain.setLayoutParams(lparams);
                                // Because indexLetra was just incremented, this reduces to the
                                // next store sharing the initial, so separators appear only
                                // between items of one group.
                                if ((indexLetra == 0 || outputNext.toUpperCase().equals(output.toUpperCase())) && myJsonArray.length() > 1) {
                                    //Add Linha separacao
                                    final View linhaSeparacao = mInflater.inflate(R.layout.linha_separacao, null, false);
                                    Lista.addView(linhaSeparacao);
                                }
                            } catch (Exception e) {
                                // Used for the last entry or any other failure above. indexLetra
                                // is not incremented on this path.
                                lparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                if (indexLetra == 0)
                                    lparams.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue / 1.2));
                                else
                                    lparams.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));
                                relativeLayoutMain.setLayoutParams(lparams);
                            }

                            // With an empty email only the phone is shown, so if both are empty
                            // the text is "(  )"; with both present they appear on two lines.
                            if (emailContacto.equals("")) {
                                nomecientifico.setText("( " + telefone + " )");
                            } else if (telefone.equals("")) {
                                nomecientifico.setText("( " + emailContacto + " )");
                            } else {
                                nomecientifico.setText("( " + emailContacto + " )" + "\n" + "( " + telefone + " )");
                            }

                            nomecomum.setText(nome);
                            //Modificar linkImagem
                            linkImagem2 = linkImagem + nomeloja2;
                            if (!nomeloja2.equals(""))
                                Picasso.get().load(linkImagem2).centerCrop().placeholder(R.drawable.loading2).resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)).into(imageProduto);
                            else {
                                //Load Imagem Default
                                int imagemResId = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                                Picasso.get().load(imagemResId).centerCrop().placeholder(R.drawable.loading2).resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)).into(imageProduto);
                            }

                            nomes.setOnClickListener(v -> {
                                ((MainActivity) getActivity()).Vibrar();
                                //Abrir alertDialog
                                alertDialog(linkImagem2, nome, telefone, emailContacto);
                            });
                            // Opens the store's categories on top of this list with its contact
                            // data and location; idCategoria is left empty.
                            layoutGeralItem.setOnClickListener(v -> {
                                ((MainActivity) getActivity()).Vibrar();
                                //Abrir ListaCategoriasLojas
                                final Fragment myfragment = new ListaCategoriasLojas();
                                FragmentManager fragmentManager = getFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.add(R.id.frame_container, myfragment, "categoriasLojas");
                                Bundle args = new Bundle();
                                args.putString("nomeLoja", nome);
                                args.putString("idLoja","" + layoutGeralItem.getId());
                                args.putString("latitude", latitude);
                                args.putString("longitude", longitude);
                                args.putString("idCategoria", "");
                                args.putString("email", emailContacto);
                                args.putString("telefone", telefone);
                                myfragment.setArguments(args);
                                fragmentTransaction.addToBackStack("categoriasLojas");
                                fragmentTransaction.commit();
                            });

                        } catch (JSONException | StringIndexOutOfBoundsException e2) {
                            e2.printStackTrace();
                        }
                        threadIndex++;
                    } else {
                        //Encerra TRHEAD
                        runThread = false;
                        myAlertDialog.cancel();
                    }
                });
                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                }
            }
        }).start();
    }
    //********************************************
    //Alert Dialog
    public void alertDialog(String strImagem, String strNomeLoja, String strTelefone, String strEmail) {
        //Mostrar informacoes do Dialog
        final Dialog dialog = new Dialog(getActivity());
        // Untitled, with a transparent window background so only the layout's own drawing is
        // visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.activity_loja_contactar);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Shown before its views are filled; findViewById works once setContentView has run.
        dialog.show();
        //get views
        ImageView imagemLoja = (ImageView) dialog.findViewById(R.id.imagemLoja);
        TextView textoNomeLoja = (TextView) dialog.findViewById(R.id.textoNomeLoja);
        LinearLayout LayoutBottoes = (LinearLayout) dialog.findViewById(R.id.layoutBottoes);
        LinearLayout botaoCancelar = (LinearLayout) dialog.findViewById(R.id.cancelar);
        LinearLayout botaoTelefone = (LinearLayout) dialog.findViewById(R.id.telefone);
        LinearLayout botaoEmail = (LinearLayout) dialog.findViewById(R.id.email);

        if (!strImagem.equals("")) {
            Picasso.get().load(strImagem).placeholder(R.drawable.loading2).resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)).centerCrop().into(imagemLoja);
            Picasso.get().load(strImagem).centerCrop().placeholder(R.drawable.loading2).resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)).into(imagemLoja);
        } else {
            //Load Imagem Default
            int imagemResId = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
            Picasso.get().load(imagemResId).centerCrop().placeholder(R.drawable.loading2).resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)).into(imagemLoja);
        }
        // For example, a store named X shows the contactar_loja text followed by " X?".
        textoNomeLoja.setText(getActivity().getString(R.string.contactar_loja) + " " + strNomeLoja + "?");
        //Botao Cancelar
        botaoCancelar.setOnClickListener(v -> {
            ((MainActivity) getActivity()).Vibrar();
            dialog.cancel();
        });
        //Botao Telefone
        if (!strTelefone.equals(""))
            botaoTelefone.setOnClickListener(v -> {
                ((MainActivity) getActivity()).Vibrar();
                dialog.cancel();
                //Abrir Activity Telefone
                Uri call = Uri.parse("tel:" + strTelefone);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent surf = new Intent(Intent.ACTION_DIAL, call);
                startActivity(surf);
            });
        else
            LayoutBottoes.removeView(botaoTelefone);
        //Botao Email
        if (!strEmail.equals(""))
            botaoEmail.setOnClickListener(v -> {
                ((MainActivity) getActivity()).Vibrar();
                dialog.cancel();
                //Enviar EMAIL
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                // Unlike the catalogue contact, the subject here is left empty.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{strEmail});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), R.string.sem_gestor_emails, Toast.LENGTH_SHORT).show();
                }
            });
        else
            LayoutBottoes.removeView(botaoEmail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops func's loop at its next tick and makes any queued Runnables return early.
        runThread = false;
        System.gc();
    }

    /**
     * Picasso transformation that crops the centred square and draws it with rounded corners whose
     * radius is one eighth of the side.
     */
    public class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {

            // For an 800x600 source: size 600, x 100, y 0, and radius 75.
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // createBitmap may return the source itself when the square covers it entirely, so the
            // source is recycled only when a new bitmap was made.
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            float r = size / 8f;
            canvas.drawRoundRect(new RectF(0, 0, size, size), r, r, paint);

            // The pixels have already been drawn into bitmap, so the intermediate square is no
            // longer needed.
            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso uses this key to cache transformed results; every instance returns the same
            // key.
            return "circle";
        }
    }

    /**
     * Sends one error record as a form-encoded POST, using error_log and localErro as they stand
     * when it runs.
     */
    class errorLog extends AsyncTask {
        @Override
        protected Object doInBackground(final Object... params) {
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL("https://shop-catalog.example/backupDados.php?");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");

                OutputStream output = new BufferedOutputStream(urlConnection.getOutputStream());

                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8));
                // The body holds the action, the table, a timestamp and the URL-encoded location
                // and error. Locale.ENGLISH keeps the timestamp digits ASCII on any device locale.
                writer.write("action=set&bd=erros_log&data=" + new SimpleDateFormat("yyyy-MM.dd HH:mm:ss", Locale.ENGLISH).format(new Date()) + "&tipo=Google/" + URLEncoder.encode(localErro, "UTF-8") + "&erro= " + URLEncoder.encode(error_log, "UTF-8"));

                writer.flush();
                writer.close();
                output.close();

                // getOutputStream has already opened the connection, so this call changes nothing;
                // the response code read next completes the request.
                urlConnection.connect();
                final int statusCode = urlConnection.getResponseCode();
                // Resposta valida do servidor
                if (statusCode >= 200 && statusCode <= 399) {
                    return true;
                }

            } catch (final Exception error) {
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }
    }
}
