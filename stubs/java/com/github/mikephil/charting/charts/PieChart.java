// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// a pie chart that keeps its slices and draws each with its value, label and legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the slices out clockwise from the rotation angle inside a square fitted to the view, less
 * the extra offsets and the selection shift, and maps a tap back to a slice by its angle from the
 * centre.
 */
public class PieChart extends Chart<PieData> {

    private final RectF oval = new RectF();
    private final float[] mExtraOffsets = new float[4];
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private float mRotationAngle = 270f;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are then written as their share of the whole, in percent. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** The angle, in degrees clockwise from three o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = sizeDp;
    }

    // The pie here is given no centre text and does not turn by touch, so these have nothing to set.
    public void setDrawCenterText(boolean enabled) {
    }

    public void setCenterTextColor(int color) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    private float total() {
        float soma = 0;
        for (PieEntry e : mData.getDataSet().getValues()) soma += e.getValue();
        return soma;
    }

    /** Places the pie's square in the view; false when there is no slice to draw. */
    private boolean medir() {
        if (mData == null || total() <= 0) return false;
        float esquerda = dp(mExtraOffsets[0]), topo = dp(mExtraOffsets[1]);
        float largura = getWidth() - esquerda - dp(mExtraOffsets[2]);
        float altura = getHeight() - topo - dp(mExtraOffsets[3]);
        float lado = Math.min(largura, altura) - 2 * dp(mData.getDataSet().getSelectionShift());
        float cx = esquerda + largura / 2, cy = topo + altura / 2;
        oval.set(cx - lado / 2, cy - lado / 2, cx + lado / 2, cy + lado / 2);
        return lado > 0;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // Without data or with a total of zero nothing is drawn, where MPAndroidChart shows its
        // no-data text.
        if (!medir()) return;
        PieDataSet d = mData.getDataSet();
        float total = total(), raio = oval.width() / 2, angulo = mRotationAngle;
        float folga = (float) Math.toDegrees(dp(d.getSliceSpace()) / raio);
        List<Integer> cores = new ArrayList<>();
        List<String> rotulos = new ArrayList<>();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < d.getEntryCount(); i++) {
            PieEntry e = d.getEntryForIndex(i);
            float arco = e.getValue() / total * 360f * mPhaseY;
            double meio = Math.toRadians(angulo + arco / 2);
            float desvio = destacada(i) ? dp(d.getSelectionShift()) : 0;
            RectF fatia = new RectF(oval);
            fatia.offset((float) Math.cos(meio) * desvio, (float) Math.sin(meio) * desvio);
            mPaint.setColor(d.getColor(i));
            c.drawArc(fatia, angulo + folga / 2, Math.max(arco - folga, 0), true, mPaint);
            float tx = fatia.centerX() + (float) Math.cos(meio) * raio * 0.7f;
            float ty = fatia.centerY() + (float) Math.sin(meio) * raio * 0.7f;
            float valor = mUsePercentValues ? e.getValue() / total * 100f : e.getValue();
            String texto = mData.getValueFormatter() != null
                    ? mData.getValueFormatter().getFormattedValue(valor) : String.valueOf(valor);
            mPaint.setColor(d.getValueTextColor());
            mPaint.setTextSize(dp(d.getValueTextSize()));
            c.drawText(texto, tx, ty, mPaint);
            mPaint.setColor(mEntryLabelColor);
            mPaint.setTextSize(dp(mEntryLabelTextSize));
            c.drawText(e.getLabel(), tx, ty + mPaint.getTextSize(), mPaint);
            cores.add(d.getColor(i));
            rotulos.add(e.getLabel());
            angulo += arco;
        }
        if (mDrawHole) {
            mPaint.setColor(Color.WHITE);
            // Only the hole is drawn here, at half the radius; MPAndroidChart by default also
            // draws a translucent circle just beyond the hole.
            c.drawCircle(oval.centerX(), oval.centerY(), raio / 2, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        mLegend.desenhar(c, mPaint, getResources().getDisplayMetrics().density, cores, rotulos, getWidth(), getHeight());
    }

    private boolean destacada(int indice) {
        if (mIndicesToHighlight == null) return false;
        for (Highlight h : mIndicesToHighlight) if ((int) h.getX() == indice) return true;
        return false;
    }

    /** The slice under the tap; its index is the highlight's x. */
    @Override
    protected Highlight valorEm(float x, float y) {
        if (!medir()) return null;
        float dx = x - oval.centerX(), dy = y - oval.centerY();
        if (Math.hypot(dx, dy) > oval.width() / 2) return null;
        float angulo = (float) Math.toDegrees(Math.atan2(dy, dx)) - mRotationAngle;
        angulo = ((angulo % 360f) + 360f) % 360f;
        PieDataSet d = mData.getDataSet();
        float total = total(), inicio = 0;
        for (int i = 0; i < d.getEntryCount(); i++) {
            inicio += d.getEntryForIndex(i).getValue() / total * 360f;
            if (angulo < inicio) return new Highlight(i, d.getEntryForIndex(i).getValue(), 0);
        }
        return null;
    }

    @Override
    protected Entry entradaDe(Highlight h) {
        return mData.getDataSet().getEntryForIndex((int) h.getX());
    }
}
