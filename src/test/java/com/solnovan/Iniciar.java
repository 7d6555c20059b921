/*
 * Runs the app once under Robolectric with native graphics, gives it a few seconds to settle,
 * draws the whole window into a PNG and prints each visible non-empty text. The test method does
 * the setup and the capture. The recursive helper walks the view tree depth-first from the decor
 * view and skips any hidden subtree.
 */
package com.solnovan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnovan.servidor.ServidorSimulado;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The app's start (README: mvn test -Dtest=Iniciar): plays the host's part. Starts the server
 * stand-in and Picasso's content provider (as Android does at launch), creates MainActivity under Robolectric, writes target/inicio.png and prints the
 * texts on the first screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Iniciar {

    @Test
    public void iniciar() throws Exception {
        ServidorSimulado.iniciar();
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fifty rounds of idling the main looper and then sleeping 100 ms give about five seconds
        // of real time. Work on other threads can post its results in that time, which idling
        // alone would not wait for.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        View ecra = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so it matches the window as setup()
        // left it.
        Bitmap imagem = Bitmap.createBitmap(ecra.getWidth(), ecra.getHeight(), Bitmap.Config.ARGB_8888);
        ecra.draw(new Canvas(imagem));
        try (FileOutputStream saida = new FileOutputStream("target/inicio.png")) {
            imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        System.out.println("Ecrã inicial (target/inicio.png):");
        textos(ecra);
    }

    private static void textos(View view) {
        // A view that is not VISIBLE ends the walk there, so none of its children print, even
        // visible ones.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) textos(((ViewGroup) view).getChildAt(i));
        }
    }
}
