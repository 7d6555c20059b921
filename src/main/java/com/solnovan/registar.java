/*
 * Registration screen that checks the entered user name, email and the two password fields, then
 * posts them to a web server in the background and reports the server's answer in dialogs. A tap
 * on the register button runs its checks in a fixed order: empty fields, password mismatch, email
 * pattern, then network. Only when all pass does it show the shared progress dialog myAlertDialog
 * and start GetText. GetText sends a form-encoded POST and hands a successful response to
 * getJsonObject. getJsonObject branches on the server's "existe" code and stores the new user id
 * on success, and each of its branches cancels myAlertDialog on the UI thread. Every message uses
 * the same custom dialog layout, with the buttons it does not need removed.
 */
package com.solnovan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class registar extends Fragment {

    /**
     * The four input fields are bound in onCreateView and read again by GetText on the worker
     * thread when it builds the request body, so they must still hold the user's text when the
     * task runs.
     */
    EditText user, password, repetirPassword, email;
    int widthPixels = 0;
    /**
     * Filled by getMetrics in onCreateView, which writes the current display size into this
     * object; widthPixels copies its width.
     */
    DisplayMetrics metrics = new DisplayMetrics();
    BaseDados baseDados;
    /**
     * Non-cancelable progress dialog created just before GetText starts. Every result and error
     * path in GetText, getJsonObject and mostrarErroLigacao calls cancel on it, so it must exist
     * before the task runs.
     */
    AlertDialog myAlertDialog;

    public static boolean isEmailValid(String email) {
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it (false), because the fragment manager adds the
        // returned view to container itself.
        final View view = inflater.inflate(R.layout.activity_registar, container, false);

        TextView loginText = (TextView) view.findViewById(R.id.login);

        RelativeLayout registar = (RelativeLayout) view.findViewById(R.id.btnRegistar);

        user = (EditText) view.findViewById(R.id.edtUserName);
        password = (EditText) view.findViewById(R.id.password);
        repetirPassword = (EditText) view.findViewById(R.id.repetirPassword);
        email = (EditText) view.findViewById(R.id.edtEmail);

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        widthPixels = metrics.widthPixels;

        // Each handler casts getActivity() to MainActivity, so the host must be that activity.
        // Tapping the login link pops this fragment off the back stack to return to the previous
        // screen.
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).Vibrar();
                getFragmentManager().popBackStack();
            }
        });

        // Checks stop at the first failure, so one tap shows at most one message dialog, and the
        // network request starts only after every check has passed.
        registar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ((MainActivity) getActivity()).Vibrar();
                ((MainActivity) getActivity()).closeTeclado();

                // Fields are compared untrimmed, so a field holding only spaces counts as filled
                // here.
                if (user.getText().toString().equals("") || email.getText().toString().equals("") || password.getText().toString().equals("") || repetirPassword.getText().toString().equals("")) {
                    showAlertDialog();
                } else {
                    // Exact, case-sensitive comparison of the two password entries.
                    if (!password.getText().toString().equals(repetirPassword.getText().toString())) {
                        /**PALAVRAS PASSE INCOINDIDCENTES*/
                        final Dialog dialog = new Dialog(getActivity());
                        // Builds a titleless, non-cancelable dialog on the shared custom layout
                        // with a transparent window background. Back presses and outside taps
                        // cannot close it, so only the button left in it can.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.costume_alert_dialog);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        dialog.show();

                        // The layout holds retry, confirm and cancel buttons inside layoutBottoes;
                        // removing retry and confirm leaves only cancel, which is relabelled OK
                        // below.
                        LinearLayout bottoes = (LinearLayout) dialog.findViewById(R.id.layoutBottoes);

                        LinearLayout btnTentarNovamente = (LinearLayout) dialog.findViewById(R.id.tentarNovamente);
                        bottoes.removeView(btnTentarNovamente);

                        LinearLayout btnConfirmar = (LinearLayout) dialog.findViewById(R.id.confirmar);
                        bottoes.removeView(btnConfirmar);

                        TextView textoAlertaDialog = (TextView) dialog.findViewById(R.id.tituloAlertDialog);
                        TextView textoButtonCancelar = (TextView) dialog.findViewById(R.id.textoButtonCancelar);

                        textoAlertaDialog.setText(getString(R.string.passwordsIncoindicidentes));
                        textoButtonCancelar.setText(getString(R.string.ok));

                        LinearLayout cancelar = (LinearLayout) dialog.findViewById(R.id.cancelar);
                        cancelar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((MainActivity) getActivity()).Vibrar();
                                dialog.dismiss();
                            }
                        });
                    } else if (!isEmailValid(email.getText().toString())) {
                        /**Email inválido*/
                        final Dialog dialog = new Dialog(getActivity());
                        // Same single-button message dialog as the mismatch case, but with the
                        // invalid-email text.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.costume_alert_dialog);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        dialog.show();

                        LinearLayout bottoes = (LinearLayout) dialog.findViewById(R.id.layoutBottoes);

                        LinearLayout btnTentarNovamente = (LinearLayout) dialog.findViewById(R.id.tentarNovamente);
                        bottoes.removeView(btnTentarNovamente);

                        LinearLayout btnConfirmar = (LinearLayout) dialog.findViewById(R.id.confirmar);
                        bottoes.removeView(btnConfirmar);

                        TextView textoAlertaDialog = (TextView) dialog.findViewById(R.id.tituloAlertDialog);
                        TextView textoButtonCancelar = (TextView) dialog.findViewById(R.id.textoButtonCancelar);

                        textoAlertaDialog.setText(getString(R.string.emailInvalido));
                        textoButtonCancelar.setText(getString(R.string.ok));

                        LinearLayout cancelar = (LinearLayout) dialog.findViewById(R.id.cancelar);
                        cancelar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((MainActivity) getActivity()).Vibrar();
                                dialog.dismiss();
                            }
                        });
                    } else {
                        /**VERIFICA LIGACAO A INTERNET*/
                        if (isNetworkAvailable()) {
                            /**ACHA QUE ESTA LIGADO*/
                            alertDialog alerta = new alertDialog();

                            // The progress view comes from alertDialog.infoDados with the
                            // saving-data message. It is kept in myAlertDialog so the background
                            // task can close it later.
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setView(alerta.infoDados(getActivity(), getString(R.string.a_guardar_dados)));
                            builder.setCancelable(false);
                            myAlertDialog = builder.create();
                            myAlertDialog.show();

                            // Runs the POST off the main thread; the progress dialog stays up
                            // until GetText or getJsonObject cancels it.
                            new GetText().execute();
                        } else {
                            /**NO INTERNET*/
                            showAlertDialogSemInternet();
                        }
                    }
                }
            }
        });

        return view;
    }

    /**OBTEM A INFORMAO QUE FOI ENVIAR PARA O WEBSERVER*/
    private JSONArray getJsonObject(InputStream inputStreamObject) {
        // Called from GetText.doInBackground on the worker thread, so each UI change here is
        // posted with runOnUiThread. It returns null whenever it returns, and the caller uses only
        // these side effects.
        String source = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStreamObject, StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();

            String line;
            // Lines are joined without separators, which is harmless for JSON because line breaks
            // between tokens are only whitespace.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            source = builder.toString();

            // The reply must be a JSON array whose first element carries an integer "existe". An
            // empty array or a missing key throws JSONException and ends in mostrarErroLigacao.
            JSONArray object = new JSONArray(source);
            JSONObject attachment = (JSONObject) object.get(0);

            final int existe = attachment.getInt("existe");

            // 1 shows the name-already-registered message, 2 shows the email-already-registered
            // message, and any other value is handled as a successful registration.
            if (existe == 1) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // The progress dialog is closed before the result dialog opens, so the two
                        // never stack.
                        myAlertDialog.cancel();

                        /**JA EXISTE UM UTILIZADOR COM O MESMO NOME*/

                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.costume_alert_dialog);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        dialog.show();

                        // Here retry and cancel are removed, leaving only confirm, which is
                        // labelled with confirmar2.
                        LinearLayout bottoes = (LinearLayout) dialog.findViewById(R.id.layoutBottoes);

                        LinearLayout btnTentarNovamente = (LinearLayout) dialog.findViewById(R.id.tentarNovamente);
                        bottoes.removeView(btnTentarNovamente);

                        LinearLayout btnCancelar = (LinearLayout) dialog.findViewById(R.id.cancelar);
                        bottoes.removeView(btnCancelar);

                        TextView textoAlertaDialog = (TextView) dialog.findViewById(R.id.tituloAlertDialog);
                        TextView textoButtonConfirmar = (TextView) dialog.findViewById(R.id.textoButtonConfirmar);

                        textoAlertaDialog.setText(getString(R.string.nomeUtilizadorJaRegistado));
                        textoButtonConfirmar.setText(getString(R.string.confirmar2));

                        LinearLayout confirmar = (LinearLayout) dialog.findViewById(R.id.confirmar);
                        confirmar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((MainActivity) getActivity()).Vibrar();
                                dialog.dismiss();
                            }
                        });

                    }
                });

            } else if (existe == 2) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Same flow as the taken-name case, with the email message instead.
                        myAlertDialog.cancel();
                        final Dialog dialog = new Dialog(getActivity());

                        /**JA EXISTE UM UTILIZADOR COM O MESMO EMAIL*/
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.costume_alert_dialog);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        dialog.show();

                        LinearLayout bottoes = (LinearLayout) dialog.findViewById(R.id.layoutBottoes);

                        LinearLayout btnTentarNovamente = (LinearLayout) dialog.findViewById(R.id.tentarNovamente);
                        bottoes.removeView(btnTentarNovamente);

                        LinearLayout btnCancelar = (LinearLayout) dialog.findViewById(R.id.cancelar);
                        bottoes.removeView(btnCancelar);

                        TextView textoAlertaDialog = (TextView) dialog.findViewById(R.id.tituloAlertDialog);
                        TextView textoButtonConfirmar = (TextView) dialog.findViewById(R.id.textoButtonConfirmar);

                        textoAlertaDialog.setText(getString(R.string.emailUtilizadorJaRegistado));
                        textoButtonConfirmar.setText(getString(R.string.confirmar2));

                        LinearLayout confirmar = (LinearLayout) dialog.findViewById(R.id.confirmar);
                        confirmar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((MainActivity) getActivity()).Vibrar();
                                dialog.dismiss();
                            }
                        });

                    }
                });

            } else {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        myAlertDialog.cancel();

                        try {
                            // The new id is kept under key "idUser" in the private preferences
                            // file of the same name (mode 0). A missing or non-integer "id" throws
                            // here and is swallowed, so the success dialog still appears but
                            // nothing is stored.
                            SharedPreferences preferences = getActivity().getSharedPreferences("idUser", 0);
                            SharedPreferences.Editor myEdit = preferences.edit();

                            myEdit.putInt("idUser", attachment.getInt("id"));

                            myEdit.apply();
                        } catch (Exception e) {

                        }

                        final Dialog dialog = new Dialog(getActivity());

                        /**UTILIZADOR REGISTADO COM SUCESSO*/
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.costume_alert_dialog);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        dialog.show();

                        LinearLayout bottoes = (LinearLayout) dialog.findViewById(R.id.layoutBottoes);

                        LinearLayout btnTentarNovamente = (LinearLayout) dialog.findViewById(R.id.tentarNovamente);
                        bottoes.removeView(btnTentarNovamente);

                        LinearLayout btnCancelar = (LinearLayout) dialog.findViewById(R.id.cancelar);
                        bottoes.removeView(btnCancelar);

                        TextView textoAlertaDialog = (TextView) dialog.findViewById(R.id.tituloAlertDialog);
                        TextView textoButtonConfirmar = (TextView) dialog.findViewById(R.id.textoButtonConfirmar);

                        textoAlertaDialog.setText(getString(R.string.utilizadorRegistadoSucesso));
                        textoButtonConfirmar.setText(getString(R.string.confirmar2));

                        LinearLayout confirmar = (LinearLayout) dialog.findViewById(R.id.confirmar);
                        confirmar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((MainActivity) getActivity()).Vibrar();
                                dialog.dismiss();
                                // Confirming success also pops this fragment, returning to the
                                // previous screen.
                                getFragmentManager().popBackStack();
                            }
                        });
                    }
                });
            }
        } catch (IOException e) {
            // IOException comes from reading the stream and JSONException from parsing; both show
            // the connection-error toast and close the progress dialog.
            e.printStackTrace();
            mostrarErroLigacao();
        } catch (JSONException e) {
            e.printStackTrace();
            mostrarErroLigacao();
        }
        return null;
    }

    /**
     * Shows the connection-error toast and closes the progress dialog, posted to the UI thread
     * because it is called from the worker thread.
     */
    private void mostrarErroLigacao() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getActivity(), getString(R.string.erro_ligacao), Toast.LENGTH_LONG).show();
                myAlertDialog.cancel();
            }
        });
    }

    /**ENVIA OS DADOS DE REGISTO PARA O WEBSERVER*/
    class GetText extends AsyncTask {

        /**
         * Raw AsyncTask whose result is true, false or null. The class defines no onPostExecute,
         * so all feedback to the user is given from inside this method through runOnUiThread.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            HttpURLConnection urlConnection = null;
            try {
                // If the connection cannot be opened, the network toast is shown and false is
                // returned. The inner try also absorbs failures such as getActivity() returning
                // null after the fragment is detached.
                urlConnection = (HttpURLConnection) (new URL("https://reef-sync.example/backupDados.php?")).openConnection();
            } catch (Exception e) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getActivity(), getString(R.string.verifique_ligacao_internet), Toast.LENGTH_LONG).show();
                            myAlertDialog.cancel();
                        }
                    });
                } catch (Exception e2) {

                }
                return false;
            }
            try {
                urlConnection.setRequestMethod("POST");
                // With the method set to POST, everything written to this stream becomes the
                // request body.
                OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());

                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));

                // Write user, email, password
                String userString = user.getText().toString();
                String passwordString = password.getText().toString();
                String emailString = email.getText().toString().toLowerCase().trim();

                // User name and email are lowercased and trimmed, so " Reef1 " is sent as "reef1",
                // while the password goes exactly as typed. Each value is URL-encoded as UTF-8, so
                // "a&b" becomes "a%26b" and cannot split the form into extra fields.
                String dados = "user=" + URLEncoder.encode(userString.toLowerCase().trim(), "UTF-8") + "&email=" + URLEncoder.encode(emailString, "UTF-8") + "&password=" + URLEncoder.encode(passwordString, "UTF-8") + "&platform=Android&act=registar";
                writer.write(dados);

                // Closing the writer and the stream completes the request body before the response
                // code is read.
                writer.flush();
                writer.close();
                out.close();

                urlConnection.connect();

                //Read
                int HttpResult = urlConnection.getResponseCode();

                // Any status from 200 to 399 counts as success and its body is parsed, for example
                // 200 or 302. A 404 or 500 shows the could-not-get-data toast instead.
                if (HttpResult >= HttpURLConnection.HTTP_OK && HttpResult <= 399) {
                    InputStream inputStream = urlConnection.getInputStream();
                    getJsonObject(inputStream);
                    inputStream.close();
                    return true;
                }else{
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getActivity(), getString(R.string.impossivel_obter_dados), Toast.LENGTH_LONG).show();
                                myAlertDialog.cancel();
                            }
                        });
                    } catch (Exception e) {

                    }
                }

            } catch (Exception e) {
                // Any failure while writing or reading shows the check-your-connection toast and
                // returns false.
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getActivity(), getString(R.string.verifique_ligacao_internet), Toast.LENGTH_LONG).show();
                            myAlertDialog.cancel();
                        }
                    });
                } catch (Exception e2) {

                }
                return false;
            } finally {
                // Releases the connection on every exit from the try, including the early return
                // false.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // Reached only after the non-success status branch.
            return null;
        }

    }

    /**VERIFICAR A LIGACAO AO INTERNET*/
    private boolean isNetworkAvailable() {
        // Returns true only when an active network exists and reports itself connected. If the
        // fragment is detached, getActivity() is null and the NullPointerException leaves the
        // result false.
        boolean estaLigado = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            estaLigado = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (NullPointerException e) {
        }
        return estaLigado;
    }

    /**MOSTRAR MENSAGEM - FALTAM DADOS*/
    public void showAlertDialog() {
        // Missing-fields message: the shared layout keeps only the cancel button, labelled OK, and
        // since the dialog is non-cancelable that button is the only way to close it.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.costume_alert_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        LinearLayout bottoes = (LinearLayout) dialog.findViewById(R.id.layoutBottoes);

        LinearLayout btnTentarNovamente = (LinearLayout) dialog.findViewById(R.id.tentarNovamente);
        bottoes.removeView(btnTentarNovamente);

        LinearLayout btnConfirmar = (LinearLayout) dialog.findViewById(R.id.confirmar);
        bottoes.removeView(btnConfirmar);

        TextView textoAlertaDialog = (TextView) dialog.findViewById(R.id.tituloAlertDialog);
        TextView textoButtonCancelar = (TextView) dialog.findViewById(R.id.textoButtonCancelar);

        textoAlertaDialog.setText(getString(R.string.camposObrigatoriosPreencher));
        textoButtonCancelar.setText(getString(R.string.ok));

        LinearLayout cancelar = (LinearLayout) dialog.findViewById(R.id.cancelar);
        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).Vibrar();
                dialog.dismiss();
            }
        });
    }

    /**MOSTRAR MENSAGEM - NAO TEM LIGACAO A INTERNET*/
    public void showAlertDialogSemInternet() {
        // Keeps both confirm (OK) and cancel. Confirm opens the system Wi-Fi settings without
        // dismissing, so the dialog is still showing when the user returns and only cancel closes
        // it.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.costume_alert_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        LinearLayout bottoes = (LinearLayout) dialog.findViewById(R.id.layoutBottoes);

        LinearLayout btnTentarNovamente = (LinearLayout) dialog.findViewById(R.id.tentarNovamente);
        bottoes.removeView(btnTentarNovamente);

        TextView textoAlertaDialog = (TextView) dialog.findViewById(R.id.tituloAlertDialog);
        TextView textoButtonConfirmar = (TextView) dialog.findViewById(R.id.textoButtonConfirmar);
        TextView textoButtonCancelar = (TextView) dialog.findViewById(R.id.textoButtonCancelar);

        textoAlertaDialog.setText(getString(R.string.necessita_ligacao_intener));
        textoButtonConfirmar.setText(getString(R.string.ok));
        textoButtonCancelar.setText(getString(R.string.cancelar2));

        LinearLayout confirmar = (LinearLayout) dialog.findViewById(R.id.confirmar);
        confirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).Vibrar();

                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });

        LinearLayout cancelar = (LinearLayout) dialog.findViewById(R.id.cancelar);
        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).Vibrar();
                dialog.cancel();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Adds nothing beyond the default fragment teardown.
        super.onDestroy();
    }
}
