/*
 * Drives a full MainActivity under Robolectric through its drawer menu, fragments and dialogs,
 * then checks what the aquarium, component, parameter, expense and reminder screens show and what
 * BaseDados stores. Screens are found by fragment tag with ecra, and textos reads the whole text
 * of one. Rows are clicked by the text they contain through tocar and linha. The add forms are
 * filled through their public textViewArray fields. Each click is followed by esperar so posted UI
 * work and other threads can finish before the next assertion. Most helpers rely on the screen a
 * previous helper left on top, so their call order matters.
 */
package com.solnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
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
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class AquariosTest {

    /**
     * Rebuilt by iniciar before every test, so each test starts from a fresh activity.
     */
    MainActivity activity;

    @Before
    public void iniciar() {
        // Code that checks these storage permissions finds them granted, and no runtime prompt is
        // shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric installs no content provider; a device starts Picasso's from its manifest.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup() runs the activity through create, start, resume and visible, which also shows
        // the start screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the work that startup posts finish before the first test step.
        esperar(200);
    }

    /** Lets the screens' threads and delayed posts run for about ms milliseconds. */
    void esperar(int ms) {
        // Runs in 25 ms steps, ms/25+1 passes in all; for example, 200 ms gives 9 passes of about
        // 25 ms of real sleep each. The sleep lets worker threads make progress in real time, and
        // the next pass runs whatever they posted to the main looper.
        for (int t = 0; t <= ms; t += 25) {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            LockSupport.parkNanos(25_000_000);
        }
    }

    /**
     * Clicks every drawer group whose title equals the given string resource. It relies on the
     * adapter tagging each group view with its NavDrawerItem. If no title matches, nothing is
     * clicked, and the following screen lookups return null.
     */
    void menu(int titulo) {
        ExpandableListView menu = activity.findViewById(R.id.listaMenu);
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            // Passing null as convertView makes the adapter build a new group view, only to read
            // its tag.
            View grupo = menu.getExpandableListAdapter().getGroupView(i, false, null, menu);
            if (((NavDrawerItem) grupo.getTag()).getTitle().equals(activity.getString(titulo))) {
                // performItemClick needs the list's flat row index, so the packed group position
                // is converted first.
                menu.performItemClick(grupo, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i)), i);
            }
        }
        esperar(300);
    }

    /**
     * Returns null when no fragment with that tag is attached, which several assertions use to
     * check that a screen is gone.
     */
    Fragment ecra(String tag) {
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    String texto(String tag) {
        // Throws a NullPointerException if the tagged screen is missing or has no view.
        return textos(ecra(tag).getView());
    }

    void clicar(String tag, int id) {
        ecra(tag).getView().findViewById(id).performClick();
        esperar(300);
    }

    /**
     * Walks the view tree depth-first and appends each TextView's text, Buttons and EditTexts
     * included, followed by a newline. For example, a layout holding "A" and then "B" gives
     * "A\nB\n". This lets tests match a whole line by searching for "Lago Doce\n".
     */
    static String textos(View view) {
        StringBuilder texto = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texto.append(textos(((ViewGroup) view).getChildAt(i)));
        return texto.toString();
    }

    void tocar(String tag, String texto) {
        linha(ecra(tag).getView(), texto).performClick();
        // Waits longer than clicar does, giving the screen opened from the row time to load.
        esperar(1000);
    }

    /**
     * Returns the first clickable descendant whose collected text contains the given text, or
     * null, in which case tocar fails with a NullPointerException. When both a child and one of
     * its descendants match, the outer clickable child is returned, because it is checked before
     * the deeper result.
     */
    static View linha(View view, String texto) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View filho = ((ViewGroup) view).getChildAt(i), encontrado = linha(filho, texto);
            if (filho.hasOnClickListeners() && textos(filho).contains(texto)) return filho;
            if (encontrado != null) return encontrado;
        }
        return null;
    }

    /**
     * Fields 0, 1 and 2 of AddAquario's textViewArray receive the name, litres and price, in that
     * order. The water-type spinner takes the given index, and the save button is clicked last, so
     * the fields are set before saving.
     */
    void guardarAquario(String nome, String litros, String preco, int agua) {
        AddAquario add = (AddAquario) ecra("add_aquario");
        add.textViewArray[0].setText(nome);
        add.textViewArray[1].setText(litros);
        add.textViewArray[2].setText(preco);
        ((Spinner) add.getView().findViewById(R.id.spinnerTipoAgua)).setSelection(agua);
        clicar("add_aquario", R.id.floatingActionButton);
    }

    /** Adds an aquarium from the list's add button (water 0 fresh, 1 salt) with photos picked from the gallery. */
    void novoAquario(String nome, int agua, int... cores) throws Exception {
        menu(R.string.meus_aquarios);
        clicar("ListaAquarios", R.id.fabAddAquario);
        // Each colour becomes a PNG file, delivered as a RESULT_OK result with request code 1,
        // just as a gallery pick would return it.
        for (int cor : cores) ecra("add_aquario").onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(foto(cor)))));
        guardarAquario(nome, "100", "200", agua);
    }

    /** Opens the aquarium from the menu's list and one of its component buttons; returns the screen's tag. */
    String componente(String aquario, int botao) {
        menu(R.string.meus_aquarios);
        tocar("ListaAquarios", aquario);
        clicar("dados_aquarios", R.id.componentes);
        tocar("componentesAquario", activity.getString(botao));
        // Only the parameters button leads to "lista_parametros"; every other button, expenses
        // included, leads to "ListaCoisasAquario".
        return botao == R.string.parametros ? "lista_parametros" : "ListaCoisasAquario";
    }

    void adicionar(String aquario, int botao, String... valores) {
        clicar(componente(aquario, botao), R.id.fabAddAquario);
        preencher(valores);
    }

    /**
     * A null value skips its field, so a value the form already holds, such as a name taken from a
     * sheet, stays as it is.
     */
    void preencher(String... valores) {
        AddCoisasAquario add = (AddCoisasAquario) ecra("addCoisasAquario");
        for (int i = 0; i < valores.length; i++) if (valores[i] != null) add.textViewArray[i].setText(valores[i]);
        clicar("addCoisasAquario", R.id.floatingActionButton);
    }

    /**
     * The expense test expects quantity (second field) times the last field: 10×1.5=15 for fish,
     * 1×50=50 for equipment and 2×20=40 for others. Adding the aquarium's 200 gives a total of
     * 305.
     */
    void comPrecos(String aquario) {
        adicionar(aquario, R.string.peixes, "Neon", "10", "8", "1.5");
        adicionar(aquario, R.string.equipamentos, "Filtro", "1", "10", "24", "50");
        adicionar(aquario, R.string.outros, "Rede", "2", "20");
    }

    /** Stores a Malawi fish sheet, opens it from the menu and taps its add-to-aquarium button. */
    void fichaParaOAquario() {
        // The sheet's pH range is 6.0 to 7.5; group 0 is the menu group whose first entry lists
        // these fish, and the details screen has the tag "DadosPeixesDoce".
        fichaParaOAquario(7, "Malawi Peixes Doce", "Blue Cichlid", 7.5, 0, "DadosPeixesDoce");
    }

    /** Stores a sheet of pH 6.0 to phMax, 24 to 30 ºC and 80 L, opens it from the menu group's first entry and taps add. */
    void fichaParaOAquario(int id, String tipo, String nome, double phMax, int grupo, String ecra) {
        // Writes straight into the app's database file. The sheet row and its 'en' translation row
        // are linked by idLigacao = id, and nome_pesquisa holds the lowercase name that search
        // matches.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("AquaInfo76").getPath(), null, 0);
        db.execSQL("INSERT INTO fichasTecnicas (Id, nome_cientifico, tipo, ph_min, ph_max, temperatura_min, temperatura_max, litragem_minima)"
                + " VALUES (?, ?, ?, 6.0, ?, 24, 30, 80)", new Object[]{id, nome, tipo, phMax});
        db.execSQL("INSERT INTO fichasTecnicasi18n (idLigacao, lang, nome, nome_pesquisa) VALUES (?, 'en', ?, ?)", new Object[]{id, nome, nome.toLowerCase()});
        ExpandableListView menu = activity.findViewById(R.id.listaMenu);
        // A child's flat position only resolves while its group is expanded, so the group is
        // expanded before the click.
        menu.expandGroup(grupo);
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(grupo, 0)), 0);
        esperar(1000);
        // Taps the sheet's row in the list screen, then the add button on the details screen whose
        // tag was passed in.
        tocar("Lista", nome);
        clicar(ecra, R.id.fabAdd);
    }

    /** The text of a row of the add-from-sheet warning. */
    String aviso(int linha) {
        // Reads from the most recent dialog, so it must be called before any other dialog opens.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(linha)).getText().toString();
    }

    /**
     * SaberNomeAquariosNovaBD returns a flat array of name, id pairs; for example, {"Lago Doce",
     * "1"} gives 1 for "Lago Doce". The method returns 0 when no name matches.
     */
    int idAquario(String nome) {
        String[] aquarios = new BaseDados(activity).SaberNomeAquariosNovaBD("");
        for (int i = 0; i < aquarios.length; i += 2) if (aquarios[i].equals(nome)) return Integer.parseInt(aquarios[i + 1]);
        return 0;
    }

    /**
     * Writes a 40×30 bitmap filled with one colour to a new temporary PNG and returns its absolute
     * path.
     */
    String foto(int cor) throws Exception {
        File ficheiro = File.createTempFile("foto", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(cor);
        try (FileOutputStream saida = new FileOutputStream(ficheiro)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        return ficheiro.getAbsolutePath();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aquariosAdicionadosVistosEditadosEApagados() throws Exception {
        novoAquario("Lago Doce", 0);
        // The second aquarium gets two photos, which the slider assertion below counts.
        novoAquario("Recife", 1, 0xff0000ff, 0xff00ff00);
        menu(R.string.meus_aquarios);
        assertTrue(texto("ListaAquarios").contains("Lago Doce\n"));
        tocar("ListaAquarios", "Recife");
        DadosAquario dados = (DadosAquario) ecra("dados_aquarios");
        assertTrue(texto("dados_aquarios").contains(activity.getString(R.string.agua_salgada)));
        assertTrue(texto("dados_aquarios").contains("100 " + activity.getString(R.string.litros)));
        assertEquals(2, dados.slider.getSliderImageCount());
        // Tapping the first slider image opens ImagemAquario; its "Path" argument must be one of
        // the stored photo paths.
        dados.slider.getChildAt(0).performClick();
        esperar(100);
        String[] fotos = new BaseDados(activity).SaberImagem(DadosAquario.getIdDadosAquario());
        assertTrue(Arrays.asList(fotos).contains(ecra("ImagemAquario").getArguments().getString("Path")));
        // Returns to the aquarium's details before editing.
        activity.getFragmentManager().popBackStackImmediate();

        clicar("dados_aquarios", R.id.edit);
        guardarAquario("Recife Novo", "300", "900", 1);
        assertTrue(texto("dados_aquarios").contains("Recife Novo"));
        // Editing name, litres and price leaves the two stored photos in place.
        assertEquals(2, new BaseDados(activity).SaberImagem(DadosAquario.getIdDadosAquario()).length);

        clicar("dados_aquarios", R.id.delet);
        ((DadosAquario) ecra("dados_aquarios")).dialogApagar.findViewById(R.id.confirmar).performClick();
        esperar(1500);
        // After the delete, only the other aquarium remains, as its name, id pair.
        assertEquals(Arrays.asList("Lago Doce", "" + idAquario("Lago Doce")), Arrays.asList(new BaseDados(activity).SaberNomeAquariosNovaBD("")));
        assertEquals(activity.getString(R.string.Eliminado), toast());
        // Back (Activity.onBackPressed pops the back stack; Robolectric's only finishes) leaves the
        // deleted aquarium's screens: first the list opened from the menu, then the start screen.
        activity.getFragmentManager().popBackStackImmediate();
        // The details screen is gone from the fragment manager.
        assertEquals(null, ecra("dados_aquarios"));
        assertTrue(ecra("ListaAquarios").isVisible());
        activity.getFragmentManager().popBackStackImmediate();
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        assertTrue(ecra("PesquisaRapida").isVisible());
    }

    @Test
    public void umaFichaJulgaOVolumeOPhEATemperaturaDoAquario() throws Exception {
        // A 50 L aquarium with one reading of pH 7.3 and 26 ºC is the input the sheets are judged
        // against.
        menu(R.string.meus_aquarios);
        clicar("ListaAquarios", R.id.fabAddAquario);
        guardarAquario("Lago Doce", "50", "200", 0);
        componente("Lago Doce", R.string.parametros);
        leitura("7.3", "26", "01/03/2024");
        fichaParaOAquario();
        preencher(null, "3", "3");
        String inadequado = activity.getString(R.string.inadequado), ok = activity.getString(R.string.ok);
        // Against the sheet's 80 L minimum, 6.0 to 7.5 pH and 24 to 30 ºC, the values 50 L, 7.3
        // and 26 give inadequate, ok and ok.
        assertEquals(Arrays.asList(inadequado, ok, ok), Arrays.asList(aviso(R.id.textViewLitragem), aviso(R.id.textViewPh), aviso(R.id.textViewTemperatura)));
        // This plant sheet's pH maximum is 7.0, so the same reading of 7.3 is out of range, while
        // 26 ºC is still ok.
        fichaParaOAquario(8, "Carpete Plantas", "Dwarf Grass", 7.0, 2, "DadosPlantas");
        preencher(null, "3", "3");
        // Only the pH and temperature rows are read for the plant sheet.
        assertEquals(Arrays.asList(inadequado, ok), Arrays.asList(aviso(R.id.textViewPh), aviso(R.id.textViewTemperatura)));
    }

    @Test
    public void peixesDeUmaFichaEAMaoEquipamentoEOutroComPrecos() throws Exception {
        novoAquario("Lago Doce", 0);
        int id = idAquario("Lago Doce");
        BaseDados baseDados = new BaseDados(activity);
        fichaParaOAquario();
        // The name field is left as the sheet filled it.
        preencher(null, "3", "3", "12");
        comPrecos("Lago Doce");
        componente("Lago Doce", R.string.peixes);
        assertTrue(texto("ListaCoisasAquario").contains("Blue Cichlid"));
        tocar("ListaCoisasAquario", "Neon");
        assertTrue(texto("dadosCoisasAquario").contains("Neon"));
        clicar("dadosCoisasAquario", R.id.edit);
        preencher("Neon Tetra");
        // The hand-added fish's edit is saved under the new name.
        assertEquals("Neon Tetra", baseDados.GetMeusPeixes(id)[3]);
        assertEquals("Filtro", baseDados.GetMeusEquipamentos(id)[0]);
        assertEquals("Rede", baseDados.GetMeusOutros(id)[0]);
        adicionar("Lago Doce", R.string.alimentacao, "Ração", "1", "5");
        componente("Lago Doce", R.string.alimentacao);
        tocar("ListaCoisasAquario", "Ração");
        clicar("dadosCoisasAquario", R.id.delet);
        // The delete confirmation dialog shows the name of the item being deleted.
        assertTrue(textos(((DadosCoisasAquario) ecra("dadosCoisasAquario")).dialogApagar.findViewById(R.id.layoutGeralTexto)).contains("Ração"));
    }

    /**
     * In AddParametros' textViewArray, field 0 is pH, field 1 is temperature and field 16 is the
     * reading's date.
     */
    void leitura(String ph, String temperatura, String data) {
        clicar("lista_parametros", R.id.add);
        AddParametros add = (AddParametros) ecra("add_parametros");
        add.textViewArray[0].setText(ph);
        add.textViewArray[1].setText(temperatura);
        add.textViewArray[16].setText(data);
        clicar("add_parametros", R.id.floatingActionButton);
    }

    @Test
    public void duasLeiturasDeParametrosEOGrafico() throws Exception {
        novoAquario("Lago Doce", 0);
        componente("Lago Doce", R.string.parametros);
        leitura("6.8", "25", "01/03/2024");
        leitura("7.2", "26", "02/03/2024");
        assertTrue(texto("lista_parametros").contains("02/03/2024"));
        tocar("lista_parametros", "01/03/2024");
        assertTrue(texto("dados_parametros").contains("6.8\n"));
        activity.getFragmentManager().popBackStackImmediate();

        clicar("lista_parametros", R.id.graph);
        Grafico grafico = (Grafico) ecra("Grafico");
        // Spinner position 2 selects the series whose values the assertions check against the two
        // temperatures.
        grafico.spinnerParametros.setSelection(2);
        esperar(100);
        DataSet<?> temperaturas = (DataSet<?>) grafico.mChart.getData().getDataSetByIndex(0);
        assertEquals(2, temperaturas.getEntryCount());
        // Entries follow the order of the readings: 25 first, then 26.
        assertEquals(25f, temperaturas.getEntryForIndex(0).getY(), 0);
        assertEquals(26f, temperaturas.getEntryForIndex(1).getY(), 0);
    }

    @Test
    public void despesasTotaisEGraficoDosPrecos() throws Exception {
        novoAquario("Lago Doce", 0);
        comPrecos("Lago Doce");
        String despesas = componente("Lago Doce", R.string.despesas);
        // Each expense total is shown with two decimals followed by a space. The list holds the
        // aquarium, fish, equipment and other totals, then their sum.
        for (String valor : new String[]{"200.00", "15.00", "50.00", "40.00", "305.00"}) {
            assertTrue(texto(despesas).contains(valor + " "));
        }
        clicar(despesas, R.id.fabIcon);
        PieChart grafico = ecra("grafico_despesas").getView().findViewById(R.id.chart1);
        StringBuilder fatias = new StringBuilder();
        for (PieEntry fatia : grafico.getData().getDataSetByIndex(0).getValues()) fatias.append(fatia.getValue()).append(' ');
        // The pie slices keep that same order and leave the sum out.
        assertEquals("200.0 15.0 50.0 40.0 ", fatias.toString());
    }

    /**
     * Field 0 of AddLembrete holds the name and field 1 the date. Clicking the parent row of
     * imageView[2] comes before the time is typed into field 3. A null date or time leaves the
     * form's current value.
     */
    void lembrete(String nome, String data, String hora) {
        AddLembrete add = (AddLembrete) ecra("addLembrete");
        add.textViewArray[0].setText(nome);
        if (data != null) add.textViewArray[1].setText(data);
        if (hora != null) {
            ((View) add.imageView[2].getParent()).performClick();
            add.textViewArray[3].setText(hora);
        }
        clicar("addLembrete", R.id.floatingActionButton);
    }

    @Test
    public void lembretesAdicionadosEditadosApagadosENotificacao() throws Exception {
        menu(R.string.lembretes);
        assertTrue(texto("ListaLembrete").contains(activity.getString(R.string.sem_lembrete_registado)));
        clicar("ListaLembrete", R.id.fabAddAquario);
        lembrete("Testar a água", "01/01/2030", null);
        clicar("ListaLembrete", R.id.fabAddAquario);
        // If fewer than five seconds remain in the current minute, the test waits, so the
        // remaining steps stay within the minute that agora's HH:mm names.
        if (new Date().getSeconds() > 55) Thread.sleep(5000);
        Date agora = new Date();
        lembrete("Mudar a água", new SimpleDateFormat("dd/MM/yyyy").format(agora), new SimpleDateFormat("HH:mm").format(agora));
        assertTrue(texto("ListaLembrete").contains("Mudar a água"));
        tocar("ListaLembrete", "Testar a água");
        clicar("DadosLembrete", R.id.edit);
        lembrete("Testar o pH", null, null);
        assertTrue(texto("DadosLembrete").contains("Testar o pH\n"));
        assertTrue(texto("DadosLembrete").contains("01/01/2030\n"));
        clicar("DadosLembrete", R.id.delet);
        ((DadosLembrete) ecra("DadosLembrete")).dialogApagar.findViewById(R.id.confirmar).performClick();
        esperar(300);
        // Only the reminder due now is left after the other one is deleted.
        assertEquals("Mudar a água", new BaseDados(activity).SaberDadosLembrete()[0]);

        // The activity started the reminder service.
        assertEquals(MyServiceAquaInfo.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // The host's default notification sound, which the service plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        // Creating the service runs its check, which is expected to post a notification for the
        // reminder due this minute.
        Robolectric.buildService(MyServiceAquaInfo.class).create();
        esperar(200);
        NotificationManager notificacoes = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Mudar a água", shadowOf(shadowOf(notificacoes).getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void repeticaoDemasiadoGrandeRecusadaEHoraAntesDaUmaMantida() throws Exception {
        menu(R.string.lembretes);
        clicar("ListaLembrete", R.id.fabAddAquario);
        AddLembrete add = (AddLembrete) ecra("addLembrete");
        ((View) add.imageView[0].getParent()).performClick();
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647), so it cannot be held in an
        // int.
        add.textViewArray[2].setText("99999999999");
        lembrete("Dar comida", "01/01/2030", "00:05");
        assertEquals(activity.getString(R.string.repeticao_invalida), toast());
        assertEquals(0, new BaseDados(activity).SaberDadosLembrete().length);
        // The form stays open after the rejection, so the same screen is saved again with a repeat
        // of 2.
        add.textViewArray[2].setText("2");
        clicar("addLembrete", R.id.floatingActionButton);
        tocar("ListaLembrete", "Dar comida");
        // A time before 01:00 is shown with its leading zeros.
        assertTrue(texto("DadosLembrete").contains("ON - 00:05h"));
        clicar("DadosLembrete", R.id.edit);
        assertEquals("00:05", ((AddLembrete) ecra("addLembrete")).textViewArray[3].getText().toString());
    }

    @Test
    public void lembretesReativadosUmaVezPorDiaAsTres() {
        BaseDados dados = new BaseDados(activity);
        dados.SaveLembrete("Mudar a água", 1, 1200, "", 20300101, "Dias", 1, 1);
        int id = Integer.parseInt(dados.SaberDadosLembrete()[1]);
        dados.UpdateLembrete(id);
        // Um fuso em que agora são 03:00:20.
        TimeZone fuso = TimeZone.getDefault();
        // The offset is (03:00:20 − now) modulo one day, so now plus the offset reads 03:00:20.
        // For example, at 10:00:00 the result is 17:00:20, which is 61,220,000 ms. That is above
        // twelve hours, so one day is subtracted, giving −6:59:40, and 10:00:00 − 6:59:40 =
        // 03:00:20.
        long desvio = Math.floorMod(3 * 3600_000L + 20_000L - System.currentTimeMillis(), 86_400_000L);
        // The offset is kept within plus or minus twelve hours, so it fits the int that
        // SimpleTimeZone takes.
        TimeZone.setDefault(new SimpleTimeZone((int) (desvio > 43_200_000L ? desvio - 86_400_000L : desvio), "Tres"));
        try {
            ServiceController<MyServiceAquaInfo> servico = Robolectric.buildService(MyServiceAquaInfo.class).create();
            // The first check at 03:00 is expected to set field 8 to "0". A second check, after
            // another UpdateLembrete, is expected to leave "1", so the reset happens once per day.
            servico.get().func();
            assertEquals("0", dados.SaberTodosDadosLembrete()[8]);
            dados.UpdateLembrete(id);
            servico.get().func();
            assertEquals("1", dados.SaberTodosDadosLembrete()[8]);
            servico.destroy();
        } finally {
            // The default time zone is JVM-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(fuso);
        }
    }

    @Test
    public void listaDeAquariosFechadaACarregarNaoFalha() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("AquaInfo76").getPath(), null, 0);
        // Forty aquariums give the list enough rows that it is still loading when it is left right
        // away.
        for (int i = 0; i < 40; i++) db.execSQL("INSERT INTO AquarioNovo (Nome, Litros, Agua) VALUES (?, '100', 'Doce')", new Object[]{"Lago " + i});
        List<Throwable> falhas = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler anterior = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on any thread, including the list's loaders, are collected here
        // instead of ending the run, and the previous handler is restored afterwards.
        Thread.setDefaultUncaughtExceptionHandler((thread, erro) -> falhas.add(erro));
        try {
            menu(R.string.meus_aquarios);
            activity.getFragmentManager().popBackStackImmediate();
            esperar(300);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(anterior);
        }
        assertEquals(Collections.emptyList(), falhas);
    }

    @Test
    public void semEscolherOAquarioNadaEGuardado() throws Exception {
        novoAquario("Lago Doce", 0);
        // With two aquariums, nothing is saved from the sheet until one is chosen, which the toast
        // confirms.
        novoAquario("Lago Novo", 0);
        fichaParaOAquario();
        preencher(null, "3", "3");
        assertEquals(activity.getString(R.string.escolher_aquario2), toast());
        String peixes = componente("Lago Doce", R.string.peixes);
        ((Spinner) ecra(peixes).getView().findViewById(R.id.spinner_meus_aquarios)).setSelection(0);
        clicar(peixes, R.id.fabAddAquario);
        assertEquals(activity.getString(R.string.escolher_aquario), toast());
        assertEquals(null, ecra("addCoisasAquario"));
        assertEquals(0, new BaseDados(activity).GetMeusPeixes(idAquario("Lago Doce")).length);
    }

    @Test
    public void camposEmFaltaNaoSaoGuardados() throws Exception {
        // A name of only a space counts as missing, so no aquarium is saved.
        novoAquario(" ", 0);
        assertEquals(activity.getString(R.string.introduza_nome), toast());
        assertEquals(0, new BaseDados(activity).SaberNomeAquariosNovaBD("").length);

        novoAquario("Lago Doce", 0);
        // An empty quantity is refused.
        adicionar("Lago Doce", R.string.peixes, "Neon", "", "8");
        assertEquals(activity.getString(R.string.preencha_quantidades), toast());

        menu(R.string.lembretes);
        clicar("ListaLembrete", R.id.fabAddAquario);
        // An empty time is refused first; the form stays open, so the next call fills it again
        // with an empty date and keeps the time.
        lembrete("Mudar a água", "01/01/2030", "");
        assertEquals(activity.getString(R.string.notificacao_invalida), toast());
        lembrete("Mudar a água", "", null);
        assertEquals(activity.getString(R.string.data_invalida), toast());
        assertEquals(0, new BaseDados(activity).SaberDadosLembrete().length);
    }

    @Test
    public void umaSoFotoMostraSeSemOSlider() throws Exception {
        novoAquario("Recife", 1, 0xff0000ff);
        tocar("Aquarios", "Recife");
        DadosAquario dados = (DadosAquario) ecra("dados_aquarios");
        // With a single photo, the slider is taken out of the layout.
        assertEquals(null, dados.slider.getParent());
    }

    @Test
    public void umInvertebradoDeUmaFichaGuardadoVoltaAFicha() throws Exception {
        novoAquario("Lago Doce", 0);
        fichaParaOAquario(9, "Camarões Invertebrados Doce", "Red Cherry", 7.5, 4, "DadosInverts");
        preencher(null, "3", "3");
        FragmentManager fm = activity.getFragmentManager();
        // Saving from the invertebrate sheet returns to that sheet, which is the top back stack
        // entry.
        assertEquals("DadosInverts", fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
    }

    /** A reading on a device whose language writes other digits keeps today's date as the date picker writes it. */
    @Test
    public void aDataDeHojeDeUmaLeituraTemAlgarismosSimples() throws Exception {
        novoAquario("Lago Doce", 0);
        componente("Lago Doce", R.string.parametros);
        Locale antes = Locale.getDefault();
        // The locale is only swapped while the add screen opens and fills in today's date, and it
        // is restored even on failure.
        Locale.setDefault(new Locale("ar"));
        try {
            clicar("lista_parametros", R.id.add);
        } finally {
            Locale.setDefault(antes);
        }
        ((AddParametros) ecra("add_parametros")).textViewArray[0].setText("7.0");
        clicar("add_parametros", R.id.floatingActionButton);
        // The saved date must use Western digits in dd/MM/yyyy, as a US locale formats it.
        assertTrue(texto("lista_parametros").contains(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date())));
    }

    /** A picked file that is no image is left out, and the fish and the reading are saved all the same. */
    @Test
    public void umFicheiroQueNaoEImagemNaoPrendeAGravacao() throws Exception {
        novoAquario("Lago Doce", 0);
        // An empty temporary file that only carries an image extension.
        Uri nota = Uri.fromFile(File.createTempFile("nota", ".jpg"));
        // As on a device, a file that can't be read decodes to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        clicar(componente("Lago Doce", R.string.peixes), R.id.fabAddAquario);
        ecra("addCoisasAquario").onActivityResult(1, Activity.RESULT_OK, new Intent().setData(nota));
        preencher("Neon", "10", "8");
        esperar(500);
        // The fish is still saved when its picked image cannot be decoded.
        assertTrue(texto("ListaCoisasAquario").contains("Neon"));
        componente("Lago Doce", R.string.parametros);
        clicar("lista_parametros", R.id.add);
        AddParametros add = (AddParametros) ecra("add_parametros");
        add.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(nota));
        add.textViewArray[0].setText("7.0");
        clicar("add_parametros", R.id.floatingActionButton);
        esperar(500);
        // The reading is saved with today's date even though its picked image cannot be decoded.
        assertTrue(texto("lista_parametros").contains(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date())));
    }
}
