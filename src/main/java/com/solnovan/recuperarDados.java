/*
 * Fragment that asks a server to send account data to an entered email address. A tap on the main
 * layout checks that the email field is filled and that a network is up, shows a non-cancelable
 * waiting dialog held in alertDialog, and starts recuperarDadosServer. That task posts the email
 * from a background thread and hands a successful response to getResponse. getResponse reads the
 * JSON reply, closes the waiting dialog and shows the result through showAlertDialog. On failure
 * the dialog is closed with a toast instead.
 */
package com.solnovan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class recuperarDados extends Fragment {

    BaseDados baseDados;
    EditText email;


    int widthPixels = 0;
    DisplayMetrics metrics = new DisplayMetrics();

    AlertDialog alertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_recuperar_dados,container,false);
        RelativeLayout layoutPrincipal = (RelativeLayout) view.findViewById(R.id.layoutRecuperarDados);

        email = (EditText) view.findViewById(R.id.email);

        baseDados = new BaseDados(getActivity());

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;


        // The listener sits on the whole root layout, so a tap anywhere on the screen starts the
        // request.
        layoutPrincipal.setOnClickListener(view1 -> {
            ((MainActivity) getActivity()).Vibrar();

            ((MainActivity) getActivity()).closeTeclado();
            // Only the length is checked: a text of spaces passes here and is trimmed to empty
            // before sending.
            if(email.getText().length()==0){
                showAlertDialog(getString(R.string.camposObrigatoriosPreencher));
            }else if (isNetworkAvailable()) {

                alertDialog alertDialogDados = new alertDialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setView(alertDialogDados.infoDados(getActivity(), getString(R.string.porfavorAguarde)));
                builder.setCancelable(false);
                alertDialog = builder.create();
                // alertDialog is replaced on each tap, so the task and getResponse cancel
                // whichever waiting dialog was created last.
                alertDialog.show();

                new recuperarDadosServer().execute();

            } else {
                showAlertDialogSemInternet();
            }
        });
        return view;
    }

    /**
     * Returns true after a 2xx or 3xx status, null after any other status and false after an
     * exception. All feedback to the user is posted from inside doInBackground, since no other
     * callback is overridden.
     */
    class recuperarDadosServer extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            HttpURLConnection connection = null;
            try {
                URL url = new URL("https://server.example/backupDados.php?");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");

                OutputStream out = new BufferedOutputStream(connection.getOutputStream());

                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));

                writer.write("email=" + URLEncoder.encode(email.getText().toString().toLowerCase().trim(), "UTF-8") + "&act=recuperarDados");
                writer.flush();
                writer.close();
                out.close();
                connection.connect();

                // Status 200 to 399 counts as success, and getResponse then runs on this
                // background thread.
                if (connection.getResponseCode() >= 200 && connection.getResponseCode() <= 399) {
                    InputStream in = connection.getInputStream();
                    getResponse(in);
                    in.close();
                } else {
                    try {
                        // The try absorbs the NullPointerException from getActivity() when the
                        // fragment was detached before the reply, so the task ends quietly.
                        getActivity().runOnUiThread(() -> {
                            Toast.makeText(getActivity(), getString(R.string.erro_ligacao), Toast.LENGTH_LONG).show();
                            alertDialog.cancel();
                        });
                    } catch (Exception ignore) {
                    }
                    return null;
                }
                return true;
            } catch (Exception e) {
                try {
                    getActivity().runOnUiThread(() -> {
                        Toast.makeText(getActivity(), getString(R.string.verifique_ligacao_internet), Toast.LENGTH_LONG).show();
                        alertDialog.cancel();
                    });
                } catch (Exception exception) {
                }
                return false;
            } finally {
                // Runs on every path, including the early null return.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * Reads the body line by line into one string, dropping line breaks, parses it as a JSON array
     * and uses only its first object. Its "enviado" code picks the message: 0 unregistered user, 1
     * email sent, 2 send error. An empty array, a missing key or text that is not JSON raises
     * JSONException, which gives the connection-error toast.
     */
    private JSONArray getResponse(InputStream inputStreamObject) {
        BufferedReader bufferedReader;
        StringBuilder jsonStringBuilder;
        String readValue;
        JSONArray jsonArray;
        JSONObject jsonObject;
        try {
            //Preparar um buffered reader para ler aquilo que o inputStream tem dentro
            bufferedReader = new BufferedReader(new InputStreamReader(inputStreamObject, StandardCharsets.UTF_8));
            //Ler a string e colocar num StringBuilder
            jsonStringBuilder = new StringBuilder();

            while ((readValue = bufferedReader.readLine()) != null) {
                jsonStringBuilder.append(readValue);
            }

            jsonArray = new JSONArray(jsonStringBuilder.toString());
            // If the first element is not an object, the ClassCastException escapes this method's
            // catch and reaches the one in doInBackground.
            jsonObject = (JSONObject) jsonArray.get(0);


            // These branches run on the background thread; showAlertDialog moves its own view work
            // to the UI thread.
            if (jsonObject.getInt("enviado") == 0) {
                alertDialog.cancel();
                showAlertDialog(getString(R.string.utilizadorNaoRegistado));
            } else if (jsonObject.getInt("enviado") == 1) {
                alertDialog.cancel();
                showAlertDialog(getString(R.string.emailEnviado));
            } else if (jsonObject.getInt("enviado") == 2) {
                alertDialog.cancel();
                showAlertDialog(getString(R.string.erroEnviarEmail));
            }


        } catch (IOException | JSONException exception) {
            exception.printStackTrace();
            getActivity().runOnUiThread(() -> {
                Toast.makeText(getActivity(), getString(R.string.erro_ligacao), Toast.LENGTH_LONG).show();
                alertDialog.cancel();
            });
        }

        return null;
    }


    /**
     * Can be called from any thread, because all its view work is posted with runOnUiThread. It
     * removes the retry and cancel buttons, so only a confirm button labelled OK remains, and that
     * button dismisses the dialog. setCancelable(false) keeps back presses from closing it.
     */
    public void showAlertDialog(String messagem) {
        getActivity().runOnUiThread(() -> {
            Dialog costumeDialog = new Dialog(getActivity());
            costumeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            costumeDialog.setCancelable(false);
            costumeDialog.setContentView(R.layout.costume_alert_dialog);
            costumeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            costumeDialog.show();

            LinearLayout layoutButtons = (LinearLayout) costumeDialog.findViewById(R.id.layoutBottoes);
            layoutButtons.removeView(costumeDialog.findViewById(R.id.tentarNovamente));
            layoutButtons.removeView(costumeDialog.findViewById(R.id.cancelar));

            TextView tituloAlertDialog = (TextView) costumeDialog.findViewById(R.id.tituloAlertDialog);
            TextView textoConfirmar = (TextView) costumeDialog.findViewById(R.id.textoButtonConfirmar);


            tituloAlertDialog.setText(messagem);
            textoConfirmar.setText(getString(R.string.ok));

            LinearLayout confirmar = (LinearLayout) costumeDialog.findViewById(R.id.confirmar);

            confirmar.setOnClickListener(view -> {
                ((MainActivity) getActivity()).Vibrar();
                costumeDialog.dismiss();
            });
        });
    }

    /**
     * Called from the click listener on the UI thread, so it builds the dialog directly. Only the
     * retry button is removed. Confirm opens the Wi-Fi settings and leaves the dialog showing, so
     * on return the user closes it with cancel.
     */
    public void showAlertDialogSemInternet() {

        Dialog costumeDialog = new Dialog(getActivity());
        costumeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        costumeDialog.setCancelable(false);
        costumeDialog.setContentView(R.layout.costume_alert_dialog);
        costumeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        costumeDialog.show();

        LinearLayout layoutButtons = (LinearLayout) costumeDialog.findViewById(R.id.layoutBottoes);
        layoutButtons.removeView(costumeDialog.findViewById(R.id.tentarNovamente));

        TextView tituloAlertDialog = (TextView) costumeDialog.findViewById(R.id.tituloAlertDialog);
        TextView textoConfirmar = (TextView) costumeDialog.findViewById(R.id.textoButtonConfirmar);
        TextView textoCancelar = (TextView) costumeDialog.findViewById(R.id.textoButtonCancelar);

        tituloAlertDialog.setText(getString(R.string.necessita_ligacao_intener));
        textoConfirmar.setText(getString(R.string.ok));
        textoCancelar.setText(getString(R.string.cancelar2));

        LinearLayout confirmar = (LinearLayout) costumeDialog.findViewById(R.id.confirmar);
        confirmar.setOnClickListener(view -> {
            ((MainActivity) getActivity()).Vibrar();
            //Abrir as definições de wifi
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        });

        LinearLayout cancelar = (LinearLayout) costumeDialog.findViewById(R.id.cancelar);
        cancelar.setOnClickListener(view -> {
            ((MainActivity) getActivity()).Vibrar();
            costumeDialog.cancel();
        });
    }

    /**
     * True only when an active network exists and reports itself connected; a detached fragment
     * makes getActivity() null, and the caught NullPointerException gives false.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (NullPointerException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only asks the runtime to collect garbage; collection is not guaranteed.
        System.gc();
    }

}
