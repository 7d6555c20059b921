// Stand-in for Google Maps (com.google.android.gms.maps), which renders through the Google
// Play services app that no machine here has: a plain view that hands out its one GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private GoogleMap mMapa;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the map to the callback on the main thread, once this call has returned. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mMapa == null) mMapa = new GoogleMap(getContext());
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(mMapa));
    }

    // Nothing is drawn, so there is nothing to start, pause or resume.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Stops the location fixes that the map asked for. */
    public void onDestroy() {
        if (mMapa != null) mMapa.setMyLocationEnabled(false);
    }
}
