/*
 * Turns metric value strings into display text in other units. Tipo 1 shows liters as US gallons
 * from max alone, Tipo 2 shows centimeters as an inches range, and Tipo 3 shows Celsius as a
 * Fahrenheit range. Any exception, such as from a non-numeric or null argument, is swallowed and
 * the text built so far is returned; that is an empty string whenever the failure comes before the
 * final assignment, and any other Tipo also returns empty.
 */
package com.solnovan;

import android.content.Context;

public class mudarUnidadesMedida {


    public String mudarUnidadeMedida(String max, String min, int Tipo, Context cleanClass) {
        String unidadesMedida = "";
        boolean temValores;

        try {
            // Empty, the text "null" and zero all count as no minimum, so 0 cm or 0 ºC is never
            // shown.
            if (min.equals("") || min.equals("null") || Float.parseFloat(min) == 0) {
                temValores = false;
            } else {
                temValores = true;
            }

            //Se o tipo de unidade de medida for Litragem
            if (Tipo == 1) {
                //Converter Litros em Galões Americanos
                String result = String.format("%.2f", Float.parseFloat(max) * 0.264172052);
                unidadesMedida = result + " " + cleanClass.getString(R.string.string_galoes);
            } else if (Tipo == 2) {//Se o tipo de unidade de medida for Comprimento
                //Converter Centimetros em Polegadas
                String polegadasMin = "";
                if(temValores) {
                     polegadasMin = String.format("%.2f", Float.parseFloat(min) * 0.393700787);
                    polegadasMin = polegadasMin + " " + cleanClass.getString(R.string.string_polegadas);
                }
                String polegadasMax = "";
                if(!max.equals("") && !max.equals("null") && Float.parseFloat(max)!=0) {
                    polegadasMax = String.format("%.2f", Float.parseFloat(max) * 0.393700787);
                    if(!polegadasMin.equals("")){
                        // For min "10" and max "20" this gives 3.94 and 7.87, so "3.94 - 7.87"
                        // with the inches label once, after the maximum.
                        unidadesMedida = String.format("%.2f", Float.parseFloat(min) * 0.393700787)+" - "+polegadasMax+" "+cleanClass.getString(R.string.string_polegadas);
                    }else {
                        unidadesMedida = polegadasMax + " " + cleanClass.getString(R.string.string_polegadas);
                    }
                }else {
                    unidadesMedida = polegadasMin;
                }

            } else if (Tipo == 3) {//Se o tipo de unidade de medida for Temperatura
                //Converter Celsius em Fahrenheit
                String Fahrenheit_max = "";
                String Fahrenheit_min = "";

                if (temValores) {
                    Fahrenheit_min = String.format("%.2f", Float.parseFloat(min) * 9f / 5f + 32f) + "ºF";
                }
                if (max.equals("") || max.equals("null") || Float.parseFloat(max) == 0) {
                    unidadesMedida = Fahrenheit_min;
                } else {
                    Fahrenheit_max = String.format("%.2f", Float.parseFloat(max) * 9f / 5f + 32f) + "ºF";
                    if (Fahrenheit_min.equals("")) {
                        unidadesMedida = Fahrenheit_max;
                    } else {
                        // For min "20" and max "30", 20×9/5+32 = 68 and 30×9/5+32 = 86, giving
                        // "68.00ºF - 86.00ºF" in a locale that uses '.'.
                        unidadesMedida = Fahrenheit_min + " - " + Fahrenheit_max;
                    }
                }
            }
        } catch (Exception exception) {
        }

        return unidadesMedida;
    }
}
