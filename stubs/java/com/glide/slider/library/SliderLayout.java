// Stand-in for GlideSlider (com.glide.slider.library), which no registry here serves:
// holds its slides and shows one at a time, moving on by itself while it cycles.
package com.glide.slider.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.glide.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    public enum Transformer {
        /**
         * The library offers many more transformers; this stub has only Default.
         */
        Default
    }

    public enum PresetIndicators {
        /**
         * The library has further presets such as Right_Bottom and Center_Top; this stub has only
         * Center_Bottom, drawn as dots in dispatchDraw.
         */
        Center_Bottom
    }

    private final List<BaseSliderView> mSlides = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PresetIndicators mIndicator;
    private int mPosition = 0;
    private long mDuration = 4000;

    private final Runnable ciclo = new Runnable() {
        @Override
        public void run() {
            if (!mSlides.isEmpty()) setCurrentPosition((mPosition + 1) % mSlides.size());
            postDelayed(this, mDuration);
        }
    };

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSlider(BaseSliderView slide) {
        mSlides.add(slide);
        if (mSlides.size() == 1) mostrar();
        invalidate();
    }

    public void removeSliderAt(int position) {
        if (position < 0 || position >= mSlides.size()) return;
        mSlides.remove(position);
        mPosition = Math.max(0, Math.min(mPosition, mSlides.size() - 1));
        mostrar();
    }

    public void removeAllSliders() {
        mSlides.clear();
        mPosition = 0;
        mostrar();
    }

    public int getSliderImageCount() {
        return mSlides.size();
    }

    public int getCurrentPosition() {
        return mPosition;
    }

    /** Shows the slide at the position; a position with no slide changes nothing. */
    public void setCurrentPosition(int position) {
        if (position < 0 || position >= mSlides.size()) return;
        mPosition = position;
        mostrar();
    }

    /** The slides here change without a transition. */
    public void setPresetTransformer(Transformer transformer) {
    }

    public void setPresetIndicator(PresetIndicators indicator) {
        mIndicator = indicator;
        invalidate();
    }

    /** How long each slide stays while the slider cycles, in milliseconds. */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void startAutoCycle() {
        removeCallbacks(ciclo);
        postDelayed(ciclo, mDuration);
    }

    public void stopAutoCycle() {
        removeCallbacks(ciclo);
    }

    /**
     * The library pages its slides through a ViewPagerEx; this stub swaps its one child view
     * instead, so the slides cannot be swiped.
     */
    private void mostrar() {
        removeAllViews();
        if (!mSlides.isEmpty()) {
            addView(mSlides.get(mPosition).getView(), new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

    /** Draws one dot per slide at the bottom centre, the shown one white. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mIndicator == null || mSlides.size() < 2) return;
        float densidade = getResources().getDisplayMetrics().density, passo = 12 * densidade;
        float x = getWidth() / 2f - (mSlides.size() - 1) * passo / 2, y = getHeight() - 10 * densidade;
        for (int i = 0; i < mSlides.size(); i++, x += passo) {
            mPaint.setColor(i == mPosition ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x, y, 3 * densidade, mPaint);
        }
    }
}
