/*
 * Saves the language whose marker image is visible, if it differs from the stored choice, and
 * returns whether a save happened.
 */
package com.solnovan;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class saveEscolhaIdioma {

    public boolean saveIdioma(EscolherIdioma escolherIdioma, Context myContext) {
        BaseDados baseDados = new BaseDados(myContext);
        boolean escolheu=false;
        String idioma = baseDados.SaberIdiomaEscolhido();

        try {
            // imageView holds pairs: the even index is the option whose id gets saved, and the
            // next index is its marker. The first visible marker decides.
            for (int i = 0; i < escolherIdioma.imageView.length;i=i+2){
                // A null or empty stored value counts as no choice. A non-numeric value makes
                // parseInt throw, and the empty catch leaves the result false.
                if((escolherIdioma.imageView[i+1].getVisibility()==View.VISIBLE && (idioma == null || idioma.equals("")) ) || (escolherIdioma.imageView[i+1].getVisibility()==View.VISIBLE && Integer.parseInt(idioma)!=escolherIdioma.imageView[i].getId())){
                    baseDados.SaveIdioma(escolherIdioma.imageView[i].getId());
                    Toast.makeText(myContext,myContext.getString(R.string.Guardado), Toast.LENGTH_LONG).show();
                    escolheu=true;
                    break;

                }
            }

        } catch (Exception e) {


        }
        return escolheu;
    }
}
