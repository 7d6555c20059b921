// Stand-in for GlideSlider (com.glide.slider.library), which no registry here serves:
// one slide, an image that Glide loads, with its description and tap listener.
package com.glide.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context mContext;
    private Object mImagem;
    private String mDescription = "";
    private RequestOptions mRequestOptions = new RequestOptions();
    private Bundle mBundle;
    private OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(File file) {
        mImagem = file;
        return this;
    }

    public BaseSliderView image(int resourceId) {
        mImagem = resourceId;
        return this;
    }

    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public String getDescription() {
        return mDescription;
    }

    /** The slides here show no progress bar while their image loads. */
    public BaseSliderView setProgressBarVisible(boolean visible) {
        return this;
    }

    public BaseSliderView setRequestOption(RequestOptions options) {
        mRequestOptions = options;
        return this;
    }

    /** Extra data kept with the slide. */
    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    /** The view that the slider shows for this slide. */
    public abstract View getView();

    /** Hands taps on the slide to its listener and loads its image into the target. */
    protected void bindEventAndShow(View v, ImageView target) {
        v.setOnClickListener(clicado -> {
            if (mOnSliderClickListener != null) mOnSliderClickListener.onSliderClick(this);
        });
        Glide.with(mContext).load(mImagem).apply(mRequestOptions).into(target);
    }
}
