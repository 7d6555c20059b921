/*
 * Saves the measurement unit whose marker image is visible in the paired imageView array when it
 * differs from the stored one, and returns whether a save happened.
 */
package com.solnovan;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class saveEscolhaUnidadeMedida {

    public boolean saveUnidadeMedida(EscolherUnidadeMedida escolherUnidadeMedida, Context myContext) {
        BaseDados baseDados = new BaseDados(myContext);
        boolean escolheu=false;
        String[] strInt = baseDados.getUnidadeMedidaSeleciondo();
       try {
           for (int i = 0; i < escolherUnidadeMedida.imageView.length;i=i+2){
               // Unlike the menu and currency savers, index 0 of the stored array is compared
               // here.
               if((escolherUnidadeMedida.imageView[i+1].getVisibility()==View.VISIBLE && Integer.parseInt(strInt[0])!=escolherUnidadeMedida.imageView[i].getId())){
                   baseDados.SaveUnidadeMedida(escolherUnidadeMedida.imageView[i].getId());
                   Toast.makeText(myContext,myContext.getString(R.string.Guardado), Toast.LENGTH_LONG).show();
                   escolheu=true;
                   break;

               }
           }
       } catch (Exception e) {
           // On failure the stored value is written back and true is returned. A second parse
           // failure propagates.
           baseDados.SaveUnidadeMedida(Integer.parseInt(strInt[0]));
           escolheu=true;
       }
        return escolheu;
    }
}
