/*
 * Runs every screen as a Fragment in one container, reached from a side menu built out of rows of
 * destinations. onCreate does database setup, language and migration of old databases before
 * super.onCreate and the layout, then builds the menu with criarMenu, opens a screen through abrir
 * and may start the background update of data sheets. Navigation shares the parallel lists grupos,
 * filhos and destinos, indexed by group position, and ecraInicial, which decides whether a screen
 * goes on the back stack. The update shares atualizacoes, totalAtualizacoes and dataAtualizacao
 * between atualizarFichas, incrementAtualizacao and terminarAtualizacao, and it ends by dismissing
 * the start dialog.
 */
package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The app's only Activity: a side menu (ExpandableListView with NavDrawerListAdapter) over
 * R.id.frame_container, where every screen is a Fragment. At start it creates or updates the
 * database, applies the chosen language, asks the server for new data sheets and opens the start
 * screen chosen in EscolhaMenuInicial.
 */
public class MainActivity extends Activity {

    public static Bundle myBundle = new Bundle();
    /**
     * -1 means not read yet: Vibrar loads it from the database on first use, and setValorVibracao
     * replaces it.
     */
    private static int valorVibracao = -1;
    /**
     * Set at the start of onCreate so that the static updatListaFavoritos can reach the running
     * activity; until then it is null.
     */
    private static MainActivity instancia;
    public TextView emailNavHeaderBarMenu;
    View menuLateral;
    AlertDialog alertDialogIniciar;
    /**
     * totalAtualizacoes is the number of sheets received and atualizacoes the number reported
     * through incrementAtualizacao; when they match, terminarAtualizacao runs.
     */
    int atualizacoes = 0, totalAtualizacoes = 0;
    /**
     * Starts as the stored date and becomes the greatest data_atualizacao among the received
     * sheets, by string order.
     */
    String dataAtualizacao;
    // O primeiro ecrã aberto (o ecrã inicial); os outros ecrãs do menu ficam na pilha por cima dele.
    String ecraInicial;

    // Cada filho do menu: texto, classe do fragmento e os argumentos (chave, valor, ...).
    private final ArrayList<NavDrawerItem> grupos = new ArrayList<>();
    /**
     * For each group, the list of child labels the adapter shows; it stays empty for a group with
     * a single entry.
     */
    private final ArrayList<Object> filhos = new ArrayList<>();
    /**
     * For each group, its entry rows: [0] label, [1] Fragment class or null, [2] tag, then
     * key/value pairs from index 3; the click listeners index it by the group position.
     */
    private final ArrayList<Object[][]> destinos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned first, before any step that could need the activity.
        instancia = this;
        BaseDados baseDados = new BaseDados(this);
        addCamposBaseDados campos = new addCamposBaseDados();
        // Runs before the stored language is read, since that value comes from the same database.
        campos.addCaposBaseDados(this);
        String idioma = baseDados.SaberIdiomas();
        // Applied before super.onCreate and setContentView, so that the layout and every getString
        // in criarMenu use it; for example "PT" becomes the locale "pt", while a null or empty
        // value keeps the system language.
        if (idioma != null && !idioma.equals("")) {
            Locale locale = new Locale(idioma.toLowerCase());
            Locale.setDefault(locale);
            Configuration configuration = getResources().getConfiguration();
            configuration.setLocale(locale);
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
        // Cada base de dados antiga da aplicação passa para a atual e é apagada.
        for (String nome : databaseList()) {
            // Skips the current database and SQLite side files such as "x-journal", "x-wal" or
            // "x-shm"; each other name has its data read, written into the current database, and
            // is then deleted.
            if (nome.equals("AquaInfo76") || nome.matches(".*-(journal|wal|shm)")) continue;
            saveRestoreDadosBaseDadosTemporario.getMeusDadosBaseDados(this, nome);
            saveRestoreDadosBaseDadosTemporario.setMeusDadosBaseDados(this);
            deleteDatabase(nome);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        menuLateral = findViewById(R.id.menuLateral);
        emailNavHeaderBarMenu = findViewById(R.id.emailNavHeaderBarMenu);
        // The home button toggles the side menu in onOptionsItemSelected.
        if (getActionBar() != null) getActionBar().setDisplayHomeAsUpEnabled(true);
        criarMenu();
        startService(new Intent(this, MyServiceAquaInfo.class));

        // Set by restartAplicacao: "idioma" and "menuInicial" reopen those settings screens, and
        // the side menu stays hidden, because abrir hides it.
        String restart = getIntent().getStringExtra("restart");
        if ("idioma".equals(restart)) abrir(new EscolherIdioma(), "EscolherIdioma", null);
        else if ("menuInicial".equals(restart)) abrir(new EscolherMenuInicial(), "EscolherMenuInicial", null);
        else {
            abrirMenuInicial(baseDados);
            // Must follow abrir, which hides the menu, so that on a normal start the menu shows
            // over the start screen.
            menuLateral.setVisibility(View.VISIBLE);
        }
        String[] ajuda = baseDados.SaberAjudaMenu();
        // When the first help value is "0", the help screen is added on top of whatever is open,
        // with no back-stack entry.
        if (ajuda != null && ajuda.length > 0 && ajuda[0].equals("0")) {
            getFragmentManager().beginTransaction().add(R.id.frame_container, new AjudaMenu(), "AjudaMenu").commit();
        }
        alertDialogIniciar = new AlertDialog.Builder(this).setView(new alertDialog().infoDados(this, getString(R.string.a_carregar_dados)))
                .setCancelable(false).show();
        campos.addFichasNovaTabela(this, this);
        // Sheets are fetched only on a plain start or on a restart tagged "inicio"; the language
        // and start-menu restarts skip it.
        if (restart == null || restart.equals("inicio")) atualizarFichas(baseDados);
    }

    private void abrirMenuInicial(BaseDados baseDados) {
        String[] escolha = baseDados.getMenuInicialEscolhido();
        // The second column holds the screen id; a missing row gives "1", and "1" or any unknown
        // id opens PesquisaRapida.
        String id = escolha != null && escolha.length > 1 ? escolha[1] : "1";
        switch (id) {
            case "2": abrir(new Favoritos(), "Favoritos", null); break;
            case "3": abrir(new ListaAquarios(), "ListaAquarios", null); break;
            case "4": abrir(new ListaLembrete(), "ListaLembrete", null); break;
            default: abrir(new PesquisaRapida(), "PesquisaRapida", null);
        }
    }

    /**
     * Adds to all three lists at once, so that the same index refers to one group in each.
     */
    private void grupo(int titulo, Object[][] entradas) {
        grupos.add(new NavDrawerItem(getString(titulo), R.raw.logo_novo));
        ArrayList<String> textos = new ArrayList<>();
        // Um grupo com uma só entrada abre-a ao ser tocado e não mostra filhos.
        if (entradas.length > 1) for (Object[] entrada : entradas) textos.add((String) entrada[0]);
        filhos.add(textos);
        destinos.add(entradas);
    }

    private Object[][] fichas(String genero, String agua, String... tipos) {
        // tipos holds label/key pairs: fichas("coral", "salgada", "SPS", "sps", "LPS", "lps")
        // gives two rows that open Lista with Tipo "sps" or "lps", Genero "coral" and Agua
        // "salgada".
        Object[][] entradas = new Object[tipos.length / 2][];
        for (int i = 0; i < tipos.length; i += 2) {
            entradas[i / 2] = new Object[]{tipos[i], Lista.class, "Lista", "Tipo", tipos[i + 1], "Genero", genero, "Agua", agua};
        }
        return entradas;
    }

    private void criarMenu() {
        grupo(R.string.peixes_agua_doce, fichas("peixe", "doce", "Malawi", "malawi", "Tanganyika", "tanganyika", "Victoria", "victoria",
                "Ciclídeos americanos", "americano", "Outros ciclídeos africanos", "outrosafricanos", "Outros ciclídeos", "outrosciclideos",
                "Killifish", "killi", "Fundo", "fundo", "Cardume", "cardume", "Primitivos", "primitivos", "Predadores", "predadores", "Outros", "outros"));
        grupo(R.string.peixes_agua_salgada, fichas("peixe", "salgada", "Acanthuridae", "acanthuridae", "Balistidae", "balistidae",
                "Chaetodontidae", "chaetodontidae", "Gobiidae", "gobiidae", "Holocentridae", "holocentridae", "Labridae", "labridae",
                "Pomacanthidae", "pomacanthidae", "Pomacentridae", "pomacentridae", "Pomacentridae-Amphiprion", "pomacentridae-amphiprion",
                "Serranidae", "serranidae", "Outros", "outros"));
        grupo(R.string.plantas, fichas("planta", "doce", "Carpete", "carpete", "Médias", "média", "Grandes", "grande",
                "Musgos/Hepáticas", "musgo", "Superfície", "superfície", "Outras", "outros"));
        grupo(R.string.corais, fichas("coral", "salgada", "SPS", "sps", "LPS", "lps", "Outros", "outros"));
        grupo(R.string.invertebrados_agua_doce, fichas("invert", "doce", "Camarões", "camarao", "Caracóis", "caracol",
                "Lagostins", "lagostim", "Caranguejos", "caranguejo", "Outros", "outros"));
        grupo(R.string.invertebrados_agua_salgada, fichas("invert", "salgada", "Camarões", "camarao", "Caracóis", "caracol", "Outros", "outro"));
        // Diseases and algae share ListaDoencas; the Integer Flag, 0 or 1, is stored with putInt
        // and picks the list.
        grupo(R.string.doencas, new Object[][]{{"", ListaDoencas.class, "ListaDoencas", "Flag", 0}});
        grupo(R.string.algas, new Object[][]{{"", ListaDoencas.class, "ListaDoencas", "Flag", 1}});
        grupo(R.string.diversos, fichas("diversos", "", "Água", "agua", "Alimentação", "alimentacao", "Aquário", "aquario",
                "Aquecimento", "aquecimento", "Biótopo", "biotipo", "Decoração", "decoracao", "Filtro", "filtro", "Iluminação", "iluminacao",
                "Plantas aquáticas", "plantasaquaticas", "Aclimatização", "aclimatizacao", "Descrição dos peixes", "descricaopeixes",
                "Lago", "lago", "Diagnosticar doenças", "diagnosticardoencas"));
        grupo(R.string.pesquisa_rapida, new Object[][]{{"", PesquisaRapida.class, "PesquisaRapida"}});
        grupo(R.string.favoritos, new Object[][]{{"", Favoritos.class, "Favoritos"}});
        grupo(R.string.meus_aquarios, new Object[][]{{"", ListaAquarios.class, "ListaAquarios"}});
        grupo(R.string.lembretes, new Object[][]{{"", ListaLembrete.class, "ListaLembrete"}});
        grupo(R.string.calculadoras, new Object[][]{{getString(R.string.litragem), TiposAquarios.class, "TiposAquarios"},
                {getString(R.string.espessura_vidro), EspessuraVidro.class, "EspessuraVidro"},
                {getString(R.string.aquecimento_ideal), AquecimentoIdeal.class, "AquecimentoIdeal"},
                {getString(R.string.filtro_ideal), FiltroIdeal.class, "FiltroIdeal"},
                {getString(R.string.nivelCO2), NivelCO2.class, "NivelCO2"},
                {getString(R.string.litragem_mudar), QuantidadeAguaTrcoar.class, "QuantidadeAguaTrcoar"},
                {getString(R.string.quantidade_substrato), QuantidadeSubstrato.class, "QuantidadeSubstrato"},
                {getString(R.string.watts_por_litro), WattsLitro.class, "WattsLitro"}});
        grupo(R.string.lojas_menu, new Object[][]{{"", ListaPaisesLojas.class, "ListaPaisesLojas"}});
        grupo(R.string.lojas_online, new Object[][]{{"", ListaSites.class, "ListaSites"}});
        grupo(R.string.canais_youtube, new Object[][]{{"", ListaCanaisYoutube.class, "ListaCanaisYoutube"}});
        grupo(R.string.parcerias, new Object[][]{{"", Parcerias.class, "Parcerias"}});
        grupo(R.string.conta_backup, new Object[][]{{"", RestaurarBackup.class, "RestaurarBackup"}});
        grupo(R.string.definicoes, new Object[][]{{getString(R.string.vibracao), DefinicoesVibracao.class, "DefinicoesVibracao"},
                {getString(R.string.idioma), EscolherIdioma.class, "EscolherIdioma"},
                {getString(R.string.moeda), EscolherMoeda.class, "escolherMoeda"},
                {getString(R.string.defenir_unidades_medida), EscolherUnidadeMedida.class, "EscolherUnidadeMedida"},
                {getString(R.string.menu_inicial), EscolherMenuInicial.class, "EscolherMenuInicial"},
                {getString(R.string.ajuda), AjudaMenu.class, "AjudaMenu"}});
        // A null class marks the about entry, which abrirEntrada shows as a dialog instead of a
        // Fragment.
        grupo(R.string.sobre, new Object[][]{{"", null, "Sobre"}});

        ExpandableListView listaMenu = findViewById(R.id.listaMenu);
        listaMenu.setAdapter(new NavDrawerListAdapter(this, grupos, filhos));
        listaMenu.setOnGroupClickListener((parent, v, grupo, id) -> {
            // Returning false lets the list expand or collapse a group with several children; a
            // single-entry group opens at once and consumes the tap.
            if (destinos.get(grupo).length > 1) return false;
            abrirEntrada(destinos.get(grupo)[0]);
            return true;
        });
        listaMenu.setOnChildClickListener((parent, v, grupo, filho, id) -> {
            abrirEntrada(destinos.get(grupo)[filho]);
            return true;
        });
    }

    private void abrirEntrada(Object[] entrada) {
        Vibrar();
        if (entrada[1] == null) {
            new AlertDialog.Builder(this).setView(new alertDialog().infoSobre(this, BuildConfig.VERSION_NAME))
                    .setPositiveButton(R.string.ok, null).show();
            return;
        }
        Bundle args = new Bundle();
        // Reads the pairs from index 3: an Integer value goes in with putInt and any other with
        // putString, so {"", ListaDoencas.class, "ListaDoencas", "Flag", 1} gives the int Flag=1.
        for (int i = 3; i < entrada.length; i += 2) {
            if (entrada[i + 1] instanceof Integer) args.putInt((String) entrada[i], (Integer) entrada[i + 1]);
            else args.putString((String) entrada[i], (String) entrada[i + 1]);
        }
        try {
            // Opening help from the menu writes "0" and "1" through UpdateAjudaMenu before the
            // screen opens.
            if (entrada[2].equals("AjudaMenu")) new BaseDados(this).UpdateAjudaMenu("0", "1");
            // newInstance needs a no-argument constructor; when it fails, the trace is printed and
            // nothing opens.
            abrir((Fragment) ((Class<?>) entrada[1]).newInstance(), (String) entrada[2], args);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    void abrir(Fragment fragment, String tag, Bundle args) {
        if (args != null) fragment.setArguments(args);
        // Clears the whole back stack first, so each menu choice starts again from a single
        // screen.
        getFragmentManager().popBackStackImmediate(null, android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Help is added over the current screen, not replacing it, and gets no back-stack entry.
        if (tag.equals("AjudaMenu")) getFragmentManager().beginTransaction().add(R.id.frame_container, fragment, tag).commit();
        else {
            android.app.FragmentTransaction transacao = getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment, tag);
            // The first tag opened becomes the base screen, with no back-stack entry. After
            // PesquisaRapida, opening Favoritos pushes one entry, so Back returns to
            // PesquisaRapida. Reopening the base screen pushes nothing.
            if (ecraInicial == null) ecraInicial = tag;
            else if (!ecraInicial.equals(tag)) transacao.addToBackStack(tag);
            transacao.commit();
        }
        // After each navigation, the menu and the keyboard are closed.
        menuLateral.setVisibility(View.GONE);
        closeTeclado();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            menuLateral.setVisibility(menuLateral.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the server for the data sheets changed since the date kept in dataAtualizacaoDados and
     * hands each one to updateFichasTecnicas, with the start dialog showing until all are counted;
     * then for the newest version of the app, shown in a dialog when it is newer than this one.
     */
    private void atualizarFichas(BaseDados baseDados) {
        // The stored date both seeds dataAtualizacao and goes into the request as the URL-encoded
        // data parameter.
        String data = baseDados.saberDataBaseDados();
        dataAtualizacao = data;
        // Network calls stay off the main thread; the results are handled in runOnUiThread,
        // because dialogs and counters are touched there.
        new Thread(() -> {
            try {
                JSONArray fichas = new JSONArray(pedir("action=get&bd=fichas_tecnicas&data=" + URLEncoder.encode(data, "UTF-8")));
                JSONArray versoes = new JSONArray(pedir("action=get&bd=versao_app"));
                // With no version row, the app's own version is used, so no dialog appears.
                String versao = versoes.length() > 0 ? versoes.getJSONObject(0).getString("versao") : BuildConfig.VERSION_NAME;
                runOnUiThread(() -> {
                    // Versions compare as strings: "2.1" against "2.0" gives a positive result, so
                    // the dialog shows.
                    if (versao.compareTo(BuildConfig.VERSION_NAME) > 0) {
                        new AlertDialog.Builder(this).setView(new alertDialog().infoDadosVersaoApp(this, BuildConfig.VERSION_NAME, versao))
                                .setPositiveButton(R.string.ok, null).show();
                    }
                    // Set before the loop so that incrementAtualizacao has a total to compare
                    // against.
                    totalAtualizacoes = fichas.length();
                    for (int i = 0; i < fichas.length(); i++) {
                        JSONObject ficha = fichas.optJSONObject(i);
                        if (ficha.optString("data_atualizacao").compareTo(dataAtualizacao) > 0) dataAtualizacao = ficha.optString("data_atualizacao");
                        updateFichasTecnicas.updatePeixesDoce(ficha, baseDados, this);
                    }
                    // With no sheets, incrementAtualizacao never reaches the total, so the update
                    // is finished here.
                    if (totalAtualizacoes == 0) terminarAtualizacao();
                });
            } catch (Exception e) {
                // Any network or JSON failure only closes the start dialog; the stored date stays
                // as it was.
                runOnUiThread(() -> hideAlertDialogIniciar(0));
            }
        }).start();
    }

    private String pedir(String parametros) throws Exception {
        HttpURLConnection ligacao = (HttpURLConnection) new URL("https://fichas.example/_inc/_app/functions.php").openConnection();
        // Sends the parameters as a POST body in UTF-8; the reply is read as UTF-8, and the
        // connection is closed in finally.
        ligacao.setRequestMethod("POST");
        ligacao.setDoOutput(true);
        try (OutputStream saida = ligacao.getOutputStream()) {
            saida.write(parametros.getBytes("UTF-8"));
        }
        StringBuilder resposta = new StringBuilder();
        try (BufferedReader leitor = new BufferedReader(new InputStreamReader(ligacao.getInputStream(), "UTF-8"))) {
            // Lines are joined without separators, which is harmless for the JSON replies parsed
            // by the caller.
            for (String linha; (linha = leitor.readLine()) != null; ) resposta.append(linha);
        } finally {
            ligacao.disconnect();
        }
        return resposta.toString();
    }

    private void terminarAtualizacao() {
        // Stores the newest date before closing the dialog, so the next request asks only for
        // sheets after it.
        new BaseDados(this).updateDataAtualizacaoDados(dataAtualizacao);
        hideAlertDialogIniciar(0);
    }

    public void incrementAtualizacao() {
        // Counts on the UI thread, the same thread that set totalAtualizacoes, so the two values
        // are compared consistently.
        runOnUiThread(() -> {
            atualizacoes++;
            if (atualizacoes == totalAtualizacoes) terminarAtualizacao();
        });
    }

    public void hideAlertDialogIniciar(int atraso) {
        // Posts to the main looper after atraso milliseconds, so it can be called from any thread;
        // the isShowing check makes repeated calls harmless.
        new Handler(getMainLooper()).postDelayed(() -> {
            if (alertDialogIniciar != null && alertDialogIniciar.isShowing()) alertDialogIniciar.dismiss();
        }, atraso);
    }

    public static void setValorVibracao(int valor) {
        valorVibracao = valor;
    }

    public void Vibrar() {
        String[] vibracao = new BaseDados(this).SaberDefinicoesVibracao();
        // Vibrates only when the first setting is "1"; the second is the length passed to vibrate,
        // in milliseconds.
        if (vibracao == null || vibracao.length < 2 || !vibracao[0].equals("1")) return;
        // Parsed once; after that, only setValorVibracao changes the length.
        if (valorVibracao < 0) valorVibracao = Integer.parseInt(vibracao[1]);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(valorVibracao);
    }

    public void closeTeclado() {
        View view = getCurrentFocus();
        // The keyboard is hidden through the focused view's window token; with no focus, nothing
        // happens.
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reloads an open Favoritos list after a favourite changes elsewhere.
     */
    public static void updatListaFavoritos() {
        if (instancia == null) return;
        Fragment favoritos = instancia.getFragmentManager().findFragmentByTag("Favoritos");
        if (favoritos != null) {
            // Detaching and attaching rebuilds the fragment's view; commitAllowingStateLoss lets
            // this run even after the state has been saved.
            instancia.getFragmentManager().beginTransaction().detach(favoritos).attach(favoritos).commitAllowingStateLoss();
        }
    }

    /**
     * Starts the app again, reopening the settings screen named by tipo ("idioma", "menuInicial");
     * any other value opens the start screen.
     */
    public void restartAplicacao(String tipo) {
        Intent intent = new Intent(this, MainActivity.class);
        // onCreate of the new instance reads this extra to choose its first screen.
        intent.putExtra("restart", tipo);
        finish();
        // Finishes this instance before starting the new one, so only one remains.
        startActivity(intent);
    }

    /**
     * Copies the app's database file to the external storage, for support.
     */
    public void exportDB() {
        try {
            File origem = getDatabasePath("AquaInfo76");
            File destino = new File(Environment.getExternalStorageDirectory(), "AquaInfo76.db");
            // REPLACE_EXISTING overwrites an earlier export; errors are only printed.
            Files.copy(origem.toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openURL(String link) {
        // ACTION_VIEW lets the system pick the app that handles the link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
