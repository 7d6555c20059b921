/*
 * Saves the start-menu option whose marker image is visible when it differs from the stored one,
 * using paired imageView entries (option, marker), and returns whether a save happened.
 */
package com.solnovan;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class saveEscolhaMenuInicio {

    public boolean saveMenuInicial(EscolherMenuInicial escolherMenuInicial, Context myContext) {
        BaseDados baseDados = new BaseDados(myContext);
        boolean escolheu=false;
        String[] strInt = baseDados.getMenuInicialEscolhido();
       try {
           for (int i = 0; i < escolherMenuInicial.imageView.length;i=i+2){
               // Index 1 of the stored array is compared with the option id, so choosing the
               // stored option again saves nothing and returns false.
               if((escolherMenuInicial.imageView[i+1].getVisibility()==View.VISIBLE && Integer.parseInt(strInt[1])!=escolherMenuInicial.imageView[i].getId())){
                   baseDados.SaveMenuInicial(escolherMenuInicial.imageView[i].getId());
                   Toast.makeText(myContext,myContext.getString(R.string.Guardado), Toast.LENGTH_LONG).show();
                   escolheu=true;
                   break;

               }
           }
       } catch (Exception e) {
           // On any failure the stored value is written back and true is returned. If this parse
           // fails too, the exception leaves the method.
           baseDados.SaveMenuInicial(Integer.parseInt(strInt[1]));
           escolheu=true;
       }
        return escolheu;
    }
}
