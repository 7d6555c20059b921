package com.solnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Bitmap;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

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
        esperar(500);
    }

    /** Lets the screens' threads, tasks and delayed posts run for about ms milliseconds. */
    void esperar(int ms) {
        for (int t = 0; t < ms; t += 25) {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            try {
                Thread.sleep(25);
            } catch (InterruptedException ignored) {
            }
        }
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    void menu(int titulo) {
        ExpandableListView menu = activity.findViewById(R.id.listaMenu);
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            View grupo = menu.getExpandableListAdapter().getGroupView(i, false, null, menu);
            if (((NavDrawerItem) grupo.getTag()).getTitle().equals(activity.getString(titulo))) menu.performItemClick(grupo, i, i);
        }
        esperar(300);
    }

    Fragment ecra(String tag) {
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    void escrever(Fragment fragment, int id, String texto) {
        ((EditText) fragment.getView().findViewById(id)).setText(texto);
    }

    void clicar(Fragment fragment, int id, int ms) {
        fragment.getView().findViewById(id).performClick();
        esperar(ms);
    }

    /** The text of the app's own message dialog (costume_alert_dialog) shown last; its button closes it. */
    String aviso() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String texto = ((TextView) dialog.findViewById(R.id.tituloAlertDialog)).getText().toString();
        View botao = dialog.findViewById(R.id.confirmar);
        if (botao == null || botao.getParent() == null) botao = dialog.findViewById(R.id.cancelar);
        botao.performClick();
        esperar(100);
        return texto;
    }

    /** All the texts that a view shows, one per line. */
    static String textos(View view) {
        StringBuilder texto = new StringBuilder();
        if (view instanceof TextView) texto.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texto.append(textos(((ViewGroup) view).getChildAt(i)));
        return texto.toString();
    }

    /** Taps the row (the nearest clickable view) that shows texto on the screen with that tag. */
    void tocar(String tag, String texto, int ms) {
        View vista = procurar(ecra(tag).getView(), texto);
        while (!vista.hasOnClickListeners()) vista = (View) vista.getParent();
        vista.performClick();
        esperar(ms);
    }

    static View procurar(View view, String texto) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(texto)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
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

    String entrar(String user, String password, int ms) {
        Fragment login = ecra("login");
        escrever(login, R.id.username, user);
        escrever(login, R.id.password, password);
        clicar(login, R.id.layoutLogin, 1500);
        String texto = aviso();
        esperar(ms);
        return texto;
    }

    void registar(String user, String email, String password) {
        clicar(ecra("login"), R.id.registar, 200);
        Fragment registar = ecra("registar");
        escrever(registar, R.id.edtUserName, user);
        escrever(registar, R.id.edtEmail, email);
        escrever(registar, R.id.password, password);
        escrever(registar, R.id.repetirPassword, password);
        clicar(registar, R.id.btnRegistar, 1500);
    }

    @Test
    public void registaEnviaBackupLimpaEReceNovamente() throws Exception {
        BaseDados baseDados = new BaseDados(activity);
        baseDados.adicionarAquarioBaseDados4("Recife", "120", "Salgada", "Sala", 1, 0, 150.0, "01/02/2026");
        baseDados.reporPeixesPlantasCoraisInvertebradosMeuAquarioBackupOnline("Palhaço", "2", "2", "01/02/2026", "", 1, 10.5, 1, "PeixesMeuAquario");
        File foto = new File(Environment.getExternalStorageDirectory(), "recife.jpg");
        try (FileOutputStream saida = new FileOutputStream(foto)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, saida);
        }
        baseDados.adicionarImagensAquarioBackupOnline(foto.getPath(), 1, 1);

        abrirLogin(0);
        registar("ana", "ana@exemplo.pt", "segredo");
        assertEquals(activity.getString(R.string.utilizadorRegistadoSucesso), aviso());
        assertTrue(entrar("ana", "segredo", 3000).startsWith(activity.getString(R.string.loginEfetuado)));
        assertEquals(activity.getString(R.string.dados_guardados_com_sucesso), aviso());

        baseDados.apagar("AquarioNovo");
        baseDados.apagar("PeixesMeuAquario");
        baseDados.apagar("ImgAquarios");
        foto.delete();
        abrirLogin(1);
        entrar("ana@exemplo.pt", "segredo", 3000);
        assertEquals(activity.getString(R.string.dados_repostos_sucesso), aviso());
        assertEquals("Recife", baseDados.saberAquariosBaseDados4()[0]);
        assertEquals("Palhaço", baseDados.saberPeixesBaseDadosOnline()[0]);
        assertTrue(new File(baseDados.SaberImagemNovaBDBackupOnline()[1]).exists());
    }

    @Test
    public void lojasPorPaisNoMapaCategoriasProdutoESite() {
        menu(R.string.lojas_menu);
        String paises = textos(ecra("ListaPaisesLojas").getView());
        assertTrue(paises, paises.contains("Espanha") && paises.contains("Portugal\n( 2 "));
        tocar("ListaPaisesLojas", "Portugal", 500);
        String lojas = textos(ecra("listaLojas").getView());
        assertTrue(lojas, lojas.contains("Aquário do Tejo") && lojas.contains("Reef Porto") && !lojas.contains("Madrid"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        clicar(ecra("listaLojas"), R.id.floatingActionButton, 300);
        Mapa mapa = (Mapa) ecra("mapa");
        GoogleMap[] mapas = new GoogleMap[1];
        ((MapView) mapa.getView().findViewById(R.id.mapView1)).getMapAsync(m -> mapas[0] = m);
        esperar(100);
        List<Marker> marcadores = mapas[0].getMarcadores();
        assertEquals(2, marcadores.size());
        assertEquals(41.1579, marcadores.get(1).getPosition().latitude, 1e-6);
        mapa.onMarkerClick(marcadores.get(0));
        clicar(mapa, R.id.floatingActionButton2, 500);
        String categorias = textos(ecra("categoriasLojas").getView());
        assertTrue(categorias, categorias.contains("Equipamentos") && categorias.contains("Peixes"));
        tocar("categoriasLojas", "Equipamentos", 500);
        String produtos = textos(ecra("listaProdutosLoja").getView());
        assertTrue(produtos, produtos.contains("Aquecedor 100 W") && produtos.contains("Filtro interno 400 l/h"));
        tocar("listaProdutosLoja", "Aquecedor 100 W", 500);
        String produto = textos(ecra("dadosProdutosLoja").getView());
        assertTrue(produto, produto.contains("AQ-100") && produto.contains("19.90"));
        clicar(ecra("dadosProdutosLoja"), R.id.lojaOnline, 300);
        WebView site = ecra("SiteLoja").getView().findViewById(R.id.webView);
        assertEquals("https://aquario-tejo.example/aquecedor-100", shadowOf(site).getLastLoadedUrl());
    }
}
