/*
 * Reads the vibration checkbox and seek bar from the settings fragment's view and stores the
 * on/off flag and the seek bar level through BaseDados. It returns a two-slot array whose first
 * entry is "0" when off, or the seek bar level as text when on.
 */
package com.solnovan;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.SeekBar;

public class saveDadosVibracao {

    public String[] saveVibracao(Context myContext, DefinicoesVibracao myFragmeDefinicoesVibracao) {
        BaseDados baseDados = new BaseDados(myContext);

        CheckBox checkBoxDefinicoesVibracao = (CheckBox) myFragmeDefinicoesVibracao.getView().findViewById(R.id.checkBoxDefinicoesVibracao);
        SeekBar seekBarVibracao = (SeekBar) myFragmeDefinicoesVibracao.getView().findViewById(R.id.seekBarVibracao);
        int intVibracao =0;
        if(checkBoxDefinicoesVibracao.isChecked()){
           intVibracao = 1;
        }

        baseDados.UpdateDefinicoesVibracao(intVibracao,seekBarVibracao.getProgress());
        String[] strings = new String[2];
        // Only index 0 is filled; index 1 stays null. The level is stored even when vibration is
        // off, but it is reported only when on.
        if(intVibracao ==0){
            strings[0]= "0";
        }else{
            strings[0]= seekBarVibracao.getProgress()+"";
        }
        return strings;
    }
}
