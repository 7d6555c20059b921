/*
 * Saves the currency whose marker image is visible in the paired imageView array when it differs
 * from the stored one. If the stored value can't be read, it falls back to saving the first
 * visible option, and it returns whether a save happened.
 */
package com.solnovan;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class saveEscolhaMoeda {

    public boolean saveEscolhaMoeda(EscolherMoeda escolherMoeda, Context myContext) {
        BaseDados baseDados = new BaseDados(myContext);
        boolean escolheu=false;
        String[] strInt = baseDados.getMoeda();
       try {
           for (int i = 0; i < escolherMoeda.imageView.length;i=i+2){
               // Index 1 of the stored array holds the id being compared. Reselecting the current
               // currency returns false without saving.
               if((escolherMoeda.imageView[i+1].getVisibility()==View.VISIBLE && Integer.parseInt(strInt[1])!=escolherMoeda.imageView[i].getId())){
                   baseDados.SaveMoeda(escolherMoeda.imageView[i].getId());
                   Toast.makeText(myContext,myContext.getString(R.string.Guardado), Toast.LENGTH_LONG).show();
                   escolheu=true;
                   break;

               }
           }
       } catch (Exception e) {
            // Fallback: the first visible option is saved without any comparison. Any error here
            // is ignored, and the result keeps whatever value it had.
            try {

                for (int z = 0; z < escolherMoeda.imageView.length;z=z+2){
                    if((escolherMoeda.imageView[z+1].getVisibility()==View.VISIBLE)){
                        baseDados.SaveMoeda(escolherMoeda.imageView[z].getId());
                        Toast.makeText(myContext,myContext.getString(R.string.Guardado), Toast.LENGTH_LONG).show();
                        escolheu=true;
                        break;

                    }
                }
            }catch (Exception ex){

            }
       }
        return escolheu;
    }
}
