package com.solnovan;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class BaseDados
{
    /**
     * Opened by abrir and released by fechar. Every method here opens and closes it itself, so no
     * connection outlives a call.
     */
    private SQLiteDatabase db;
    public uniformizarTipoBackup uniformizarTipoBackup;

    /// COISAS PEIXES MEU AQUARIO
    /**
     * Load all fish from MyAquarium table of the database 3
     * @return Array with the fish (Name,QuantityCurrent,QuantityInitial,idaquarium,DateBuy,Notes,Cost)
     */
    public String [] saberPeixesBaseDados3()
    {
        try
        {
            // Closing first means the query always runs on a freshly opened db, whatever state an
            // earlier call left it in.
            fechar();
            this.abrir();
            Cursor mCursor = db.rawQuery("Select PeixesMeuAquario.Nome, PeixesMeuAquario.QuantidadeAtual, PeixesMeuAquario.QuantidadeInicial," +
            "PeixesMeuAquario.IdAquario, PeixesMeuAquario.DataCompra, PeixesMeuAquario.Notas,PeixesMeuAquario.Custo from PeixesMeuAquario", null);
            int i = 0;
            // Each fish takes 7 consecutive slots, so fish r starts at 7*r. Example: with 3 fish
            // the array has 21 entries, and the second fish's Custo is at 7 + 6 = 13. Columns are
            // read as text, so numbers come back in string form and NULL columns become null
            // entries.
            String[] issues = new String[mCursor.getCount()*7];
            // On an empty cursor, moveToFirst leaves it after the last row, so the loop never runs
            // and the empty array is returned.
            mCursor.moveToFirst();
            while (mCursor.isAfterLast() == false)
            {
                issues[i] = mCursor.getString(mCursor.getColumnIndex("Nome"));
                issues[i + 1] = mCursor.getString(mCursor.getColumnIndex("QuantidadeAtual"));
                issues[i + 2] = mCursor.getString(mCursor.getColumnIndex("QuantidadeInicial"));
                issues[i + 3] = mCursor.getString(mCursor.getColumnIndex("IdAquario"));
                issues[i + 4] = mCursor.getString(mCursor.getColumnIndex("DataCompra"));
                issues[i + 5] = mCursor.getString(mCursor.getColumnIndex("Notas"));
                issues[i + 6] = mCursor.getString(mCursor.getColumnIndex("Custo"));
                mCursor.moveToNext();
                i = i + 7;
            }
            mCursor.close();
            fechar();
            return issues;
        }
        catch (Exception toast)
        {
            // Any exception, including one from the query itself, closes the db and reports
            // failure as null rather than an empty array.
            fechar();
            return null;
        }
    }

    public String [] saberPeixesBaseDadosOnline()
    {
        try
        {
            fechar();
            this.abrir();
            Cursor mCursor = db.rawQuery("Select PeixesMeuAquario.Nome, PeixesMeuAquario.QuantidadeAtual, PeixesMeuAquario.QuantidadeInicial," +
                    "PeixesMeuAquario.IdAquario, PeixesMeuAquario.DataCompra, PeixesMeuAquario.Notas,PeixesMeuAquario.Custo, PeixesMeuAquario.Id from PeixesMeuAquario", null);
            int i = 0;
            // Same layout as saberPeixesBaseDados3 plus Id, so 8 slots per fish. Id of fish r is
            // at 8*r + 7, and 3 fish give 24 entries.
            String[] issues = new String[mCursor.getCount()*8];
            mCursor.moveToFirst();
            while (mCursor.isAfterLast() == false)
            {
                issues[i] = mCursor.getString(mCursor.getColumnIndex("Nome"));
                issues[i + 1] = mCursor.getString(mCursor.getColumnIndex("QuantidadeAtual"));
                issues[i + 2] = mCursor.getString(mCursor.getColumnIndex("QuantidadeInicial"));
                issues[i + 3] = mCursor.getString(mCursor.getColumnIndex("IdAquario"));
                issues[i + 4] = mCursor.getString(mCursor.getColumnIndex("DataCompra"));
                issues[i + 5] = mCursor.getString(mCursor.getColumnIndex("Notas"));
                issues[i + 6] = mCursor.getString(mCursor.getColumnIndex("Custo"));
                issues[i + 7] = mCursor.getString(mCursor.getColumnIndex("Id"));
                mCursor.moveToNext();
                i = i + 8;
            }
            mCursor.close();
            fechar();
            return issues;
        }
        catch (Exception toast)
        {
            fechar();
            return null;
        }
    }

    /**
     * Add parameters to database 3
     */
    public void adicionarParametrosBaseDados3(String data, String ph, String Fosfato, String Amonio, String Nitrito, String Nitrato, String Ferro,String Calcio, String Alcalinidade, String Salinidade, String Temperatura, String Magnesio, int idaquario, String notas, String GH, String KH, String cloro, String tds, int dataOrdenar)
    {
        // The values are assembled before the db is opened, so it stays open only for the insert
        // itself.
        ContentValues inserir = new ContentValues();
        inserir.put("Data", data);
        inserir.put("Ph", ph);
        inserir.put("Fosfato", Fosfato);
        inserir.put("Amonio", Amonio);
        inserir.put("Nitrito", Nitrito);
        inserir.put("Nitrato", Nitrato);
        inserir.put("Ferro", Ferro);
        inserir.put("Calcio", Calcio);
        inserir.put("Alcalinidade", Alcalinidade);
        inserir.put("Salinidade", Salinidade);
        inserir.put("Temperatura", Temperatura);
        inserir.put("Magnesio", Magnesio);
        inserir.put("IdAquario",idaquario);
        inserir.put("Notas",notas);
        inserir.put("DurezaTotal",GH);
        inserir.put("DurezaCarbonata",KH);
        inserir.put("Cloro",cloro);
        inserir.put("Tds",tds);
        inserir.put("DataOrdenar", dataOrdenar);
        fechar();
        abrir();
        db.insert("ParametrosNovo",null,inserir);
        fechar();
    }


    /**
     * Add parameters from an online backup, keeping their id
     */
    public void adicionarParametrosBackupOnline(String data, String ph, String Fosfato, String Amonio, String Nitrito, String Nitrato, String Ferro,String Calcio, String Alcalinidade, String Salinidade, String Temperatura, String Magnesio,int idaquario, String notas ,String GH, String KH, String cloro, String tds, int dataOrdenar, int id, String Cobre, String Iodo, String Potassio, String Estroncio, String Silicatos, String CO2,String DioxidoSilicio, String Oxigenio)
    {
        ContentValues inserir = new ContentValues();
        inserir.put("Data", data);
        inserir.put("Ph", ph);
        inserir.put("Fosfato", Fosfato);
        inserir.put("Amonio", Amonio);
        inserir.put("Nitrito", Nitrito);
        inserir.put("Nitrato", Nitrato);
        inserir.put("Ferro", Ferro);
        inserir.put("Calcio", Calcio);
        inserir.put("Alcalinidade", Alcalinidade);
        inserir.put("Salinidade", Salinidade);
        inserir.put("Temperatura", Temperatura);
        inserir.put("Magnesio", Magnesio);
        inserir.put("IdAquario",idaquario);
        inserir.put("Notas",notas);
        inserir.put("DurezaTotal",GH);
        inserir.put("DurezaCarbonata",KH);
        inserir.put("Cloro",cloro);
        inserir.put("Tds",tds);
        inserir.put("DataOrdenar", dataOrdenar);
        inserir.put("Id", id);
        inserir.put("Cobre", Cobre);
        inserir.put("Iodo", Iodo);
        inserir.put("Potassio", Potassio);
        inserir.put("Estroncio", Estroncio);
        inserir.put("Silicatos", Silicatos);
        inserir.put("CO2", CO2);
        inserir.put("DioxidoSilicio", DioxidoSilicio);
        inserir.put("Oxigenio", Oxigenio);
        fechar();
        abrir();
        db.insert("ParametrosNovo",null,inserir);
        fechar();
    }

    /**
     * Load all info for the diverse list
     * @param Idioma language of the names
     * @param tipoDados type of the technical sheets
     * @return Array with 5 fields per item (name, Id, "", image name, old id)
     */
    public String[] Diversos(String Idioma, String tipoDados)
    {
        try
        {
            // The public field is replaced with a new instance on every call, so a reference taken
            // from it earlier is not the one used here.
            uniformizarTipoBackup = new uniformizarTipoBackup();
            fechar();
            this.abrir();
            // The type is compared with LIKE, so any % or _ in the value returned by uniformizar
            // acts as a wildcard. Rows come back ordered by nome_pesquisa, not by the displayed
            // name.
            String query = "Select fichasTecnicasi18n.nome, fichasTecnicas.nomeImagem, fichasTecnicas.Id, fichasTecnicas.idAntigo from fichasTecnicasi18n, " +
                        "fichasTecnicas where fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND fichasTecnicasi18n.lang = ?" +
                        " AND fichasTecnicas.tipo like ? ORDER BY fichasTecnicasi18n.nome_pesquisa";

            Cursor mCursor = db.rawQuery(query, new String[]{String.valueOf(Idioma),
                    String.valueOf(uniformizarTipoBackup.uniformizar(tipoDados,"diversos", ""))});
            int i = 0;
            // Five slots per item: name, Id, "", image name and old id. Slot 2 is filled with ""
            // only to keep the five-column layout.
            String[] issues = new String[mCursor.getCount()*5];
            mCursor.moveToFirst();
            // aqui temos de colocar os dados em uma lista com 5 colunas e não em linhas
            while (mCursor.isAfterLast() == false)
            {
                issues[i] = mCursor.getString(mCursor.getColumnIndex("nome"));
                issues[i+1] = mCursor.getString(mCursor.getColumnIndex("Id"));
                issues[i+2] = "";
                issues[i+3] = mCursor.getString(mCursor.getColumnIndex("nomeImagem"));
                issues[i+4] = mCursor.getString(mCursor.getColumnIndex("idAntigo"));
                mCursor.moveToNext();
                i = i + 5;
            }
            mCursor.close();
            fechar();
            return issues;
        }

        catch (Exception toast)
        {
            fechar();
            return null;
        }
    }


    // extrai a informação de um item dos diversos a partir do seu ID
    public String[] DadosDiversos(String ID, String Idioma)
    {
        try
        {
            fechar();
            this.abrir();
            // Both the Id and the language must match. With no translation in that language the
            // result is an empty array, and each matching translation row adds 4 slots: name,
            // description, Id, image name.
            Cursor mCursor = db.rawQuery("Select fichasTecnicasi18n.nome, fichasTecnicasi18n.descricao, fichasTecnicas.Id, fichasTecnicas.nomeImagem from fichasTecnicasi18n," +
                    " fichasTecnicas where fichasTecnicasi18n.idLigacao == fichasTecnicas.Id AND fichasTecnicas.Id = ? AND fichasTecnicasi18n.lang = ?",
                    new String[]{String.valueOf(ID), String.valueOf(Idioma)});
            int i = 0;
            String[] issues = new String[mCursor.getCount()*4];
            mCursor.moveToFirst();
            while (mCursor.isAfterLast() == false)
            {
                issues[i] = mCursor.getString(mCursor.getColumnIndex("nome"));
                issues[i+1] = mCursor.getString(mCursor.getColumnIndex("descricao"));
                issues[i+2] = mCursor.getString(mCursor.getColumnIndex("Id"));
                issues[i+3] = mCursor.getString(mCursor.getColumnIndex("nomeImagem"));
                mCursor.moveToNext();
                i = i + 4;
            }
            mCursor.close();
            fechar();
            return issues;
        }
        catch (Exception toast)
        {
            fechar();
            return null;
        }
    }

    /**
     * Returns 6 slots per matching record: name, scientific name, "", image name, Id and favourite
     * flag. The numeric filters read parametros by position. [0] and [1] bound temperatura_max and
     * temperatura_min, [2] and [3] bound ph_max and ph_min, and [4] and [5] bound litragem_minima
     * (category 0 only). A record passes the numeric part only if its range lies inside the chosen
     * one. A missing or non-numeric entry makes Float.parseFloat throw, and the method then
     * returns null.
     */
    public String[] SearchViewPesquisaRapida(int category, String dados, String [] parametros, String lingua)
    {
        String Comando = null;
        try
        {
            fechar();
            this.abrir();
            // o texto pesquisado e a língua entram na consulta como argumentos
            String termo = String.valueOf(dados);
            String idioma = String.valueOf(lingua);
            // Peixes Doce
            if (category == 0)
                Comando = ("Select fichasTecnicasi18n.nome, fichasTecnicas.nome_cientifico, fichasTecnicas.imagem, " +
                        "fichasTecnicas.nomeImagem, fichasTecnicas.Id, fichasTecnicas.favorito from fichasTecnicasi18n, fichasTecnicas " +
                        "where fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND (fichasTecnicasi18n.nome like '%' || ? || '%' or fichasTecnicas.nome_cientifico like '%' || ? || '%' or " +
                        "fichasTecnicasi18n.nome_pesquisa like '%' || ? || '%') AND fichasTecnicas.tipo like '%Peixes Doce%' AND " +
                        "CAST(fichasTecnicas.temperatura_min AS FLOAT) >='"+Float.parseFloat(parametros[1])+"' AND " +
                        "CAST(fichasTecnicas.temperatura_max AS FLOAT) <='"+Float.parseFloat(parametros[0])+"'" +
                        "AND CAST(fichasTecnicas.ph_min AS FLOAT) >= '"+Float.parseFloat(parametros[3])+"'  AND CAST(fichasTecnicas.ph_max AS FLOAT) <='"+Float.parseFloat(parametros[2])+"'" +
                        "AND CAST(fichasTecnicas.litragem_minima AS FLOAT) >= '"+Float.parseFloat(parametros[5])+"' AND CAST(fichasTecnicas.litragem_minima AS FLOAT) <= '"+Float.parseFloat(parametros[4])+"'" +
                        "AND fichasTecnicasi18n.lang = ? OR " +
                        "(fichasTecnicas.ph_min is null AND fichasTecnicas.ph_max is null and fichasTecnicas.temperatura_min is null and fichasTecnicas.temperatura_max AND fichasTecnicas.tipo like '%Peixes Doce%' AND " +
                        "fichasTecnicasi18n.idLigacao = fichasTecnicas.Id) AND fichasTecnicasi18n.lang = ? order by fichasTecnicasi18n.nome_pesquisa COLLATE UNICODE");

            // Invertebrados Doce
            else if (category == 1)
                Comando = ("Select fichasTecnicasi18n.nome, fichasTecnicas.nome_cientifico, fichasTecnicas.imagem, fichasTecnicas.nomeImagem, fichasTecnicas.Id, fichasTecnicas.favorito " +
                        "from fichasTecnicasi18n, fichasTecnicas where fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND " +
                        "(fichasTecnicasi18n.nome like '%' || ? || '%' or fichasTecnicas.nome_cientifico like '%' || ? || '%' or fichasTecnicasi18n.nome_pesquisa like '%' || ? || '%' ) " +
                        "AND fichasTecnicas.tipo like '%Invertebrados Doce%' " +
                        "AND CAST(fichasTecnicas.temperatura_min AS FLOAT) >= '"+Float.parseFloat(parametros[1])+"' AND CAST(fichasTecnicas.temperatura_max AS FLOAT) <='"+Float.parseFloat(parametros[0])+"' " +
                        "AND CAST(fichasTecnicas.ph_min AS FLOAT) >= '"+Float.parseFloat(parametros[3])+"' AND CAST(fichasTecnicas.ph_max AS FLOAT) <= '"+Float.parseFloat(parametros[2])+"' AND " +
                        "fichasTecnicasi18n.lang = ? OR " +
                        "(fichasTecnicas.ph_min is null AND fichasTecnicas.ph_max is null AND fichasTecnicas.temperatura_min is null AND fichasTecnicas.temperatura_max AND " +
                        "fichasTecnicas.tipo like '%Invertebrados Doce%' AND fichasTecnicasi18n.idLigacao = fichasTecnicas.Id) AND fichasTecnicasi18n.lang = ? order by fichasTecnicasi18n.nome_pesquisa COLLATE UNICODE");

            // Plantas
            else if (category == 2)
                Comando = ("Select fichasTecnicasi18n.nome, fichasTecnicas.nome_cientifico, fichasTecnicas.imagem, fichasTecnicas.nomeImagem, fichasTecnicas.Id, fichasTecnicas.favorito from fichasTecnicasi18n, " +
                        "fichasTecnicas where fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND (fichasTecnicasi18n.nome like '%' || ? || '%' or fichasTecnicas.nome_cientifico like '%' || ? || '%' or fichasTecnicasi18n.nome_pesquisa like '%' || ? || '%' )" +
                        "AND fichasTecnicas.tipo like '%Plantas%' AND CAST(fichasTecnicas.temperatura_min AS FLOAT) >='"+Float.parseFloat(parametros[1])+"' AND CAST(fichasTecnicas.temperatura_max AS FLOAT) <='"+Float.parseFloat(parametros[0])+"' AND " +
                        "CAST(fichasTecnicas.ph_min AS FLOAT) >= '"+Float.parseFloat(parametros[3])+"' AND CAST(fichasTecnicas.ph_max AS FLOAT) <= '"+Float.parseFloat(parametros[2])+"' AND fichasTecnicasi18n.iluminacao like '%' || ? ||" +
                        " '%' AND fichasTecnicasi18n.lang = ? OR (fichasTecnicas.ph_min is null and fichasTecnicas.ph_max is null and fichasTecnicas.temperatura_min is null and fichasTecnicas.temperatura_max AND fichasTecnicasi18n.idLigacao = fichasTecnicas.Id) " +
                        "AND fichasTecnicasi18n.lang = ?  order by fichasTecnicasi18n.nome_pesquisa COLLATE UNICODE");

            // Salgada Peixes
            else if (category == 3)
                Comando = ("Select fichasTecnicasi18n.nome, fichasTecnicas.nome_cientifico, fichasTecnicas.imagem, fichasTecnicas.nomeImagem, " +
                        "fichasTecnicas.Id, fichasTecnicas.favorito from fichasTecnicasi18n, fichasTecnicas where " +
                        "fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND (fichasTecnicasi18n.nome like " +
                        "'%' || ? || '%' or fichasTecnicas.nome_cientifico like '%' || ? || '%' or fichasTecnicasi18n.nome_pesquisa like '%' || ? || '%' )AND " +
                        "fichasTecnicas.tipo like '%Peixes Salgada%' AND " +
                        "CAST(fichasTecnicas.temperatura_min AS FLOAT) >='"+Float.parseFloat(parametros[1])+"' AND " +
                        "CAST(fichasTecnicas.temperatura_max AS FLOAT) <='"+Float.parseFloat(parametros[0])+"' AND " +
                        "CAST(fichasTecnicas.ph_min AS FLOAT) >= '"+Float.parseFloat(parametros[3])+"' AND " +
                        "CAST(fichasTecnicas.ph_max AS FLOAT) <= '"+Float.parseFloat(parametros[2])+"' AND " +
                        "fichasTecnicasi18n.lang = ? or (fichasTecnicas.ph_min is null AND " +
                        "fichasTecnicas.ph_max is null AND fichasTecnicas.temperatura_min is null AND " +
                        "fichasTecnicas.temperatura_max AND fichasTecnicas.tipo like '%Peixes Salgada%' AND fichasTecnicasi18n.idLigacao = fichasTecnicas.Id) " +
                        "AND fichasTecnicasi18n.lang = ?  order by fichasTecnicasi18n.nome_pesquisa COLLATE UNICODE");

            // Salgada Invertebrados
            else if (category == 4)
                Comando = ("Select fichasTecnicasi18n.nome, fichasTecnicas.nome_cientifico, fichasTecnicas.imagem, " +
                        "fichasTecnicas.nomeImagem, fichasTecnicas.Id, fichasTecnicas.favorito from fichasTecnicasi18n, " +
                        "fichasTecnicas where fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND " +
                        "(fichasTecnicasi18n.nome like '%' || ? || '%' or fichasTecnicas.nome_cientifico like '%' || ? || '%' or fichasTecnicasi18n.nome_pesquisa like '%' || ? || '%' )" +
                        "AND fichasTecnicas.tipo like '%Invertebrados Salgada%' AND CAST(fichasTecnicas.temperatura_min AS FLOAT) >='"+Float.parseFloat(parametros[1])+"' and " +
                        "CAST(fichasTecnicas.temperatura_max AS FLOAT) <='"+Float.parseFloat(parametros[0])+"' AND CAST(fichasTecnicas.ph_min AS FLOAT) >= '"+Float.parseFloat(parametros[3])+"' and " +
                        "CAST(fichasTecnicas.ph_max AS FLOAT) <= '"+Float.parseFloat(parametros[2])+"' AND " +
                        "fichasTecnicasi18n.lang = ? or (fichasTecnicas.ph_min is null " +
                        "and fichasTecnicas.ph_max is null and fichasTecnicas.temperatura_min is null and fichasTecnicas.temperatura_max AND " +
                        "fichasTecnicas.tipo like '%Invertebrados Salgada%' AND fichasTecnicasi18n.idLigacao = fichasTecnicas.Id) AND fichasTecnicasi18n.lang = ? order by fichasTecnicasi18n.nome_pesquisa COLLATE UNICODE");

            // Corais
            else if (category == 5)
                Comando = ("Select fichasTecnicasi18n.nome, fichasTecnicas.nome_cientifico, fichasTecnicas.imagem, fichasTecnicas.nomeImagem, fichasTecnicas.Id, fichasTecnicas.favorito from " +
                        "fichasTecnicasi18n, fichasTecnicas where fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND " +
                        "(fichasTecnicasi18n.nome like '%' || ? || '%' or fichasTecnicas.nome_cientifico like '%' || ? || '%' or fichasTecnicasi18n.nome_pesquisa like '%' || ? || '%' )AND " +
                        "fichasTecnicas.tipo like '%Corais%' AND " +
                        "CAST(fichasTecnicas.temperatura_min AS FLOAT) >='"+Float.parseFloat(parametros[1])+"' and CAST(fichasTecnicas.temperatura_max AS FLOAT) <='"+Float.parseFloat(parametros[0])+"' and " +
                        "CAST(fichasTecnicas.ph_min AS FLOAT) >= '"+Float.parseFloat(parametros[3])+"' and CAST(fichasTecnicas.ph_max AS FLOAT) <= '"+Float.parseFloat(parametros[2])+"' " +
                        "AND fichasTecnicasi18n.lang = ? or (fichasTecnicas.ph_min is null and fichasTecnicas.ph_max is null and fichasTecnicas.temperatura_min is null and fichasTecnicas.temperatura_max " +
                        "AND fichasTecnicas.tipo like '%Corais%' AND fichasTecnicasi18n.idLigacao = fichasTecnicas.Id) AND fichasTecnicasi18n.lang = ?  order by fichasTecnicasi18n.nome_pesquisa COLLATE UNICODE");


                // Arguments bind to the ? marks strictly in order: the three copies of the search
                // text fill the three LIKE tests, then the two language marks. Only category 2 has
                // an extra ? for lighting, placed before the languages and filled from
                // parametros[6]. Example: category 0 binds {termo, termo, termo, idioma, idioma};
                // category 2 binds {termo, termo, termo, parametros[6], idioma, idioma}.
                String[] argumentos = (category == 2)
                        ? new String[]{termo, termo, termo, String.valueOf(parametros[6]), idioma, idioma}
                        : new String[]{termo, termo, termo, idioma, idioma};
                Cursor mCursor = db.rawQuery(Comando, argumentos);
                int i = 0;
            // The flat array holds 6 slots per row, so row r starts at index 6*r. With no matches
            // it is an empty array, not null. Null only ever means an exception was caught.
            String[] issues = new String[mCursor.getCount()*6];
            mCursor.moveToFirst();
            // aqui temos de colocar os dados em uma lista com 6 colunas e não em linhas
            while (mCursor.isAfterLast() == false)
            {
                issues[i] = mCursor.getString(mCursor.getColumnIndex("nome"));
                issues[i+1] = mCursor.getString(mCursor.getColumnIndex("nome_cientifico"));
                // Slot 2 is always "" so that callers can keep reading the image name at offset 3.
                issues[i+2] = "";
                issues[i+3] = mCursor.getString(mCursor.getColumnIndex("nomeImagem"));
                issues[i+4] = mCursor.getString(mCursor.getColumnIndex("Id"));
                issues[i+5] = mCursor.getString(mCursor.getColumnIndex("favorito"));
                mCursor.moveToNext();
                i = i + 6;
            }
            mCursor.close();
            fechar();
            return issues;
        }
        catch (Exception toast)
        {
            fechar();
            return null;
        }
    }

    public String[] SaberVotacao()
    {
        try
        {
            fechar();
            this.abrir();
            Cursor mCursor = db.rawQuery("Select Votacao.idVotacao, Votacao.Votado, Votacao.Utilizacao from Votacao", null);
            int i = 0;
            // Three slots per Votacao row: id, voted value, usage. Callers that only expect the
            // single row idVotacao '1' read indices 0 to 2.
            String[] issues = new String[mCursor.getCount()*3];
            mCursor.moveToFirst();
            while (mCursor.isAfterLast() == false)
            {
                issues[i] = mCursor.getString(mCursor.getColumnIndex("idVotacao"));
                issues[i+1] = mCursor.getString(mCursor.getColumnIndex("Votado"));
                issues[i+2] = mCursor.getString(mCursor.getColumnIndex("Utilizacao"));
                mCursor.moveToNext();
                i = i + 3;
            }
            mCursor.close();
            fechar();
            return issues;
        }
        catch (Exception toast)
        {
            fechar();
            return null;
        }
    }

    public void apagar(String Tabela)
    {
        fechar();
        abrir();
        // Tabela becomes part of the SQL text, not a bound argument. Every row of that table is
        // removed, and the table itself is kept.
        db.execSQL("delete from "+Tabela);
        fechar();
    }

    public void apagarFavoritos(String Tabela)
    {
        fechar();
        abrir();
        ContentValues cv = new ContentValues();
        cv.put("favorito", "0");
        // Clears the favourite mark by setting favorito to "0" only where it equals 1. The table
        // given must have a favorito column or update throws.
        db.update(Tabela,cv,"favorito=1",null);
        fechar();
    }

    public void adicionarVotacao(String Votar, String Utilizacao)
    {
        ContentValues ins = new ContentValues();
        ins.put("Votado", Votar);
        ins.put("Utilizacao", Utilizacao);
        fechar();
        abrir();
        // Only the row whose idVotacao is '1' is changed. If that row does not exist, update
        // changes nothing and no row is inserted.
        db.update("Votacao", ins, "idVotacao='1'", null);
        fechar();
    }

    public void updateVotacao(int Utilizacao)
    {
        ContentValues ins = new ContentValues();
        ins.put("Utilizacao", Utilizacao);
        fechar();
        abrir();
        // Rewrites only the usage counter of row '1' and leaves Votado as it is. As with
        // adicionarVotacao, nothing is created if the row is missing.
        db.update("Votacao", ins, "idVotacao='1'", null);
        fechar();
    }
}
