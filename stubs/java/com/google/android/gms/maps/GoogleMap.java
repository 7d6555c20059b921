// Stand-in for Google Maps, which renders through the Google Play services app that no machine
// here has: a map that keeps its markers, camera and listeners, passes on GPS fixes, draws nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_TERRAIN = 3;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final Context mContext;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarcadores = new ArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2f);
    // Kept for the taps that a drawn map would send; nothing is drawn here, so only tocar sends one.
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapClickListener mOnMapClickListener;
    private OnMyLocationChangeListener mOnMyLocationChangeListener;
    private final LocationListener mLocalizacao = location -> {
        if (mOnMyLocationChangeListener != null) mOnMyLocationChangeListener.onMyLocationChange(location);
    };

    GoogleMap(Context context) {
        mContext = context;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarcadores.add(marker);
        return marker;
    }

    /** The markers added so far, in order (the real map gives no such list; this one reads them back). */
    public List<Marker> getMarcadores() {
        return mMarcadores;
    }

    /**
     * A user's tap on a marker (the real map takes it from the screen; this one, drawing nothing,
     * from a test): the OnMarkerClickListener gets it, and a tap that it leaves unhandled centres
     * the camera on the marker and shows its info window.
     */
    public void tocar(Marker marker) {
        if (mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(marker)) return;
        moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        marker.showInfoWindow();
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.aplicar(mCamera);
    }

    /** With nothing drawn there is nothing to animate: the camera arrives at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** While on, each GPS fix goes to the OnMyLocationChangeListener. */
    public void setMyLocationEnabled(boolean enabled) {
        LocationManager gestor = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        gestor.removeUpdates(mLocalizacao);
        if (!enabled) return;
        try {
            gestor.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocalizacao, Looper.getMainLooper());
        } catch (IllegalArgumentException e) {
            // A device without GPS: no fixes come.
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mOnMyLocationChangeListener = listener;
    }
}
