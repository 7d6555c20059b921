package com.solnovan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Wraps one SQLite file. Every read method closes and reopens the database, copies the rows into a
 * flat String array with a fixed number of slots per row, then closes again. On any exception a
 * read returns null (existe returns false), while an empty result returns a zero-length array.
 * Update methods have no catch, so their exceptions reach the caller.
 */
public class BaseDados {

    final Context context;

    private static class DatabaseHelper extends SQLiteOpenHelper {
    	
        DatabaseHelper(Context context) {
            super(context, "AquaInfo76", null, 1);
        }

		DatabaseHelper(Context context, String nomeDB)
		{
			super(context, nomeDB, null,1);
		}
		
		
        /**
         * Creates no tables, so a freshly created empty file makes every query here throw and the
         * read methods return null.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {}

        /**
         * Both constructors pass version 1, so this is not reached when the stored version is
         * lower.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
    }

    private final DatabaseHelper helper;
    private SQLiteDatabase db;
    public uniformizarTipoBackup uniformizarTipoBackup;
    public removeSpecialCharacteres removeSpecialCharacteres;

    Cursor c;

    
    public BaseDados(Context ctx) {
    this.context = ctx;
    this.helper = new DatabaseHelper(context);
    }
    
    public BaseDados(Context ctx, String nomeBD) {
    	this.context = ctx;
    	this.helper = new DatabaseHelper(context, nomeBD);        
    }
    
    //---opens the database---
    public void abrir() throws SQLException {
	     // Closing the helper first means every call starts from a newly opened handle.
	     this.fechar();
	     try
	     {
	    	 // Errors are ignored here because db is still null on the first call and is already
	    	 // closed after fechar().
	    	 this.db.close();
	     }
	     catch (Exception e )
	     {
	    	 
	     }
	     
	     
	     try
	     {
	    	 // If opening fails, the error is swallowed and db keeps its previous closed or null
	    	 // value. The caller's next query then throws inside its own try.
	    	 this.db = this.helper.getWritableDatabase();
	     }
	     catch (Exception e)
	     {
	    	 
	     }
	     
    }

    //---closes the database---    
    public void fechar() {
    this.helper.close();
	}
    
    public boolean existe(String nomeTabela)
	{
		try
		{
			fechar();
			abrir();
			String query =  "Select name From sqlite_master Where type='table' and name=?";
	
			// The table name is bound as an argument and must match a name in sqlite_master
			// exactly.
			Cursor resultados = db.rawQuery(query, new String[] {nomeTabela});
			resultados.moveToFirst();

			// Only the row count matters, so the result of moveToFirst is not checked.
			boolean temDados = resultados.getCount() > 0;
			resultados.close();
			fechar();
			return temDados;
		}
		catch (Exception e)
		{
			fechar();
			return false;
		}
	}
	
	
	/**
	 * Returns 5 slots per row: nome, nome_cientifico, nomeImagem, Id, favorito. With 3 matches the
	 * array has 15 entries and the third row sits at indices 10 to 14. lang is selected but not
	 * copied.
	 */
	public String[] getFichasTecnicas(String tipoIndividual, String linguagem, String queryStringBruta)
	{
		try
		{
			fechar();
			abrir();

			String nomeCientificoNaBusca="or fichasTecnicas.nome_cientifico like ?";

			// Wrapping the text in % makes each LIKE a substring match, and any % or _ inside
			// queryStringBruta also acts as a wildcard.
			String padraoPesquisa = "%" + queryStringBruta + "%";

			String query = "Select fichasTecnicasi18n.lang, fichasTecnicasi18n.nome, fichasTecnicas.nome_cientifico, fichasTecnicas.nomeImagem, fichasTecnicas.Id, fichasTecnicas.favorito from fichasTecnicasi18n, fichasTecnicas where fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND fichasTecnicas.tipo = ? AND fichasTecnicasi18n.lang = ? AND (fichasTecnicasi18n.nome like ? "+nomeCientificoNaBusca+" or fichasTecnicasi18n.nome_pesquisa like ?)  ORDER BY fichasTecnicasi18n.nome_pesquisa COLLATE UNICODE";

			// The arguments follow the order of the ? marks: tipo, lang, then the same pattern for
			// nome, nome_cientifico and nome_pesquisa.
			Cursor resultados = db.rawQuery(query, new String[] {String.valueOf(tipoIndividual), String.valueOf(linguagem), padraoPesquisa, padraoPesquisa, padraoPesquisa});

	
			// The size must equal the row count times the stride of 5 used below, or the last row
			// would overrun the array.
			String [] todosOsValores = new String [(resultados.getCount() * 5)];
	
			resultados.moveToFirst();
	
			int linha=0;
	
			// On an empty cursor moveToFirst leaves it after the last row, so the loop does not
			// run and a zero-length array is returned.
			while (resultados.isAfterLast() == false)
			{
		        todosOsValores[linha] = resultados.getString(resultados.getColumnIndex("nome"));
				todosOsValores[linha+1] = resultados.getString(resultados.getColumnIndex("nome_cientifico"));
				todosOsValores[linha+2] = resultados.getString(resultados.getColumnIndex("nomeImagem"));
				todosOsValores[linha+3] = resultados.getString(resultados.getColumnIndex("Id"));
				todosOsValores[linha+4] = resultados.getString(resultados.getColumnIndex("favorito"));
		        resultados.moveToNext();
		        linha = linha + 5;
			}
			resultados.close();
			fechar();
			return todosOsValores;
		}
		catch (Exception e )
		{
			fechar();
			return null;
		}
		
	 }
		
		/**
		 * Only "pt" builds a query. It returns Id and NomeComum pairs for rows whose
		 * NomeSemAcentosPT is null or empty. With 4 such rows you get 8 entries, with each Id at
		 * an even index and its name right after it.
		 */
		public String [] getPeixesDoceCaracteresEspeciais(String linguagem)
		{
			try{
				  fechar();
				  abrir();
				 
				  String query = null;
				  
				  if (linguagem.equals("pt"))
				  {
					  query = "Select PeixesDoce.Id, PeixesDoce.NomeComum from PeixesDoce where PeixesDoce.NomeSemAcentosPT is null or PeixesDoce.NomeSemAcentosPT=''";
				  }
				  Cursor c3 = db.rawQuery(query, null);
				    
				  String [] todosOsValores = new String [c3.getCount() * 2];
				  c3.moveToFirst();
				  int linha=0;
				  // The copy is guarded by the same language test as the query.
				  if (linguagem.equals("pt"))
				  {
					  while (c3.isAfterLast() == false)
					  {
						  todosOsValores[linha] = c3.getString(c3.getColumnIndex("Id"));
						  todosOsValores[linha+1] = c3.getString(c3.getColumnIndex("NomeComum"));
					      c3.moveToNext();
					      linha= linha +2;
					  }
				  }
				  c3.close();
				  fechar();
				  
				  
				  return todosOsValores;
			  }
			  catch (Exception e)
			  {
				  fechar();
				  return null;
			  }
		}
		
		/**
		 * Same pair layout and "pt" rule as getPeixesDoceCaracteresEspeciais, for table Plantas.
		 */
		public String [] getPlantasCaracteresEspeciais(String linguagem)
		{
			try{
				  fechar();
				  abrir();
				 
				  String query = null;
				  
				  if (linguagem.equals("pt"))
				  {
					  query = "Select Plantas.Id, Plantas.NomeComum from Plantas where Plantas.NomeSemAcentosPT is null or Plantas.NomeSemAcentosPT=''";
				  }
				  Cursor c3 = db.rawQuery(query, null);
				    
				  String [] todosOsValores = new String [c3.getCount() * 2];

				  c3.moveToFirst();
				  int linha=0;
				  if (linguagem.equals("pt"))
				  {
					  while (c3.isAfterLast() == false)
					  {
						  todosOsValores[linha] = c3.getString(c3.getColumnIndex("Id"));
						  todosOsValores[linha+1] = c3.getString(c3.getColumnIndex("NomeComum"));
					      c3.moveToNext();
					      linha= linha +2;
					  }
				  }
				  c3.close();
				  fechar();
				  return todosOsValores;
			  }
			  catch (Exception e)
			  {
				  fechar();
				  return null;
			  }
		}
		
		/**
		 * Same pair layout and "pt" rule, for table InvertsDoce.
		 */
		public String [] getInvertsDoceCaracteresEspeciais(String linguagem)
		{
			try{
				  fechar();
				  abrir();
				 
				  String query = null;
				  
				  if (linguagem.equals("pt"))
				  {
					  query = "Select InvertsDoce.Id, InvertsDoce.NomeComum from InvertsDoce where InvertsDoce.NomeSemAcentosPT is null or InvertsDoce.NomeSemAcentosPT=''";
				  }
				  Cursor c3 = db.rawQuery(query, null);
				    
				  String [] todosOsValores = new String [c3.getCount() * 2];
				  c3.moveToFirst();
				  int linha=0;
				  if (linguagem.equals("pt"))
				  {
					  while (c3.isAfterLast() == false)
					  {
						  todosOsValores[linha] = c3.getString(c3.getColumnIndex("Id"));
						  todosOsValores[linha+1] = c3.getString(c3.getColumnIndex("NomeComum"));
					      c3.moveToNext();
					      linha= linha +2;
					  }
				  }
				  c3.close();
				  fechar();

				  return todosOsValores;
			  }
			  catch (Exception e)
			  {
				  fechar();
				  return null;
			  }
		}
		
		/**
		 * Same pair layout and "pt" rule, for table PeixesSalgada.
		 */
		public String [] getPeixesSalgadaCaracteresEspeciais(String linguagem)
		{
			try{
				  fechar();
				  abrir();
				 
				  String query = null;
				  
				  if (linguagem.equals("pt"))
				  {
					  query = "Select PeixesSalgada.Id, PeixesSalgada.NomeComum from PeixesSalgada where PeixesSalgada.NomeSemAcentosPT is null or PeixesSalgada.NomeSemAcentosPT=''";
				  }
				  Cursor c3 = db.rawQuery(query, null);
				    
				  String [] todosOsValores = new String [c3.getCount() * 2];
				  c3.moveToFirst();
				  int linha=0;
				  if (linguagem.equals("pt"))
				  {
					  while (c3.isAfterLast() == false)
					  {
						  todosOsValores[linha] = c3.getString(c3.getColumnIndex("Id"));
						  todosOsValores[linha+1] = c3.getString(c3.getColumnIndex("NomeComum"));
					      c3.moveToNext();
					      linha= linha +2;
					  }
				  }
				  c3.close();
				  fechar();

				  return todosOsValores;
			  }
			  catch (Exception e)
			  {
				  fechar();
				  return null;
			  }
		}
		
		/**
		 * Same pair layout and "pt" rule, for table Corais.
		 */
		public String [] getCoraisCaracteresEspeciais(String linguagem)
		{
			try{
				  fechar();
				  abrir();
				 
				  String query = null;
				  
				  if (linguagem.equals("pt"))
				  {
					  query = "Select Corais.Id, Corais.NomeComum from Corais where Corais.NomeSemAcentosPT is null or Corais.NomeSemAcentosPT=''";
				  }
				  Cursor c3 = db.rawQuery(query, null);
				    
				  String [] todosOsValores = new String [c3.getCount() * 2];
				  c3.moveToFirst();
				  int linha=0;
				  if (linguagem.equals("pt"))
				  {
					  while (c3.isAfterLast() == false)
					  {
						  todosOsValores[linha] = c3.getString(c3.getColumnIndex("Id"));
						  todosOsValores[linha+1] = c3.getString(c3.getColumnIndex("NomeComum"));
					      c3.moveToNext();
					      linha= linha +2;
					  }
				  }
				  c3.close();
				  fechar();

				  return todosOsValores;
			  }
			  catch (Exception e)
			  {
				  fechar();
				  return null;
			  }
		}
		
		/**
		 * Same pair layout and "pt" rule, for table InvertsSalgada.
		 */
		public String [] getInvertsSalgadaCaracteresEspeciais(String linguagem)
		{
			try{
				  fechar();
				  abrir();
				 
				  String query = null;
				  
				  if (linguagem.equals("pt"))
				  {
					  query = "Select InvertsSalgada.Id, InvertsSalgada.NomeComum from InvertsSalgada where InvertsSalgada.NomeSemAcentosPT is null or InvertsSalgada.NomeSemAcentosPT=''";
				  }
				  Cursor c3 = db.rawQuery(query, null);
				    
				  String [] todosOsValores = new String [c3.getCount() * 2];
				  c3.moveToFirst();
				  int linha=0;
				  if (linguagem.equals("pt"))
				  {
					  while (c3.isAfterLast() == false)
					  {
						  todosOsValores[linha] = c3.getString(c3.getColumnIndex("Id"));
						  todosOsValores[linha+1] = c3.getString(c3.getColumnIndex("NomeComum"));
					      c3.moveToNext();
					      linha= linha +2;
					  }
				  }
				  c3.close();
				  fechar();

				  return todosOsValores;
			  }
			  catch (Exception e)
			  {
				  fechar();
				  return null;
			  }
		}
		
		/**
		 * tipo is used as the table name, so it must be one of the tables read by the
		 * *CaracteresEspeciais methods.
		 */
		public void updateSemCaracteresEspeciaisPT(int idDaFicha, String nomeSemCaracteresEspeciais, String tipo)
		{
			fechar();
			ContentValues valoresUpdate = new ContentValues();
			valoresUpdate.put("NomeSemAcentosPT", nomeSemCaracteresEspeciais);

			abrir();

			db.update(tipo,
					valoresUpdate, "Id='" + idDaFicha + "'", null);

			fechar();
		}

	    /**
	     * Id must match exactly, but tipo is matched as a substring, so every row whose tipo
	     * contains it is updated. getAllFavoritos lists rows whose favorito equals 1.
	     */
	    public void editarFavoritos(int id, String favorito, String tipo) {
			
	    	fechar();
	    	
	    	ContentValues valoresUpdate = new ContentValues();
			valoresUpdate.put("favorito", favorito);
				
			abrir();

			db.update("fichasTecnicas",
		    		valoresUpdate, "Id=? and tipo like ?" , new String[] {String.valueOf(id), "%" + tipo + "%"});
			
			fechar();
			
		}

		/**
		 * Same as editarFavoritos, but the row is found by idAntigo instead of Id.
		 */
		public void editarFavoritosAntigos(int idAntigo, String favorito, String tipo) {

			fechar();

			ContentValues valoresUpdate = new ContentValues();
			valoresUpdate.put("favorito", favorito);

			abrir();

			db.update("fichasTecnicas",
					valoresUpdate, "idAntigo=? and tipo like ?" , new String[] {String.valueOf(idAntigo), "%" + tipo + "%"});

			fechar();

		}
		
	    /**
	     * Returns 35 slots per row. Their order differs from the SELECT order: zona_aquario is
	     * slot 34, favorito is slot 33, and slot 20 is always "". Callers read by index, so moving
	     * a slot shifts the meaning of every later one. A matching Id and lang gives 35 entries
	     * per joined row, and no match gives an empty array.
	     */
	    public String [] DadosIndividuaisNovaBD(String Id, String linguagem)
	    {
	    	try
	    	{	
	    	  fechar();
	    	  abrir();
	    	  
		      String query = "Select fichasTecnicasi18n.zona_aquario, fichasTecnicasi18n.alimentacao, fichasTecnicas.favorito, fichasTecnicasi18n.causas, fichasTecnicasi18n.comportamento, fichasTecnicasi18n.corrente, fichasTecnicasi18n.crescimento, fichasTecnicasi18n.descricao, fichasTecnicasi18n.dificuldade, fichasTecnicasi18n.dimorfismo_sexual, fichasTecnicasi18n.iluminacao, fichasTecnicasi18n.nome, fichasTecnicasi18n.origem, fichasTecnicasi18n.porte, fichasTecnicasi18n.reproducao, fichasTecnicasi18n.sintomas, fichasTecnicasi18n.tratamento, fichasTecnicas.densidade_max, fichasTecnicas.densidade_min, fichasTecnicas.familia, fichasTecnicas.gh_max, fichasTecnicas.gh_min, fichasTecnicas.nomeImagem, fichasTecnicas.kh_max, fichasTecnicas.kh_min, fichasTecnicas.litragem_minima, fichasTecnicas.nome_cientifico, fichasTecnicas.ph_max, fichasTecnicas.ph_min, fichasTecnicas.tamanho_max, fichasTecnicas.tamanho_min, fichasTecnicas.temperatura_max, fichasTecnicas.temperatura_min, fichasTecnicas.tipo from fichasTecnicasi18n, fichasTecnicas where fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND fichasTecnicas.Id = ? AND fichasTecnicasi18n.lang = ?";
		      Cursor resultados = db.rawQuery(query, new String[] {Id, linguagem});
		      String [] todosOsValores = new String [(resultados.getCount() * 35)];
		      resultados.moveToFirst();
		      int linha=0;
		      while (resultados.isAfterLast() == false)
		      {
				 todosOsValores[linha] = resultados.getString(resultados.getColumnIndex("alimentacao"));
				 todosOsValores[linha+1] = resultados.getString(resultados.getColumnIndex("causas"));
				 todosOsValores[linha+2] = resultados.getString(resultados.getColumnIndex("comportamento"));
				 todosOsValores[linha+3] = resultados.getString(resultados.getColumnIndex("corrente"));
				 todosOsValores[linha+4] = resultados.getString(resultados.getColumnIndex("crescimento"));
				 todosOsValores[linha+5] = resultados.getString(resultados.getColumnIndex("descricao"));
				 todosOsValores[linha+6] = resultados.getString(resultados.getColumnIndex("dificuldade"));
				 todosOsValores[linha+7] = resultados.getString(resultados.getColumnIndex("dimorfismo_sexual"));
				 todosOsValores[linha+8] = resultados.getString(resultados.getColumnIndex("iluminacao"));
				 todosOsValores[linha+9] = resultados.getString(resultados.getColumnIndex("nome"));
				 todosOsValores[linha+10] = resultados.getString(resultados.getColumnIndex("origem"));
				 todosOsValores[linha+11] = resultados.getString(resultados.getColumnIndex("porte"));
				 todosOsValores[linha+12] = resultados.getString(resultados.getColumnIndex("reproducao"));
				 todosOsValores[linha+13] = resultados.getString(resultados.getColumnIndex("sintomas"));
				 todosOsValores[linha+14] = resultados.getString(resultados.getColumnIndex("tratamento"));
				 todosOsValores[linha+15] = resultados.getString(resultados.getColumnIndex("densidade_max"));
				 todosOsValores[linha+16] = resultados.getString(resultados.getColumnIndex("densidade_min"));
				 todosOsValores[linha+17] = resultados.getString(resultados.getColumnIndex("familia"));
				 todosOsValores[linha+18] = resultados.getString(resultados.getColumnIndex("gh_max"));
				 todosOsValores[linha+19] = resultados.getString(resultados.getColumnIndex("gh_min"));
				 todosOsValores[linha+20] = "";
				 todosOsValores[linha+21] = resultados.getString(resultados.getColumnIndex("nomeImagem"));
				 todosOsValores[linha+22] = resultados.getString(resultados.getColumnIndex("kh_max"));
				 todosOsValores[linha+23] = resultados.getString(resultados.getColumnIndex("kh_min"));
				 todosOsValores[linha+24] = resultados.getString(resultados.getColumnIndex("litragem_minima"));
				 todosOsValores[linha+25] = resultados.getString(resultados.getColumnIndex("nome_cientifico"));
				 todosOsValores[linha+26] = resultados.getString(resultados.getColumnIndex("ph_max"));
				 todosOsValores[linha+27] = resultados.getString(resultados.getColumnIndex("ph_min"));
				 todosOsValores[linha+28] = resultados.getString(resultados.getColumnIndex("tamanho_max"));
				 todosOsValores[linha+29] = resultados.getString(resultados.getColumnIndex("tamanho_min"));
				 todosOsValores[linha+30] = resultados.getString(resultados.getColumnIndex("temperatura_max"));
				 todosOsValores[linha+31] = resultados.getString(resultados.getColumnIndex("temperatura_min"));
				 todosOsValores[linha+32] = resultados.getString(resultados.getColumnIndex("tipo"));
				 todosOsValores[linha+33] = resultados.getString(resultados.getColumnIndex("favorito"));
				 todosOsValores[linha+34] = resultados.getString(resultados.getColumnIndex("zona_aquario"));
				 resultados.moveToNext();
				 linha = linha + 35;
			  }
		      resultados.close();
		      fechar();
		      return todosOsValores;
		    }
	    	catch (Exception e)
	    	{
	    		fechar();
	    		return null;
	    	}
	    }
		
		/**
		 * Returns 6 slots per row: nome, "", nomeImagem, Id, nome_cientifico, tipo. tipoPeixe is a
		 * substring match on tipo.
		 */
		public String [] getAllFavoritos(String linguagem, String tipoPeixe)
		{
			try
			{
				  fechar();
				  abrir();
				  
				  // Unlike getFichasTecnicas, this ORDER BY uses the default collation rather than
				  // UNICODE.
				  String query = "Select fichasTecnicasi18n.nome, fichasTecnicas.nomeImagem, fichasTecnicas.Id, fichasTecnicas.nome_cientifico, fichasTecnicas.tipo from fichasTecnicasi18n, fichasTecnicas where fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND fichasTecnicasi18n.lang = ? AND fichasTecnicas.favorito = 1 AND fichasTecnicas.tipo like ? ORDER BY fichasTecnicasi18n.nome_pesquisa";
				  Cursor resultados = db.rawQuery(query, new String[] {linguagem, "%" + tipoPeixe + "%"});
				  String [] todosOsValores = new String [(resultados.getCount() * 6)];
				  resultados.moveToFirst();
				  int linha=0;	  
				  while (resultados.isAfterLast() == false)
				  {
				      todosOsValores[linha] = resultados.getString(resultados.getColumnIndex("nome"));
				      todosOsValores[linha+1]= "";
				      todosOsValores[linha+2]= resultados.getString(resultados.getColumnIndex("nomeImagem"));
				      todosOsValores[linha+3] = resultados.getString(resultados.getColumnIndex("Id"));
				      todosOsValores[linha+4] = resultados.getString(resultados.getColumnIndex("nome_cientifico"));
				      todosOsValores[linha+5] = resultados.getString(resultados.getColumnIndex("tipo"));
				      resultados.moveToNext();
				      linha = linha + 6;
				  }
				  resultados.close();
				  fechar();
				  return todosOsValores;
			}
			catch (Exception e)
			{
				fechar();
				return null;
			}
	}
		
		
	    /**
	     * Returns 5 slots per row: nome, Id, "", nomeImagem, idAntigo. This order differs from
	     * getFichasTecnicas even though both use a stride of 5.
	     */
	    public String [] getAlgasDoencas(String linguagem, String tipoIndividual)
	    {
    	  try{
    		// The public field is replaced on every call.
    		uniformizarTipoBackup = new uniformizarTipoBackup();
    	    
    		fechar();
	    	abrir();
	    	  
	    	String query = "Select fichasTecnicasi18n.nome, fichasTecnicas.nomeImagem, fichasTecnicas.Id, fichasTecnicas.idAntigo from fichasTecnicasi18n, fichasTecnicas where fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND fichasTecnicasi18n.lang = ? AND fichasTecnicas.tipo = ? ORDER BY fichasTecnicasi18n.nome_pesquisa";

	    	// tipo is compared exactly, not with LIKE, against the value that uniformizar derives
	    	// from tipoIndividual.
	    	Cursor resultados = db.rawQuery(query, new String[] {linguagem, String.valueOf(uniformizarTipoBackup.uniformizar(tipoIndividual, "", ""))});
	    	
	    	String [] todosOsValores = new String [(resultados.getCount() * 5)];
	    	
	    	resultados.moveToFirst();
	    	
	    	int linha=0;
	    	
	    	while (resultados.isAfterLast() == false)
	    	{
	    	    todosOsValores[linha] = resultados.getString(resultados.getColumnIndex("nome"));
	    	    todosOsValores[linha+1] = resultados.getString(resultados.getColumnIndex("Id"));
	    	    todosOsValores[linha+2] = "";
	    	    todosOsValores[linha+3]= resultados.getString(resultados.getColumnIndex("nomeImagem"));
				todosOsValores[linha+4] = resultados.getString(resultados.getColumnIndex("idAntigo"));
	    	    resultados.moveToNext();
	    	    linha = linha + 5;
	    	}
	    	resultados.close();
    		fechar();
    		return todosOsValores;
    		  }
    		  catch (Exception e)
    		  {
    			  fechar();
    			  return null;
    		  }
	    
	    }
	    
	
	    
		/**
		 * Returns 8 slots per row: nome, descricao, causas, tratamento, Id, "", nomeImagem,
		 * sintomas. The imagem column is selected but not copied.
		 */
		public String [] dadosIndividuaisAlgasDoencas(String Id, String linguagem)
		{
			try
			{
				fechar();
				abrir();
				
				// In SQLite "==" is the same as "=".
				String query = "Select fichasTecnicasi18n.nome, fichasTecnicasi18n.sintomas, fichasTecnicasi18n.descricao, fichasTecnicasi18n.causas, fichasTecnicasi18n.tratamento, fichasTecnicas.Id, fichasTecnicas.imagem, fichasTecnicas.nomeImagem from fichasTecnicasi18n, fichasTecnicas where fichasTecnicasi18n.idLigacao == fichasTecnicas.Id AND fichasTecnicas.Id = ? AND fichasTecnicasi18n.lang = ?";
				
			    Cursor resultados = db.rawQuery(query, new String[] {Id, linguagem});
			
			    String [] todosOsValores = new String [(resultados.getCount() * 8)];
			    resultados.moveToFirst();
			    int linha=0;
			    while (resultados.isAfterLast() == false)
			    {
			       todosOsValores[linha] = resultados.getString(resultados.getColumnIndex("nome"));
			       todosOsValores[linha+1] = resultados.getString(resultados.getColumnIndex("descricao"));
			       todosOsValores[linha+2] = resultados.getString(resultados.getColumnIndex("causas"));
			       todosOsValores[linha+3] = resultados.getString(resultados.getColumnIndex("tratamento"));
			       todosOsValores[linha+4] = resultados.getString(resultados.getColumnIndex("Id"));
			       todosOsValores[linha+5] = "";
				   todosOsValores[linha+6] = resultados.getString(resultados.getColumnIndex("nomeImagem"));
				   todosOsValores[linha+7] = resultados.getString(resultados.getColumnIndex("sintomas"));
			       resultados.moveToNext();
			       linha= linha +8;
			    }
			    resultados.close();
		        fechar();
			    return todosOsValores;
			  }
			  catch (Exception e)
			  {
				  fechar();
				  return null;
			  }
		}
		
		/**
		 * "Doce" or "Salgada" filters on Agua. Any other value, including null, lists every
		 * aquarium. The literal-first equals keeps a null tipoAquario from throwing.
		 */
		public String []SaberNomeAquariosNovaBD(String tipoAquario)
		{
			try
			{
				fechar();
				abrir();
				
				String query = "Select AquarioNovo.Nome, AquarioNovo.Id from AquarioNovo order by AquarioNovo.Nome COLLATE UNICODE";
				if ("Doce".equals(tipoAquario))
				{
					query = "Select AquarioNovo.Nome, AquarioNovo.Id from AquarioNovo where AquarioNovo.Agua == 'Doce' order by AquarioNovo.Nome COLLATE UNICODE";
				}
				else if ("Salgada".equals(tipoAquario))
				{
					query = "Select AquarioNovo.Nome, AquarioNovo.Id from AquarioNovo where AquarioNovo.Agua == 'Salgada' order by AquarioNovo.Nome COLLATE UNICODE";
				}
				
				Cursor c3 = db.rawQuery(query, null);
				    
				// Returns Nome and Id pairs in name order: 2 aquariums give 4 entries.
				String [] todosOsValores = new String [(c3.getCount() * 2)];
				    
				c3.moveToFirst();
				    
				int linha=0;
				    
				while (c3.isAfterLast() == false)
				{
				    todosOsValores[linha] = c3.getString(c3.getColumnIndex("Nome"));
				    todosOsValores[linha+1] = c3.getString(c3.getColumnIndex("Id"));
				    c3.moveToNext();
				    linha= linha +2;
				}
				
				c3.close();
				fechar();
				return todosOsValores;
			  }
			  catch (Exception e)
			  {
				  fechar();
				  return null;
			  }
		}
		
}
