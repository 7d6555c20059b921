/*
 * Opens BaseDados on the default database and on a second named one, then checks that the settings
 * queries return rows while the list queries return empty, non-null arrays. It also writes sheets
 * without ranges straight into the database file and checks that the quick search still finds them
 * by their lowercase search names.
 */
package com.solnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new database is created from the schema that ships in the app (assets/basedados.sql). */
@RunWith(RobolectricTestRunner.class)
public class BaseDadosTest {

    @Test
    public void novaBaseDadosTemAsDefinicoesEListasVaziasNaoNulas() {
        // Both the default database and one with its own name must be built with the same rows.
        for (BaseDados bd : new BaseDados[]{new BaseDados(RuntimeEnvironment.getApplication()),
                new BaseDados(RuntimeEnvironment.getApplication(), "BaseDadosTemporaria")}) {
            for (String[] definicoes : new String[][]{bd.SaberIdiomasNovaBD(), bd.SaberMenuInicial("en"), bd.SaberMoeda(),
                    bd.SaberDefinicoesVibracao(), bd.SaberAjudaMenu(), bd.SaberUnidadesMedida(), bd.SaberVotacao(),
                    bd.GetEstadoTermosCondicoes(), bd.GetNew()}) {
                // Each settings query must return at least one value on a new database.
                assertTrue(definicoes.length > 0);
            }
            for (String[] vazia : new String[][]{bd.SaberAquarios(null), bd.GetParametrosGrafico("1"), bd.SaberTodosDadosLembrete(),
                    bd.getFichasTecnicas("Malawi Peixes Doce", "en", ""), bd.GetDadosOutrosOnline(), bd.GetDadosPlantasMeuAquarioOnline(),
                    bd.GetDadosInvertebradosNovoaBDOnline(), bd.saberParametrosBaseDadosOnline(), bd.saberImagensCoisasAquarioBackupOnline(),
                    bd.SaberImagemNovaBDBackupOnline(), bd.saberNovasCategoriasAquarioOnline(), bd.Diversos("en", "Água Diversos")}) {
                // An empty list comes back as a zero-length array, never as null.
                assertNotNull(vazia);
                assertEquals(0, vazia.length);
            }
        }
    }

    /** Sheets with no temperature or pH ranges, as the old tables leave them, are found by the quick search. */
    @Test
    public void pesquisaRapidaEncontraFichasSemIntervalos() {
        BaseDados bd = new BaseDados(RuntimeEnvironment.getApplication());
        // The database is touched through BaseDados before its file is opened directly below.
        bd.existe("fichasTecnicas");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("AquaInfo76").getPath(), null, 0);
        // Only the id, type and scientific name are set, so every range column stays empty.
        db.execSQL("INSERT INTO fichasTecnicas (Id, tipo, nome_cientifico) VALUES (900, 'Fundo Peixes Doce', 'Corydoras paleatus'), (901, 'LPS Corais', 'Euphyllia ancora')");
        db.execSQL("INSERT INTO fichasTecnicasi18n (idLigacao, lang, nome, nome_pesquisa) VALUES (900, 'en', 'Peppered cory', 'peppered cory'), (901, 'en', 'Hammer coral', 'hammer coral')");
        db.close();
        // Wide bounds in alternating 1000000 and −1000000 pairs, with an empty last entry, so no
        // bound excludes either sheet.
        String[] semFiltros = {"1000000", "-1000000", "1000000", "-1000000", "1000000", "-1000000", ""};
        // The first result is the matched sheet's translated name, found through the lowercase
        // nome_pesquisa.
        assertEquals("Peppered cory", bd.SearchViewPesquisaRapida(0, "cory", semFiltros, "en")[0]);
        assertEquals("Hammer coral", bd.SearchViewPesquisaRapida(5, "hammer", semFiltros, "en")[0]);
    }
}
