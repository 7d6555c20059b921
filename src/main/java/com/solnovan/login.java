/*
 * Lets the user sign in to a remote backup service, then either uploads the local aquarium
 * database or restores it from the server. A tap on the login area runs fazerLogin. A successful
 * reply opens a dialog whose OK button builds a progress dialog and, depending on the "local"
 * fragment argument, starts either getDados (backup) or receberDadosServer (restore). Backup turns
 * each local table into a section of finalobject through a chain of worker threads, where each
 * stage starts the next once its last record is written. It then posts the data, uploads images
 * one request at a time and finishes with a request about older server records. Restore clears and
 * refills local tables from the server reply and then downloads images one by one. The run flags,
 * counters, progress bar, progress dialog and JSON buffers are instance fields that these stages
 * read and write in turn.
 */
package com.solnovan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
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
 * Fragment whose instance fields hold the whole state of one login and sync session. The stages
 * below pass work to each other through these fields rather than through parameters, so a new run
 * must reset them first, as getDados does.
 */
public class login extends Fragment {

    /**
     * Local database helper created in onCreateView. Every read in getDados and setDefinicoes, and
     * every delete and insert in setDadosBaseDados, goes through this one instance.
     */
    BaseDados baseDados;
    /**
     * Holds whichever non-cancelable dialog is on screen: first the login wait dialog, then the
     * backup or restore progress dialog built in showAlertDialog. Success and error paths call
     * cancel() on this field, so reassigning it changes which dialog those paths close.
     */
    AlertDialog alertDialog;
    /**
     * Read on the fazerLogin background thread and again when OK is pressed after a successful
     * login; the user text is lowercased and trimmed each time it is used.
     */
    EditText user, password;
    /**
     * Both are created only in the sucesso == 1 branch of showAlertDialog. getDados and every
     * later stage call progresso directly, so that branch must run before any backup or restore
     * stage.
     */
    TextView textoProgresso;
    ProgressBar progresso;
    /**
     * progressState is the running count of processed records pushed into progresso.
     * counterImagensAquarios and counterImagensOutros are both the key of the next image to upload
     * and the number already attempted. counterImagensRecebidas indexes the next image id to
     * download during restore.
     */
    int widthPixels = 0, progressState = 0, counterImagensAquarios = 0, counterImagensOutros = 0, counterImagensRecebidas = 0;
    /**
     * The bracket after a name makes arrayFavoritos and arrayHabitantesMeusaquarios String[][]
     * while the rest are String[]. Each flat array stores records back to back with a fixed width;
     * for example meusAquario uses 8 strings per aquarium, so 24 strings hold 3 aquariums.
     */
    String[] arrayFavoritos[], PlantasFavoritos, InvertsDoceFavoritos, PeixesDoceFavoritos, PeixesSalgadaFavoritos, CoraisFavoritos, InvertsSalgadaFavoritos,
            meusAquario, arrayHabitantesMeusaquarios[], PlantasMeusAquarios, PeixesMeusAquarios, CoraisMeusAquarios, InvertebradosMeusAquarios,
            arrayParametros, arrayOutros, arrayNovasCategoriasAquarios, arrayImagensAquarios, arrayImagensCoisasAquario, arrayLembretes, arrayEquipamentos;
    /**
     * Filled from the default display in onCreateView.
     */
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Used only during restore, to map the type string of an older favorite record through
     * uniformizarFavoritos before it is written back.
     */
    public uniformizarTipoBackup uniformizarTipoBackup;
    /**
     * finalobject collects one named section per table ("aquarios", "favoritos_novo", "parametros"
     * and so on) and is sent in a single POST. The two image objects are kept apart because each
     * image is later sent in its own request, looked up by key.
     */
    JSONObject finalobject = new JSONObject(), finalobjectImagensAquarios = new JSONObject(), finalobjectImagensOutros = new JSONObject();
    /**
     * The image id list from section 1 of the restore reply; receberImagensServer reads one entry
     * per task, at position counterImagensRecebidas.
     */
    JSONArray arrayIdImagens;
    /**
     * backupRestaurar comes from the "local" argument; only "restaurarDados" selects restore, and
     * any other value selects backup. error_log and localErro are set right before each errorLog
     * task is started. currentDateandTime is set once when OK is pressed, and the same value is
     * sent with the data post, each image post and the old-record request.
     */
    String backupRestaurar, error_log = "", currentDateandTime, localErro = "";
    /**
     * Set from the login reply in getResponseLogin; getDados reloads it from the "idUser"
     * SharedPreferences file, where a missing entry gives 0.
     */
    int idUser;
    /**
     * Each runThread flag gates the while loop of one stage thread. A stage clears its own flag on
     * its last record so its loop ends. Error handlers and onDestroy clear all of them, and the OK
     * click and getDados set them back to true before a new run.
     */
    boolean runThreadAquarios = true, runThreadFavoritos = true, runThreadHabitantesMeusaquarios = true, runThreadOutros = true,
            runThreadParametros = true, runThreadNovasCategorias = true, runThreadImagensAquario = true,
            runThreadImagensOutros = true, runThreadDefinicoes = true, runThreadLembretes = true, apagarRegistoAntigoErro = false,
            runThreadEquipamentos = true;

    /**
     * Serializes a bitmap for a JSON string value. It compresses the bitmap to JPEG at quality
     * 100, then Base64-encodes the bytes with NO_WRAP, so the result is one line with no newlines.
     * A null bitmap gives a null result.
     */
    public static String encodeBitmap(Bitmap bitmap) {
        //Bitmap to String

        String imageEncoded=null;
        // Without this check a file that BitmapFactory could not decode would fail at compress()
        // instead of yielding null.
        if(bitmap!=null)
        {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Every source image is re-encoded as JPEG, so PNG transparency is lost, since JPEG
            // carries no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // NO_WRAP matters here: the default flags would insert a line break every 76
            // characters inside the encoded text.
            imageEncoded = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        }

        return imageEncoded;
    }

    /**
     * Inverse of encodeBitmap. Base64.decode throws IllegalArgumentException on malformed input,
     * and BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image;
     * guardarImagensBackup handles both through its catch around compress().
     */
    public static Bitmap decodeBitmap(String imageEncoded) {

        //String to Bitmap
        byte[] decodedByte = Base64.decode(imageEncoded, Base64.NO_WRAP);
        // The full decoded byte array is passed, offset 0 to its length, so the whole payload must
        // be a single image.
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);

    }

    /**
     * Inflates the login screen, creates the database helper and reads the launch argument. Three
     * click handlers lead to recovery, registration or login.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //ligar ao  layout
        View v = inflater.inflate(R.layout.activity_login, container, false);

        // The layout IDs looked up here must exist in activity_login; a missing one would make the
        // cast or a later setOnClickListener fail.
        TextView registar = (TextView) v.findViewById(R.id.registar);
        TextView recuperarDados = (TextView) v.findViewById(R.id.recuperarDados);
        // The whole layoutLogin area acts as the login button; there is no separate button view.
        RelativeLayout layoutLogin = (RelativeLayout) v.findViewById(R.id.layoutLogin);
        user = (EditText) v.findViewById(R.id.username);
        password = (EditText) v.findViewById(R.id.password);
        baseDados = new BaseDados(getActivity());
        // Fills the shared metrics field from the current display before widthPixels is read from
        // it a few lines below.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The fragment must be created with an arguments Bundle, because getArguments() on the
        // next line is dereferenced directly. Its "local" value is only acted on later, when OK is
        // pressed after login.
        uniformizarTipoBackup = new uniformizarTipoBackup();

        //metodo recebido quando se altera para esta pagina
        backupRestaurar = getArguments().getString("local");
        widthPixels = metrics.widthPixels;

        //trocar para a pagina de recuperar dados
        recuperarDados.setOnClickListener(v1 -> {
            //button efeito
            ((MainActivity) getActivity()).closeTeclado();
            ((MainActivity) getActivity()).Vibrar();

            // The recovery screen is added on top of frame_container rather than replacing this
            // fragment, so this login fragment and its field values stay alive underneath.
            recuperarDados fragment = new recuperarDados();

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            //adiciona ao stack
            transaction.add(R.id.frame_container, fragment, "recuperarDados");
            // Putting the transaction on the back stack means Back pops the added fragment and
            // shows this login screen again.
            transaction.addToBackStack("recuperarDados");
            transaction.commit();
        });

        //trocar para registar
        registar.setOnClickListener(v1 -> {
            //button efeito
            ((MainActivity) getActivity()).closeTeclado();
            ((MainActivity) getActivity()).Vibrar();

            // Registration follows the same add-and-back-stack pattern as the recovery screen, so
            // Back from it also returns here.
            registar fragment = new registar();

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.frame_container, fragment, "registar");
            transaction.addToBackStack("registar");
            transaction.commit();
        });

        // Login requires both fields to be filled and a connected network. Only then is the wait
        // dialog shown and fazerLogin started; otherwise a dialog explains what is missing.
        layoutLogin.setOnClickListener(v1 ->
        {
            //button efeito
            ((MainActivity) getActivity()).closeTeclado();
            ((MainActivity) getActivity()).Vibrar();

            // Only raw length is checked, so a field holding only spaces counts as filled; the
            // user value is trimmed only when it is sent.
            if (user.getText().length() != 0 && password.getText().length() != 0) {
                //internet disponivel
                if (isNetworkAvailable()) {
                    //abrir dialog local
                    alertDialog infoDados = new alertDialog();

                    // The builder gets the layout returned by alertDialog.infoDados, which shows
                    // the "logging in" text.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    //iniciar layout personalizado
                    builder.setView(infoDados.infoDados(getActivity(), getString(R.string.a_fazer_login)));
                    // Back cannot dismiss this wait dialog; only the reply handlers in fazerLogin
                    // and getResponseLogin close it, through the alertDialog field.
                    builder.setCancelable(false);

                    // The dialog is stored in the field before the task starts, because the task's
                    // handlers cancel it through that field.
                    alertDialog = builder.create();
                    alertDialog.show();

                    //metodo para fazer login
                    new fazerLogin().execute();

                } else {
                    //sem ligacao a internet
                    showAlertDialogSemInternet();
                }
            } else {
                //dados por preencher
                showAlertDialog(getString(R.string.camposObrigatoriosPreencher), 0, 0);
            }
        });
        return v;
    }

    /**
     * Login request as a raw AsyncTask. It posts the credentials and, on a 200 to 399 reply, hands
     * the body to getResponseLogin on the same background thread. The Boolean or null it returns
     * is not read by any onPostExecute.
     */
    class fazerLogin extends AsyncTask {

        @Override
        protected Object doInBackground(Object... arg0) {
            // Starts as null so the finally block can tell whether a connection was ever opened.
            HttpURLConnection urlConnection = null;
            // Sends a form-encoded POST body with user (lowercased and trimmed), password and
            // act=login. Both values go through URLEncoder, so characters such as & or = inside
            // them cannot split the form fields. The writer is flushed and closed before connect()
            // and getResponseCode() read the reply.
            try {
                //criar um novo url
                URL myUrl = new URL("https://backup-server.example/backupDados.php?");
                //abrir uma nova ligacao
                urlConnection = (HttpURLConnection) myUrl.openConnection();
                //inserir metodo
                urlConnection.setRequestMethod("POST");

                //guardar o resultado
                OutputStream bufferedOutputStream = new BufferedOutputStream(urlConnection.getOutputStream());

                //utilizar o buffer da saida para guardar o writer
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(bufferedOutputStream, StandardCharsets.UTF_8));

                //ler Values
                String data = "user=" + URLEncoder.encode(user.getText().toString().toLowerCase().trim(), "UTF-8")
                        + "&"
                        + "password=" + URLEncoder.encode(password.getText().toString(), "UTF-8")
                        + "&"
                        + "act=" + "login";

                // Ligar e enviar dados
                bufferedWriter.write(data);

                // limpar o buffer
                bufferedWriter.flush();

                // fechar o buffer
                bufferedWriter.close();

                //close the output stream
                bufferedOutputStream.close();

                // buscar o resultado
                urlConnection.connect();

                // Any code from 200 to 399 is taken as success, including redirects; only codes
                // outside that range reach the error branch.
                int iResponseCode = urlConnection.getResponseCode();

                // verificar a mensagem do servidor sem erro
                if (iResponseCode >= 200 && iResponseCode <= 399)
                {
                    // parsing do resultado recebido
                    InputStream inputStream = urlConnection.getInputStream();

                    // converter para json base de dados dos tipos
                    getResponseLogin(inputStream);

                    // The stream is closed only after getResponseLogin has read it to the end.
                    inputStream.close();
                    // Returning here still runs the finally block, which disconnects.
                    return true;
                } else {
                    //erro servidor
                    try {
                        //mostrar para o utilizador possivel erro
                        getActivity().runOnUiThread(() ->
                        {
                            // error = 1 gives the OK button a red background. The wait dialog is
                            // cancelled after the message dialog is shown.
                            showAlertDialog(getString(R.string.erro_ligacao), 0, 1);

                            alertDialog.cancel();

                            // idUser is still the field's default 0 on a first login in this
                            // session, so the logged text then reads User=0.
                            error_log = "" + iResponseCode;
                            localErro = "User=" + idUser + "tipo=" + "fazerLogin";
                            new errorLog().execute();
                        });

                    } catch (Exception ignorado) {
                    }
                }
            } catch (Exception erro) {
                // Catches any failure in building, sending or reading the request, such as an
                // IOException when the host cannot be reached, and reports it with the connection
                // message instead of the server error message.
                try {
                    //mostrar para o utilizador possivel erro
                    getActivity().runOnUiThread(() ->
                    {
                        showAlertDialog(getString(R.string.verifique_ligacao_internet), 0, 1);

                        alertDialog.cancel();

                        error_log = "" + erro.toString();
                        localErro = "User=" + idUser + "tipo=" + "fazerLogin";
                        new errorLog().execute();
                    });

                } catch (Exception ignorado) {
                }
                // The false return is not read anywhere; the UI was already updated through
                // runOnUiThread.
                return false;
            }
            finally {
                // Runs on every path, including the returns inside the try block.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }
    }

    /**
     * Reads the whole reply, parses it as a JSON array and looks at the "login" code in element 0:
     * 0 is success, 1 a wrong password and 2 an unknown user. It runs on the fazerLogin background
     * thread, so every dialog goes through showAlertDialog, which posts to the UI thread. Any
     * other code changes nothing on screen.
     */
    private JSONArray getResponseLogin(InputStream inputStreamObject) {
        JSONArray myJsonArray = null;
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStreamObject, StandardCharsets.UTF_8));

            StringBuilder bufferStringObject = new StringBuilder();
            String lineObject;
            // readLine drops line breaks, so multi-line JSON is joined into one string before
            // parsing.
            while ((lineObject = bufferedReader.readLine()) != null) {
                bufferStringObject.append(lineObject);
            }

            // converter o resultado para um array de json
            myJsonArray = new JSONArray(bufferStringObject.toString());
            //resultado array de jsonObject

            // verificar se existe resultados
            if (((JSONObject) myJsonArray.get(0)).getInt("login") == 0)
            {
                // The wait dialog is closed before the success dialog opens.
                alertDialog.cancel();

                // Stored in the field first, so the success text can show it, for example "ID: 42"
                // when the reply carries id 42.
                idUser = ((JSONObject) myJsonArray.get(0)).getInt("id");
                //gravar o id do utilizador registado
                showAlertDialog(getString(R.string.loginEfetuado)+ "\n\nID: " + idUser, 1, 0);

                // Failures while saving the id are ignored, so the login still counts as
                // successful even if the id cannot be saved.
                try
                {
                    //gravar num shared preferences o id do usuario
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("idUser", 0).edit();
                    // Saved under the same file and key that getDados reads back with a default of
                    // 0.
                    editor.putInt("idUser", ((JSONObject) myJsonArray.get(0)).getInt("id"));
                    // apply() writes asynchronously and does not report failure.
                    editor.apply();
                } catch (Exception ignorado) {
                }

            } else {
                // Code 1 gives the password-mismatch message with the normal button colour (error
                // = 0).
                if (((JSONObject) myJsonArray.get(0)).getInt("login") == 1)
                {
                    alertDialog.cancel();
                    showAlertDialog(getString(R.string.passwordNaoCoincidente), 0, 0);
                } else if (((JSONObject) myJsonArray.get(0)).getInt("login") == 2)
                {
                    // Code 2 closes the wait dialog and shows the unregistered-user message; the
                    // fields are kept so the user can correct them.
                    alertDialog.cancel();
                    showAlertDialog(getString(R.string.utilizadorNaoRegistado), 0, 0);
                }
            }

        } catch (IOException | JSONException erro) {
            //Handle exception
            erro.printStackTrace();

            // Covers both a broken stream and a body that is not valid JSON or lacks the "login"
            // or "id" keys.
            showAlertDialog(getString(R.string.erro_ligacao), 0, 1);
            alertDialog.cancel();
        }
        // Always null; the parsed array is used only inside this method.
        return null;
    }

    /**
     * Shows a one-button message dialog on the UI thread, so it may be called from any thread.
     * sucesso = 1 makes OK start the backup or restore, sucesso = 3 makes OK clear both fields,
     * and any other value only closes the dialog. error = 1 colours the button red.
     */
    public void showAlertDialog(String Titulo, int sucesso, int error) {
        getActivity().runOnUiThread(() ->
        {
                    // The Dialog is built inside the runnable because views must be created on the
                    // UI thread.
                    final Dialog dialog = new Dialog(getActivity());
                    //remover titulo
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    //nao cancelar pela tecla back
                    dialog.setCancelable(false);
                    //ligar ao layout personalizado
                    dialog.setContentView(R.layout.costume_alert_dialog);
                    //mudar a cor para transparente
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    //iniciar o dialog
                    dialog.show();

                    // costume_alert_dialog has three buttons; removing retry and cancel leaves
                    // only confirm for this message dialog.
                    LinearLayout layoutBottoes = (LinearLayout) dialog.findViewById(R.id.layoutBottoes);
                    layoutBottoes.removeView(dialog.findViewById(R.id.tentarNovamente));
                    layoutBottoes.removeView(dialog.findViewById(R.id.cancelar));

                    // Only the colour changes for errors; the text and the behaviour of OK stay
                    // the same.
                    if (error == 1)
                    {
                        LinearLayout botao = (LinearLayout) dialog.findViewById(R.id.confirmar);
                        //nova cor botao
                        botao.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_corners_red));
                    }

                    // These lookups run after dialog.show(), when the content view is in place.
                    TextView tituloAlertDialog = dialog.findViewById(R.id.tituloAlertDialog);
                    TextView textoBotaoOk = dialog.findViewById(R.id.textoButtonConfirmar);

                    tituloAlertDialog.setText(Titulo);
                    // The button text is set here, so the layout's default text is replaced every
                    // time.
                    textoBotaoOk.setText(getString(R.string.ok));

                    //accao click botao confirmar
                    LinearLayout confirmar = dialog.findViewById(R.id.confirmar);
                    // Every OK press closes this dialog first; the sucesso value then decides what
                    // else happens.
                    confirmar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //fechar o dialog
                            dialog.cancel();

                            // Reached from the login success dialog. The order matters here: the
                            // flags are reset, the progress dialog and ProgressBar are built, the
                            // timestamp is taken, and only then is the restore or backup started,
                            // because those stages use all three.
                            if (sucesso == 1)
                            {
                                // A previous failed run or onDestroy may have left these false;
                                // with them false the stage loops would not run.
                                runThreadAquarios = true;
                                runThreadFavoritos = true;
                                runThreadHabitantesMeusaquarios = true;
                                runThreadOutros = true;
                                runThreadParametros = true;
                                runThreadNovasCategorias = true;
                                runThreadImagensAquario = true;
                                runThreadImagensOutros = true;
                                runThreadDefinicoes = true;
                                runThreadLembretes = true;
                                apagarRegistoAntigoErro = true;
                                runThreadEquipamentos = true;
                                //abrir dialog
                                alertDialog infoDados = new alertDialog();
                                //criar dialog layout personalizado
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                //iniciar layout personalizado
                                LinearLayout vistaProgresso = infoDados.infoDados(getActivity(),getString(R.string.a_guardar_dados));
                                // The text view inside the infoDados layout is kept so later
                                // stages can replace its text with progress messages.
                                textoProgresso = vistaProgresso.findViewById(R.id.textView);
                                // A horizontal ProgressBar is created by code and added under the
                                // text; its max is set later by getDados or by the image stages.
                                progresso = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
                                // Added before builder.setView so it is part of the dialog's
                                // layout when created.
                                vistaProgresso.addView(progresso);
                                builder.setView(vistaProgresso);
                                //nao cancelar pela tecla de voltar atrás
                                builder.setCancelable(false);

                                //criar dialog
                                alertDialog = builder.create();
                                // This progress dialog replaces the closed login wait dialog in
                                // the alertDialog field, so every later cancel() closes this one.
                                alertDialog.show();

                                // Locale.ENGLISH keeps the digits ASCII whatever the device
                                // language; the value is fixed for the whole run and sent with
                                // each backup request.
                                currentDateandTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());

                                // Restore starts a network task; backup reads the local database
                                // on this UI thread inside getDados and then hands off to worker
                                // threads.
                                if (backupRestaurar.equals("restaurarDados")) new receberDadosServer().execute();
                                else getDados();

                                // Only a non-empty trimmed user name is saved, so an empty field
                                // does not erase a stored session user.
                                if(user.getText().toString().toLowerCase().trim().length() != 0)
                                {
                                    //Gravar no utilizador o email; a password não fica guardada em texto
                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("sessao", 0).edit();
                                    // Saved lowercased and trimmed, in the same form that
                                    // fazerLogin sent.
                                    editor.putString("user", user.getText().toString().toLowerCase().trim());
                                    // Any stored "password" entry is removed from the "sessao"
                                    // file, so only the user name remains there.
                                    editor.remove("password");
                                    // apply() queues the write; the nav header text below is
                                    // updated straight away.
                                    editor.apply();
                                    ((MainActivity) getActivity()).emailNavHeaderBarMenu.setText(user.getText().toString().toLowerCase().trim());
                                }
                            } else if (sucesso == 3)
                            {
                                // Clears both login fields; no call in this fragment passes 3, so
                                // this branch runs only if another caller does.
                                user.setText("");
                                password.setText("");
                            }
                        }
                    });
                }
         );
    }

    /**
     * Explains that a connection is needed and offers the Wi-Fi settings. It builds views
     * directly, so it must be called on the UI thread, as the login click handler does.
     */
    public void showAlertDialogSemInternet() {
        final Dialog dialog = new Dialog(getActivity());
        //remover titulo
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //nao cancelar pela tecla back
        dialog.setCancelable(false);
        //ligar ao layout personalizado
        dialog.setContentView(R.layout.costume_alert_dialog);
        //mudar a cor para transparente
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //iniciar o dialog
        dialog.show();

        // Unlike showAlertDialog, only retry is removed, so both confirm and cancel remain.
        LinearLayout layoutBottoes = (LinearLayout) dialog.findViewById(R.id.layoutBottoes);
        layoutBottoes.removeView(dialog.findViewById(R.id.tentarNovamente));

        TextView tituloAlertDialog = (TextView) dialog.findViewById(R.id.tituloAlertDialog);
        TextView textoButtonConfirmar = (TextView) dialog.findViewById(R.id.textoButtonConfirmar);
        TextView textoButtonCancelar = (TextView) dialog.findViewById(R.id.textoButtonCancelar);

        tituloAlertDialog.setText(getString(R.string.necessita_ligacao_intener));
        textoButtonConfirmar.setText(getString(R.string.ok));
        textoButtonCancelar.setText(getString(R.string.cancelar2));

        //accao click botao confirmar
        LinearLayout confirmar = (LinearLayout) dialog.findViewById(R.id.confirmar);
        // Opens the system Wi-Fi settings and leaves this dialog open, so after returning the user
        // still has to press cancel and tap login again.
        confirmar.setOnClickListener(v ->
        {
                    //button efeito
                    ((MainActivity) getActivity()).Vibrar();
                    //open network settings
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
        );

        //accao click botao cancelar
        LinearLayout cancelar = (LinearLayout) dialog.findViewById(R.id.cancelar);
        // Cancel only vibrates and closes; it does not retry the login.
        cancelar.setOnClickListener(v -> {

            //efeito button
            ((MainActivity) getActivity()).Vibrar();

            //fechar o dialog
            dialog.cancel();
        });
    }

    /**
     * Reports true only when an active network exists and says it is connected. A
     * NullPointerException, for example when the fragment is no longer attached and getActivity()
     * is null, yields false.
     */
    private boolean isNetworkAvailable() {
        //verificar se internet esta disponivel
        boolean connected = false;
        // connected stays false unless both checks below pass.
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

            // A null result means no active network at all.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A network that is present but still connecting gives false.
            if (activeNetwork != null && activeNetwork.isConnected()) {
                connected = true;
            }
        } catch (NullPointerException ignorado) {
        }

        // Returns false on every failure path, so the login click then shows the no-internet
        // dialog.
        return
                connected;
    }

    /**
     * Starts a backup. It runs on the UI thread: it reloads idUser from SharedPreferences, reads
     * every local table into the flat arrays, sizes the progress bar, resets shared state and
     * hands off to setDadosAquarios. The stages later read these arrays by fixed offsets, so each
     * query must return whole records.
     */
    public void getDados() {
        //buscar id do utilizador
        idUser = getActivity().getSharedPreferences("idUser",0).getInt("idUser",0);
        //buscar dados da base de dados local
        meusAquario = baseDados.saberAquariosBaseDados4();
        // The favorites queries take the default locale lowercased as a filter, for example
        // "pt_PT" becomes "pt_pt".
        PlantasFavoritos = baseDados.getAllFavoritos(Locale.getDefault().toString().toLowerCase(), "Plantas");
        InvertsDoceFavoritos = baseDados.getAllFavoritos(Locale.getDefault().toString().toLowerCase(), "Invertebrados Doce");
        PeixesDoceFavoritos = baseDados.getAllFavoritos(Locale.getDefault().toString().toLowerCase(), "Peixes Doce");
        PeixesSalgadaFavoritos = baseDados.getAllFavoritos(Locale.getDefault().toString().toLowerCase(), "Peixes Salgada");
        CoraisFavoritos = baseDados.getAllFavoritos(Locale.getDefault().toString().toLowerCase(), "Corais");
        // The six favorite lists are read separately and then grouped in a fixed order that
        // setFavoritos uses to pick each type label.
        InvertsSalgadaFavoritos = baseDados.getAllFavoritos(Locale.getDefault().toString().toLowerCase(), "Invertebrados Salgada");
        arrayOutros = baseDados.GetDadosOutrosOnline();
        arrayNovasCategoriasAquarios = baseDados.saberNovasCategoriasAquarioOnline();
        // arrayParametros uses 28 strings per record, the widest layout here.
        arrayParametros = baseDados.saberParametrosBaseDadosOnline();
        //adicionar os dados dos favoritos num array
        arrayFavoritos = new String[][]
                {PlantasFavoritos,
                        InvertsDoceFavoritos,
                        PeixesDoceFavoritos,
                        PeixesSalgadaFavoritos,
                        CoraisFavoritos,
                        InvertsSalgadaFavoritos};
        //array que contem o tipo de coisas
        PeixesMeusAquarios = baseDados.saberPeixesBaseDadosOnline();
        // Plants, corals and invertebrates come from separate queries but are sent together with
        // fish in one "habitantesAquario" section.
        PlantasMeusAquarios = baseDados.GetDadosPlantasMeuAquarioOnline();
        CoraisMeusAquarios = baseDados.GetDadosCoraisNovoaBDOnline();
        InvertebradosMeusAquarios = baseDados.GetDadosInvertebradosNovoaBDOnline();
        //adicionar as coisas do aquario num array
        arrayHabitantesMeusaquarios =
                new String[][]{
                        PeixesMeusAquarios,
                        PlantasMeusAquarios,
                        CoraisMeusAquarios,
                        InvertebradosMeusAquarios};
        arrayImagensAquarios = baseDados.SaberImagemNovaBDBackupOnline();
        arrayImagensCoisasAquario = baseDados.saberImagensCoisasAquarioBackupOnline();
        arrayLembretes = baseDados.SaberTodosDadosLembrete();
        // Reminders and equipment use 9 strings per record each, matching the strides in
        // setLembretes and setEquipamentos.
        arrayEquipamentos = baseDados.GetDadosEquipamentosOnline();

        //definir o número de itens na barra de progresso
        int counterItemsSize = meusAquario.length / 8 +
                PlantasFavoritos.length / 3 +
                InvertsDoceFavoritos.length / 3 +
                PeixesDoceFavoritos.length / 3 +
                PeixesSalgadaFavoritos.length / 3 +
                CoraisFavoritos.length / 3 +
                InvertsSalgadaFavoritos.length / 3 +
                PeixesMeusAquarios.length / 8 +
                PlantasMeusAquarios.length / 8 +
                CoraisMeusAquarios.length / 8 +
                InvertebradosMeusAquarios.length / 8 +
                arrayOutros.length / 7 +
                arrayNovasCategoriasAquarios.length / 10 +
                arrayParametros.length / 28 +
                arrayImagensAquarios.length / 3 +
                arrayImagensCoisasAquario.length / 5 +
                arrayLembretes.length / 9 +
                arrayEquipamentos.length / 9;
        //item a zeros
        progresso.setMax(counterItemsSize);
        // The max set just above divides each flat length by its record width using integer
        // division. For example 24 aquarium strings give 3, 56 parameter strings give 2 and 0
        // reminder strings give 0, and the terms are summed. Progress restarts at 0 for this run.
        progresso.setProgress(0);
        // progressState is then raised by one per record in each stage, and by 2 twice in
        // enviarDadosServer.
        progressState = 0;

        // The flags are set back to true here as well as in the OK handler, so getDados starts the
        // stage loops even when called on its own.
        runThreadAquarios = true;
        runThreadFavoritos = true;
        runThreadHabitantesMeusaquarios = true;
        runThreadOutros = true;
        runThreadParametros = true;
        runThreadNovasCategorias = true;
        runThreadImagensAquario = true;
        runThreadImagensOutros = true;
        runThreadDefinicoes = true;
        runThreadLembretes = true;
        runThreadEquipamentos = true;
        //limpar objetos
        finalobject = new JSONObject();
        // New objects each run, so sections and images from an earlier backup are not sent again.
        finalobjectImagensAquarios = new JSONObject();
        finalobjectImagensOutros = new JSONObject();
        // Both counters are used as image keys during upload, so they must start at 0 to match the
        // keys "0", "1" and so on built by the image stages.
        counterImagensAquarios = 0;
        counterImagensOutros = 0;
        // Only the first stage is started here; each stage starts the next one from its own
        // thread.
        setDadosAquarios();
    }

    /**
     * First backup stage. On a new thread it turns meusAquario, 8 strings per aquarium, into JSON
     * objects keyed "0", "1" and so on. After the last one it stores the "aquarios" section and
     * starts setFavoritos.
     */
    public void setDadosAquarios() {
        // Each stage gets its own thread, but a stage starts only after the previous one has
        // finished, so the stages run one after another.
        new Thread(() ->
        {
                    // The loop ends only after a completion branch or an error handler clears
                    // runThreadAquarios; if neither runs during a pass, the pass is repeated.
                    while (runThreadAquarios)
                    {
                        try
                        {
                            // Rebuilt on every pass, so a repeated pass does not keep entries from
                            // the previous one.
                            JSONObject Array = new JSONObject();
                            // Steps 8 strings at a time, one aquarium per step.
                            for (int i = 0; i < meusAquario.length; i = i + 8) {

                                try {
                                    // Adds 20 ms per record; 50 aquariums add about one second.
                                    Thread.sleep(20);
                                } catch (Exception erro) {
                                    //Handle exception
                                    erro.printStackTrace();
                                }

                                // One JSON object per aquarium, holding the fields read by fixed
                                // offsets from i.
                                JSONObject ArrayObjet = new JSONObject();
                                //guarda (nome aquario, tipo de agua, litros, notas, id, custo, data de compra)
                                ArrayObjet.put("nome", meusAquario[i]);
                                ArrayObjet.put("tipoAgua", meusAquario[i + 1]);
                                ArrayObjet.put("litros", meusAquario[i + 2]);
                                ArrayObjet.put("notas", meusAquario[i + 3]);
                                ArrayObjet.put("id", meusAquario[i + 4]);
                                ArrayObjet.put("custo", meusAquario[i + 5]);
                                // Only offsets 0 to 5 and 7 are copied, so the string at i + 6 is
                                // not sent.
                                ArrayObjet.put("dataCompra",meusAquario[i + 7]);
                                progressState = progressState + 1;
                                // Called from this worker thread for each record, advancing the
                                // shared bar by one.
                                progresso.setProgress(progressState);
                                // i / 8 turns the flat index into a record number: i = 16 gives
                                // key "2".
                                Array.put(i / 8 + "", ArrayObjet);

                                // Matches only the start of the last record; with 16 strings, i =
                                // 8 triggers it.
                                if (i == meusAquario.length - 8)
                                {
                                    // The flag is cleared before the section is stored, so the
                                    // while loop stops after this pass once setFavoritos has been
                                    // started.
                                    runThreadAquarios = false;
                                    // The section must be in finalobject before the next stage
                                    // runs, since enviarDadosServer later sends finalobject as a
                                    // whole.
                                    finalobject.put("aquarios", Array);
                                    // setFavoritos only starts a new thread and returns, so this
                                    // thread finishes its current loop and exits.
                                    setFavoritos();
                                }
                            }

                            // With no aquariums the for loop never runs, so this branch stores an
                            // empty section and moves on.
                            if (meusAquario.length == 0) {
                                runThreadAquarios = false;
                                finalobject.put("aquarios", Array);
                                setFavoritos();
                            }
                        } catch (JSONException ignorado) {
                            // A JSONException stops the whole backup. On the UI thread every flag
                            // is cleared, the progress dialog is cancelled and an error dialog is
                            // shown.
                            getActivity().runOnUiThread(() ->
                            {
                                                            try {
                                                                // Clearing every flag also ends this thread's own
                                                                // while loop once the runnable has run.
                                                                runThreadAquarios = false;
                                                                runThreadFavoritos = false;
                                                                runThreadHabitantesMeusaquarios = false;
                                                                runThreadOutros = false;
                                                                runThreadParametros = false;
                                                                runThreadNovasCategorias = false;
                                                                runThreadImagensAquario = false;
                                                                runThreadImagensOutros = false;
                                                                runThreadDefinicoes = false;
                                                                runThreadLembretes = false;
                                                                apagarRegistoAntigoErro = false;
                                                                runThreadEquipamentos = false;

                                                                try {
                                                                    // This 20 ms sleep runs on the UI thread, before the
                                                                    // dialog is cancelled.
                                                                    Thread.sleep(20);
                                                                } catch (Exception erro) {
                                                                    //Handle exception
                                                                    erro.printStackTrace();
                                                                }

                                                                // The progress dialog is closed before the error
                                                                // dialog, so the user sees only the error.
                                                                alertDialog.cancel();
                                                                showAlertDialog(getString(R.string.erro_preparar_dados),0,1);
                                                            }catch (Exception ignorado1){}
                                                        }
                            );
                        }
                    }
                }

        ).start(); //correr a nova thread
    }

    /**
     * Second stage. arrayFavoritos holds six lists in the order built by getDados, each with 6
     * strings per favorite and the id at offset 3. Each favorite becomes an object with its id and
     * a type label chosen by list position. Then "favoritos_novo" is stored and
     * setHabitantesMeuAquario starts.
     */
    public void setFavoritos() {
        new Thread(() -> {
            while (runThreadFavoritos)
            {
                try {
                    JSONObject Array = new JSONObject();
                    // The outer loop walks the six lists and the inner loop walks the records
                    // inside each list.
                    for (int i = 0; i < arrayFavoritos.length; i++)
                    {
                        // Steps 6 strings per favorite; only offset 3 is read.
                        for (int i1 = 0; i1 < arrayFavoritos[i].length; i1 = i1 + 6)
                        {
                            try {
                                Thread.sleep(20);
                            } catch (Exception erro) {
                                //Handle exception
                                erro.printStackTrace();
                            }

                            JSONObject ArrayObjet = new JSONObject();

                            // Only the id is sent; the other five strings of each record are not
                            // copied.
                            ArrayObjet.put("id", arrayFavoritos[i][i1 + 3]);
                            // The type label depends only on list position, so it stays right only
                            // while getDados builds the lists in this order.
                            if (i == 0) {
                                ArrayObjet.put("tipo", "plantas");
                            } else if (i == 1) {
                                ArrayObjet.put("tipo", "invertsDoce");
                            } else if (i == 2) {
                                ArrayObjet.put("tipo", "peixesDoce");
                            } else if (i == 3) {
                                ArrayObjet.put("tipo", "peixesSalgada");
                            } else if (i == 4) {
                                ArrayObjet.put("tipo", "corais");
                            } else if (i == 5) {
                                ArrayObjet.put("tipo", "invertsSalgada");
                            }
                            // Advances the shared bar by one per favorite, continuing from the
                            // aquarium stage.
                            progressState = progressState + 1;
                            progresso.setProgress(progressState);
                            // The key is the id text followed by the list index: id "12" in list 2
                            // becomes "122". JSONObject.put replaces an existing key, so two
                            // favorites giving the same key keep only the later one.
                            Array.put(arrayFavoritos[i][i1 + 3] + i, ArrayObjet);
                        }

                        // Fires after the inner loop of the last list, even when that list is
                        // empty.
                        if (i == arrayFavoritos.length - 1) {
                            runThreadFavoritos = false;
                            finalobject.put("favoritos_novo", Array);
                            setHabitantesMeuAquario();
                        }
                    }

                    // getDados always builds six lists, so this branch is not reached from
                    // getDados.
                    if (arrayFavoritos.length == 0) {
                        runThreadFavoritos = false;
                        finalobject.put("favoritos_novo", Array);
                        setHabitantesMeuAquario();
                    }
                } catch (JSONException ignorado) {
                    // Same stop-everything handling as in setDadosAquarios: all flags cleared,
                    // progress dialog cancelled, error dialog shown.
                    getActivity().runOnUiThread(() -> {
                        try {
                                                        runThreadAquarios = false;
                                                        runThreadFavoritos = false;
                                                        runThreadHabitantesMeusaquarios = false;
                                                        runThreadOutros = false;
                                                        runThreadParametros = false;
                                                        runThreadNovasCategorias = false;
                                                        runThreadImagensAquario = false;
                                                        runThreadImagensOutros = false;
                                                        runThreadDefinicoes = false;
                                                        runThreadLembretes = false;
                                                        apagarRegistoAntigoErro = false;
                                                        runThreadEquipamentos = false;

                                                        try {
                                                            Thread.sleep(20);
                                                        } catch (Exception erro) {
                                                            //Handle exception
                                                            erro.printStackTrace();
                                                        }

                                                        alertDialog.cancel();
                                                        showAlertDialog(getString(R.string.erro_preparar_dados),0,1);
                        }catch (Exception ignorado1){}
                    });
                }
            }
        }).start();
    }

    /**
     * Third stage. It joins the four habitant lists (fish, plants, corals, invertebrates), 8
     * strings per record with the id at offset 7, into the "habitantesAquario" section, then
     * starts setOutrosMeuAquario.
     */
    public void setHabitantesMeuAquario() {
        new Thread(() -> {
                    while (runThreadHabitantesMeusaquarios)
                    {
                        try
                        {
                            JSONObject Array = new JSONObject();
                            // Outer index i selects the list and doubles as the type selector
                            // below.
                            for (int i = 0; i < arrayHabitantesMeusaquarios.length; i++) {
                                // Steps 8 strings per habitant record.
                                for (int i1 = 0; i1 < arrayHabitantesMeusaquarios[i].length; i1 = i1 + 8) {

                                    try {
                                        Thread.sleep(20);
                                    } catch (Exception erro) {
                                        //Handle exception
                                        erro.printStackTrace();
                                    }

                                    JSONObject ArrayObjet = new JSONObject();

                                    // Offsets 0 to 7 map in order to name, current quantity,
                                    // initial quantity, aquarium id, purchase date, notes, cost
                                    // and id.
                                    ArrayObjet.put("Nome", arrayHabitantesMeusaquarios[i][i1]);
                                    ArrayObjet.put("QuantidadeAtual", arrayHabitantesMeusaquarios[i][i1 + 1]);
                                    ArrayObjet.put("QuantidadeInicial", arrayHabitantesMeusaquarios[i][i1 + 2]);
                                    ArrayObjet.put("IdAquario", arrayHabitantesMeusaquarios[i][i1 + 3]);
                                    ArrayObjet.put("DataCompra", arrayHabitantesMeusaquarios[i][i1 + 4]);
                                    ArrayObjet.put("Notas", arrayHabitantesMeusaquarios[i][i1 + 5]);
                                    ArrayObjet.put("Custo", arrayHabitantesMeusaquarios[i][i1 + 6]);
                                    ArrayObjet.put("Id", arrayHabitantesMeusaquarios[i][i1 + 7]);
                                    //array que contem o tipo de coisas
                                    if (i == 0) {
                                        ArrayObjet.put("tipo", "peixes");
                                    } else if (i == 1) {
                                        ArrayObjet.put("tipo", "plantas");
                                    } else if (i == 2) {
                                        ArrayObjet.put("tipo", "corais");
                                    } else if (i == 3) {
                                        ArrayObjet.put("tipo", "invertebrados");
                                    }
                                    progressState = progressState + 1;
                                    progresso.setProgress(progressState);
                                    // The key is the id text plus the list index: id "7" among
                                    // corals (list 2) becomes "72", which keeps equal ids from
                                    // different lists apart.
                                    Array.put(arrayHabitantesMeusaquarios[i][i1 + 7] + i, ArrayObjet);
                                }

                                // Completion is tied to the last list (i == 3), after its records,
                                // whether or not it has any.
                                if (i == arrayHabitantesMeusaquarios.length - 1)
                                {
                                    runThreadHabitantesMeusaquarios = false;
                                    finalobject.put("habitantesAquario", Array);
                                    setOutrosMeuAquario();
                                }
                            }

                            // getDados always builds four lists, so this branch is not reached
                            // from getDados.
                            if (arrayHabitantesMeusaquarios.length == 0) {

                                runThreadHabitantesMeusaquarios = false;
                                finalobject.put("habitantesAquario", Array);
                                setOutrosMeuAquario();
                            }
                        } catch (JSONException ignorado) {
                            // A JSONException here stops every stage and shows the preparation
                            // error.
                            getActivity().runOnUiThread(() ->
                            {
                                                            try {
                                                                runThreadAquarios = false;
                                                                runThreadFavoritos = false;
                                                                runThreadHabitantesMeusaquarios = false;
                                                                runThreadOutros = false;
                                                                runThreadParametros = false;
                                                                runThreadNovasCategorias = false;
                                                                runThreadImagensAquario = false;
                                                                runThreadImagensOutros = false;
                                                                runThreadDefinicoes = false;
                                                                runThreadLembretes = false;
                                                                apagarRegistoAntigoErro = false;
                                                                runThreadEquipamentos = false;

                                                                try {
                                                                    Thread.sleep(20);
                                                                } catch (Exception erro) {
                                                                    //Handle exception
                                                                    erro.printStackTrace();
                                                                }

                                                                alertDialog.cancel();
                                                                showAlertDialog(getString(R.string.erro_preparar_dados),0,1);
                                                            }catch (Exception ignorado1){}
                                                        }
                            );
                        }
                    }
                }
        ).start();
    }

    /**
     * Fourth stage. It converts arrayOutros, 7 strings per item with the id at offset 6, into
     * "outrosAquario" with a fixed tipo of "outros", then starts setNovasCategoriasMeuAquario.
     */
    public void setOutrosMeuAquario() {
        new Thread(() ->
        {
                    while (runThreadOutros)
                    {
                        try
                        {
                            JSONObject Array = new JSONObject();
                            // Steps 7 strings per item.
                            for (int i = 0; i < arrayOutros.length; i = i + 7) {

                                try {
                                    Thread.sleep(20);
                                } catch (Exception erro) {
                                    //Handle exception
                                    erro.printStackTrace();
                                }

                                JSONObject ArrayObjet = new JSONObject();

                                ArrayObjet.put("Nome", arrayOutros[i]);
                                ArrayObjet.put("DataCompra", arrayOutros[i + 1]);
                                ArrayObjet.put("Notas", arrayOutros[i + 2]);
                                ArrayObjet.put("Custo", arrayOutros[i + 3]);
                                ArrayObjet.put("Quantidade", arrayOutros[i + 4]);
                                ArrayObjet.put("IdAquario", arrayOutros[i + 5]);
                                ArrayObjet.put("Id", arrayOutros[i + 6]);
                                // The constant "outros" matches the tipo value that
                                // setDadosBaseDados dispatches on during restore.
                                ArrayObjet.put("tipo", "outros");

                                progressState = progressState + 1;
                                progresso.setProgress(progressState);
                                // The key joins the id text with the flat index: id "5" at i = 7
                                // becomes "57".
                                Array.put(arrayOutros[i + 6] + i, ArrayObjet);

                                // Fires on the last record only: with 14 strings, i = 0 fails (0
                                // >= 6 is false) and i = 7 passes.
                                if (i >= arrayOutros.length - 8)
                                {
                                    runThreadOutros = false;
                                    finalobject.put("outrosAquario", Array);
                                    setNovasCategoriasMeuAquario();
                                }
                            }

                            // With no items this branch stores the empty section and continues the
                            // chain.
                            if (arrayOutros.length == 0) {

                                runThreadOutros = false;
                                finalobject.put("outrosAquario", Array);
                                setNovasCategoriasMeuAquario();
                            }
                        } catch (JSONException ignorado) {
                            // Same global stop on a JSONException as in the other stages.
                            getActivity().runOnUiThread(() ->
                            {
                                                            try {
                                                                runThreadAquarios = false;
                                                                runThreadFavoritos = false;
                                                                runThreadHabitantesMeusaquarios = false;
                                                                runThreadOutros = false;
                                                                runThreadParametros = false;
                                                                runThreadNovasCategorias = false;
                                                                runThreadImagensAquario = false;
                                                                runThreadImagensOutros = false;
                                                                runThreadDefinicoes = false;
                                                                runThreadLembretes = false;
                                                                apagarRegistoAntigoErro = false;
                                                                runThreadEquipamentos = false;

                                                                try {
                                                                    Thread.sleep(20);
                                                                } catch (Exception erro) {
                                                                    //Handle exception
                                                                    erro.printStackTrace();
                                                                }

                                                                alertDialog.cancel();
                                                                showAlertDialog(getString(R.string.erro_preparar_dados),0,1);
                                                            }catch (Exception ignorado1){}
                                                        }
                            );
                        }
                    }
                }

        ).start(); //correr a nova thread
    }

    /**
     * Fifth stage. It converts arrayNovasCategoriasAquarios, 10 strings per item with the type
     * text at offset 6 and the id at offset 9, into "novasCategoriasAquario", then starts
     * setParametros.
     */
    public void setNovasCategoriasMeuAquario() {
        new Thread(() -> {
            while (runThreadNovasCategorias)
            {
                try {
                    JSONObject Array = new JSONObject();
                    // Steps 10 strings per item.
                    for (int i = 0; i < arrayNovasCategoriasAquarios.length; i = i + 10)
                    {
                        try {
                            Thread.sleep(20);
                        } catch (Exception erro) {
                            //Handle exception
                            erro.printStackTrace();
                        }

                        JSONObject ArrayObjet = new JSONObject();

                        ArrayObjet.put("Nome", arrayNovasCategoriasAquarios[i]);
                        ArrayObjet.put("Quantidade", arrayNovasCategoriasAquarios[i + 1]);
                        ArrayObjet.put("DataCompra", arrayNovasCategoriasAquarios[i + 2]);
                        ArrayObjet.put("IdAquario", arrayNovasCategoriasAquarios[i + 3]);
                        ArrayObjet.put("Notas", arrayNovasCategoriasAquarios[i + 4]);
                        ArrayObjet.put("Custo", arrayNovasCategoriasAquarios[i + 5]);
                        // The type is taken from the data itself, unlike other stages that write a
                        // constant.
                        ArrayObjet.put("tipo", arrayNovasCategoriasAquarios[i + 6]);
                        //tempo de funcionamento
                        ArrayObjet.put("TempoFuncionamento", arrayNovasCategoriasAquarios[i + 7]);
                        //potencia
                        ArrayObjet.put("Potencia", arrayNovasCategoriasAquarios[i + 8]);
                        ArrayObjet.put("Id", arrayNovasCategoriasAquarios[i + 9]);

                        progressState = progressState + 1;
                        progresso.setProgress(progressState);
                        // The key joins the id at offset 9 with the flat index i.
                        Array.put(arrayNovasCategoriasAquarios[i + 9] + i, ArrayObjet);

                        // Fires on the last record: with 20 strings, i = 0 fails (0 >= 9 is false)
                        // and i = 10 passes.
                        if (i >= arrayNovasCategoriasAquarios.length - 11) {
                            runThreadNovasCategorias = false;
                            finalobject.put("novasCategoriasAquario", Array);
                            setParametros();
                        }
                    }

                    if (arrayNovasCategoriasAquarios.length == 0) {
                        // This only re-sends the current value; no record was counted on this
                        // path.
                        progresso.setProgress(progressState);
                        runThreadNovasCategorias = false;
                        finalobject.put("novasCategoriasAquario", Array);
                        setParametros();
                    }
                } catch (JSONException ignorado)
                {
                    // Same global stop on a JSONException.
                    getActivity().runOnUiThread(() -> {
                        try {
                            runThreadAquarios = false;
                            runThreadFavoritos = false;
                            runThreadHabitantesMeusaquarios = false;
                            runThreadOutros = false;
                            runThreadParametros = false;
                            runThreadNovasCategorias = false;
                            runThreadImagensAquario = false;
                            runThreadImagensOutros = false;
                            runThreadDefinicoes = false;
                            runThreadLembretes = false;
                            runThreadEquipamentos = false;
                            apagarRegistoAntigoErro = false;


                            try {
                                Thread.sleep(20);
                            } catch (Exception erro) {
                                //Handle exception
                                erro.printStackTrace();
                            }

                            alertDialog.cancel();
                            showAlertDialog(getString(R.string.erro_preparar_dados), 0, 1);
                        } catch (Exception ignorado1) {
                        }
                    });
                }
            }
        }
        ).start(); //correr a nova thread
    }

    /**
     * Sixth stage. It converts arrayParametros, 28 strings per water-test record with the id at
     * offset 19, into the "parametros" section, then starts setDefinicoes.
     */
    public void setParametros() {
        new Thread(() ->
        {
                    while (runThreadParametros) {
                        try {
                            JSONObject Array = new JSONObject();
                            // Steps 28 strings per record, matching the length / 28 term in the
                            // progress max.
                            for (int i = 0; i < arrayParametros.length; i = i + 28) {
                                try {
                                    Thread.sleep(20);
                                } catch (Exception erro) {
                                    //Handle exception
                                    erro.printStackTrace();
                                }

                                JSONObject ArrayObjet = new JSONObject();

                                // The keys are listed in the order of the local array's columns,
                                // offsets 0 to 27; the JSON key names do not follow that order
                                // alphabetically.
                                ArrayObjet.put("Data", arrayParametros[i]);
                                ArrayObjet.put("Ph", arrayParametros[i + 1]);
                                ArrayObjet.put("Fosfato", arrayParametros[i + 2]);
                                ArrayObjet.put("Amonio", arrayParametros[i + 3]);
                                ArrayObjet.put("Nitrito", arrayParametros[i + 4]);
                                ArrayObjet.put("Nitrato", arrayParametros[i + 5]);
                                ArrayObjet.put("Ferro", arrayParametros[i + 6]);
                                ArrayObjet.put("Calcio", arrayParametros[i + 7]);
                                ArrayObjet.put("Alcalinidade", arrayParametros[i + 8]);
                                ArrayObjet.put("Salinidade", arrayParametros[i + 9]);
                                ArrayObjet.put("Temperatura", arrayParametros[i + 10]);
                                ArrayObjet.put("Magnesio", arrayParametros[i + 11]);
                                ArrayObjet.put("IdAquario", arrayParametros[i + 12]);
                                ArrayObjet.put("Notas", arrayParametros[i + 13]);
                                // DataOrdenar at offset 14 is sent as its own field, separate from
                                // Data at offset 0.
                                ArrayObjet.put("DataOrdenar", arrayParametros[i + 14]);
                                ArrayObjet.put("Tds", arrayParametros[i + 15]);
                                ArrayObjet.put("DurezaTotal", arrayParametros[i + 16]);
                                ArrayObjet.put("Cloro", arrayParametros[i + 17]);
                                ArrayObjet.put("DurezaCarbonata", arrayParametros[i + 18]);
                                ArrayObjet.put("Id", arrayParametros[i + 19]);
                                ArrayObjet.put("Cobre", arrayParametros[i + 20]);
                                ArrayObjet.put("Iodo", arrayParametros[i + 21]);
                                ArrayObjet.put("Potassio", arrayParametros[i + 22]);
                                ArrayObjet.put("Estroncio", arrayParametros[i + 23]);
                                ArrayObjet.put("Silicatos", arrayParametros[i + 24]);
                                ArrayObjet.put("CO2", arrayParametros[i + 25]);
                                ArrayObjet.put("DioxidoSilicio", arrayParametros[i + 26]);
                                ArrayObjet.put("Oxigenio", arrayParametros[i + 27]);

                                progressState = progressState + 1;
                                progresso.setProgress(progressState);
                                // The key joins the id text at offset 19 with the flat index i.
                                Array.put(arrayParametros[i + 19] + i, ArrayObjet);

                                // Fires on the last record: with 56 strings, i = 0 fails (0 >= 27
                                // is false) and i = 28 passes.
                                if (i >= arrayParametros.length - 29) {
                                    runThreadParametros = false;
                                    finalobject.put("parametros", Array);
                                    setDefinicoes();
                                }
                            }

                            if (arrayParametros.length == 0) {
                                runThreadParametros = false;
                                finalobject.put("parametros", Array);
                                setDefinicoes();
                            }
                        } catch (JSONException ignorado) {
                            // Same global stop on a JSONException.
                            getActivity().runOnUiThread(() ->
                            {
                                    try {
                                        runThreadAquarios = false;
                                        runThreadFavoritos = false;
                                        runThreadHabitantesMeusaquarios = false;
                                        runThreadOutros = false;
                                        runThreadParametros = false;
                                        runThreadNovasCategorias = false;
                                        runThreadImagensAquario = false;
                                        runThreadImagensOutros = false;
                                        runThreadDefinicoes = false;
                                        runThreadLembretes = false;
                                        runThreadEquipamentos = false;
                                        apagarRegistoAntigoErro = false;

                                        try {
                                        Thread.sleep(20);
                                        } catch (Exception erro) {
                                        //Handle exception
                                        erro.printStackTrace();
                                        }

                                        alertDialog.cancel();
                                        showAlertDialog(getString(R.string.erro_preparar_dados),0,1);
                                    }catch (Exception ignorado1){}
                                }
                                );
                        }
                    }
                }
        ).start(); //correr a nova thread
    }

    /**
     * Seventh stage. It makes one pass with no loop and no run flag. It reads each setting group
     * from the database and writes one object under key "1" of "definicoes". Each value has its
     * own fallback, then setLembretes starts.
     */
    public void setDefinicoes()
    {
        // The database reads below run on this new thread, not on the UI thread.
        new Thread(() ->
        {
            try
            {
                JSONObject Array = new JSONObject();
                JSONObject ArrayObjet = new JSONObject();
                // Each helper returns an array, and values are read at fixed positions; a null or
                // too-short array makes the matching try fall back to its default.
                String vibracao[] = baseDados.SaberDefinicoesVibracao(), votacao[] = baseDados.SaberVotacao(),
                        ajudaMenu[] = baseDados.SaberAjudaMenu(), idiomas[] = baseDados.SaberIdiomasNovaBDBackUpOnline(),
                        moeda[] = baseDados.SaberMoedaBackUp(), menuInicial[] = baseDados.SaberMenuInicialBackUp(),
                        novo[] = baseDados.GetNew(), unidadeMedidaSeleciondo[] = baseDados.getUnidadeMedidaSeleciondo();
                try {
                    // The catch takes any Exception, so a null array or a missing index both give
                    // the fallback "1".
                    ArrayObjet.put("vibracaoONOFF",vibracao[0]);
                } catch (Exception erro){
                    ArrayObjet.put("vibracaoONOFF","1");
                }
                try {
                    // Position 1 of the vibration array is the second value; its fallback is "30".
                    ArrayObjet.put("vibracaoValor",vibracao[1]);
                } catch (Exception erro){
                    ArrayObjet.put("vibracaoValor","30");
                }
                try {
                    // Voting uses positions 1 and 2; position 0 is not sent.
                    ArrayObjet.put("votacaoVotado",votacao[1]);
                } catch (Exception erro){
                    ArrayObjet.put("votacaoVotado","1");
                }
                try {
                    ArrayObjet.put("votacaoUtilizacao",votacao[2]);
                } catch (Exception erro){
                    ArrayObjet.put("votacaoUtilizacao","5");
                }
                //menu ajuda
                try {
                    ArrayObjet.put("ajudaMenuAjuda",ajudaMenu[0]);
                } catch (Exception erro){
                    // This fallback is the number 1, while every other fallback here is a string.
                    ArrayObjet.put("ajudaMenuAjuda",1);
                }
                try {
                    // The key is spelled "idomaSelecionado", and setDadosBaseDados reads the same
                    // spelling during restore.
                    ArrayObjet.put("idomaSelecionado",idiomas[0]);
                } catch (Exception erro){
                    ArrayObjet.put("idomaSelecionado","0");
                }
                //moeda selecionada
                try {
                    ArrayObjet.put("moedaSelecionada",moeda[0]);
                } catch (Exception erro){
                    ArrayObjet.put("moedaSelecionada","0");
                }
                //menu inicial
                try {
                    ArrayObjet.put("menuInicialSelecionado",menuInicial[0]);
                } catch (Exception erro){
                    ArrayObjet.put("menuInicialSelecionado","1");
                }
                //id new
                try {
                    ArrayObjet.put("newSelecionado",novo[0]);
                } catch (Exception erro){
                    ArrayObjet.put("newSelecionado","20");
                }
                //unidade de medida
                try {
                    ArrayObjet.put("unidadeMedidaSelecionada",unidadeMedidaSeleciondo[0]);
                } catch (Exception erro){
                    ArrayObjet.put("unidadeMedidaSelecionada","0");
                }

                // Every setting sits in a single object under key "1", whereas the list stages key
                // by record.
                Array.put("1",ArrayObjet);
                // Stored before setLembretes starts, keeping the order in which sections are
                // added.
                finalobject.put("definicoes",Array);
                setLembretes();
            }catch (JSONException ignorado)
            {
                // A JSONException from any put stops every stage and shows the preparation error.
                getActivity().runOnUiThread(() ->
                {
                            try {
                                runThreadAquarios = false;
                                runThreadFavoritos = false;
                                runThreadHabitantesMeusaquarios = false;
                                runThreadOutros = false;
                                runThreadParametros = false;
                                runThreadNovasCategorias = false;
                                runThreadImagensAquario = false;
                                runThreadImagensOutros = false;
                                runThreadDefinicoes = false;
                                runThreadLembretes = false;
                                apagarRegistoAntigoErro = false;
                                runThreadEquipamentos = false;

                                try {
                                    Thread.sleep(20);
                                } catch (Exception erro) {
                                    //Handle exception
                                    erro.printStackTrace();
                                }

                                alertDialog.cancel();
                                showAlertDialog(getString(R.string.erro_preparar_dados),0,1);
                            }catch (Exception ignorado1){}
                        }
                );
            }
        }).start();
    }

    /**
     * Eighth stage. It converts arrayLembretes, 9 strings per reminder, into "lembretes" keyed by
     * flat index, then starts setEquipamentos.
     */
    public void setLembretes()
    {
        new Thread(() ->
        {
                    while (runThreadLembretes)
                    {
                        try
                        {
                            JSONObject Array = new JSONObject();
                            // Steps 9 strings per reminder.
                            for (int i = 0; i < arrayLembretes.length; i = i + 9) {
                                try {
                                    Thread.sleep(20);
                                } catch (Exception erro) {
                                    //Handle exception
                                    erro.printStackTrace();
                                }

                                JSONObject ArrayObjet = new JSONObject();

                                ArrayObjet.put("Titulo", arrayLembretes[i]);
                                ArrayObjet.put("Data", arrayLembretes[i + 1]);
                                ArrayObjet.put("RepeticaoOnOff", arrayLembretes[i + 2]);
                                ArrayObjet.put("Repeticao", arrayLembretes[i + 3]);
                                ArrayObjet.put("RepeticaoDiaSemanaMes", arrayLembretes[i + 4]);
                                ArrayObjet.put("NotificacaoOnOff", arrayLembretes[i + 5]);
                                ArrayObjet.put("NotificacaoHora", arrayLembretes[i + 6]);
                                ArrayObjet.put("Notas", arrayLembretes[i + 7]);
                                ArrayObjet.put("Terminado", arrayLembretes[i + 8]);

                                progressState = progressState + 1;
                                progresso.setProgress(progressState);
                                // Keys are flat indexes, so three reminders get "0", "9" and "18".
                                Array.put(i + "", ArrayObjet);

                                // Fires on the last record: with 18 strings, i = 9 passes since 9
                                // >= 9.
                                if (i >= arrayLembretes.length - 9)
                                {
                                    runThreadLembretes = false;
                                    finalobject.put("lembretes", Array);
                                    setEquipamentos();
                                }
                            }

                            if (arrayLembretes.length == 0) {
                                runThreadLembretes = false;
                                finalobject.put("lembretes", Array);
                                setEquipamentos();
                            }
                        } catch (JSONException ignorado) {
                            // Same global stop on a JSONException.
                            getActivity().runOnUiThread(() ->
                            {
                                                            try {
                                                                runThreadAquarios = false;
                                                                runThreadFavoritos = false;
                                                                runThreadHabitantesMeusaquarios = false;
                                                                runThreadOutros = false;
                                                                runThreadParametros = false;
                                                                runThreadNovasCategorias = false;
                                                                runThreadImagensAquario = false;
                                                                runThreadImagensOutros = false;
                                                                runThreadDefinicoes = false;
                                                                runThreadLembretes = false;
                                                                apagarRegistoAntigoErro = false;
                                                                runThreadEquipamentos = false;

                                                                try {
                                                                    Thread.sleep(20);
                                                                } catch (Exception erro) {
                                                                    //Handle exception
                                                                    erro.printStackTrace();
                                                                }

                                                                alertDialog.cancel();
                                                                showAlertDialog(getString(R.string.erro_preparar_dados),0,1);
                                                            }catch (Exception ignorado1){}
                                                        }
                            );
                        }
                    }
                }
        ).start(); //correr a nova thread
    }

    /**
     * Ninth stage. It converts arrayEquipamentos, 9 strings per item with the id at offset 8, into
     * "equipamentos" keyed by flat index, then starts setImagensAquario.
     */
    public void setEquipamentos()
    {
        new Thread(() ->
        {
                    while (runThreadEquipamentos)
                    {
                        try
                        {
                            JSONObject Array = new JSONObject();
                            // Steps 9 strings per item.
                            for (int i = 0; i < arrayEquipamentos.length; i = i + 9) {
                                try {
                                    Thread.sleep(20);
                                } catch (Exception erro) {
                                    //Handle exception
                                    erro.printStackTrace();
                                }

                                JSONObject ArrayObjet = new JSONObject();

                                ArrayObjet.put("Nome", arrayEquipamentos[i]);
                                ArrayObjet.put("Potencia", arrayEquipamentos[i + 1]);
                                ArrayObjet.put("TempoFuncionamento", arrayEquipamentos[i + 2]);
                                ArrayObjet.put("DataCompra", arrayEquipamentos[i + 3]);
                                ArrayObjet.put("Notas", arrayEquipamentos[i + 4]);
                                ArrayObjet.put("Custo", arrayEquipamentos[i + 5]);
                                ArrayObjet.put("Quantidade", arrayEquipamentos[i + 6]);
                                ArrayObjet.put("IdAquario", arrayEquipamentos[i + 7]);
                                ArrayObjet.put("Id", arrayEquipamentos[i + 8]);
                                // "equipamentos" matches the branch in setDadosBaseDados that
                                // sends such rows to reporEquipamentosMeusAquariosBackupOnline.
                                ArrayObjet.put("tipo", "equipamentos");

                                progressState = progressState + 1;
                                progresso.setProgress(progressState);
                                // Keys are flat indexes, as in setLembretes.
                                Array.put(i + "", ArrayObjet);

                                // Fires on the last record: with 18 strings, i = 9 passes.
                                if (i >= arrayEquipamentos.length - 9)
                                {
                                    runThreadEquipamentos = false;
                                    finalobject.put("equipamentos", Array);
                                    setImagensAquario();
                                }
                            }

                            if (arrayEquipamentos.length == 0) {
                                runThreadEquipamentos = false;
                                finalobject.put("equipamentos", Array);
                                setImagensAquario();
                            }
                        } catch (JSONException ignorado) {
                            // Same global stop on a JSONException.
                            getActivity().runOnUiThread(() ->
                            {
                                                            try {
                                                                runThreadAquarios = false;
                                                                runThreadFavoritos = false;
                                                                runThreadHabitantesMeusaquarios = false;
                                                                runThreadOutros = false;
                                                                runThreadParametros = false;
                                                                runThreadNovasCategorias = false;
                                                                runThreadImagensAquario = false;
                                                                runThreadImagensOutros = false;
                                                                runThreadDefinicoes = false;
                                                                runThreadLembretes = false;
                                                                apagarRegistoAntigoErro = false;
                                                                runThreadEquipamentos = false;

                                                                try {
                                                                    Thread.sleep(20);
                                                                } catch (Exception erro) {
                                                                    //Handle exception
                                                                    erro.printStackTrace();
                                                                }

                                                                alertDialog.cancel();
                                                                showAlertDialog(getString(R.string.erro_preparar_dados),0,1);
                                                            }catch (Exception ignorado1){}
                                                        }
                            );
                        }
                    }
                }
        ).start(); //correr a nova thread
    }

    /**
     * Tenth stage. For arrayImagensAquarios, 3 strings per entry (aquarium id, file path, image
     * id), it loads each existing file, Base64-encodes it and stores it in
     * finalobjectImagensAquarios under consecutive keys. Then setImagensOutros starts. Entries
     * whose file is missing are skipped but still advance the progress bar.
     */
    public void setImagensAquario() {
        new Thread(() -> {
                    // Same flag-gated loop as the table stages; the outer catch below also clears
                    // the flag.
                    while (runThreadImagensAquario) {
                        try {
                            JSONObject Array = new JSONObject();
                            // The bound is length - 1 with a step of 3; with 6 strings, i takes 0
                            // and 3.
                            for (int i = 0; i < arrayImagensAquarios.length-1; i = i + 3)
                            {
                                // The 20 ms pause is taken per entry, before the file is read.
                                try {
                                    Thread.sleep(20);
                                } catch (Exception erro) {
                                    //Handle exception
                                    erro.printStackTrace();
                                }

                                // This inner try wraps each entry, so a JSON or interrupt error on
                                // one entry is handled here rather than by the outer catch.
                                try {
                                    File imgFile = new File(arrayImagensAquarios[i + 1]);
                                    // A path that no longer exists is skipped without a message;
                                    // only existing files are uploaded.
                                    if(imgFile.exists())
                                    {
                                        JSONObject ArrayObjet = new JSONObject();
                                        // Default options decode the image at full size.
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        // decodeFile returns null when the file cannot be decoded,
                                        // which encodeBitmap turns into a null image value.
                                        Bitmap myBitmap = BitmapFactory.decodeFile(arrayImagensAquarios[i + 1], options);

                                        String encondedImage = "";
                                        encondedImage = encodeBitmap(myBitmap);
                                        // The last segment after "/" becomes the name:
                                        // ".../img_3.jpg" gives "img_3.jpg".
                                        String nameImage[] = arrayImagensAquarios[i + 1].split("/");
                                        //adicionar imagem
                                        ArrayObjet.put("imagem", encondedImage);
                                        //adicionar nome da imagem
                                        ArrayObjet.put("nomeImagem", nameImage[nameImage.length - 1]);
                                        //adicionar o id do objeto
                                        ArrayObjet.put("idAquario", arrayImagensAquarios[i]);
                                        // idImagem is the local image id at offset 2 of the entry.
                                        ArrayObjet.put("idImagem", arrayImagensAquarios[i+2]);
                                        // "aquario" is the value guardarImagensBackup tests when
                                        // choosing which table a restored image goes to.
                                        ArrayObjet.put("tipo", "aquario");
                                        //add imagem

                                        Array.put(Array.length() + "", ArrayObjet);
                                        // The bitmap's pixel memory is released right after
                                        // encoding, so only one full image is held as pixels at a
                                        // time.
                                        myBitmap.recycle();
                                    }
                                    // Fires on the last entry: with 6 strings, i = 3 passes since
                                    // 3 >= 3.
                                    if (i >= arrayImagensAquarios.length - 3)
                                    {
                                        runThreadImagensAquario = false;
                                        // Waits 200 ms on this worker thread before storing the
                                        // section and starting the next stage.
                                        Thread.sleep(200);
                                        // Image sections go into their own objects, not
                                        // finalobject, so they are not part of the main data POST.
                                        finalobjectImagensAquarios.put("imagensAquario", Array);
                                        // setImagensOutros starts its own thread, as the table
                                        // stages do.
                                        setImagensOutros();
                                    }
                                } catch (JSONException | InterruptedException ignorado) {
                                    // A failure on one entry stops every stage, like the table
                                    // stages' handlers.
                                    getActivity().runOnUiThread(() ->
                                    {
                                                try {
                                                    runThreadAquarios = false;
                                                    runThreadFavoritos = false;
                                                    runThreadHabitantesMeusaquarios = false;
                                                    runThreadOutros = false;
                                                    runThreadParametros = false;
                                                    runThreadNovasCategorias = false;
                                                    runThreadImagensAquario = false;
                                                    runThreadImagensOutros = false;
                                                    runThreadDefinicoes = false;
                                                    runThreadLembretes = false;
                                                    apagarRegistoAntigoErro = false;
                                                    runThreadEquipamentos = false;

                                                    try {
                                                        Thread.sleep(20);
                                                    } catch (Exception erro) {
                                                        //Handle exception
                                                        erro.printStackTrace();
                                                    }

                                                    alertDialog.cancel();
                                                    showAlertDialog(getString(R.string.erro_preparar_dados), 0, 1);
                                                } catch (Exception ignorado1) {
                                                }
                                            }
                                    );
                                }

                                // Counted once per entry, whether the file existed or not.
                                progressState = progressState + 1;
                                progresso.setProgress(progressState);
                            }

                            // With no entries, the empty section is stored so enviarDadosServer
                            // can still read "imagensAquario".
                            if (arrayImagensAquarios.length == 0) {
                                runThreadImagensAquario = false;
                                Thread.sleep(200);
                                finalobjectImagensAquarios.put("imagensAquario", Array);
                                setImagensOutros();
                            }
                        } catch (Exception ignorado) {
                            // Any other exception in the pass, including the 200 ms sleep's
                            // interruption, stops every stage.
                            getActivity().runOnUiThread(() ->
                            {
                                        try {
                                            runThreadAquarios = false;
                                            runThreadFavoritos = false;
                                            runThreadHabitantesMeusaquarios = false;
                                            runThreadOutros = false;
                                            runThreadParametros = false;
                                            runThreadNovasCategorias = false;
                                            runThreadImagensAquario = false;
                                            runThreadImagensOutros = false;
                                            runThreadDefinicoes = false;
                                            runThreadLembretes = false;
                                            apagarRegistoAntigoErro = false;
                                            runThreadEquipamentos = false;

                                            try {
                                                Thread.sleep(20);
                                            } catch (Exception erro) {
                                                //Handle exception
                                                erro.printStackTrace();
                                            }

                                            alertDialog.cancel();
                                            showAlertDialog(getString(R.string.erro_preparar_dados), 0, 1);
                                        } catch (Exception ignorado1) {
                                        }
                                    }
                            );
                        }
                    }
                }
        ).start(); //correr a nova thread
    }

    /**
     * Last preparation stage. For arrayImagensCoisasAquario, 5 strings per entry (path, type, item
     * id, aquarium id, image id), it encodes existing files, passes "raw" entries through as text,
     * stores the result in finalobjectImagensOutros and starts enviarDadosServer.
     */
    public void setImagensOutros() {
        new Thread(() ->
        {
                    while (runThreadImagensOutros)
                    {
                        try
                        {
                            JSONObject Array = new JSONObject();
                            // Steps 5 strings per entry; the bound is length - 1.
                            for (int i = 0; i < arrayImagensCoisasAquario.length-1; i = i + 5) {
                                try {
                                    Thread.sleep(20);
                                } catch (Exception erro) {
                                    //Handle exception
                                    erro.printStackTrace();
                                }

                                try {
                                    // The File object is made before the "raw" test, but it is
                                    // only checked for existence on the non-raw path.
                                    File imgFile = new File(arrayImagensCoisasAquario[i]);
                                    // Paths containing "raw" are never read from disk here; only
                                    // other paths that exist are decoded and encoded.
                                    if (!arrayImagensCoisasAquario[i].contains("raw") && imgFile.exists()) {
                                        JSONObject ArrayObjet = new JSONObject();
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        // Decoded at full size with default options.
                                        Bitmap myBitmap = BitmapFactory.decodeFile(arrayImagensCoisasAquario[i], options);

                                        String encondedImage = "";
                                        encondedImage = encodeBitmap(myBitmap);
                                        // As in setImagensAquario, the last path segment becomes
                                        // the image name.
                                        String nameImage[] = arrayImagensCoisasAquario[i].split("/");
                                        //adicionar imagem
                                        ArrayObjet.put("imagem", encondedImage);
                                        //adicionar nome da imagem
                                        ArrayObjet.put("nomeImagem", nameImage[nameImage.length - 1]);
                                        //adicionar o id do aquario
                                        ArrayObjet.put("idAquario", arrayImagensCoisasAquario[i + 3]);
                                        //referencia da imagem
                                        ArrayObjet.put("tipo", arrayImagensCoisasAquario[i + 1]);
                                        //referencia id ao item
                                        ArrayObjet.put("idTipo", arrayImagensCoisasAquario[i + 2]);
                                        // idImagem comes from offset 4 of the entry.
                                        ArrayObjet.put("idImagem", arrayImagensCoisasAquario[i + 4]);
                                        //add imagem

                                        Array.put(Array.length() + "", ArrayObjet);
                                        // Releases pixel memory right after encoding.
                                        myBitmap.recycle();
                                    } else if (arrayImagensCoisasAquario[i].contains("raw")) {
                                        // For a "raw" entry both "imagem" and "nomeImagem" hold
                                        // the original string, with no encoding. During restore
                                        // guardarImagensBackup recognises a name containing "raw"
                                        // and records it without writing a file.
                                        JSONObject ArrayObjet = new JSONObject();

                                        ArrayObjet.put("imagem", arrayImagensCoisasAquario[i]);
                                        //adicionar nome da imagem
                                        ArrayObjet.put("nomeImagem", arrayImagensCoisasAquario[i]);
                                        //adicionar o id do aquario
                                        ArrayObjet.put("idAquario", arrayImagensCoisasAquario[i + 3]);
                                        //referencia da imagem
                                        ArrayObjet.put("tipo", arrayImagensCoisasAquario[i + 1]);
                                        //referencia id ao item
                                        ArrayObjet.put("idTipo", arrayImagensCoisasAquario[i + 2]);
                                        ArrayObjet.put("idImagem", arrayImagensCoisasAquario[i + 4]);

                                        // Uses the same consecutive Array.length() keys, so "raw"
                                        // and file entries share one numbering.
                                        Array.put(Array.length() + "", ArrayObjet);
                                    }
                                    // Fires on the last entry: with 10 strings, i = 5 passes since
                                    // 5 >= 5.
                                    if (i >= arrayImagensCoisasAquario.length - 5) {
                                        runThreadImagensOutros = false;
                                        // Waits 200 ms on this worker thread before storing the
                                        // section and starting the upload.
                                        Thread.sleep(200);
                                        finalobjectImagensOutros.put("imagensOutros", Array);
                                        // The data upload task is started from this worker thread.
                                        new enviarDadosServer().execute();
                                    }
                                }catch (Exception erro)
                                {
                                    //mostrar para o utilizador possivel erro
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                runThreadAquarios = false;
                                                runThreadFavoritos = false;
                                                runThreadHabitantesMeusaquarios = false;
                                                runThreadOutros = false;
                                                runThreadParametros = false;
                                                runThreadNovasCategorias = false;
                                                runThreadImagensAquario = false;
                                                runThreadImagensOutros = false;
                                                runThreadDefinicoes = false;
                                                runThreadLembretes = false;
                                                apagarRegistoAntigoErro = false;
                                                runThreadEquipamentos = false;

                                                try {
                                                    Thread.sleep(20);
                                                } catch (Exception erro) {
                                                    //Handle exception
                                                    erro.printStackTrace();
                                                }

                                                alertDialog.cancel();
                                                showAlertDialog(getString(R.string.erro_preparar_dados), 0, 1);
                                            } catch (Exception ignorado) {
                                            }
                                        }
                                    });
                                }

                                // Counted once per entry, whatever branch ran.
                                progressState = progressState + 1;
                                progresso.setProgress(progressState);
                            }

                            // With no entries the empty section is stored and the upload still
                            // starts.
                            if (arrayImagensCoisasAquario.length == 0) {
                                runThreadImagensOutros = false;
                                Thread.sleep(200);
                                finalobjectImagensOutros.put("imagensOutros", Array);
                                new enviarDadosServer().execute();
                            }
                        } catch (Exception ignorado) {
                            // Any other exception in the pass stops every stage and shows the
                            // preparation error.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        runThreadAquarios = false;
                                        runThreadFavoritos = false;
                                        runThreadHabitantesMeusaquarios = false;
                                        runThreadOutros = false;
                                        runThreadParametros = false;
                                        runThreadNovasCategorias = false;
                                        runThreadImagensAquario = false;
                                        runThreadImagensOutros = false;
                                        runThreadDefinicoes = false;
                                        runThreadLembretes = false;
                                        apagarRegistoAntigoErro = false;
                                        runThreadEquipamentos = false;

                                        try {
                                            Thread.sleep(20);
                                        } catch (Exception erro) {
                                            //Handle exception
                                            erro.printStackTrace();
                                        }

                                        alertDialog.cancel();
                                        showAlertDialog(getString(R.string.erro_preparar_dados), 0, 1);
                                    } catch (Exception ignorado) {}
                                }
                            });
                        }
                    }
                }
        ).start(); //correr a nova thread
    }

    /**
     * Sends finalobject (every table section) in one POST. On a 200 to 399 reply it moves the
     * progress bar to the image count and starts the first image upload task. If there are no
     * images it goes straight to enviarApagarRegistosAntigos.
     */
    class enviarDadosServer extends AsyncTask {

        @Override
        protected Object doInBackground(Object... arg0) {
            HttpURLConnection urlConnection = null;
            // The body carries idUser, the URL-encoded finalobject JSON, act=backupDados_V2 and
            // the run's timestamp.
            try {
                // The progress text change is posted to the UI thread because this runs in
                // doInBackground.
                getActivity().runOnUiThread(() ->
                {
                            try {
                                textoProgresso.setText(getString(R.string.a_guardar_dados));
                            }catch (Exception ignorado){}
                        }
                );

                //criar um novo url
                URL myUrl = new URL("https://backup-server.example/backupDados.php?");
                //abrir uma nova ligacao
                urlConnection = (HttpURLConnection) myUrl.openConnection();
                //inserir metodo
                urlConnection.setRequestMethod("POST");

                //guardar o resultado
                OutputStream bufferedOutputStream = new BufferedOutputStream(urlConnection.getOutputStream());

                //utilizar o buffer da saida para guardar o writer
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(bufferedOutputStream, StandardCharsets.UTF_8));

                //ler Values
                String data = "idUser=" + idUser
                        + "&"
                        + "myJsonArray=" + URLEncoder.encode(finalobject.toString(), "UTF-8")
                        + "&"
                        + "act=" + "backupDados_V2"
                        + "&"
                        + "data=" + currentDateandTime;

                // Ligar e enviar dados
                bufferedWriter.write(data);

                // limpar o buffer
                bufferedWriter.flush();

                // fechar o buffer
                bufferedWriter.close();

                //close the output stream
                bufferedOutputStream.close();

                // buscar o resultado
                urlConnection.connect();

                // The bar is advanced by 2 once the request has been sent, and by another 2 on
                // success below.
                progressState = progressState + 2;
                progresso.setProgress(progressState);
                // All table stage flags are cleared; the two image flags were already cleared by
                // their stages.
                runThreadAquarios = false;
                runThreadFavoritos = false;
                runThreadHabitantesMeusaquarios = false;
                runThreadOutros = false;
                runThreadParametros = false;
                runThreadNovasCategorias = false;
                runThreadDefinicoes = false;
                runThreadLembretes = false;
                runThreadEquipamentos = false;

                // getResponseCode waits for the server's reply.
                int iResponseCode = urlConnection.getResponseCode();

                // verificar a mensagem do servidor sem erro
                if (iResponseCode >= 200 && iResponseCode <= 399) {
                    // The second step of 2.
                    progressState = progressState + 2;
                    progresso.setProgress(progressState);

                    // Both sections exist at this point because setImagensAquario and
                    // setImagensOutros store them, even when empty, before this task starts.
                    JSONObject arrayImagensAQ = finalobjectImagensAquarios.getJSONObject("imagensAquario");
                    JSONObject arrayImagensO = finalobjectImagensOutros.getJSONObject("imagensOutros");
                    // With 3 aquarium images and 2 others, the bar max becomes 5 and the text
                    // reads "( 0/5 )".
                    if (arrayImagensAQ.length() > 0 || arrayImagensO.length() > 0) {
                        getActivity().runOnUiThread(() ->
                        {
                                    try {

                                        progresso.setMax(arrayImagensAQ.length() + arrayImagensO.length());
                                        progresso.setProgress(0);
                                        textoProgresso.setText(getString(R.string.a_enviar_imagens) + " ( " + (counterImagensAquarios + counterImagensOutros) + "/" + (arrayImagensAQ.length() + arrayImagensO.length()) + " )");
                                    }catch (Exception ignorado){}
                                }
                        );
                    }

                    // Aquarium images are sent first, then other images, and the old-record
                    // request follows once no images remain.
                    if (arrayImagensAQ.length() > 0)
                        new enviarImagensAquario().execute();
                    else if (arrayImagensO.length() > 0) new enviarImagensOutros().execute();
                    else new enviarApagarRegistosAntigos().execute();

                    // Only this success path continues the chain; the branches below end it after
                    // reporting.
                    return true;
                } else {
                    // On a failed reply the chain stops: the progress dialog closes, the save
                    // error is shown and the code is logged.
                    getActivity().runOnUiThread(() ->
                    {
                                try {
                                    alertDialog.cancel();
                                    showAlertDialog(getString(R.string.erroGuardarDados), 0, 1);

                                    error_log = "" + iResponseCode;
                                    localErro = "User=" + idUser + "tipo=" + "enviarDadosServer";
                                    new errorLog().execute();
                                }catch (Exception ignorado){}
                            }
                    );
                }
            } catch (Exception erro) {
                // The one-element array holds the exception for the UI-thread runnable below.
                final Exception[] finalErro = {erro};
                getActivity().runOnUiThread(() ->
                {
                            try {
                                alertDialog.cancel();
                                showAlertDialog(getString(R.string.erroGuardarDados), 0, 1);

                                error_log = "" + finalErro[0].toString();
                                localErro = "User=" + idUser + "tipo=" + "enviarDadosServer";
                                new errorLog().execute();
                            }catch (Exception ignorado){}
                        }
                );
                // The false result is not read by any onPostExecute.
                return false;
            } finally {
                // Also runs after the success return, so the connection is released in every case.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }
    }

    /**
     * Last backup request: it sends idUser, act=apagarRegistosAntigo and the run's timestamp. On
     * success getRespostaApagarRegistosAntigos shows the success message.
     */
    class enviarApagarRegistosAntigos extends AsyncTask {

        @Override
        protected Object doInBackground(Object... arg0) {
            HttpURLConnection urlConnection = null;
            // The body is built with plain concatenation; no value here goes through URLEncoder.
            try {
                //criar um novo url(apagar antigos)
                URL myUrl = new URL("https://backup-server.example/backupDados.php?");

                //abrir uma nova ligacao
                urlConnection = (HttpURLConnection) myUrl.openConnection();

                //inserir metodo
                urlConnection.setRequestMethod("POST");

                //guardar o resultado
                OutputStream bufferedOutputStream = new BufferedOutputStream(urlConnection.getOutputStream());

                //utilizar o buffer da saida para guardar o writer
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(bufferedOutputStream, StandardCharsets.UTF_8));

                //ler Values
                String data = "idUser=" + idUser
                        + "&"
                        + "act=" + "apagarRegistosAntigo"
                        + "&"
                        + "data=" + currentDateandTime;

                // Ligar e enviar dados
                bufferedWriter.write(data);

                // limpar o buffer
                bufferedWriter.flush();

                // fechar o buffer
                bufferedWriter.close();

                //close the output stream
                bufferedOutputStream.close();

                // buscar o resultado
                urlConnection.connect();

                // Waits for the server's reply before branching.
                int iResponseCode = urlConnection.getResponseCode();

                // verificar a mensagem do servidor sem erro
                if (iResponseCode >= 200 && iResponseCode <= 399) {
                    // The reply body is not read; only the status code decides the outcome.
                    getRespostaApagarRegistosAntigos();
                    return true;
                } else {
                    // On a failed reply only errorLog runs; this branch does not change any
                    // dialog.
                    getActivity().runOnUiThread(() ->
                    {
                                error_log = "" + iResponseCode;
                                localErro = "User=" + idUser + "tipo=" + "enviarApagarRegistosAntigos";
                                new errorLog().execute();
                            }
                    );
                }
            } catch (Exception erro) {
                final Exception[] finalErro = {erro};

                // Exceptions are likewise only sent to errorLog.
                getActivity().runOnUiThread(() ->
                {
                            error_log = "" + finalErro[0].toString();
                            localErro = "User=" + idUser + "tipo=" + "enviarApagarRegistosAntigos";
                            new errorLog().execute();
                        }
                );
                return false;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }
    }

    /**
     * Ends a backup on the UI thread: it waits 200 ms, closes the progress dialog and shows the
     * saved message. sucesso = 0 means OK only closes that message. It always returns null.
     */
    private JSONArray getRespostaApagarRegistosAntigos() {
        try {
            getActivity().runOnUiThread(() ->
            {
                            try {
                                // This 200 ms sleep blocks the UI thread, since the runnable runs
                                // there.
                                Thread.sleep(200);
                            } catch (Exception erro) {
                                erro.printStackTrace();
                            }

                            try {
                                // The progress dialog closes before the success message appears.
                                alertDialog.cancel();
                                showAlertDialog(getString(R.string.dados_guardados_com_sucesso), 0, 0);
                            } catch (Exception ignorado) {
                            }
                        }
            );
        } catch (Exception erro) {

            //Handle exception
            erro.printStackTrace();
        }
        // The return value is not used by enviarApagarRegistosAntigos.
        return null;
    }

    /**
     * Uploads one aquarium image per task. It reads the entry keyed by counterImagensAquarios,
     * sends it wrapped as {"imagensAquario": entry}, then on the UI thread starts the next task:
     * another aquarium image, the first other image, or the old-record request.
     */
    class enviarImagensAquario extends AsyncTask {

        @Override
        protected Object doInBackground(Object... arg0) {
            HttpURLConnection urlConnection = null;
            try {
                // Both sections are read so the progress total can include aquarium and other
                // images.
                JSONObject ThearrayImagensAQ = finalobjectImagensAquarios.getJSONObject("imagensAquario");
                JSONObject ThearrayImagensO = finalobjectImagensOutros.getJSONObject("imagensOutros");
                // Keys were built with Array.length(), so they run "0", "1", "2" without gaps, and
                // counter 0 selects key "0".
                JSONObject myJsonArrayPartido = ThearrayImagensAQ.getJSONObject(counterImagensAquarios + "");
                JSONObject finalobjet = new JSONObject();

                // Each request carries a single image under the section name, so one request body
                // holds one Base64 image.
                finalobjet.put("imagensAquario", myJsonArrayPartido);
                //criar um novo url
                URL myUrl = new URL("https://backup-server.example/backupDados.php?");

                //abrir uma nova ligacao
                urlConnection = (HttpURLConnection) myUrl.openConnection();

                //inserir metodo
                urlConnection.setRequestMethod("POST");

                //guardar o resultado
                counterImagensAquarios++;
                // counterImagensAquarios was raised just above, before the write. Whatever the
                // reply, the next task takes the next key, and the counter equals the number of
                // images attempted.
                OutputStream bufferedOutputStream = new BufferedOutputStream(urlConnection.getOutputStream());

                //utilizar o buffer da saida para guardar o writer
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(bufferedOutputStream, StandardCharsets.UTF_8));

                //ler Values
                String data = "idUser=" + idUser
                        + "&"
                        + "myJsonArray=" + URLEncoder.encode(finalobjet.toString(), "UTF-8")
                        + "&"
                        + "act=" + "guardarImage"
                        + "&"
                        + "data=" + currentDateandTime;

                // Ligar e enviar dados
                bufferedWriter.write(data);

                // limpar o buffer
                bufferedWriter.flush();

                // fechar o buffer
                bufferedWriter.close();

                //close the output stream
                bufferedOutputStream.close();

                // buscar o resultado
                urlConnection.connect();

                // Waits for the server's reply before branching.
                int iResponseCode = urlConnection.getResponseCode();

                // verificar a mensagem do servidor sem erro
                if (iResponseCode >= 200 && iResponseCode <= 399) {
                    // After the first of 3 + 2 images the bar shows 1 of 5 and the text "( 1/5 )".
                    getActivity().runOnUiThread(() ->
                    {
                                try {
                                    progresso.setMax(ThearrayImagensAQ.length() + ThearrayImagensO.length());
                                    progresso.setProgress(counterImagensAquarios + counterImagensOutros);
                                    textoProgresso.setText(getString(R.string.a_enviar_imagens) + " ( " + (counterImagensAquarios + counterImagensOutros) + "/" + (ThearrayImagensAQ.length() + ThearrayImagensO.length()) + " )");
                                    // The next task is started inside the UI runnable; when the
                                    // aquarium images are done, other images follow if any exist.
                                    if (ThearrayImagensAQ.length() > counterImagensAquarios)
                                        new enviarImagensAquario().execute();
                                    else if (ThearrayImagensO.length() > 0) new enviarImagensOutros().execute();
                                    else new enviarApagarRegistosAntigos().execute();

                                } catch (Exception ignorado) {
                                }
                            }
                    );
                    // Returning still runs the finally block, which disconnects.
                    return true;
                } else {
                    // Disconnects here as well as in finally; calling disconnect twice is
                    // harmless.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    // A failed reply for one image does not stop the chain: the next task is still
                    // started and the code is logged.
                    getActivity().runOnUiThread(() ->
                    {
                                if (ThearrayImagensAQ.length() > counterImagensAquarios)
                                    new enviarImagensAquario().execute();
                                else if (ThearrayImagensO.length() > 0) new enviarImagensOutros().execute();
                                else new enviarApagarRegistosAntigos().execute();
                                error_log = "" + iResponseCode;
                                localErro = "User=" + idUser + "tipo=" + "enviarImagensAquario";
                                new errorLog().execute();
                            }
                    );
                }
            } catch (Exception erro) {
                // An exception (for example a missing key or a network failure) does stop the
                // chain, with the save error dialog.
                final Exception[] finalErro = {erro};
                getActivity().runOnUiThread(() ->
                {
                            try {
                                alertDialog.cancel();
                                showAlertDialog(getString(R.string.erroGuardarDados), 0, 1);
                            } catch (Exception ignorado) {
                            }
                            error_log = "" + finalErro[0].toString();
                            localErro = "User=" + idUser + "tipo=" + "enviarImagensAquario";
                            new errorLog().execute();
                        }
                );
                return false;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }
    }

    /**
     * Uploads one other-item image per task, keyed by counterImagensOutros and wrapped as
     * {"imagensOutros": entry}. When the last one is sent it always moves on to the old-record
     * request.
     */
    class enviarImagensOutros extends AsyncTask {

        @Override
        protected Object doInBackground(Object... arg0) {
            HttpURLConnection urlConnection = null;
            try {
                JSONObject ThearrayImagensAQ = finalobjectImagensAquarios.getJSONObject("imagensAquario");
                JSONObject ThearrayImagensO = finalobjectImagensOutros.getJSONObject("imagensOutros");
                // Key "0" is read first, since counterImagensOutros starts at 0 in getDados.
                JSONObject myJsonArrayPartido = ThearrayImagensO.getJSONObject(counterImagensOutros + "");
                JSONObject finalobjet = new JSONObject();

                finalobjet.put("imagensOutros", myJsonArrayPartido);
                //criar um novo url
                URL myUrl = new URL("https://backup-server.example/backupDados.php?");

                //abrir uma nova ligacao
                urlConnection = (HttpURLConnection) myUrl.openConnection();

                //inserir metodo
                urlConnection.setRequestMethod("POST");

                //guardar o resultado
                counterImagensOutros++;
                // The counter was raised before writing, as in enviarImagensAquario, so the next
                // task takes the next key.
                OutputStream bufferedOutputStream = new BufferedOutputStream(urlConnection.getOutputStream());

                //utilizar o buffer da saida para guardar o writer
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(bufferedOutputStream, StandardCharsets.UTF_8));

                //ler Values
                String data = "idUser=" + idUser
                        + "&"
                        + "myJsonArray=" + URLEncoder.encode(finalobjet.toString(), "UTF-8")
                        + "&"
                        + "act=" + "guardarImage"
                        + "&"
                        + "data=" + currentDateandTime;

                // Ligar e enviar dados
                bufferedWriter.write(data);

                // limpar o buffer
                bufferedWriter.flush();

                // fechar o buffer
                bufferedWriter.close();

                //close the output stream
                bufferedOutputStream.close();

                // buscar o resultado
                urlConnection.connect();

                // Waits for the server's reply before branching.
                int iResponseCode = urlConnection.getResponseCode();

                // verificar a mensagem do servidor sem erro
                if (iResponseCode >= 200 && iResponseCode <= 399) {
                    // The total still counts both sections, so the bar keeps running on from the
                    // aquarium images.
                    getActivity().runOnUiThread(() ->
                    {
                                try {
                                    progresso.setMax(ThearrayImagensAQ.length() + ThearrayImagensO.length());
                                    progresso.setProgress(counterImagensAquarios + counterImagensOutros);
                                    textoProgresso.setText(getString(R.string.a_enviar_imagens) + " ( " + (counterImagensAquarios + counterImagensOutros) + "/" + (ThearrayImagensAQ.length() + ThearrayImagensO.length()) + " )");
                                } catch (Exception ignorado) {
                                }
                            }
                    );
                    // Either another image of this kind or the final old-record request is
                    // started.
                    getActivity().runOnUiThread(() ->
                    {
                                if (ThearrayImagensO.length() > counterImagensOutros)
                                    new enviarImagensOutros().execute();
                                else new enviarApagarRegistosAntigos().execute();
                            }
                    );
                    return true;
                } else {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    // As with aquarium images, a failed reply still continues the chain and logs
                    // the code.
                    getActivity().runOnUiThread(() ->
                    {
                                if (ThearrayImagensO.length() > counterImagensOutros)
                                    new enviarImagensOutros().execute();
                                else new enviarApagarRegistosAntigos().execute();
                                error_log = "" + iResponseCode;
                                localErro = "User=" + idUser + "tipo=" + "enviarImagensOutros";
                                new errorLog().execute();
                            }
                    );
                }
            } catch (Exception erro) {
                // An exception stops the chain and shows the save error.
                final Exception[] finalErro = {erro};
                getActivity().runOnUiThread(() ->
                {
                            try {
                    alertDialog.cancel();
                                showAlertDialog(getString(R.string.erroGuardarDados), 0, 1);
                            } catch (Exception ignorado) {
                            }
                            error_log = "" + finalErro[0].toString();
                            localErro = "User=" + idUser + "tipo=" + "enviarImagensOutros";
                            new errorLog().execute();
                        }
                );
                return false;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }
    }

    /**
     * Restore request: it posts idUser with act=getBackupDados_V2 and passes the reply body to
     * getJsonObject. That method writes the data back on this background thread.
     */
    class receberDadosServer extends AsyncTask {

        @Override
        protected Object doInBackground(Object... arg0) {
            HttpURLConnection urlConnection = null;
            // idUser here is the value set by getResponseLogin at login, since getDados does not
            // run on the restore path.
            try {
                // Only the progress text changes; the bar's max is not set on this path.
                getActivity().runOnUiThread(() ->
                {
                    try {
                        textoProgresso.setText(getString(R.string.a_restaurar_dados));
                    }catch (Exception ignorado){}
                }
                );

                //criar um novo url
                URL myUrl = new URL("https://backup-server.example/backupDados.php?");

                //abrir uma nova ligacao
                urlConnection = (HttpURLConnection) myUrl.openConnection();

                //inserir metodo
                urlConnection.setRequestMethod("POST");

                //guardar o resultado
                OutputStream bufferedOutputStream = new BufferedOutputStream(urlConnection.getOutputStream());

                //utilizar o buffer da saida para guardar o writer
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(bufferedOutputStream, StandardCharsets.UTF_8));

                //ler Values
                String data = "idUser=" + idUser
                        + "&"
                        + "act=" + "getBackupDados_V2";

                // Ligar e enviar dados
                bufferedWriter.write(data);

                // limpar o buffer
                bufferedWriter.flush();

                // fechar o buffer
                bufferedWriter.close();

                //close the output stream
                bufferedOutputStream.close();

                // buscar o resultado
                urlConnection.connect();

                // Waits for the server's reply before branching.
                int iResponseCode = urlConnection.getResponseCode();

                // verificar a mensagem do servidor sem erro
                if (iResponseCode >= 200 && iResponseCode <= 399) {
                    // parsing do resultado recebido
                    InputStream inputStream = urlConnection.getInputStream();

                    // converter e repor os dados na base de dados
                    getJsonObject(inputStream);
                    // Closed after getJsonObject has finished parsing and writing the data.
                    inputStream.close();
                    return true;
                } else {
                    // On a failed reply the progress dialog closes, the restore error is shown and
                    // the code is logged.
                    getActivity().runOnUiThread(() ->
                    {
                        try {
                            alertDialog.cancel();
                            showAlertDialog(getString(R.string.erroReporDados), 0, 1);

                            error_log = "" + iResponseCode;
                            localErro = "User=" + idUser + "tipo=" + "receberDadosServer";
                            new errorLog().execute();
                        }catch (Exception ignorado){}
                    }
                    );
                }
            } catch (Exception erro) {
                // Also reached by a NumberFormatException thrown while setDadosBaseDados parses
                // the reply, because getJsonObject catches only IOException and JSONException.
                final Exception[] finalErro = {erro};
                getActivity().runOnUiThread(() ->
                {
                    try {
                        alertDialog.cancel();
                        showAlertDialog(getString(R.string.erroReporDados), 0, 1);

                        error_log = "" + finalErro[0].toString();
                        localErro = "User=" + idUser + "tipo=" + "receberDadosServer";
                        new errorLog().execute();
                    }catch (Exception ignorado){}
                }
                );
                return false;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }
    }

    /**
     * Reads the restore reply into one string, parses it as a JSON array and hands it to
     * setDadosBaseDados, all on the calling background thread.
     */
    private JSONArray getJsonObject(InputStream inputStreamObject) {
        JSONArray myJsonArray = null;
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStreamObject, StandardCharsets.UTF_8));

            StringBuilder bufferStringObject = new StringBuilder();
            String lineObject;
            // readLine drops line breaks before the lines are joined.
            while ((lineObject = bufferedReader.readLine()) != null) {
                bufferStringObject.append(lineObject);
            }

            // converter o resultado para um array de json
            myJsonArray = new JSONArray(bufferStringObject.toString());

            // repor os dados recebidos
            setDadosBaseDados(myJsonArray);
        }  catch (IOException | JSONException erro) {
            // A read or parse failure closes the progress dialog and shows the restore error.
            getActivity().runOnUiThread(() ->
            {
                        try {
                            alertDialog.cancel();
                            showAlertDialog(getString(R.string.erroReporDados), 0, 1);
                        }catch (Exception ignorado){}
                    }
            );
        }
        return null;
    }

    /**
     * Rewrites local tables from the reply, whose elements are addressed by fixed positions: 0
     * aquariums, 1 image ids, 2 favorites, 3 aquarium items, 4 parameters, 5 settings, 6
     * reminders. Each section deletes the local rows first, so the result replaces local data
     * instead of merging with it.
     */
    public void setDadosBaseDados(JSONArray myJsonArray) {
        JSONArray thearray;
        try
        {
            // Each element is an object whose "array" holds the rows of that section.
            thearray = (JSONArray) ((JSONObject) myJsonArray.get(0)).getJSONArray("array");
            // The delete runs before the inserts, so a failure partway leaves the table partly
            // restored.
            baseDados.apagar("AquarioNovo");
            for (int i = 0; i < thearray.length(); i++) {
                JSONObject c = thearray.getJSONObject(i);
                // The price string is parsed with Double.parseDouble; a non-numeric value throws
                // NumberFormatException, which this method does not catch, so it reaches the
                // general catch in receberDadosServer.
                baseDados.adicionarAquarioBaseDados4(c.getString("nome"),
                        c.getString("litragem"),c.getString("tipoAgua"),
                        c.getString("notas"),c.getInt("idAquarioTelemovel"),0,
                        Double.parseDouble(c.getString("preco")),c.getString("data"));
                try {
                    // Pauses 20 ms per restored aquarium row.
                    Thread.sleep(20);
                } catch (Exception erro) {
                    //Handle exception
                    erro.printStackTrace();
                }
            }

            // Fixed values 1 to 7 mark each finished section on the bar.
            progresso.setProgress(1);
            // Element 2 holds the favorites.
            thearray = (JSONArray) ((JSONObject) myJsonArray.get(2)).getJSONArray("array");
            // apagarFavoritos is given "fichasTecnicas" before the favorites are marked again
            // below.
            baseDados.apagarFavoritos("fichasTecnicas");
            for (int i = 0; i < thearray.length(); i++) {
                JSONObject c = thearray.getJSONObject(i);
                //favoritos
                if(c.getString("idFavoritoNovo") != null &&
                        !c.getString("idFavoritoNovo").equals("null") &&
                        Integer.parseInt(c.getString("idFavoritoNovo")) != 0)
                {
                    // Used when idFavoritoNovo is present, not the text "null" and not 0; the
                    // favorite is marked "1" by its new id.
                    baseDados.editarFavoritos(Integer.parseInt(c.getString("idFavoritoNovo")),"1","");
                }else
                {
                    // Otherwise the older id is used, with its type mapped through
                    // uniformizarFavoritos.
                    baseDados.editarFavoritosAntigos(Integer.parseInt(c.getString("idFavorito")),"1",uniformizarTipoBackup.uniformizarFavoritos(c.getString("tipo")));
                }
                try {
                    Thread.sleep(20);
                } catch (Exception erro) {
                    //Handle exception
                    erro.printStackTrace();
                }
            }

            progresso.setProgress(2);
            // Element 3 holds every aquarium item kind together, so all seven item tables are
            // cleared first.
            thearray = (JSONArray) ((JSONObject) myJsonArray.get(3)).getJSONArray("array");
            baseDados.apagar("PeixesMeuAquario");
            baseDados.apagar("PlantasMeuAquario");
            baseDados.apagar("CoraisMeuAquario");
            baseDados.apagar("InvertebradosMeuAquario");
            baseDados.apagar("EquipamentosMeuAquario");
            baseDados.apagar("OutrosMeuAquario");
            baseDados.apagar("NovasCategoriasMeuAquario");
            for (int i = 0; i < thearray.length(); i++) {
                JSONObject c = thearray.getJSONObject(i);
                // Each row goes to a table chosen by its "tipo" text; fish, plants, corals and
                // invertebrates share one helper that takes the table name.
                if (c.getString("tipo").equals("peixes")) {
                    baseDados.reporPeixesPlantasCoraisInvertebradosMeuAquarioBackupOnline(c.getString("nome"),
                            c.getString("quantidadeComprada"), c.getString("quantidadeAtual"),
                            c.getString("data"),c.getString("notas"),
                            Integer.parseInt(c.getString("idAquarioTelemovel")),
                            Double.parseDouble(c.getString("precoUnitario")),
                            Integer.parseInt(c.getString("idCoisasTelemovel")), "PeixesMeuAquario");
                } else if (c.getString("tipo").equals("plantas")) {
                    baseDados.reporPeixesPlantasCoraisInvertebradosMeuAquarioBackupOnline(c.getString("nome"),
                            c.getString("quantidadeComprada"), c.getString("quantidadeAtual"),
                            c.getString("data"),c.getString("notas"),
                            Integer.parseInt(c.getString("idAquarioTelemovel")),Double.parseDouble(c.getString("precoUnitario")),
                            Integer.parseInt(c.getString("idCoisasTelemovel")), "PlantasMeuAquario");
                } else if (c.getString("tipo").equals("corais")) {
                    baseDados.reporPeixesPlantasCoraisInvertebradosMeuAquarioBackupOnline(c.getString("nome"),
                            c.getString("quantidadeComprada"), c.getString("quantidadeAtual"),
                            c.getString("data"),c.getString("notas"),
                            Integer.parseInt(c.getString("idAquarioTelemovel")),Double.parseDouble(c.getString("precoUnitario")),
                            Integer.parseInt(c.getString("idCoisasTelemovel")), "CoraisMeuAquario");
                } else if (c.getString("tipo").equals("invertebrados")) {
                    baseDados.reporPeixesPlantasCoraisInvertebradosMeuAquarioBackupOnline(c.getString("nome"),
                            c.getString("quantidadeComprada"), c.getString("quantidadeAtual"),
                            c.getString("data"),c.getString("notas"),
                            Integer.parseInt(c.getString("idAquarioTelemovel")),Double.parseDouble(c.getString("precoUnitario")),
                            Integer.parseInt(c.getString("idCoisasTelemovel")), "InvertebradosMeuAquario");
                }else if(c.getString("tipo").equals("outros"))
                {
                    // "outros" rows use their own helper, with no current quantity.
                    baseDados.reporOutrosMeusAquariosBackupOnline(c.getString("nome"),
                            c.getString("data"),c.getString("notas"),
                            Integer.parseInt(c.getString("idAquarioTelemovel")),
                            Double.parseDouble(c.getString("precoUnitario")),
                            c.getString("quantidadeComprada"),
                            Integer.parseInt(c.getString("idCoisasTelemovel")));
                }
                else if(c.getString("tipo").equals("equipamentos"))
                {
                    // "equipamentos" rows also carry potencia and tempoFuncionamento.
                    baseDados.reporEquipamentosMeusAquariosBackupOnline(c.getString("nome"),
                            c.getString("potencia"),c.getString("tempoFuncionamento"),
                            c.getString("data"),c.getString("notas"),
                            Integer.parseInt(c.getString("idAquarioTelemovel")),
                            Double.parseDouble(c.getString("precoUnitario")),
                            c.getString("quantidadeComprada"),
                            Integer.parseInt(c.getString("idCoisasTelemovel")));
                }else {
                    // Any other tipo is treated as a user-created category, and the tipo text is
                    // stored as it is.
                    baseDados.reporDadosNovasCategoriasAquarioBackupOnline(c.getString("nome"),
                            c.getString("quantidadeComprada"), c.getString("data"), c.getString("notas"),
                            Integer.parseInt(c.getString("idAquarioTelemovel")),
                            Double.parseDouble(c.getString("precoUnitario")),
                            c.getString("tipo"),
                            c.getString("tempoFuncionamento"),
                            c.getString("potencia"),
                            Integer.parseInt(c.getString("idCoisasTelemovel")));
                }
                try {
                    // Pauses 20 ms per restored item row.
                    Thread.sleep(20);
                } catch (Exception erro) {
                    //Handle exception
                    erro.printStackTrace();
                }
            }

            progresso.setProgress(3);
            // Element 6 holds the reminders; the local reminders are deleted before they are read.
            baseDados.apagar("Lembrete");
            thearray = (JSONArray) ((JSONObject) myJsonArray.get(6)).getJSONArray("array");
            for (int i = 0; i < thearray.length(); i++) {
                JSONObject c = thearray.getJSONObject(i);
                // Each reminder has its own try, so a row with a non-numeric field is skipped and
                // the rest still load.
                try {
                    baseDados.SaveLembreteNovaBD(c.getString("titulo"), Integer.parseInt(c.getString("data")),
                            Integer.parseInt(c.getString("repeticaoOnOff")), Integer.parseInt(c.getString("repeticao")),
                            c.getString("repeticaoDiaSemanaMes"), Integer.parseInt(c.getString("notificacaoOnOff")),
                            Integer.parseInt(c.getString("notificacaoHora")), c.getString("notas"),
                            Integer.parseInt(c.getString("terminado")));
                }catch (Exception erro)
                {
                    erro.printStackTrace();
                }
            }

            progresso.setProgress(4);
            // Element 4 holds the water parameters; each row again has its own try.
            baseDados.apagar("ParametrosNovo");
            thearray = (JSONArray) ((JSONObject) myJsonArray.get(4)).getJSONArray("array");
            for (int i = 0; i < thearray.length(); i++) {
                JSONObject c = thearray.getJSONObject(i);
                try {
                    // Arguments follow the order of adicionarParametrosBackupOnline, which differs
                    // from the JSON key order (durezaTotal, durezaCarbonata, cloro, tds).
                    baseDados.adicionarParametrosBackupOnline(c.getString("data"),
                            c.getString("ph"),
                            c.getString("fosfato"), c.getString("amonio"),
                            c.getString("nitrito"), c.getString("nitrato"),
                            c.getString("ferro"), c.getString("calcio"),
                            c.getString("alcalinidade"), c.getString("salinidade"),
                            c.getString("temperatura"), c.getString("magnesio"),
                            Integer.parseInt(c.getString("idAquario")),
                            c.getString("notas"),
                            c.getString("durezaTotal"),
                            c.getString("durezaCarbonata"),
                            c.getString("cloro"),
                            c.getString("tds"),
                            Integer.parseInt(c.getString("dataOrdenar")),
                            Integer.parseInt(c.getString("idTelemovel")),
                            c.getString("cobre"),
                            c.getString("iodo"),
                            c.getString("potassio"),
                            c.getString("estroncio"),
                            c.getString("silicatos"),
                            c.getString("co2"),
                            c.getString("dioxidoSilicio"),
                            c.getString("oxigenio"));
                }catch (Exception erro){
                    // A bad parameter row is only printed, and the next row is processed.
                    erro.printStackTrace();
                }
            }

            progresso.setProgress(6);
            // Settings come from the first object of element 5; an empty array there throws
            // JSONException and shows the restore error.
            JSONObject c = ((JSONObject) myJsonArray.get(5)).getJSONArray("array").getJSONObject(0);
            //vibracao
            try {
                // Any failure falls back to vibration on (1) with value 30.
                baseDados.UpdateDefinicoesVibracao(Integer.parseInt(c.getString("vibracaoONOFF")),
                        Integer.parseInt(c.getString("vibracaoValor")));
            } catch (Exception erro){
                baseDados.UpdateDefinicoesVibracao(1, 30);
            }
            //unidade medida
            try {
                // A stored 0 is replaced by 1, just as a parse failure is.
                if(Integer.parseInt(c.getString("unidadeMedida")) != 0) {
                    baseDados.SaveUnidadeMedida(Integer.parseInt(c.getString("unidadeMedida")));
                } else {baseDados.SaveUnidadeMedida(1);}
            } catch (Exception erro){
                baseDados.SaveUnidadeMedida(1);
            }
            //votacao
            try {
                // Any failure restores the pair "1" and "5".
                baseDados.adicionarVotacao(c.getString("votacaoVotado"), c.getString("votacaoUtilizacao"));
            } catch (Exception erro){
                baseDados.adicionarVotacao("1", "5");
            }
            //ajuda menu
            try {
                baseDados.UpdateAjudaMenuBackupOnline(c.getString("ajudaMenuAjuda"));
            } catch (Exception erro){
                baseDados.UpdateAjudaMenuBackupOnline("1");
            }
            //idioma
            try {
                // The language index is parsed from the reply; on failure it is picked from the
                // system locale below.
                baseDados.SaveIdioma(Integer.parseInt(c.getString("idomaSelecionado")));
            } catch (Exception erro){
                String local = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).toString();
                // The list's text is searched: a "pt" match gives 2 + 1 = 3, an "es" match gives 2
                // / 2 + 1 = 2, and anything else gives 2 / 2 = 1.
                if(local.contains("pt")) {
                    baseDados.SaveIdioma(2+1);//portugues
                } else if(local.contains("es")) {
                    baseDados.SaveIdioma((2 / 2) + 1);//espanhol
                } else {
                    baseDados.SaveIdioma((2 / 2));//ingles
                }
            }
            //moeda
            try {
                // Currency falls back to 11 when missing or not numeric.
                baseDados.SaveMoeda(Integer.parseInt(c.getString("moedaSelecionada")));
            } catch (Exception erro){
                baseDados.SaveMoeda(11);
            }
            //menu inicial
            try {
                baseDados.SaveMenuInicial(Integer.parseInt(c.getString("menuInicialSelecionado")));
            } catch (Exception erro){
                baseDados.SaveMenuInicial(1);
            }
            //New
            try {
                // Falls back to 40 when missing or not numeric.
                baseDados.updateNew(Integer.parseInt(c.getString("newSelecionado")));
            } catch (Exception erro){
                baseDados.updateNew(40);
            }
            progresso.setProgress(7);
            // Element 1 is kept in a field because receberImagensServer reads it from a later
            // task.
            arrayIdImagens = (JSONArray) ((JSONObject) myJsonArray.get(1)).getJSONArray("array");
            // Both image tables are emptied before any image is downloaded, so only images
            // restored in this run remain listed.
            baseDados.apagar("ImgAquarios");
            baseDados.apagar("ImgOutros");
            // Download numbering starts at the first id.
            counterImagensRecebidas = 0;
            if (arrayIdImagens.length() > 0) {
                //apaga as imagens guardadas na pasta
                File AquaInfoImages = new File(Environment.getExternalStorageDirectory(), "AquaInfo/Images");
                // Files directly inside the Images folder are deleted, then the folder itself.
                // File.delete removes a folder only when it is empty, so a folder with subfolders
                // stays. This runs only when there are ids to download.
                if (AquaInfoImages.exists() && AquaInfoImages.isDirectory()) {
                    // lista todos os arquivos no diretório
                    String[] AquaInfoImagesDelete = AquaInfoImages.list();
                    if (AquaInfoImagesDelete != null) {
                        for (String s : AquaInfoImagesDelete) {
                            // The deleted files are not checked one by one; a file that cannot be
                            // deleted is left in place.
                            new File(AquaInfoImages, s).delete();
                        }
                    }

                    AquaInfoImages.delete();
                }
                // The text shows "( 0/N )" for N ids.
                getActivity().runOnUiThread(() ->
                {
                            try {

                                textoProgresso.setText(getString(R.string.a_repor_imagens) + " ( " + counterImagensRecebidas + "/" + arrayIdImagens.length() + " )");
                            }catch (Exception ignorado){}
                        }
                );

                // The bar switches from section markers to a count of images.
                progresso.setMax(arrayIdImagens.length());
                progresso.setProgress(0);
                // The first download task is started from this background thread; each task starts
                // the next.
                new receberImagensServer().execute();
            } else {
                // With no images, restore ends here after a 200 ms pause.
                try {
                    Thread.sleep(200);
                } catch (Exception erro) {
                    erro.printStackTrace();
                }

                getActivity().runOnUiThread(() ->
                        {
                                    try {

                                        // sucesso = 2 means OK only closes the message; the
                                        // progress dialog is cancelled right after.
                                        showAlertDialog(getString(R.string.dados_repostos_sucesso),2,0);
                                        alertDialog.cancel();
                                    } catch (Exception ignorado) {
                                    }
                                }
                );
            }
        } catch (JSONException erro)
        {
            // A JSONException in any section closes the progress dialog and shows the restore
            // error.
            getActivity().runOnUiThread(() ->
            {
                        try {
                alertDialog.cancel();
                            showAlertDialog(getString(R.string.erroReporDados), 0, 1);
                        }catch (Exception ignorado){}
                    }
            );
        }
    }

    /**
     * Downloads one image per task. It posts the id of entry counterImagensRecebidas with
     * act=getImagem and passes the reply to getJsonImagens to be saved. Then it starts the next
     * task, or shows the restored message after the last one.
     */
    class receberImagensServer extends AsyncTask {

        @Override
        protected Object doInBackground(Object... arg0) {
            HttpURLConnection urlConnection = null;
            // The entry at the current counter must exist and have an "id"; otherwise a
            // JSONException leads to the error path.
            try {
                //get objet IdImagem
                JSONObject myJsonArrayPartido = arrayIdImagens.getJSONObject(counterImagensRecebidas);
                //criar um novo url
                URL myUrl = new URL("https://backup-server.example/backupDados.php?");

                //abrir uma nova ligacao
                urlConnection = (HttpURLConnection) myUrl.openConnection();

                //inserir metodo
                urlConnection.setRequestMethod("POST");

                //guardar o resultado
                OutputStream bufferedOutputStream = new BufferedOutputStream(urlConnection.getOutputStream());

                //utilizar o buffer da saida para guardar o writer
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(bufferedOutputStream, StandardCharsets.UTF_8));

                //ler Values
                String data = "idImagem=" + myJsonArrayPartido.getString("id")
                        + "&"
                        + "act=" + "getImagem";

                // Ligar e enviar dados
                bufferedWriter.write(data);

                // limpar o buffer
                bufferedWriter.flush();

                // fechar o buffer
                bufferedWriter.close();

                //close the output stream
                bufferedOutputStream.close();

                // buscar o resultado
                urlConnection.connect();

                // Waits for the server's reply before branching.
                int iResponseCode = urlConnection.getResponseCode();

                // verificar a mensagem do servidor sem erro
                if (iResponseCode >= 200 && iResponseCode <= 399) {
                    // parsing do resultado recebido
                    InputStream inputStream = urlConnection.getInputStream();

                    // guardar a imagem recebida
                    getJsonImagens(inputStream);
                    // Closed after getJsonImagens has written the image.
                    inputStream.close();
                    //fechar
                    if (urlConnection != null) {
                        // Disconnecting early is harmless; finally disconnects again.
                        urlConnection.disconnect();
                    }
                    // The counter advances even if the image was not saved, because getJsonImagens
                    // and guardarImagensBackup handle their own failures.
                    counterImagensRecebidas++;
                    // The one-element array lets the UI-thread runnable read the size.
                    final int[] tamanhoArray = {arrayIdImagens.length()};
                    //definir progresso
                    progresso.setProgress(counterImagensRecebidas);

                    // With 4 ids, counters 1 to 3 start another task, and counter 4 ends the
                    // chain.
                    if (tamanhoArray[0] > counterImagensRecebidas) {
                        //dar update do texto do progresso
                        getActivity().runOnUiThread(() ->
                        {
                                    try {

                                        textoProgresso.setText(getString(R.string.a_repor_imagens) + " ( " + counterImagensRecebidas + "/" + tamanhoArray[0] + " )");
                                    }catch (Exception ignorado){}
                                }
                        );

                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                        // The next task is started from this background thread, one image at a
                        // time.
                        new receberImagensServer().execute();
                    } else {
                        try {
                            // Waits 200 ms before the final message, as the no-image path does.
                            Thread.sleep(200);
                        } catch (Exception erro) {
                            //Handle exception
                            erro.printStackTrace();
                        }

                        getActivity().runOnUiThread(() ->
                                {
                                            try {

                                                // Shown before the progress dialog is cancelled.
                                                showAlertDialog(getString(R.string.dados_repostos_sucesso),2,0);
                                                alertDialog.cancel();
                                            } catch (Exception ignorado) {
                                            }
                                        }
                        );
                    }

                    return true;
                } else {
                    // A failed reply stops the chain, closes the progress dialog and logs the
                    // code.
                    getActivity().runOnUiThread(() ->
                    {
                                try {
                                    alertDialog.cancel();
                                    showAlertDialog(getString(R.string.erroReporDados), 0, 1);

                                    error_log = "" + iResponseCode;
                                    localErro = "User=" + idUser + "tipo=" + "receberImagensServer";
                                    new errorLog().execute();
                                }catch (Exception ignorado){}
                            }
                    );
                }
            } catch (Exception erro) {
                // An exception stops the chain as well, after showing the restore error.
                final Exception[] finalErro = {erro};
                getActivity().runOnUiThread(() ->
                {
                            try {
                alertDialog.cancel();
                showAlertDialog(getString(R.string.erroReporDados), 0, 1);

                            error_log = "" + finalErro[0].toString();
                            localErro = "User=" + idUser + "tipo=" + "receberImagensServer";
                            new errorLog().execute();
                            }catch (Exception ignorado){}
                        }
                );
                return false;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }
    }

    /**
     * Reads one image reply into a string, parses it as a JSON array and passes it to
     * guardarImagensBackup. A read or parse failure shows the restore error, but
     * receberImagensServer still counts the image and continues.
     */
    private JSONArray getJsonImagens(InputStream inputStreamObject) {
        JSONArray myJsonArray = null;
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStreamObject, StandardCharsets.UTF_8));

            StringBuilder bufferStringObject = new StringBuilder();
            String lineObject;
            // readLine drops line breaks, which Base64 content can carry, before the lines are
            // joined.
            while ((lineObject = bufferedReader.readLine()) != null) {
                bufferStringObject.append(lineObject);
            }

            // converter o resultado para um array de json
            myJsonArray = new JSONArray(bufferStringObject.toString());

            //criar backup imagens
            guardarImagensBackup(myJsonArray);

        }  catch (IOException | JSONException erro) {
            // This dialog reports the failure of one image only; the download chain keeps going.
            getActivity().runOnUiThread(() ->
            {
                        try {
                            alertDialog.cancel();
                            showAlertDialog(getString(R.string.erroReporDados), 0, 1);
                        }catch (Exception ignorado){}
                    }
            );
        }
        return null;
    }

    /**
     * Saves one downloaded image. A name containing "raw" is recorded without a file. Any other
     * name is decoded from "imagemBase", written as JPEG into the Images folder under external
     * storage and recorded in the aquarium or other image table according to "tipo".
     */
    public void guardarImagensBackup(JSONArray myJsonArray) {
        JSONObject imagensBD;
        String nomeImagem;
        File imageStorageDir;
        // Folder setup and reading the first entry share one try; any failure returns without a
        // message.
        try {
            //local guardar imagens
            File myDir = new File(Environment.getExternalStorageDirectory(), "AquaInfo/Images");

            //guardar as imagens num local diferente
            File storageDir = new File(Environment.getExternalStorageDirectory(), "AquaInfo");//local imagens backup
            //criar diretório caso não exista
            if (!storageDir.exists()) {
                // mkdir makes the parent folder, and mkdirs below makes Images together with any
                // missing parents.
                storageDir.mkdir();
            }
            imageStorageDir = new File(storageDir, "Images");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            // Only the first object of the reply's "array" is used for each request.
            imagensBD = (JSONObject) ((JSONArray) ((JSONObject) myJsonArray.get(0)).getJSONArray("array")).getJSONObject(0);
        } catch (Exception ignorado) {
            return;
        }
        try {
            // A missing key here is caught at the bottom of this method and only printed.
            nomeImagem = imagensBD.getString("nomeImagem");
            // A "raw" name is stored as is, with no file written.
            if (nomeImagem.contains("raw")) {
                baseDados.adicionarImagemOutrosBackupOnline(nomeImagem, Integer.parseInt(imagensBD.getString("idTipoTelemovel")), imagensBD.getString("tipo"),
                        Integer.parseInt(imagensBD.getString("idAquario")), Integer.parseInt(imagensBD.getString("idImagemTelemovel")));
            } else {
                // The file path is built from the folder and the name given by the server.
                File file = new File(imageStorageDir, nomeImagem);
                // Names whose canonical path leaves the Images folder, such as one containing
                // "../", are skipped without saving.
                if (!file.getCanonicalPath().startsWith(imageStorageDir.getCanonicalPath() + File.separator)) {
                    return;
                }
                // Creates the file if it is missing; an existing file of the same name is
                // overwritten by the stream below.
                file.createNewFile();

                FileOutputStream out = null;
                //bitmap base64 para ficheiro
                Bitmap b = decodeBitmap(imagensBD.getString("imagemBase"));
                try {
                    out = new FileOutputStream(file);
                    // Written as JPEG at quality 100, whatever format the server sent.
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception erro) {
                    erro.printStackTrace();
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignorado) {
                        }
                    }
                    // A partly written file is removed, and the database row is not added.
                    file.delete();
                    return;
                }

                // "aquario" rows are stored with their aquarium and image ids; any other type goes
                // to the other image table with its item id.
                if (imagensBD.getString("tipo").equals("aquario")) {
                    baseDados.adicionarImagensAquarioBackupOnline(file.toString(), Integer.parseInt(imagensBD.getString("idAquario")), Integer.parseInt(imagensBD.getString("idImagemTelemovel")));
                } else if (!imagensBD.getString("tipo").equals("aquario")) {
                    baseDados.adicionarImagemOutrosBackupOnline(file.toString(), Integer.parseInt(imagensBD.getString("idTipoTelemovel")), imagensBD.getString("tipo"),
                            Integer.parseInt(imagensBD.getString("idAquario")), Integer.parseInt(imagensBD.getString("idImagemTelemovel")));
                }
            }
        } catch (Exception erro) {
            // Errors in parsing or in database writes are only printed, and the download chain
            // continues.
            erro.printStackTrace();
        }
    }

    /**
     * Clears every run flag so each stage loop ends at its next check of the flag; a pass already
     * running still finishes. Tasks already started are not cancelled here.
     */
    @Override
    public void onDestroy() {
        // Even though the flags are cleared, a stage finishing its last record can still start the
        // next stage, which sets no flag back to true.
        runThreadAquarios = false;
        runThreadFavoritos = false;
        runThreadHabitantesMeusaquarios = false;
        runThreadOutros = false;
        runThreadParametros = false;
        runThreadNovasCategorias = false;
        runThreadImagensAquario = false;
        runThreadImagensOutros = false;
        runThreadDefinicoes = false;
        apagarRegistoAntigoErro = false;
        runThreadLembretes = false;
        runThreadEquipamentos = false;
        super.onDestroy();
        // Only asks the runtime to collect garbage; it has no effect on running tasks.
        System.gc();
    }

    /**
     * Sends an error report built from error_log and localErro. Those fields are read when this
     * task runs, not when it is created, so a later error that overwrites them first changes what
     * is sent.
     */
    class errorLog extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            HttpURLConnection urlConnection = null;
            // The body holds action=set, bd=erros_log, a timestamp, the location text URL-encoded
            // with a fixed prefix, and the error text URL-encoded.
            try {
                //criar um novo url
                URL myUrl = new URL("https://backup-server.example/backupDados.php?");
                //abrir uma nova ligacao
                urlConnection = (HttpURLConnection) myUrl.openConnection();
                //inserir metodo
                urlConnection.setRequestMethod("POST");

                //guardar o resultado
                OutputStream bufferedOutputStream = new BufferedOutputStream(urlConnection.getOutputStream());

                //utilizar o buffer da saida para guardar o writer
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(bufferedOutputStream, StandardCharsets.UTF_8));
                //ler Values
                String data = "action="+"set"
                        +"&"+"bd="+"erros_log"+
                        "&"+"data="+new SimpleDateFormat("yyyy-MM.dd HH:mm:ss", Locale.ENGLISH).format(new Date())+
                        "&"+"tipo="+"Google/"+URLEncoder.encode(localErro, "UTF-8")+
                        "&"+"erro= "+URLEncoder.encode(error_log, "UTF-8");
                // Ligar e enviar dados
                bufferedWriter.write(data);

                // limpar o buffer
                bufferedWriter.flush();

                // fechar o buffer
                bufferedWriter.close();

                //close the output stream
                bufferedOutputStream.close();

                // buscar o resultado
                urlConnection.connect();

                // Waits for the server's reply before branching.
                int iResponseCode = urlConnection.getResponseCode();

                // verificar a mensagem do servidor sem erro
                if (iResponseCode >= 200 && iResponseCode <= 399) {
                    // This disconnect runs before the return; finally then disconnects again.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }

                    return true;
                } else {
                    // The result is not read, so a failed reply has no visible effect.
                    return null;
                }
            } catch (Exception erro) {
                // Failures while reporting an error are dropped, so a failed report starts no
                // further report.
                return null;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
    }
}
