package com.solnovan;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Each reader returns one table as a flat String array with N values per row, in the order set by
 * its assignments. Row r, field k sits at index r*N+k, so with N = 5 the fourth field of the third
 * row is at 2*5+3 = 13. Callers must step through the array by the same N the method used.
 */
public class BaseDados {
    /**
     * Used by every reader only between its own abrir() and fechar() calls.
     */
    private SQLiteDatabase db;

    /**
     * Five fields per row: Nome, Agua, Litros, Notas, Id.
     */
    public String[] saberAquariosBaseDados2(){
        try{
            // fechar() comes before abrir() in every reader, so each query runs on a connection
            // opened by this call.
            fechar();
            abrir();
            // Values are read by column name, so the SELECT order can change without moving any
            // slot. Every name looked up below must still appear in the SELECT. Otherwise
            // getColumnIndex returns -1, the read throws, and the method returns null. There is no
            // ORDER BY, so rows come in whatever order SQLite yields them.
            Cursor c = db.rawQuery("Select AquarioNovo.Nome, AquarioNovo.Agua, AquarioNovo.Litros, AquarioNovo.Notas, AquarioNovo.Id from AquarioNovo", null);
            // The multiplier here, the number of assignments per row and the step added to j must
            // all stay equal. With 3 rows this array holds 15 slots.
            String aquariosDados[] = new String[c.getCount()*5];
            int j = 0; //index inicial da linha que estou a percorrer
            c.moveToFirst();
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and a zero-length array is returned, not null.
            while(c.isAfterLast() == false) {
                //5 é o numero de dados que preciso ir buscar a base de dados
                aquariosDados[j] = c.getString(c.getColumnIndex("Nome"));
                // getString returns text even for numeric columns and null for SQL NULL, so any
                // slot may hold null.
                aquariosDados[j + 1] = c.getString(c.getColumnIndex("Agua"));
                aquariosDados[j + 2] = c.getString(c.getColumnIndex("Litros"));
                aquariosDados[j + 3] = c.getString(c.getColumnIndex("Notas"));
                aquariosDados[j + 4] = c.getString(c.getColumnIndex("Id"));
                c.moveToNext();
                // j always points at the first slot of the current row: 0, 5, 10 and so on.
                j = j + 5;
            }
            c.close();
            fechar();
            return aquariosDados;
        } catch (Exception ex) {
            // Both exits call fechar(), so every abrir() above is paired with a fechar().
            fechar();
            return null;
        }
    }

    /**
     * Seven fields per row. Offsets 0 to 4 match saberAquariosBaseDados2, with Custo at 5 and
     * Apagado at 6. Row r starts at 7*r, so the Id of row 2 is at 14+4 = 18.
     */
    public String[] saberAquariosBaseDados3(){
        try{
            fechar();
            abrir();
            Cursor c = db.rawQuery("Select AquarioNovo.Nome, AquarioNovo.Agua, AquarioNovo.Litros, AquarioNovo.Notas, AquarioNovo.Id, AquarioNovo.Custo, AquarioNovo.Apagado from AquarioNovo", null);
            String aquariosDados[] = new String[c.getCount()*7];
            int j = 0; //index inicial da linha que estou a percorrer
            c.moveToFirst();
            while(c.isAfterLast() == false) {
                //7 é o numero de dados que preciso ir buscar a base de dados
                aquariosDados[j] = c.getString(c.getColumnIndex("Nome"));
                aquariosDados[j + 1] = c.getString(c.getColumnIndex("Agua"));
                aquariosDados[j + 2] = c.getString(c.getColumnIndex("Litros"));
                aquariosDados[j + 3] = c.getString(c.getColumnIndex("Notas"));
                aquariosDados[j + 4] = c.getString(c.getColumnIndex("Id"));
                aquariosDados[j + 5] = c.getString(c.getColumnIndex("Custo"));
                aquariosDados[j + 6] = c.getString(c.getColumnIndex("Apagado"));
                c.moveToNext();
                j = j + 7;
            }
            c.close();
            fechar();
            return aquariosDados;
        } catch (Exception ex) {
            fechar();
            return null;
        }
    }

    /**
     * Eight fields per row, extending saberAquariosBaseDados3 with DataCompra at offset 7. For
     * example, 4 rows give a 32-slot array.
     */
    public String[] saberAquariosBaseDados4(){
        try{
            fechar();
            abrir();
            Cursor c = db.rawQuery("Select AquarioNovo.Nome, AquarioNovo.Agua, AquarioNovo.Litros, AquarioNovo.Notas, AquarioNovo.Id, AquarioNovo.Custo, AquarioNovo.Apagado,AquarioNovo.DataCompra from AquarioNovo", null);
            String aquariosDados[] = new String[c.getCount()*8];
            int j = 0; //index inicial da linha que estou a percorrer
            c.moveToFirst();
            while(c.isAfterLast() == false) {
                //8 é o numero de dados que preciso ir buscar a base de dados
                aquariosDados[j] = c.getString(c.getColumnIndex("Nome"));
                aquariosDados[j + 1] = c.getString(c.getColumnIndex("Agua"));
                aquariosDados[j + 2] = c.getString(c.getColumnIndex("Litros"));
                aquariosDados[j + 3] = c.getString(c.getColumnIndex("Notas"));
                aquariosDados[j + 4] = c.getString(c.getColumnIndex("Id"));
                aquariosDados[j + 5] = c.getString(c.getColumnIndex("Custo"));
                aquariosDados[j + 6] = c.getString(c.getColumnIndex("Apagado"));
                aquariosDados[j + 7] = c.getString(c.getColumnIndex("DataCompra"));
                c.moveToNext();
                j = j + 8;
            }
            c.close();
            fechar();
            return aquariosDados;
        } catch (Exception ex) {
            fechar();
            return null;
        }
    }

    /**
     * Nine fields per row from NovasCategoriasMeuAquario, with IdAquario at offset 3.
     */
    public String[] saberNovasCategoriasAquario() {
        try{
            fechar();
            abrir();
            Cursor c = db.rawQuery("Select NovasCategoriasMeuAquario.Nome, NovasCategoriasMeuAquario.Quantidade, NovasCategoriasMeuAquario.DataCompra, NovasCategoriasMeuAquario.IdAquario, " +
                    "NovasCategoriasMeuAquario.Notas, NovasCategoriasMeuAquario.Custo, NovasCategoriasMeuAquario.Tipo, NovasCategoriasMeuAquario.TempoFuncionamento, NovasCategoriasMeuAquario.Potencia from NovasCategoriasMeuAquario", null);
            // Quantidade, Custo, TempoFuncionamento and Potencia arrive as strings, so any numeric
            // use needs parsing by the caller.
            String categoriasNovas[] = new String[c.getCount()*9];
            int j = 0; //index inicial da linha que estou a percorrer

            c.moveToFirst();
            while(c.isAfterLast() == false) {
                //9 é o numero de dados que preciso ir buscar a base de dados
                categoriasNovas[j] = c.getString(c.getColumnIndex("Nome"));
                categoriasNovas[j + 1] = c.getString(c.getColumnIndex("Quantidade"));
                categoriasNovas[j + 2] = c.getString(c.getColumnIndex("DataCompra"));
                categoriasNovas[j + 3] = c.getString(c.getColumnIndex("IdAquario"));
                categoriasNovas[j + 4] = c.getString(c.getColumnIndex("Notas"));
                categoriasNovas[j + 5] = c.getString(c.getColumnIndex("Custo"));
                categoriasNovas[j + 6] = c.getString(c.getColumnIndex("Tipo"));
                categoriasNovas[j + 7] = c.getString(c.getColumnIndex("TempoFuncionamento"));
                categoriasNovas[j + 8] = c.getString(c.getColumnIndex("Potencia"));
                c.moveToNext();
                j = j + 9;
            }
            c.close();
            fechar();
            return categoriasNovas;
        } catch (Exception ex){
            fechar();
            return null;
        }
    }

    /**
     * Same nine fields as saberNovasCategoriasAquario at the same offsets, plus Id at offset 9,
     * giving a stride of 10. Row 2 begins at slot 20.
     */
    public String[] saberNovasCategoriasAquarioOnline() {
        try{
            fechar();
            abrir();
            Cursor c = db.rawQuery("Select NovasCategoriasMeuAquario.Nome, NovasCategoriasMeuAquario.Quantidade, NovasCategoriasMeuAquario.DataCompra, NovasCategoriasMeuAquario.IdAquario, " +
                    "NovasCategoriasMeuAquario.Notas, NovasCategoriasMeuAquario.Custo, NovasCategoriasMeuAquario.Tipo, NovasCategoriasMeuAquario.TempoFuncionamento, NovasCategoriasMeuAquario.Potencia, NovasCategoriasMeuAquario.Id from NovasCategoriasMeuAquario", null);
            String categoriasNovas[] = new String[c.getCount()*10];
            int j = 0; //index inicial da linha que estou a percorrer

            c.moveToFirst();
            while(c.isAfterLast() == false) {
                //10 é o numero de dados que preciso ir buscar a base de dados
                categoriasNovas[j] = c.getString(c.getColumnIndex("Nome"));
                categoriasNovas[j + 1] = c.getString(c.getColumnIndex("Quantidade"));
                categoriasNovas[j + 2] = c.getString(c.getColumnIndex("DataCompra"));
                categoriasNovas[j + 3] = c.getString(c.getColumnIndex("IdAquario"));
                categoriasNovas[j + 4] = c.getString(c.getColumnIndex("Notas"));
                categoriasNovas[j + 5] = c.getString(c.getColumnIndex("Custo"));
                categoriasNovas[j + 6] = c.getString(c.getColumnIndex("Tipo"));
                categoriasNovas[j + 7] = c.getString(c.getColumnIndex("TempoFuncionamento"));
                categoriasNovas[j + 8] = c.getString(c.getColumnIndex("Potencia"));
                categoriasNovas[j + 9] = c.getString(c.getColumnIndex("Id"));
                c.moveToNext();
                j = j + 10;
            }
            c.close();
            fechar();
            return categoriasNovas;
        } catch (Exception ex){
            fechar();
            return null;
        }
    }

    /**
     * Reads the Parametros table, not ParametrosNovo. There are 13 fields per row, with IdAquario
     * last at offset 12.
     */
    public String[] saberParametrosBaseDados1(){
        try {
            fechar();
            abrir();
            Cursor c = db.rawQuery("Select Parametros.Data, Parametros.Ph, Parametros.Fosfato, Parametros.Amonio, Parametros.Nitrito, Parametros.Nitrato, Parametros.Ferro, " +
                    "Parametros.Calcio, Parametros.Alcalinidade, Parametros.Salinidade, Parametros.Temperatura, Parametros.Magnesio, Parametros.IdAquario from Parametros", null);
            String parametrosDados[] = new String[c.getCount()*13];
            int j = 0; //index inicial da linha que estou a percorrer

            c.moveToFirst();
            while(c.isAfterLast() == false) {
                //13 é o numero de dados que preciso ir buscar a base de dados
                parametrosDados[j] = c.getString(c.getColumnIndex("Data"));
                parametrosDados[j + 1] = c.getString(c.getColumnIndex("Ph"));
                parametrosDados[j + 2] = c.getString(c.getColumnIndex("Fosfato"));
                parametrosDados[j + 3] = c.getString(c.getColumnIndex("Amonio"));
                parametrosDados[j + 4] = c.getString(c.getColumnIndex("Nitrito"));
                parametrosDados[j + 5] = c.getString(c.getColumnIndex("Nitrato"));
                parametrosDados[j + 6] = c.getString(c.getColumnIndex("Ferro"));
                parametrosDados[j + 7] = c.getString(c.getColumnIndex("Calcio"));
                parametrosDados[j + 8] = c.getString(c.getColumnIndex("Alcalinidade"));
                parametrosDados[j + 9] = c.getString(c.getColumnIndex("Salinidade"));
                parametrosDados[j + 10] = c.getString(c.getColumnIndex("Temperatura"));
                parametrosDados[j + 11] = c.getString(c.getColumnIndex("Magnesio"));
                parametrosDados[j + 12] = c.getString(c.getColumnIndex("IdAquario"));
                c.moveToNext();
                j = j + 13;
            }
            c.close();
            fechar();
            return parametrosDados;
        } catch (Exception ex) {
            fechar();
            return null;
        }
    }

    /**
     * Reads ParametrosNovo. Offsets 0 to 12 match saberParametrosBaseDados1, and Notas is added at
     * 13, for a stride of 14.
     */
    public String[] saberParametrosBaseDados2(){
        try {
            fechar();
            abrir();
            Cursor c = db.rawQuery("Select ParametrosNovo.Data, ParametrosNovo.Ph, ParametrosNovo.Fosfato, ParametrosNovo.Amonio, ParametrosNovo.Nitrito, ParametrosNovo.Nitrato, ParametrosNovo.Ferro, " +
                    "ParametrosNovo.Calcio, ParametrosNovo.Alcalinidade, ParametrosNovo.Salinidade, ParametrosNovo.Temperatura, ParametrosNovo.Magnesio, ParametrosNovo.IdAquario, ParametrosNovo.Notas from ParametrosNovo", null);
            String parametrosDados[] = new String[c.getCount()*14];
            int j = 0; //index inicial da linha que estou a percorrer

            c.moveToFirst();
            while(c.isAfterLast() == false) {
                //14 é o numero de dados que preciso ir buscar a base de dados
                parametrosDados[j] = c.getString(c.getColumnIndex("Data"));
                parametrosDados[j + 1] = c.getString(c.getColumnIndex("Ph"));
                parametrosDados[j + 2] = c.getString(c.getColumnIndex("Fosfato"));
                parametrosDados[j + 3] = c.getString(c.getColumnIndex("Amonio"));
                parametrosDados[j + 4] = c.getString(c.getColumnIndex("Nitrito"));
                parametrosDados[j + 5] = c.getString(c.getColumnIndex("Nitrato"));
                parametrosDados[j + 6] = c.getString(c.getColumnIndex("Ferro"));
                parametrosDados[j + 7] = c.getString(c.getColumnIndex("Calcio"));
                parametrosDados[j + 8] = c.getString(c.getColumnIndex("Alcalinidade"));
                parametrosDados[j + 9] = c.getString(c.getColumnIndex("Salinidade"));
                parametrosDados[j + 10] = c.getString(c.getColumnIndex("Temperatura"));
                parametrosDados[j + 11] = c.getString(c.getColumnIndex("Magnesio"));
                parametrosDados[j + 12] = c.getString(c.getColumnIndex("IdAquario"));
                parametrosDados[j + 13] = c.getString(c.getColumnIndex("Notas"));
                c.moveToNext();
                j = j + 14;
            }
            c.close();
            fechar();
            return parametrosDados;
        } catch (Exception ex) {
            fechar();
            return null;
        }
    }

    /**
     * Extends saberParametrosBaseDados2 with DataOrdenar, Tds, DurezaTotal, Cloro and
     * DurezaCarbonata at offsets 14 to 18, for a stride of 19.
     */
    public String[] saberParametrosBaseDados3(){
        try {
            fechar();
            abrir();
            Cursor c = db.rawQuery("Select ParametrosNovo.Data, ParametrosNovo.Ph, ParametrosNovo.Fosfato, ParametrosNovo.Amonio, ParametrosNovo.Nitrito, ParametrosNovo.Nitrato, " +
                    "ParametrosNovo.Ferro, ParametrosNovo.Calcio,  ParametrosNovo.Alcalinidade, ParametrosNovo.Salinidade, ParametrosNovo.Temperatura, ParametrosNovo.Magnesio, ParametrosNovo.IdAquario," +
                    "ParametrosNovo.Notas, ParametrosNovo.DataOrdenar, ParametrosNovo.Tds, ParametrosNovo.DurezaTotal, ParametrosNovo.Cloro, ParametrosNovo.DurezaCarbonata from ParametrosNovo", null);
            String parametrosDados[] = new String[c.getCount()*19];
            int j = 0; //index inicial da linha que estou a percorrer

            c.moveToFirst();
            while(c.isAfterLast() == false) {
                //19 é o numero de dados que preciso ir buscar a base de dados
                parametrosDados[j] = c.getString(c.getColumnIndex("Data"));
                parametrosDados[j + 1] = c.getString(c.getColumnIndex("Ph"));
                parametrosDados[j + 2] = c.getString(c.getColumnIndex("Fosfato"));
                parametrosDados[j + 3] = c.getString(c.getColumnIndex("Amonio"));
                parametrosDados[j + 4] = c.getString(c.getColumnIndex("Nitrito"));
                parametrosDados[j + 5] = c.getString(c.getColumnIndex("Nitrato"));
                parametrosDados[j + 6] = c.getString(c.getColumnIndex("Ferro"));
                parametrosDados[j + 7] = c.getString(c.getColumnIndex("Calcio"));
                parametrosDados[j + 8] = c.getString(c.getColumnIndex("Alcalinidade"));
                parametrosDados[j + 9] = c.getString(c.getColumnIndex("Salinidade"));
                parametrosDados[j + 10] = c.getString(c.getColumnIndex("Temperatura"));
                parametrosDados[j + 11] = c.getString(c.getColumnIndex("Magnesio"));
                parametrosDados[j + 12] = c.getString(c.getColumnIndex("IdAquario"));
                parametrosDados[j + 13] = c.getString(c.getColumnIndex("Notas"));
                parametrosDados[j + 14] = c.getString(c.getColumnIndex("DataOrdenar"));
                parametrosDados[j + 15] = c.getString(c.getColumnIndex("Tds"));
                parametrosDados[j + 16] = c.getString(c.getColumnIndex("DurezaTotal"));
                parametrosDados[j + 17] = c.getString(c.getColumnIndex("Cloro"));
                parametrosDados[j + 18] = c.getString(c.getColumnIndex("DurezaCarbonata"));
                c.moveToNext();
                j = j + 19;
            }
            c.close();
            fechar();
            return parametrosDados;
        } catch (Exception ex) {
            fechar();
            return null;
        }
    }

    /**
     * Id is selected between DataOrdenar and Tds but stored at offset 19, after DurezaCarbonata,
     * because the slots follow the assignments and not the SELECT order. Offsets 0 to 18 therefore
     * match saberParametrosBaseDados3. With a stride of 28, the Oxigenio value of row 1 is at
     * 28+27 = 55.
     */
    public String[] saberParametrosBaseDadosOnline(){
        try {
            fechar();
            abrir();
            Cursor c = db.rawQuery("Select ParametrosNovo.Data, ParametrosNovo.Ph, " +
                    "ParametrosNovo.Fosfato, ParametrosNovo.Amonio," +
                    "ParametrosNovo.Nitrito, ParametrosNovo.Nitrato, ParametrosNovo.Ferro, " +
                    "ParametrosNovo.Calcio, ParametrosNovo.Alcalinidade, " +
                    "ParametrosNovo.Salinidade, ParametrosNovo.Temperatura, " +
                    "ParametrosNovo.Magnesio,ParametrosNovo.IdAquario," +
                    "ParametrosNovo.Notas, ParametrosNovo.DataOrdenar, ParametrosNovo.Id, " +
                    "ParametrosNovo.Tds,ParametrosNovo.DurezaTotal, ParametrosNovo.Cloro, " +
                    "ParametrosNovo.DurezaCarbonata,ParametrosNovo.Cobre, ParametrosNovo.Iodo, " +
                    "ParametrosNovo.Potassio, ParametrosNovo.Estroncio," +
                    "ParametrosNovo.Silicatos, ParametrosNovo.CO2, ParametrosNovo.DioxidoSilicio, ParametrosNovo.Oxigenio  from ParametrosNovo", null);
            // The SELECT lists 28 columns, and the loop stores 28 values per row, so the two
            // counts agree with this multiplier.
            String parametrosDados[] = new String[c.getCount()*28];
            int j = 0; //index inicial da linha que estou a percorrer

            c.moveToFirst();
            while(c.isAfterLast() == false) {
                //28 é o numero de dados que preciso ir buscar a base de dados
                parametrosDados[j] = c.getString(c.getColumnIndex("Data"));
                parametrosDados[j + 1] = c.getString(c.getColumnIndex("Ph"));
                parametrosDados[j + 2] = c.getString(c.getColumnIndex("Fosfato"));
                parametrosDados[j + 3] = c.getString(c.getColumnIndex("Amonio"));
                parametrosDados[j + 4] = c.getString(c.getColumnIndex("Nitrito"));
                parametrosDados[j + 5] = c.getString(c.getColumnIndex("Nitrato"));
                parametrosDados[j + 6] = c.getString(c.getColumnIndex("Ferro"));
                parametrosDados[j + 7] = c.getString(c.getColumnIndex("Calcio"));
                parametrosDados[j + 8] = c.getString(c.getColumnIndex("Alcalinidade"));
                parametrosDados[j + 9] = c.getString(c.getColumnIndex("Salinidade"));
                parametrosDados[j + 10] = c.getString(c.getColumnIndex("Temperatura"));
                parametrosDados[j + 11] = c.getString(c.getColumnIndex("Magnesio"));
                parametrosDados[j + 12] = c.getString(c.getColumnIndex("IdAquario"));
                parametrosDados[j + 13] = c.getString(c.getColumnIndex("Notas"));
                parametrosDados[j + 14] = c.getString(c.getColumnIndex("DataOrdenar"));
                parametrosDados[j + 15] = c.getString(c.getColumnIndex("Tds"));
                parametrosDados[j + 16] = c.getString(c.getColumnIndex("DurezaTotal"));
                parametrosDados[j + 17] = c.getString(c.getColumnIndex("Cloro"));
                parametrosDados[j + 18] = c.getString(c.getColumnIndex("DurezaCarbonata"));
                parametrosDados[j + 19] = c.getString(c.getColumnIndex("Id"));
                parametrosDados[j + 20] = c.getString(c.getColumnIndex("Cobre"));
                parametrosDados[j + 21] = c.getString(c.getColumnIndex("Iodo"));
                parametrosDados[j + 22] = c.getString(c.getColumnIndex("Potassio"));
                parametrosDados[j + 23] = c.getString(c.getColumnIndex("Estroncio"));
                parametrosDados[j + 24] = c.getString(c.getColumnIndex("Silicatos"));
                parametrosDados[j + 25] = c.getString(c.getColumnIndex("CO2"));
                parametrosDados[j + 26] = c.getString(c.getColumnIndex("DioxidoSilicio"));
                parametrosDados[j + 27] = c.getString(c.getColumnIndex("Oxigenio"));
                c.moveToNext();
                j = j + 28;
            }
            c.close();
            fechar();
            return parametrosDados;
        } catch (Exception ex) {
            fechar();
            return null;
        }
    }

    /**
     * Five fields per row from PeixesMeuAquario, with IdAquario at offset 3 and DataCompra at 4.
     * QuantidadeAtual and QuantidadeInicial come back as text.
     */
    public String[] saberPeixesBaseDados1(){
        try{
            fechar();
            abrir();
            Cursor c = db.rawQuery("Select PeixesMeuAquario.Nome, PeixesMeuAquario.QuantidadeAtual, PeixesMeuAquario.QuantidadeInicial, PeixesMeuAquario.IdAquario, PeixesMeuAquario.DataCompra from PeixesMeuAquario", null);
            String peixesDados[] = new String[c.getCount()*5];
            int j = 0; //index inicial da linha que estou a percorrer

            c.moveToFirst();
            while(c.isAfterLast() == false) {
                //5 é o numero de dados que preciso ir buscar a base de dados
                peixesDados[j] = c.getString(c.getColumnIndex("Nome"));
                peixesDados[j + 1] = c.getString(c.getColumnIndex("QuantidadeAtual"));
                peixesDados[j + 2] = c.getString(c.getColumnIndex("QuantidadeInicial"));
                peixesDados[j + 3] = c.getString(c.getColumnIndex("IdAquario"));
                peixesDados[j + 4] = c.getString(c.getColumnIndex("DataCompra"));
                c.moveToNext();
                j = j + 5;
            }
            c.close();
            fechar();
            return peixesDados;
        } catch (Exception ex) {
            fechar();
            return null;
        }
    }

    /**
     * Same fields as saberPeixesBaseDados1 at the same offsets, plus Notas at offset 5, for a
     * stride of 6.
     */
    public String[] saberPeixesBaseDados2(){
        try{
            fechar();
            abrir();
            Cursor c = db.rawQuery("Select PeixesMeuAquario.Nome, PeixesMeuAquario.QuantidadeAtual, PeixesMeuAquario.QuantidadeInicial, PeixesMeuAquario.IdAquario, PeixesMeuAquario.DataCompra, PeixesMeuAquario.Notas from PeixesMeuAquario", null);
            String peixesDados[] = new String[c.getCount()*6];
            int j = 0; //index inicial da linha que estou a percorrer

            c.moveToFirst();
            while(c.isAfterLast() == false) {
                //6 é o numero de dados que preciso ir buscar a base de dados
                peixesDados[j] = c.getString(c.getColumnIndex("Nome"));
                peixesDados[j + 1] = c.getString(c.getColumnIndex("QuantidadeAtual"));
                peixesDados[j + 2] = c.getString(c.getColumnIndex("QuantidadeInicial"));
                peixesDados[j + 3] = c.getString(c.getColumnIndex("IdAquario"));
                peixesDados[j + 4] = c.getString(c.getColumnIndex("DataCompra"));
                peixesDados[j + 5] = c.getString(c.getColumnIndex("Notas"));
                c.moveToNext();
                j = j + 6;
            }
            c.close();
            fechar();
            return peixesDados;
        } catch (Exception ex) {
            fechar();
            return null;
        }
    }

}
