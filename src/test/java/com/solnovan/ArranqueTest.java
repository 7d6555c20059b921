package com.solnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ArranqueTest {

    @Test
    public void novaInstalacaoCriaBaseDadosMostraMenuEAbreEcraInicial() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ExpandableListView menu = activity.findViewById(R.id.listaMenu);
        assertTrue(menu.getExpandableListAdapter().getGroupCount() > 10);
        assertTrue(activity.getFragmentManager().findFragmentByTag("PesquisaRapida") != null);
        assertEquals("EN", new BaseDados(activity).SaberIdiomas());
    }
}
