/*
 * Starts MainActivity under Robolectric to check a first launch: the drawer menu, the database's
 * default language and the start screen. It also walks every drawer entry, group by group and
 * child by child. After each click it records which fragment class shows a view in
 * frame_container, and it checks that the full set of screens and the about dialog appear.
 */
package com.solnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.ExpandableListView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class ArranqueTest {

    @Test
    public void novaInstalacaoCriaBaseDadosMostraMenuEAbreEcraInicial() {
        // Runs the app as a new install; the database is created on this first start.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ExpandableListView menu = activity.findViewById(R.id.listaMenu);
        assertTrue(menu.isShown());
        assertTrue(menu.getExpandableListAdapter().getGroupCount() > 10);
        assertTrue(activity.getFragmentManager().findFragmentByTag("PesquisaRapida") != null);
        // A fresh database reports "EN" as its language, and the JVM's default locale is set to
        // English.
        assertEquals("EN", new BaseDados(activity).SaberIdiomas());
        assertEquals("en", java.util.Locale.getDefault().getLanguage());
    }

    /** Every entry of the menu opens its screen in frame_container; "Sobre" opens the about dialog. */
    @Test
    public void cadaEntradaDoMenuAbreOSeuEcra() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The screens' server requests stay queued: one that failed after its screen was left
        // would post to a fragment no longer attached, as the next entry replaces it at once.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExpandableListView menu = activity.findViewById(R.id.listaMenu);
        Set<String> ecras = new TreeSet<>();
        for (int g = 0; g < menu.getExpandableListAdapter().getGroupCount(); g++) {
            int filhos = menu.getExpandableListAdapter().getChildrenCount(g);
            // A group with no children is clicked once as a group; otherwise, each of its children
            // is clicked in turn.
            for (int f = 0; f < Math.max(filhos, 1); f++) {
                // A child's flat position only resolves while its group is expanded, so the group
                // is expanded again before every click.
                menu.expandGroup(g);
                long posicao = filhos == 0 ? ExpandableListView.getPackedPositionForGroup(g)
                        : ExpandableListView.getPackedPositionForChild(g, f);
                menu.performItemClick(null, menu.getFlatListPosition(posicao), 0);
                ShadowLooper.idleMainLooper();
                Fragment ecra = activity.getFragmentManager().findFragmentById(R.id.frame_container);
                // Only fragments that have a view are recorded, and the set ignores screens that
                // repeat.
                if (ecra != null && ecra.getView() != null) ecras.add(ecra.getClass().getSimpleName());
            }
        }
        assertEquals(new TreeSet<>(java.util.Arrays.asList("AjudaMenu", "AquecimentoIdeal", "DefinicoesVibracao",
                "EscolherIdioma", "EscolherMenuInicial", "EscolherMoeda", "EscolherUnidadeMedida", "EspessuraVidro",
                "Favoritos", "FiltroIdeal", "Lista", "ListaAquarios", "ListaCanaisYoutube", "ListaDoencas",
                "ListaLembrete", "ListaPaisesLojas", "ListaSites", "NivelCO2", "Parcerias", "PesquisaRapida",
                "QuantidadeAguaTrcoar", "QuantidadeSubstrato", "RestaurarBackup", "TiposAquarios", "WattsLitro")), ecras);
        // The about entry opens a dialog rather than a fragment, so it is checked through its
        // version text view.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textoVersao5));
    }
}
