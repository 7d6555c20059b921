/*
 * Robolectric tests for the data sheets of fish, plants, corals and algae. They cover sheets
 * arriving from a simulated server at launch with their pictures, migration from older tables and
 * older database files, lists by type with a search, sheets shown in imperial units, favourites
 * set from a sheet or a list, and pictures stored with a sheet. ficha writes records through
 * BaseDados the way a server update does, so tests can seed sheets without the network. menu
 * clicks an entry by group and child index, and esperar polls a condition while idling the main
 * looper. Several tests call iniciar more than once: each call builds a new activity over the same
 * database files, which is how a test prepares state for the next start.
 */
package com.solnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnovan.servidor.ServidorSimulado;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FichasTecnicasTest {

    /** Keys that the server sends with every data sheet (empty where a sheet has none). */
    private static final String CAMPOS = "densidade_max densidade_min familia gh_max gh_min kh_max kh_min litragem_minima"
            + " ph_max ph_min tamanho_min tamanho_max temperatura_max temperatura_min imagem alimentacao causas comportamento"
            + " corrente crescimento descricao dimorfismo_sexual iluminacao origem porte reproducao sintomas tratamento zona_aquario";

    /** Stores one sheet and its translation as updateFichasTecnicas does with a server record. */
    static String ficha(BaseDados bd, String categoria, String cientifico, String lang, String nome, String... valores) throws Exception {
        // The record mirrors a server row: the sheet's category and scientific name, plus one
        // translation given by lang and nome.
        JSONObject registo = new JSONObject();
        for (String campo : CAMPOS.split(" ")) registo.put(campo, "");
        registo.put("nome_categoria", categoria).put("nome_cientifico", cientifico).put("idLigacao", "")
                .put("lang", lang).put("nome", nome);
        // Extra values come in key/value pairs, so their count must be even; an odd count reads
        // past the end of the array.
        for (int i = 0; i < valores.length; i += 2) registo.put(valores[i], valores[i + 1]);
        // Index 1 of the result is the sheet id. An empty array means no sheet exists yet for this
        // scientific name and category.
        String[] existe = bd.existeFichaTecnica("", cientifico, categoria);
        if (existe.length == 0) {
            // Inserting does not return the id here, so the sheet is looked up again to get it.
            bd.insertFichaTecnica(registo);
            existe = bd.existeFichaTecnica("", cientifico, categoria);
        }
        // A second call with the same scientific name and category reuses the sheet and adds
        // another translation to it. The id is returned as a string, so callers parse it.
        bd.inserirFichaTecnicai18n(registo, existe[1]);
        return existe[1];
    }

    static MainActivity iniciar() {
        // Robolectric starts no content provider of its own; a device starts Picasso's at launch.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Each call builds a fresh activity, while the database files stay on disk for the rest of
        // the test.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps a menu entry: a group, or a group's child when filho >= 0. */
    static void menu(MainActivity activity, int grupo, int filho) {
        ExpandableListView lista = activity.findViewById(R.id.listaMenu);
        // A packed position with filho < 0 selects the group alone; getFlatListPosition then
        // converts it to the list index, counting any groups already open.
        long posicao = ExpandableListView.getPackedPositionForGroup(grupo);
        if (filho >= 0) {
            lista.expandGroup(grupo);
            posicao = ExpandableListView.getPackedPositionForChild(grupo, filho);
        }
        lista.performItemClick(null, lista.getFlatListPosition(posicao), 0);
        ShadowLooper.idleMainLooper();
    }

    static void esperar(BooleanSupplier feito) throws InterruptedException {
        // Up to 500 rounds of 20 ms of real time (about 10 s), idling the main looper each round
        // so posted UI work runs.
        for (int i = 0; i < 500 && !feito.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Checks the condition once more so that a timeout fails the test instead of passing
        // silently.
        assertTrue(feito.getAsBoolean());
    }

    /** The texts shown under a view, one per line. */
    static String textos(View view) {
        // Hidden views and everything under them are skipped, so the result only holds text the
        // user can see.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Each TextView ends with a newline, so a fish row gives "Neon tetra\n(Paracheirodon
        // innesi)\n".
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder texto = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texto.append(textos(((ViewGroup) view).getChildAt(i)));
        return texto.toString();
    }

    /** The nearest clickable view that holds the text: a list's row. */
    static View linha(View view, String texto) {
        // Needs an exact match, then climbs to the nearest ancestor with a click listener.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(texto)) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view;
        }
        View achada = null;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && achada == null; i++)
                achada = linha(((ViewGroup) view).getChildAt(i), texto);
        return achada;
    }

    static void clicar(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View ecra(MainActivity activity, String tag) {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(tag);
        // Null when no fragment has the tag, so callers can also test for a screen's absence.
        return fragment == null ? null : fragment.getView();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fichasChegamDoServidorNoArranqueComImagens() throws Exception {
        ServidorSimulado.iniciar();
        try {
            MainActivity activity = iniciar();
            BaseDados bd = new BaseDados(activity);
            // Launch starts the sync; the stored database date equal to the simulated server's
            // date marks it as finished.
            esperar(() -> bd.saberDataBaseDados().equals("2024-02-01 09:30:00"));
            // Looked up by the server id with an empty scientific name; index 0 holds the
            // picture's file name.
            String[] neon = bd.existeFichaTecnica("501", "", "Cardume Peixes Doce");
            assertEquals("paracheirodon_innesi.png", neon[0]);
            byte[] imagem = bd.getImagem2(Integer.parseInt(neon[1]));
            // The top-left pixel of the stored picture is the colour the sheet's image view must
            // show.
            int cor = BitmapFactory.decodeByteArray(imagem, 0, imagem.length).getPixel(0, 0);

            menu(activity, 0, 8);
            ViewGroup linhas = ecra(activity, "Lista").findViewById(R.id.layoutDadosPeixes);
            esperar(() -> textos(linhas).contains("Neon tetra\n(Paracheirodon innesi)"));
            clicar(linha(linhas, "Neon tetra"));
            ImageView foto = ecra(activity, "DadosPeixesDoce").findViewById(R.id.frameLayoutImagemPeixe);
            // Picasso hands finished pictures to the screen in batches, 200 ms apart on the app's clock.
            esperar(() -> {
                // Each round advances the looper clock by 200 ms so that Picasso's delayed batch
                // is delivered.
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                return foto.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) foto.getDrawable()).getBitmap().getPixel(0, 0) == cor;
            });
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running for
            // later tests.
            ServidorSimulado.parar();
        }
    }

    @Test
    public void migracaoPassaTabelasAntigasParaAsNovasMesmoComTabelasVazias() throws Exception {
        MainActivity primeira = iniciar();
        // The flags value 0 is OPEN_READWRITE.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(primeira.getDatabasePath("AquaInfo76").getPath(), null, 0);
        // Dropping the new tables and filling the old ones makes the next start move the old rows
        // across.
        db.execSQL("DROP TABLE fichasTecnicas");
        db.execSQL("DROP TABLE fichasTecnicasi18n");
        db.execSQL("INSERT INTO PeixesDoce (Id, NomeComum, NomeComumIng, NomeCientifico, Tipo, TempMin, TempMax, Favoritos)"
                + " VALUES (7, 'Néon', 'Neon tetra', 'Paracheirodon innesi', 'Cardume', '20', '25', 1)");
        db.execSQL("INSERT INTO Algas (Id, Nome, Nome_EN, Causas_EN) VALUES (3, 'Alga cabelo', 'Hair algae', 'Too much light')");
        db.execSQL("INSERT INTO Corais (Id, NomeComum, NomeCientifico, Tipo, PhMin, PhMax) VALUES (5, 'Acropora', 'Acropora millepora', 'SPS', '8.1', '8.4')");
        // Closed so the app can open the file itself on the next start.
        db.close();

        MainActivity segunda = iniciar();
        // The migrating start finishes its activity, so the test waits for that before reading.
        esperar(segunda::isFinishing);
        BaseDados bd = new BaseDados(segunda);
        // The English name comes from the old NomeComumIng column, and the algae name from
        // Nome_EN.
        assertEquals("Neon tetra", bd.getFichasTecnicas("Cardume Peixes Doce", "en", "")[0]);
        assertEquals("Hair algae", bd.getAlgasDoencas("en", "algas")[0]);

        MainActivity terceira = iniciar();
        menu(terceira, 3, 0);
        View corais = ecra(terceira, "Lista");
        esperar(() -> linha(corais, "Acropora millepora") != null);
        clicar(linha(corais, "Acropora millepora"));
        // The coral's old PhMin and PhMax become the range shown on its sheet.
        assertTrue(textos(ecra(terceira, "DadosCorais")).contains("8.1 - 8.4"));
    }

    /** An older database file of the app: its aquariums and favourites pass into the current one, and the file goes. */
    @Test
    public void baseDadosAntigaPassaParaAAtualNoArranqueEDesaparece() throws Exception {
        BaseDados bd = new BaseDados(iniciar());
        String id = ficha(bd, "Cardume Peixes Doce", "Paracheirodon innesi", "en", "Neon tetra");
        File antiga = RuntimeEnvironment.getApplication().getDatabasePath("AquaInfo75");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(antiga, null);
        // The old file gets schema version 1 and holds a favourite row that uses the id of a sheet
        // already present in the current database.
        db.setVersion(1);
        db.execSQL("CREATE TABLE AquarioNovo (Id INTEGER PRIMARY KEY, Nome TEXT, Litros TEXT, Agua TEXT, Notas TEXT)");
        db.execSQL("INSERT INTO AquarioNovo VALUES (4, 'Aquário da sala', '120', 'Doce', '')");
        db.execSQL("CREATE TABLE fichasTecnicas (Id INTEGER, nomeImagem TEXT, nome_cientifico TEXT, tipo TEXT, favorito INTEGER)");
        db.execSQL("CREATE TABLE fichasTecnicasi18n (idLigacao INTEGER, lang TEXT, nome TEXT, nome_pesquisa TEXT)");
        db.execSQL("INSERT INTO fichasTecnicas VALUES (" + id + ", '', 'Paracheirodon innesi', 'Cardume Peixes Doce', 1)");
        db.execSQL("INSERT INTO fichasTecnicasi18n VALUES (" + id + ", 'en', 'Neon tetra', 'neon tetra')");
        db.close();

        MainActivity activity = iniciar();
        menu(activity, 11, -1);
        esperar(() -> linha(ecra(activity, "ListaAquarios"), "Aquário da sala") != null);
        // The old file is deleted once its aquarium shows in the list.
        assertFalse(antiga.exists());
        // The favourite flag was carried over to the matching current sheet.
        assertEquals("Neon tetra", bd.getAllFavoritos("en", "Peixes Doce")[0]);
    }

    /**
     * The oldest layout, with the Aquario and Parametros tables alone: its aquariums and readings pass into the
     * current database, and a reading with no date sorts as the oldest.
     */
    @Test
    public void baseDadosSoComAquarioPassaOsAquariosEAsLeiturasParaAAtual() throws Exception {
        iniciar();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath("AquaInfo75"), null);
        db.setVersion(1);
        db.execSQL("CREATE TABLE Aquario (Id INTEGER PRIMARY KEY, Nome TEXT, Litros TEXT, Agua TEXT)");
        db.execSQL("INSERT INTO Aquario VALUES (2, 'Aquário do quarto', '60', 'Doce')");
        db.execSQL("CREATE TABLE Parametros (Data TEXT, Ph TEXT, Fosfato TEXT, Amonio TEXT, Nitrito TEXT, Nitrato TEXT, Ferro TEXT,"
                + " Calcio TEXT, Alcalinidade TEXT, Salinidade TEXT, Temperatura TEXT, Magnesio TEXT, IdAquario INTEGER)");
        // Three readings for aquarium 2, one of them with an empty date.
        db.execSQL("INSERT INTO Parametros (Data, Ph, IdAquario) VALUES ('10/02/2015', '7', 2), ('', '6.5', 2), ('01/01/2015', '6', 2)");
        db.close();

        MainActivity activity = iniciar();
        menu(activity, 11, -1);
        esperar(() -> linha(ecra(activity, "ListaAquarios"), "Aquário do quarto") != null);
        String[] leituras = new BaseDados(activity).GetParametrosDataNovaBD(2);
        // Expected order by date: 10/02/2015, then 01/01/2015, then the dateless reading, whose
        // empty date leaves the trailing space.
        assertEquals("10/02/2015 01/01/2015 ", leituras[0] + " " + leituras[3] + " " + leituras[6]);
    }

    @Test
    public void listaPorTipoPesquisaPorNomeEAbreFichaEmUnidadesImperiais() throws Exception {
        MainActivity activity = iniciar();
        BaseDados bd = new BaseDados(activity);
        // Selects the imperial system before the sheet is opened.
        bd.SaveUnidadeMedida(2);
        ficha(bd, "Cardume Peixes Doce", "Paracheirodon innesi", "en", "Neon tetra", "temperatura_min", "20",
                "temperatura_max", "25", "litragem_minima", "60", "ph_min", "5", "ph_max", "7", "tamanho_min", "3", "tamanho_max", "4");
        ficha(bd, "Cardume Peixes Doce", "Hemigrammus rhodostomus", "en", "Rummy-nose tetra");
        menu(activity, 0, 8);
        View lista = ecra(activity, "Lista");
        ViewGroup linhas = lista.findViewById(R.id.layoutDadosPeixes);
        esperar(() -> textos(linhas).contains("Rummy-nose tetra") && textos(linhas).contains("Neon tetra"));

        ((EditText) lista.findViewById(R.id.searchViewLista)).setText("neon");
        esperar(() -> textos(linhas).contains("Neon tetra"));
        assertFalse(textos(linhas).contains("Rummy"));
        clicar(linha(linhas, "Neon tetra"));

        String ficha = textos(ecra(activity, "DadosPeixesDoce"));
        assertTrue(ficha, ficha.contains("Nome científico\nParacheirodon innesi"));
        // 20 °C and 25 °C are 68 °F and 77 °F.
        assertTrue(ficha, ficha.contains("68.00ºF - 77.00ºF"));
        // 60 litres / 3.785 = 15.85 US gallons.
        assertTrue(ficha, ficha.contains("15.85 Galões\n"));
        // 3 cm and 4 cm / 2.54 = 1.18 and 1.57 inches.
        assertTrue(ficha, ficha.contains("1.18 polegadas - 1.57 polegadas"));
        // Tapping the picture opens the Imagem screen, which is expected to have an image even
        // though this sheet stores none.
        ecra(activity, "DadosPeixesDoce").findViewById(R.id.frameLayoutImagemPeixe).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((ImageView) ecra(activity, "Imagem").findViewById(R.id.Imagem)).getDrawable() != null);
    }

    @Test
    public void favoritosMarcadosNaFichaENaListaAbremESaem() throws Exception {
        MainActivity activity = iniciar();
        BaseDados bd = new BaseDados(activity);
        ficha(bd, "Cardume Peixes Doce", "Paracheirodon innesi", "en", "Neon tetra");
        ficha(bd, "Carpete Plantas", "Hemianthus callitrichoides", "en", "Dwarf baby tears");
        menu(activity, 0, 8);
        ViewGroup peixes = ecra(activity, "Lista").findViewById(R.id.layoutDadosPeixes);
        esperar(() -> linha(peixes, "Neon tetra") != null);
        clicar(linha(peixes, "Neon tetra"));
        // The fish is marked from its sheet, and the plant is marked next from the check on its
        // list row.
        clicar(ecra(activity, "DadosPeixesDoce").findViewById(R.id.relativeLayoutChangeFavoritos));
        menu(activity, 2, 0);
        ViewGroup plantas = ecra(activity, "Lista").findViewById(R.id.layoutDadosPeixes);
        esperar(() -> linha(plantas, "Dwarf baby tears") != null);
        clicar(linha(plantas, "Dwarf baby tears").findViewById(R.id.layoutCheck));

        menu(activity, 10, -1);
        View favoritos = ecra(activity, "Favoritos");
        esperar(() -> linha(favoritos, "Neon tetra") != null && linha(favoritos, "Dwarf baby tears") != null);
        // While favourites exist, the empty notice is not in the view tree at all.
        assertEquals(null, favoritos.findViewById(R.id.layoutSemFavoritos));
        clicar(linha(favoritos, "Dwarf baby tears"));
        assertTrue(textos(ecra(activity, "DadosPlantas")).contains("Hemianthus callitrichoides"));

        clicar(linha(favoritos, "Neon tetra").findViewById(R.id.layoutCheck));
        clicar(linha(favoritos, "Dwarf baby tears").findViewById(R.id.layoutCheck));
        // Unmarking both rows from the favourites list clears them in the database, and the empty
        // notice then shows.
        assertEquals(0, bd.getAllFavoritos("en", "").length);
        assertTrue(favoritos.findViewById(R.id.layoutSemFavoritos).isShown());
    }

    /** A search typed while the whole list is still being built shows only the rows that match. */
    @Test
    public void pesquisaDuranteACargaDaListaMostraSoOsResultados() throws Exception {
        MainActivity activity = iniciar();
        BaseDados bd = new BaseDados(activity);
        // Thirty extra sheets make the list take long enough to still be building when the search
        // is typed.
        for (int i = 10; i < 40; i++) ficha(bd, "Cardume Peixes Doce", "Barbus " + i, "en", "Barb " + i);
        ficha(bd, "Cardume Peixes Doce", "Paracheirodon innesi", "en", "Neon tetra");
        menu(activity, 0, 8);
        View lista = ecra(activity, "Lista");
        ViewGroup linhas = lista.findViewById(R.id.layoutDadosPeixes);
        ((EditText) lista.findViewById(R.id.searchViewLista)).setText("neon");
        esperar(() -> textos(linhas).contains("Neon tetra"));
        // The extra half second gives any row still queued from the full list time to show.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertFalse(textos(linhas), textos(linhas).contains("Barb"));
    }

    /** Favourites kept only in English (the app in Portuguese): removing one keeps the others listed. */
    @Test
    public void favoritosSoEmInglesTirarUmNaoMostraListaVazia() throws Exception {
        BaseDados bd = new BaseDados(iniciar());
        // The language choice is stored before the next start, so that activity opens with the app
        // in Portuguese while the favourites hold only English names.
        bd.SaveIdioma(3);
        // editarFavoritos with "1" marks the sheet as a favourite.
        bd.editarFavoritos(Integer.parseInt(ficha(bd, "Cardume Peixes Doce", "Paracheirodon innesi", "en", "Neon tetra")), "1", "");
        bd.editarFavoritos(Integer.parseInt(ficha(bd, "Cardume Peixes Doce", "Hemigrammus rhodostomus", "en", "Rummy-nose tetra")), "1", "");
        MainActivity activity = iniciar();
        menu(activity, 10, -1);
        View favoritos = ecra(activity, "Favoritos");
        esperar(() -> linha(favoritos, "Neon tetra") != null && linha(favoritos, "Rummy-nose tetra") != null);
        clicar(linha(favoritos, "Neon tetra").findViewById(R.id.layoutCheck));
        // One favourite remains, so the empty notice must not be shown.
        assertEquals(null, favoritos.findViewById(R.id.layoutSemFavoritos));
    }

    /** A picture stored with a sheet reaches the list and the sheet through temporary files that go once it shows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagemGuardadaDaFichaNaoDeixaFicheirosTemporarios() throws Exception {
        MainActivity activity = iniciar();
        String id = ficha(new BaseDados(activity), "Cardume Peixes Doce", "Paracheirodon innesi", "en", "Neon tetra");
        // A 40 × 30 all-red PNG makes the shown picture easy to recognise by its first pixel.
        Bitmap imagem = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        imagem.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        imagem.compress(Bitmap.CompressFormat.PNG, 100, png);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("AquaInfo76").getPath(), null, 0);
        // The bytes are bound as a parameter and written into the sheet's imagem column.
        db.execSQL("UPDATE fichasTecnicas SET imagem = ? WHERE Id = ?", new Object[]{png.toByteArray(), id});
        db.close();
        menu(activity, 0, 8);
        ViewGroup linhas = ecra(activity, "Lista").findViewById(R.id.layoutDadosPeixes);
        esperar(() -> linha(linhas, "Neon tetra") != null);
        clicar(linha(linhas, "Neon tetra"));
        ImageView foto = ecra(activity, "DadosPeixesDoce").findViewById(R.id.frameLayoutImagemPeixe);
        // The .temp folder in external storage holds the pictures on their way to the screen.
        File temp = new File(Environment.getExternalStorageDirectory(), ".temp");
        esperar(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            // The wait only ends when the red picture shows and the folder is empty.
            return foto.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) foto.getDrawable()).getBitmap().getPixel(0, 0) == Color.RED
                    && temp.list().length == 0;
        });
    }

    /** A coral among the favourites: the list ends with one spacer. */
    @Test
    public void favoritoCoralAcabaAListaComUmEspaco() throws Exception {
        MainActivity activity = iniciar();
        BaseDados bd = new BaseDados(activity);
        // A coral sheet marked as a favourite directly in the database.
        bd.editarFavoritos(Integer.parseInt(ficha(bd, "SPS Corais", "Acropora millepora", "en", "Acropora")), "1", "");
        menu(activity, 10, -1);
        ViewGroup lista = ecra(activity, "Favoritos").findViewById(R.id.layoutDadosPeixesFavoritos);
        esperar(() -> linha(lista, "Acropora") != null);
        // The extra half second lets any rows or spacers still being added appear before counting.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        int espacos = 0;
        // Spacers are the children whose layout width is 0.
        for (int i = 0; i < lista.getChildCount(); i++) if (lista.getChildAt(i).getLayoutParams().width == 0) espacos++;
        assertEquals(1, espacos);
    }
}
