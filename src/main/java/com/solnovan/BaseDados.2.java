package com.solnovan;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Data access for the aquarium tables. Every method runs fechar() then abrir() before its work and
 * fechar() after it, and the catch blocks also call fechar(); new methods should keep that order.
 * Readers flatten rows into one String array with a fixed number of fields per row, and return
 * null when anything inside the try throws.
 */
public class BaseDados {

    private SQLiteDatabase db;

    /**
     * Returns name/Id pairs, with the name at an even index and its Id right after it. For
     * example, two aquariums give ["A", "4", "B", "2"], sorted by name. "Doce" or "Salgada"
     * filters on Agua. Any other value, including null, lists every aquarium.
     */
    public String[] SaberAquarios(String tipoAgua) {
        try {
            //todos os aquarios por ordem alfabética
            String query = "Select AquarioNovo.Nome, AquarioNovo.Id from AquarioNovo order by AquarioNovo.Nome COLLATE UNICODE";
            fechar();
            abrir();
            if ("Doce".equals(tipoAgua))
                query = "Select AquarioNovo.Nome, AquarioNovo.Id from AquarioNovo where AquarioNovo.Agua == 'Doce' order by AquarioNovo.Nome COLLATE UNICODE";
            else if ("Salgada".equals(tipoAgua))
                query = "Select AquarioNovo.Nome, AquarioNovo.Id from AquarioNovo where AquarioNovo.Agua == 'Salgada' order by AquarioNovo.Nome COLLATE UNICODE";
            Cursor c = db.rawQuery(query, null);

            // pares nome / id
            String[] nomesAquarios = new String[c.getCount() * 2];
            int i = 0;
            // On an empty cursor, moveToFirst() leaves it after the last row, so the loop never
            // runs and the result is a zero-length array rather than null.
            c.moveToFirst();
            while (!c.isAfterLast()) {
                nomesAquarios[i] = c.getString(c.getColumnIndex("Nome"));
                nomesAquarios[i + 1] = c.getString(c.getColumnIndex("Id"));
                c.moveToNext();
                i = i + 2;
            }
            c.close();
            fechar();
            return nomesAquarios;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    /**
     * Inserts with the Id the caller passes, unlike adicionarAquarioNovo. The name is stored
     * exactly as given.
     */
    public void adicionarAquarioBaseDados3(String nomeAquario, String litragem,
                                           String agua, String notas, int IdAquario, int apagado, double custo, String dataCompra) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("Nome", nomeAquario);
        initialValues.put("Litros", litragem);
        initialValues.put("Agua", agua);
        initialValues.put("Notas", notas);
        initialValues.put("Apagado", apagado);
        initialValues.put("Custo", custo);
        initialValues.put("Id", IdAquario);
        initialValues.put("DataCompra", dataCompra);
        fechar();
        abrir();
        db.insert("AquarioNovo", null, initialValues);
        fechar();
    }

    /**
     * Same columns and same insert as adicionarAquarioBaseDados3.
     */
    public void adicionarAquarioBaseDados4(String nomeAquario, String litragem,
                                           String agua, String notas, int IdAquario, int apagado, double custo, String DataCompra) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("Nome", nomeAquario);
        initialValues.put("Litros", litragem);
        initialValues.put("Agua", agua);
        initialValues.put("Notas", notas);
        initialValues.put("Apagado", apagado);
        initialValues.put("Custo", custo);
        initialValues.put("Id", IdAquario);
        initialValues.put("DataCompra", DataCompra);
        fechar();
        abrir();
        db.insert("AquarioNovo", null, initialValues);
        fechar();
    }

    /**
     * No Id is put, so the database assigns it. SaberIDNovo() returns the highest Id in
     * AquarioNovo.
     */
    public void adicionarAquarioNovo(String nomeAquario, String litragem,
                                     String agua, String notas, int apagado, double custo, String DataCompra) {
        // Apostrophes and colons are stripped from the name only in this method. For example,
        // "Reef's: 1" is stored as "Reefs 1".
        nomeAquario = nomeAquario.replaceAll("'", "");
        nomeAquario = nomeAquario.replaceAll(":", "");
        ContentValues initialValues = new ContentValues();
        initialValues.put("Nome", nomeAquario);
        initialValues.put("Litros", litragem);
        initialValues.put("Agua", agua);
        initialValues.put("Notas", notas);
        initialValues.put("Apagado", apagado);
        initialValues.put("Custo", custo);
        initialValues.put("DataCompra", DataCompra);
        fechar();
        abrir();
        db.insert("AquarioNovo", null, initialValues);
        fechar();
    }

    //Informações Individuais de casa Aquario em Lista
    public String[] DadosIndividuaisAquarioNovBD(int idAquarioD) {
        try {
            fechar();
            abrir();
            // Six fields per matching row, in this order: Nome, Litros, Agua, Notas, Custo,
            // DataCompra. No match gives a zero-length array. Custo comes back as text because it
            // is read with getString.
            String query = "Select AquarioNovo.Nome, AquarioNovo.Litros, AquarioNovo.Agua, AquarioNovo.Notas, AquarioNovo.Custo, AquarioNovo.DataCompra from AquarioNovo where AquarioNovo.Id== '"
                    + idAquarioD + "'";
            Cursor c = db.rawQuery(query, null);

            String[] NaoIdInfoAquarioNov = new String[c.getCount() * 6];
            int i = 0;
            c.moveToFirst();
            while (!c.isAfterLast()) {
                NaoIdInfoAquarioNov[i] = c.getString(c.getColumnIndex("Nome"));
                NaoIdInfoAquarioNov[i + 1] = c.getString(c.getColumnIndex("Litros"));
                NaoIdInfoAquarioNov[i + 2] = c.getString(c.getColumnIndex("Agua"));
                NaoIdInfoAquarioNov[i + 3] = c.getString(c.getColumnIndex("Notas"));
                NaoIdInfoAquarioNov[i + 4] = c.getString(c.getColumnIndex("Custo"));
                NaoIdInfoAquarioNov[i + 5] = c.getString(c.getColumnIndex("DataCompra"));
                c.moveToNext();
                i = i + 6;
            }
            c.close();
            fechar();
            return NaoIdInfoAquarioNov;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    public String[] SaberImagem(int idAquario) {
        try {
            // Procurar as imagens do aquario
            fechar();
            abrir();
            // One image name per row for this aquarium, ordered by ImgAquarios.Id.
            String query = "Select ImgAquarios.Image from ImgAquarios where ImgAquarios.IdAquario= '" + idAquario
                    + "' order by ImgAquarios.Id asc";
            Cursor c = db.rawQuery(query, null);

            String[] NomesImagens = new String[c.getCount()];
            int i = 0;
            c.moveToFirst();
            while (!c.isAfterLast()) {
                NomesImagens[i] = c.getString(c.getColumnIndex("Image"));
                c.moveToNext();
                i++;
            }
            c.close();
            fechar();
            return NomesImagens;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    //tipo entre aspas para obter todas as imagens
    public String[] SaberImagensOutros(int idTipo, String tipo) {
        try {
            fechar();
            abrir();
            String query = "Select ImgOutros.Imagem, ImgOutros.Tipo, ImgOutros.IdTipo, ImgOutros.IdAquario from ImgOutros order by ImgOutros.Id asc";
            // An empty tipo lists every row with four fields each: Imagem, Tipo, IdTipo,
            // IdAquario. In that case idTipo is not used. Any other tipo returns only Imagem, for
            // rows matching both idTipo and tipo. A null tipo throws here and the method returns
            // null.
            if (!tipo.equals(""))
                query = "Select ImgOutros.Imagem from ImgOutros where ImgOutros.IdTipo= '" + idTipo
                        + "' and ImgOutros.Tipo= ?"
                        + " order by ImgOutros.Id asc";
            // The argument array is passed only when the query has its ? placeholder, because the
            // unfiltered query has none.
            Cursor c = db.rawQuery(query, tipo.equals("") ? null : new String[]{tipo});

            String[] NomesImagens = null;
            int i = 0;
            c.moveToFirst();
            if (!tipo.equals("")) {
                NomesImagens = new String[c.getCount()];
                while (!c.isAfterLast()) {
                    NomesImagens[i] = c.getString(c.getColumnIndex("Imagem"));
                    c.moveToNext();
                    i++;
                }
            } else {
                NomesImagens = new String[c.getCount() * 4];
                while (!c.isAfterLast()) {
                    NomesImagens[i] = c.getString(c.getColumnIndex("Imagem"));
                    NomesImagens[i + 1] = c.getString(c.getColumnIndex("Tipo"));
                    NomesImagens[i + 2] = c.getString(c.getColumnIndex("IdTipo"));
                    NomesImagens[i + 3] = c.getString(c.getColumnIndex("IdAquario"));
                    c.moveToNext();
                    i = i + 4;
                }
            }
            c.close();
            fechar();
            return NomesImagens;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    public String[] saberImagensCoisasAquarioBackupOnline() {
        try {
            fechar();
            abrir();
            // Five fields per row: Imagem, Tipo, IdTipo, IdAquario, Id. With no ORDER BY, the row
            // order is whatever SQLite returns.
            String query = "Select ImgOutros.Imagem, ImgOutros.Tipo, ImgOutros.IdTipo, ImgOutros.IdAquario, ImgOutros.Id from ImgOutros";

            Cursor c = db.rawQuery(query, null);

            int i = 0;
            c.moveToFirst();

            String[] NomesImagens = new String[c.getCount() * 5];
            while (!c.isAfterLast()) {
                NomesImagens[i] = c.getString(c.getColumnIndex("Imagem"));
                NomesImagens[i + 1] = c.getString(c.getColumnIndex("Tipo"));
                NomesImagens[i + 2] = c.getString(c.getColumnIndex("IdTipo"));
                NomesImagens[i + 3] = c.getString(c.getColumnIndex("IdAquario"));
                NomesImagens[i + 4] = c.getString(c.getColumnIndex("Id"));
                c.moveToNext();
                i = i + 5;
            }

            c.close();
            fechar();
            return NomesImagens;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    /**
     * Removes the aquarium and every row in the child tables whose IdAquario equals id. There is
     * no try and no transaction here. An exception stops at the failing statement, leaves the
     * earlier deletes applied and propagates to the caller.
     */
    public void ApagarAquarioNovo(int id) {
        fechar();
        abrir();
        //apagar aquario
        String query = "Delete from AquarioNovo where AquarioNovo.Id ='" + id
                + "'";
        db.execSQL(query);

        //apagar imagens aquario
        query = "Delete from ImgAquarios where ImgAquarios.IdAquario ='" + id
                + "'";
        db.execSQL(query);

        //apagar peixes aquario
        query = "Delete from PeixesMeuAquario where PeixesMeuAquario.IdAquario ='"
                + id + "'";
        db.execSQL(query);

        //apagar parametros aquario
        query = "Delete from ParametrosNovo where ParametrosNovo.IdAquario ='" + id
                + "'";
        db.execSQL(query);

        //Apagar coraisaquario
        query = "Delete from CoraisMeuAquario where CoraisMeuAquario.IdAquario ='"
                + id + "'";
        db.execSQL(query);

        //Apagar plantasaquario
        query = "Delete from PlantasMeuAquario where PlantasMeuAquario.IdAquario ='"
                + id + "'";
        db.execSQL(query);

        //Apagar invertebradosaquario
        query = "Delete from InvertebradosMeuAquario where InvertebradosMeuAquario.IdAquario ='"
                + id + "'";
        db.execSQL(query);

        //Apagar equipamentosaquario
        query = "Delete from EquipamentosMeuAquario where EquipamentosMeuAquario.IdAquario ='"
                + id + "'";
        db.execSQL(query);

        //Apagar outrosaquario
        query = "Delete from OutrosMeuAquario where OutrosMeuAquario.IdAquario ='"
                + id + "'";
        db.execSQL(query);

        //apagar imagens aquario
        query = "Delete from ImgAquarios where ImgAquarios.IdAquario ='" + id
                + "'";
        db.execSQL(query);

        //apagar imagens outros aquario
        query = "Delete from ImgOutros where ImgOutros.IdAquario ='" + id
                + "'";
        db.execSQL(query);
        fechar();
    }

    public void apagarImagensAquario(int idAquario) {
        fechar();
        abrir();
        // apagar imagens aquario
        String query = "Delete from ImgAquarios where ImgAquarios.IdAquario ='"
                + idAquario + "'";
        db.execSQL(query);
        fechar();
    }

    public void apagarImagensOutros(int idAquario, String tipo) {
        fechar();
        abrir();
        // The argument is compared with ImgOutros.IdTipo, not IdAquario, and only rows whose Tipo
        // also matches are deleted.
        String query = "Delete from ImgOutros where ImgOutros.IdTipo ='" + idAquario
                + "' and ImgOutros.Tipo=?";
        db.execSQL(query, new Object[]{tipo});
        fechar();
    }

    /**
     * Deletes one row by its own Id, not by aquarium. The Apagar methods below work the same way
     * on their own tables.
     */
    public void ApagarPeixesNovo(int idXX) {
        fechar();
        abrir();
        String query = "Delete from PeixesMeuAquario where PeixesMeuAquario.Id ='" + idXX
                + "'";
        db.execSQL(query);
        fechar();
    }

    public void ApagarNovasCategoriasAquario(int idXX) {
        fechar();
        abrir();
        String query = "Delete from NovasCategoriasMeuAquario where NovasCategoriasMeuAquario.Id ='"
                + idXX + "'";
        db.execSQL(query);
        fechar();
    }

    public void ApagarPlantasMeuAquario(int idX) {
        fechar();
        abrir();
        String query = "Delete from PlantasMeuAquario where PlantasMeuAquario.Id ='" + idX
                + "'";
        db.execSQL(query);
        fechar();
    }

    public void ApagarCoraisMeuAquario(int idXXX) {
        fechar();
        abrir();
        String query = "Delete from CoraisMeuAquario where CoraisMeuAquario.Id ='" + idXXX
                + "'";
        db.execSQL(query);
        fechar();
    }

    public void ApagarEquipamentosMeuAquario(int idXXXX) {
        fechar();
        abrir();
        String query = "Delete from EquipamentosMeuAquario where EquipamentosMeuAquario.Id ='"
                + idXXXX + "'";
        db.execSQL(query);
        fechar();
    }

    public void ApagarOutrosMeuAquario(int idXXXXX) {
        fechar();
        abrir();
        String query = "Delete from OutrosMeuAquario where OutrosMeuAquario.Id ='"
                + idXXXXX + "'";
        db.execSQL(query);
        fechar();
    }

    public void ApagarInvertebradosMeuAquario(int idXXXXXX) {
        fechar();
        abrir();
        String query = "Delete from InvertebradosMeuAquario where InvertebradosMeuAquario.Id ='"
                + idXXXXXX + "'";
        db.execSQL(query);
        fechar();
    }

    public void ApagarParametrosNovo(int id) {
        fechar();
        abrir();
        String query = "Delete from ParametrosNovo where ParametrosNovo.Id ='" + id
                + "'";
        db.execSQL(query);
        fechar();
    }

    public String[] SaberIDNovo() {
        try {
            fechar();
            abrir();
            // Returns a one-element array holding the highest Id; for example, Ids 3, 7 and 5 give
            // ["7"]. An empty table gives a zero-length array, since max(Id) is NULL and no row
            // matches. Only index 0 is ever written. The SaberIDNovo methods below do the same on
            // their own tables.
            String query = "select * "
                    + "from AquarioNovo "
                    + "where Id = "
                    + "(select max(Id) from AquarioNovo)";
            Cursor c = db.rawQuery(query, null);

            String[] IDsNovos = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                IDsNovos[0] = c.getString(c.getColumnIndex("Id"));
                c.moveToNext();
            }
            c.close();
            fechar();
            return IDsNovos;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    public String[] SaberIDNovoPeixe() {
        try {
            fechar();
            abrir();
            String query = "select * "
                    + "from PeixesMeuAquario "
                    + "where Id = "
                    + "(select max(Id) from PeixesMeuAquario)";
            Cursor c = db.rawQuery(query, null);

            String[] IDsNovos = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                IDsNovos[0] = c.getString(c.getColumnIndex("Id"));
                c.moveToNext();
            }
            c.close();
            fechar();
            return IDsNovos;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    //pegar o id mais atual da tabela parametros
    public String[] SaberIDNovosParametros() {
        try {
            fechar();
            abrir();
            String query = "select * "
                    + "from ParametrosNovo "
                    + "where Id = "
                    + "(select max(Id) from ParametrosNovo)";
            Cursor c = db.rawQuery(query, null);

            String[] IDsNovos = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                IDsNovos[0] = c.getString(c.getColumnIndex("Id"));
                c.moveToNext();
            }
            c.close();
            fechar();
            return IDsNovos;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    public String[] SaberIDNovoCoral() {
        try {
            fechar();
            abrir();
            String query = "select * from CoraisMeuAquario where Id = (select max(Id) from CoraisMeuAquario)";
            Cursor c = db.rawQuery(query, null);

            String[] IDsNovos = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                IDsNovos[0] = c.getString(c.getColumnIndex("Id"));
                c.moveToNext();
            }
            c.close();
            fechar();
            return IDsNovos;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    public String[] SaberIDNovoPlanta() {
        try {
            fechar();
            abrir();
            String query = "select * from PlantasMeuAquario where Id = (select max(Id) from PlantasMeuAquario)";
            Cursor c = db.rawQuery(query, null);

            String[] IDsNovos = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                IDsNovos[0] = c.getString(c.getColumnIndex("Id"));
                c.moveToNext();
            }
            c.close();
            fechar();
            return IDsNovos;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    public String[] SaberIDNovoInvertebrados() {
        try {
            fechar();
            abrir();
            String query = "select * from InvertebradosMeuAquario where Id = (select max(Id) from InvertebradosMeuAquario)";
            Cursor c = db.rawQuery(query, null);

            String[] IDsNovos = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                IDsNovos[0] = c.getString(c.getColumnIndex("Id"));
                c.moveToNext();
            }
            c.close();
            fechar();
            return IDsNovos;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    public String[] SaberIDNovoEquipamento() {
        try {
            fechar();
            abrir();
            String query = "select * from EquipamentosMeuAquario where Id = (select max(Id) from EquipamentosMeuAquario)";
            Cursor c = db.rawQuery(query, null);

            String[] IDsNovos = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                IDsNovos[0] = c.getString(c.getColumnIndex("Id"));
                c.moveToNext();
            }
            c.close();
            fechar();
            return IDsNovos;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    public String[] SaberIDNovoNovasCategorias() {
        try {
            fechar();
            abrir();
            String query = "select * from NovasCategoriasMeuAquario where Id = (select max(Id) from NovasCategoriasMeuAquario)";
            Cursor c = db.rawQuery(query, null);

            String[] IDsNovos = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                IDsNovos[0] = c.getString(c.getColumnIndex("Id"));
                c.moveToNext();
            }
            c.close();
            fechar();
            return IDsNovos;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    public String[] SaberIDNovoOutros() {
        try {
            fechar();
            abrir();
            String query = "select * from OutrosMeuAquario where Id = (select max(Id) from OutrosMeuAquario)";
            Cursor c = db.rawQuery(query, null);

            String[] IDsNovos = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                IDsNovos[0] = c.getString(c.getColumnIndex("Id"));
                c.moveToNext();
            }
            c.close();
            fechar();
            return IDsNovos;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    public String[] GetParametrosNovaBD(int id) {
        try {
            fechar();
            abrir();
            // The column order in this SELECT does not matter, because values are read back by
            // column name.
            String query = "Select ParametrosNovo.Ph, ParametrosNovo.Alcalinidade, ParametrosNovo.Salinidade, "
                    + "ParametrosNovo.Calcio,"
                    + "ParametrosNovo.Magnesio, ParametrosNovo.Temperatura, ParametrosNovo.Data, ParametrosNovo.Fosfato,"
                    + "ParametrosNovo.Nitrito, ParametrosNovo.Nitrato, ParametrosNovo.Ferro, ParametrosNovo.Amonio,"
                    + "ParametrosNovo.Notas,"
                    + "ParametrosNovo.Cloro, ParametrosNovo.DurezaCarbonata, ParametrosNovo.DurezaTotal, ParametrosNovo.Tds, "
                    + "ParametrosNovo.Cobre, ParametrosNovo.Iodo, ParametrosNovo.Potassio, ParametrosNovo.Estroncio,"
                    + "ParametrosNovo.Silicatos, ParametrosNovo.CO2, ParametrosNovo.DioxidoSilicio, ParametrosNovo.Oxigenio from ParametrosNovo where ParametrosNovo.Id == '"
                    + id + "'";
            Cursor c = db.rawQuery(query, null);

            // 25 fields per row, in the order assigned below, which differs from the SELECT. For
            // example, index 0 is Ph, 1 is Data, 7 is Temperatura, 12 is Notas and 24 is Oxigenio.
            // The array is positional, so reordering these assignments changes the meaning of each
            // index.
            String[] parametros = new String[c.getCount() * 25];
            int i = 0;
            c.moveToFirst();
            while (!c.isAfterLast()) {
                parametros[i] = c.getString(c.getColumnIndex("Ph"));
                parametros[i + 1] = c.getString(c.getColumnIndex("Data"));
                parametros[i + 2] = c.getString(c.getColumnIndex("Fosfato"));
                parametros[i + 3] = c.getString(c.getColumnIndex("Nitrito"));
                parametros[i + 4] = c.getString(c.getColumnIndex("Nitrato"));
                parametros[i + 5] = c.getString(c.getColumnIndex("Ferro"));
                parametros[i + 6] = c.getString(c.getColumnIndex("Amonio"));
                parametros[i + 7] = c.getString(c.getColumnIndex("Temperatura"));
                parametros[i + 8] = c.getString(c.getColumnIndex("Calcio"));
                parametros[i + 9] = c.getString(c.getColumnIndex("Alcalinidade"));
                parametros[i + 10] = c.getString(c.getColumnIndex("Salinidade"));
                parametros[i + 11] = c.getString(c.getColumnIndex("Magnesio"));
                parametros[i + 12] = c.getString(c.getColumnIndex("Notas"));

                parametros[i + 13] = c.getString(c.getColumnIndex("Cloro"));
                parametros[i + 14] = c.getString(c
                        .getColumnIndex("DurezaCarbonata"));
                parametros[i + 15] = c.getString(c.getColumnIndex("DurezaTotal"));
                parametros[i + 16] = c.getString(c.getColumnIndex("Tds"));
                parametros[i + 17] = c.getString(c.getColumnIndex("Cobre"));
                parametros[i + 18] = c.getString(c.getColumnIndex("Iodo"));
                parametros[i + 19] = c.getString(c.getColumnIndex("Potassio"));
                parametros[i + 20] = c.getString(c.getColumnIndex("Estroncio"));
                parametros[i + 21] = c.getString(c.getColumnIndex("Silicatos"));
                parametros[i + 22] = c.getString(c.getColumnIndex("CO2"));
                parametros[i + 23] = c.getString(c.getColumnIndex("DioxidoSilicio"));
                parametros[i + 24] = c.getString(c.getColumnIndex("Oxigenio"));

                c.moveToNext();
                i = i + 25;
            }
            c.close();
            fechar();
            return parametros;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }
}
