/*
 * Builds an empty LinearLayout whose height is a fixed share of the given screen size, used as
 * spacing.
 */
package com.solnovan;

import android.content.Context;
import android.widget.LinearLayout;

public class addEspacoFab {
    public LinearLayout addEspcao(Context myContext, int tamanhoEcra){
        // 18% of tamanhoEcra, truncated by the cast: for example, 1001 gives 180.18, which becomes
        // 180.
        int tamanhoFab = (int) (tamanhoEcra *0.18);
        LinearLayout  espaco  = new LinearLayout(myContext);
        LinearLayout.LayoutParams paramsEspaco = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsEspaco.height=tamanhoFab;
        espaco.setLayoutParams(paramsEspaco);

        return espaco;
    }
}
