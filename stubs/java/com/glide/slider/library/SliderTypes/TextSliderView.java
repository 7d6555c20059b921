// Stand-in for GlideSlider (com.glide.slider.library), which no registry here serves:
// a slide that shows its image with its description along the bottom.
package com.glide.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TextSliderView extends BaseSliderView {

    private View mView;

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // Builds the view once and returns that same view afterwards, unlike the library, which
        // inflates a new layout on each call.
        if (mView == null) {
            FrameLayout quadro = new FrameLayout(mContext);
            ImageView imagem = new ImageView(mContext);
            quadro.addView(imagem, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView texto = new TextView(mContext);
            texto.setText(getDescription());
            texto.setTextColor(Color.WHITE);
            texto.setBackgroundColor(0x88000000);
            texto.setVisibility(getDescription().isEmpty() ? View.GONE : View.VISIBLE);
            quadro.addView(texto, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            bindEventAndShow(quadro, imagem);
            mView = quadro;
        }
        return mView;
    }
}
