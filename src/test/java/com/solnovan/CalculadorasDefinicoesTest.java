/*
 * Robolectric tests that drive MainActivity through its side menu: they type values into the
 * calculator screens and check the result text, and they change settings (vibration, currency,
 * units, language, start screen, help) and check what the screens show afterwards. The menu helper
 * finds an entry by its visible text and clicks its flat list position. The calcular helper
 * collects a screen's EditTexts in layout order, fills the first ones, and polls the last one,
 * which holds the result. Every helper except the static ones reads the shared activity field, so
 * iniciar or reiniciar must run first. forma only works once the menu has opened TiposAquarios.
 */
package com.solnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalculadorasDefinicoesTest {

    /**
     * Set by iniciar and reiniciar, and directly at the second start of the settings test, so
     * after any restart the non-static helpers act on the newest activity.
     */
    private MainActivity activity;

    @Before
    public void picasso() {
        // Robolectric doesn't create the manifest's content providers; Picasso's gives it its context.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper then
     * runs the work those steps posted, such as fragment transactions, so the first screen exists
     * before a test reads it. The activity is returned so that a call can be chained, as in the
     * last line of the settings test.
     */
    private MainActivity iniciar() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Opens a menu entry as a tap on the side menu does: the group, then its child (or the group alone). */
    private Fragment menu(int grupo, int filho, String tag) {
        ExpandableListView lista = activity.findViewById(R.id.listaMenu);
        ExpandableListAdapter adapter = lista.getExpandableListAdapter();
        // Each group row is rendered and all of its texts are collected until one contains the
        // label, so the match survives the row holding extra views.
        int g = 0;
        while (!textos(adapter.getGroupView(g, false, null, lista)).contains(activity.getString(grupo))) g++;
        // Every group is collapsed first so that flat positions count only the groups before g
        // plus g's own children; an earlier group left open would shift the index.
        for (int i = 0; i < adapter.getGroupCount(); i++) lista.collapseGroup(i);
        int posicao = g;
        // A child resource of 0 means the entry is the group itself, as with the aquarium list.
        if (filho != 0) {
            lista.expandGroup(g);
            int c = 0;
            while (!textos(adapter.getChildView(g, c, false, null, lista)).contains(activity.getString(filho))) c++;
            // Flat position is g + 1 + c once only group g is open. For example, g = 1 and c = 3
            // gives 5: group 0, group 1, then children 0 to 3 of group 1.
            posicao = g + 1 + c;
        }
        // A null view and id 0 are enough for the list to run its own group and child click
        // handling; idling then commits the resulting fragment transaction.
        lista.performItemClick(null, posicao, 0);
        ShadowLooper.idleMainLooper();
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Depth-first, parent before children, with no visibility check; EditTexts and CheckBoxes
     * count too, since they are TextViews.
     */
    private static List<String> textos(View v) {
        List<String> lista = new ArrayList<>();
        if (v instanceof TextView) lista.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lista.addAll(textos(((ViewGroup) v).getChildAt(i)));
        return lista;
    }

    /**
     * The depth-first order is what calcular relies on: the first fields take the typed values in
     * order, and the last one is the result.
     */
    private static List<EditText> campos(View v) {
        List<EditText> lista = new ArrayList<>();
        if (v instanceof EditText) lista.add((EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lista.addAll(campos(((ViewGroup) v).getChildAt(i)));
        return lista;
    }

    /** Taps the row that shows the given text (the nearest ancestor with a click listener). */
    private static void tocar(View raiz, String texto) {
        View v = procurar(raiz, texto);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Needs an exact match of the whole text and returns the first match in depth-first order, or
     * null.
     */
    private static View procurar(View v, String texto) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(texto)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View achado = procurar(((ViewGroup) v).getChildAt(i), texto);
            if (achado != null) return achado;
        }
        return null;
    }

    /** Types the values into the screen's fields in order and returns the result field's text once the screen's 50 ms poll has run (at most 2 s). */
    private static String calcular(Fragment ecra, String... valores) throws InterruptedException {
        List<EditText> lista = campos(ecra.getView());
        // Fewer values than fields is allowed; the remaining fields keep their text.
        for (int i = 0; i < valores.length; i++) lista.get(i).setText(valores[i]);
        EditText resultado = lista.get(lista.size() - 1);
        // Waits at least three rounds (about 300 ms) so that an expected empty result, or a result
        // that should replace an older one, has had time to appear. After that it stops as soon as
        // the result is non-empty, up to 20 rounds, so a case that expects "" always takes the
        // full 2 s.
        for (int i = 0; i < 20 && (i < 3 || resultado.getText().length() == 0); i++) esperar();
        return resultado.getText().toString();
    }

    private Fragment forma(int nome) {
        // Back from the shape shown before, to TiposAquarios (the menu's entry on the back stack)
        if (activity.getFragmentManager().getBackStackEntryCount() > 1) activity.getFragmentManager().popBackStackImmediate();
        Fragment tipos = activity.getFragmentManager().findFragmentByTag("TiposAquarios");
        // Taps the row labelled with the shape name on the TiposAquarios list.
        tocar(tipos.getView(), activity.getString(nome));
        // Runs the transaction at once so the container already holds the new shape screen, which
        // is looked up by container id because its tag is not known here.
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void calculadorasMostramOResultadoDeCadaFormula() throws InterruptedException {
        iniciar();
        menu(R.string.calculadoras, R.string.litragem, "TiposAquarios");
        // 20 × 30 × 40 = 24 000 cm³, shown as 24.00 litres.
        assertEquals("24.00 Litros", calcular(forma(R.string.quadradoretangular), "20", "30", "40"));
        // π × 20² × 50 = 62 832 cm³, shown as 62.83.
        assertEquals("62.83 Litros", calcular(forma(R.string.cilindrico), "50", "20"));
        // 30 × 40 × 50 / 2 = 30 000 cm³, shown as 30.00.
        assertEquals("30.00 Litros", calcular(forma(R.string.triangular), "30", "40", "50"));
        // 4/3 × π × 10³ = 4 188.8 cm³, shown as 4.19.
        assertEquals("4.19 Litros", calcular(forma(R.string.esferico), "10"));
        // 3√3/2 × 10² × 20 = 5 196 cm³, shown as 5.20.
        assertEquals("5.20 Litros", calcular(forma(R.string.hexagonal), "20", "10"));

        assertEquals("8 mm", calcular(menu(R.string.calculadoras, R.string.espessura_vidro, "EspessuraVidro"), "100", "40", "50"));
        Fragment aquecimento = menu(R.string.calculadoras, R.string.aquecimento_ideal, "AquecimentoIdeal");
        assertEquals("25.00 watts", calcular(aquecimento, "45"));
        // Both figures come from 45 rounded up to the next ten: half of 50 in the first field and
        // all of 50 in the second.
        assertEquals("50.00 watts", campos(aquecimento.getView()).get(1).getText().toString());
        assertEquals("600.00 litros/hora", calcular(menu(R.string.calculadoras, R.string.filtro_ideal, "FiltroIdeal"), "120"));
        // 25 % of 200 litres gives 50.00, so the second field is read as a percentage.
        assertEquals("50.00 Litros", calcular(menu(R.string.calculadoras, R.string.litragem_mudar, "QuantidadeAguaTrcoar"), "200", "25"));
        assertEquals("9.64 kg", calcular(menu(R.string.calculadoras, R.string.quantidade_substrato, "QuantidadeSubstrato"), "100"));
        // 60 / 120 gives 0.50.
        assertEquals("0.50 W/litro", calcular(menu(R.string.calculadoras, R.string.watts_por_litro, "WattsLitro"), "120", "60"));

        NivelCO2 co2 = (NivelCO2) menu(R.string.calculadoras, R.string.nivelCO2, "NivelCO2");
        co2.spinnerArray[0].setSelection(11); // pH 7.0
        co2.spinnerArray[1].setSelection(4);  // kH 4
        // The spinners are not EditTexts, so calcular types nothing here and only waits on the
        // screen's last EditText. The expected text puts two spaces between the number and the
        // level.
        assertEquals("13  " + activity.getString(R.string.nivelCO2Moderado), calcular(co2));
    }

    private Fragment aquario(String nome) throws InterruptedException {
        Fragment lista = menu(R.string.meus_aquarios, 0, "ListaAquarios");
        // Polls up to 20 rounds for the row, because the list may fill after the screen opens.
        for (int i = 0; i < 20 && procurar(lista.getView(), nome) == null; i++) esperar();
        tocar(lista.getView(), nome);
        esperar();
        return activity.getFragmentManager().findFragmentByTag("dados_aquarios");
    }

    private static void esperar() throws InterruptedException {
        // Real time lets background threads progress; idling afterwards runs whatever they posted
        // to the main thread.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
    }

    private void guardar(Fragment ecra) {
        // fabAdd is the save action on the settings screens used here.
        ecra.getView().findViewById(R.id.fabAdd).performClick();
        ShadowLooper.idleMainLooper();
    }

    private MainActivity reiniciar() {
        // Saving some settings makes the app start a new activity. getNextStartedActivity takes
        // that intent so the rebuilt activity sees what the app asked for.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void definicoesMudamOQueOsEcrasMostram() throws InterruptedException {
        iniciar();
        // Help tips show at start until closed by their X.
        Fragment ajuda = activity.getFragmentManager().findFragmentByTag("AjudaMenu");
        // Closing the help through its X removes the fragment, and the later starts in this test
        // show it stays closed.
        ajuda.getView().findViewById(R.id.Xajudamenu).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getFragmentManager().findFragmentByTag("AjudaMenu"));

        // Vibration: the chosen strength is used, and off stops it.
        Fragment vibracao = menu(R.string.definicoes, R.string.vibracao, "DefinicoesVibracao");
        ((SeekBar) vibracao.getView().findViewById(R.id.seekBarVibracao)).setProgress(70);
        guardar(vibracao);
        ShadowVibrator vibrador = Shadows.shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        // The save itself makes the device vibrate, and the shadow records the chosen 70 ms.
        assertEquals(70, vibrador.getMilliseconds());
        vibracao.getView().findViewById(R.id.checkBoxDefinicoesVibracao).performClick();
        guardar(vibracao);
        // Reopening the screen shows the unchecked state was stored, with the box's label switched
        // to Off.
        CheckBox caixa = menu(R.string.definicoes, R.string.vibracao, "DefinicoesVibracao").getView().findViewById(R.id.checkBoxDefinicoesVibracao);
        assertEquals("Off", caixa.getText().toString());
        assertFalse(caixa.isChecked());

        // Currency and units, seen in an aquarium's sheet and in a calculator.
        new BaseDados(activity).adicionarAquarioNovo("Sala", "150", "Doce", "", 0, 80.5, "2024-01-01");
        List<String> antes = textos(aquario("Sala").getView());
        assertTrue(antes.toString(), antes.contains("80.50 €") && antes.contains("150 Litros"));
        Fragment moeda = menu(R.string.definicoes, R.string.moeda, "escolherMoeda");
        tocar(moeda.getView(), "United States dollar  ($)");
        guardar(moeda);
        Fragment unidades = menu(R.string.definicoes, R.string.defenir_unidades_medida, "EscolherUnidadeMedida");
        tocar(unidades.getView(), activity.getString(R.string.unidade_medida_imperial));
        guardar(unidades);
        List<String> depois = textos(aquario("Sala").getView());
        // Switching currency and units changes only the symbols: 150 and 80.50 are not converted.
        assertTrue(depois.toString(), depois.contains("80.50 $") && depois.contains("150 Galões"));
        menu(R.string.calculadoras, R.string.litragem, "TiposAquarios");
        Fragment quadrado = forma(R.string.quadradoretangular);
        assertTrue(textos(quadrado.getView()).contains(activity.getString(R.string.altura2)));
        // The same sizes in inches: 24 000 cubic inches / 231 = 103.896, shown as 103.90 gallons.
        assertEquals("103.90 Galões", calcular(quadrado, "20", "30", "40"));

        // Language: saving restarts on the language screen with the new locale; the start-menu
        // choices then come in Portuguese.
        assertTrue(textos(menu(R.string.definicoes, R.string.menu_inicial, "EscolherMenuInicial").getView()).contains("Favourites"));
        Fragment idioma = menu(R.string.definicoes, R.string.idioma, "EscolherIdioma");
        tocar(idioma.getView(), "Português");
        guardar(idioma);
        reiniciar();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("EscolherIdioma"));
        // The restart applies the saved language to the JVM's default locale.
        assertEquals("pt", Locale.getDefault().getLanguage());

        // Start screen: the choice is saved, and the next start opens it.
        Fragment inicio = menu(R.string.definicoes, R.string.menu_inicial, "EscolherMenuInicial");
        // The choice is now labelled in Portuguese.
        tocar(inicio.getView(), "Favoritos");
        guardar(inicio);
        reiniciar();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("EscolherMenuInicial"));
        // Built without the restart intent, as a plain launch would be, so it opens the saved
        // start screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("Favoritos"));
        assertNull(activity.getFragmentManager().findFragmentByTag("AjudaMenu"));

        // Help again from the menu, and at the next start.
        assertNotNull(menu(R.string.definicoes, R.string.ajuda, "AjudaMenu"));
        // Opening help from the menu turns it back on, so the next plain start shows it again.
        assertNotNull(iniciar().getFragmentManager().findFragmentByTag("AjudaMenu"));
    }

    @Test
    public void campoVazioOuValorForaDaRegraLimpaOResultado() throws InterruptedException {
        iniciar();
        menu(R.string.calculadoras, R.string.litragem, "TiposAquarios");
        // An empty middle field leaves the result empty; calcular waits its full 2 s for this.
        assertEquals("", calcular(forma(R.string.quadradoretangular), "20", "", "40"));
        // These glass dimensions fall outside the calculator's rule, so it shows the undefined
        // text instead of a thickness.
        assertEquals(activity.getString(R.string.indefenido), calcular(menu(R.string.calculadoras, R.string.espessura_vidro, "EspessuraVidro"), "200", "100", "60"));
        // A percentage of 150 is rejected with a toast, and the result stays empty.
        assertEquals("", calcular(menu(R.string.calculadoras, R.string.litragem_mudar, "QuantidadeAguaTrcoar"), "200", "150"));
        assertEquals(activity.getString(R.string.percentagem_invalida), ShadowToast.getTextOfLatestToast());
        // With neither spinner chosen, no level is shown.
        assertEquals("", calcular(menu(R.string.calculadoras, R.string.nivelCO2, "NivelCO2")));
    }

    @Test
    public void nivelCO2LeATabelaPorKhEPh() throws InterruptedException {
        iniciar();
        NivelCO2 co2 = (NivelCO2) menu(R.string.calculadoras, R.string.nivelCO2, "NivelCO2");
        // kH, position of pH (6.0, 7.2, 6.4, 6.1, 6.2), shown value and level
        Object[][] casos = {{1, 1, "32", R.string.nivelCO2Adequado}, {3, 13, "6", R.string.nivelCO2Moderado},
                {14, 5, "177", R.string.nivelCO2Elevado}, {15, 2, "379", R.string.nivelCO2Elevado}, {18, 3, "361", R.string.nivelCO2Elevado}};
        for (Object[] caso : casos) {
            // kH is set before pH in each case; the screen recomputes after the selections.
            co2.spinnerArray[1].setSelection((Integer) caso[0]);
            co2.spinnerArray[0].setSelection((Integer) caso[1]);
            assertEquals(caso[2] + "  " + activity.getString((Integer) caso[3]), calcular(co2));
        }
    }

    @Test
    public void sistemaImperialMostraAsUnidadesImperiais() throws InterruptedException {
        iniciar();
        // Stores the imperial system directly, as the unit screen's save would.
        new BaseDados(activity).SaveUnidadeMedida(2);
        menu(R.string.calculadoras, R.string.litragem, "TiposAquarios");
        // Sizes in inches give US gallons (231 cubic inches each), and gallons are turned into litres
        // for the per-litre rules.
        assertEquals("272.00 Galões", calcular(forma(R.string.cilindrico), "50", "20"));
        // 30 000 / 231 = 129.87.
        assertEquals("129.87 Galões", calcular(forma(R.string.triangular), "30", "40", "50"));
        // 4 188.8 / 231 = 18.13.
        assertEquals("18.13 Galões", calcular(forma(R.string.esferico), "10"));
        // 5 196 / 231 = 22.49.
        assertEquals("22.49 Galões", calcular(forma(R.string.hexagonal), "20", "10"));
        assertEquals("0.20 polegadas", calcular(menu(R.string.calculadoras, R.string.espessura_vidro, "EspessuraVidro"), "20", "10", "12"));
        Fragment aquecimento = menu(R.string.calculadoras, R.string.aquecimento_ideal, "AquecimentoIdeal");
        assertTrue(textos(aquecimento.getView()).contains(activity.getString(R.string.galoes_do_Aquario)));
        // 40 US gallons is 151.4 litres, which rounds up to the next ten as 160; half of that is
        // 80.00, and the second field shows 160.00.
        assertEquals("80.00 watts", calcular(aquecimento, "40"));
        assertEquals("160.00 watts", campos(aquecimento.getView()).get(1).getText().toString());
        // The filter rule stays at five times the volume with no conversion; only the unit text
        // changes.
        assertEquals("600.00 galões/hora", calcular(menu(R.string.calculadoras, R.string.filtro_ideal, "FiltroIdeal"), "120"));
        assertEquals("50.00 Galões", calcular(menu(R.string.calculadoras, R.string.litragem_mudar, "QuantidadeAguaTrcoar"), "200", "25"));
        assertEquals("80.47 libras", calcular(menu(R.string.calculadoras, R.string.quantidade_substrato, "QuantidadeSubstrato"), "100"));
        assertEquals("0.50 W/galão", calcular(menu(R.string.calculadoras, R.string.watts_por_litro, "WattsLitro"), "120", "60"));
    }

    @Test
    public void aquecimentoArredondaUmVolumeLongoSemPrenderOEcra() throws InterruptedException {
        iniciar();
        // Past 16777216 adding 1 no longer changes a float: counting up to the next ten never ended.
        Fragment aquecimento = menu(R.string.calculadoras, R.string.aquecimento_ideal, "AquecimentoIdeal");
        // 16777217 becomes 16777216 as a float. The next ten is 16777220, and half of that is
        // 8388610.
        assertEquals("8388610.00 watts", calcular(aquecimento, "16777217"));
        assertEquals("16777220.00 watts", campos(aquecimento.getView()).get(1).getText().toString());
    }

    @Test
    public void valorQueNaoSeLeLimpaOResultadoAnterior() throws InterruptedException {
        iniciar();
        Fragment agua = menu(R.string.calculadoras, R.string.litragem_mudar, "QuantidadeAguaTrcoar");
        assertEquals("50.00 Litros", calcular(agua, "200", "25"));
        // "." cannot be parsed, so the previous 50.00 must be cleared rather than left on screen.
        assertEquals("", calcular(agua, "200", "."));
        Fragment watts = menu(R.string.calculadoras, R.string.watts_por_litro, "WattsLitro");
        assertEquals("0.50 W/litro", calcular(watts, "120", "60"));
        assertEquals("", calcular(watts, "120", "."));
    }
}
