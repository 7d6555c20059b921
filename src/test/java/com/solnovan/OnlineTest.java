/*
 * Drives MainActivity end to end against ServidorSimulado. Before each test, the @Before step
 * starts the server, installs Picasso's provider, grants storage permissions and builds the
 * activity. Tests then open drawer entries, type into fragment views, click, and read the app's
 * message dialogs. Screens are found by fragment tag, so every helper that touches a screen needs
 * that fragment to be in the FragmentManager when it is called. Background work only moves forward
 * while esperar pumps the UI looper and parks the thread, which is why every action is followed by
 * a wait.
 */
package com.solnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.solnovan.servidor.ServidorSimulado;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

    MainActivity activity;
    ServidorSimulado servidor;

    @Before
    public void iniciar() throws Exception {
        servidor = ServidorSimulado.iniciar();
        // Robolectric installs no content provider; a device starts Picasso's from its manifest.
        Robolectric.setupContentProvider(PicassoProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The half-second wait lets start-up work finish; novaVersaoAoIniciarESobre reads the
        // dialog that this start-up leaves open.
        esperar(500);
    }

    /** Lets the screens' threads, tasks and delayed posts run for about ms milliseconds. */
    void esperar(int ms) {
        // Steps are 25 ms each, so ms=300 gives 12 rounds. Each round runs every pending UI task,
        // delayed ones included, then parks the test thread so other threads can post. The final
        // run after the loop picks up anything posted during the last park.
        for (int t = 0; t < ms; t += 25) {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            LockSupport.parkNanos(25_000_000);
        }
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    void menu(int titulo) {
        ExpandableListView menu = activity.findViewById(R.id.listaMenu);
        // Each group's view is built through the adapter, and its NavDrawerItem tag title is
        // compared with the localized string. Every matching group is clicked, with its index used
        // as both position and id.
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            View grupo = menu.getExpandableListAdapter().getGroupView(i, false, null, menu);
            if (((NavDrawerItem) grupo.getTag()).getTitle().equals(activity.getString(titulo))) menu.performItemClick(grupo, i, i);
        }
        esperar(300);
    }

    Fragment ecra(String tag) {
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    void escrever(String tag, int id, String texto) {
        ((EditText) ecra(tag).getView().findViewById(id)).setText(texto);
    }

    void clicar(String tag, int id) {
        ecra(tag).getView().findViewById(id).performClick();
        esperar(300);
    }

    Dialog ultimo;

    /** Waits for the app's next message dialog (costume_alert_dialog), returns its text and closes it with its button. */
    String aviso() {
        Dialog dialog = null;
        // Polls up to 200 times at 25 ms each, about five seconds, until the latest dialog is a
        // new one that has the custom title view. Keeping ultimo stops the dialog closed by the
        // previous call from being read again.
        for (int t = 0; t < 200 && (dialog == null || dialog == ultimo || dialog.findViewById(R.id.tituloAlertDialog) == null); t++) {
            esperar(25);
            dialog = ShadowDialog.getLatestDialog();
        }
        ultimo = dialog;
        String texto = ((TextView) dialog.findViewById(R.id.tituloAlertDialog)).getText().toString();
        View botao = dialog.findViewById(R.id.cancelar);
        // When cancelar is absent or not attached to the dialog's layout, the confirm button is
        // pressed instead.
        if (botao == null || botao.getParent() == null) botao = dialog.findViewById(R.id.confirmar);
        botao.performClick();
        esperar(50);
        return texto;
    }

    /** All the texts that a view shows, one per line. */
    static String textos(View view) {
        // Collects texts depth-first, a parent's text before its children's; an empty TextView
        // still adds an empty line.
        String texto = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texto += textos(((ViewGroup) view).getChildAt(i));
        return texto;
    }

    /** Taps the row (the nearest clickable view) that shows texto on the screen with that tag. */
    void tocar(String tag, String texto) {
        // procurar needs an exact whole-text match. Walking up the parents then finds the first
        // ancestor with a click listener, so a row whose listener sits on a container is still
        // tapped.
        View vista = procurar(ecra(tag).getView(), texto);
        while (!vista.hasOnClickListeners()) vista = (View) vista.getParent();
        vista.performClick();
        // Waits longer than clicar's 300 ms, giving the next screen's work more time.
        esperar(600);
    }

    void assertTexto(String tag, String... textos) {
        // The whole screen text is the failure message, so a failed check shows what was actually
        // on screen.
        for (String texto : textos) assertTrue(textos(ecra(tag).getView()), textos(ecra(tag).getView()).contains(texto));
    }

    static View procurar(View view, String texto) {
        // Returns the first match in depth-first order, or null when no TextView in the subtree
        // equals texto.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(texto)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View encontrada = procurar(((ViewGroup) view).getChildAt(i), texto);
            if (encontrada != null) return encontrada;
        }
        return null;
    }

    void abrirLogin(int opcao) {
        menu(R.string.conta_backup);
        ((LinearLayout) ecra("RestaurarBackup").getView().findViewById(R.id.layoutLista)).getChildAt(opcao == 0 ? 0 : 2).performClick();
        esperar(200);
    }

    String entrar(String user, String password) {
        escrever("login", R.id.username, user);
        escrever("login", R.id.password, password);
        clicar("login", R.id.layoutLogin);
        // Returns the text of the dialog that follows the login, for callers to compare with a
        // string resource.
        return aviso();
    }

    String registar(String user, String email, String password, String repetir) {
        escrever("registar", R.id.edtUserName, user);
        escrever("registar", R.id.edtEmail, email);
        escrever("registar", R.id.password, password);
        escrever("registar", R.id.repetirPassword, repetir);
        clicar("registar", R.id.btnRegistar);
        // Returns the dialog text the registration produces, whether it reports success or which
        // rule failed.
        return aviso();
    }

    String texto(int id) {
        return activity.getString(id);
    }

    @Test
    public void registaEnviaBackupLimpaEReceNovamente() throws Exception {
        // Seeds one aquarium, one fish and one photo file on external storage, so the backup after
        // login has data of each kind.
        BaseDados baseDados = new BaseDados(activity);
        baseDados.adicionarAquarioBaseDados4("Recife", "120", "Salgada", "Sala", 1, 0, 150.0, "01/02/2026");
        baseDados.reporPeixesPlantasCoraisInvertebradosMeuAquarioBackupOnline("Palhaço", "2", "2", "01/02/2026", "", 1, 10.5, 1, "PeixesMeuAquario");
        File foto = new File(Environment.getExternalStorageDirectory(), "recife.jpg");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(foto));
        baseDados.adicionarImagensAquarioBackupOnline(foto.getPath(), 1, 1);

        abrirLogin(0);
        clicar("login", R.id.registar);
        assertEquals(texto(R.string.utilizadorRegistadoSucesso), registar("ana", "ana@exemplo.pt", "segredo", "segredo"));
        // The login with the username is followed by a second dialog, the backup result, so a
        // further aviso reads it.
        assertTrue(entrar("ana", "segredo").startsWith(texto(R.string.loginEfetuado)));
        assertEquals(texto(R.string.dados_guardados_com_sucesso), aviso());
        // The session keeps the user, and no password in plain text.
        assertEquals("ana", activity.getSharedPreferences("sessao", 0).getString("user", null));
        // A stored session must hold the user name but no password key.
        assertFalse(activity.getSharedPreferences("sessao", 0).contains("password"));

        // Clears the three tables and deletes the photo, so anything present after the next login
        // can only come from the restore.
        baseDados.apagar("AquarioNovo");
        baseDados.apagar("PeixesMeuAquario");
        baseDados.apagar("ImgAquarios");
        foto.delete();
        // The second login goes through option 1 and uses the e-mail address, and this time the
        // restore message is expected.
        abrirLogin(1);
        entrar("ana@exemplo.pt", "segredo");
        assertEquals(texto(R.string.dados_repostos_sucesso), aviso());
        assertEquals("Recife", baseDados.saberAquariosBaseDados4()[0]);
        assertEquals("Palhaço", baseDados.saberPeixesBaseDadosOnline()[0]);
        // Index 1 of the image row is read as a file path; that file must exist again even though
        // the original was deleted.
        assertTrue(new File(baseDados.SaberImagemNovaBDBackupOnline()[1]).exists());
    }

    @Test
    public void lojasPorPaisNoMapaCategoriasProdutoESite() {
        menu(R.string.lojas_menu);
        // Portugal's row shows its shop count in parentheses, checked here through the prefix "( 2
        // ".
        assertTexto("ListaPaisesLojas", "Espanha", "Portugal\n( 2 ");
        tocar("ListaPaisesLojas", "Portugal");
        assertTexto("listaLojas", "Aquário do Tejo", "Reef Porto");
        // Madrid must not appear, so the list holds only Portugal's shops.
        assertTrue(!textos(ecra("listaLojas").getView()).contains("Madrid"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        clicar("listaLojas", R.id.floatingActionButton);
        Mapa mapa = (Mapa) ecra("mapa");
        GoogleMap[] mapas = new GoogleMap[1];
        ((MapView) mapa.getView().findViewById(R.id.mapView1)).getMapAsync(m -> mapas[0] = m);
        esperar(100);
        List<Marker> marcadores = mapas[0].getMarcadores();
        assertEquals(2, marcadores.size());
        assertEquals(41.1579, marcadores.get(1).getPosition().latitude, 1e-6);
        // Calls the fragment's marker handler directly, which selects the first shop before the
        // button opens its categories.
        mapa.onMarkerClick(marcadores.get(0));
        clicar("mapa", R.id.floatingActionButton2);
        assertTexto("categoriasLojas", "Equipamentos", "Peixes");
        tocar("categoriasLojas", "Equipamentos");
        assertTexto("listaProdutosLoja", "Aquecedor 100 W", "Filtro interno 400 l/h");
        tocar("listaProdutosLoja", "Aquecedor 100 W");
        assertTexto("dadosProdutosLoja", "AQ-100", "19.90");
        clicar("dadosProdutosLoja", R.id.telefone);
        // The phone button starts an activity whose data is a tel: URI carrying the shop's number.
        assertEquals("tel:210000001", proximoEndereco());
        clicar("dadosProdutosLoja", R.id.email);
        // The mail intent is read from EXTRA_INTENT of the started intent, the way a chooser
        // intent wraps its target.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("loja@aquario-tejo.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        clicar("dadosProdutosLoja", R.id.lojaOnline);
        WebView site = ecra("SiteLoja").getView().findViewById(R.id.webView);
        // The online-shop button opens a WebView screen inside the app, and the shadow records the
        // last URL loaded there.
        assertEquals("https://aquario-tejo.example/aquecedor-100", shadowOf(site).getLastLoadedUrl());
    }

    /** The address of the page that the app asked Android to open last. */
    String proximoEndereco() {
        // Each call takes the next intent off the shadow's queue, so two calls read two different
        // starts.
        return shadowOf(activity).getNextStartedActivity().getData().toString();
    }

    @Test
    public void lojasOnlineAbremOSite() {
        menu(R.string.lojas_online);
        assertTexto("ListaSites", "AquaLoja Online", "Coral Shop");
        tocar("ListaSites", "Coral Shop");
        assertEquals("https://coralshop.example/", proximoEndereco());
    }

    @Test
    public void canaisYoutubeEOsSeusVideos() {
        menu(R.string.canais_youtube);
        assertTexto("ListaCanaisYoutube", "Aquários Caseiros", "Reef Diario");
        tocar("ListaCanaisYoutube", "Reef Diario");
        assertTexto("youtubeVideos", "Reef Diario", "Colocar corais SPS", "Medir o cálcio");
        // Ciclar o filtro must be missing, so the screen lists only the chosen channel's videos.
        assertTrue(!textos(ecra("youtubeVideos").getView()).contains("Ciclar o filtro"));
        tocar("youtubeVideos", "Medir o cálcio");
        // The video opens through a vnd.youtube: URI that carries the video id.
        assertEquals("vnd.youtube:vid-reef-001", proximoEndereco());
    }

    @Test
    public void parceriasAbremOSeuSite() {
        menu(R.string.parcerias);
        LinearLayout parcerias = ecra("Parcerias").getView().findViewById(R.id.scroll);
        assertEquals(3, parcerias.getChildCount());
        // The image inside the third partner row is the click target; its site opens as an outside
        // activity.
        parcerias.getChildAt(2).findViewById(R.id.imageView4).performClick();
        assertEquals("https://revista-reef.example/", proximoEndereco());
    }

    @Test
    public void novaVersaoAoIniciarESobre() {
        // Reads the dialog left from start-up. It must carry the new-version text and list both
        // 15.02.08 and 15.03.01, with the first one followed by a newline.
        String versao = textos(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(versao, versao.contains(texto(R.string.existe_nova_versao)) && versao.contains("15.02.08\n")
                && versao.contains("15.03.01"));
        menu(R.string.sobre);
        Dialog sobre = ShadowDialog.getLatestDialog();
        assertEquals("15.02.08", ((TextView) sobre.findViewById(R.id.textoVersao5)).getText().toString());
        // The About dialog shows 15.02.08 in textoVersao5, and textoVersao4 must not be in its
        // layout at all.
        assertEquals(null, sobre.findViewById(R.id.textoVersao4));
    }

    @Test
    public void semLicencaMostraOSeuEcraETitulo() {
        // semLicenca is built as its own activity, apart from the MainActivity of the @Before
        // step.
        semLicenca ecra = Robolectric.buildActivity(semLicenca.class).setup().get();
        assertEquals("Aqua-Info", ecra.getTitle().toString());
        assertTrue(textos(ecra.getWindow().getDecorView()).contains("Sem licença válida"));
    }

    @Test
    public void regrasDaContaERecuperarPalavraPasse() {
        abrirLogin(0);
        clicar("login", R.id.registar);
        // This first registration only creates the account; its dialog is read and ignored.
        registar("rui", "rui@exemplo.pt", "chave", "chave");
        // After a successful registration the register screen has to be opened again. Each failing
        // attempt after that stays on it, so later calls need no extra click.
        clicar("login", R.id.registar);
        assertEquals(texto(R.string.nomeUtilizadorJaRegistado), registar("rui", "outro@exemplo.pt", "chave", "chave"));
        assertEquals(texto(R.string.emailUtilizadorJaRegistado), registar("rui2", "rui@exemplo.pt", "chave", "chave"));
        assertEquals(texto(R.string.emailInvalido), registar("rui2", "rui@exemplo", "chave", "chave"));
        assertEquals(texto(R.string.passwordsIncoindicidentes), registar("rui2", "rui2@exemplo.pt", "chave", "outra"));
        assertEquals(texto(R.string.camposObrigatoriosPreencher), registar("", "rui2@exemplo.pt", "chave", "chave"));
        // Goes back to the login screen for the sign-in checks.
        clicar("registar", R.id.login);

        assertEquals(texto(R.string.passwordNaoCoincidente), entrar("rui", "errada"));
        assertEquals(texto(R.string.utilizadorNaoRegistado), entrar("ninguem", "chave"));
        assertEquals(texto(R.string.camposObrigatoriosPreencher), entrar("rui", ""));

        clicar("login", R.id.recuperarDados);
        escrever("recuperarDados", R.id.email, "rui@exemplo.pt");
        clicar("recuperarDados", R.id.layoutRecuperarDados);
        assertEquals(texto(R.string.emailEnviado), aviso());
        // The server keeps the recipients of sent mails, so delivery to this address is checked
        // there.
        assertTrue(servidor.emailsEnviados().contains("rui@exemplo.pt"));
        escrever("recuperarDados", R.id.email, "nada@exemplo.pt");
        clicar("recuperarDados", R.id.layoutRecuperarDados);
        assertEquals(texto(R.string.utilizadorNaoRegistado), aviso());
    }

    @Test
    public void palavraPasseComMaisEntraComoFoiRegistada() {
        // A password with '+' must come back unchanged on login; in a form-encoded body an
        // unescaped + decodes as a space.
        abrirLogin(1);
        clicar("login", R.id.registar);
        assertEquals(texto(R.string.utilizadorRegistadoSucesso), registar("rita", "rita@exemplo.pt", "coral+peixe", "coral+peixe"));
        assertTrue(entrar("rita", "coral+peixe").startsWith(texto(R.string.loginEfetuado)));
        // Reads and closes the dialog that follows the login message.
        aviso();
    }

    @Test
    public void sairAMeioDoCarregamentoParaOsFiosDasListas() {
        Thread.UncaughtExceptionHandler anterior = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> falhas = new CopyOnWriteArrayList<>();
        // Uncaught errors on any thread are collected in falhas instead of ending the run, and the
        // previous handler is put back afterwards.
        Thread.setDefaultUncaughtExceptionHandler((fio, erro) -> falhas.add(erro));
        PausedExecutorService tarefas = new PausedExecutorService();
        // AsyncTask background work now waits in this paused executor until runAll, so the test
        // decides when each list download finishes.
        ShadowPausedAsyncTask.overrideExecutor(tarefas);
        for (int titulo : new int[]{R.string.lojas_online, R.string.parcerias, R.string.canais_youtube}) {
            menu(titulo);
            tarefas.runAll(); // the list arrives and its thread starts adding rows; none is shown yet
            // Leaves the screen while the row thread is still adding rows; no thread may throw
            // because of it.
            activity.getFragmentManager().popBackStackImmediate();
            esperar(300);
        }
        Thread.setDefaultUncaughtExceptionHandler(anterior);
        // An empty list prints as [], so any failure shows up in the message.
        assertEquals("[]", falhas.toString());

        // Leaves the video screen in the same way mid-load; its functionVideos thread must have
        // finished once the wait is over.
        menu(R.string.canais_youtube);
        tarefas.runAll();
        esperar(300);
        tocar("ListaCanaisYoutube", "Reef Diario");
        youtubeVideos videos = (youtubeVideos) ecra("youtubeVideos");
        tarefas.runAll();
        activity.getFragmentManager().popBackStackImmediate();
        esperar(300);
        assertTrue(!videos.functionVideos.isAlive());
    }

    @Test
    public void seisToquesNosFavoritosExportamABaseDados() {
        menu(R.string.favoritos);
        // Six taps on the header; afterwards the last toast must read 5, and AquaInfo76.db on
        // external storage must have the same size as the app database.
        for (int i = 0; i < 6; i++) clicar("Favoritos", R.id.relativeLayout1);
        assertEquals("5", ShadowToast.getTextOfLatestToast());
        File copia = new File(Environment.getExternalStorageDirectory(), "AquaInfo76.db");
        assertEquals(activity.getDatabasePath("AquaInfo76").length(), copia.length());
    }

    @Test
    public void semRedeOuSemRespostaDoServidor() throws Exception {
        // With ServidorSimulado stopped, the list request fails and the app reports it with a
        // toast.
        ServidorSimulado.parar();
        menu(R.string.lojas_online);
        assertEquals(texto(R.string.verifique_ligacao_internet), ShadowToast.getTextOfLatestToast());
        servidor = ServidorSimulado.iniciar();
        // The server is back, but no network is active, so the login must fail with the
        // no-connection message.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        abrirLogin(0);
        assertEquals(texto(R.string.necessita_ligacao_intener), entrar("rui", "chave"));
    }

    /**
     * Sends a raw POST form to the backup endpoint without going through the app, and returns the
     * response body as UTF-8 text.
     */
    String enviar(String corpo) throws Exception {
        HttpURLConnection ligacao = (HttpURLConnection) new URL("https://backup-server.example/backupDados.php").openConnection();
        ligacao.setRequestMethod("POST");
        ligacao.getOutputStream().write(corpo.getBytes("UTF-8"));
        return new String(ligacao.getInputStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void backupComDadosErradosEnviaRelatorioDeErro() throws Exception {
        // The registration reply is a JSON array whose first object carries the new user's id.
        String id = new JSONArray(enviar("act=registar&user=eva&email=eva@exemplo.pt&password=chave")).getJSONObject(0).getString("id");
        // Stores a backup whose aquarium has the non-numeric custo "barato", so restoring it must
        // fail.
        enviar("act=backupDados_V2&idUser=" + id + "&data=2026-01-01 10:00:00&myJsonArray="
                + "{\"aquarios\":{\"0\":{\"nome\":\"Lago\",\"id\":\"1\",\"custo\":\"barato\"}}}");
        abrirLogin(1);
        entrar("eva", "chave");
        assertEquals(texto(R.string.erroReporDados), aviso());
        esperar(300);
        List<Map<String, String>> erros = servidor.tabela("erros_log");
        Map<String, String> erro = erros.get(erros.size() - 1);
        // The newest erros_log row names the user id and the receive step, and its message must
        // mention NumberFormatException.
        assertEquals("Google/User=" + id + "tipo=receberDadosServer", erro.get("tipo"));
        assertTrue(erro.get("erro"), erro.get("erro").contains("NumberFormatException"));
    }

    @Test
    public void contaSemBackupGuardaOsDadosDoTelemovel() throws Exception {
        // ivo has an account but no backup, so the restore login reports an error, and the
        // aquarium stored on the phone must still be there.
        enviar("act=registar&user=ivo&email=ivo@exemplo.pt&password=chave");
        BaseDados baseDados = new BaseDados(activity);
        baseDados.adicionarAquarioBaseDados4("Lago", "80", "Doce", "Sala", 1, 0, 40.0, "01/02/2026");
        abrirLogin(1);
        entrar("ivo", "chave");
        assertEquals(texto(R.string.erroReporDados), aviso());
        assertEquals("Lago", baseDados.saberAquariosBaseDados4()[0]);
    }

    @Test
    public void produtosDaLojaSemServidorRelatamOSeuEcra() throws Exception {
        menu(R.string.lojas_menu);
        tocar("ListaPaisesLojas", "Portugal");
        clicar("listaLojas", 11);
        PausedExecutorService tarefas = new PausedExecutorService();
        // Tasks are paused so the server can be stopped while the products request is pending,
        // then restarted before the error report goes out.
        ShadowPausedAsyncTask.overrideExecutor(tarefas);
        ServidorSimulado.parar();
        tocar("categoriasLojas", "Equipamentos");
        tarefas.runAll(); // the products' request fails while the stand-in is down
        servidor = ServidorSimulado.iniciar();
        esperar(100);
        tarefas.runAll(); // the error report reaches the stand-in
        List<Map<String, String>> erros = servidor.tabela("erros_log");
        // The newest error row names the screen that failed to receive products.
        assertEquals("Google/tipo=receberProdutosLoja", erros.get(erros.size() - 1).get("tipo"));
    }

    @Test
    public void lojaTocadaNoMapaSemLocalizacaoAbreAsSuasCategorias() {
        menu(R.string.lojas_menu);
        tocar("ListaPaisesLojas", "Portugal");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Clicks without clicar, so no wait can let the map get ready before the permissions are
        // revoked.
        ecra("listaLojas").getView().findViewById(R.id.floatingActionButton).performClick();
        // the location is taken away before the map is ready
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        esperar(100);
        GoogleMap[] mapas = new GoogleMap[1];
        ((MapView) ecra("mapa").getView().findViewById(R.id.mapView1)).getMapAsync(m -> mapas[0] = m);
        esperar(100);
        // Delivers the marker tap through the map's own listener rather than calling the fragment
        // directly.
        mapas[0].tocar(mapas[0].getMarcadores().get(0));
        clicar("mapa", R.id.floatingActionButton2);
        // Even without location, the categories header must name the shop that was tapped.
        assertEquals("Aquário do Tejo", ((TextView) ecra("categoriasLojas").getView().findViewById(R.id.textViewHeader)).getText().toString());
    }

    @Test
    public void produtoSemDescontoMostraSoOPrecoNormal() {
        menu(R.string.lojas_menu);
        tocar("ListaPaisesLojas", "Portugal");
        clicar("listaLojas", 11);
        tocar("categoriasLojas", "Equipamentos");
        // A product with no discount shows only its normal price in parentheses.
        assertTexto("listaProdutosLoja", "( 32.50 )");
        tocar("listaProdutosLoja", "Filtro interno 400 l/h");
        // The detail screen must not print null for the missing discount.
        assertTrue(!textos(ecra("dadosProdutosLoja").getView()).contains("null"));
    }
}
