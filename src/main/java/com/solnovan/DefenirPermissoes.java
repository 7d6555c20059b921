package com.solnovan;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Run-time permission checks, which callers make from API 23 on. Each method returns true when
 * all its permissions are granted. Otherwise it asks for them with the given request code and
 * returns false, so the caller acts on a later tap.
 */
public class DefenirPermissoes {

    public boolean checkPermissionActivatedStorage(Activity activity, int requestCode) {
        return verificarPermissoes(activity, requestCode, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean checkPermissionActivatedCamera(Activity activity, int requestCode) {
        return verificarPermissoes(activity, requestCode, Manifest.permission.CAMERA);
    }

    // O mapa usa a localização do utilizador; 1 é o código do pedido.
    public boolean checkPermissionActivatedGPS(Activity activity) {
        return verificarPermissoes(activity, 1, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean verificarPermissoes(Activity activity, int requestCode, String... permissoes) {
        for (String permissao : permissoes) {
            if (ActivityCompat.checkSelfPermission(activity, permissao) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissoes, requestCode);
                return false;
            }
        }
        return true;
    }
}
