// Stand-in for Google Maps (com.google.android.gms.maps), which renders through the Google
// Play services app that no machine here has: a move of the camera, to a place, a zoom or both.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng alvo;
    private final Float zoom;

    CameraUpdate(LatLng alvo, Float zoom) {
        this.alvo = alvo;
        this.zoom = zoom;
    }

    /** The camera after this move; what the move leaves out stays as it was. */
    CameraPosition aplicar(CameraPosition atual) {
        return new CameraPosition(alvo != null ? alvo : atual.target, zoom != null ? zoom : atual.zoom);
    }
}
