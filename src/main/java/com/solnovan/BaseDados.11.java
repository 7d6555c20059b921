package com.solnovan;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads the old Plantas, InvertsDoce and InvertsSalgada tables into flat String arrays and copies
 * one record at a time into fichasTecnicas, plus two fichasTecnicasi18n rows ("en" and "pt")
 * linked by idLigacao.
 */
public class BaseDados {
    private SQLiteDatabase db;
    public uniformizarTipoBackup uniformizarTipoBackup;
    public removeSpecialCharacteres removeSpecialCharacteres;
     /**
      * Returns every Plantas row packed into one array of 21 slots per row. Returns null if
      * anything throws, and a zero-length array if the table is empty, so callers must tell those
      * two apart.
      */
     public String[] getAllPlantas() {
        try {
            // fechar() runs before abrir() so each read starts from a freshly opened handle,
            // whatever state an earlier call left it in.
            fechar();
            abrir();
            String string = "Select Plantas.Crescimento_EN, Plantas.Imagens, Plantas.Favoritos," +
                    " Plantas.Porte_EN, Plantas.Reproducao_EN, Plantas.Iluminacao_EN, " +
                    "Plantas.Iluminacao, Plantas.Crescimento, Plantas.Porte, Plantas.TempMax," +
                    " Plantas.TempMin, Plantas.PhMin, Plantas.PhMax, Plantas.Reproducao, " +
                    "Plantas.NomeComum, Plantas.Tipo, Plantas.Familia, Plantas.NomeCientifico," +
                    " Plantas.Ph, Plantas.Temperatura, Plantas.Id from Plantas";
            Cursor c = db.rawQuery(string, null);
            // Row r occupies slots r*21 to r*21+20. For example, the third row (r = 2) starts at
            // 42, and its Id is at 42 + 18 = 60.
            String[] data = new String[(c.getCount()*21)];
            int i = 0;
            // On an empty cursor isAfterLast() is already true, so the loop is skipped and the
            // zero-length array is returned.
            c.moveToFirst();
            while (!c.isAfterLast()) {
                // Columns are looked up by name, so the SELECT order does not matter. The slot
                // order below does: addPlantasNovaTabela reads these exact offsets, and both must
                // change together.
                data[i] = c.getString(c.getColumnIndex("Crescimento_EN"));
                data[(i+1)] = c.getString(c.getColumnIndex("Porte_EN"));
                data[(i+2)] = c.getString(c.getColumnIndex("Reproducao_EN"));
                data[(i+3)] = c.getString(c.getColumnIndex("Iluminacao_EN"));
                data[(i+4)] = c.getString(c.getColumnIndex("Iluminacao"));
                data[(i+5)] = c.getString(c.getColumnIndex("Crescimento"));
                data[(i+6)] = c.getString(c.getColumnIndex("Porte"));
                data[(i+7)] = c.getString(c.getColumnIndex("TempMax"));
                data[(i+8)] = c.getString(c.getColumnIndex("TempMin"));
                data[(i+9)] = c.getString(c.getColumnIndex("PhMin"));
                data[(i+10)] = c.getString(c.getColumnIndex("PhMax"));
                data[(i+11)] = c.getString(c.getColumnIndex("Reproducao"));
                data[(i+12)] = c.getString(c.getColumnIndex("NomeComum"));
                data[(i+13)] = c.getString(c.getColumnIndex("Tipo"));
                data[(i+14)] = c.getString(c.getColumnIndex("Familia"));
                data[(i+15)] = c.getString(c.getColumnIndex("NomeCientifico"));
                data[(i+16)] = c.getString(c.getColumnIndex("Ph"));
                data[(i+17)] = c.getString(c.getColumnIndex("Temperatura"));
                data[(i+18)] = c.getString(c.getColumnIndex("Id"));
                data[(i+19)] = c.getString(c.getColumnIndex("Favoritos"));
                data[(i+20)] = c.getString(c.getColumnIndex("Imagens"));

                c.moveToNext();
                i = i + 21;
            }
            c.close();
            fechar();
            return data;
        } catch (Exception e) {
            // Every failure collapses to null after fechar(). No partial array is returned.
            fechar();
            return null;
        }
    }

    /**
     * Same layout scheme as getAllPlantas, with 23 slots per InvertsDoce row.
     * addInvertsDoceNovaTabela depends on these offsets.
     */
    public String [] getAllInvertsDoce(){


        try{
            fechar();
            abrir();
            String selectQuery = "Select InvertsDoce.Descricao_EN, InvertsDoce.Imagens, " +
                    "InvertsDoce.Favoritos, InvertsDoce.TaxaReproducao_EN," +
                    " InvertsDoce.Comportamento_EN, InvertsDoce.Dificuldade_EN, InvertsDoce.Origem," +
                    " InvertsDoce.Dificuldade, InvertsDoce.Comportamento, InvertsDoce.TempMax, " +
                    "InvertsDoce.TempMin, InvertsDoce.PhMin, InvertsDoce.PhMax, " +
                    "InvertsDoce.TaxaReproducao, InvertsDoce.NomeComum, InvertsDoce.Tipo, " +
                    "InvertsDoce.Tamanho, InvertsDoce.NomeCientifico, InvertsDoce.Ph," +
                    " InvertsDoce.Temperatura, InvertsDoce.Origem_EN," +
                    " InvertsDoce.Descricao, InvertsDoce.Id from InvertsDoce";

            Cursor c = db.rawQuery(selectQuery, null);
            // Row r starts at r*23. For example, row 1 starts at 23 and its Id is at 23 + 20 = 43.
            String[] data = new String[(c.getCount()*23)];
            int i = 0;
            c.moveToFirst();
            while (!c.isAfterLast()) {
                data[i] = c.getString(c.getColumnIndex("Descricao_EN"));
                data[(i+1)] = c.getString(c.getColumnIndex("TaxaReproducao_EN"));
                data[(i+2)] = c.getString(c.getColumnIndex("Comportamento_EN"));
                data[(i+3)] = c.getString(c.getColumnIndex("Dificuldade_EN"));
                data[(i+4)] = c.getString(c.getColumnIndex("Origem"));
                data[(i+5)] = c.getString(c.getColumnIndex("Dificuldade"));
                data[(i+6)] = c.getString(c.getColumnIndex("Comportamento"));
                data[(i+7)] = c.getString(c.getColumnIndex("TempMax"));
                data[(i+8)] = c.getString(c.getColumnIndex("TempMin"));
                data[(i+9)] = c.getString(c.getColumnIndex("PhMin"));
                data[(i+10)] = c.getString(c.getColumnIndex("PhMax"));
                data[(i+11)] = c.getString(c.getColumnIndex("TaxaReproducao"));
                data[(i+12)] = c.getString(c.getColumnIndex("NomeComum"));
                data[(i+13)] = c.getString(c.getColumnIndex("Tipo"));
                data[(i+14)] = c.getString(c.getColumnIndex("Tamanho"));
                data[(i+15)] = c.getString(c.getColumnIndex("NomeCientifico"));
                data[(i+16)] = c.getString(c.getColumnIndex("Ph"));
                data[(i+17)] = c.getString(c.getColumnIndex("Temperatura"));
                data[(i+18)] = c.getString(c.getColumnIndex("Origem_EN"));
                data[(i+19)] = c.getString(c.getColumnIndex("Descricao"));
                data[(i+20)] = c.getString(c.getColumnIndex("Id"));
                data[(i+21)] = c.getString(c.getColumnIndex("Imagens"));
                data[(i+22)] = c.getString(c.getColumnIndex("Favoritos"));

                c.moveToNext();
                i = i + 23;
            }
            c.close();
            fechar();
            return data;
        } catch (Exception e) {
            fechar();
            return null;
        }

    }

    /**
     * Same scheme with 17 slots per InvertsSalgada row. addInvertsSalgadaNovaTabela depends on
     * these offsets.
     */
    public String[] getAllInvertsSalgada() {

        try{
            fechar();
            abrir();
            String selectQuery = "Select InvertsSalgada.Comportamento_EN," +
                    " InvertsSalgada.Origem, InvertsSalgada.Tipo, InvertsSalgada.Id," +
                    " InvertsSalgada.Comportamento, InvertsSalgada.Tamanho, " +
                    "InvertsSalgada.Origem_EN, InvertsSalgada.TempMax, InvertsSalgada.TempMin, " +
                    "InvertsSalgada.PhMin, InvertsSalgada.PhMax, InvertsSalgada.Ph," +
                    " InvertsSalgada.Temperatura, InvertsSalgada.NomeComum, " +
                    "InvertsSalgada.NomeCientifico, InvertsSalgada.Favoritos," +
                    " InvertsSalgada.Imagens from InvertsSalgada";
            Cursor c = db.rawQuery(selectQuery, null);
            // Row r starts at r*17. For example, row 3 starts at 51 and its Id is at 51 + 14 = 65.
            String[] data = new String[(c.getCount()*17)];
            int i = 0;
            c.moveToFirst();
            while (!c.isAfterLast()) {
                data[i] = c.getString(c.getColumnIndex("Comportamento_EN"));
                data[(i+1)] = c.getString(c.getColumnIndex("Comportamento"));
                data[(i+2)] = c.getString(c.getColumnIndex("Tamanho"));
                data[(i+3)] = c.getString(c.getColumnIndex("Origem_EN"));
                data[(i+4)] = c.getString(c.getColumnIndex("TempMax"));
                data[(i+5)] = c.getString(c.getColumnIndex("TempMin"));
                data[(i+6)] = c.getString(c.getColumnIndex("PhMin"));
                data[(i+7)] = c.getString(c.getColumnIndex("PhMax"));
                data[(i+8)] = c.getString(c.getColumnIndex("Ph"));
                data[(i+9)] = c.getString(c.getColumnIndex("Temperatura"));
                data[(i+10)] = c.getString(c.getColumnIndex("NomeComum"));
                data[(i+11)] = c.getString(c.getColumnIndex("NomeCientifico"));
                data[(i+12)] = c.getString(c.getColumnIndex("Favoritos"));
                data[(i+13)] = c.getString(c.getColumnIndex("Imagens"));
                data[(i+14)] = c.getString(c.getColumnIndex("Id"));
                data[(i+15)] = c.getString(c.getColumnIndex("Tipo"));
                data[(i+16)] = c.getString(c.getColumnIndex("Origem"));

                c.moveToNext();
                i = i + 17;
            }
            c.close();
            fechar();
            return data;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    /**
     * Copies the plant that starts at plantas[contador]. contador must be a row start, a multiple
     * of 21, as laid out by getAllPlantas. Returns false if any step throws. Rows already inserted
     * by then are not removed.
     */
    public boolean addPlantasNovaTabela(String[] plantas, int contador) {
        try {

            uniformizarTipoBackup = new uniformizarTipoBackup();
            removeSpecialCharacteres = new removeSpecialCharacteres();
            String nome_imagem = "";
            // nomeImagem is filled only when the stored image is null or empty. It is "c" plus the
            // old Id; for example, Id "7" with no image gives "c7". Otherwise it stays "".
            if (plantas[contador+20] == null || plantas[contador+20].length()==0) {
                nome_imagem = "c" + plantas[contador+18];
            }
            ContentValues cv = new ContentValues();
            cv.put("temperatura_max", plantas[contador+7]);
            cv.put("temperatura_min", plantas[contador+8]);
            cv.put("ph_max", plantas[contador+10]);
            cv.put("ph_min", plantas[contador+9]);

            cv.put("tipo", uniformizarTipoBackup.uniformizar(plantas[contador+13],"planta",""));
            cv.put("familia", plantas[contador+14]);
            // A null NomeCientifico throws here, before anything is inserted, so the method
            // returns false with no rows written.
            cv.put("nome_cientifico", plantas[contador+15].trim());
            cv.put("idAntigo", plantas[contador+18]);
            cv.put("imagem", plantas[contador+20]);
            cv.put("favorito", plantas[contador+19]);
            cv.put("nomeImagem",nome_imagem);
            fechar();
            abrir();
            db.insert("fichasTecnicas", null, cv);
            // The new record's Id is taken as the highest Id in fichasTecnicas. This only matches
            // the row just inserted if it is the latest one. Both i18n rows below link to it
            // through idLigacao.
            String selectQuery2 = "select * from fichasTecnicas where Id = (select max(Id) from fichasTecnicas)";
            Cursor c1 = db.rawQuery(selectQuery2, null);
            String[] data1 = new String[c1.getCount()];
            c1.moveToFirst();
            while (!c1.isAfterLast()) {
                data1[0] = c1.getString(c1.getColumnIndex("Id"));
                c1.moveToNext();
            }
            c1.close();
            // The insert above guarantees at least one row, so data1 has at least one element and
            // data1[0] is set.
            String idFichaTecnica = data1[0];
            cv = new ContentValues();
            // The English row uses the _EN slots 0–3 and the scientific name (slot 15) as its
            // name.
            cv.put("crescimento", plantas[contador]);
            cv.put("porte", plantas[contador+1]);
            cv.put("reproducao", plantas[contador+2]);
            cv.put("iluminacao", plantas[contador+3]);
            cv.put("nome", plantas[contador+15]);
            cv.put("idLigacao", idFichaTecnica);
            cv.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(plantas[contador+15]));
            cv.put("lang","en");
            db.insert("fichasTecnicasi18n", null, cv);
            cv = new ContentValues();
            // The Portuguese row uses slots 5, 6, 11 and 4, and the common name (slot 12).
            // nome_pesquisa is built from that same name.
            cv.put("crescimento", plantas[contador+5]);
            cv.put("porte", plantas[contador+6]);
            cv.put("reproducao", plantas[contador+11]);
            cv.put("iluminacao", plantas[contador+4]);
            cv.put("nome", plantas[contador+12]);
            cv.put("idLigacao", idFichaTecnica);
            cv.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(plantas[contador+12]));
            cv.put("lang","pt");

            db.insert("fichasTecnicasi18n", null, cv);
            fechar();
            return true;
        } catch (Exception e) {
            fechar();
            return false;
        }
    }


    /**
     * Copies the invertebrate that starts at invertsDoce[contador]. contador must be a multiple of
     * 23. The image fallback name is "b" plus the old Id (slot 20).
     */
    public boolean addInvertsDoceNovaTabela(String[] invertsDoce, int contador) {
        try {

            uniformizarTipoBackup = new uniformizarTipoBackup();
            removeSpecialCharacteres = new removeSpecialCharacteres();
            String nome_imagem = "";
            if (invertsDoce[contador+21] == null || invertsDoce[contador+21].length()==0) {
                nome_imagem = "b"+invertsDoce[contador+20];
            }
            String min = "";
            String max = "";
            try {
                // Tamanho is expected as "min-max" with an optional "cm". For example, "2-5 cm"
                // becomes "2-5 ", which splits into "2" and "5". "3cm" leaves min "3" and max "".
                // A null size leaves both "".
                String[] aux = (invertsDoce[contador+14]).replace("cm", "").split("-");
                min = aux[0].trim();
                max = aux[1].trim();
            }catch (Exception e){
                // a size without a range keeps whatever was already read
            }
            ContentValues cv = new ContentValues();
            cv.put("temperatura_max", invertsDoce[contador+7]);
            cv.put("temperatura_min", invertsDoce[contador+8]);
            cv.put("ph_max", invertsDoce[contador+10]);
            cv.put("ph_min", invertsDoce[contador+9]);
            cv.put("tamanho_min",min);
            cv.put("tamanho_max",max);
            cv.put("idAntigo",invertsDoce[contador+20]);
            cv.put("tipo",uniformizarTipoBackup.uniformizar(invertsDoce[contador+13],"invert","doce"));
            cv.put("nome_cientifico", invertsDoce[contador+15].trim());
            cv.put("imagem", invertsDoce[contador+21]);
            cv.put("favorito", invertsDoce[contador+22]);
            cv.put("nomeImagem",nome_imagem);
            fechar();
            abrir();
            db.insert("fichasTecnicas", null, cv);
            String selectQuery2 = "select * from fichasTecnicas where Id = (select max(Id) from fichasTecnicas)";
            Cursor c1 = db.rawQuery(selectQuery2, null);
            String[] data1 = new String[c1.getCount()];
            c1.moveToFirst();
            while (!c1.isAfterLast()) {
                data1[0] = c1.getString(c1.getColumnIndex("Id"));
                c1.moveToNext();
            }
            c1.close();
            String idFichaTecnica = data1[0];
            cv = new ContentValues();
            // The English row uses the _EN slots (0–3, 18). The Portuguese row below uses slots
            // 19, 11, 6, 5 and 4.
            cv.put("descricao", invertsDoce[contador]);
            cv.put("reproducao", invertsDoce[contador+1]);
            cv.put("comportamento", invertsDoce[contador+2]);
            cv.put("dificuldade", invertsDoce[contador+3]);
            cv.put("origem", invertsDoce[contador+18]);
            cv.put("nome", invertsDoce[contador+15]);
            cv.put("idLigacao", idFichaTecnica);
            cv.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(invertsDoce[contador+15]));
            cv.put("lang","en");
            db.insert("fichasTecnicasi18n", null, cv);
            cv = new ContentValues();
            cv.put("descricao", invertsDoce[contador+19]);
            cv.put("reproducao", invertsDoce[contador+11]);
            cv.put("comportamento", invertsDoce[contador+6]);
            cv.put("dificuldade", invertsDoce[contador+5]);
            cv.put("origem", invertsDoce[contador+4]);
            cv.put("nome", invertsDoce[contador+12]);
            cv.put("idLigacao", idFichaTecnica);
            cv.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(invertsDoce[contador+12]));
            cv.put("lang","pt");

            db.insert("fichasTecnicasi18n", null, cv);
            fechar();
            return true;
        } catch (Exception e) {
            fechar();
            return false;
        }
    }

    /**
     * Copies the invertebrate that starts at invertsSalgada[contador]. contador must be a multiple
     * of 17. The image fallback name is "f" plus the old Id (slot 14).
     */
    public boolean addInvertsSalgadaNovaTabela(String[] invertsSalgada, int contador) {
        try{
            uniformizarTipoBackup = new uniformizarTipoBackup();
            removeSpecialCharacteres = new removeSpecialCharacteres();
            String nome_imagem = "";
            if (invertsSalgada[contador+13] == null || invertsSalgada[contador+13].length()==0) {
                nome_imagem = "f"+invertsSalgada[contador+14];
            }
            String min = "";
            String max = "";
            try {
                // Same size parsing as for InvertsDoce. Here the size comes from slot 2.
                String[] aux = (invertsSalgada[contador+2]).replace("cm", "").split("-");
                min = aux[0].trim();
                max = aux[1].trim();
            }catch (Exception e){
                // a size without a range keeps whatever was already read
            }
            ContentValues cv = new ContentValues();
            cv.put("tamanho_max", max);
            cv.put("tamanho_min", min);
            cv.put("temperatura_max", invertsSalgada[contador+4]);
            cv.put("temperatura_min", invertsSalgada[contador+5]);
            cv.put("ph_max", invertsSalgada[contador+7]);
            cv.put("ph_min", invertsSalgada[contador+6]);
            cv.put("idAntigo",invertsSalgada[contador+14]);
            cv.put("tipo",uniformizarTipoBackup.uniformizar(invertsSalgada[contador+15],"invert","salgada"));
            cv.put("nome_cientifico", invertsSalgada[contador+11].trim());
            cv.put("imagem", invertsSalgada[contador+13]);
            cv.put("favorito", invertsSalgada[contador+12]);
            cv.put("nomeImagem",nome_imagem);
            fechar();
            abrir();
            db.insert("fichasTecnicas", null, cv);
            String selectQuery2 = "select * from fichasTecnicas where Id = (select max(Id) from fichasTecnicas)";
            Cursor c1 = db.rawQuery(selectQuery2, null);
            String[] data1 = new String[c1.getCount()];
            c1.moveToFirst();
            while (!c1.isAfterLast()) {
                data1[0] = c1.getString(c1.getColumnIndex("Id"));
                c1.moveToNext();
            }
            c1.close();
            String idFichaTecnica = data1[0];
            cv = new ContentValues();
            // The English row takes behaviour from slot 0, origin from Origem_EN (slot 3) and the
            // scientific name (slot 11). The Portuguese row takes slots 1, 16 and the common name
            // (slot 10).
            cv.put("comportamento", invertsSalgada[contador]);
            cv.put("origem", invertsSalgada[contador+3]);
            cv.put("nome", invertsSalgada[contador+11]);
            cv.put("idLigacao", idFichaTecnica);
            cv.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(invertsSalgada[contador+11]));
            cv.put("lang","en");
            db.insert("fichasTecnicasi18n", null, cv);
            cv = new ContentValues();
            cv.put("comportamento", invertsSalgada[contador+1]);
            cv.put("origem", invertsSalgada[contador+16]);
            cv.put("nome", invertsSalgada[contador+10]);
            cv.put("idLigacao", idFichaTecnica);
            cv.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(invertsSalgada[contador+10]));
            cv.put("lang","pt");

            db.insert("fichasTecnicasi18n", null, cv);
            fechar();
            return true;
        } catch (Exception e) {
            fechar();
            return false;
        }
    }

    /**
     * Copies the coral that starts at corais[contador], using 20 offsets (0–19). The image
     * fallback name is "e" plus slot 18, which is also stored as idAntigo.
     */
    public boolean addCoraisNovaTabela(String[] corais, int contador) {
        try {
            uniformizarTipoBackup = new uniformizarTipoBackup();
            removeSpecialCharacteres = new removeSpecialCharacteres();
            String nome_imagem = "";
            if (corais[contador+17] == null || corais[contador+17].length()==0) {
                nome_imagem = "e"+corais[contador+18];
            }
            ContentValues cv = new ContentValues();
            cv.put("temperatura_max", corais[contador+4]);
            cv.put("temperatura_min", corais[contador+5]);
            cv.put("ph_max", corais[contador+6]);
            cv.put("ph_min", corais[contador+7]);
            cv.put("nome_cientifico", corais[contador+15].trim());
            cv.put("imagem", corais[contador+17]);
            cv.put("favorito", corais[contador+19]);
            cv.put("nomeImagem",nome_imagem);
            cv.put("idAntigo", corais[contador+18]);
            cv.put("tipo",uniformizarTipoBackup.uniformizar(corais[contador+9],"coral",""));
            fechar();
            abrir();
            db.insert("fichasTecnicas", null, cv);
            String selectQuery2 = "select * from fichasTecnicas where Id = (select max(Id) from fichasTecnicas)";
            Cursor c1 = db.rawQuery(selectQuery2, null);
            String[] data1 = new String[c1.getCount()];
            c1.moveToFirst();
            while (!c1.isAfterLast()) {
                data1[0] = c1.getString(c1.getColumnIndex("Id"));
                c1.moveToNext();
            }
            c1.close();
            String idFichaTecnica = data1[0];
            cv = new ContentValues();
            // The English row uses slots 0–3 and slot 15, which is also stored as nome_cientifico.
            // The Portuguese row uses slots 16, 13, 12, 8 and 14.
            cv.put("dificuldade", corais[contador]);
            cv.put("corrente", corais[contador+1]);
            cv.put("iluminacao", corais[contador+2]);
            cv.put("origem", corais[contador+3]);
            cv.put("nome", corais[contador+15]);
            cv.put("idLigacao", idFichaTecnica);
            cv.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(corais[contador+15]));
            cv.put("lang","en");
            db.insert("fichasTecnicasi18n", null, cv);
            cv = new ContentValues();
            cv.put("dificuldade", corais[contador+16]);
            cv.put("corrente", corais[contador+13]);
            cv.put("iluminacao", corais[contador+12]);
            cv.put("origem", corais[contador+8]);
            cv.put("nome", corais[contador+14]);
            cv.put("idLigacao", idFichaTecnica);
            cv.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(corais[contador+14]));
            cv.put("lang","pt");
            db.insert("fichasTecnicasi18n", null, cv);
            fechar();
            return true;
        } catch (Exception e) {
            fechar();
            return false;
        }

    }

}
