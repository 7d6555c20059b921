// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// what both charts share: the data, legend, listeners, taps and the grow-in animation.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Holds the data, selection and grow-in phase that both charts draw from, and turns a touch into
 * either a drag or a tap that selects the value under it.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Highlight[] mIndicesToHighlight;
    protected boolean mHighlightPerTapEnabled = true;
    /** How far the values have grown in, from 0 to 1, while animateY runs. */
    protected float mPhaseY = 1f;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private boolean mTouchEnabled = true;
    private float toqueX, toqueY;
    private ChartGesture gesto = ChartGesture.NONE;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /** Marks the given values as selected; null clears the selection. */
    public void highlightValues(Highlight[] highlights) {
        mIndicesToHighlight = highlights;
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animador = ValueAnimator.ofFloat(0f, 1f);
        animador.setDuration(durationMillis);
        animador.setInterpolator(easing::getInterpolation);
        animador.addUpdateListener(a -> {
            mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animador.start();
    }

    protected float dp(float valor) {
        return valor * getResources().getDisplayMetrics().density;
    }

    /** The value under a tap at (x, y), or null when the tap hits none. */
    protected abstract Highlight valorEm(float x, float y);

    /** The entry that a highlight of this chart points at. */
    protected abstract Entry entradaDe(Highlight h);

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if (!mTouchEnabled || mData == null) return false;
        switch (me.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                toqueX = me.getX();
                toqueY = me.getY();
                gesto = ChartGesture.NONE;
                if (mGestureListener != null) mGestureListener.onChartGestureStart(me, gesto);
                break;
            case MotionEvent.ACTION_MOVE:
                float dX = me.getX() - toqueX, dY = me.getY() - toqueY;
                if (gesto == ChartGesture.NONE
                        && Math.hypot(dX, dY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    gesto = ChartGesture.DRAG;
                    // A drag reports onChartTranslate only once, when the finger first passes the
                    // touch slop, unlike MPAndroidChart, which reports it on each move of a drag;
                    // no scale, fling, double-tap or long-press callback is ever sent in this
                    // stub.
                    if (mGestureListener != null) mGestureListener.onChartTranslate(me, dX, dY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (gesto == ChartGesture.NONE) {
                    gesto = ChartGesture.SINGLE_TAP;
                    if (mGestureListener != null) mGestureListener.onChartSingleTapped(me);
                    if (mHighlightPerTapEnabled) selecionar(valorEm(me.getX(), me.getY()));
                    performClick();
                }
                if (mGestureListener != null) mGestureListener.onChartGestureEnd(me, gesto);
                break;
        }
        return true;
    }

    private void selecionar(Highlight h) {
        highlightValues(h == null ? null : new Highlight[]{h});
        if (mSelectionListener == null) return;
        if (h == null) mSelectionListener.onNothingSelected();
        else mSelectionListener.onValueSelected(entradaDe(h), h);
    }
}
