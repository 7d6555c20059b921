// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// a line chart that keeps its data sets and draws each as lines between its points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Scales every point of every data set into the view inside a 24dp margin, then draws lines,
 * optional fill, circles and values, the highlight line and the lowest and highest labels.
 */
public class LineChart extends Chart<LineData> {

    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final XAxis mXAxis = new XAxis();
    /**
     * The grid background starts on in this stub, unlike MPAndroidChart, where it starts off.
     */
    private boolean mDrawGridBackground = true;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    // The chart here always shows all its points, so there is nothing to drag or zoom to.
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    private LineDataSet conjunto(ILineDataSet set) {
        return (LineDataSet) set;
    }

    /** Works out the bounds of all points; false when there is none to draw. */
    private boolean medir() {
        if (mData == null) return false;
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (Entry e : conjunto(set).getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) return false;
        if (!Float.isNaN(mAxisLeft.getAxisMinimum())) yMin = mAxisLeft.getAxisMinimum();
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;
        return true;
    }

    private float margem() {
        return dp(24);
    }

    private float px(float x) {
        return margem() + (x - xMin) / (xMax - xMin) * (getWidth() - 2 * margem());
    }

    private float py(float y) {
        return getHeight() - margem() - (y - yMin) / (yMax - yMin) * (getHeight() - 2 * margem()) * mPhaseY;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // With no data or no points nothing at all is drawn, where MPAndroidChart draws its
        // no-data text; and with data this chart draws no legend, while MPAndroidChart draws one
        // entry per data set.
        if (!medir()) return;
        float fundo = getHeight() - margem();
        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(margem(), margem(), getWidth() - margem(), fundo, mPaint);
        }
        if (mAxisLeft.isDrawZeroLineEnabled() && yMin <= 0 && yMax >= 0) {
            mPaint.setColor(Color.GRAY);
            c.drawLine(margem(), py(0), getWidth() - margem(), py(0), mPaint);
        }
        for (ILineDataSet set : mData.getDataSets()) {
            LineDataSet d = conjunto(set);
            List<Entry> pontos = d.getValues();
            if (pontos.isEmpty()) continue;
            Path linha = new Path();
            for (int i = 0; i < pontos.size(); i++) {
                float x = px(pontos.get(i).getX()), y = py(pontos.get(i).getY());
                if (i == 0) {
                    linha.moveTo(x, y);
                } else if (d.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float x0 = px(pontos.get(i - 1).getX()), meio = (x0 + x) / 2;
                    linha.cubicTo(meio, py(pontos.get(i - 1).getY()), meio, y, x, y);
                } else {
                    linha.lineTo(x, y);
                }
            }
            if (d.isDrawFilledEnabled()) {
                Path area = new Path(linha);
                area.lineTo(px(pontos.get(pontos.size() - 1).getX()), fundo);
                area.lineTo(px(pontos.get(0).getX()), fundo);
                area.close();
                Drawable preenchimento = d.getFillDrawable();
                if (preenchimento != null) {
                    c.save();
                    c.clipPath(area);
                    preenchimento.setBounds((int) margem(), (int) margem(), (int) (getWidth() - margem()), (int) fundo);
                    preenchimento.draw(c);
                    c.restore();
                } else {
                    mPaint.setColor(d.getFillColor());
                    mPaint.setAlpha(85);
                    c.drawPath(area, mPaint);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(d.getLineWidth()));
            mPaint.setColor(d.getColor(0));
            c.drawPath(linha, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(dp(d.getValueTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : pontos) {
                float x = px(e.getX()), y = py(e.getY()), raio = dp(d.getCircleRadius());
                mPaint.setColor(d.getCircleColor());
                c.drawCircle(x, y, raio, mPaint);
                if (d.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    c.drawCircle(x, y, raio / 2, mPaint);
                }
                mPaint.setColor(d.getValueTextColor());
                c.drawText(String.valueOf(e.getY()), x, y - raio - dp(2), mPaint);
            }
        }
        if (mIndicesToHighlight != null) {
            mPaint.setColor(Color.rgb(255, 187, 115));
            // Only a vertical line marks a highlight in this stub, where MPAndroidChart by default
            // also draws a horizontal one through the value.
            for (Highlight h : mIndicesToHighlight) c.drawLine(px(h.getX()), margem(), px(h.getX()), fundo, mPaint);
        }
        desenharRotulos(c, mAxisLeft, Paint.Align.LEFT, 0);
        desenharRotulos(c, mAxisRight, Paint.Align.RIGHT, getWidth());
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.CENTER);
            c.drawText(String.valueOf(xMin), px(xMin), getHeight() - dp(4), mPaint);
            c.drawText(String.valueOf(xMax), px(xMax), getHeight() - dp(4), mPaint);
        }
    }

    /** Writes the lowest and highest value at one side of the chart. */
    private void desenharRotulos(Canvas c, YAxis eixo, Paint.Align lado, float x) {
        if (!eixo.isEnabled() || !eixo.isDrawLabelsEnabled()) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(dp(10));
        mPaint.setColor(eixo.getTextColor());
        mPaint.setTextAlign(lado);
        c.drawText(String.valueOf(yMin), x, getHeight() - margem(), mPaint);
        c.drawText(String.valueOf(yMax), x, margem(), mPaint);
    }

    /** The point nearest to the tap along x. */
    @Override
    protected Highlight valorEm(float x, float y) {
        if (!medir()) return null;
        Highlight melhor = null;
        float distancia = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            for (Entry e : conjunto(mData.getDataSetByIndex(i)).getValues()) {
                float d = Math.abs(px(e.getX()) - x);
                if (d < distancia) {
                    distancia = d;
                    melhor = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return melhor;
    }

    @Override
    protected Entry entradaDe(Highlight h) {
        for (Entry e : conjunto(mData.getDataSetByIndex(h.getDataSetIndex())).getValues())
            if (e.getX() == h.getX()) return e;
        return null;
    }
}
