// Stand-in for Google Maps (com.google.android.gms.maps), which renders through the Google
// Play services app that no machine here has: there is nothing to load, so it always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    /** 0 means success. */
    public static int initialize(Context context) {
        return 0;
    }
}
