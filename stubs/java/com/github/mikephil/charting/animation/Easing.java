// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the easing curves that a chart animation follows.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad;

        /** Maps the animation's time, 0 to 1, to its progress: slow at both ends. */
        public float getInterpolation(float t) {
            return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
        }
    }
}
