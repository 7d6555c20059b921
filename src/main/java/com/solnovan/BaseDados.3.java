package com.solnovan;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

/**
 * Local storage for aquariums, their water-parameter readings and the livestock and equipment kept
 * in each. Every method calls fechar() and abrir() before using db and calls fechar() again once
 * the work is done.
 */
public class BaseDados {

    /**
     * Used only between an abrir() call and the next fechar() call within the same method.
     */
    private SQLiteDatabase db;

    /*Get parametros para os gráficos*/
    public String[] GetParametrosGrafico(String IdAquario)
    {
        try {
            // The fechar() then abrir() pair runs before every query, so a call never depends on
            // the state left behind by an earlier call.
            fechar();
            abrir();
            String sql = "Select ParametrosNovo.Ph, ParametrosNovo.Alcalinidade, ParametrosNovo.Salinidade, ParametrosNovo.Calcio," +
                    "ParametrosNovo.Magnesio, ParametrosNovo.Temperatura, ParametrosNovo.Data, ParametrosNovo.Fosfato," +
                    "ParametrosNovo.Nitrito, ParametrosNovo.Nitrato, ParametrosNovo.Ferro, ParametrosNovo.Amonio,ParametrosNovo.Notas," +
                    "ParametrosNovo.Cloro, ParametrosNovo.DurezaCarbonata, ParametrosNovo.DurezaTotal, ParametrosNovo.Tds, ParametrosNovo.Cobre, ParametrosNovo.Iodo, ParametrosNovo.Potassio, ParametrosNovo.Estroncio," +
                    "ParametrosNovo.Silicatos, ParametrosNovo.CO2, ParametrosNovo.DioxidoSilicio, ParametrosNovo.Oxigenio from ParametrosNovo" +  " where " + "ParametrosNovo" +
                    ".IdAquario" + " ==  ? ORDER BY " + "DataOrdenar" + " ASC";

            // IdAquario is bound as a query argument here, unlike the other queries in this class,
            // which join the id into the SQL text.
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(IdAquario)});
            // The array holds rows times 25 slots. For example, 3 rows give 75 entries.
            String[] str = new String[cursor.getCount()*25];
            int i = 0;
            for(cursor.moveToFirst(); !cursor.isAfterLast();
                cursor.moveToNext())
            {
                // The slot order differs from the SELECT order, and callers read the array by
                // these offsets. For example, with i = 50 (the third row), Data is at index 51 and
                // Oxigenio at index 74.
                str[i] = cursor.getString(cursor.getColumnIndex("Ph"));
                str[i+1] = cursor.getString(cursor.getColumnIndex("Data"));
                str[i+2] = cursor.getString(cursor.getColumnIndex("Fosfato"));
                str[i+3] = cursor.getString(cursor.getColumnIndex("Nitrito"));
                str[i+4] = cursor.getString(cursor.getColumnIndex("Nitrato"));
                str[i+5] = cursor.getString(cursor.getColumnIndex("Ferro"));
                str[i+6] = cursor.getString(cursor.getColumnIndex("Amonio"));
                str[i+7] = cursor.getString(cursor.getColumnIndex("Temperatura"));
                str[i+8] = cursor.getString(cursor.getColumnIndex("Calcio"));
                str[i+9] = cursor.getString(cursor.getColumnIndex("Alcalinidade"));
                str[i+10] = cursor.getString(cursor.getColumnIndex("Salinidade"));
                str[i+11] = cursor.getString(cursor.getColumnIndex("Magnesio"));
                str[i+12] = cursor.getString(cursor.getColumnIndex("Notas"));
                str[i+13] = cursor.getString(cursor.getColumnIndex("Cloro"));
                str[i+14] = cursor.getString(cursor.getColumnIndex("DurezaCarbonata"));
                str[i+15] = cursor.getString(cursor.getColumnIndex("DurezaTotal"));
                str[i+16] = cursor.getString(cursor.getColumnIndex("Tds"));
                str[i+17] = cursor.getString(cursor.getColumnIndex("Cobre"));
                str[i+18] = cursor.getString(cursor.getColumnIndex("Iodo"));
                str[i+19] = cursor.getString(cursor.getColumnIndex("Potassio"));
                str[i+20] = cursor.getString(cursor.getColumnIndex("Estroncio"));
                str[i+21] = cursor.getString(cursor.getColumnIndex("Silicatos"));
                str[i+22] = cursor.getString(cursor.getColumnIndex("CO2"));
                str[i+23] = cursor.getString(cursor.getColumnIndex("DioxidoSilicio"));
                str[i+24] = cursor.getString(cursor.getColumnIndex("Oxigenio"));



                // The step must equal the 25 slots filled above, or the rows would overlap or
                // leave gaps.
                i = i+25;
            }
            cursor.close();
            fechar();
            return str;
        }
        catch (Exception e)
        {
            // fechar() still runs after an exception, so db is never left in the state abrir() put
            // it in.
            fechar();
            return null;
        }
    }

    /**
     * Inserts a reading from an 18-field form. The array must hold at least 18 entries, in the
     * index order mapped below. The form has no Calcio, Alcalinidade, Salinidade, Iodo, Potassio,
     * Estroncio or Silicatos field. Here id is the IdAquario the reading belongs to.
     */
    public void adicionarParametrosNovo(EditText[] array, int id, String data)
    {
        ContentValues valores = new ContentValues();
        valores.put("Ph", array[0].getText().toString());
        valores.put("Temperatura", array[1].getText().toString());
        valores.put("Fosfato", array[2].getText().toString());
        valores.put("Amonio", array[3].getText().toString());
        valores.put("Nitrito", array[4].getText().toString());
        valores.put("Nitrato", array[5].getText().toString());
        valores.put("Ferro", array[6].getText().toString());
        valores.put("Cloro", array[7].getText().toString());
        valores.put("Magnesio", array[8].getText().toString());
        valores.put("Cobre", array[9].getText().toString());
        valores.put("CO2", array[10].getText().toString());
        valores.put("DioxidoSilicio", array[11].getText().toString());
        valores.put("Oxigenio", array[12].getText().toString());
        valores.put("DurezaCarbonata", array[13].getText().toString());
        valores.put("DurezaTotal", array[14].getText().toString());
        valores.put("Tds", array[15].getText().toString());
        // Data is the text shown to the user, taken from the form. DataOrdenar comes from the data
        // parameter and is the column the queries sort on.
        valores.put("Data", array[16].getText().toString());
        valores.put("Notas", array[17].getText().toString());
        valores.put("IdAquario", id);
        valores.put("DataOrdenar", data);
        fechar();
        abrir();
        db.insert("ParametrosNovo", null, valores);
        fechar();
    }

    /**
     * Rewrites an existing reading using the same 18-field index map as adicionarParametrosNovo.
     * Here id is the reading's own Id, not its aquarium, and IdAquario is left unchanged.
     */
    public void editarParametrosDoceNovo(EditText[] array, int id, String data)
    {
        ContentValues valores = new ContentValues();
        valores.put("Ph", array[0].getText().toString());
        valores.put("Temperatura", array[1].getText().toString());
        valores.put("Fosfato", array[2].getText().toString());
        valores.put("Amonio", array[3].getText().toString());
        valores.put("Nitrito", array[4].getText().toString());
        valores.put("Nitrato", array[5].getText().toString());
        valores.put("Ferro", array[6].getText().toString());
        valores.put("Cloro", array[7].getText().toString());
        valores.put("Magnesio", array[8].getText().toString());
        valores.put("Cobre", array[9].getText().toString());
        valores.put("CO2", array[10].getText().toString());
        valores.put("DioxidoSilicio", array[11].getText().toString());
        valores.put("Oxigenio", array[12].getText().toString());
        valores.put("DurezaCarbonata", array[13].getText().toString());
        valores.put("DurezaTotal", array[14].getText().toString());
        valores.put("Tds", array[15].getText().toString());
        valores.put("Data", array[16].getText().toString());
        valores.put("Notas", array[17].getText().toString());
        valores.put("DataOrdenar", data);
        fechar();
        abrir();
        // The row is matched on Id = 'id', so exactly the one reading with that Id is affected.
        db.update("ParametrosNovo", valores, "Id" + "='" + id +
                "'", null);
        fechar();
    }

    /**
     * Rewrites an aquarium row chosen by its Id. Custo is stored as a number, and the other fields
     * are stored as the given text.
     */
    public void UpdateAquarioNovo(String nome, String litros, String agua, int id, String notas, double custo, String dataCompra)
    {
        ContentValues valores = new ContentValues();
        valores.put("Nome", nome);
        valores.put("Litros", litros);
        valores.put("Agua", agua);
        valores.put("Notas", notas);
        valores.put("Custo", custo);
        valores.put("DataCompra", dataCompra);
        fechar();
        abrir();
        db.update("AquarioNovo", valores, "Id" + "='" + id +
                "'", null);
        fechar();
    }

    /**
     * Lists one aquarium's readings as 3 slots per row (Data, Id, IdAquario) in descending
     * DataOrdenar order. For example, 2 rows give 6 entries, and the second row's Id is at index
     * 4.
     */
    public String[] GetParametrosDataNovaBD(int idConsulta)
    {
        try {
            fechar();
            abrir();
            String sql = "Select ParametrosNovo.Id, ParametrosNovo.Data, ParametrosNovo.IdAquario from ParametrosNovo" +  " " +
                    "where ParametrosNovo.IdAquario == '" + idConsulta + "'" + "order by ParametrosNovo.DataOrdenar desc" ;
            Cursor cursor = db.rawQuery(sql, null);
            // The slot order below is Data, Id, IdAquario, which is not the SELECT order.
            String[] str = new String[cursor.getCount()*3];
            int i = 0;
            for(cursor.moveToFirst(); !cursor.isAfterLast();
                cursor.moveToNext())
            {
                str[i] = cursor.getString(cursor.getColumnIndex("Data"));
                str[i+1] = cursor.getString(cursor.getColumnIndex("Id"));
                str[i+2] = cursor.getString(cursor.getColumnIndex("IdAquario"));

                i = i+3;
            }
            cursor.close();
            fechar();
            return str;
        }
        catch (Exception e)
        {
            fechar();
            return null;
        }
    }

    /**
     * Inserts a reading from a 23-field form. The indices differ from the 18-field form: Magnesio
     * is at 10 here instead of 8, and Data is at 21 instead of 16. There is no DurezaTotal field.
     */
    public void adicionarParametrosSalgadaNovo(EditText[] array, int id, String data) {
        ContentValues valores = new ContentValues();
        valores.put("Ph", array[0].getText().toString());
        valores.put("Temperatura", array[1].getText().toString());
        valores.put("Fosfato", array[2].getText().toString());
        valores.put("Amonio", array[3].getText().toString());
        valores.put("Nitrito", array[4].getText().toString());
        valores.put("Nitrato", array[5].getText().toString());
        valores.put("Ferro", array[6].getText().toString());
        valores.put("Calcio", array[7].getText().toString());
        valores.put("Alcalinidade", array[8].getText().toString());
        valores.put("Salinidade", array[9].getText().toString());
        valores.put("Magnesio", array[10].getText().toString());
        valores.put("Cobre", array[11].getText().toString());
        valores.put("Iodo", array[12].getText().toString());
        valores.put("Potassio", array[13].getText().toString());
        valores.put("Estroncio", array[14].getText().toString());
        valores.put("Silicatos", array[15].getText().toString());
        valores.put("CO2", array[16].getText().toString());
        valores.put("DioxidoSilicio", array[17].getText().toString());
        valores.put("Oxigenio", array[18].getText().toString());
        valores.put("DurezaCarbonata", array[19].getText().toString());
        valores.put("Tds", array[20].getText().toString());
        valores.put("Data", array[21].getText().toString());
        valores.put("Notas", array[22].getText().toString());
        valores.put("IdAquario", id);
        valores.put("DataOrdenar", data);
        fechar();
        abrir();
        db.insert("ParametrosNovo", null, valores);
        fechar();
    }

    /**
     * Rewrites an existing reading, found by its own Id, using the 23-field index map of
     * adicionarParametrosSalgadaNovo.
     */
    public void editarParametrosSalgadaNovo(EditText[] array, int id, String data)
    {
        ContentValues valores = new ContentValues();
        valores.put("Ph", array[0].getText().toString());
        valores.put("Temperatura", array[1].getText().toString());
        valores.put("Fosfato", array[2].getText().toString());
        valores.put("Amonio", array[3].getText().toString());
        valores.put("Nitrito", array[4].getText().toString());
        valores.put("Nitrato", array[5].getText().toString());
        valores.put("Ferro", array[6].getText().toString());
        valores.put("Calcio", array[7].getText().toString());
        valores.put("Alcalinidade", array[8].getText().toString());
        valores.put("Salinidade", array[9].getText().toString());
        valores.put("Magnesio", array[10].getText().toString());
        valores.put("Cobre", array[11].getText().toString());
        valores.put("Iodo", array[12].getText().toString());
        valores.put("Potassio", array[13].getText().toString());
        valores.put("Estroncio", array[14].getText().toString());
        valores.put("Silicatos", array[15].getText().toString());
        valores.put("CO2", array[16].getText().toString());
        valores.put("DioxidoSilicio", array[17].getText().toString());
        valores.put("Oxigenio", array[18].getText().toString());
        valores.put("DurezaCarbonata", array[19].getText().toString());
        valores.put("Tds", array[20].getText().toString());
        valores.put("Data", array[21].getText().toString());
        valores.put("Notas", array[22].getText().toString());
        valores.put("DataOrdenar", data);
        fechar();
        abrir();
        db.update("ParametrosNovo", valores, "Id" + "='" + id +
                "'", null);
        fechar();
    }

    /**
     * Returns the Agua value of the aquarium with this Id. If no row matches, moveToFirst() finds
     * nothing and getString() throws, so the method returns null.
     */
    public String SaberTipoAguaNovo(int idConsulta)
    {
        try {
            fechar();
            abrir();
            String sql = "Select AquarioNovo.Agua from AquarioNovo" +  " " +
                    "where AquarioNovo.Id == '" + idConsulta + "'" ;

            Cursor cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            String str = cursor.getString(cursor.getColumnIndex("Agua"));
            cursor.close();
            fechar();
            return str;
        }
        catch (Exception e)
        {
            fechar();
            return null;
        }
    }

    /**
     * Inserts an item into NovasCategoriasMeuAquario and lets the table assign its Id. The
     * duracaoLuzes argument is stored in the TempoFuncionamento column.
     */
    public void adicionarDadosNovasCategoriasAquario(String nome_item, String Qtd, String data, String notas, int aquario, double custo, String tipo, String duracaoLuzes, String potencia)
    {
        ContentValues valores = new ContentValues();
        valores.put("Nome", nome_item);
        valores.put("Quantidade", Qtd);
        valores.put("DataCompra", data);
        valores.put("IdAquario", aquario);
        valores.put("Notas", notas);
        valores.put("Custo", custo);
        valores.put("Tipo", tipo);
        valores.put("TempoFuncionamento", duracaoLuzes);
        valores.put("Potencia", potencia);
        fechar();
        abrir();
        db.insert("NovasCategoriasMeuAquario", null, valores);
        fechar();
    }
	
	/**
	 * Restores an item with its Id taken from the backup, so links to that Id stay valid.
	 * SQLiteDatabase.insert returns -1 instead of throwing when that Id already exists, and that
	 * result is not checked here.
	 */
	public void reporDadosNovasCategoriasAquarioBackupOnline(String nome_item, String Qtd, String data, String notas, int aquario, double custo, String tipo, String duracaoLuzes, String potencia, int id)
    {
        ContentValues valores = new ContentValues();
        valores.put("Nome", nome_item);
        valores.put("Quantidade", Qtd);
        valores.put("DataCompra", data);
        valores.put("IdAquario", aquario);
        valores.put("Notas", notas);
        valores.put("Custo", custo);
        valores.put("Tipo", tipo);
        valores.put("TempoFuncionamento", duracaoLuzes);
        valores.put("Potencia", potencia);
        valores.put("Id", id);
        fechar();
        abrir();
        db.insert("NovasCategoriasMeuAquario", null, valores);
        fechar();
    }

    /**
     * Inserts a fish. The same column set is written to PlantasMeuAquario, CoraisMeuAquario and
     * InvertebradosMeuAquario by the methods below.
     */
    public void adicionarPeixesBaseDados3(String nome_peixe, String Qinit, String Qatual, String data, String notas, int aquario, double custo)
    {
        ContentValues valores = new ContentValues();
        valores.put("Nome", nome_peixe);
        valores.put("QuantidadeInicial", Qinit);
        valores.put("QuantidadeAtual", Qatual);
        valores.put("DataCompra", data);
        valores.put("IdAquario", aquario);
        valores.put("Notas", notas);
        valores.put("Custo", custo);
        fechar();
        abrir();
        db.insert("PeixesMeuAquario", null, valores);
        fechar();
    }

    /**
     * Restores a fish, plant, coral or invertebrate row with its backed-up Id. nomeTable must name
     * a table that has the QuantidadeInicial and QuantidadeAtual columns, such as the four written
     * by the adicionar...BaseDados3 methods.
     */
    public void reporPeixesPlantasCoraisInvertebradosMeuAquarioBackupOnline(String nome_peixe, String Qinit, String Qatual, String data, String notas, int aquario, double custo, int id, String nomeTable)
    {
        ContentValues valores = new ContentValues();
        valores.put("Nome", nome_peixe);
        valores.put("QuantidadeInicial", Qinit);
        valores.put("QuantidadeAtual", Qatual);
        valores.put("DataCompra", data);
        valores.put("IdAquario", aquario);
        valores.put("Notas", notas);
        valores.put("Custo", custo);
        valores.put("Id", id);
        fechar();
        abrir();
        // The table name comes from the caller and is used as given.
        db.insert(nomeTable, null, valores);
        fechar();
    }

    public void adicionarPlantasBaseDados3(String nome_planta, String Qinit, String Qatual, String data, String notas, int aquario, double custo)
    {
        ContentValues valores = new ContentValues();
        valores.put("Nome", nome_planta);
        valores.put("QuantidadeInicial", Qinit);
        valores.put("QuantidadeAtual", Qatual);
        valores.put("DataCompra", data);
        valores.put("IdAquario", aquario);
        valores.put("Notas", notas);
        valores.put("Custo", custo);

        fechar();
        abrir();
        db.insert("PlantasMeuAquario", null, valores);
        fechar();
    }

    public void adicionarCoraisBaseDados3(String nome_corais, String Qinit, String Qatual, String data, String notas, int aquario, double custo)
    {
        ContentValues valores = new ContentValues();
        valores.put("Nome", nome_corais);
        valores.put("QuantidadeInicial", Qinit);
        valores.put("QuantidadeAtual", Qatual);
        valores.put("DataCompra", data);
        valores.put("IdAquario", aquario);
        valores.put("Notas", notas);
        valores.put("Custo", custo);
        fechar();
        abrir();
        db.insert("CoraisMeuAquario", null, valores);
        fechar();
    }

    /**
     * Inserts a piece of equipment. Potencia, TempoFuncionamento and Quantidade are kept as the
     * given text, and only Custo is numeric.
     */
    public void adicionarEquipamentosDados3(String nome_equipamento, String potencia, String tempoFun, String data, String notas, int aquario, double custo, String qtd)
    {
        ContentValues valores = new ContentValues();
        valores.put("Nome", nome_equipamento);
        valores.put("Potencia", potencia);
        valores.put("TempoFuncionamento", tempoFun);
        valores.put("DataCompra", data);
        valores.put("IdAquario", aquario);
        valores.put("Notas", notas);
        valores.put("Custo", custo);
        valores.put("Quantidade", qtd);
        fechar();
        abrir();
        db.insert("EquipamentosMeuAquario", null, valores);
        fechar();
    }
	
	/**
	 * Restores equipment with its backed-up Id. An Id that already exists makes insert return -1,
	 * and that result is not checked.
	 */
	public void reporEquipamentosMeusAquariosBackupOnline(String nome_equipamento, String potencia, String tempoFun, String data, String notas, int aquario, double custo, String qtd, int id)
    {
        ContentValues valores = new ContentValues();
        valores.put("Nome", nome_equipamento);
        valores.put("Potencia", potencia);
        valores.put("TempoFuncionamento", tempoFun);
        valores.put("DataCompra", data);
        valores.put("IdAquario", aquario);
        valores.put("Notas", notas);
        valores.put("Custo", custo);
        valores.put("Quantidade", qtd);
        valores.put("Id", id);
        fechar();
        abrir();
        db.insert("EquipamentosMeuAquario", null, valores);
        fechar();
    }

    /**
     * Inserts an item that has no quantity history. Only a single Quantidade is stored, with no
     * initial or current count.
     */
    public void adicionarOutrosDados3(String nome_outros, String data, String notas, int aquario, double custo, String qtd)
    {
        ContentValues valores = new ContentValues();
        valores.put("Nome", nome_outros);
        valores.put("DataCompra", data);
        valores.put("IdAquario", aquario);
        valores.put("Notas", notas);
        valores.put("Custo", custo);
        valores.put("Quantidade", qtd);
        fechar();
        abrir();
        db.insert("OutrosMeuAquario", null, valores);
        fechar();
    }
	
	/**
	 * Restores an "outros" item with its backed-up Id. The same duplicate-Id rule applies as for
	 * the other restore methods.
	 */
	public void reporOutrosMeusAquariosBackupOnline(String nome_outros, String data, String notas, int aquario, double custo, String qtd, int id)
    {
        ContentValues valores = new ContentValues();
        valores.put("Nome", nome_outros);
        valores.put("DataCompra", data);
        valores.put("IdAquario", aquario);
        valores.put("Notas", notas);
        valores.put("Custo", custo);
        valores.put("Quantidade", qtd);
        valores.put("Id", id);
        fechar();
        abrir();
        db.insert("OutrosMeuAquario", null, valores);
        fechar();
    }

    public void adicionarInvertebradosBaseDados3(String nome_invertebrados, String Qinit, String Qatual, String data, String notas, int aquario, double custo)
    {
        ContentValues valores = new ContentValues();
        valores.put("Nome", nome_invertebrados);
        valores.put("QuantidadeInicial", Qinit);
        valores.put("QuantidadeAtual", Qatual);
        valores.put("DataCompra", data);
        valores.put("IdAquario", aquario);
        valores.put("Notas", notas);
        valores.put("Custo", custo);
        fechar();
        abrir();
        db.insert("InvertebradosMeuAquario", null, valores);
        fechar();
    }

    /**
     * Lists one aquarium's fish as 3 slots per row (Nome, Id, IdAquario), sorted by name with
     * Android's UNICODE collation. No rows give a zero-length array, and an exception gives null.
     */
    public String[] GetMeusPeixes(int idConsulta) {
        try {
            fechar();
            abrir();
            String sql = "Select PeixesMeuAquario.Nome, PeixesMeuAquario.Id, PeixesMeuAquario.IdAquario from PeixesMeuAquario" +  " " +
                    "where PeixesMeuAquario.IdAquario == '" + idConsulta + "' order by PeixesMeuAquario.Nome COLLATE UNICODE" ;
            Cursor cursor = db.rawQuery(sql, null);
            String[] str = new String[cursor.getCount()*3];
            int i = 0;
            for(cursor.moveToFirst(); !cursor.isAfterLast();
                cursor.moveToNext())
            {
                str[i] = cursor.getString(cursor.getColumnIndex("Nome"));
                str[i+1] = cursor.getString(cursor.getColumnIndex("Id"));
                str[i+2] = cursor.getString(cursor.getColumnIndex("IdAquario"));

                i = i+3;
            }
            cursor.close();
            fechar();
            return str;
        }
        catch (Exception e)
        {
            fechar();
            return null;
        }
    }

    /**
     * Same layout and sorting as GetMeusPeixes, but for CoraisMeuAquario.
     */
    public String[] GetMeusCorais(int idConsulta) {
        try {
            fechar();
            abrir();
            String sql = "Select CoraisMeuAquario.Nome, CoraisMeuAquario.Id, CoraisMeuAquario.IdAquario from CoraisMeuAquario" +  " " +
                    "where CoraisMeuAquario.IdAquario == '" + idConsulta + "' order by CoraisMeuAquario.Nome COLLATE UNICODE" ;
            Cursor cursor = db.rawQuery(sql, null);
            String[] str = new String[cursor.getCount()*3];
            int i = 0;
            for(cursor.moveToFirst(); !cursor.isAfterLast();
                cursor.moveToNext())
            {
                str[i] = cursor.getString(cursor.getColumnIndex("Nome"));
                str[i+1] = cursor.getString(cursor.getColumnIndex("Id"));
                str[i+2] = cursor.getString(cursor.getColumnIndex("IdAquario"));

                i = i+3;
            }
            cursor.close();
            fechar();
            return str;
        }
        catch (Exception e)
        {
            fechar();
            return null;
        }
    }

}
