// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the legend of a chart, a coloured square and a label for each entry.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

/**
 * Measures the entries' total width and height, then places them from the alignments and offsets
 * and draws them left to right or top to bottom.
 */
public class Legend extends ComponentBase {

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVerticalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    /** The legend here is always drawn over the chart, so inside or not comes to the same. */
    public void setDrawInside(boolean drawInside) {
    }

    public void setXEntrySpace(float spaceDp) {
        mXEntrySpace = spaceDp;
    }

    public void setYEntrySpace(float spaceDp) {
        mYEntrySpace = spaceDp;
    }

    /** Draws one square and label per colour, placed as the alignments and orientation say. */
    public void desenhar(Canvas c, Paint p, float densidade, List<Integer> cores, List<String> rotulos,
                         int largura, int altura) {
        if (!mEnabled || cores.isEmpty()) return;
        p.setStyle(Paint.Style.FILL);
        p.setTextSize(mTextSize * densidade);
        float quadrado = mTextSize * densidade, espaco = 4 * densidade;
        float linha = quadrado + mYEntrySpace * densidade, passoX = mXEntrySpace * densidade;
        boolean vertical = mOrientation == LegendOrientation.VERTICAL;
        float larguraTotal = 0, alturaTotal = vertical ? linha * cores.size() : linha;
        for (String rotulo : rotulos) {
            float w = quadrado + espaco + p.measureText(rotulo);
            larguraTotal = vertical ? Math.max(larguraTotal, w) : larguraTotal + w + passoX;
        }
        float x = mHorizontalAlignment == LegendHorizontalAlignment.LEFT ? mXOffset * densidade
                : mHorizontalAlignment == LegendHorizontalAlignment.RIGHT ? largura - mXOffset * densidade - larguraTotal
                : (largura - larguraTotal) / 2;
        float y = mVerticalAlignment == LegendVerticalAlignment.TOP ? mYOffset * densidade
                : mVerticalAlignment == LegendVerticalAlignment.BOTTOM ? altura - mYOffset * densidade - alturaTotal
                : (altura - alturaTotal) / 2;
        for (int i = 0; i < cores.size(); i++) {
            p.setColor(cores.get(i));
            c.drawRect(x, y, x + quadrado, y + quadrado, p);
            p.setColor(mTextColor);
            c.drawText(rotulos.get(i), x + quadrado + espaco, y + quadrado * 0.85f, p);
            if (vertical) y += linha;
            else x += quadrado + espaco + p.measureText(rotulos.get(i)) + passoX;
        }
    }
}
