/*
 * Tests the quick search and the disease, algae and miscellaneous screens. Each test seeds
 * technical sheets into BaseDados with ficha, starts MainActivity through iniciar and checks which
 * rows appear. Waits depend on a condition: esperar is given a check that the test expects to
 * become true, such as a row being present or absent. filtrar only opens the filter dialog and
 * fills its fields, and callers confirm it themselves, so a spinner choice can be made in between.
 * The test that loads server data stops ServidorSimulado in a finally block.
 */
package com.solnovan;

import static com.solnovan.FichasTecnicasTest.clicar;
import static com.solnovan.FichasTecnicasTest.ecra;
import static com.solnovan.FichasTecnicasTest.esperar;
import static com.solnovan.FichasTecnicasTest.ficha;
import static com.solnovan.FichasTecnicasTest.iniciar;
import static com.solnovan.FichasTecnicasTest.linha;
import static com.solnovan.FichasTecnicasTest.menu;
import static com.solnovan.FichasTecnicasTest.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.solnovan.servidor.ServidorSimulado;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Quick search with filters, diseases, algae and misc sheets (helpers in FichasTecnicasTest). */
@RunWith(RobolectricTestRunner.class)
public class PesquisaDoencasTest {

    /** Fills the quick search's filter dialog (min, max per filter; "" leaves one empty) and confirms. */
    static Dialog filtrar(View pesquisa, String... valores) {
        clicar(pesquisa.findViewById(R.id.fabAddAquario));
        Dialog filtros = ShadowDialog.getLatestDialog();
        // Values fill these fields in order: temperature min, temperature max, pH min, pH max.
        // With fewer values, the remaining fields are left as the dialog has them.
        int[] campos = {R.id.editTextTempMin, R.id.editTextTempMax, R.id.editTextPhMin, R.id.editTextPhMax};
        for (int i = 0; i < valores.length; i++) ((TextView) filtros.findViewById(campos[i])).setText(valores[i]);
        return filtros;
    }

    @Test
    public void pesquisaRapidaComFiltrosDeTemperaturaEIluminacao() throws Exception {
        MainActivity activity = iniciar();
        BaseDados bd = new BaseDados(activity);
        // The neon sheet spans 21–25 and the cardinal 23–29, so a 21–25 temperature filter is
        // expected to keep the neon and drop the cardinal.
        ficha(bd, "Cardume Peixes Doce", "Paracheirodon innesi", "en", "Neon tetra", "temperatura_min", "21", "temperatura_max", "25",
                "ph_min", "5", "ph_max", "7", "litragem_minima", "60");
        ficha(bd, "Cardume Peixes Doce", "Paracheirodon axelrodi", "en", "Cardinal tetra", "temperatura_min", "23", "temperatura_max", "29",
                "ph_min", "5", "ph_max", "7", "litragem_minima", "80");
        ficha(bd, "Outras Plantas", "Microsorum pteropus", "en", "Java fern", "iluminacao", "Baixa", "temperatura_min", "20",
                "temperatura_max", "28", "ph_min", "6", "ph_max", "7");
        ficha(bd, "Musgos/Hepáticas Plantas", "Taxiphyllum barbieri", "en", "Java moss", "iluminacao", "Alta", "temperatura_min", "20",
                "temperatura_max", "28", "ph_min", "6", "ph_max", "7");
        View pesquisa = ecra(activity, "PesquisaRapida");
        EditText texto = pesquisa.findViewById(R.id.searchViewLista);
        ViewGroup linhas = pesquisa.findViewById(R.id.layoutPesquisaRapida);
        texto.setText("tetra");
        esperar(() -> linha(linhas, "Neon tetra") != null && linha(linhas, "Cardinal tetra") != null);

        clicar(filtrar(pesquisa, "21", "25").findViewById(R.id.confirmar));
        esperar(() -> linha(linhas, "Neon tetra") != null && linha(linhas, "Cardinal tetra") == null);

        ((Spinner) pesquisa.findViewById(R.id.spinner)).setSelection(2);
        // Both temperature fields are set empty, so only the lighting choice is filled in.
        Dialog filtros = filtrar(pesquisa, "", "");
        ((Spinner) filtros.findViewById(R.id.spinnerIluminacaoPlantas)).setSelection(1);
        clicar(filtros.findViewById(R.id.confirmar));
        texto.setText("java");
        esperar(() -> linha(linhas, "Java fern") != null && linha(linhas, "Java moss") == null);
    }

    /** Searches plants with strong light for the text and waits for the plant named nome. */
    static void plantaComLuzAlta(MainActivity activity, String texto, String nome) throws Exception {
        View pesquisa = ecra(activity, "PesquisaRapida");
        ((Spinner) pesquisa.findViewById(R.id.spinner)).setSelection(2);
        Dialog filtros = filtrar(pesquisa);
        ((Spinner) filtros.findViewById(R.id.spinnerIluminacaoPlantas)).setSelection(3);
        clicar(filtros.findViewById(R.id.confirmar));
        ((EditText) pesquisa.findViewById(R.id.searchViewLista)).setText(texto);
        esperar(() -> linha(pesquisa, nome) != null);
    }

    @Test
    public void pesquisaRapidaNosDadosDoServidorFiltraPlantasPelaLuzEAbreCorais() throws Exception {
        ServidorSimulado.iniciar();
        try {
            MainActivity activity = iniciar();
            BaseDados bd = new BaseDados(activity);
            // Waits until the database's date becomes the expected value, so the searches below
            // read data from ServidorSimulado.
            esperar(() -> bd.saberDataBaseDados().equals("2024-02-01 09:30:00"));
            View pesquisa = ecra(activity, "PesquisaRapida");
            ((Spinner) pesquisa.findViewById(R.id.spinner)).setSelection(5);
            ((EditText) pesquisa.findViewById(R.id.searchViewLista)).setText("acropora");
            esperar(() -> linha(pesquisa, "Acropora") != null);
            clicar(linha(pesquisa, "Acropora"));
            // The coral screen must list the current as Strong, with label and value on
            // consecutive lines.
            assertTrue(textos(ecra(activity, "DadosCorais")).contains("Corrente\nStrong"));

            plantaComLuzAlta(activity, "baby", "Dwarf baby tears");
            // Saving another language and starting a fresh activity must still find the
            // strong-light plant, this time listed as Cuba.
            bd.SaveIdioma(3);
            plantaComLuzAlta(iniciar(), "cuba", "Cuba");
        } finally {
            ServidorSimulado.parar();
        }
    }

    @Test
    public void pesquisaRapidaCurtaSemResultadoEFiltrosIncompletos() throws Exception {
        MainActivity activity = iniciar();
        View pesquisa = ecra(activity, "PesquisaRapida");
        EditText texto = pesquisa.findViewById(R.id.searchViewLista);
        TextView semDados = pesquisa.findViewById(R.id.textoSemDados);
        texto.setText("zzz");
        // Idling the looper lets the search's posted work set the no-data label.
        ShadowLooper.idleMainLooper();
        assertEquals("Sem dados para apresentar", semDados.getText().toString());
        // Two characters are below the three-character minimum, so the prompt appears at once,
        // without idling.
        texto.setText("ab");
        assertEquals("Escreva 3 ou mais caracteres para pesquisar", semDados.getText().toString());

        // Only the maximum is filled, so the app asks for both values.
        clicar(filtrar(pesquisa, "", "25").findViewById(R.id.confirmar));
        assertTrue(textos(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Introduza o valor máximo e o mínimo para pesquisar"));
        // A 20–26 range is rejected as too wide, though a 21–25 range passes in the first test.
        clicar(filtrar(pesquisa, "20", "26").findViewById(R.id.confirmar));
        assertTrue(textos(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView())
                .contains("A diferença entre o valor máximo e o mínimo é demasiado elevada"));
    }

    @Test
    public void doencasAlgasEDiversosAbremEmPortuguesOuEmIngles() throws Exception {
        BaseDados bd = new BaseDados(iniciar());
        // The language is saved before the sheets are seeded and a new activity starts, so the
        // screens read it from launch.
        bd.SaveIdioma(3);
        ficha(bd, "Doenças", "Oodinium", "en", "Velvet", "sintomas", "Golden dust", "tratamento", "Darkness");
        ficha(bd, "Algas", "Cladophora", "pt", "Alga cabelo", "causas", "Luz a mais");
        ficha(bd, "Algas", "Cladophora", "en", "Hair algae", "causas", "Too much light");
        ficha(bd, "Água Diversos", "", "en", "Water changes", "descricao", "Change a fifth every week");
        MainActivity activity = iniciar();
        View ecra = activity.findViewById(R.id.frame_container);

        menu(activity, 6, -1);
        esperar(() -> linha(ecra, "Velvet") != null);
        clicar(linha(ecra, "Velvet"));
        // A missing description shows as a dash, and each label and value pair is followed by a
        // blank line.
        assertTrue(textos(ecra), textos(ecra).contains("Nome\nVelvet\n\nDescrição\n-\n\nSintomas\nGolden dust\n\nTratamento\nDarkness"));

        menu(activity, 7, -1);
        // Cladophora has a Portuguese and an English sheet; only the Portuguese name may be
        // listed.
        esperar(() -> linha(ecra, "Alga cabelo") != null && linha(ecra, "Hair algae") == null);
        clicar(linha(ecra, "Alga cabelo"));
        assertTrue(textos(ecra), textos(ecra).contains("Causas\nLuz a mais"));

        menu(activity, 8, 0);
        esperar(() -> linha(ecra, "Water changes") != null);
        clicar(linha(ecra, "Water changes"));
        assertTrue(textos(ecra), textos(ecra).contains("Título\nWater changes\n\nDescrição\nChange a fifth every week"));
    }
}
