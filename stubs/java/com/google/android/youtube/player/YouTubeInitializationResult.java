// Stand-in for the YouTube Android Player API, which no registry here serves: whether the
// YouTube service can be used, and the dialog that offers to install the missing app.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    /** A dialog whose button opens the store page of the YouTube app; null when nothing is wrong. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        if (!isUserRecoverableError()) return null;
        Intent loja = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + YouTubeApiServiceUtil.PACOTE_YOUTUBE));
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube app is not installed on this device.")
                .setPositiveButton("Install", (dialog, which) -> {
                    try {
                        activity.startActivityForResult(loja, requestCode);
                    } catch (ActivityNotFoundException e) {
                        // No app store either: nothing can install it.
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
