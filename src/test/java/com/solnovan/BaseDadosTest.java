package com.solnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new database is created from the schema that ships in the app (assets/basedados.sql). */
@RunWith(RobolectricTestRunner.class)
public class BaseDadosTest {

    @Test
    public void novaBaseDadosTemAsDefinicoesEListasVaziasNaoNulas() {
        for (BaseDados bd : new BaseDados[]{new BaseDados(RuntimeEnvironment.getApplication()),
                new BaseDados(RuntimeEnvironment.getApplication(), "BaseDadosTemporaria")}) {
            for (String[] definicoes : new String[][]{bd.SaberIdiomasNovaBD(), bd.SaberMenuInicial("en"), bd.SaberMoeda(),
                    bd.SaberDefinicoesVibracao(), bd.SaberAjudaMenu(), bd.SaberUnidadesMedida(), bd.SaberVotacao(),
                    bd.GetEstadoTermosCondicoes(), bd.GetNew()}) {
                assertTrue(definicoes.length > 0);
            }
            for (String[] vazia : new String[][]{bd.SaberAquarios(null), bd.GetParametrosGrafico("1"), bd.SaberTodosDadosLembrete(),
                    bd.getFichasTecnicas("Malawi Peixes Doce", "en", ""), bd.GetDadosOutrosOnline(), bd.GetDadosPlantasMeuAquarioOnline(),
                    bd.GetDadosInvertebradosNovoaBDOnline(), bd.saberParametrosBaseDadosOnline(), bd.saberImagensCoisasAquarioBackupOnline(),
                    bd.SaberImagemNovaBDBackupOnline(), bd.saberNovasCategoriasAquarioOnline(), bd.Diversos("en", "Água Diversos")}) {
                assertNotNull(vazia);
                assertEquals(0, vazia.length);
            }
        }
    }
}
