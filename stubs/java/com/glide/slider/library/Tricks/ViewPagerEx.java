// Stand-in for GlideSlider (com.glide.slider.library), which no registry here serves:
// the pager of the slider; the app uses only its page listener type.
package com.glide.slider.library.Tricks;

public class ViewPagerEx {

    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
