package com.solnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class AquariosTest {

    MainActivity activity;

    @Before
    public void iniciar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Robolectric installs no content provider; a device starts Picasso's from its manifest.
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        esperar(200);
    }

    /** Lets the screens' threads and delayed posts run for about ms milliseconds. */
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
            if (((NavDrawerItem) grupo.getTag()).getTitle().equals(activity.getString(titulo))) {
                menu.performItemClick(grupo, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i)), i);
            }
        }
        esperar(300);
    }

    Fragment ecra(String tag) {
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    void clicar(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        esperar(300);
    }

    /** All the texts that a view shows, one per line. */
    static String textos(View view) {
        StringBuilder texto = new StringBuilder();
        if (view instanceof TextView) texto.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texto.append(textos(((ViewGroup) view).getChildAt(i)));
        }
        return texto.toString();
    }

    View linha(Fragment fragment, String texto) {
        return procurar(fragment.getView(), texto);
    }

    static View procurar(View view, String texto) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View filho = ((ViewGroup) view).getChildAt(i);
                if (filho.hasOnClickListeners() && textos(filho).contains(texto)) return filho;
                View encontrado = procurar(filho, texto);
                if (encontrado != null) return encontrado;
            }
        }
        return null;
    }

    /** Fills AddAquario's form and saves it. */
    void guardarAquario(String nome, String litros, String preco, int agua) {
        AddAquario add = (AddAquario) ecra("add_aquario");
        add.textViewArray[0].setText(nome);
        add.textViewArray[1].setText(litros);
        add.textViewArray[2].setText(preco);
        ((Spinner) add.getView().findViewById(R.id.spinnerTipoAgua)).setSelection(agua);
        clicar(add, R.id.floatingActionButton);
    }

    /** Adds an aquarium from the list's add button (agua 0 fresh, 1 salt). */
    void novoAquario(String nome, int agua) {
        menu(R.string.meus_aquarios);
        clicar(ecra("ListaAquarios"), R.id.fabAddAquario);
        guardarAquario(nome, "100", "200", agua);
    }

    /** Opens the aquarium from the menu's list and one of its component buttons. */
    Fragment componente(String aquario, int botao) {
        menu(R.string.meus_aquarios);
        linha(ecra("ListaAquarios"), aquario).performClick();
        esperar(1000);
        clicar(ecra("dados_aquarios"), R.id.componentes);
        linha(ecra("componentesAquario"), activity.getString(botao)).performClick();
        esperar(500);
        return ecra(botao == R.string.parametros ? "lista_parametros" : "ListaCoisasAquario");
    }

    /** Fills the open AddCoisasAquario form slot by slot (null leaves a slot) and saves it. */
    void preencher(String... valores) {
        AddCoisasAquario add = (AddCoisasAquario) ecra("addCoisasAquario");
        for (int i = 0; i < valores.length; i++) if (valores[i] != null) add.textViewArray[i].setText(valores[i]);
        clicar(add, R.id.floatingActionButton);
    }

    /** Stores a Malawi fish sheet, opens it from the menu and taps its add-to-aquarium button. */
    void fichaParaOAquario() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("AquaInfo76").getPath(), null, 0);
        db.execSQL("INSERT INTO fichasTecnicas (Id, nome_cientifico, tipo, ph_min, ph_max, temperatura_min, temperatura_max, litragem_minima)"
                + " VALUES (7, 'Pseudotropheus sp.', 'Malawi Peixes Doce', 7.5, 8.5, 24, 27, 200)");
        db.execSQL("INSERT INTO fichasTecnicasi18n (idLigacao, lang, nome, nome_pesquisa) VALUES (7, 'en', 'Blue Cichlid', 'blue cichlid')");
        ExpandableListView menu = activity.findViewById(R.id.listaMenu);
        menu.expandGroup(0);
        menu.performItemClick(null, 1, 0);
        esperar(1000);
        linha(ecra("Lista"), "Blue Cichlid").performClick();
        esperar(500);
        clicar(ecra("DadosPeixesDoce"), R.id.fabAdd);
    }

    int DadosAquarioId(String nome) {
        String[] aquarios = new BaseDados(activity).SaberNomeAquariosNovaBD("");
        for (int i = 0; i < aquarios.length; i += 2) if (aquarios[i].equals(nome)) return Integer.parseInt(aquarios[i + 1]);
        return 0;
    }

    String imagem(int cor) throws Exception {
        File ficheiro = File.createTempFile("foto", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(cor);
        try (FileOutputStream saida = new FileOutputStream(ficheiro)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        return ficheiro.getAbsolutePath();
    }

    /** Adds a freshwater and a saltwater aquarium from the list's add button; the second has two photos. */
    void doisAquarios() throws Exception {
        menu(R.string.meus_aquarios);
        clicar(ecra("ListaAquarios"), R.id.fabAddAquario);
        guardarAquario("Lago Doce", "120", "250.5", 0);
        clicar(ecra("Aquarios"), R.id.fabAddAquario);
        AddAquario add = (AddAquario) ecra("add_aquario");
        for (int cor : new int[]{0xff0000ff, 0xff00ff00}) {
            add.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(imagem(cor)))));
        }
        guardarAquario("Recife", "300", "900", 1);
    }

    @Test
    public void aquariosAdicionadosVistosEditadosEApagados() throws Exception {
        doisAquarios();
        Fragment lista = ecra("Aquarios");
        assertTrue(textos(lista.getView()), textos(lista.getView()).contains("Lago Doce\n"));
        linha(lista, "Recife").performClick();
        esperar(1200);
        DadosAquario dados = (DadosAquario) ecra("dados_aquarios");
        String ecraDados = textos(dados.getView());
        assertTrue(ecraDados, ecraDados.contains(activity.getString(R.string.agua_salgada)));
        assertTrue(ecraDados, ecraDados.contains("300 " + activity.getString(R.string.litros)));
        assertEquals(2, dados.slider.getSliderImageCount());
        dados.slider.getChildAt(0).performClick();
        esperar(100);
        String[] fotos = new BaseDados(activity).SaberImagem(DadosAquario.getIdDadosAquario());
        assertTrue(java.util.Arrays.asList(fotos).contains(ecra("ImagemAquario").getArguments().getString("Path")));
        activity.getFragmentManager().popBackStackImmediate();

        clicar(dados, R.id.edit);
        guardarAquario("Recife Novo", "300", "900", 1);
        dados = (DadosAquario) ecra("dados_aquarios");
        assertTrue(textos(dados.getView()).contains("Recife Novo"));
        assertEquals(2, new BaseDados(activity).SaberImagem(DadosAquario.getIdDadosAquario()).length);

        clicar(dados, R.id.delet);
        dados.dialogApagar.findViewById(R.id.confirmar).performClick();
        esperar(1500);
        String[] restam = new BaseDados(activity).SaberNomeAquariosNovaBD("");
        assertEquals("Lago Doce", restam[0]);
        assertEquals(2, restam.length);
        assertEquals(activity.getString(R.string.Eliminado), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void peixesDeUmaFichaEAMaoEquipamentoEOutroComPrecos() {
        novoAquario("Lago Doce", 0);
        int id = DadosAquarioId("Lago Doce");
        BaseDados baseDados = new BaseDados(activity);
        fichaParaOAquario();
        preencher(null, "3", "3", "12");

        Fragment peixes = componente("Lago Doce", R.string.peixes);
        clicar(peixes, R.id.fabAddAquario);
        preencher("Neon", "10", "8", "15");
        esperar(500);
        assertTrue(textos(ecra("ListaCoisasAquario").getView()).contains("Blue Cichlid"));
        linha(ecra("ListaCoisasAquario"), "Neon").performClick();
        esperar(1000);
        Fragment dados = ecra("dadosCoisasAquario");
        assertTrue(textos(dados.getView()), textos(dados.getView()).contains("Neon"));
        clicar(dados, R.id.edit);
        preencher("Neon Tetra");
        assertEquals("Neon Tetra", baseDados.GetMeusPeixes(id)[3]);

        clicar(componente("Lago Doce", R.string.equipamentos), R.id.fabAddAquario);
        preencher("Filtro", "1", "10", "24", "50");
        clicar(componente("Lago Doce", R.string.outros), R.id.fabAddAquario);
        preencher("Rede", "2", "20");
        assertEquals("Filtro", baseDados.GetMeusEquipamentos(id)[0]);
        assertEquals("Rede", baseDados.GetMeusOutros(id)[0]);
    }

    /** Adds one reading from ListaParametros' add button: pH, temperature and date. */
    void leitura(String ph, String temperatura, String data) {
        clicar(ecra("lista_parametros"), R.id.add);
        AddParametros add = (AddParametros) ecra("add_parametros");
        add.textViewArray[0].setText(ph);
        add.textViewArray[1].setText(temperatura);
        add.textViewArray[16].setText(data);
        clicar(add, R.id.floatingActionButton);
        esperar(300);
    }

    @Test
    public void duasLeiturasDeParametrosEOGrafico() {
        novoAquario("Lago Doce", 0);
        componente("Lago Doce", R.string.parametros);
        leitura("6.8", "25", "01/03/2024");
        leitura("7.2", "26", "02/03/2024");
        Fragment lista = ecra("lista_parametros");
        assertTrue(textos(lista.getView()), textos(lista.getView()).contains("02/03/2024"));
        linha(lista, "01/03/2024").performClick();
        esperar(1000);
        String dados = textos(ecra("dados_parametros").getView());
        assertTrue(dados, dados.contains("6.8") && dados.contains("25"));
        activity.getFragmentManager().popBackStackImmediate();

        clicar(lista, R.id.graph);
        Grafico grafico = (Grafico) ecra("Grafico");
        grafico.spinnerParametros.setSelection(2);
        esperar(100);
        DataSet<?> temperaturas = (DataSet<?>) grafico.mChart.getData().getDataSetByIndex(0);
        assertEquals(2, temperaturas.getEntryCount());
        assertEquals(25f, temperaturas.getEntryForIndex(0).getY(), 0);
        assertEquals(26f, temperaturas.getEntryForIndex(1).getY(), 0);
    }

    @Test
    public void despesasTotaisEGraficoDosPrecos() {
        novoAquario("Lago Doce", 0);
        clicar(componente("Lago Doce", R.string.peixes), R.id.fabAddAquario);
        preencher("Neon", "10", "8", "1.5");
        clicar(componente("Lago Doce", R.string.equipamentos), R.id.fabAddAquario);
        preencher("Filtro", "1", "10", "24", "50");
        clicar(componente("Lago Doce", R.string.outros), R.id.fabAddAquario);
        preencher("Rede", "2", "20");
        Fragment despesas = componente("Lago Doce", R.string.despesas);
        String ecraDespesas = textos(despesas.getView());
        for (String valor : new String[]{"200.00", "15.00", "50.00", "40.00", "305.00"}) {
            assertTrue(ecraDespesas, ecraDespesas.contains(valor));
        }
        clicar(despesas, R.id.fabIcon);
        PieChart grafico = ecra("grafico_despesas").getView().findViewById(R.id.chart1);
        StringBuilder fatias = new StringBuilder();
        for (PieEntry fatia : grafico.getData().getDataSetByIndex(0).getValues()) fatias.append(fatia.getLabel()).append('=').append(fatia.getValue()).append(' ');
        assertEquals(activity.getString(R.string.aquario) + "=200.0 " + activity.getString(R.string.peixes) + "=15.0 "
                + activity.getString(R.string.equipamentos) + "=50.0 " + activity.getString(R.string.outros) + "=40.0 ", fatias.toString());
    }

    /** Fills the open AddLembrete form (a null hora leaves the notification off) and saves it. */
    void lembrete(String nome, String data, String hora) {
        AddLembrete add = (AddLembrete) ecra("addLembrete");
        add.textViewArray[0].setText(nome);
        add.textViewArray[1].setText(data);
        if (hora != null) {
            ((View) add.imageView[2].getParent()).performClick();
            add.textViewArray[3].setText(hora);
        }
        clicar(add, R.id.floatingActionButton);
        esperar(300);
    }

    @Test
    public void lembretesAdicionadosEditadosApagadosENotificacao() throws Exception {
        menu(R.string.lembretes);
        clicar(ecra("ListaLembrete"), R.id.fabAddAquario);
        lembrete("Testar a água", "01/01/2030", null);
        clicar(ecra("ListaLembrete"), R.id.fabAddAquario);
        if (new java.util.Date().getSeconds() > 55) Thread.sleep(5000);
        java.util.Date agora = new java.util.Date();
        lembrete("Mudar a água", new SimpleDateFormat("dd/MM/yyyy").format(agora), new SimpleDateFormat("HH:mm").format(agora));
        Fragment lista = ecra("ListaLembrete");
        assertTrue(textos(lista.getView()), textos(lista.getView()).contains("Mudar a água"));
        linha(lista, "Testar a água").performClick();
        esperar(300);
        clicar(ecra("DadosLembrete"), R.id.edit);
        lembrete("Testar o pH", "01/01/2030", null);
        Fragment dados = ecra("DadosLembrete");
        assertTrue(textos(dados.getView()), textos(dados.getView()).contains("Testar o pH"));
        clicar(dados, R.id.delet);
        ((DadosLembrete) dados).dialogApagar.findViewById(R.id.confirmar).performClick();
        esperar(300);
        String[] restam = new BaseDados(activity).SaberDadosLembrete();
        assertEquals("Mudar a água", restam[0]);

        assertEquals(MyServiceAquaInfo.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // The host's default notification sound, which the service plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        Robolectric.buildService(MyServiceAquaInfo.class).create();
        esperar(200);
        NotificationManager notificacoes = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Mudar a água", shadowOf(shadowOf(notificacoes).getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void semEscolherOAquarioNadaEGuardado() {
        novoAquario("Lago Doce", 0);
        novoAquario("Lago Novo", 0);
        fichaParaOAquario();
        preencher(null, "3", "3");
        assertEquals(activity.getString(R.string.escolher_aquario2), ShadowToast.getTextOfLatestToast());
        Fragment peixes = componente("Lago Doce", R.string.peixes);
        ((Spinner) peixes.getView().findViewById(R.id.spinner_meus_aquarios)).setSelection(0);
        clicar(peixes, R.id.fabAddAquario);
        assertEquals(activity.getString(R.string.escolher_aquario), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ecra("addCoisasAquario"));
        assertEquals(0, new BaseDados(activity).GetMeusPeixes(DadosAquarioId("Lago Doce")).length);
    }

    @Test
    public void camposEmFaltaNaoSaoGuardados() {
        menu(R.string.meus_aquarios);
        clicar(ecra("ListaAquarios"), R.id.fabAddAquario);
        guardarAquario(" ", "100", "200", 0);
        assertEquals(activity.getString(R.string.introduza_nome), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new BaseDados(activity).SaberNomeAquariosNovaBD("").length);

        novoAquario("Lago Doce", 0);
        clicar(componente("Lago Doce", R.string.peixes), R.id.fabAddAquario);
        preencher("Neon", "", "8");
        assertEquals(activity.getString(R.string.preencha_quantidades), ShadowToast.getTextOfLatestToast());

        menu(R.string.lembretes);
        clicar(ecra("ListaLembrete"), R.id.fabAddAquario);
        lembrete("Mudar a água", "01/01/2030", "");
        assertEquals(activity.getString(R.string.notificacao_invalida), ShadowToast.getTextOfLatestToast());
        lembrete("Mudar a água", "", null);
        assertEquals(activity.getString(R.string.data_invalida), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new BaseDados(activity).SaberDadosLembrete().length);
    }

    @Test
    public void umaSoFotoMostraSeSemOSlider() throws Exception {
        menu(R.string.meus_aquarios);
        clicar(ecra("ListaAquarios"), R.id.fabAddAquario);
        ecra("add_aquario").onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(imagem(0xff0000ff)))));
        guardarAquario("Recife", "300", "900", 1);
        linha(ecra("Aquarios"), "Recife").performClick();
        esperar(1000);
        DadosAquario dados = (DadosAquario) ecra("dados_aquarios");
        assertEquals(null, dados.slider.getParent());
        assertTrue(((android.widget.ImageView) dados.getView().findViewById(R.id.imagem)).getDrawable() != null);
    }
}
