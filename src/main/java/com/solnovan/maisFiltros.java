/*
 * Builds a filter panel from an inflated layout and reads it back as search limits. maisFiltros
 * must run first: it inflates the view tree, keeps its rows, text fields and lighting spinner in
 * public fields, and fills the spinner. hideFiltro and updateFiltro then take rows out of
 * layoutContainer or put all of them back. getFiltros turns the field contents into seven strings
 * and records in a static flag whether any filter was given, which temFiltro then reports.
 */
package com.solnovan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class maisFiltros {

    /**
     * Null until maisFiltros has inflated the layout, so getLayout returns null before that call.
     */
    public FrameLayout frame_layout;

    //Buscar o Layout
    public FrameLayout getLayout() {
        return frame_layout;
    }
    public Context myContext;

    public LinearLayout temperatura,ph,litragem,layoutContainer,layoutIluminacaoPlantas,viewEspaco;
    public TextView txtTempMax,txtTempMin,txtPhMax,txtPhMin,txtLitrMax,txtLitrMin;
    public Spinner spinnerPlantas;
    /**
     * Static, so one value is shared by every instance and holds whatever the latest getFiltros
     * call on any instance left.
     */
    static boolean temFiltros;

    //Criar o layout dos filtros
    public LinearLayout maisFiltros(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the inflated tree is not attached to anything; the caller attaches the
        // returned LinearLayout.
        View viewGroup = layoutInflater.inflate(R.layout.activity_mais_filtros,null,false);

        //LinearLayout - Layout todo
        LinearLayout layout = (LinearLayout) viewGroup.findViewById(R.id.relativeLayout1);
        //LinearLayout - Layout para temperatura
        temperatura = (LinearLayout) viewGroup.findViewById(R.id.layoutTemperatura);
        //LinearLayout - Layout para o PH
        ph = (LinearLayout) viewGroup.findViewById(R.id.layoutPh);
        //LinearLayout - Layout para a litragem
        litragem = (LinearLayout) viewGroup.findViewById(R.id.layoutLitragem);
        //LinearLayout - Layout que vai ter os layouts dos filtros
        layoutContainer = (LinearLayout) viewGroup.findViewById(R.id.layoutContainer);

        //EditText - Caixa de Texto da temperatura maxima
        txtTempMax = (TextView) viewGroup.findViewById(R.id.editTextTempMax);
        //EditText - Caixa de Texto da temperatura minima
        txtTempMin = (TextView) viewGroup.findViewById(R.id.editTextTempMin);
        //EditText - Caixa de Texto do PH maximo
        txtPhMax = (TextView) viewGroup.findViewById(R.id.editTextPhMax);
        //EditText - Caixa de Texto do PH minimo
        txtPhMin = (TextView) viewGroup.findViewById(R.id.editTextPhMin);
        //EditText - Caixa de Texto da Litragem maxima
        txtLitrMax = (TextView) viewGroup.findViewById(R.id.editTextLitragemMax);
        //EditText - Caixa de Texto da Litragem minima
        txtLitrMin = (TextView) viewGroup.findViewById(R.id.editTextLitragemMin);

        spinnerPlantas = (Spinner) viewGroup.findViewById(R.id.spinnerIluminacaoPlantas);

        layoutIluminacaoPlantas = (LinearLayout) viewGroup.findViewById(R.id.layoutIluminacaoPlantas);

        viewEspaco = (LinearLayout) viewGroup.findViewById(R.id.viewEspaco);

        frame_layout = (FrameLayout) viewGroup.findViewById(R.id.frame_layout);


        myContext = context;

        // Entry 0, the R.string.iluminacao3 label, is the choice getFiltros treats as no lighting
        // filter, and it is the spinner's first selection because it comes first.
        List<String> IluminacaoArray = new ArrayList<String>();
        IluminacaoArray.add(context.getString(R.string.iluminacao3));
        IluminacaoArray.add(context.getString(R.string.baixa));
        IluminacaoArray.add(context.getString(R.string.media));
        IluminacaoArray.add(context.getString(R.string.alta));



        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,R.layout.spinner_item,IluminacaoArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPlantas.setAdapter(adapter);

    return layout;
    }

    /**
     * Takes one of four keys; any other string, including one in different case, matches no case
     * and leaves the container unchanged.
     */
    public void hideFiltro(String string) {
        switch (string){
            case "temperatura":
                layoutContainer.removeView(temperatura);
                break;
            case "ph":
                layoutContainer.removeView(ph);
                break;
            case "litragem":
                layoutContainer.removeView(litragem);
                break;
            case "iluminacaoPlantas":
                layoutContainer.removeView(layoutIluminacaoPlantas);
                break;
        }
    }

    /**
     * Puts every row back in a fixed order, with viewEspaco last. Clearing first detaches rows
     * that are still children of layoutContainer, because addView throws IllegalStateException for
     * a view that already has a parent.
     */
    public void updateFiltro(){
        layoutContainer.removeAllViews();
        layoutContainer.addView(temperatura);
        layoutContainer.addView(ph);
        layoutContainer.addView(litragem);
        layoutContainer.addView(layoutIluminacaoPlantas);
        layoutContainer.addView(viewEspaco);
    }

    /**
     * Only meaningful after getFiltros, which resets the shared flag and then sets it.
     */
    public boolean temFiltro(){
        return temFiltros;
    }

    /**
     * Returns {tempMax, tempMin, phMax, phMin, litrMax, litrMin, lighting}. A number field that
     * fails to parse, for example when it is empty, becomes an open bound: 1000000 for a maximum
     * and -1000000 for a minimum. The flag turns true when at least one field parses or a lighting
     * is chosen.
     */
    public String[] getFiltros(){
        temFiltros = false;
        double tempMax, tempMin, phMax, phMin, litrMax, litrMin;
        String iluminacaoPlantas = "";
        try{
            tempMax = Double.parseDouble(txtTempMax.getText().toString());
            try{
                temFiltros = true;
            }catch (Exception ignore){}
        }catch (Exception exception){
            // Empty text makes Double.parseDouble throw NumberFormatException, which lands here.
            tempMax = 1000000;
        }
        try{
            tempMin = Double.parseDouble(txtTempMin.getText().toString());
            try{
                temFiltros = true;
            }catch (Exception ignore){}
        }catch (Exception exception){
            tempMin = -1000000;
        }
        try{
            phMax = Double.parseDouble(txtPhMax.getText().toString());
            try{
                temFiltros = true;
            }catch (Exception ignore){}
        }catch (Exception exception){
            phMax = 1000000;
        }
        try{
            phMin = Double.parseDouble(txtPhMin.getText().toString());
            try{
                temFiltros = true;
            }catch (Exception ignore){}
        }catch (Exception exception){
            phMin = -1000000;
        }
        try{
            litrMax = Double.parseDouble(txtLitrMax.getText().toString());
            try{
                temFiltros = true;
            }catch (Exception ignore){}
        }catch (Exception exception){
            litrMax = 1000000;
        }
        try{
            litrMin = Double.parseDouble(txtLitrMin.getText().toString());
            try{
                temFiltros = true;
            }catch (Exception ignore){}
        }catch (Exception exception){
            litrMin = -1000000;
        }

        try {
            // The lighting value is returned, and the flag set, only when a lighting other than
            // R.string.iluminacao3 (all) is selected. Otherwise an empty string is returned. A null
            // selection also ends in the catch with an empty string.
            if (!spinnerPlantas.getSelectedItem().toString().equals(myContext.getString(R.string.iluminacao3))) {
                temFiltros = true;
                iluminacaoPlantas = spinnerPlantas.getSelectedItem().toString();
            }
        }catch (Exception exception){
            iluminacaoPlantas = "";
        }

        // Joining each double with "" gives Double.toString text: input "25" becomes "25.0", and
        // the defaults become "1000000.0" and "-1000000.0".
        return new String[]{tempMax +"",tempMin+"",phMax+"",phMin+"",litrMax+"",litrMin+"",iluminacaoPlantas};
    }

}
