/*
 * Activity that only shows the activity_sem_licenca layout and sets its title to a fixed string.
 */
package com.solnovan;

import android.app.Activity;
import android.os.Bundle;

public class semLicenca extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sem_licenca);
        String nomeVersao = "Aqua-Info";
        setTitle(nomeVersao);

    }
}
