/*
 * Wraps one SQLite database file, built on first open from the assets script basedados.sql, and
 * holds the app's queries and updates on it: reference sheets in fichasTecnicas with translated
 * fichasTecnicasi18n rows, the user's aquariums with their livestock, equipment, water readings
 * and images, reminders, and settings tables. Almost every method runs fechar(), abrir(), its
 * work, then fechar(), so the shared db field is normally open only within one call. Reads flatten
 * the cursor into one String array with a fixed field count per row, and most return null on any
 * exception. The add...NovaTabela methods copy rows from the matching getAll... readers into
 * fichasTecnicas plus English and Portuguese translations.
 */
package com.solnovan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.EditText;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Scanner;

public class BaseDados {

    /**
     * Kept so the inner helper's onCreate can open assets/basedados.sql; the helper itself is
     * built from the same Context in both constructors.
     */
    final Context context;

    /**
     * Inner rather than static so onCreate can reach the outer context field. Both constructors
     * fix the schema version at 1, which decides whether onCreate runs for a given file.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {
    	
        /**
         * Uses the default file name with version 1 and a null CursorFactory, so cursors are the
         * platform's standard ones.
         */
        DatabaseHelper(Context context) {
            super(context, "AquaInfo76", null, 1);
        }

		/**
		 * Same helper on the file named nomeDB, also at version 1, so each distinct name gets its
		 * own file built by the same onCreate script.
		 */
		DatabaseHelper(Context context, String nomeDB)
		{
			super(context, nomeDB, null,1);
		}
		
		
        /**
         * Builds a new file from the schema and seed rows in assets/basedados.sql, one statement
         * per line ending in ";".
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // The delimiter splits only where a ';' is followed by optional whitespace and a line
            // break, so a statement may span several lines and a ';' in the middle of a line stays
            // inside its statement. Example: "CREATE TABLE A (x);\n\nINSERT INTO A VALUES (1);\n"
            // yields two chunks. The try-with-resources block closes the Scanner and the asset
            // stream even if execSQL throws partway.
            try (Scanner sql = new Scanner(context.getAssets().open("basedados.sql"), "UTF-8").useDelimiter(";\\s*\\n")) {
                while (sql.hasNext()) {
                    // Trimming removes the line breaks and indentation left between statements; a
                    // last statement with no line break after its ';' keeps that ';' as part of
                    // its text.
                    String comando = sql.next().trim();
                    // Empty chunks, such as whitespace after the final delimiter, are skipped
                    // instead of being sent to execSQL.
                    if (!comando.isEmpty()) db.execSQL(comando);
                }
            } catch (IOException e) {
                // onCreate cannot declare IOException, so a missing or unreadable asset is
                // rethrown as the unchecked SQLException. SQLiteOpenHelper runs onCreate inside a
                // transaction and records the version only after it returns, so a failure leaves
                // the file at version 0 and the script runs again on the next open; the exception
                // itself ends in abrir's empty catch.
                throw new SQLException("basedados.sql", e);
            }
        }

        /**
         * With version 1 passed by both constructors and an empty body, no migration runs on open;
         * later schema additions in this class are made at run time through adicionarColuna and
         * the criarTabela... methods.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
    }

    /**
     * Fixed at construction; every abrir/fechar pair goes through this one helper, which caches
     * the database it opens until its close is called.
     */
    private final DatabaseHelper helper;
    /**
     * Replaced by each abrir(). After fechar() it still points at the database the helper just
     * closed, so it is usable only between an abrir() and the next fechar().
     */
    private SQLiteDatabase db;
    /**
     * Recreated at the start of each method that uses it, so a value assigned from outside is
     * replaced before use.
     */
    public uniformizarTipoBackup uniformizarTipoBackup;
    /**
     * Also recreated by each method that calls funcRemoveSpecialCharacteres, so only a fresh
     * instance is used for nome_pesquisa.
     */
    public removeSpecialCharacteres removeSpecialCharacteres;

    Cursor c;

    
    /**
     * The context is stored before the helper is created so that onCreate, which may run on the
     * first abrir(), can read the assets.
     */
    public BaseDados(Context ctx) {
    this.context = ctx;
    this.helper = new DatabaseHelper(context);
    }
    
    /**
     * Same as the one-argument constructor but on the database file named nomeBD.
     */
    public BaseDados(Context ctx, String nomeBD) {
    	this.context = ctx;
    	this.helper = new DatabaseHelper(context, nomeBD);        
    }
    
    //---opens the database---
    public void abrir() throws SQLException {
	     // Closing the helper first means getWritableDatabase below opens a new connection instead
	     // of returning the one it cached, so repeated calls always start from a closed state.
	     this.fechar();
	     try
	     {
	    	 // On the first call db is still null and the resulting exception is ignored; on later
	    	 // calls db is the object the helper has just closed, and anything a second close
	    	 // raises is absorbed by the empty catch too.
	    	 this.db.close();
	     }
	     catch (Exception e )
	     {
	    	 
	     }
	     
	     
	     try
	     {
	    	 // If opening fails, for example because onCreate's script failed, the exception is
	    	 // swallowed and db keeps its previous value; the caller's next statement then fails
	    	 // and is handled, or not, by that caller's own catch.
	    	 this.db = this.helper.getWritableDatabase();
	     }
	     catch (Exception e)
	     {
	    	 
	     }
	     
    }

    //---closes the database---    
    public void fechar() {
    // Called at the start of nearly every method as well as at the end, so a handle left open by
    // an earlier method that threw before its own fechar() is closed before new work starts.
    this.helper.close();
	}
    
    /**
     * Returns true when sqlite_master lists a table with exactly this name, bound as an argument.
     * Any failure, including an open failure, also gives false, so false covers both "no such
     * table" and "could not check".
     */
    public boolean existe(String nomeTabela)
	{
		try
		{
			fechar();
			abrir();
			String query =  "Select name From sqlite_master Where type='table' and name=?";
	
			Cursor resultados = db.rawQuery(query, new String[] {nomeTabela});
			resultados.moveToFirst();

			// Only the row count matters here; the cursor's position does not affect the answer.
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
	 * Searches sheets of one tipo in one language whose translated name, scientific name or
	 * nome_pesquisa contains queryStringBruta, sorted by nome_pesquisa under the UNICODE
	 * collation. Returns five strings per hit: name, scientific name, image name, Id, favorito. No
	 * hits give an empty array; any exception gives null.
	 */
	public String[] getFichasTecnicas(String tipoIndividual, String linguagem, String queryStringBruta)
	{
		try
		{
			fechar();
			abrir();

			// Held apart and spliced into the OR group below, adding a third placeholder that
			// takes the same search pattern as the other two.
			String nomeCientificoNaBusca="or fichasTecnicas.nome_cientifico like ?";

			// Wraps the raw text for LIKE so it matches anywhere: "neon" becomes "%neon%". An
			// empty string gives "%%", which matches every non-null value; a '%' or '_' typed by
			// the user keeps its wildcard meaning.
			String padraoPesquisa = "%" + queryStringBruta + "%";

			String query = "Select fichasTecnicasi18n.lang, fichasTecnicasi18n.nome, fichasTecnicas.nome_cientifico, fichasTecnicas.nomeImagem, fichasTecnicas.Id, fichasTecnicas.favorito from fichasTecnicasi18n, fichasTecnicas where fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND fichasTecnicas.tipo = ? AND fichasTecnicasi18n.lang = ? AND (fichasTecnicasi18n.nome like ? "+nomeCientificoNaBusca+" or fichasTecnicasi18n.nome_pesquisa like ?)  ORDER BY fichasTecnicasi18n.nome_pesquisa COLLATE UNICODE";

			// Five bindings in placeholder order: tipo, language, then the same pattern for name,
			// scientific name and nome_pesquisa.
			Cursor resultados = db.rawQuery(query, new String[] {String.valueOf(tipoIndividual), String.valueOf(linguagem), padraoPesquisa, padraoPesquisa, padraoPesquisa});

	
			// Five slots per row: with 3 hits the array has 15 entries and the second hit starts
			// at index 5.
			String [] todosOsValores = new String [(resultados.getCount() * 5)];
	
			resultados.moveToFirst();
	
			int linha=0;
	
			// Each pass fills the five slots at linha and steps by 5. getColumnIndex uses bare
			// names such as "nome" because SQLite reports "fichasTecnicasi18n.nome" under its
			// short column name.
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
		 * Lists PeixesDoce rows whose NomeSemAcentosPT is null or empty as Id/NomeComum pairs, the
		 * rows that updateSemCaracteresEspeciaisPT can fill in. Only "pt" selects a query; for any
		 * other language query stays null, rawQuery throws and the method returns null.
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
				    
				  // Two slots per row, Id then NomeComum: 4 rows give 8 entries and the third row
				  // starts at index 4.
				  String [] todosOsValores = new String [c3.getCount() * 2];
				  c3.moveToFirst();
				  int linha=0;
				  // The same "pt" test guards the loop, so the array is filled only in the branch
				  // where the query was set.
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
		 * Same scan as getPeixesDoceCaracteresEspeciais over the Plantas table, returning
		 * Id/NomeComum pairs for rows with no accent-free Portuguese name.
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
				    
				  // Two entries per plant; an empty result gives a zero-length array rather than
				  // null.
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
		 * Same scan over InvertsDoce; a non-"pt" language leaves the query null and ends in the
		 * catch with null.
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
		 * Same scan over PeixesSalgada; pairs come back in the table's natural order because the
		 * query has no ORDER BY.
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
		 * Same scan over Corais, yielding Id/NomeComum pairs for corals whose NomeSemAcentosPT is
		 * null or empty.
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
		 * Same scan over InvertsSalgada; the pair layout is identical, so one caller loop can
		 * handle any of these six tables.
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
		 * Writes NomeSemAcentosPT for one row of the table named by tipo; once a non-empty value
		 * is stored, that row no longer matches the null-or-empty filter of the matching
		 * get...CaracteresEspeciais method. tipo is used directly as the table name, and with no
		 * catch a bad name throws to the caller.
		 */
		public void updateSemCaracteresEspeciaisPT(int idDaFicha, String nomeSemCaracteresEspeciais, String tipo)
		{
			fechar();
			ContentValues valoresUpdate = new ContentValues();
			valoresUpdate.put("NomeSemAcentosPT", nomeSemCaracteresEspeciais);

			abrir();

			// The int id is written into the where clause as a quoted literal; an id with no row
			// changes nothing and raises no error.
			db.update(tipo,
					valoresUpdate, "Id='" + idDaFicha + "'", null);

			fechar();
		}

	    /**
	     * Sets favorito on the sheet with this Id whose tipo contains the given text. The LIKE
	     * pattern is "%tipo%", so "Doce" matches any tipo containing that word; an empty tipo
	     * gives "%%" and the update is then keyed on Id alone, for rows with a non-null tipo.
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
		 * Same update as editarFavoritos but keyed on idAntigo, the id that the add...NovaTabela
		 * methods copy over from a sheet's old per-category table.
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
	     * Reads every field of one sheet in one language into 35 slots per translation row, in an
	     * order unlike the SELECT list. Slot 20 is always "", image name sits at 21, tipo at 32,
	     * favorito at 33 and zona_aquario at 34. An Id with no translation in that language gives
	     * an empty array, not null.
	     */
	    public String [] DadosIndividuaisNovaBD(String Id, String linguagem)
	    {
	    	try
	    	{	
	    	  fechar();
	    	  abrir();
	    	  
		      String query = "Select fichasTecnicasi18n.zona_aquario, fichasTecnicasi18n.alimentacao, fichasTecnicas.favorito, fichasTecnicasi18n.causas, fichasTecnicasi18n.comportamento, fichasTecnicasi18n.corrente, fichasTecnicasi18n.crescimento, fichasTecnicasi18n.descricao, fichasTecnicasi18n.dificuldade, fichasTecnicasi18n.dimorfismo_sexual, fichasTecnicasi18n.iluminacao, fichasTecnicasi18n.nome, fichasTecnicasi18n.origem, fichasTecnicasi18n.porte, fichasTecnicasi18n.reproducao, fichasTecnicasi18n.sintomas, fichasTecnicasi18n.tratamento, fichasTecnicas.densidade_max, fichasTecnicas.densidade_min, fichasTecnicas.familia, fichasTecnicas.gh_max, fichasTecnicas.gh_min, fichasTecnicas.nomeImagem, fichasTecnicas.kh_max, fichasTecnicas.kh_min, fichasTecnicas.litragem_minima, fichasTecnicas.nome_cientifico, fichasTecnicas.ph_max, fichasTecnicas.ph_min, fichasTecnicas.tamanho_max, fichasTecnicas.tamanho_min, fichasTecnicas.temperatura_max, fichasTecnicas.temperatura_min, fichasTecnicas.tipo from fichasTecnicasi18n, fichasTecnicas where fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND fichasTecnicas.Id = ? AND fichasTecnicasi18n.lang = ?";
		      // Both Id and language are bound; the join ties each translation to its sheet
		      // through idLigacao.
		      Cursor resultados = db.rawQuery(query, new String[] {Id, linguagem});
		      // 35 slots per row: with two rows, the second row's nome would be at 35 + 9 = 44.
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
				 // Filled with an empty string instead of a column, so every later field keeps its
				 // fixed index.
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
		 * Lists favourited sheets (favorito = 1) in one language whose tipo contains tipoPeixe,
		 * sorted by nome_pesquisa. Six slots per row: name, "", image name, Id, scientific name,
		 * tipo. An empty tipoPeixe gives "%%", so favourites of every non-null tipo are returned.
		 */
		public String [] getAllFavoritos(String linguagem, String tipoPeixe)
		{
			try
			{
				  fechar();
				  abrir();
				  
				  String query = "Select fichasTecnicasi18n.nome, fichasTecnicas.nomeImagem, fichasTecnicas.Id, fichasTecnicas.nome_cientifico, fichasTecnicas.tipo from fichasTecnicasi18n, fichasTecnicas where fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND fichasTecnicasi18n.lang = ? AND fichasTecnicas.favorito = 1 AND fichasTecnicas.tipo like ? ORDER BY fichasTecnicasi18n.nome_pesquisa";
				  Cursor resultados = db.rawQuery(query, new String[] {linguagem, "%" + tipoPeixe + "%"});
				  // Six slots per favourite: 2 favourites give 12 entries, and the second one's Id
				  // is at index 9.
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
	     * Lists sheets of one exact tipo in one language, sorted by nome_pesquisa. The tipo
	     * compared is whatever uniformizarTipoBackup.uniformizar returns for tipoIndividual with
	     * two empty extra arguments. Five slots per row: name, Id, "", image name, idAntigo.
	     */
	    public String [] getAlgasDoencas(String linguagem, String tipoIndividual)
	    {
    	  try{
    		uniformizarTipoBackup = new uniformizarTipoBackup();
    	    
    		fechar();
	    	abrir();
	    	  
	    	String query = "Select fichasTecnicasi18n.nome, fichasTecnicas.nomeImagem, fichasTecnicas.Id, fichasTecnicas.idAntigo from fichasTecnicasi18n, fichasTecnicas where fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND fichasTecnicasi18n.lang = ? AND fichasTecnicas.tipo = ? ORDER BY fichasTecnicasi18n.nome_pesquisa";

	    	// String.valueOf turns a null from uniformizar into the text "null", so the bind
	    	// itself does not fail; no tipo holding that text means an empty result.
	    	Cursor resultados = db.rawQuery(query, new String[] {linguagem, String.valueOf(uniformizarTipoBackup.uniformizar(tipoIndividual, "", ""))});
	    	
	    	// Five slots per row, laid out like Diversos so both lists can be shown by the same
	    	// code path; index 2 is always "".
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
		 * Reads one sheet in one language into eight slots: name, description, causes, treatment,
		 * Id, "", image name, symptoms. Symptoms come last although the SELECT lists them second.
		 */
		public String [] dadosIndividuaisAlgasDoencas(String Id, String linguagem)
		{
			try
			{
				fechar();
				abrir();
				
				// The == in the join is SQLite's alternative spelling of =; Id and language are
				// both bound.
				String query = "Select fichasTecnicasi18n.nome, fichasTecnicasi18n.sintomas, fichasTecnicasi18n.descricao, fichasTecnicasi18n.causas, fichasTecnicasi18n.tratamento, fichasTecnicas.Id, fichasTecnicas.imagem, fichasTecnicas.nomeImagem from fichasTecnicasi18n, fichasTecnicas where fichasTecnicasi18n.idLigacao == fichasTecnicas.Id AND fichasTecnicas.Id = ? AND fichasTecnicasi18n.lang = ?";
				
			    Cursor resultados = db.rawQuery(query, new String[] {Id, linguagem});
			
			    // Eight slots per translation row; normally one row per Id and language, so eight
			    // entries or none.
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
		 * Returns Nome/Id pairs of aquariums sorted by name with the UNICODE collation. "Doce" or
		 * "Salgada" filters on Agua; any other value, including null, keeps the unfiltered default
		 * query. Using "Doce".equals(tipoAquario) avoids calling equals on a null argument.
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
				    
				// Two slots per aquarium: 3 aquariums give 6 entries and the third Id is at index
				// 5.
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


    /**
     * Same result as SaberNomeAquariosNovaBD: a name-sorted Nome/Id list, filtered by Agua only
     * for "Doce" or "Salgada".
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
     * Inserts an aquarium with an explicit Id and Apagado flag, unlike adicionarAquarioNovo, which
     * leaves Id out. SQLiteDatabase.insert returns -1 instead of throwing when a constraint
     * rejects the row, and that return value is not checked here.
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
     * Same insert as adicionarAquarioBaseDados3, column for column; only the name of the purchase
     * date parameter differs.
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
     * Inserts a new aquarium without an Id and with the given Apagado flag. SaberIDNovo reads back
     * the highest AquarioNovo Id, and SaberNomesNovo lists other aquariums with the same name.
     */
    public void adicionarAquarioNovo(String nomeAquario, String litragem,
                                     String agua, String notas, int apagado, double custo, String DataCompra) {
        // Apostrophes and then colons are removed from the name, e.g. "Tom's: reef" becomes "Toms
        // reef"; the other fields are stored as given.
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
            String query = "Select AquarioNovo.Nome, AquarioNovo.Litros, AquarioNovo.Agua, AquarioNovo.Notas, AquarioNovo.Custo, AquarioNovo.DataCompra from AquarioNovo where AquarioNovo.Id== '"
                    + idAquarioD + "'";
            Cursor c = db.rawQuery(query, null);

            // Six slots per matching row; an Id is expected to match at most one aquarium, giving
            // six entries or none.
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

    /**
     * Returns the image paths of one aquarium, one slot per ImgAquarios row, in ascending
     * ImgAquarios Id order, i.e. roughly the order the rows were added.
     */
    public String[] SaberImagem(int idAquario) {
        try {
            // Procurar as imagens do aquario
            fechar();
            abrir();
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
            if (!tipo.equals(""))
                query = "Select ImgOutros.Imagem from ImgOutros where ImgOutros.IdTipo= '" + idTipo
                        + "' and ImgOutros.Tipo= ?"
                        + " order by ImgOutros.Id asc";
            // The bind array has to match the placeholders: the all-rows query has none, so null
            // is passed; the filtered one binds tipo.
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
                // Four slots per image in the all-rows mode: 2 rows give 8 entries and the second
                // row's IdAquario is at index 7.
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

    /**
     * Reads every ImgOutros row into five slots: Imagem, Tipo, IdTipo, IdAquario, Id. Unlike the
     * all-rows mode of SaberImagensOutros it includes the row Id and applies no ORDER BY.
     */
    public String[] saberImagensCoisasAquarioBackupOnline() {
        try {
            fechar();
            abrir();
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
     * Deletes an aquarium and, by IdAquario, its rows in images, fish, parameters, corals, plants,
     * invertebrates, equipment, other items and other-item images. Each execSQL commits on its
     * own, so an exception partway leaves the earlier deletes done, and with no catch it reaches
     * the caller.
     */
    public void ApagarAquarioNovo(int id) {
        fechar();
        abrir();
        //apagar aquario
        String query = "Delete from AquarioNovo where AquarioNovo.Id ='" + id
                + "'";
        // The aquarium row goes first; the dependent tables are then cleared one by one, each by
        // its IdAquario column.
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
        // ImgAquarios is cleared a second time here; by now it already holds no rows for this id,
        // so this delete removes nothing more.
        db.execSQL(query);

        //apagar imagens outros aquario
        query = "Delete from ImgOutros where ImgOutros.IdAquario ='" + id
                + "'";
        // Other-item images are matched on IdAquario here, whereas apagarImagensOutros matches
        // them on IdTipo and Tipo.
        db.execSQL(query);
        fechar();
    }

    /**
     * Removes every ImgAquarios row of one aquarium without touching the AquarioNovo row itself.
     */
    public void apagarImagensAquario(int idAquario) {
        fechar();
        abrir();
        // apagar imagens aquario
        String query = "Delete from ImgAquarios where ImgAquarios.IdAquario ='"
                + idAquario + "'";
        db.execSQL(query);
        fechar();
    }

    /**
     * The int is compared with ImgOutros.IdTipo together with the bound Tipo, matching the
     * filtered branch of SaberImagensOutros, so only that one item's images are removed.
     */
    public void apagarImagensOutros(int idAquario, String tipo) {
        fechar();
        abrir();
        String query = "Delete from ImgOutros where ImgOutros.IdTipo ='" + idAquario
                + "' and ImgOutros.Tipo=?";
        db.execSQL(query, new Object[]{tipo});
        fechar();
    }

    /**
     * Deletes one PeixesMeuAquario row by its own Id, not by aquarium; an unknown Id deletes
     * nothing.
     */
    public void ApagarPeixesNovo(int idXX) {
        fechar();
        abrir();
        String query = "Delete from PeixesMeuAquario where PeixesMeuAquario.Id ='" + idXX
                + "'";
        db.execSQL(query);
        fechar();
    }

    /**
     * Deletes one NovasCategoriasMeuAquario row by Id, whatever its Tipo.
     */
    public void ApagarNovasCategoriasAquario(int idXX) {
        fechar();
        abrir();
        String query = "Delete from NovasCategoriasMeuAquario where NovasCategoriasMeuAquario.Id ='"
                + idXX + "'";
        db.execSQL(query);
        fechar();
    }

    /**
     * Deletes one PlantasMeuAquario row by Id.
     */
    public void ApagarPlantasMeuAquario(int idX) {
        fechar();
        abrir();
        String query = "Delete from PlantasMeuAquario where PlantasMeuAquario.Id ='" + idX
                + "'";
        db.execSQL(query);
        fechar();
    }

    /**
     * Deletes one CoraisMeuAquario row by Id.
     */
    public void ApagarCoraisMeuAquario(int idXXX) {
        fechar();
        abrir();
        String query = "Delete from CoraisMeuAquario where CoraisMeuAquario.Id ='" + idXXX
                + "'";
        db.execSQL(query);
        fechar();
    }

    /**
     * Deletes one EquipamentosMeuAquario row by Id.
     */
    public void ApagarEquipamentosMeuAquario(int idXXXX) {
        fechar();
        abrir();
        String query = "Delete from EquipamentosMeuAquario where EquipamentosMeuAquario.Id ='"
                + idXXXX + "'";
        db.execSQL(query);
        fechar();
    }

    /**
     * Deletes one OutrosMeuAquario row by Id.
     */
    public void ApagarOutrosMeuAquario(int idXXXXX) {
        fechar();
        abrir();
        String query = "Delete from OutrosMeuAquario where OutrosMeuAquario.Id ='"
                + idXXXXX + "'";
        db.execSQL(query);
        fechar();
    }

    /**
     * Deletes one InvertebradosMeuAquario row by Id.
     */
    public void ApagarInvertebradosMeuAquario(int idXXXXXX) {
        fechar();
        abrir();
        String query = "Delete from InvertebradosMeuAquario where InvertebradosMeuAquario.Id ='"
                + idXXXXXX + "'";
        db.execSQL(query);
        fechar();
    }

    /**
     * Deletes one water-parameter reading by its ParametrosNovo Id; the other readings of the
     * aquarium stay.
     */
    public void ApagarParametrosNovo(int id) {
        fechar();
        abrir();
        String query = "Delete from ParametrosNovo where ParametrosNovo.Id ='" + id
                + "'";
        db.execSQL(query);
        fechar();
    }

    /**
     * Returns the highest AquarioNovo Id as a one-element array. On an empty table max(Id) is
     * NULL, "Id = NULL" matches no row, and the result is a zero-length array rather than null.
     */
    public String[] SaberIDNovo() {
        try {
            fechar();
            abrir();
            String query = "select * "
                    + "from AquarioNovo "
                    + "where Id = "
                    + "(select max(Id) from AquarioNovo)";
            Cursor c = db.rawQuery(query, null);

            String[] IDsNovos = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                // Only index 0 is written; the array has one slot per row holding the maximum, so
                // it is fully filled whenever the highest Id is unique.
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

    /**
     * Same max-Id lookup on PeixesMeuAquario: one element with the highest fish row Id, or an
     * empty array when the table has no rows.
     */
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

    /**
     * Same max-Id lookup on CoraisMeuAquario.
     */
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

    /**
     * Same max-Id lookup on PlantasMeuAquario.
     */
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

    /**
     * Same max-Id lookup on InvertebradosMeuAquario.
     */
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

    /**
     * Same max-Id lookup on EquipamentosMeuAquario.
     */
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

    /**
     * Same max-Id lookup on NovasCategoriasMeuAquario; the result spans every Tipo, not one
     * category.
     */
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

    /**
     * Same max-Id lookup on OutrosMeuAquario.
     */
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

    /**
     * Reads one reading by its own Id into 25 slots, the layout GetParametrosGrafico also uses: 0
     * Ph, 1 Data, 2 Fosfato, 3 Nitrito, 4 Nitrato, 5 Ferro, 6 Amonio, 7 Temperatura, 8 Calcio, 9
     * Alcalinidade, 10 Salinidade, 11 Magnesio, 12 Notas, 13 Cloro, 14 DurezaCarbonata, 15
     * DurezaTotal, 16 Tds, 17 Cobre, 18 Iodo, 19 Potassio, 20 Estroncio, 21 Silicatos, 22 CO2, 23
     * DioxidoSilicio, 24 Oxigenio.
     */
    public String[] GetParametrosNovaBD(int id) {
        try {
            fechar();
            abrir();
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

            // 25 slots per row; one Id gives 25 entries, or none when the reading does not exist.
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


    /*Get parametros para os gráficos*/
    public String[] GetParametrosGrafico(String IdAquario)
    {
        try {
            fechar();
            abrir();
            String sql = "Select ParametrosNovo.Ph, ParametrosNovo.Alcalinidade, ParametrosNovo.Salinidade, ParametrosNovo.Calcio," +
                    "ParametrosNovo.Magnesio, ParametrosNovo.Temperatura, ParametrosNovo.Data, ParametrosNovo.Fosfato," +
                    "ParametrosNovo.Nitrito, ParametrosNovo.Nitrato, ParametrosNovo.Ferro, ParametrosNovo.Amonio,ParametrosNovo.Notas," +
                    "ParametrosNovo.Cloro, ParametrosNovo.DurezaCarbonata, ParametrosNovo.DurezaTotal, ParametrosNovo.Tds, ParametrosNovo.Cobre, ParametrosNovo.Iodo, ParametrosNovo.Potassio, ParametrosNovo.Estroncio," +
                    "ParametrosNovo.Silicatos, ParametrosNovo.CO2, ParametrosNovo.DioxidoSilicio, ParametrosNovo.Oxigenio from ParametrosNovo" +  " where " + "ParametrosNovo" +
                    ".IdAquario" + " ==  ? ORDER BY " + "DataOrdenar" + " ASC";

            // The aquarium id arrives as a String and is bound; String.valueOf turns a null into
            // "null", which matches no aquarium.
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(IdAquario)});
            String[] str = new String[cursor.getCount()*25];
            int i = 0;
            for(cursor.moveToFirst(); !cursor.isAfterLast();
                cursor.moveToNext())
            {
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



                i = i+25;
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
     * Inserts one freshwater reading from 18 EditText fields in this order: Ph, Temperatura,
     * Fosfato, Amonio, Nitrito, Nitrato, Ferro, Cloro, Magnesio, Cobre, CO2, DioxidoSilicio,
     * Oxigenio, DurezaCarbonata, DurezaTotal, Tds, Data, Notas. A shorter array throws before the
     * database is opened.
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
        valores.put("Data", array[16].getText().toString());
        valores.put("Notas", array[17].getText().toString());
        // id is the aquarium the reading belongs to, and data goes to DataOrdenar, the column that
        // GetParametrosGrafico and saberDadosUltimosParametros sort on; array[16] is only the
        // displayed date.
        valores.put("IdAquario", id);
        valores.put("DataOrdenar", data);
        fechar();
        abrir();
        db.insert("ParametrosNovo", null, valores);
        fechar();
    }

    /**
     * Rewrites the reading whose Id is id with the same 18-field order as adicionarParametrosNovo.
     * IdAquario is not in the values, so the reading stays with its aquarium; only DataOrdenar is
     * replaced from data.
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
        db.update("ParametrosNovo", valores, "Id" + "='" + id +
                "'", null);
        fechar();
    }

    /**
     * Rewrites name, litres, water type, notes, cost and purchase date of one aquarium. Unlike
     * adicionarAquarioNovo, no apostrophes or colons are removed from the name here.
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
     * Returns Data, Id, IdAquario triples for one aquarium, newest first by DataOrdenar. With 3
     * readings the entries are 9, and the latest reading's Id is at index 1.
     */
    public String[] GetParametrosDataNovaBD(int idConsulta)
    {
        try {
            fechar();
            abrir();
            String sql = "Select ParametrosNovo.Id, ParametrosNovo.Data, ParametrosNovo.IdAquario from ParametrosNovo" +  " " +
                    "where ParametrosNovo.IdAquario == '" + idConsulta + "'" + "order by ParametrosNovo.DataOrdenar desc" ;
            Cursor cursor = db.rawQuery(sql, null);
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
     * Inserts one saltwater reading from 23 EditText fields: Ph, Temperatura, Fosfato, Amonio,
     * Nitrito, Nitrato, Ferro, Calcio, Alcalinidade, Salinidade, Magnesio, Cobre, Iodo, Potassio,
     * Estroncio, Silicatos, CO2, DioxidoSilicio, Oxigenio, DurezaCarbonata, Tds, Data, Notas.
     * DurezaTotal and Cloro are not set here.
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
     * Rewrites one saltwater reading by Id using the 23-field order of
     * adicionarParametrosSalgadaNovo; IdAquario is left unchanged.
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
     * Returns the Agua value of one aquarium. For an unknown Id the cursor is empty, getString on
     * it throws, and the method returns null, the same result as any other failure.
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
     * Inserts an item into NovasCategoriasMeuAquario. Tipo separates the user-defined categories,
     * and GetNovasCategoriasMeuAquario and GetNovasCategoriasMeuAquarioDespesas filter on it
     * later.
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
	 * Same insert as adicionarDadosNovasCategoriasAquario but with the Id taken from the backup,
	 * so rows restored from an online copy keep their numbering and any references to it.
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
     * Inserts a fish for one aquarium without an Id; both quantities are stored as the given text.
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
     * Restore insert for any of the livestock tables: nomeTable picks the table, which must have
     * Nome, QuantidadeInicial, QuantidadeAtual, DataCompra, IdAquario, Notas and Custo columns,
     * and the Id from the backup is kept.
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
        db.insert(nomeTable, null, valores);
        fechar();
    }

    /**
     * Inserts a plant for one aquarium, with the same columns as a fish row.
     */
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

    /**
     * Inserts a coral for one aquarium, with the same columns as a fish row.
     */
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
     * Inserts equipment for one aquarium; Potencia, TempoFuncionamento and Quantidade replace the
     * two livestock quantity columns.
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
	 * Same insert as adicionarEquipamentosDados3 with the Id from the backup kept.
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
     * Inserts an "other" item for one aquarium: name, date, notes, cost and quantity only.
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
	 * Same insert as adicionarOutrosDados3 with the Id from the backup kept.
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

    /**
     * Inserts an invertebrate for one aquarium, with the same columns as a fish row.
     */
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
     * Returns Nome, Id, IdAquario triples of one aquarium's fish, sorted by name under the UNICODE
     * collation. Two fish give 6 entries; the second fish's Id is at index 4.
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
     * Same triples for one aquarium's corals, sorted by name.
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

	
	
	
	/**
	 * Same triples for one aquarium's invertebrates; pos is the aquarium id.
	 */
	public String [] GetMeusInvertebrados(int pos){
		try{
			
				fechar();
				abrir();
				
				String selectQuery = "Select InvertebradosMeuAquario.Nome, InvertebradosMeuAquario.Id, InvertebradosMeuAquario.IdAquario from InvertebradosMeuAquario where InvertebradosMeuAquario.IdAquario == '" +pos+"' order by InvertebradosMeuAquario.Nome COLLATE UNICODE";
				 
			    Cursor cursor = db.rawQuery(selectQuery, null);
			    
			     //alocar número de colunas vezes número de resultados do select
			     String [] result = new String[cursor.getCount()*3];
			     
			     int p = 0;
			     cursor.moveToFirst();
			     while(!cursor.isAfterLast()){
			    	 
			    	// obter o nome do animal
			    	result[p] = (cursor.getString(cursor
			    			.getColumnIndex("Nome")));
			    	
			    	result[p+1] = (cursor.getString(cursor
			    			.getColumnIndex("Id")));
			    	
			    	result[p+2] = (cursor.getString(cursor
			    			.getColumnIndex("IdAquario")));
	
			    	cursor.moveToNext(); 
			    	p=p+3;
			     }
			     
			     //fechar BD
			     cursor.close();
			     fechar();
			     
			 	return result;
				
			}
			catch (Exception e) {
				fechar();
				return null;
			}
		}
		
		/**
		 * Same triples for one aquarium's equipment.
		 */
		public String [] GetMeusEquipamentos(int pos){
			try{
				
					fechar();
					abrir();
					
					String selectQuery = "Select EquipamentosMeuAquario.Nome, EquipamentosMeuAquario.Id, EquipamentosMeuAquario.IdAquario from EquipamentosMeuAquario where EquipamentosMeuAquario.IdAquario == '" +pos+"' order by EquipamentosMeuAquario.Nome COLLATE UNICODE";
					 
				    Cursor cursor = db.rawQuery(selectQuery, null);
				    
				     //alocar número de colunas vezes número de resultados do select
				     String [] result = new String[cursor.getCount()*3];
				     
				     int p = 0;
				     cursor.moveToFirst();
				     while(!cursor.isAfterLast()){
				    	 
				    	// obter o nome do equipamento
				    	result[p] = (cursor.getString(cursor
				    			.getColumnIndex("Nome")));
				    	
				    	result[p+1] = (cursor.getString(cursor
				    			.getColumnIndex("Id")));
				    	
				    	result[p+2] = (cursor.getString(cursor
				    			.getColumnIndex("IdAquario")));
		
				    	cursor.moveToNext(); 
				    	p=p+3;
				     }
				     
				     //fechar BD
				     cursor.close();
				     fechar();
				     
				 	return result;
					
				}
				catch (Exception e) {
					fechar();
					return null;
				}
			}
		
		/**
		 * Same triples for one aquarium's other items.
		 */
		public String [] GetMeusOutros(int pos){
			try{
				
					fechar();
					abrir();
					
					String selectQuery = "Select OutrosMeuAquario.Nome, OutrosMeuAquario.Id, OutrosMeuAquario.IdAquario from OutrosMeuAquario where OutrosMeuAquario.IdAquario == '" +pos+"' order by OutrosMeuAquario.Nome COLLATE UNICODE";
					 
				    Cursor cursor = db.rawQuery(selectQuery, null);
				    
				     //alocar número de colunas vezes número de resultados do select
				     String [] result = new String[cursor.getCount()*3];
				     
				     int p = 0;
				     cursor.moveToFirst();
				     while(!cursor.isAfterLast()){
				    	 
				    	// obter o nome
				    	result[p] = (cursor.getString(cursor
				    			.getColumnIndex("Nome")));
				    	
				    	result[p+1] = (cursor.getString(cursor
				    			.getColumnIndex("Id")));
				    	
				    	result[p+2] = (cursor.getString(cursor
				    			.getColumnIndex("IdAquario")));
		
				    	cursor.moveToNext(); 
				    	p=p+3;
				     }
				     
				     //fechar BD
				     cursor.close();
				     fechar();
				     
				 	return result;
					
				}
				catch (Exception e) {
					fechar();
					return null;
				}
			}
		
		/**
		 * Same triples for one aquarium's items of a single user-defined category; the aquarium id
		 * is written into the SQL and tipo is bound.
		 */
		public String [] GetNovasCategoriasMeuAquario(int pos, String tipo){
			try{
				
					fechar();
					abrir();
					
					String selectQuery = "Select NovasCategoriasMeuAquario.Nome, NovasCategoriasMeuAquario.Id, NovasCategoriasMeuAquario.IdAquario from NovasCategoriasMeuAquario where NovasCategoriasMeuAquario.IdAquario == '" +pos+"'and NovasCategoriasMeuAquario.tipo==? order by NovasCategoriasMeuAquario.Nome COLLATE UNICODE";
					 
				    // o tipo é passado como argumento da query
				    Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(tipo) });
				    
				     //alocar número de colunas vezes número de resultados do select
				     String [] result = new String[cursor.getCount()*3];
				     
				     int p = 0;
				     cursor.moveToFirst();
				     while(!cursor.isAfterLast()){
				    	 
				    	// obter o nome
				    	result[p] = (cursor.getString(cursor
				    			.getColumnIndex("Nome")));
				    	
				    	result[p+1] = (cursor.getString(cursor
				    			.getColumnIndex("Id")));
				    	
				    	result[p+2] = (cursor.getString(cursor
				    			.getColumnIndex("IdAquario")));
		
				    	cursor.moveToNext(); 
				    	p=p+3;
				     }
				     
				     //fechar BD
				     cursor.close();
				     fechar();
				     
				 	return result;
					
				}
				catch (Exception e) {
					fechar();
					return null;
				}
			}

	
	/**
	 * Returns Ph and Temperatura of the aquarium's latest reading by DataOrdenar. LIMIT 1 gives at
	 * most two entries, and an aquarium without readings gives an empty array.
	 */
	public String [] saberDadosUltimosParametros(int idAquario){
		try{
			
				
				fechar();
				abrir();
				
				
				String selectQuery = "Select ParametrosNovo.Ph, ParametrosNovo.Temperatura from ParametrosNovo where ParametrosNovo.IdAquario == '" +idAquario+"' ORDER BY DataOrdenar DESC LIMIT 1";
				 
			    Cursor cursor = db.rawQuery(selectQuery, null);
			    
			     //alocar número de colunas vezes número de resultados do select
			     String [] result = new String[cursor.getCount()*2];
			     
			     int p = 0;
			     cursor.moveToFirst();
			     while(!cursor.isAfterLast()){
			    	 
			    	result[p] = (cursor.getString(cursor
			    			.getColumnIndex("Ph")));
			    	
			    	result[p+1] = (cursor.getString(cursor
			    			.getColumnIndex("Temperatura")));

			    	cursor.moveToNext(); 
			    	p=p+2;
			     }
			     
			     //fechar BD
			     cursor.close();
			     fechar();
			     
			 	return result;
				
			}
			catch (Exception e) {
				fechar();
				return null;
			}
		}
	
	
	
		/**
		 * Reads one fish row by Id into six slots: Nome, QuantidadeAtual, QuantidadeInicial,
		 * DataCompra, Notas, Custo. The current quantity comes before the initial one, unlike
		 * their order in the SELECT.
		 */
		public String [] GetDadosPeixesNovoaBD(int pos){
			try{
				
					fechar();
					abrir();
					
					String selectQuery = "Select PeixesMeuAquario.Nome, PeixesMeuAquario.DataCompra,PeixesMeuAquario.Notas, PeixesMeuAquario.QuantidadeAtual, PeixesMeuAquario.QuantidadeInicial, PeixesMeuAquario.Custo from PeixesMeuAquario where PeixesMeuAquario.Id == '" +pos+"'";
					 
				    Cursor cursor = db.rawQuery(selectQuery, null);
				    
				     //alocar número de colunas vezes número de resultados do select
				     String [] result = new String[cursor.getCount()*6];
				     
				     int p = 0;
				     cursor.moveToFirst();
				     while(!cursor.isAfterLast()){
				    	 
				    	// obter o nome do animal
				    	result[p] = cursor.getString(cursor
				    			.getColumnIndex("Nome"));
				    	
				    	result[p+1] = cursor.getString(cursor
				    				.getColumnIndex("QuantidadeAtual"));
				    	
				    	result[p+2] = cursor.getString(cursor
				    			.getColumnIndex("QuantidadeInicial"));
				    	
				    	result[p+3] = cursor.getString(cursor
				    			.getColumnIndex("DataCompra"));
				    	
				    	result[p+4] = cursor.getString(cursor
				    			.getColumnIndex("Notas"));
	
				    	result[p+5] = cursor.getString(cursor
				    			.getColumnIndex("Custo"));
				    			

				    	cursor.moveToNext();
				    	p=p+6;
				     }
				     
				     cursor.close();
				     fechar();
				     
				 	return result;
					
				}
				catch (Exception e) {
					fechar();
					return null;
				}
			}
		 
		/**
		 * Returns QuantidadeInicial, Custo pairs for every fish of one aquarium; 3 fish give 6
		 * entries, and costs are at the odd indexes.
		 */
		public String [] GetDadosPeixesNovoaBDDespesas(int pos){
			try{
				
					fechar();
					abrir();
					
					String selectQuery = "Select PeixesMeuAquario.QuantidadeInicial, PeixesMeuAquario.Custo from PeixesMeuAquario where PeixesMeuAquario.IdAquario == '" +pos+"'";
					 
				    Cursor cursor = db.rawQuery(selectQuery, null);
				    
				     //alocar número de colunas vezes número de resultados do select
				     String [] result = new String[cursor.getCount()*2];
				     
				     int p = 0;
				     cursor.moveToFirst();
				     while(!cursor.isAfterLast()){
				    	 
				    	result[p] = cursor.getString(cursor
				    			.getColumnIndex("QuantidadeInicial"));
				    	
				    	result[p+1] = cursor.getString(cursor
				    			.getColumnIndex("Custo"));
	
				    	cursor.moveToNext();
				    	p=p+2;
				     }
				     
				     cursor.close();
				     fechar();
				     
				 	return result;
					
				}
				catch (Exception e) {
					fechar();
					return null;
				}
			}

		

		
		/**
		 * Reads one coral row by Id into the same six-slot layout as GetDadosPeixesNovoaBD.
		 */
		public String [] GetDadosCoraisNovoaBD(int pos){
			try{
				
					fechar();
					abrir();
					
					String selectQuery = "Select CoraisMeuAquario.Nome, CoraisMeuAquario.DataCompra,CoraisMeuAquario.Notas, CoraisMeuAquario.QuantidadeAtual, CoraisMeuAquario.QuantidadeInicial, CoraisMeuAquario.Custo from CoraisMeuAquario where CoraisMeuAquario.Id == '" +pos+"'";
					 
				    Cursor cursor = db.rawQuery(selectQuery, null);
				    
				     //alocar número de colunas vezes número de resultados do select
				     String [] result = new String[cursor.getCount()*6];
				     
				     int p = 0;
				     cursor.moveToFirst();
				     while(!cursor.isAfterLast()){
				    	 
				    	// obter o nome do animal
				    	result[p] = cursor.getString(cursor
				    			.getColumnIndex("Nome"));
				    	
				    	result[p+1] = cursor.getString(cursor
				    				.getColumnIndex("QuantidadeAtual"));
				    	
				    	result[p+2] = cursor.getString(cursor
				    			.getColumnIndex("QuantidadeInicial"));
				    	
				    	result[p+3] = cursor.getString(cursor
				    			.getColumnIndex("DataCompra"));
				    	
				    	result[p+4] = cursor.getString(cursor
				    			.getColumnIndex("Notas"));
	
				    	result[p+5] = cursor.getString(cursor
				    			.getColumnIndex("Custo"));
				    			

				    	cursor.moveToNext();
				    	p=p+6;
				     }
				     cursor.close();
				     fechar();
				     
				 	return result;
					
				}
				catch (Exception e) {
					fechar();
					return null;
				}
			}
		
		/**
		 * Reads every coral of every aquarium into seven slots: the six of GetDadosCoraisNovoaBD
		 * plus IdAquario at index 6.
		 */
		public String [] GetDadosCoraisNovoaBDBackUp(){
			try{
				
					fechar();
					abrir();
					
					String selectQuery = "Select CoraisMeuAquario.Nome, CoraisMeuAquario.DataCompra,CoraisMeuAquario.Notas, CoraisMeuAquario.QuantidadeAtual, CoraisMeuAquario.QuantidadeInicial, CoraisMeuAquario.Custo, CoraisMeuAquario.IdAquario from CoraisMeuAquario";
					 
				    Cursor cursor = db.rawQuery(selectQuery, null);
				    
				     //alocar número de colunas vezes número de resultados do select
				     String [] result = new String[cursor.getCount()*7];
				     
				     int p = 0;
				     cursor.moveToFirst();
				     while(!cursor.isAfterLast()){
				    	 
				    	// obter o nome do animal
				    	result[p] = cursor.getString(cursor
				    			.getColumnIndex("Nome"));
				    	
				    	result[p+1] = cursor.getString(cursor
				    				.getColumnIndex("QuantidadeAtual"));
				    	
				    	result[p+2] = cursor.getString(cursor
				    			.getColumnIndex("QuantidadeInicial"));
				    	
				    	result[p+3] = cursor.getString(cursor
				    			.getColumnIndex("DataCompra"));
				    	
				    	result[p+4] = cursor.getString(cursor
				    			.getColumnIndex("Notas"));
	
				    	result[p+5] = cursor.getString(cursor
				    			.getColumnIndex("Custo"));
				    	
				    	result[p+6] = cursor.getString(cursor
				    			.getColumnIndex("IdAquario"));
				    			

				    	cursor.moveToNext();
				    	p=p+7;
				     }
				     cursor.close();
				     fechar();
				     
				 	return result;
					
				}
				catch (Exception e) {
					fechar();
					return null;
				}
			}
		
	
		
		/**
		 * Reads every coral into eight slots in a different order from the BackUp variant: Nome,
		 * QuantidadeAtual, QuantidadeInicial, IdAquario, DataCompra, Notas, Custo, Id. Code
		 * reading one layout cannot reuse the other's indexes.
		 */
		public String [] GetDadosCoraisNovoaBDOnline(){
			try{
				
					fechar();
					abrir();
					
					String selectQuery = "Select CoraisMeuAquario.Nome, CoraisMeuAquario.DataCompra,CoraisMeuAquario.Notas, CoraisMeuAquario.QuantidadeAtual, CoraisMeuAquario.QuantidadeInicial, CoraisMeuAquario.Custo, CoraisMeuAquario.IdAquario, CoraisMeuAquario.Id from CoraisMeuAquario";
					 
				    Cursor cursor = db.rawQuery(selectQuery, null);
				    
				     //alocar número de colunas vezes número de resultados do select
				     String [] result = new String[cursor.getCount()*8];
				     
				     int p = 0;
				     cursor.moveToFirst();
				     while(!cursor.isAfterLast()){
				    	 
				    	// obter o nome do animal
				    	result[p] = cursor.getString(cursor
				    			.getColumnIndex("Nome"));
				    	
				    	result[p+1] = cursor.getString(cursor
				    				.getColumnIndex("QuantidadeAtual"));
				    	
				    	result[p+2] = cursor.getString(cursor
				    			.getColumnIndex("QuantidadeInicial"));
				    	
				    	result[p+3] = cursor.getString(cursor
				    			.getColumnIndex("IdAquario"));
	
				    	result[p+4] = cursor.getString(cursor
				    			.getColumnIndex("DataCompra"));
	
				    	result[p+5] = cursor.getString(cursor
				    			.getColumnIndex("Notas"));
	
				    	result[p+6] = cursor.getString(cursor
				    			.getColumnIndex("Custo"));
				    	
				    	result[p+7] = cursor.getString(cursor
				    			.getColumnIndex("Id"));
				    	
				    			

				    	cursor.moveToNext();
				    	p=p+8;
				     }
				     cursor.close();
				     fechar();
				     
				 	return result;
					
				}
				catch (Exception e) {
					fechar();
					return null;
				}
			}

		/**
		 * Returns QuantidadeInicial, Custo pairs for the corals of one aquarium, in the same order
		 * as the fish expense pairs.
		 */
		public String [] GetDadosCoraisNovaBDDespesas(int pos){
			try{
				
					fechar();
					abrir();
					
					String selectQuery = "Select CoraisMeuAquario.QuantidadeInicial, CoraisMeuAquario.Custo from CoraisMeuAquario where CoraisMeuAquario.IdAquario == '" +pos+"'";
					 
				    Cursor cursor = db.rawQuery(selectQuery, null);
				    
				     //alocar número de colunas vezes número de resultados do select
				     String [] result = new String[cursor.getCount()*2];
				     
				     int p = 0;
				     cursor.moveToFirst();
				     while(!cursor.isAfterLast()){
				    	 
				    	result[p] = cursor.getString(cursor
				    			.getColumnIndex("QuantidadeInicial"));
				    	
				    	result[p+1] = cursor.getString(cursor
				    			.getColumnIndex("Custo"));
	
				    	cursor.moveToNext();
				    	p=p+2;
				     }
				     
				     cursor.close();
				     fechar();
				     
				 	return result;
					
				}
				catch (Exception e) {
					fechar();
					return null;
				}
			}

		/**
		 * Reads one equipment row by Id into seven slots: Nome, Potencia, TempoFuncionamento,
		 * DataCompra, Notas, Custo, Quantidade.
		 */
		public String [] GetDadosEquipamentos(int pos){
			try{
				
					fechar();
					abrir();
					
					String selectQuery = "Select EquipamentosMeuAquario.Nome, EquipamentosMeuAquario.DataCompra, EquipamentosMeuAquario.Notas, EquipamentosMeuAquario.Potencia, EquipamentosMeuAquario.TempoFuncionamento, EquipamentosMeuAquario.Custo, EquipamentosMeuAquario.Quantidade from EquipamentosMeuAquario where EquipamentosMeuAquario.Id == '" +pos+"'";
					 
				    Cursor cursor = db.rawQuery(selectQuery, null);
				    
				     //alocar número de colunas vezes número de resultados do select
				     String [] result = new String[cursor.getCount()*7];
				     
				     int p = 0;
				     cursor.moveToFirst();
				     while(!cursor.isAfterLast()){
				    	 
				    	// obter o nome do equipamento
				    	result[p] = cursor.getString(cursor
				    			.getColumnIndex("Nome"));
				    	

				    	result[p+1] = cursor.getString(cursor
				    			.getColumnIndex("Potencia"));
				    	
				    	result[p+2] = cursor.getString(cursor
				    			.getColumnIndex("TempoFuncionamento"));
				    	
				    	result[p+3] = cursor.getString(cursor
				    			.getColumnIndex("DataCompra"));
				    	
				    	result[p+4] = cursor.getString(cursor
				    			.getColumnIndex("Notas"));
	      
				    	result[p+5] = cursor.getString(cursor
				    			.getColumnIndex("Custo"));
				    	
				    	result[p+6] = cursor.getString(cursor
				    			.getColumnIndex("Quantidade"));
				    	
				    	cursor.moveToNext();
				    	p=p+7;
				     }
				     cursor.close();
				     fechar();
				     
				 	return result;
					
				}
				catch (Exception e) {
					fechar();
					return null;
				}
			}



/**
 * Reads one user-category item by Id into the same seven-slot layout as GetDadosEquipamentos, so
 * both can be shown by the same screen code.
 */
public String [] getDadosNovasCategoriasAquario(int pos){
	try{
		
			fechar();
			abrir();
			
			String selectQuery = "Select NovasCategoriasMeuAquario.Nome, NovasCategoriasMeuAquario.DataCompra, NovasCategoriasMeuAquario.Notas, NovasCategoriasMeuAquario.Potencia, NovasCategoriasMeuAquario.TempoFuncionamento, NovasCategoriasMeuAquario.Custo, NovasCategoriasMeuAquario.Quantidade from NovasCategoriasMeuAquario where NovasCategoriasMeuAquario.Id == '" +pos+"'";
			 
		    Cursor cursor = db.rawQuery(selectQuery, null);
		    
		     //alocar número de colunas vezes número de resultados do select
		     String [] result = new String[cursor.getCount()*7];
		     
		     int p = 0;
		     cursor.moveToFirst();
		     while(!cursor.isAfterLast()){
		    	 
		    	// obter o nome
		    	result[p] = cursor.getString(cursor
		    			.getColumnIndex("Nome"));
		    	

		    	result[p+1] = cursor.getString(cursor
		    			.getColumnIndex("Potencia"));
		    	
		    	result[p+2] = cursor.getString(cursor
		    			.getColumnIndex("TempoFuncionamento"));
		    	
		    	result[p+3] = cursor.getString(cursor
		    			.getColumnIndex("DataCompra"));
		    	
		    	result[p+4] = cursor.getString(cursor
		    			.getColumnIndex("Notas"));
	      
		    	result[p+5] = cursor.getString(cursor
		    			.getColumnIndex("Custo"));
		    	
		    	result[p+6] = cursor.getString(cursor
		    			.getColumnIndex("Quantidade"));
		    	
		    	cursor.moveToNext();
		    	p=p+7;
		     }
		     cursor.close();
		     fechar();
		     
		 	return result;
			
		}
		catch (Exception e) {
			fechar();
			return null;
		}
	}

	
	

		
		/**
		 * Reads every equipment row into eight slots: the seven of GetDadosEquipamentos plus
		 * IdAquario at index 7.
		 */
		public String [] GetDadosEquipamentosBackUp(){
			try{
				
					fechar();
					abrir();
					
					String selectQuery = "Select EquipamentosMeuAquario.Nome, EquipamentosMeuAquario.DataCompra, EquipamentosMeuAquario.Notas, EquipamentosMeuAquario.Potencia, EquipamentosMeuAquario.TempoFuncionamento, EquipamentosMeuAquario.Custo, EquipamentosMeuAquario.Quantidade, EquipamentosMeuAquario.IdAquario from EquipamentosMeuAquario";
					 
				    Cursor cursor = db.rawQuery(selectQuery, null);
				    
				     //alocar número de colunas vezes número de resultados do select
				     String [] result = new String[cursor.getCount()*8];
				     
				     int p = 0;
				     cursor.moveToFirst();
				     while(!cursor.isAfterLast()){
				    	 
				    	// obter o nome do equipamento
				    	result[p] = cursor.getString(cursor
				    			.getColumnIndex("Nome"));
				    	

				    	result[p+1] = cursor.getString(cursor
				    			.getColumnIndex("Potencia"));
				    	
				    	result[p+2] = cursor.getString(cursor
				    			.getColumnIndex("TempoFuncionamento"));
				    	
				    	result[p+3] = cursor.getString(cursor
				    			.getColumnIndex("DataCompra"));
				    	
				    	result[p+4] = cursor.getString(cursor
				    			.getColumnIndex("Notas"));
	         
				    	result[p+5] = cursor.getString(cursor
				    			.getColumnIndex("Custo"));
				    	
				    	result[p+6] = cursor.getString(cursor
				    			.getColumnIndex("Quantidade"));
				    	
				    	result[p+7] = cursor.getString(cursor
				    			.getColumnIndex("IdAquario"));
				    	
				    	cursor.moveToNext();
				    	p=p+8;
				     }
				     cursor.close();
				     fechar();
				     
				 	return result;
					
				}
				catch (Exception e) {
					fechar();
					return null;
				}
			}

		
		/**
		 * Reads every equipment row into nine slots: the BackUp layout plus the row Id at index 8.
		 */
		public String [] GetDadosEquipamentosOnline(){
			try{
				
					fechar();
					abrir();
					
					String selectQuery = "Select EquipamentosMeuAquario.Nome, EquipamentosMeuAquario.DataCompra, EquipamentosMeuAquario.Notas, EquipamentosMeuAquario.Potencia, EquipamentosMeuAquario.TempoFuncionamento, EquipamentosMeuAquario.Custo, EquipamentosMeuAquario.Quantidade, EquipamentosMeuAquario.IdAquario, EquipamentosMeuAquario.Id from EquipamentosMeuAquario";
					 
				    Cursor cursor = db.rawQuery(selectQuery, null);
				    
				     //alocar número de colunas vezes número de resultados do select
				     String [] result = new String[cursor.getCount()*9];
				     
				     int p = 0;
				     cursor.moveToFirst();
				     while(!cursor.isAfterLast()){
				    	 
				    	// obter o nome do equipamento
				    	result[p] = cursor.getString(cursor
				    			.getColumnIndex("Nome"));
				    	

				    	result[p+1] = cursor.getString(cursor
				    			.getColumnIndex("Potencia"));
				    	
				    	result[p+2] = cursor.getString(cursor
				    			.getColumnIndex("TempoFuncionamento"));
				    	
				    	result[p+3] = cursor.getString(cursor
				    			.getColumnIndex("DataCompra"));
				    	
				    	result[p+4] = cursor.getString(cursor
				    			.getColumnIndex("Notas"));
	         
				    	result[p+5] = cursor.getString(cursor
				    			.getColumnIndex("Custo"));
				    	
				    	result[p+6] = cursor.getString(cursor
				    			.getColumnIndex("Quantidade"));
				    	
				    	result[p+7] = cursor.getString(cursor
				    			.getColumnIndex("IdAquario"));
				    	
				    	result[p+8] = cursor.getString(cursor
				    			.getColumnIndex("Id"));
				    	
				    	cursor.moveToNext();
				    	p=p+9;
				     }
				     cursor.close();
				     fechar();
				     
				 	return result;
					
				}
				catch (Exception e) {
					fechar();
					return null;
				}
			}
		
		/**
		 * Returns Quantidade, Custo pairs for the equipment of one aquarium, quantity first as in
		 * the livestock expense methods. The null is returned after the catch instead of inside
		 * it, with the same outcome.
		 */
		public String [] GetDadosEquipamentosDespesas(int pos){
			try{
				
					fechar();
					abrir();
					
					String selectQuery = "Select EquipamentosMeuAquario.Custo, EquipamentosMeuAquario.Quantidade from EquipamentosMeuAquario where EquipamentosMeuAquario.IdAquario == '" +pos+"'";
					 
				    Cursor cursor = db.rawQuery(selectQuery, null);
				    
				     //alocar número de colunas vezes número de resultados do select
				     String [] result = new String[cursor.getCount()*2];
				     
				     int p = 0;
				     cursor.moveToFirst();
				     while(!cursor.isAfterLast()){
				    	 
				    	result[p] = cursor.getString(cursor
				    			.getColumnIndex("Quantidade"));
				    	
				    	result[p+1] = cursor.getString(cursor
				    			.getColumnIndex("Custo"));
	
				    	cursor.moveToNext();
				    	p=p+2;
				     }
				     
				     cursor.close();
				     fechar();
				     
				 	return result;
					
				}
				catch (Exception e) {
					fechar();
				}
				return null;
		}

		/**
		 * Reads one other-item row by Id into five slots: Nome, DataCompra, Notas, Custo,
		 * Quantidade.
		 */
		public String [] GetDadosOutros(int pos){
			try{
				
					fechar();
					abrir();
					
					String selectQuery = "Select OutrosMeuAquario.Nome, OutrosMeuAquario.DataCompra, OutrosMeuAquario.Notas, OutrosMeuAquario.Custo, OutrosMeuAquario.Quantidade from OutrosMeuAquario where OutrosMeuAquario.Id == '" +pos+"'";
					 
				    Cursor cursor = db.rawQuery(selectQuery, null);
				    
				     //alocar número de colunas vezes número de resultados do select
				     String [] result = new String[cursor.getCount()*5];
				     
				     int p = 0;
				     cursor.moveToFirst();
				     while(!cursor.isAfterLast()){
				    	 
				    	// obter o nome
				    	result[p] = cursor.getString(cursor
				    			.getColumnIndex("Nome"));
				    	

				    	result[p+1] = cursor.getString(cursor
				    			.getColumnIndex("DataCompra"));
				    	
				    	result[p+2] = cursor.getString(cursor
				    			.getColumnIndex("Notas"));
				    	
				    	result[p+3] = cursor.getString(cursor
				    			.getColumnIndex("Custo"));

				    	result[p+4] = cursor.getString(cursor
				    			.getColumnIndex("Quantidade"));
	
				    	cursor.moveToNext();
				    	p=p+5;
				     }
				     cursor.close();
				     fechar();
				     
				 	return result;
					
				}
				catch (Exception e) {
					fechar();
					return null;
				}
			}

/*
 * Queries that read and update the aquarium tables in the local SQLite database.
 */

	public String[] GetDadosOutrosBackUp() {
		// Reads every other-item row into six slots: the five of GetDadosOutros plus IdAquario at
		// index 5.
		String[] string;
		try {
			fechar();
			abrir();
			String sql = "Select OutrosMeuAquario.Nome, OutrosMeuAquario.DataCompra, OutrosMeuAquario.Notas, OutrosMeuAquario.Custo, OutrosMeuAquario.Quantidade, OutrosMeuAquario.IdAquario"
					+ " from OutrosMeuAquario";
			Cursor cursor = db.rawQuery(sql, null);
			string = new String[cursor.getCount() * 6];
			int u = 0;
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				string[u] = cursor.getString(cursor.getColumnIndex("Nome"));
				string[u + 1] = cursor.getString(cursor
						.getColumnIndex("DataCompra"));
				string[u + 2] = cursor.getString(cursor.getColumnIndex("Notas"));
				string[u + 3] = cursor
						.getString(cursor.getColumnIndex("Custo"));
				string[u + 4] = cursor.getString(cursor
						.getColumnIndex("Quantidade"));
				string[u + 5] = cursor.getString(cursor
						.getColumnIndex("IdAquario"));
				cursor.moveToNext();
				u = u + 6;
			}

			cursor.close();
			fechar();
		} catch (Exception e) {
			fechar();
			return null;
		}
		return string;
	}

	/**
	 * Reads every other-item row into seven slots: the BackUp layout plus Id at index 6.
	 */
	public String[] GetDadosOutrosOnline() {
		String[] string;
		try {
			fechar();
			abrir();
			String sql = "Select OutrosMeuAquario.Nome, OutrosMeuAquario.DataCompra, OutrosMeuAquario.Notas, OutrosMeuAquario.Custo, OutrosMeuAquario.Quantidade, OutrosMeuAquario.IdAquario, OutrosMeuAquario.Id"
					+ " from OutrosMeuAquario";
			Cursor cursor = db.rawQuery(sql, null);
			string = new String[cursor.getCount() * 7];
			int u = 0;
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				string[u] = cursor.getString(cursor.getColumnIndex("Nome"));
				string[u + 1] = cursor.getString(cursor
						.getColumnIndex("DataCompra"));
				string[u + 2] = cursor.getString(cursor.getColumnIndex("Notas"));
				string[u + 3] = cursor
						.getString(cursor.getColumnIndex("Custo"));
				string[u + 4] = cursor.getString(cursor
						.getColumnIndex("Quantidade"));
				string[u + 5] = cursor.getString(cursor
						.getColumnIndex("IdAquario"));
				string[u + 6] = cursor.getString(cursor.getColumnIndex("Id"));
				cursor.moveToNext();
				u = u + 7;
			}

			cursor.close();
			fechar();
		} catch (Exception e) {
			fechar();
			return null;
		}
		return string;
	}
	
	/**
	 * Returns Quantidade, Custo pairs for one aquarium's items in the category marcado; the
	 * aquarium id is written into the SQL and the category is bound.
	 */
	public String[] GetNovasCategoriasMeuAquarioDespesas(int idAquario, String marcado) {
		String[] string;
		try {
			fechar();
			abrir();

			String sql = "Select NovasCategoriasMeuAquario.Custo, NovasCategoriasMeuAquario.Quantidade"
					+ " from NovasCategoriasMeuAquario where NovasCategoriasMeuAquario.IdAquario == '"
					+ idAquario
					+ "'"
				    + "and NovasCategoriasMeuAquario.tipo==?";
			Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(marcado) });

			string = new String[cursor.getCount() * 2];
			int u = 0;
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				string[u] = cursor.getString(cursor.getColumnIndex("Quantidade"));
				string[u + 1] = cursor.getString(cursor.getColumnIndex("Custo"));

				cursor.moveToNext();
				u = u + 2;

			}

			cursor.close();
			fechar();
		} catch (Exception e) {
			fechar();
			return null;
		}
		return string;
	}
	
	/**
	 * Returns Quantidade, Custo pairs for one aquarium's other items.
	 */
	public String[] GetDadosOutrosDespesas(int idAquario) {
		String[] string;
		try {
			fechar();
			abrir();

			String sql = "Select OutrosMeuAquario.Custo, OutrosMeuAquario.Quantidade"
					+ " from OutrosMeuAquario where OutrosMeuAquario.IdAquario == '"
					+ idAquario
					+ "'";
			Cursor cursor = db.rawQuery(sql, null);

			string = new String[cursor.getCount() * 2];
			int u = 0;
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				string[u] = cursor.getString(cursor.getColumnIndex("Quantidade"));
				string[u + 1] = cursor.getString(cursor.getColumnIndex("Custo"));

				cursor.moveToNext();
				u = u + 2;

			}

			cursor.close();
			fechar();
		} catch (Exception e) {
			fechar();
			return null;
		}
		return string;
	}
	
	/**
	 * Reads one invertebrate row by Id into the six-slot layout of GetDadosPeixesNovoaBD.
	 */
	public String[] GetDadosInvertebradosNovoaBD(int id) {
		String sql;
		String[] string;
		try {
			fechar();
			abrir();
			sql = "Select InvertebradosMeuAquario.Nome, InvertebradosMeuAquario.DataCompra,InvertebradosMeuAquario.Notas, InvertebradosMeuAquario.QuantidadeAtual, InvertebradosMeuAquario.QuantidadeInicial, InvertebradosMeuAquario.Custo"
					+ " from InvertebradosMeuAquario where InvertebradosMeuAquario.Id == '"
					+ id
					+ "'";

			Cursor cursor = db.rawQuery(sql, null);

			string = new String[cursor.getCount() * 6];
			int u = 0;
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				string[u] = cursor.getString(cursor.getColumnIndex("Nome"));
				string[u + 1] = cursor.getString(cursor
						.getColumnIndex("QuantidadeAtual"));
				string[u + 2] = cursor.getString(cursor
						.getColumnIndex("QuantidadeInicial"));
				string[u + 3] = cursor.getString(cursor
						.getColumnIndex("DataCompra"));
				string[u + 4] = cursor.getString(cursor.getColumnIndex("Notas"));
				string[u + 5] = cursor
						.getString(cursor.getColumnIndex("Custo"));
			
				cursor.moveToNext();
				u = u + 6;
			}

			cursor.close();
			fechar();
		} catch (Exception e) {
			fechar();
			return null;
		}
		return string;
	}
	
	/**
	 * Reads every invertebrate into seven slots, IdAquario last, matching
	 * GetDadosCoraisNovoaBDBackUp.
	 */
	public String[] GetDadosInvertebradosNovoaBDBackUp() {
		String[] string;
		try {
			fechar();
			abrir();
			String sql = "Select InvertebradosMeuAquario.Nome, InvertebradosMeuAquario.DataCompra,InvertebradosMeuAquario.Notas, InvertebradosMeuAquario.QuantidadeAtual, InvertebradosMeuAquario.QuantidadeInicial, InvertebradosMeuAquario.Custo, InvertebradosMeuAquario.IdAquario"
					+ " from InvertebradosMeuAquario";
			Cursor cursor = db.rawQuery(sql, null);
			string = new String[cursor.getCount() * 7];
			int u = 0;
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				string[u] = cursor.getString(cursor.getColumnIndex("Nome"));
				string[u + 1] = cursor.getString(cursor
						.getColumnIndex("QuantidadeAtual"));
				string[u + 2] = cursor.getString(cursor
						.getColumnIndex("QuantidadeInicial"));
				string[u + 3] = cursor.getString(cursor
						.getColumnIndex("DataCompra"));
				string[u + 4] = cursor.getString(cursor.getColumnIndex("Notas"));
				string[u + 5] = cursor
						.getString(cursor.getColumnIndex("Custo"));
				string[u + 6] = cursor.getString(cursor
						.getColumnIndex("IdAquario"));
			
				cursor.moveToNext();
				u = u + 7;
			}

			cursor.close();
			fechar();
		} catch (Exception e) {
			fechar();
			return null;
		}
		return string;
	}
	
	/**
	 * Reads every invertebrate into eight slots with IdAquario at 3 and Id at 7, matching
	 * GetDadosCoraisNovoaBDOnline.
	 */
	public String[] GetDadosInvertebradosNovoaBDOnline() {
		String[] string;
		try {
			fechar();
			abrir();
			String sql = "Select InvertebradosMeuAquario.Nome, InvertebradosMeuAquario.DataCompra,InvertebradosMeuAquario.Notas, InvertebradosMeuAquario.QuantidadeAtual, InvertebradosMeuAquario.QuantidadeInicial, InvertebradosMeuAquario.Custo, InvertebradosMeuAquario.IdAquario, InvertebradosMeuAquario.Id"
					+ " from InvertebradosMeuAquario";
			Cursor cursor = db.rawQuery(sql, null);
			string = new String[cursor.getCount() * 8];
			int u = 0;
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				string[u] = cursor.getString(cursor.getColumnIndex("Nome"));
				string[u + 1] = cursor.getString(cursor
						.getColumnIndex("QuantidadeAtual"));
				string[u + 2] = cursor.getString(cursor
						.getColumnIndex("QuantidadeInicial"));
				string[u + 3] = cursor.getString(cursor
						.getColumnIndex("IdAquario"));
				string[u + 4] = cursor.getString(cursor
						.getColumnIndex("DataCompra"));
				string[u + 5] = cursor.getString(cursor.getColumnIndex("Notas"));
				string[u + 6] = cursor
						.getString(cursor.getColumnIndex("Custo"));
				string[u + 7] = cursor.getString(cursor.getColumnIndex("Id"));			
				cursor.moveToNext();
				u = u + 8;
			}

			cursor.close();
			fechar();
		} catch (Exception e) {
			fechar();
			return null;
		}
		return string;
	}
	
	/**
	 * Returns QuantidadeInicial, Custo pairs for one aquarium's invertebrates.
	 */
	public String[] GetDadosInvertebradosNovoaBDDespesas(int idAquario) {
		String[] string;
		try {
			fechar();
			abrir();

			String sql = "Select InvertebradosMeuAquario.QuantidadeInicial, InvertebradosMeuAquario.Custo"
					+ " from InvertebradosMeuAquario where InvertebradosMeuAquario.IdAquario == '"
					+ idAquario
					+ "'";
			Cursor cursor = db.rawQuery(sql, null);

			string = new String[cursor.getCount() * 2];
			int u = 0;
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				string[u] = cursor.getString(cursor.getColumnIndex("QuantidadeInicial"));
				string[u + 1] = cursor.getString(cursor.getColumnIndex("Custo"));

				cursor.moveToNext();
				u = u + 2;

			}

			cursor.close();
			fechar();
		} catch (Exception e) {
			fechar();
			return null;
		}
		return string;
	}
	
	/**
	 * Reads one plant row by Id into the six-slot layout of GetDadosPeixesNovoaBD.
	 */
	public String[] GetDadosPlantasMeuAquario(int id) {
		String sql;
		String[] string;
		try {
			fechar();
			abrir();
			sql = "Select PlantasMeuAquario.Nome, PlantasMeuAquario.DataCompra,PlantasMeuAquario.Notas,PlantasMeuAquario.QuantidadeAtual, PlantasMeuAquario.QuantidadeInicial, PlantasMeuAquario.Custo"
					+ " from PlantasMeuAquario where PlantasMeuAquario.Id == '"
					+ id
					+ "'";

			Cursor cursor = db.rawQuery(sql, null);

			string = new String[cursor.getCount() * 6];
			int u = 0;
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				string[u] = cursor.getString(cursor.getColumnIndex("Nome"));

				string[u + 1] = cursor.getString(cursor
						.getColumnIndex("QuantidadeAtual"));
				string[u + 2] = cursor.getString(cursor
						.getColumnIndex("QuantidadeInicial"));
				string[u + 3] = cursor.getString(cursor
						.getColumnIndex("DataCompra"));
				string[u + 4] = cursor.getString(cursor.getColumnIndex("Notas"));
				string[u + 5] = cursor
						.getString(cursor.getColumnIndex("Custo"));
				
				cursor.moveToNext();
				u = u + 6;
			}

			cursor.close();
			fechar();
		} catch (Exception e) {
			fechar();
			return null;
		}
		return string;
	}
	/**
	 * Reads every plant into seven slots, IdAquario last.
	 */
	public String[] GetDadosPlantasMeuAquarioBackUp() {
		String[] string;
		try {
			fechar();
			abrir();
			String sql = "Select PlantasMeuAquario.Nome, PlantasMeuAquario.DataCompra,PlantasMeuAquario.Notas,PlantasMeuAquario.QuantidadeAtual, PlantasMeuAquario.QuantidadeInicial, PlantasMeuAquario.Custo, PlantasMeuAquario.IdAquario"
					+ " from PlantasMeuAquario";
			Cursor cursor = db.rawQuery(sql, null);
			string = new String[cursor.getCount() * 7];
			int u = 0;
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				string[u] = cursor.getString(cursor.getColumnIndex("Nome"));

				string[u + 1] = cursor.getString(cursor
						.getColumnIndex("QuantidadeAtual"));
				string[u + 2] = cursor.getString(cursor
						.getColumnIndex("QuantidadeInicial"));
				string[u + 3] = cursor.getString(cursor
						.getColumnIndex("DataCompra"));
				string[u + 4] = cursor.getString(cursor.getColumnIndex("Notas"));
				string[u + 5] = cursor
						.getString(cursor.getColumnIndex("Custo"));
				string[u + 6] = cursor.getString(cursor.getColumnIndex("IdAquario"));
				cursor.moveToNext();
				u = u + 7;
			}

			cursor.close();
			fechar();
		} catch (Exception e) {
			fechar();
			return null;
		}
		return string;
	}
	
	/**
	 * Reads every plant into eight slots with IdAquario at 3 and Id at 7.
	 */
	public String[] GetDadosPlantasMeuAquarioOnline() {
		String[] string;
		try {
			fechar();
			abrir();
			String sql = "Select PlantasMeuAquario.Nome, PlantasMeuAquario.DataCompra,PlantasMeuAquario.Notas,PlantasMeuAquario.QuantidadeAtual, PlantasMeuAquario.QuantidadeInicial, PlantasMeuAquario.Custo, PlantasMeuAquario.IdAquario, PlantasMeuAquario.Id"
					+ " from PlantasMeuAquario";
			Cursor cursor = db.rawQuery(sql, null);
			string = new String[cursor.getCount() * 8];
			int u = 0;
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				string[u] = cursor.getString(cursor.getColumnIndex("Nome"));

				string[u + 1] = cursor.getString(cursor
						.getColumnIndex("QuantidadeAtual"));
				string[u + 2] = cursor.getString(cursor
						.getColumnIndex("QuantidadeInicial"));
				string[u + 3] = cursor.getString(cursor
						.getColumnIndex("IdAquario"));
				string[u + 4] = cursor.getString(cursor
						.getColumnIndex("DataCompra"));
				string[u + 5] = cursor.getString(cursor.getColumnIndex("Notas"));
				string[u + 6] = cursor
						.getString(cursor.getColumnIndex("Custo"));
				string[u + 7] = cursor.getString(cursor.getColumnIndex("Id"));
				cursor.moveToNext();
				u = u + 8;
			}

			cursor.close();
			fechar();
		} catch (Exception e) {
			fechar();
			return null;
		}
		return string;
	}
	
	/**
	 * Returns QuantidadeInicial, Custo pairs for one aquarium's plants.
	 */
	public String[] GetDadosPlantasMeuAquarioDespesas(int idAquario) {
		String[] string;
		try {
			fechar();
			abrir();

			String sql = "Select PlantasMeuAquario.QuantidadeInicial, PlantasMeuAquario.Custo"
					+ " from PlantasMeuAquario where PlantasMeuAquario.IdAquario == '"
					+ idAquario
					+ "'";
			Cursor cursor = db.rawQuery(sql, null);

			string = new String[cursor.getCount() * 2];
			int u = 0;
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				string[u] = cursor.getString(cursor.getColumnIndex("QuantidadeInicial"));
				string[u + 1] = cursor.getString(cursor.getColumnIndex("Custo"));

				cursor.moveToNext();
				u = u + 2;

			}

			cursor.close();
			fechar();
		} catch (Exception e) {
			fechar();
			return null;
		}
		return string;
	}

	/**
	 * Rewrites one fish row by Id: name, both quantities, date, notes and cost. IdAquario is
	 * untouched, so the fish stays in its aquarium.
	 */
	public void AlterarPeixesNovo(String nome, String Qcomprada,
			String Qatual, String DataCompra, String Notas, int id,
			double precoTotal) {
		ContentValues valores = new ContentValues();
		valores.put("Nome", nome);
		valores.put("QuantidadeInicial", Qcomprada);
		valores.put("QuantidadeAtual", Qatual);
		valores.put("DataCompra", DataCompra);
		valores.put("Notas", Notas);
		valores.put("Custo", precoTotal);
		fechar();
		abrir();
		db.update("PeixesMeuAquario", valores, "Id='" + id + "'", null);

		fechar();
		
	}
	
	/**
	 * Rewrites one user-category item by Id, including IdAquario, so it can move the item to
	 * another aquarium; Tipo is not changed.
	 */
	public void alterarDadosNovasCategoriasAquario(String nome,
			String Qcomprada, String Data,
			String Notas, int iDAquario, double custo, int id, String tempoFuncionamento, String potencia) {
		ContentValues valores = new ContentValues();
		valores.put("Nome", nome);
		valores.put("Quantidade", Qcomprada);
		valores.put("DataCompra", Data);
		valores.put("IdAquario", iDAquario);
		valores.put("Notas", Notas);
		valores.put("Custo", custo);
		valores.put("TempoFuncionamento", tempoFuncionamento);
		valores.put("Potencia", potencia);

		fechar();
		abrir();
		db.update("NovasCategoriasMeuAquario", valores, "Id='" + id + "'", null);

		fechar();
	}

	/**
	 * Rewrites one plant row by Id with the same fields as AlterarPeixesNovo.
	 */
	public void AlterarPlantas(String nome, String Qcomprada, String Qatual,
			String DataCompra, String Notas, int id,
			double precoTotal) {
		ContentValues valores = new ContentValues();
		valores.put("Nome", nome);
		valores.put("QuantidadeInicial", Qcomprada);
		valores.put("QuantidadeAtual", Qatual);
		valores.put("DataCompra", DataCompra);
		valores.put("Notas", Notas);
		valores.put("Custo", precoTotal);
		fechar();
		abrir();
		db.update("PlantasMeuAquario", valores, "Id='" + id + "'", null);

		fechar();
	}
	
	/**
	 * Rewrites one coral row by Id with the same fields as AlterarPeixesNovo.
	 */
	public void AlterarCorais(String nome, String Qcomprada, String Qatual,
			String DataCompra, String Notas, int id,
			double precoTotal) {
		ContentValues valores = new ContentValues();
		valores.put("Nome", nome);
		valores.put("QuantidadeInicial", Qcomprada);
		valores.put("QuantidadeAtual", Qatual);
		valores.put("DataCompra", DataCompra);
		valores.put("Notas", Notas);
		valores.put("Custo", precoTotal);
		fechar();
		abrir();
		db.update("CoraisMeuAquario", valores, "Id='" + id + "'", null);

		fechar();
	}

	/**
	 * Rewrites one equipment row by Id, including quantity, power and running time.
	 */
	public void AlterarEquipamentos(String nome, String Potencia,
			String TempoFuncionamento, String DataCompra, String Notas, int id,
			double precoTotal, String quantidade) {
		ContentValues valores = new ContentValues();
		valores.put("Nome", nome);
		valores.put("Potencia", Potencia);
		valores.put("TempoFuncionamento", TempoFuncionamento);
		valores.put("DataCompra", DataCompra);
		valores.put("Notas", Notas);
		valores.put("Custo", precoTotal);
		valores.put("Quantidade", quantidade);
		fechar();
		abrir();
		db.update("EquipamentosMeuAquario", valores, "Id='" + id + "'", null);

		fechar();
		
	}

	/**
	 * Rewrites one other-item row by Id: name, date, notes, cost and quantity.
	 */
	public void AlterarOutros(String nome,
			String DataCompra, String Notas, int id, double precoTotal, String quantidade) {
		ContentValues valores = new ContentValues();
		valores.put("Nome", nome);
		valores.put("DataCompra", DataCompra);
		valores.put("Notas", Notas);
		valores.put("Custo", precoTotal);
		valores.put("Quantidade", quantidade);
		fechar();
		abrir();
		db.update("OutrosMeuAquario", valores, "Id='" + id + "'", null);

		fechar();
	}
	
	/**
	 * Rewrites one invertebrate row by Id with the same fields as AlterarPeixesNovo.
	 */
	public void AlterarInvertebrados(String nome, String Qcomprada,
			String Qatual, String DataCompra, String Notas, int id,
			double precoTotal) {
		ContentValues valores = new ContentValues();
		valores.put("Nome", nome);
		valores.put("QuantidadeInicial", Qcomprada);
		valores.put("QuantidadeAtual", Qatual);
		valores.put("DataCompra", DataCompra);
		valores.put("Notas", Notas);
		valores.put("Custo", precoTotal);
		
		fechar();
		abrir();
		db.update("InvertebradosMeuAquario", valores, "Id='" + id + "'", null);
		
		fechar();
		
	}

	/**
	 * Returns Nome, Id, IdAquario triples of one aquarium's plants, sorted by name like
	 * GetMeusPeixes.
	 */
	public String[] GetMeusPlantas(int id) {
		String[] string;
		try {
			fechar();
			abrir();

			String sql = "Select PlantasMeuAquario.Nome, PlantasMeuAquario.Id, PlantasMeuAquario.IdAquario from PlantasMeuAquario where PlantasMeuAquario.IdAquario == '"
					+ id + "' order by PlantasMeuAquario.Nome COLLATE UNICODE";
			Cursor cursor = db.rawQuery(sql, null);

			string = new String[cursor.getCount() * 3];
			int u = 0;
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				string[u] = cursor.getString(cursor.getColumnIndex("Nome"));

				string[u + 1] = cursor.getString(cursor.getColumnIndex("Id"));

				string[u + 2] = cursor.getString(cursor
						.getColumnIndex("IdAquario"));
				
				cursor.moveToNext();
				u = u + 3;

			}

			cursor.close();
			fechar();
		} catch (Exception e) {
			fechar();
			return null;
		}
		return string;
	}

	/**
	 * Reads the Aquario table, not AquarioNovo, into four slots: Nome, Agua, Litros, Id. If that
	 * table is missing, rawQuery throws and the result is null.
	 */
	public String[] saberAquariosBaseDados1() {
		String[] string;
		try {
			fechar();
			abrir();
			String sql = "Select Aquario.Nome, Aquario.Agua, Aquario.Litros, Aquario.Id from Aquario";

			Cursor cursor = db.rawQuery(sql, null);

			string = new String[cursor.getCount() * 4];
			int u = 0;
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				string[u] = cursor.getString(cursor.getColumnIndex("Nome"));

				string[u + 1] = cursor.getString(cursor.getColumnIndex("Agua"));
				string[u + 2] = cursor
						.getString(cursor.getColumnIndex("Litros"));
				string[u + 3] = cursor.getString(cursor.getColumnIndex("Id"));
				cursor.moveToNext();
				u = u + 4;
			}

			cursor.close();
			fechar();
		} catch (Exception e) {
			fechar();
			return null;
		}
		return string;
	}


    /**
     * Reads every AquarioNovo row into five slots: Nome, Agua, Litros, Notas, Id.
     */
    public String[] saberAquariosBaseDados2(){
        try{
            fechar();
            abrir();
            Cursor c = db.rawQuery("Select AquarioNovo.Nome, AquarioNovo.Agua, AquarioNovo.Litros, AquarioNovo.Notas, AquarioNovo.Id from AquarioNovo", null);
            String aquariosDados[] = new String[c.getCount()*5];
            int j = 0; //index inicial da linha que estou a percorrer
            c.moveToFirst();
            while(c.isAfterLast() == false) {
                //5 é o numero de dados que preciso ir buscar a base de dados
                aquariosDados[j] = c.getString(c.getColumnIndex("Nome"));
                aquariosDados[j + 1] = c.getString(c.getColumnIndex("Agua"));
                aquariosDados[j + 2] = c.getString(c.getColumnIndex("Litros"));
                aquariosDados[j + 3] = c.getString(c.getColumnIndex("Notas"));
                aquariosDados[j + 4] = c.getString(c.getColumnIndex("Id"));
                c.moveToNext();
                j = j + 5;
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
     * Reads every AquarioNovo row into seven slots: the five of saberAquariosBaseDados2 plus Custo
     * and Apagado.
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
     * Reads every AquarioNovo row into eight slots, adding DataCompra at index 7, the field set
     * that adicionarAquarioBaseDados4 takes back in.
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
     * Reads every user-category item into nine slots in the same order as the parameters of
     * adicionarDadosNovasCategoriasAquario: Nome, Quantidade, DataCompra, IdAquario, Notas, Custo,
     * Tipo, TempoFuncionamento, Potencia.
     */
    public String[] saberNovasCategoriasAquario() {
        try{
            fechar();
            abrir();
            Cursor c = db.rawQuery("Select NovasCategoriasMeuAquario.Nome, NovasCategoriasMeuAquario.Quantidade, NovasCategoriasMeuAquario.DataCompra, NovasCategoriasMeuAquario.IdAquario, " +
                    "NovasCategoriasMeuAquario.Notas, NovasCategoriasMeuAquario.Custo, NovasCategoriasMeuAquario.Tipo, NovasCategoriasMeuAquario.TempoFuncionamento, NovasCategoriasMeuAquario.Potencia from NovasCategoriasMeuAquario", null);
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
     * Same nine slots plus Id at index 9, the extra argument that
     * reporDadosNovasCategoriasAquarioBackupOnline takes.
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
     * Reads the older Parametros table into 13 slots, Data first and IdAquario last; a missing
     * table makes the method return null.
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
     * Reads ParametrosNovo into 14 slots: the 13 of saberParametrosBaseDados1 plus Notas at 13.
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
     * Reads ParametrosNovo into 19 slots, adding DataOrdenar, Tds, DurezaTotal, Cloro and
     * DurezaCarbonata to the 14 of saberParametrosBaseDados2.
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
     * Reads ParametrosNovo into 28 slots: the 19 of saberParametrosBaseDados3 with Id inserted at
     * 19, then Cobre, Iodo, Potassio, Estroncio, Silicatos, CO2, DioxidoSilicio and Oxigenio at 20
     * to 27.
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
            // 28 slots per reading: the second reading's Id sits at 28 + 19 = 47.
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
     * Reads every fish row into five slots: Nome, QuantidadeAtual, QuantidadeInicial, IdAquario,
     * DataCompra.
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
     * Same as saberPeixesBaseDados1 with Notas added at index 5.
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

    /// COISAS PEIXES MEU AQUARIO
    /**
     * Load all fish from MyAquarium table of the database 3
     * @return Array with the fish (Name,QuantityCurrent,QuantityInitial,idaquarium,DateBuy,Notes,Cost)
     */
    public String [] saberPeixesBaseDados3()
    {
        try
        {
            fechar();
            this.abrir();
            Cursor mCursor = db.rawQuery("Select PeixesMeuAquario.Nome, PeixesMeuAquario.QuantidadeAtual, PeixesMeuAquario.QuantidadeInicial," +
            "PeixesMeuAquario.IdAquario, PeixesMeuAquario.DataCompra, PeixesMeuAquario.Notas,PeixesMeuAquario.Custo from PeixesMeuAquario", null);
            int i = 0;
            // Seven slots per fish, in the order the Javadoc lists; the cost is at index 6.
            String[] resultado = new String[mCursor.getCount()*7];
            mCursor.moveToFirst();
            while (mCursor.isAfterLast() == false)
            {
                resultado[i] = mCursor.getString(mCursor.getColumnIndex("Nome"));
                resultado[i + 1] = mCursor.getString(mCursor.getColumnIndex("QuantidadeAtual"));
                resultado[i + 2] = mCursor.getString(mCursor.getColumnIndex("QuantidadeInicial"));
                resultado[i + 3] = mCursor.getString(mCursor.getColumnIndex("IdAquario"));
                resultado[i + 4] = mCursor.getString(mCursor.getColumnIndex("DataCompra"));
                resultado[i + 5] = mCursor.getString(mCursor.getColumnIndex("Notas"));
                resultado[i + 6] = mCursor.getString(mCursor.getColumnIndex("Custo"));
                mCursor.moveToNext();
                i = i + 7;
            }
            mCursor.close();
            fechar();
            return resultado;
        }
        catch (Exception toast)
        {
            fechar();
            return null;
        }
    }

    /**
     * Same as saberPeixesBaseDados3 with Id added at index 7, the extra argument that the restore
     * insert for livestock takes.
     */
    public String [] saberPeixesBaseDadosOnline()
    {
        try
        {
            fechar();
            this.abrir();
            Cursor mCursor = db.rawQuery("Select PeixesMeuAquario.Nome, PeixesMeuAquario.QuantidadeAtual, PeixesMeuAquario.QuantidadeInicial," +
                    "PeixesMeuAquario.IdAquario, PeixesMeuAquario.DataCompra, PeixesMeuAquario.Notas,PeixesMeuAquario.Custo, PeixesMeuAquario.Id from PeixesMeuAquario", null);
            int i = 0;
            String[] resultado = new String[mCursor.getCount()*8];
            mCursor.moveToFirst();
            while (mCursor.isAfterLast() == false)
            {
                resultado[i] = mCursor.getString(mCursor.getColumnIndex("Nome"));
                resultado[i + 1] = mCursor.getString(mCursor.getColumnIndex("QuantidadeAtual"));
                resultado[i + 2] = mCursor.getString(mCursor.getColumnIndex("QuantidadeInicial"));
                resultado[i + 3] = mCursor.getString(mCursor.getColumnIndex("IdAquario"));
                resultado[i + 4] = mCursor.getString(mCursor.getColumnIndex("DataCompra"));
                resultado[i + 5] = mCursor.getString(mCursor.getColumnIndex("Notas"));
                resultado[i + 6] = mCursor.getString(mCursor.getColumnIndex("Custo"));
                resultado[i + 7] = mCursor.getString(mCursor.getColumnIndex("Id"));
                mCursor.moveToNext();
                i = i + 8;
            }
            mCursor.close();
            fechar();
            return resultado;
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
        // GH is stored in DurezaTotal and KH in DurezaCarbonata; the marine-only columns such as
        // Cobre or Iodo are not set by this insert.
        inserir.put("DurezaTotal",GH);
        inserir.put("DurezaCarbonata",KH);
        inserir.put("Cloro",cloro);
        inserir.put("Tds",tds);
        // DataOrdenar arrives as an int here, while the EditText-based inserts pass it as a
        // String.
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
        // The backup's Id is inserted as is, so restored readings keep their numbering and
        // anything that refers to them by Id.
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
            // A fresh instance is created before each call, so uniformizar always runs on a new
            // object.
            uniformizarTipoBackup = new uniformizarTipoBackup();
            fechar();
            this.abrir();
            String query = "Select fichasTecnicasi18n.nome, fichasTecnicas.nomeImagem, fichasTecnicas.Id, fichasTecnicas.idAntigo from fichasTecnicasi18n, " +
                        "fichasTecnicas where fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND fichasTecnicasi18n.lang = ?" +
                        " AND fichasTecnicas.tipo like ? ORDER BY fichasTecnicasi18n.nome_pesquisa";

            // The LIKE pattern is uniformizar's result with no % added, so it matches a tipo equal
            // to that text, case-insensitively for ASCII letters, unless the text itself contains
            // wildcards.
            Cursor mCursor = db.rawQuery(query, new String[]{String.valueOf(Idioma),
                    String.valueOf(uniformizarTipoBackup.uniformizar(tipoDados,"diversos", ""))});
            int i = 0;
            // Five slots per item, as the Javadoc lists; 4 items give 20 entries and the last
            // item's idAntigo is at index 19.
            String[] resultado = new String[mCursor.getCount()*5];
            mCursor.moveToFirst();
            // aqui temos de colocar os dados em uma lista com 5 colunas e não em linhas
            while (mCursor.isAfterLast() == false)
            {
                resultado[i] = mCursor.getString(mCursor.getColumnIndex("nome"));
                resultado[i+1] = mCursor.getString(mCursor.getColumnIndex("Id"));
                resultado[i+2] = "";
                resultado[i+3] = mCursor.getString(mCursor.getColumnIndex("nomeImagem"));
                resultado[i+4] = mCursor.getString(mCursor.getColumnIndex("idAntigo"));
                mCursor.moveToNext();
                i = i + 5;
            }
            mCursor.close();
            fechar();
            return resultado;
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
            Cursor mCursor = db.rawQuery("Select fichasTecnicasi18n.nome, fichasTecnicasi18n.descricao, fichasTecnicas.Id, fichasTecnicas.nomeImagem from fichasTecnicasi18n," +
                    " fichasTecnicas where fichasTecnicasi18n.idLigacao == fichasTecnicas.Id AND fichasTecnicas.Id = ? AND fichasTecnicasi18n.lang = ?",
                    new String[]{String.valueOf(ID), String.valueOf(Idioma)});
            int i = 0;
            // Four slots per translation row: nome, descricao, Id, nomeImagem; an Id with no text
            // in that language gives an empty array.
            String[] resultado = new String[mCursor.getCount()*4];
            mCursor.moveToFirst();
            while (mCursor.isAfterLast() == false)
            {
                resultado[i] = mCursor.getString(mCursor.getColumnIndex("nome"));
                resultado[i+1] = mCursor.getString(mCursor.getColumnIndex("descricao"));
                resultado[i+2] = mCursor.getString(mCursor.getColumnIndex("Id"));
                resultado[i+3] = mCursor.getString(mCursor.getColumnIndex("nomeImagem"));
                mCursor.moveToNext();
                i = i + 4;
            }
            mCursor.close();
            fechar();
            return resultado;
        }
        catch (Exception toast)
        {
            fechar();
            return null;
        }
    }

    /**
     * Quick search with range filters. category: 0 freshwater fish, 1 freshwater invertebrates, 2
     * plants, 3 saltwater fish, 4 saltwater invertebrates, 5 corals. parametros: [0] upper
     * temperature bound, [1] lower, [2] upper pH, [3] lower pH; [4] and [5] litre bounds, used
     * only by category 0; [6] lighting text, used only by category 2.
     */
    public String[] SearchViewPesquisaRapida(int category, String dados, String [] parametros, String lingua)
    {
        // Stays null for a category outside 0 to 5; rawQuery then throws and the method returns
        // null.
        String Comando = null;
        try
        {
            fechar();
            this.abrir();
            // o texto pesquisado e a língua entram na consulta como argumentos
            String termo = String.valueOf(dados);
            // Text and language are bound, while the numeric bounds are parsed with
            // Float.parseFloat and written into the SQL as quoted literals, e.g. "26" becomes
            // '26.0'. A bound that is not a number throws NumberFormatException before any query
            // runs, and the method returns null.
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
                        "(fichasTecnicas.ph_min is null AND fichasTecnicas.ph_max is null and fichasTecnicas.temperatura_min is null and fichasTecnicas.temperatura_max is null AND fichasTecnicas.tipo like '%Peixes Doce%' AND " +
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
                        "(fichasTecnicas.ph_min is null AND fichasTecnicas.ph_max is null AND fichasTecnicas.temperatura_min is null AND fichasTecnicas.temperatura_max is null AND " +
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
                        "fichasTecnicas.temperatura_max is null AND fichasTecnicas.tipo like '%Peixes Salgada%' AND fichasTecnicasi18n.idLigacao = fichasTecnicas.Id) " +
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
                        "and fichasTecnicas.ph_max is null and fichasTecnicas.temperatura_min is null and fichasTecnicas.temperatura_max is null AND " +
                        "fichasTecnicas.tipo like '%Invertebrados Salgada%' AND fichasTecnicasi18n.idLigacao = fichasTecnicas.Id) AND fichasTecnicasi18n.lang = ? order by fichasTecnicasi18n.nome_pesquisa COLLATE UNICODE");

            // Corais
            else if (category == 5)
                Comando = ("Select fichasTecnicasi18n.nome, fichasTecnicas.nome_cientifico, fichasTecnicas.imagem, fichasTecnicas.nomeImagem, fichasTecnicas.Id, fichasTecnicas.favorito from " +
                        "fichasTecnicasi18n, fichasTecnicas where fichasTecnicasi18n.idLigacao = fichasTecnicas.Id AND " +
                        "(fichasTecnicasi18n.nome like '%' || ? || '%' or fichasTecnicas.nome_cientifico like '%' || ? || '%' or fichasTecnicasi18n.nome_pesquisa like '%' || ? || '%' )AND " +
                        "fichasTecnicas.tipo like '%Corais%' AND " +
                        "CAST(fichasTecnicas.temperatura_min AS FLOAT) >='"+Float.parseFloat(parametros[1])+"' and CAST(fichasTecnicas.temperatura_max AS FLOAT) <='"+Float.parseFloat(parametros[0])+"' and " +
                        "CAST(fichasTecnicas.ph_min AS FLOAT) >= '"+Float.parseFloat(parametros[3])+"' and CAST(fichasTecnicas.ph_max AS FLOAT) <= '"+Float.parseFloat(parametros[2])+"' " +
                        "AND fichasTecnicasi18n.lang = ? or (fichasTecnicas.ph_min is null and fichasTecnicas.ph_max is null and fichasTecnicas.temperatura_min is null and fichasTecnicas.temperatura_max is null " +
                        "AND fichasTecnicas.tipo like '%Corais%' AND fichasTecnicasi18n.idLigacao = fichasTecnicas.Id) AND fichasTecnicasi18n.lang = ?  order by fichasTecnicasi18n.nome_pesquisa COLLATE UNICODE");


                // Placeholders appear as: the term three times for name, scientific name and
                // nome_pesquisa, then for plants the lighting text from parametros[6], then the
                // language twice. Category 2 with "java" and "pt" binds {"java", "java", "java",
                // light, "pt", "pt"}.
                String[] argumentos = (category == 2)
                        ? new String[]{termo, termo, termo, String.valueOf(parametros[6]), idioma, idioma}
                        : new String[]{termo, termo, termo, idioma, idioma};
                // In each query AND binds tighter than OR, so a row matches either (text, tipo,
                // ranges and language) or the bracketed all-ranges-null group together with the
                // language; sheets with no temperature or pH data therefore appear whatever text
                // was typed.
                Cursor mCursor = db.rawQuery(Comando, argumentos);
                int i = 0;
            // Six slots per hit: name, scientific name, "", image name, Id, favorito. The imagem
            // column is selected but not copied; slot 2 is left empty.
            String[] resultado = new String[mCursor.getCount()*6];
            mCursor.moveToFirst();
            // aqui temos de colocar os dados em uma lista com 6 colunas e não em linhas
            while (mCursor.isAfterLast() == false)
            {
                resultado[i] = mCursor.getString(mCursor.getColumnIndex("nome"));
                resultado[i+1] = mCursor.getString(mCursor.getColumnIndex("nome_cientifico"));
                resultado[i+2] = "";
                resultado[i+3] = mCursor.getString(mCursor.getColumnIndex("nomeImagem"));
                resultado[i+4] = mCursor.getString(mCursor.getColumnIndex("Id"));
                resultado[i+5] = mCursor.getString(mCursor.getColumnIndex("favorito"));
                mCursor.moveToNext();
                i = i + 6;
            }
            mCursor.close();
            fechar();
            return resultado;
        }
        catch (Exception toast)
        {
            fechar();
            return null;
        }
    }

    /**
     * Reads every Votacao row into three slots: idVotacao, Votado, Utilizacao. The update methods
     * below write only the row with idVotacao 1.
     */
    public String[] SaberVotacao()
    {
        try
        {
            fechar();
            this.abrir();
            Cursor mCursor = db.rawQuery("Select Votacao.idVotacao, Votacao.Votado, Votacao.Utilizacao from Votacao", null);
            int i = 0;
            String[] resultado = new String[mCursor.getCount()*3];
            mCursor.moveToFirst();
            while (mCursor.isAfterLast() == false)
            {
                resultado[i] = mCursor.getString(mCursor.getColumnIndex("idVotacao"));
                resultado[i+1] = mCursor.getString(mCursor.getColumnIndex("Votado"));
                resultado[i+2] = mCursor.getString(mCursor.getColumnIndex("Utilizacao"));
                mCursor.moveToNext();
                i = i + 3;
            }
            mCursor.close();
            fechar();
            return resultado;
        }
        catch (Exception toast)
        {
            fechar();
            return null;
        }
    }

    /**
     * Deletes every row of the named table; the name is concatenated into the statement, so it
     * must be a plain existing table name.
     */
    public void apagar(String Tabela)
    {
        fechar();
        abrir();
        db.execSQL("delete from "+Tabela);
        fechar();
    }

    /**
     * Clears every favourite in the named table by setting favorito from 1 to "0"; rows already at
     * 0 are not touched.
     */
    public void apagarFavoritos(String Tabela)
    {
        fechar();
        abrir();
        ContentValues cv = new ContentValues();
        cv.put("favorito", "0");
        db.update(Tabela,cv,"favorito=1",null);
        fechar();
    }

    /**
     * Stores both the voted flag and the usage count in the single row with idVotacao 1; if that
     * row is missing nothing changes.
     */
    public void adicionarVotacao(String Votar, String Utilizacao)
    {
        ContentValues ins = new ContentValues();
        ins.put("Votado", Votar);
        ins.put("Utilizacao", Utilizacao);
        fechar();
        abrir();
        db.update("Votacao", ins, "idVotacao='1'", null);
        fechar();
    }

    /**
     * Replaces only the usage count of row 1, leaving Votado as it was.
     */
    public void updateVotacao(int Utilizacao)
    {
        ContentValues ins = new ContentValues();
        ins.put("Utilizacao", Utilizacao);
        fechar();
        abrir();
        db.update("Votacao", ins, "idVotacao='1'", null);
        fechar();
    }


    /**
     * Sets Votado to 1 in row 1 without changing the usage count.
     */
    public void updateVotacaoNunca_Agora() {
        ContentValues dados = new ContentValues();
        dados.put("Votado", 1);
        fechar();
        abrir();
        db.update("Votacao", dados, "idVotacao='1'", null);
        fechar();
    }

    /**
     * Reads OnOff, Valor pairs from DefinicoesVibracao; UpdateDefinicoesVibracao writes only the
     * row with Id 1.
     */
    public String[] SaberDefinicoesVibracao() {
        try {
            fechar();
            abrir();

            String query = "Select DefinicoesVibracao.OnOff, "
                    + "DefinicoesVibracao.Valor"
                    + " from DefinicoesVibracao";
            Cursor c = db.rawQuery(query, null);
            String resultado[] = new String[c.getCount() * 2];
            int i = 0;
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                resultado[i] = c.getString(c.getColumnIndex("OnOff"));
                resultado[i + 1] = c.getString(c.getColumnIndex("Valor"));
                i += 2;
            }
            c.close();
            fechar();
            return resultado;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    /**
     * Writes the on/off flag and the value into the DefinicoesVibracao row with Id 1.
     */
    public void UpdateDefinicoesVibracao(int onoff1, int max1) {
        ContentValues dados = new ContentValues();

        dados.put("OnOff", onoff1);

        dados.put("Valor", max1);

        fechar();

        abrir();
        db.update("DefinicoesVibracao", dados, "Id='1'", null);

        fechar();

    }

    /**
     * Reads every AjudaMenu row as Ajuda, Id pairs.
     */
    public String[] SaberAjudaMenu() {
        try {
            fechar();
            abrir();

            String query = "Select AjudaMenu.Ajuda, " + "AjudaMenu.Id"
                    + " from AjudaMenu";
            Cursor c = db.rawQuery(query, null);
            String resultado[] = new String[c.getCount() * 2];
            int i = 0;

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                resultado[i] = c.getString(c.getColumnIndex("Ajuda"));
                resultado[i + 1] = c.getString(c.getColumnIndex("Id"));
                i += 2;
            }
            c.close();
            fechar();
            return resultado;
        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    /**
     * where is passed through unchanged as the update's where clause; null or "" updates every
     * AjudaMenu row.
     */
    public void UpdateAjudaMenu(String ajuda, String where){
        ContentValues dados = new ContentValues();

        dados.put("Ajuda", ajuda);
        fechar();

        abrir();
        db.update("AjudaMenu", dados, where , null);

        fechar();
    }

    /**
     * Same as UpdateAjudaMenu with the where clause fixed to row 1.
     */
    public void UpdateAjudaMenuBackupOnline(String ajuda){
        ContentValues dados = new ContentValues();

        dados.put("Ajuda", ajuda);
        fechar();

        abrir();
        db.update("AjudaMenu", dados, "Id=1" , null);

        fechar();
    }

    /**
     * Returns Agua, Id pairs for every aquarium whose name equals nome exactly; the name is bound,
     * so quotes in it need no escaping.
     */
    public String[] SaberAguaAquariosNovo(String nome) {
        try {
            fechar();
            abrir();

            String query = "Select " + "AquarioNovo.Agua, "
                    + "AquarioNovo.Id" + " from AquarioNovo "
                    + "where AquarioNovo.Nome == ?";

            Cursor c = db.rawQuery(query, new String[] { String.valueOf(nome) });
            String resultado[] = new String[c.getCount() * 2];
            int i = 0;

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                resultado[i] = c.getString(c.getColumnIndex("Agua"));
                resultado[i + 1] = c.getString(c.getColumnIndex("Id"));

                i += 2;
            }
            c.close();
            fechar();
            return resultado;
        } catch (Exception e) {
            fechar();
            return null;
        }

    }

    /**
     * Returns names equal to nome held by aquariums other than id, so a non-empty result means the
     * name is already used elsewhere; with id 0 or an unknown id every aquarium with that name is
     * counted.
     */
    public String[] SaberNomesNovo(String nome, int id) {
        try {
            fechar();
            abrir();

            String query = "Select " + "AquarioNovo.Nome" + " from AquarioNovo "
                    + "where AquarioNovo.Nome == ?"
                    + " and AquarioNovo.Id !=" + "'" + id + "'";
            Cursor c = db.rawQuery(query, new String[] { String.valueOf(nome) });
            String resultado[] = new String[c.getCount()];
            int i = 0;

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                resultado[i] = c.getString(c.getColumnIndex("Nome"));

                i++;
            }
            c.close();
            fechar();
            return resultado;
        } catch (Exception e) {
            fechar();
            return null;
        }

    }

    /**
     * Returns the QuantidadeAtual of each fish row in one aquarium, one entry per row, left as
     * text for the caller to parse and add.
     */
    public String[] QuantidadePeixes(int idaquario) {
        try {
            fechar();
            abrir();

            String query = "Select PeixesMeuAquario.QuantidadeAtual from PeixesMeuAquario where PeixesMeuAquario.IdAquario== "+"'"+idaquario+"'";

            Cursor c = db.rawQuery(query, null);
            String resultado[] = new String[c.getCount()];
            int i = 0;

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                resultado[i] = c.getString(c.getColumnIndex("QuantidadeAtual"));


                i++;
            }
            c.close();
            fechar();
            return resultado;
        } catch (Exception e) {
            fechar();
            return null;
        }

    }

    /**
     * Same per-row current quantities for one aquarium's plants.
     */
    public String[] QuantidadePlantas(int idaquario) {
        try {
            fechar();
            abrir();

            String query = "Select PlantasMeuAquario.QuantidadeAtual from PlantasMeuAquario where PlantasMeuAquario.IdAquario== "+"'"+idaquario+"'";

            Cursor c = db.rawQuery(query, null);
            String resultado[] = new String[c.getCount()];
            int i = 0;

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                resultado[i] = c.getString(c.getColumnIndex("QuantidadeAtual"));


                i++;
            }
            c.close();
            fechar();
            return resultado;
        } catch (Exception e) {
            fechar();
            return null;
        }

    }

    /**
     * Same per-row current quantities for one aquarium's corals.
     */
    public String[] QuantidadeCorais(int idaquario) {
        try {
            fechar();
            abrir();

            String query = "Select CoraisMeuAquario.QuantidadeAtual from CoraisMeuAquario where CoraisMeuAquario.IdAquario== "+"'"+idaquario+"'";

            Cursor c = db.rawQuery(query, null);
            String resultado[] = new String[c.getCount()];
            int i = 0;

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                resultado[i] = c.getString(c.getColumnIndex("QuantidadeAtual"));


                i++;
            }
            c.close();
            fechar();
            return resultado;
        } catch (Exception e) {
            fechar();
            return null;
        }

    }

    /**
     * Same per-row current quantities for one aquarium's invertebrates.
     */
    public String[] QuantidadeInvertebrados(int idaquario) {
        try {
            fechar();
            abrir();

            String query = "Select InvertebradosMeuAquario.QuantidadeAtual from InvertebradosMeuAquario where InvertebradosMeuAquario.IdAquario== "+
                    "'"+idaquario+"'";

            Cursor c = db.rawQuery(query, null);
            String resultado[] = new String[c.getCount()];
            int i = 0;

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                resultado[i] = c.getString(c.getColumnIndex("QuantidadeAtual"));


                i++;
            }
            c.close();
            fechar();
            return resultado;
        } catch (Exception e) {
            fechar();
            return null;
        }

    }

    /**
     * Adds an image row to ImgOutros: teste is stored as Imagem, image as IdTipo, tipo as Tipo and
     * id as IdAquario, the columns that SaberImagensOutros and apagarImagensOutros filter on.
     */
    public void adicionarImagemOutros(String teste, int image,String tipo, int id) {
        ContentValues dados = new ContentValues();
        dados.put("IdTipo", image);
        dados.put("Imagem", teste);
        dados.put("Tipo", tipo);
        dados.put("IdAquario", id);
        fechar();
        abrir();
        db.insert("ImgOutros", null, dados);
        fechar();
    }

    /**
     * Same insert as adicionarImagemOutros with idtabela kept as the row Id from the backup.
     */
    public void adicionarImagemOutrosBackupOnline(String teste, int image,String tipo, int id, int idtabela) {
        ContentValues dados = new ContentValues();
        dados.put("IdTipo", image);
        dados.put("Imagem", teste);
        dados.put("Tipo", tipo);
        dados.put("IdAquario", id);
        dados.put("Id", idtabela);
        fechar();
        abrir();
        db.insert("ImgOutros", null, dados);
        fechar();
    }

    /**
     * Adds one image path for an aquarium. There is no fechar() first because abrir() closes the
     * helper itself; SQLite matches table names regardless of case, so "Imgaquarios" is the
     * ImgAquarios table read elsewhere.
     */
    public void adicionarImagem1(String path, int iDLastAquario) {

        ContentValues dados = new ContentValues();

        dados.put("IdAquario", iDLastAquario);
        dados.put("Image", path);
        abrir();

        db.insert("Imgaquarios", null, dados);
        fechar();

    }

    /**
     * Same insert as adicionarImagem1 with the image row's Id kept from the backup.
     */
    public void adicionarImagensAquarioBackupOnline(String path, int iDLastAquario, int idImagemAtual) {

        ContentValues dados = new ContentValues();

        dados.put("IdAquario", iDLastAquario);
        dados.put("Image", path);
        dados.put("Id",idImagemAtual);
        abrir();

        db.insert("Imgaquarios", null, dados);
        fechar();

    }

    /**
     * Inserts a new reminder with Terminado 0. Dates and hours are stored as ints, which
     * SaberDadosLembreteService compares against the system date passed to it.
     */
    public void SaveLembrete(String titulo1, int repeticaodia1,
                             int horafinal, String notas1, int datafinal, String spinner1,
                             int box1, int box2) {

        ContentValues dados = new ContentValues();

        dados.put("Titulo", titulo1);
        dados.put("Data", datafinal);
        dados.put("RepeticaoOnOff", box1);
        dados.put("Repeticao", repeticaodia1);
        dados.put("RepeticaoDiaSemanaMes", spinner1);
        dados.put("NotificacaoOnOff", box2);
        dados.put("Notas", notas1);
        dados.put("NotificacaoHora", horafinal);
        dados.put("Terminado", 0);


        fechar();
        abrir();
        db.insert("Lembrete", null, dados);
        fechar();

    }

    /**
     * Reads every ImgAquarios row as IdAquario, Image pairs, without the row Id.
     */
    public String[] SaberImagemNovaBD() {
        try {
            fechar();
            abrir();

            String query = "Select ImgAquarios.IdAquario, ImgAquarios.Image"
                    + " from ImgAquarios";
            Cursor c = db.rawQuery(query, null);
            String resultado[] = new String[c.getCount() * 2];
            int i = 0;

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                resultado[i] = c.getString(c.getColumnIndex("IdAquario"));
                resultado[i + 1] = c.getString(c.getColumnIndex("Image"));

                i += 2;
            }
            c.close();
            fechar();
            return resultado;
        } catch (Exception e) {
            fechar();
            return null;
        }

    }

    /**
     * Reads every ImgAquarios row as IdAquario, Image, Id triples for restoring with
     * adicionarImagensAquarioBackupOnline.
     */
    public String[] SaberImagemNovaBDBackupOnline() {
        try {
            fechar();
            abrir();

            String query = "Select ImgAquarios.IdAquario, ImgAquarios.Image, ImgAquarios.Id "
                    + " from ImgAquarios";
            Cursor c = db.rawQuery(query, null);
            String resultado[] = new String[c.getCount() * 3];
            int i = 0;

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                resultado[i] = c.getString(c.getColumnIndex("IdAquario"));
                resultado[i + 1] = c.getString(c.getColumnIndex("Image"));
                resultado[i + 2] = c.getString(c.getColumnIndex("Id"));

                i += 3;
            }
            c.close();
            fechar();
            return resultado;
        } catch (Exception e) {
            fechar();
            return null;
        }

    }

    /**
     * Reads every ImgAquarios row as Id, Image pairs; the Id is what UpdateDadosImagens and
     * deletImagem take.
     */
    public String[] SaberImagemNovaBD2() {
        try {
            fechar();
            abrir();

            String query = "Select ImgAquarios.Id, ImgAquarios.Image"
                    + " from ImgAquarios";
            Cursor c = db.rawQuery(query, null);
            String resultado[] = new String[c.getCount() * 2];
            int i = 0;

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                resultado[i] = c.getString(c.getColumnIndex("Id"));
                resultado[i + 1] = c.getString(c.getColumnIndex("Image"));

                i += 2;
            }
            c.close();
            fechar();
            return resultado;
        } catch (Exception e) {
            fechar();
            return null;
        }

    }

    /**
     * Returns Titulo, Id pairs of all reminders sorted by title under the UNICODE collation.
     */
    public String[] SaberDadosLembrete() {
        try {
            fechar();
            abrir();

            String query = "Select " + "Lembrete.Titulo, " + "Lembrete.Id"
                    + " from Lembrete " + "order by Lembrete.Titulo COLLATE UNICODE";

            Cursor c = db.rawQuery(query, null);
            String resultado[] = new String[c.getCount() * 2];
            int i = 0;

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                resultado[i] = c.getString(c.getColumnIndex("Titulo"));
                resultado[i + 1] = c.getString(c.getColumnIndex("Id"));

                i += 2;
            }
            c.close();
            fechar();
            return resultado;
        } catch (Exception e) {
            fechar();
            return null;
        }

    }

    /**
     * Reads every reminder into nine slots: Titulo, Data, RepeticaoOnOff, Repeticao,
     * RepeticaoDiaSemanaMes, NotificacaoOnOff, NotificacaoHora, Notas, Terminado.
     */
    public String[] SaberTodosDadosLembrete() {
        try {
            fechar();
            abrir();

            String query = "Select " + "Lembrete.Titulo, " + "Lembrete.Data, "
                    + "Lembrete.RepeticaoOnOff, " + "Lembrete.Repeticao, "
                    + "Lembrete.RepeticaoDiaSemanaMes,"
                    + "Lembrete.NotificacaoOnOff,"
                    + "Lembrete.NotificacaoHora," + "Lembrete.Notas, "
                    + "Lembrete.Terminado" + " from Lembrete";

            Cursor c = db.rawQuery(query, null);
            String resultado[] = new String[c.getCount() * 9];
            int i = 0;

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                resultado[i] = c.getString(c.getColumnIndex("Titulo"));
                resultado[i + 1] = c.getString(c.getColumnIndex("Data"));
                resultado[i + 2] = c.getString(c
                        .getColumnIndex("RepeticaoOnOff"));
                resultado[i + 3] = c.getString(c.getColumnIndex("Repeticao"));
                resultado[i + 4] = c.getString(c
                        .getColumnIndex("RepeticaoDiaSemanaMes"));
                resultado[i + 5] = c.getString(c
                        .getColumnIndex("NotificacaoOnOff"));
                resultado[i + 6] = c.getString(c
                        .getColumnIndex("NotificacaoHora"));
                resultado[i + 7] = c.getString(c.getColumnIndex("Notas"));
                resultado[i + 8] = c.getString(c.getColumnIndex("Terminado"));

                i += 9;
            }
            c.close();
            fechar();
            return resultado;
        } catch (Exception e) {
            fechar();
            return null;
        }

    }

    /**
     * Reads one reminder by Id into eight slots; Terminado is selected but not copied, so the
     * layout is the first eight slots of SaberTodosDadosLembrete.
     */
    public String[] SaberTodosDadosLembrete1(int id) {
        try {
            fechar();
            abrir();

            String query = "Select " + "Lembrete.Titulo, " + "Lembrete.Data, "
                    + "Lembrete.RepeticaoOnOff, " + "Lembrete.Repeticao, "
                    + "Lembrete.RepeticaoDiaSemanaMes,"
                    + "Lembrete.NotificacaoOnOff,"
                    + "Lembrete.NotificacaoHora," + "Lembrete.Notas, "
                    + "Lembrete.Terminado"
                    + " from Lembrete where Lembrete.Id == " + "'" + id + "'";

            Cursor c = db.rawQuery(query, null);
            String resultado[] = new String[c.getCount() * 8];
            int i = 0;

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                resultado[i] = c.getString(c.getColumnIndex("Titulo"));
                resultado[i + 1] = c.getString(c.getColumnIndex("Data"));
                resultado[i + 2] = c.getString(c
                        .getColumnIndex("RepeticaoOnOff"));
                resultado[i + 3] = c.getString(c.getColumnIndex("Repeticao"));
                resultado[i + 4] = c.getString(c
                        .getColumnIndex("RepeticaoDiaSemanaMes"));
                resultado[i + 5] = c.getString(c
                        .getColumnIndex("NotificacaoOnOff"));
                resultado[i + 6] = c.getString(c
                        .getColumnIndex("NotificacaoHora"));
                resultado[i + 7] = c.getString(c.getColumnIndex("Notas"));

                i += 8;
            }
            c.close();
            fechar();
            return resultado;
        } catch (Exception e) {
            fechar();
            return null;
        }

    }

    /**
     * Selects reminders that are due: Data equal to the given int or repetition switched on,
     * notification switched on, and Terminado 0. The parentheses keep the OR inside the first
     * condition. Six slots per row: Titulo, Data, Repeticao, RepeticaoDiaSemanaMes,
     * NotificacaoHora, Id.
     */
    public String[] SaberDadosLembreteService(int datadosistema) {
        try {
            fechar();
            abrir();

            String query = "Select " + "Lembrete.Titulo, " + "Lembrete.Data, "
                    + "Lembrete.Repeticao, " + "Lembrete.RepeticaoDiaSemanaMes, "
                    + "Lembrete.NotificacaoHora, " + "Lembrete.Id"
                    + " from Lembrete" + " where (Lembrete.Data == " + "'"
                    + datadosistema + "'"
                    + " or Lembrete.RepeticaoOnOff == 1) "
                    + "and NotificacaoOnOff == " + "1"
                    + " and Terminado == " + "0";

            Cursor c = db.rawQuery(query, null);
            String resultado[] = new String[c.getCount() * 6];
            int i = 0;

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                resultado[i] = c.getString(c.getColumnIndex("Titulo"));
                resultado[i + 1] = c.getString(c.getColumnIndex("Data"));
                resultado[i + 2] = c.getString(c.getColumnIndex("Repeticao"));
                resultado[i + 3] = c.getString(c
                        .getColumnIndex("RepeticaoDiaSemanaMes"));
                resultado[i + 4] = c.getString(c
                        .getColumnIndex("NotificacaoHora"));
                resultado[i + 5] = c.getString(c.getColumnIndex("Id"));

                i += 6;
            }
            c.close();
            fechar();
            return resultado;
        } catch (Exception e) {
            fechar();
            return null;
        }

    }

    /**
     * Replaces the path of one image; the int is matched against ImgAquarios.Id, the image row's
     * own id, not the aquarium id.
     */
    public void UpdateDadosImagens(String path, int iDLastAquario) {

        ContentValues dados = new ContentValues();


        dados.put("Image", path);
        fechar();

        abrir();
        db.update("ImgAquarios", dados,
                "Id='" + iDLastAquario + "'", null);

        fechar();

    }

    /**
     * Marks one reminder as finished, which removes it from SaberDadosLembreteService until
     * ResetLembrete clears the flag.
     */
    public void UpdateLembrete(int iID) {

        ContentValues dados = new ContentValues();

        dados.put("Terminado", 1);
        fechar();

        abrir();
        db.update("Lembrete", dados, "Id='" + iID + "'", null);

        fechar();

    }

    /**
     * Both strings are parsed with Integer.parseInt before the database is opened; a non-numeric
     * value throws NumberFormatException to the caller.
     */
    public void UpdateDataLembrete(String data, String id) {

        ContentValues dados = new ContentValues();

        dados.put("Data", Integer.parseInt(data));
        fechar();

        abrir();
        db.update("Lembrete", dados,
                "Id='" + Integer.parseInt(id) + "'", null);

        fechar();
    }

    /**
     * A null where clause updates every row, so all reminders become unfinished again.
     */
    public void ResetLembrete() {

        ContentValues dados = new ContentValues();

        dados.put("Terminado", 0);
        fechar();

        abrir();
        db.update("Lembrete", dados, null, null);

        fechar();

    }

    /**
     * Inserts a reminder with every field supplied, including Terminado, unlike SaveLembrete,
     * which always stores 0.
     */
    public void SaveLembreteNovaBD(String titulo1, int datafinal, int box1,
                                   int NumeroRepeticao, String RepeticaoTipo, int box2, int horafin,
                                   String notas1, int ter) {

        ContentValues dados = new ContentValues();

        dados.put("Titulo", titulo1);
        dados.put("Data", datafinal);
        dados.put("RepeticaoOnOff", box1);
        dados.put("Repeticao", NumeroRepeticao);

        dados.put("RepeticaoDiaSemanaMes", RepeticaoTipo);

        dados.put("NotificacaoOnOff", box2);
        dados.put("NotificacaoHora", horafin);
        dados.put("Notas", notas1);
        dados.put("Terminado", ter);

        fechar();
        abrir();
        db.insert("Lembrete", null, dados);
        fechar();

    }

    /**
     * Deletes one reminder by Id.
     */
    public void ApagarLembrete(int ID) {
        fechar();
        abrir();
        db.execSQL("Delete from Lembrete where Lembrete.Id =" + "'" + ID + "'");
        fechar();
    }

    /**
     * Deletes one ImgAquarios row by its own Id.
     */
    public void deletImagem(int img) {
        fechar();
        abrir();
        db.execSQL("Delete from ImgAquarios where ImgAquarios.Id =" + "'" + img
                + "'");
        fechar();
    }

    /**
     * Rewrites one reminder by Id; Terminado is not in the values, so a finished reminder stays
     * finished.
     */
    public void EditLembrete(String titulo1, int repeticaodia1, int horafinal,
                             String notas1, int datafinal, String spinner1, int box1, int box2,
                             int iD) {
        ContentValues dados = new ContentValues();

        dados.put("Titulo", titulo1);
        dados.put("Data", datafinal);
        dados.put("RepeticaoOnOff", box1);
        dados.put("Repeticao", repeticaodia1);
        dados.put("RepeticaoDiaSemanaMes", spinner1);
        dados.put("NotificacaoOnOff", box2);
        dados.put("NotificacaoHora", horafinal);
        dados.put("Notas", notas1);

        fechar();
        abrir();
        db.update("Lembrete", dados, "Id='" + iD + "'", null);
        fechar();
    }


    /**
     * Returns Codigo of the selected language; if several rows are selected the loop keeps the
     * last one, and with none or on error the result is "".
     */
    public String SaberIdiomas() {
        try {
            fechar();
            abrir();
            String resposta = "";
            String query = "Select Idiomas.Codigo from Idiomas where Idiomas.Selecionado == 1";
            Cursor c = db.rawQuery(query, null);
            c.moveToFirst();
            while (!c.isAfterLast()) {
                resposta = c.getString(c.getColumnIndex("Codigo"));

                c.moveToNext();
            }
            c.close();
            fechar();
            return resposta;

        } catch (Exception e) {
            fechar();
            return "";
        }
    }

    /**
     * Returns the Id of the selected language as text, "" when none is selected; unlike
     * SaberIdiomas, an error gives null.
     */
    public String SaberIdiomaEscolhido() {
        try {
            fechar();
            abrir();
            String resposta = "";
            String query = "Select Idiomas.Id from Idiomas where Idiomas.Selecionado == 1";
            Cursor c = db.rawQuery(query, null);
            c.moveToFirst();
            while (!c.isAfterLast()) {
                resposta = c.getString(c.getColumnIndex("Id"));

                c.moveToNext();
            }
            c.close();
            fechar();
            return resposta;

        } catch (Exception e) {
            fechar();
            return null;
        }
    }

    /**
     * Returns Idioma, Selecionado, Id triples of all languages in ascending order of Idioma.
     */
    public String[] SaberIdiomasNovaBD() {
        try {
            fechar();
            abrir();

            String query = "Select " + "Idiomas.Idioma, "
                    + "Idiomas.Selecionado, " + "Idiomas.Id"
                    + " from Idiomas order by Idiomas.Idioma asc";

            Cursor c = db.rawQuery(query, null);
            String resultado[] = new String[c.getCount() * 3];
            int i = 0;

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                resultado[i] = c.getString(c.getColumnIndex("Idioma"));
                resultado[i + 1] = c.getString(c.getColumnIndex("Selecionado"));
                resultado[i + 2] = c.getString(c.getColumnIndex("Id"));

                i += 3;
            }
            c.close();
            fechar();

            return resultado;
        } catch (Exception e) {
            fechar();
            return null;
        }

    }

	/**** UnidadesMedida ***************************************************/
	public void criarTabelaUnidadesMedida() {
		// Creates UnidadesMedida only if it is missing, so calling it again is harmless. Any
		// failure is swallowed without the extra fechar() the other create methods do.
		try {
			
		fechar();abrir();
		
		db.execSQL("CREATE TABLE IF NOT EXISTS UnidadesMedida (Id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, Selecionado INTEGER DEFAULT 0, Nome TEXT, NomeEN TEXT, NomeES TEXT, NomeFR TEXT, NomeDE TEXT )");	
		fechar();
		} catch (Exception e) {
			}
	}
	
	
	/**
	 * Inserts a unit row holding only the Selecionado flag; the name columns are left empty.
	 */
	public void inserirUnidadesMedida(int Selecionado) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("Selecionado", Selecionado);
		fechar();abrir();
		db.insert("UnidadesMedida", null, initialValues);
		fechar();
		
	}
	
	/**
	 * Returns Selecionado, Id pairs of every unit ordered by Id.
	 */
	public String[] SaberUnidadesMedida() {
		try {
			fechar();abrir();    
			String sqlquery = "Select UnidadesMedida.Selecionado, UnidadesMedida.Id from UnidadesMedida order by UnidadesMedida.Id COLLATE UNICODE";
			Cursor cursor = db.rawQuery(sqlquery, null);

			final String[] dados = new String[cursor.getCount() * 2];

			int loop = 0;
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				dados[loop] = cursor.getString(cursor.getColumnIndex("Selecionado"));
				dados[loop + 1] = cursor.getString(cursor.getColumnIndex("Id"));
				cursor.moveToNext();
				loop = loop + 2;
			}
			cursor.close();
			fechar();
			return dados;

		} catch (Exception e) {
			fechar();
			return null;
		}
	}
	
	/**
	 * Returns Id, Selecionado pairs of the selected unit, in the reverse field order of
	 * SaberUnidadesMedida.
	 */
	public String[] getUnidadeMedidaSeleciondo() {
		try {
			fechar();abrir();   
			String sqlquery = "Select UnidadesMedida.Id, UnidadesMedida.Selecionado from UnidadesMedida where UnidadesMedida.Selecionado = 1";
			Cursor cursor = db.rawQuery(sqlquery, null);

			final String[] dados = new String[cursor.getCount() * 2];

			int loop = 0;
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				dados[loop] = cursor.getString(cursor.getColumnIndex("Id"));
				dados[loop + 1] = cursor.getString(cursor.getColumnIndex("Selecionado"));
				cursor.moveToNext();
				loop = loop + 2;
			}
			cursor.close();
			fechar();
			return dados;

		} catch (Exception e) {
			fechar();
			return null;
		}
	}
	
	/*** dataAtualizacaoDados ***********************************************/
	public void criarTabelaDataAtualizacoaDados() {
		// Creates the table dataAtualizacaoDados only if missing; failures are swallowed after
		// closing the handle.
		try {
			fechar();
			abrir();
		
			db.execSQL("CREATE TABLE IF NOT EXISTS dataAtualizacaoDados"
						+"(Id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, data TEXT)");
			fechar();
		} catch (Exception e) {
			fechar();
		}
	}
	
	/**
	 * Appends a date row; saberDataBaseDados returns the data of the last row its query reads.
	 */
	public void inserirDataAtualizacaoDados (String data){
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("data", data);
		
			fechar(); abrir();
			db.insert("dataAtualizacaoDados", null, initialValues);
			fechar();
		} catch (Exception e) {
			fechar();
		}
		
	}
	
	public void updateDataAtualizacaoDados (String data){
		// Finds the largest Id and rewrites that row's data. On an empty table the Id array has no
		// element, idResultado[0] throws, and the catch ends the call with no row written.
		try {
			fechar();
			abrir();
			String query = "select * from dataAtualizacaoDados where Id = (select max(Id) from dataAtualizacaoDados)";
			Cursor cursorId = db.rawQuery(query, null);
			final String[] idResultado = new String[cursorId.getCount()];
			int loop = 0;
			//Linhas da base de dados
			cursorId.moveToFirst();
			while (cursorId.isAfterLast() == false)  {
				// Only index 0 is ever written, so with one maximum row the array is fully filled.
				idResultado[loop] = cursorId.getString(cursorId.getColumnIndex("Id"));
				cursorId.moveToNext();
			}
			cursorId.close();
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("data", data);

			fechar();
			abrir();
			db.update("dataAtualizacaoDados", initialValues, "Id = '"+idResultado[0]+"'", null);	
			fechar();
		} catch (Exception e) {
			fechar();
		}
	}
	
	/*** fichasTecnicas ***************************************************/
	public void updateFichaTecnica ( JSONObject jsonarray, String Id){
		// Copies range and family fields from a JSON object into the fichasTecnicas row with this
		// Id. A missing JSON key makes getString throw JSONException, and the catch skips the
		// whole update.
		try {
					
		ContentValues initialValues = new ContentValues();	
		initialValues.put("densidade_max", jsonarray.getString("densidade_max"));
		initialValues.put("densidade_min", jsonarray.getString("densidade_min"));
		initialValues.put("familia",jsonarray.getString("familia"));
		initialValues.put("gh_max", jsonarray.getString("gh_max"));
		initialValues.put("gh_min", jsonarray.getString("gh_min"));
		initialValues.put("kh_max", jsonarray.getString("kh_max"));
		initialValues.put("kh_min",jsonarray.getString("kh_min"));
		initialValues.put("litragem_minima", jsonarray.getString("litragem_minima"));
		initialValues.put("nome_cientifico", jsonarray.getString("nome_cientifico"));
		initialValues.put("ph_max", jsonarray.getString("ph_max"));
		initialValues.put("ph_min", jsonarray.getString("ph_min"));
		initialValues.put("tamanho_min",jsonarray.getString("tamanho_min"));
		initialValues.put("tamanho_max",jsonarray.getString("tamanho_max"));
		initialValues.put("temperatura_max", jsonarray.getString("temperatura_max"));
		initialValues.put("temperatura_min", jsonarray.getString("temperatura_min"));
		// tipo is taken from the JSON key nome_categoria, not from a key named tipo.
		initialValues.put("tipo", jsonarray.getString("nome_categoria"));
		// idPlataforma is stored from the JSON key idLigacao; existeFichaTecnica looks sheets up
		// by this column when no scientific name is given.
		initialValues.put("idPlataforma", jsonarray.getString("idLigacao"));	

		
		fechar(); abrir();
		db.update("fichasTecnicas", initialValues, "Id = ?", new String[] { String.valueOf(Id) });	
		fechar();
		 } catch (Exception e) {
		 	 fechar();
		 }	
	}
	
	/*** fichasTecnicasi18n ******************************************************/
	
		public String[] existeIdiomaFichaTecnica (String id, String lang) {
			// Returns the Ids of translation rows that link to sheet id in language lang; lang is
			// trimmed first, so "pt " matches "pt". An empty array means that language is missing.
			try {		
				fechar(); abrir();
				String var = "Select fichasTecnicasi18n.Id from fichasTecnicasi18n where fichasTecnicasi18n.idLigacao = ? and fichasTecnicasi18n.lang = ?";
				Cursor cursor = db.rawQuery(var, new String[] { String.valueOf(id), lang.trim() });
				final String[] dados = new String[cursor.getCount()];
				int loop = 0;
				//Linhas da base de dados
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					dados[loop] = cursor.getString(cursor.getColumnIndex("Id"));
					cursor.moveToNext();
					loop++;
				}
				cursor.close();
				fechar();
				return dados;
			} catch (Exception e) {
				fechar();
				return null;
			}
		}
	
		/**
		 * Rewrites one translation row from JSON, trimming each text. An empty name falls back to
		 * nome_cientifico, and nome_pesquisa is rebuilt from the final name through
		 * removeSpecialCharacteres.
		 */
		public void updateFichaTecnicai18n( JSONObject jsonarray, String Id){
			try {
				removeSpecialCharacteres = new removeSpecialCharacteres();
				String nome = jsonarray.getString("nome").trim();
				
				// nome has already been trimmed, so "   " counts as empty and the scientific name
				// is used instead.
				if(nome.equals("") ||nome == null || nome.length() == 0)
					nome = jsonarray.getString("nome_cientifico");
		
				ContentValues initialValues = new ContentValues();
				initialValues.put("alimentacao", jsonarray.getString("alimentacao").trim());
				initialValues.put("causas", jsonarray.getString("causas").trim());
				initialValues.put("comportamento", jsonarray.getString("comportamento").trim());
				initialValues.put("corrente", jsonarray.getString("corrente").trim());
				initialValues.put("crescimento", jsonarray.getString("crescimento").trim());
				initialValues.put("descricao", jsonarray.getString("descricao").trim());
				initialValues.put("dimorfismo_sexual", jsonarray.getString("dimorfismo_sexual").trim());
				initialValues.put("iluminacao", jsonarray.getString("iluminacao").trim());
				initialValues.put("lang", jsonarray.getString("lang").trim());
				initialValues.put("nome", nome.trim());
				initialValues.put("origem", jsonarray.getString("origem").trim());
				initialValues.put("porte", jsonarray.getString("porte").trim());
				initialValues.put("reproducao", jsonarray.getString("reproducao").trim());
				initialValues.put("sintomas", jsonarray.getString("sintomas").trim());
				initialValues.put("tratamento", jsonarray.getString("tratamento").trim());
				// nome_pesquisa is what the searches filter and sort on, so it is recomputed
				// whenever the name changes.
				initialValues.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(nome).trim());
				initialValues.put("zona_aquario", jsonarray.getString("zona_aquario").trim());	

				fechar(); abrir();
				db.update("fichasTecnicasi18n", initialValues, "Id = ?", new String[] { String.valueOf(Id) });	
				fechar();	
			} catch (Exception e) {
				fechar();
				}
		}
		
		/**
		 * Same JSON-to-columns copy as updateFichaTecnicai18n, inserted as a new row linked to
		 * sheet Id through idLigacao.
		 */
		public void inserirFichaTecnicai18n( JSONObject jsonarray, String Id){
			try {
				removeSpecialCharacteres = new removeSpecialCharacteres();
				String nome = jsonarray.getString("nome").trim();
				
				if(nome.equals("") ||nome == null || nome.length() == 0)
					nome = jsonarray.getString("nome_cientifico");
					
				ContentValues initialValues = new ContentValues();
				initialValues.put("alimentacao", jsonarray.getString("alimentacao").trim());
				initialValues.put("causas", jsonarray.getString("causas").trim());
				initialValues.put("comportamento", jsonarray.getString("comportamento").trim());
				initialValues.put("corrente", jsonarray.getString("corrente").trim());
				initialValues.put("crescimento", jsonarray.getString("crescimento").trim());
				initialValues.put("descricao", jsonarray.getString("descricao").trim());
				initialValues.put("dimorfismo_sexual", jsonarray.getString("dimorfismo_sexual").trim());
				initialValues.put("iluminacao", jsonarray.getString("iluminacao").trim());
				initialValues.put("lang", jsonarray.getString("lang").trim());
				initialValues.put("nome", nome.trim());
				initialValues.put("origem", jsonarray.getString("origem").trim());
				initialValues.put("porte", jsonarray.getString("porte").trim());
				initialValues.put("reproducao", jsonarray.getString("reproducao").trim());
				initialValues.put("sintomas", jsonarray.getString("sintomas").trim());
				initialValues.put("tratamento", jsonarray.getString("tratamento").trim());
				initialValues.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(nome).trim());
				// idLigacao ties the new translation to its fichasTecnicas row; the joins in the
				// query methods match on it.
				initialValues.put("idLigacao", Id );
				initialValues.put("zona_aquario", jsonarray.getString("zona_aquario").trim());	

				fechar(); abrir();
				db.insert("fichasTecnicasi18n", null, initialValues);
				fechar();	
			} catch (Exception e) {
				fechar();
			}
		}
		
	/*** fichasTecnicas ******************************************************/

	
		public void insertFichaTecnica ( JSONObject jsonarray){
			// Inserts a new fichasTecnicas row with the same JSON mapping as updateFichaTecnica; a
			// missing key skips the insert.
			try {
					
			ContentValues initialValues = new ContentValues();	
			initialValues.put("densidade_max", jsonarray.getString("densidade_max"));
			initialValues.put("densidade_min", jsonarray.getString("densidade_min"));
			initialValues.put("familia",jsonarray.getString("familia"));
			initialValues.put("gh_max", jsonarray.getString("gh_max"));
			initialValues.put("gh_min", jsonarray.getString("gh_min"));
			initialValues.put("kh_max", jsonarray.getString("kh_max"));
			initialValues.put("kh_min",jsonarray.getString("kh_min"));
			initialValues.put("litragem_minima", jsonarray.getString("litragem_minima"));
			initialValues.put("nome_cientifico", jsonarray.getString("nome_cientifico"));
			initialValues.put("ph_max", jsonarray.getString("ph_max"));
			initialValues.put("ph_min", jsonarray.getString("ph_min"));
			initialValues.put("tamanho_min",jsonarray.getString("tamanho_min"));
			initialValues.put("tamanho_max",jsonarray.getString("tamanho_max"));
			initialValues.put("temperatura_max", jsonarray.getString("temperatura_max"));
			initialValues.put("temperatura_min", jsonarray.getString("temperatura_min"));
			initialValues.put("tipo", jsonarray.getString("nome_categoria"));
			initialValues.put("idPlataforma", jsonarray.getString("idLigacao"));	
		
			fechar(); abrir();
			db.insert("fichasTecnicas", null, initialValues);
			fechar();
			 } catch (Exception e) {
			 	 fechar();
			 }	
		}
	
	/*** Idiomas ***********************************************/
	
		public void InserirIdiomas(int id,String Idioma ,int selecionado ,String codigo) {
			// Inserts a language only when no row with this Id exists yet, so repeated calls with
			// the same id insert nothing.
			try {

				fechar(); abrir();
				String localselect = "Select Idiomas.Id from Idiomas where Idiomas.Id = '"+id+"'";
				Cursor cursor = db.rawQuery(localselect, null);
				final String[] loja = new String[cursor.getCount()];
				//Colocar cada resultado da query no array loja
				int loop = 0;
				//Linhas da base de dados
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					loja[loop] = cursor.getString(cursor.getColumnIndex("Id"));
					cursor.moveToNext();
					loop++;
				}
				cursor.close();
				fechar();
			
				final int x = loop;
			
				// loop counts the rows found for this Id; zero means the Id is new.
				if(x == 0) {
					ContentValues values = new ContentValues();
				
					values.put("Id", id);
					values.put("Idioma", Idioma);
					values.put("Selecionado", selecionado);
					values.put("Codigo", codigo);
					fechar(); abrir();
					db.insert("Idiomas", null, values);
					fechar();
				}
			} catch (Exception e) {
				fechar();
			}	
		}
		
		/**
		 * Returns the Id of every selected language, one entry each, for backups.
		 */
		public String[] SaberIdiomasNovaBDBackUpOnline() {
			try {

				fechar(); abrir();
				String localselect = "Select Idiomas.Id from Idiomas where Idiomas.Selecionado == 1";
				Cursor cursor = db.rawQuery(localselect, null);
				final String[] dados = new String[cursor.getCount()];

				int loop = 0;
				//Linhas da base de dados
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					dados[loop] = cursor.getString(cursor.getColumnIndex("Id"));
					cursor.moveToNext();
					loop++;
				}
				cursor.close();
				fechar();

				return dados;

			} catch (Exception e) {
				fechar();
				return null;
			}
		}

	/*** EscolhaMenuInicial ***********************************************/
	
		
		public String[] getMenuInicialEscolhido() {
			// Returns Local, Id of the selected start menu entry, two entries per selected row.
			try {

				fechar(); abrir();
				String query = "Select EscolhaMenuInicial.Local, EscolhaMenuInicial.Id from EscolhaMenuInicial where EscolhaMenuInicial.Escolha = 1";

				Cursor cursor = db.rawQuery(query, null);
				final String[] dados = new String[cursor.getCount()*2];

				int loop = 0;
				cursor.moveToFirst();

				while (cursor.isAfterLast() == false) {
					dados[loop] = cursor.getString(cursor.getColumnIndex("Local"));
					dados[loop+1] = cursor.getString(cursor.getColumnIndex("Id"));
					cursor.moveToNext();
					loop = loop + 2;
				}
				cursor.close();
				fechar();
				return dados;	
			} catch (Exception e) {
				fechar();
				return null;
			}
		}

		/**
		 * Returns a menu label, Escolha flag and Id per entry, sorted by that label. Only "pt"
		 * uses the Local column; any other language uses Local_EN, and a null idioma throws and
		 * returns null.
		 */
		public String[] SaberMenuInicial(String idioma) {
			try {
				fechar(); abrir();
				String localSelect ="";

				if(!idioma.equals("pt"))
					localSelect = "Select EscolhaMenuInicial.Local_EN, EscolhaMenuInicial.Escolha, EscolhaMenuInicial.Id from EscolhaMenuInicial order by EscolhaMenuInicial.Local_EN COLLATE UNICODE";
				else 
					localSelect ="Select EscolhaMenuInicial.Local, EscolhaMenuInicial.Escolha, EscolhaMenuInicial.Id from EscolhaMenuInicial order by EscolhaMenuInicial.Local COLLATE UNICODE";

				Cursor cursor = db.rawQuery(localSelect, null);
				final String[] dados = new String[cursor.getCount()*3];

				int loop = 0;
				cursor.moveToFirst();

				if(!idioma.equals("pt")){
					while (cursor.isAfterLast() == false) {
						dados[loop] = cursor.getString(cursor.getColumnIndex("Local_EN"));
						dados[loop+1] = cursor.getString(cursor.getColumnIndex("Escolha"));
						dados[loop+2] = cursor.getString(cursor.getColumnIndex("Id"));
						cursor.moveToNext();
						loop = loop + 3;
					}
				}else{
					while (cursor.isAfterLast() == false) {
						dados[loop] = cursor.getString(cursor.getColumnIndex("Local"));
						dados[loop+1] = cursor.getString(cursor.getColumnIndex("Escolha"));
						dados[loop+2] = cursor.getString(cursor.getColumnIndex("Id"));
						cursor.moveToNext();
						loop = loop + 3;
					}
				}
				cursor.close();
				fechar();
				return dados;
			} catch (Exception e) {
				fechar();
				return null;
			}
		}


		/**
		 * Returns the Id of every selected start menu entry, one entry each, for backups.
		 */
		public String[] SaberMenuInicialBackUp() {
			try {

				fechar(); abrir();
				String localselect = "Select EscolhaMenuInicial.Id from EscolhaMenuInicial where EscolhaMenuInicial.Escolha = 1";
				Cursor cursor = db.rawQuery(localselect, null);
				final String[] dados = new String[cursor.getCount()];

				int loop = 0;
				//Linhas da base de dados
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					dados[loop] = cursor.getString(cursor.getColumnIndex("Id"));
					cursor.moveToNext();
					loop++;
				}
				cursor.close();
				fechar();
				return dados;
			} catch (Exception e) {
				fechar();
				return null;
			}
		}


	/*** dataAtualizacaoDados ***********************************************/
		public String saberDataBaseDados()
		{
			// Returns the data of the last row the cursor visits, "" for an empty table or on
			// error.
			try {
				fechar(); abrir();
				String sql ="Select dataAtualizacaoDados.data from dataAtualizacaoDados";
				Cursor cursor = db.rawQuery(sql, null);

				cursor.moveToFirst();
				String data ="";
				while (cursor.isAfterLast() == false) {
					data = cursor.getString(cursor.getColumnIndex("data"));
					cursor.moveToNext();
				}
				cursor.close();
				fechar();
				return data; 
			} catch (Exception e) {
				fechar();
				return "";

			}
		}
	/*** VersaoBaseDados ***********************************************/
		public int saberVersaoBaseDados() {
			// Returns the NumeroVersao of the first row as an int. An empty table, a missing table
			// or a non-numeric value all end in the catch and give 0.
			try {
				fechar(); abrir();
				String VersaoBaseDados = "Select VersaoBaseDados.NumeroVersao from VersaoBaseDados";
				Cursor cursor = db.rawQuery(VersaoBaseDados, null);
				
				cursor.moveToFirst();
				final int numeroVersao = Integer.parseInt(cursor.getString(cursor.getColumnIndex("NumeroVersao")));
				cursor.close();
				fechar();
						return numeroVersao;
			} catch (Exception e) {
				fechar();
				return 0;
			}
		}
		
	/*** Moeda ***********************************************/
		
		
		public String[] SaberMoeda() {
			// Returns Nome, Selecionado, Simbulo, Id for every currency, sorted by name; "Simbulo"
			// is the column name as stored.
			try {
				fechar(); abrir();
				String localselect = "Select Moeda.Nome, Moeda.Selecionado, Moeda.Simbulo, Moeda.Id from Moeda order by Moeda.Nome COLLATE UNICODE";

				Cursor cursor = db.rawQuery(localselect, null);
				final String[] loja = new String[cursor.getCount()*4];

				//Colocar cada resultado da query no array loja
				int loop = 0;
				//Linhas da base de dados
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					loja[loop] = cursor.getString(cursor.getColumnIndex("Nome"));
					loja[loop+1] = cursor.getString(cursor.getColumnIndex("Selecionado"));
					loja[loop+2] = cursor.getString(cursor.getColumnIndex("Simbulo"));
					loja[loop+3] = cursor.getString(cursor.getColumnIndex("Id"));
					cursor.moveToNext();
					loop = loop + 4;
				}

				cursor.close();
				fechar();
				return loja;

			} catch (Exception e) {
				fechar();
				return null;
			}
		}

		/**
		 * Returns the Id of each selected currency, one entry each, for backups.
		 */
		public String[] SaberMoedaBackUp() {
			try {
				fechar();abrir();
				String localselect = "Select Moeda.Id from Moeda where Moeda.Selecionado = 1";
				Cursor cursor = db.rawQuery(localselect, null);

				final String[] dados = new String[cursor.getCount()];
				int loop = 0;
				cursor.moveToFirst();

				while (cursor.isAfterLast() == false) {
					dados[loop] = cursor.getString(cursor.getColumnIndex("Id"));
					cursor.moveToNext();
					loop++;
				}
				cursor.close();
				fechar();
				return dados;

			} catch (Exception e) {
				fechar();
				return null;
			}
		}


	/*** Idiomas ***********************************************/


		
		
		/** Method to update Idiomas */

		public void SaveIdioma(int x) {
			// Two steps so exactly one language ends up selected: first every row is set to 0,
			// then the row with Id x is set to 1. An x with no row leaves none selected.
			fechar();
			ContentValues initialValues = new ContentValues();
			initialValues.put("Selecionado", 0);

			abrir();
		
			// An empty where clause makes update write every row of the table.
			db.update("Idiomas", initialValues, "", null);
		
			fechar();
			ContentValues initialValuesOne = new ContentValues();
			initialValuesOne.put("Selecionado", 1);

			abrir();
			db.update("Idiomas", initialValuesOne, "Id = '"+x+"'", null);
		
			fechar();
		
		}
		
	/*** EscolhaMenuInicial ***********************************************/
		
		
		/** Method to update EscolhaMenu */

		public void SaveMenuInicial(int x) {
			// Same two-step reset-then-select as SaveIdioma, on the start menu Escolha flag.
			fechar();
			ContentValues initialValues = new ContentValues();
			initialValues.put("Escolha", 0);

			abrir();
			db.update("EscolhaMenuInicial", initialValues, "", null);
			fechar();
			ContentValues initialValuesOne = new ContentValues();
			initialValuesOne.put("Escolha", 1);

			abrir();
			db.update("EscolhaMenuInicial", initialValuesOne, "Id = '"+x+"'", null);
			fechar();
		}
	/*** UnidadesMedida ***************************************************/
		
		/** Method to update UnidadeMedida */
		public void SaveUnidadeMedida(int x) {
			// Same two-step reset-then-select as SaveIdioma, on the measurement units.
			fechar();
			ContentValues initialValues = new ContentValues();
			initialValues.put("Selecionado", 0);

			abrir();
			db.update("UnidadesMedida", initialValues, "", null);
			fechar();
			ContentValues initialValuesOne = new ContentValues();
			initialValuesOne.put("Selecionado", 1);

			abrir();
			db.update("UnidadesMedida", initialValuesOne, "Id = '"+x+"'", null);
			fechar();
		}
	
	/*** Moeda ***********************************************/
		
		/** Method to update Moeda */
		public void SaveMoeda (int x) {
			// Same two-step reset-then-select as SaveIdioma, on the currencies.
			fechar();
			ContentValues initialValues = new ContentValues();
			initialValues.put("Selecionado", 0);

			abrir();
			db.update("Moeda", initialValues, "", null);
			fechar();
			ContentValues initialValuesOne = new ContentValues();
			initialValuesOne.put("Selecionado", 1);

			abrir();
			db.update("Moeda", initialValuesOne, "Id = '"+x+"'", null);
			fechar();
		
		}
		
	/*****New*************************************************/

		public String[] GetNew() {
			// Returns the Contagem value of each New row, one entry each.
			try {
				fechar();abrir();
				String local = "Select New.Contagem from New";
				Cursor cursor = db.rawQuery(local, null);

				final String[] news = new String[cursor.getCount()];

				int loop = 0;
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					news[loop] = cursor.getString(cursor.getColumnIndex("Contagem"));
					cursor.moveToNext();
					loop++;
				}
				cursor.close();
				fechar();
				return news;
				
			} catch (Exception e) {
				fechar();
				return null;
			}
		}
		
		/**
		 * Returns Simbulo, Id of the selected currency, two entries per selected row.
		 */
		public String[] getMoeda () {
			try {
			fechar();abrir();
			String localselect = "Select Moeda.Simbulo, Moeda.Id from Moeda where Moeda.Selecionado = 1";

			Cursor cursor = db.rawQuery(localselect, null);
			final String[] simbulo = new String[cursor.getCount() * 2];

			int loop = 0;
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				simbulo[loop] = cursor.getString(cursor.getColumnIndex("Simbulo"));
				simbulo[loop+1] = cursor.getString(cursor.getColumnIndex("Id"));	
				cursor.moveToNext();
				loop = loop + 2;
			}

			cursor.close();
			fechar();
			return simbulo;
			
			} catch (Exception e) {
				fechar();
				return null;
			}
		}
		
		
		/**
		 * Writes the count into the New row with Id 1; failures are swallowed.
		 */
		public void updateNew(int count) {
			try {
				ContentValues initialValuesOne = new ContentValues();
				initialValuesOne.put("Contagem", count);
				fechar();abrir();
				db.update("New", initialValuesOne, "Id=1", null);
				fechar();
			} catch (Exception e) {
				 fechar();
			}
			
		}

		/**
		 * Writes the selected flag of one language as given, without clearing the others as
		 * SaveIdioma does.
		 */
		public void IdiomasNovaBD(int ID, String valor) {
				
			ContentValues initialRais = new ContentValues();	
			// SQLite matches column names regardless of case, so "selecionado" is the Selecionado
			// column read elsewhere.
			initialRais.put("selecionado", valor);	
			
			fechar(); abrir();
			db.update("Idiomas", initialRais, "Id = '"+ID+"'", null);
			fechar();
			
		}

	
	
	
	
	/**
	 * Returns Versao, Autorizacao of TermosCondicoes row 1, or an empty array if that row is
	 * missing.
	 */
	public String[] GetEstadoTermosCondicoes() 
	{		
		try
		{
			fechar();
			abrir();	
			

			SQLiteDatabase tempDB = db;
			String query = "Select TermosCondicoes.Versao, TermosCondicoes.Autorizacao" +
					       " from TermosCondicoes where TermosCondicoes.Id ==1";  

			Cursor c = tempDB.rawQuery(query, null);	
			int i = 0;
			String[] resultado = new String[c.getCount()*2];
			
			c.moveToFirst();
			while (c.isAfterLast() == false) 
			{
				resultado[i] = c.getString(c.getColumnIndex("Versao"));
				resultado[i+1] = c.getString(c.getColumnIndex("Autorizacao"));
				c.moveToNext();
				i+=2;
			}
			c.close();
			fechar();		
			return resultado;	
		}
		catch(Exception e)
		{
			fechar();
			return null;
		}
	}	
	
	
	
	/**
	 * Writes permission and version into row 1.
	 */
	public void UpdateTermosCondicoes( int permissao, String versao) 
	{		
		ContentValues data = new ContentValues();		
		data.put("Autorizacao", permissao);
		data.put("Versao", versao);
		fechar();
		abrir();	
		db.update("TermosCondicoes", data, "Id="+1, null);		

		fechar();		
	}	
	
	
	
	/**
	 * Updates row 1 rather than inserting; if row 1 does not exist, nothing is stored.
	 */
	public void adicionarDadosTermosCondicoes(String versao, String permissao)
	{
		ContentValues valores = new ContentValues();	
		
		valores.put("Versao", versao);
		valores.put("Autorizacao", permissao);
		
		fechar();
		abrir();	
		db.update("TermosCondicoes", valores, "Id=1", null);	
		fechar();
	}
	

	/**
	 * Returns true when the table has at least one row. The names are concatenated, so a missing
	 * table or column throws, and the catch returns false as well.
	 */
	public boolean checkExisteRow(String tabela, String coluna) 
	{	
		try 
		{
			fechar();
			abrir();
			
			SQLiteDatabase checkDB = db;			
			String selectQuery = "select "+tabela+"."+coluna+" from "+tabela;		
			Cursor c = checkDB.rawQuery(selectQuery, null);
			
			if(c.getCount() > 0)
			{
				c.close();
				fechar();
				return true;
			}
			else
			{
				c.close();
				fechar();
				return false;
			}
		} 
		catch(Exception e)
		{
			fechar();
			return false;
		}
	}
	
	/**
	 * Adds a column with the given definition text, e.g. ("Moeda", "Codigo TEXT"). Adding a column
	 * that already exists throws, and the catch ignores it, so repeated calls leave the table as
	 * it is.
	 */
	public void adicionarColuna(String tabela, String parametrosColuna) 
	{ 
		try 
		{
			fechar();
			abrir();
			
			SQLiteDatabase checkDB = db;
            String selectQuery = "ALTER TABLE " + tabela + " ADD COLUMN " + parametrosColuna;
            checkDB.execSQL(selectQuery);
            fechar();			
		} 
		catch(Exception e)
		{
			fechar();
		}
	}
	
	/**
	 * Stores the image bytes and name on the sheet with this Id; failures are swallowed.
	 */
	public void setImagemBaseDados(byte[] imagemArray, String Id,  String nomeImagem) { 
		try {
			ContentValues valores = new ContentValues(); 
			valores.put("imagem", imagemArray); 
			// "nomeimagem" reaches the nomeImagem column because SQLite column names are
			// case-insensitive.
			valores.put("nomeimagem", nomeImagem); 

			fechar(); 
			abrir(); 
			db.update("fichasTecnicas", valores, "Id=?", new String[] { String.valueOf(Id) }); 
			fechar(); 
		} 
		catch (Exception e)
		{ 
			fechar(); 
		} 
	}
	
	// Devolve uma imagem de uma ficha tecnica. Pesquisa através do Id Antigo ou Novo
	public byte[] getImagem(String idAntigo, String idNovo){
		
		// Returns the image blob of the first sheet found by idAntigo when it is non-empty,
		// otherwise by Id. Both ids are parsed with Integer.parseInt, so a non-numeric id ends in
		// the outer catch with null.
		try
		{
			fechar();
			abrir();
			
			//Id Antigo
			String query;
			// The old id takes precedence: with idAntigo "12" and idNovo "40", the lookup is by
			// idAntigo 12.
			if(idAntigo != null && !idAntigo.equals(""))
			{
				int x = Integer.parseInt(idAntigo);
				query = "Select fichasTecnicas.imagem from fichasTecnicas where fichasTecnicas.idAntigo == "+"'"+x+"'"; 
			}
			//Id novo
			else
			{
				int x = Integer.parseInt(idNovo);
				query = "Select fichasTecnicas.imagem from fichasTecnicas where fichasTecnicas.Id == "+"'"+x+"'";  				
			}
			
			Cursor c = db.rawQuery(query, null);

			/* fazendo simples para puxar só a primeira */
			if (c != null ) 
			{
				try
				{
					// moveToFirst is false when no sheet matches; the code then falls through to
					// the close and null below.
					if  (c.moveToFirst()) 
					{
						byte[] blob = c.getBlob(c.getColumnIndex("imagem")); 
						c.close();
						fechar();
						return blob;
					}
				}
				catch(Exception e)
				{
					System.out.println(e.toString());
					c.close();
					fechar();
					return null;
				}
			}    
			c.close();
			fechar(); 
			return null;
		}
		catch(Exception e)
		{
			fechar();
			return null;
		}
	} 
	
	//Retorna o nome da imagem
	public String getNomeImagem(String idNovo)
	{
		// Returns nomeImagem of the sheet whose Id is idNovo, or null when no sheet matches or
		// idNovo is not a number.
		try
		{
			fechar();
			abrir();				
			int x = Integer.parseInt(idNovo);
			String query = "Select fichasTecnicas.nomeImagem from fichasTecnicas where fichasTecnicas.id == "+ "'" +x+ "'";  					
			Cursor c = db.rawQuery(query, null);

			/* fazendo simples para puxar só a primeira */
			if (c != null ) 
			{
				try
				{
					if  (c.moveToFirst()) 
					{
						String x2 = c.getString(c.getColumnIndex("nomeImagem")); 
						c.close();
						fechar();
						return x2;
					}
				}
				catch(Exception e)
				{
					System.out.println(e.toString());
					c.close();
					fechar();
					return null;
				}
			}    

			c.close();
			fechar(); 

			return null;
		}
		catch(Exception e)
		{
			fechar();
			return null;
		}
	}
			
	// Devolve a imagem de uma ficha tecnica, pesquisada pelo Id
	public byte[] getImagem2(int id)
	{
		// Same as getImagem looked up by Id only, with the id already an int.
		try
		{
			fechar();
			abrir();
	
			String query = "Select fichasTecnicas.imagem from fichasTecnicas where fichasTecnicas.Id == "+"'"+id+"'"; 	    			

			Cursor c = db.rawQuery(query, null);

			/* fazendo simples para puxar só a primeira */
			if (c != null ) 
			{
				try
				{
					if  (c.moveToFirst()) 
					{
						byte[] blob = c.getBlob(c.getColumnIndex("imagem")); 
						c.close();
						fechar(); 
						return blob;
					}

				}
				catch(Exception e)
				{
					System.out.println(e.toString());

					return null;
				}
			}    

			c.close();
			fechar(); 

			return null;
		}
		catch(Exception e)
		{
			fechar();
			return null;
		}
	} 
	
	
	
	
	/**
	 * Writes the given version text into VersaoBaseDados row 1; saberVersaoBaseDados parses it
	 * back as an int, returning 0 when it is not numeric.
	 */
	public void updateVersaoBD(String  NumeroVersaoLocal) 
	{ 
		fechar();
		ContentValues data = new ContentValues();
		data.put("NumeroVersao", NumeroVersaoLocal);		
		abrir();
		db.update("VersaoBaseDados", data, "Id="+1, null);	
		fechar(); 
	}
	
	
	/**
	 * Creates fichasTecnicas only if it is missing. Id is AUTOINCREMENT, which the
	 * add...NovaTabela methods rely on when they read back max(Id) as the row just inserted.
	 */
	public void criarTabelaFichasTecnicas() 
	{
		try
		{
			
			fechar();
			abrir();		
			db.execSQL("CREATE TABLE IF NOT EXISTS fichasTecnicas(" +
				"Id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +	
				"favorito INTEGER DEFAULT 0, " +	
				"densidade_max NUMERIC, " +	
				"densidade_min NUMERIC, " +	
				"familia TEXT, " +	
				"gh_max NUMERIC, " +	
				"gh_min NUMERIC, " +	
				"imagem TEXT, " +	
				"nomeImagem TEXT, " +	
				"kh_max NUMERIC, " +	
				"kh_min NUMERIC, " +
				"litragem_minima NUMERIC, " +	
				"nome_cientifico TEXT, " +	
				"ph_max NUMERIC, " +	
				"ph_min NUMERIC, " +
				"tamanho_min NUMERIC," +
				"tamanho_max NUMERIC, " +
				"temperatura_max NUMERIC, " +
				"temperatura_min NUMERIC, " +
				"tipo TEXT, " +
				"idAntigo INTEGER, " +
				"idPlataforma INTEGER)");
							
			fechar();

		}
		catch(Exception e)
		{
			fechar();
		}
	}
	
	/**
	 * Creates fichasTecnicasi18n only if missing; idLigacao links each translation to a
	 * fichasTecnicas Id and lang holds its language code.
	 */
	public void criarTabelaFichasTecnicasi18n() 
	{
		try
		{
			fechar();
			abrir();		
			
			db.execSQL("CREATE TABLE IF NOT EXISTS fichasTecnicasi18n(" +
				"Id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +	
				"alimentacao TEXT, " +	
				"causas TEXT, " +	
				"comportamento TEXT, " +	
				"corrente TEXT, " +	
				"crescimento TEXT, " +	
				"descricao TEXT, " +	
				"dificuldade TEXT, " +	
				"dimorfismo_sexual TEXT, " +	
				"idLigacao INTEGER, " +	
				"iluminacao TEXT, " +	
				"lang TEXT, " +
				"nome TEXT, " +
				"origem TEXT, " +
				"porte TEXT, " +
				"reproducao TEXT, " +
				"sintomas TEXT, " +
				"tratamento TEXT, " +
				"nome_pesquisa TEXT, " +
				"zona_aquario TEXT )");
		
							
			fechar();

		}
		catch(Exception e)
		{
			fechar();
		}
	}
	
	
	
	/**
	 * Writes either NomeCientifico or Tipo into the row with this Id of the named table; a
	 * non-empty NomeCientifico wins. If both are empty the values are empty, update throws, and
	 * the catch leaves the row unchanged.
	 */
	public void alterarFichasDuplicadas(int idAntigo, String nomeTabela, String NomeCientifico, String tipo)
	{
		try
		{
			fechar();
			ContentValues dados = new ContentValues();
			
			if(!NomeCientifico.equals(""))
			{
				dados.put("NomeCientifico", NomeCientifico);
			}else if(!tipo.equals(""))
			{
				dados.put("Tipo", tipo);
			}
			
			abrir();
			// Id is concatenated as a number, so idAntigo must be the row's Id in nomeTabela.
			db.update(nomeTabela, dados, "Id="+idAntigo, null);
			fechar();
		}
		catch(Exception e)
		{
			fechar();
		}
	}
		
	
	/**
	 * Deletes sheets with this idAntigo whose tipo contains the given text, bound as "%tipo%".
	 */
	public void apagarFichasDuplicadas(int idAntigo, String tipo)
	{
		try
		{
			abrir();
			String apagar = "Delete from fichasTecnicas where fichasTecnicas.idAntigo = '"+idAntigo+"'"+" and "+"fichasTecnicas.tipo like ?"; 
			db.execSQL(apagar, new Object[] { "%"+tipo+"%" });	
			fechar();
		}
		catch(Exception e)
		{
			
			fechar();
		}
	}
	
	
	/**
	 * Deletes a sheet and all of its translations; the translations are matched through idLigacao.
	 */
	public void apagarFichas(int id) 
	{
		try
		{
			abrir();
			String apagar = "Delete from fichasTecnicas where fichasTecnicas.id = '"+id+"'"; 
			db.execSQL(apagar);
			
			apagar = "Delete from fichasTecnicasi18n where fichasTecnicasi18n.idLigacao = '"+id+"'"; 
			db.execSQL(apagar);
			
			fechar();
		}
		catch(Exception e)
		{
			
			fechar();
		}
	}
	
	
	
	
	/**
	 * Reads the old Algas table into ten slots: 0 Descricao_EN, 1 Tratamento_EN, 2 Causas_EN, 3
	 * Nome_EN, 4 Nome, 5 Causas, 6 Tratamento, 7 Descricao, 8 Imagens, 9 Id; addAlgasNovaTabela
	 * reads this layout.
	 */
	public String[] getAllAlgas()
	{
		try
		{
			fechar();
			abrir();

			String query = "Select Algas.Descricao_EN, Algas.Id, Algas.Imagens, Algas.Tratamento_EN, Algas.Causas_EN, Algas.Nome_EN, " +
					"Algas.Nome, Algas.Causas, Algas.Tratamento, Algas.Descricao" +
					" from Algas"; 

			Cursor c = db.rawQuery(query, null);	
			int i = 0;
			String[] resultado = new String[c.getCount()*10];
			
			c.moveToFirst();
			while (c.isAfterLast() == false) 
			{
				
				resultado[i] = c.getString(c.getColumnIndex("Descricao_EN"));//0
				resultado[i+1] = c.getString(c.getColumnIndex("Tratamento_EN"));//1
				resultado[i+2] = c.getString(c.getColumnIndex("Causas_EN"));//2
				resultado[i+3] = c.getString(c.getColumnIndex("Nome_EN"));//3	
								
				resultado[i+4] = c.getString(c.getColumnIndex("Nome"));//4
				resultado[i+5] = c.getString(c.getColumnIndex("Causas"));//5
				resultado[i+6] = c.getString(c.getColumnIndex("Tratamento"));//6
				resultado[i+7] = c.getString(c.getColumnIndex("Descricao"));//7
				resultado[i+8] = c.getString(c.getColumnIndex("Imagens"));//8
				resultado[i+9] = c.getString(c.getColumnIndex("Id"));//9				
				
				c.moveToNext();	
				i+=10;
			}
			c.close();
			fechar();
			
			return resultado;
		}
		catch(Exception e)
		{
			fechar();
			return null;
		}		
	}
	
	
	/**
	 * Copies one Algas record from the getAllAlgas array, starting at pos (a multiple of 10), into
	 * one fichasTecnicas row and two translations. Returns false on any failure, after closing the
	 * handle.
	 */
	public boolean addAlgasNovaTabela(String[] dados, int pos)
	{	
		try
		{
			uniformizarTipoBackup = new uniformizarTipoBackup();
			removeSpecialCharacteres = new removeSpecialCharacteres();
			String imagem = null, nomeImagem = null;
			
			//se a imagem for null ou tiver 0 bytes
			if(dados[pos+8] == null || dados[pos+8].length() == 0)
			{
				// With no image data, nomeImagem becomes "i" plus the old id, e.g. Id "12" gives
				// "i12"; with image data, nomeImagem is "".
				imagem = dados[pos+8];
				nomeImagem = "i"+dados[pos+9];
			}
			else
			{
				imagem = dados[pos+8];
				nomeImagem = "";
			}
			
			ContentValues valores = new ContentValues();		
			valores.put("imagem", imagem);
			valores.put("nomeImagem", nomeImagem);
			// The old table's Id is kept as idAntigo, the key used by editarFavoritosAntigos and
			// getImagem.
			valores.put("idAntigo", dados[pos+9]);
			valores.put("tipo", uniformizarTipoBackup.uniformizar("algas", "", ""));				
			
		
			fechar();
			abrir();	
			// The sheet row goes in first, because both translation rows below need its new Id for
			// idLigacao.
			db.insert("fichasTecnicas", null, valores);			
			
			
			
			/***************************************************************
			 ********************   BUSCAR O ID MAXIMO   ********************
			 ***************************************************************/ 
			SQLiteDatabase tempDB = this.db;
			// Reads back the largest Id, which after the insert above is that new row's Id with
			// the AUTOINCREMENT key.
			String query = "select * from fichasTecnicas where Id = (select max(Id) from fichasTecnicas)";  
			Cursor cursos = tempDB.rawQuery(query, null);	
			String[] Id = new String[cursos.getCount()];
			cursos.moveToFirst();
			while (cursos.isAfterLast() == false) 
			{						
				Id[0] = cursos.getString(cursos.getColumnIndex("Id"));					
				cursos.moveToNext();			
			}
			cursos.close();

			valores = new ContentValues();		
			
			// English translation from slots 0 to 3; nome_pesquisa is built from the English name.
			valores.put("descricao", dados[pos]);//0		
			valores.put("tratamento", dados[pos+1]);//1	
			valores.put("causas", dados[pos+2]);
			valores.put("nome", dados[pos+3]);//3		
			valores.put("idLigacao", Id[0]);
			valores.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(dados[pos+3]));
			valores.put("lang", "en");		
				
			
			db.insert("fichasTecnicasi18n", null, valores);	
			
			valores = new ContentValues();		
			
			// Portuguese translation from slots 4 to 7, in reverse slot order compared with the
			// English fields.
			valores.put("descricao", dados[pos+7]);//7
			valores.put("tratamento", dados[pos+6]);//6
			valores.put("causas", dados[pos+5]);
			valores.put("nome", dados[pos+4]);//4			
			valores.put("idLigacao", Id[0]);
			valores.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(dados[pos+4]));
			valores.put("lang", "pt");	
				
			
			db.insert("fichasTecnicasi18n", null, valores);	
			
			fechar();
			
			return true;
		}
		catch(Exception e)
		{
			fechar();
			return false;
		}
		
	}
	
	
	
	
	
	/**
	 * Reads the old Doencas table into ten slots: 0 Nome, 1 Descricao, 2 Sintomas, 3 Tratamento, 4
	 * Descricao_EN, 5 Sintomas_EN, 6 Tratamento_EN, 7 Nome_EN, 8 Imagens, 9 Id.
	 */
	public String[] getAllDoencas()
	{
		try
		{
			fechar();
			abrir();

			String query = "Select Doencas.Nome, Doencas.Descricao, Doencas.Id, Doencas.Sintomas, Doencas.Tratamento, " +
					"Doencas.Descricao_EN, Doencas.Sintomas_EN, Doencas.Tratamento_EN, Doencas.Nome_EN, Doencas.Imagens" +
					" from Doencas"; 

			Cursor c = db.rawQuery(query, null);	
			int i = 0;
			String[] resultado = new String[c.getCount()*10];
			
			c.moveToFirst();
			while (c.isAfterLast() == false) 
			{			
				resultado[i] = c.getString(c.getColumnIndex("Nome")); //0
				resultado[i+1] = c.getString(c.getColumnIndex("Descricao"));//1
				resultado[i+2] = c.getString(c.getColumnIndex("Sintomas"));//2
				resultado[i+3] = c.getString(c.getColumnIndex("Tratamento"));//3
				
				resultado[i+4] = c.getString(c.getColumnIndex("Descricao_EN"));//4
				resultado[i+5] = c.getString(c.getColumnIndex("Sintomas_EN"));//5
				resultado[i+6] = c.getString(c.getColumnIndex("Tratamento_EN"));//6
				resultado[i+7] = c.getString(c.getColumnIndex("Nome_EN"));//7
				resultado[i+8] = c.getString(c.getColumnIndex("Imagens"));//8
				resultado[i+9] = c.getString(c.getColumnIndex("Id"));//9				
				
				c.moveToNext();	
				i+=10;
			}
			c.close();
			fechar();
			
			return resultado;
		}
		catch(Exception e)
		{
			fechar();
			return null;
		}		
	}
	
	
	/**
	 * Copies one Doencas record from the getAllDoencas array at pos into a sheet and two
	 * translations, like addAlgasNovaTabela; missing image data gives nomeImagem "g" plus the old
	 * id.
	 */
	public boolean addDoencasNovaTabela(String[] dados, int pos)
	{	
		
		try
		{
			uniformizarTipoBackup = new uniformizarTipoBackup();
			removeSpecialCharacteres = new removeSpecialCharacteres();
			String imagem = null, nomeImagem = null;
			
			//se a imagem for null ou tiver 0 bytes
			if(dados[pos+8] == null || dados[pos+8].length() == 0)
			{
				imagem = dados[pos+8];
				nomeImagem = "g"+dados[pos+9];
			}
			else
			{
				imagem = dados[pos+8];
				nomeImagem = "";
			}
			
			ContentValues valores = new ContentValues();		
			valores.put("imagem", imagem);
			valores.put("nomeImagem", nomeImagem);
			valores.put("idAntigo", dados[pos+9]);
			valores.put("tipo", uniformizarTipoBackup.uniformizar("doencas", "", ""));				
			
			
			fechar();
			abrir();	
			db.insert("fichasTecnicas", null, valores);		
			
			
			/***************************************************************
			 ********************   BUSCAR O ID MAXIMO   ********************
			 ***************************************************************/ 
			SQLiteDatabase tempDB = this.db;
			String query = "select * from fichasTecnicas where Id = (select max(Id) from fichasTecnicas)";  
			Cursor cursos = tempDB.rawQuery(query, null);	
			String[] Id = new String[cursos.getCount()];
			cursos.moveToFirst();
			while (cursos.isAfterLast() == false) 
			{						
				Id[0] = cursos.getString(cursos.getColumnIndex("Id"));					
				cursos.moveToNext();			
			}
			cursos.close();
			
			valores = new ContentValues();		
			
			
			// English fields come from slots 4 to 7 here, while the Portuguese ones below take
			// slots 0 to 3.
			valores.put("descricao", dados[pos+4]);//4
			valores.put("sintomas", dados[pos+5]);//5
			valores.put("tratamento", dados[pos+6]);//6
			valores.put("nome", dados[pos+7]);//7
			
			valores.put("idLigacao", Id[0]);
			valores.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(dados[pos+7]));
			valores.put("lang", "en");	
				
			
			db.insert("fichasTecnicasi18n", null, valores);	
			
			valores = new ContentValues();		
			
			
			valores.put("descricao", dados[pos+1]);//1
			valores.put("sintomas", dados[pos+2]);//2
			valores.put("tratamento", dados[pos+3]);//3
			
			valores.put("nome", dados[pos+0]);//0
			valores.put("idLigacao", Id[0]);
			valores.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(dados[pos+0]));
			valores.put("lang", "pt");	
				
			
			db.insert("fichasTecnicasi18n", null, valores);	
			
			
			fechar();
			
			return true;
		}
		catch(Exception e)
		{
			fechar();
			return false;
		}
		
	}
	
	
	
	/**
	 * Reads the old Diversos table into seven slots: 0 Texto_EN, 1 Texto, 2 Nome_EN, 3 Tipo, 4
	 * Nome, 5 Imagens, 6 Id.
	 */
	public String[] getAllDiversos()
	{
		try
		{
			fechar();
			abrir();

			String query = "Select Diversos.Texto_EN, Diversos.Id, Diversos.Imagens, Diversos.Texto," +
					" Diversos.Nome_EN, Diversos.Tipo, " +
					" Diversos.Nome" +
					" from Diversos"; 

			Cursor c = db.rawQuery(query, null);	
			int i = 0;
			String[] resultado = new String[c.getCount()*7];
			
			c.moveToFirst();
			while (c.isAfterLast() == false) 
			{
				
				resultado[i] = c.getString(c.getColumnIndex("Texto_EN")); //0
				resultado[i+1] = c.getString(c.getColumnIndex("Texto"));//1
				resultado[i+2] = c.getString(c.getColumnIndex("Nome_EN"));//2
				resultado[i+3] = c.getString(c.getColumnIndex("Tipo"));//3
		
				
				resultado[i+4] = c.getString(c.getColumnIndex("Nome")); //4
				resultado[i+5] = c.getString(c.getColumnIndex("Imagens"));//5
				resultado[i+6] = c.getString(c.getColumnIndex("Id"));//6				
				
				c.moveToNext();	
				i+=7;
			}
			
			c.close();
			
			fechar();
			
			return resultado;
		}
		catch(Exception e)
		{
			fechar();
			return null;
		}		
	}
	
	
	/**
	 * Copies one Diversos record at pos into a sheet and two translations. The image is in slot 5
	 * and the old id in slot 6; missing image data gives nomeImagem "h" plus the old id.
	 */
	public boolean addDiversosNovaTabela(String[] dados, int pos)
	{
		
		try
		{
			uniformizarTipoBackup = new uniformizarTipoBackup();
			removeSpecialCharacteres = new removeSpecialCharacteres();
			
			String imagem = null, nomeImagem = null;
			
			//se a imagem for null ou tiver 0 bytes
			if(dados[pos+5] == null || dados[pos+5].length() == 0)
			{
				imagem = dados[pos+5];
				nomeImagem = "h"+dados[pos+6];
			}
			else
			{
				imagem = dados[pos+5];
				nomeImagem = "";
			}
			
			ContentValues valores = new ContentValues();		
			valores.put("imagem", imagem);
			valores.put("nomeImagem", nomeImagem);
			// Unlike algas and diseases, the tipo passed to uniformizar comes from the record's
			// own Tipo slot, with "Diversos" as the second argument.
			valores.put("idAntigo", dados[pos+6]);
			//tipo
			valores.put("tipo", uniformizarTipoBackup.uniformizar(dados[pos+3], "Diversos", ""));		
			
			
			fechar();
			abrir();	
			db.insert("fichasTecnicas", null, valores);	
			
			
			/***************************************************************
			 ********************   BUSCAR O ID MAXIMO   ********************
			 ***************************************************************/ 
			SQLiteDatabase tempDB = this.db;
			String query = "select * from fichasTecnicas where Id = (select max(Id) from fichasTecnicas)";  
			Cursor cursos = tempDB.rawQuery(query, null);	
			String[] Id = new String[cursos.getCount()];
			cursos.moveToFirst();
			while (cursos.isAfterLast() == false) 
			{						
				Id[0] = cursos.getString(cursos.getColumnIndex("Id"));					
				cursos.moveToNext();			
			}
			cursos.close();
			
			
			valores = new ContentValues();		
		
			// The texts go to descricao: English from slot 0 with the name from slot 2, Portuguese
			// from slot 1 with the name from slot 4.
			valores.put("descricao", dados[pos]);//0
			valores.put("nome", dados[pos+2]);//2
			valores.put("idLigacao", Id[0]);
			valores.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(dados[pos+2]));
			valores.put("lang", "en");	
					
			db.insert("fichasTecnicasi18n", null, valores);	
			
			valores = new ContentValues();		
		
			valores.put("descricao", dados[pos+1]);//1
			valores.put("nome", dados[pos+4]);//4
			valores.put("idLigacao", Id[0]);
			valores.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(dados[pos+4]));
			valores.put("lang", "pt");	
					
			db.insert("fichasTecnicasi18n", null, valores);	
			
			fechar();
			
			return true;
		}
		catch(Exception e)
		{
			fechar();
			return false;
		}
		
	}
	
	
	/**
	 * Reads the old Corais table into 20 slots; addCoraisNovaTabela relies on this order, e.g.
	 * TempMax at 4, NomeCientifico at 15, Imagens at 17, Id at 18 and Favoritos at 19.
	 */
	public String[] getAllCorais()
	{
		try
		{			
			fechar();
			abrir();

			String query = "Select Corais.Dificuldade_EN, Corais.Favoritos, Corais.Imagens, Corais.Corrente_EN, " +
					"Corais.Iluminacao_EN, Corais.Origem_EN, Corais.TempMax, Corais.TempMin, Corais.PhMin, " +
					"Corais.PhMax, Corais.Origem, Corais.Tipo, Corais.Ph, Corais.Temperatura, Corais.Iluminacao, " +
					"Corais.Corrente, Corais.NomeComum, Corais.NomeCientifico, Corais.Dificuldade, Corais.Id" +
					" from Corais"; 

			Cursor c = db.rawQuery(query, null);	
			int i = 0;
			String[] resultado = new String[c.getCount()*20];
			
			c.moveToFirst();
			while (c.isAfterLast() == false) 
			{
				resultado[i] = c.getString(c.getColumnIndex("Dificuldade_EN"));//0
				resultado[i+1] = c.getString(c.getColumnIndex("Corrente_EN"));//1
				resultado[i+2] = c.getString(c.getColumnIndex("Iluminacao_EN"));//2
				resultado[i+3] = c.getString(c.getColumnIndex("Origem_EN"));//3	
				resultado[i+4] = c.getString(c.getColumnIndex("TempMax")); //4
				resultado[i+5] = c.getString(c.getColumnIndex("TempMin"));//5
				resultado[i+6] = c.getString(c.getColumnIndex("PhMin"));//6
				resultado[i+7] = c.getString(c.getColumnIndex("PhMax"));//7	
			
				
				resultado[i+8] = c.getString(c.getColumnIndex("Origem"));//8
				resultado[i+9] = c.getString(c.getColumnIndex("Tipo"));//9
				resultado[i+10] = c.getString(c.getColumnIndex("Ph"));//10
				resultado[i+11] = c.getString(c.getColumnIndex("Temperatura"));//11	
				resultado[i+12] = c.getString(c.getColumnIndex("Iluminacao")); //12
				resultado[i+13] = c.getString(c.getColumnIndex("Corrente"));//13
				resultado[i+14] = c.getString(c.getColumnIndex("NomeComum"));//14
				resultado[i+15] = c.getString(c.getColumnIndex("NomeCientifico"));//15			
			
			
			
				
				resultado[i+16] = c.getString(c.getColumnIndex("Dificuldade"));//16
				resultado[i+17] = c.getString(c.getColumnIndex("Imagens"));//17
				resultado[i+18] = c.getString(c.getColumnIndex("Id"));//18	
				resultado[i+19] = c.getString(c.getColumnIndex("Favoritos"));//19	
				
			
				
						
				c.moveToNext();	
				i+=20;
			}
			
			c.close();
			fechar();
			
			return resultado;
		}
		catch(Exception e)
		{
			fechar();
			return null;
		}		
	}

     /**
      * Reads the old Plantas table into 21 slots; addPlantasNovaTabela uses, among others, Tipo at
      * 13, NomeCientifico at 15, Id at 18, Favoritos at 19 and Imagens at 20.
      */
     public String[] getAllPlantas() {
        try {
            fechar();
            abrir();
            String string = "Select Plantas.Crescimento_EN, Plantas.Imagens, Plantas.Favoritos," +
                    " Plantas.Porte_EN, Plantas.Reproducao_EN, Plantas.Iluminacao_EN, " +
                    "Plantas.Iluminacao, Plantas.Crescimento, Plantas.Porte, Plantas.TempMax," +
                    " Plantas.TempMin, Plantas.PhMin, Plantas.PhMax, Plantas.Reproducao, " +
                    "Plantas.NomeComum, Plantas.Tipo, Plantas.Familia, Plantas.NomeCientifico," +
                    " Plantas.Ph, Plantas.Temperatura, Plantas.Id from Plantas";
            Cursor c = db.rawQuery(string, null);
            String[] data = new String[(c.getCount()*21)];
            int i = 0;
            c.moveToFirst();
            while (!c.isAfterLast()) {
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
            fechar();
            return null;
        }
    }

    /**
     * Reads the old InvertsDoce table into 23 slots; addInvertsDoceNovaTabela uses Tamanho at 14,
     * Id at 20, Imagens at 21 and Favoritos at 22.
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
     * Reads the old InvertsSalgada table into 17 slots; addInvertsSalgadaNovaTabela uses Tamanho
     * at 2, Imagens at 13, Id at 14 and Tipo at 15.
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
     * Copies one plant record from the getAllPlantas array at contador into a sheet and two
     * translations. A null scientific name throws on trim and the method returns false.
     */
    public boolean addPlantasNovaTabela(String[] plantas, int contador) {
        try {

            uniformizarTipoBackup = new uniformizarTipoBackup();
            removeSpecialCharacteres = new removeSpecialCharacteres();
            String nome_imagem = "";
            // No image data gives nomeImagem "c" plus the old id, e.g. "c7"; otherwise nomeImagem
            // stays "".
            if (plantas[contador+20] == null || plantas[contador+20].length()==0) {
                nome_imagem = "c" + plantas[contador+18];
            }
            ContentValues cv = new ContentValues();
            cv.put("temperatura_max", plantas[contador+7]);
            cv.put("temperatura_min", plantas[contador+8]);
            cv.put("ph_max", plantas[contador+10]);
            cv.put("ph_min", plantas[contador+9]);

            // The stored tipo is uniformizar's result for the record's Tipo slot with "planta" as
            // the second argument.
            cv.put("tipo", uniformizarTipoBackup.uniformizar(plantas[contador+13],"planta",""));
            cv.put("familia", plantas[contador+14]);
            cv.put("nome_cientifico", plantas[contador+15].trim());
            cv.put("idAntigo", plantas[contador+18]);
            cv.put("imagem", plantas[contador+20]);
            cv.put("favorito", plantas[contador+19]);
            cv.put("nomeImagem",nome_imagem);
            fechar();
            abrir();
            db.insert("fichasTecnicas", null, cv);
            // Reads back the new sheet's Id, the largest one after the insert, so both
            // translations can link to it.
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
            cv.put("crescimento", plantas[contador]);
            cv.put("porte", plantas[contador+1]);
            cv.put("reproducao", plantas[contador+2]);
            cv.put("iluminacao", plantas[contador+3]);
            // The English name comes from the scientific name slot, and its nome_pesquisa is built
            // from that same text.
            cv.put("nome", plantas[contador+15]);
            cv.put("idLigacao", idFichaTecnica);
            cv.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(plantas[contador+15]));
            cv.put("lang","en");
            db.insert("fichasTecnicasi18n", null, cv);
            cv = new ContentValues();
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
     * Copies one freshwater invertebrate from the getAllInvertsDoce array at contador into a sheet
     * and two translations; missing image data gives nomeImagem "b" plus the old id.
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
                // Splits a size such as "2-4cm" into min "2" and max "4". "3cm" has no second
                // part, so aux[1] throws after min is already "3" and max stays ""; a null size
                // throws at once and both stay "".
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
            // tipo comes from uniformizar with the record's Tipo slot plus "invert" and "doce".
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
            // English text fields come from slots 0 to 3 and 18, Portuguese ones from slots 4 to
            // 6, 11 and 19; both names come from slots 15 and 12.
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
     * Copies one saltwater invertebrate from the getAllInvertsSalgada array at contador; missing
     * image data gives nomeImagem "f" plus the old id.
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
                // Same min/max split as in addInvertsDoceNovaTabela, here on the Tamanho slot 2:
                // "5-10cm" gives min "5" and max "10".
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
     * Copies one coral from the getAllCorais array at contador into a sheet and two translations;
     * missing image data gives nomeImagem "e" plus the old id.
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
            cv.put("ph_min", corais[contador+6]);
            cv.put("ph_max", corais[contador+7]);
            cv.put("nome_cientifico", corais[contador+15].trim());
            cv.put("imagem", corais[contador+17]);
            cv.put("favorito", corais[contador+19]);
            cv.put("nomeImagem",nome_imagem);
            cv.put("idAntigo", corais[contador+18]);
            // tipo is uniformizar's result for the coral's Tipo slot with "coral" as the second
            // argument.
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

	// Returns every row flattened into one array, 32 fields per fish
	public String[] getAllPeixesDoce() {
		// 32 slots per fish; addPeixesDoceNovaTabela uses, among others, LitragemMinima at 6,
		// NomeCientifico at 23, Tamanho at 26, Id at 28, Favoritos at 29 and Imagens at 31.
		try {
			fechar();
			this.abrir();
			Cursor c = db.rawQuery("Select PeixesDoce.AquarioMinimo_EN, PeixesDoce.Imagens, PeixesDoce.DiformismoSexual_EN, PeixesDoce.Favoritos, PeixesDoce.Descricao_EN, PeixesDoce.Reproducao_EN, PeixesDoce.Alimentacao_EN, PeixesDoce.Origem_EN, PeixesDoce.Comportamento_EN, PeixesDoce.LitragemMinima, PeixesDoce.TempMax, PeixesDoce.TempMin, PeixesDoce.PhMin, PeixesDoce.PhMax, PeixesDoce.Comportamento, PeixesDoce.gH, PeixesDoce.kH, PeixesDoce.DiformismoSexual, PeixesDoce.Origem, PeixesDoce.Alimentacao, PeixesDoce.Reproducao, PeixesDoce.NomeComum, PeixesDoce.Tipo, PeixesDoce.AquarioMinimo, PeixesDoce.Familia, PeixesDoce.NomeComumIng, PeixesDoce.NomeCientifico, PeixesDoce.Ph, PeixesDoce.Temperatura, PeixesDoce.Tamanho, PeixesDoce.Descricao, PeixesDoce.Id from PeixesDoce", null);

			String[] iStr = new String[c.getCount()*32];
			int cC = 0;
			c.moveToFirst();
			while(!c.isAfterLast())
			{
				iStr[cC]=c.getString(c.getColumnIndex("AquarioMinimo_EN"));
				iStr[cC+1]=c.getString(c.getColumnIndex("Descricao_EN"));
				iStr[cC+2]=c.getString(c.getColumnIndex("Reproducao_EN"));
				iStr[cC+3]=c.getString(c.getColumnIndex("Alimentacao_EN"));
				iStr[cC+4]=c.getString(c.getColumnIndex("Origem_EN"));
				iStr[cC+5]=c.getString(c.getColumnIndex("Comportamento_EN"));
				iStr[cC+6]=c.getString(c.getColumnIndex("LitragemMinima"));
				iStr[cC+7]=c.getString(c.getColumnIndex("TempMax"));
				iStr[cC+8]=c.getString(c.getColumnIndex("TempMin"));
				iStr[cC+9]=c.getString(c.getColumnIndex("PhMin"));
				iStr[cC+10]=c.getString(c.getColumnIndex("PhMax"));
				iStr[cC+11]=c.getString(c.getColumnIndex("Comportamento"));
				iStr[cC+12]=c.getString(c.getColumnIndex("gH"));
				iStr[cC+13]=c.getString(c.getColumnIndex("kH"));
				iStr[cC+14]=c.getString(c.getColumnIndex("DiformismoSexual"));
				iStr[cC+15]=c.getString(c.getColumnIndex("Origem"));
				iStr[cC+16]=c.getString(c.getColumnIndex("Alimentacao"));
				iStr[cC+17]=c.getString(c.getColumnIndex("Reproducao"));
				iStr[cC+18]=c.getString(c.getColumnIndex("NomeComum"));
				iStr[cC+19]=c.getString(c.getColumnIndex("Tipo"));
				iStr[cC+20]=c.getString(c.getColumnIndex("AquarioMinimo"));
				iStr[cC+21]=c.getString(c.getColumnIndex("Familia"));
				iStr[cC+22]=c.getString(c.getColumnIndex("NomeComumIng"));
				iStr[cC+23]=c.getString(c.getColumnIndex("NomeCientifico"));
				iStr[cC+24]=c.getString(c.getColumnIndex("Ph"));
				iStr[cC+25]=c.getString(c.getColumnIndex("Temperatura"));
				iStr[cC+26]=c.getString(c.getColumnIndex("Tamanho"));
				iStr[cC+27]=c.getString(c.getColumnIndex("Descricao"));
				iStr[cC+28]=c.getString(c.getColumnIndex("Id"));
				iStr[cC+29]=c.getString(c.getColumnIndex("Favoritos"));
				iStr[cC+30]=c.getString(c.getColumnIndex("DiformismoSexual_EN"));
				iStr[cC+31]=c.getString(c.getColumnIndex("Imagens"));

				c.moveToNext();
				cC+=32;
			}
			c.close();
			fechar();
			return iStr;
		} catch (Exception e) {
			fechar();
			return null;
		}
	}

	/**
	 * Copies one freshwater fish from the getAllPeixesDoce array at inicio into a sheet and two
	 * translations. gH and kH go to gh_max and kh_max only; the mins are left unset.
	 */
	public boolean addPeixesDoceNovaTabela(String[] PeixesDoce, int inicio) {
		try{
			uniformizarTipoBackup = new uniformizarTipoBackup();
			removeSpecialCharacteres = new removeSpecialCharacteres();
			String nomeImagem="";
			String imagem=PeixesDoce[inicio+31];
			// Missing or empty image data gives nomeImagem "a" plus the old id, e.g. "a15".
			if(imagem==null || imagem!=null && imagem.length()==0){
				nomeImagem="a"+PeixesDoce[inicio+28];
			}
			// Size is stored as e.g. "5 cm"; keep only the number
			String[] array=new String[1];
			try{
				// "5 cm" splits on "cm" into "5 " and is trimmed to "5", stored as tamanho_min. If
				// the size is null, split throws and the catch stores "".
				array = PeixesDoce[inicio+26].split("cm");
				array[0]=array[0].trim();
			}catch(Exception e){
				array[0]="";
			}

			ContentValues valuesFichas = new ContentValues();
			valuesFichas.put("temperatura_max", PeixesDoce[inicio+7]);
			valuesFichas.put("temperatura_min", PeixesDoce[inicio+8]);
			valuesFichas.put("ph_max", PeixesDoce[inicio+10]);
			valuesFichas.put("ph_min", PeixesDoce[inicio+9]);
			valuesFichas.put("gh_max", PeixesDoce[inicio+12]);
			valuesFichas.put("kh_max", PeixesDoce[inicio+13]);
			// tipo is uniformizar's result for the fish's Tipo slot with "peixe" and "doce".
			valuesFichas.put("tipo", uniformizarTipoBackup.uniformizar(PeixesDoce[inicio+19],"peixe","doce"));
			valuesFichas.put("familia", PeixesDoce[inicio+21]);
			valuesFichas.put("nome_cientifico", PeixesDoce[inicio+23].trim());
			valuesFichas.put("tamanho_min", array[0]);
			valuesFichas.put("idAntigo",PeixesDoce[inicio+28]);
			valuesFichas.put("imagem",PeixesDoce[inicio+31]);
			valuesFichas.put("favorito",PeixesDoce[inicio+29]);
			valuesFichas.put("nomeImagem",nomeImagem);
			valuesFichas.put("litragem_minima",PeixesDoce[inicio+6]);



			fechar();
			abrir();

			db.insert("fichasTecnicas", null, valuesFichas);

			// Id of the row just inserted
			Cursor c = db.rawQuery("select * from fichasTecnicas where Id = (select max(Id) from fichasTecnicas)", null);
			String[] iStr = new String[c.getCount()];
			c.moveToFirst();
			while(!c.isAfterLast()) {
				iStr[0] = c.getString(c.getColumnIndex("Id"));
				c.moveToNext();
			}
			c.close();

			ContentValues valuesFichasEN = new ContentValues();
			valuesFichasEN .put("descricao", PeixesDoce[inicio+1]);
			valuesFichasEN .put("reproducao", PeixesDoce[inicio+2]);
			valuesFichasEN .put("alimentacao", PeixesDoce[inicio+3]);
			valuesFichasEN .put("origem", PeixesDoce[inicio+4]);
			valuesFichasEN .put("comportamento", PeixesDoce[inicio+5]);
			valuesFichasEN .put("dimorfismo_sexual", PeixesDoce[inicio+30]);
			valuesFichasEN .put("nome", PeixesDoce[inicio+22]);
			valuesFichasEN .put("idLigacao",iStr[0]);
			valuesFichasEN .put("nome_pesquisa",removeSpecialCharacteres.funcRemoveSpecialCharacteres(PeixesDoce[inicio+22]));
			valuesFichasEN .put("lang", "en");

			db.insert("fichasTecnicasi18n", null, valuesFichasEN);

			ContentValues valuesFichasPT = new ContentValues();
			valuesFichasPT.put("descricao",PeixesDoce[inicio+27]);
			valuesFichasPT.put("reproducao",PeixesDoce[inicio+17]);
			valuesFichasPT.put("alimentacao",PeixesDoce[inicio+16]);
			valuesFichasPT.put("origem",PeixesDoce[inicio+15]);
			valuesFichasPT.put("comportamento",PeixesDoce[inicio+11]);
			valuesFichasPT.put("dimorfismo_sexual",PeixesDoce[inicio+14]);
			valuesFichasPT.put("nome",PeixesDoce[inicio+18]);
			valuesFichasPT.put("idLigacao",iStr[0]);
			valuesFichasPT.put("nome_pesquisa",removeSpecialCharacteres.funcRemoveSpecialCharacteres(PeixesDoce[inicio+18]));
			valuesFichasPT.put("lang", "pt");

			db.insert("fichasTecnicasi18n", null, valuesFichasPT);

			fechar();
			return true;
		}catch (Exception e){
			fechar();
			return false;
		}
	}

	// Returns every row flattened into one array, 21 fields per fish
	public String[] getAllPeixesSalgada() {
		// 21 slots per fish; addPeixesSalgadaNovaTabela uses Densidade at 14, NomeCientifico at
		// 17, Id at 18, Favoritos at 19 and Imagens at 20.
		try {
			fechar();
			this.abrir();

			Cursor c = db.rawQuery("Select PeixesSalgada.Alimentacao_EN, PeixesSalgada.Imagens, PeixesSalgada.Favoritos, PeixesSalgada.Sociabilidade_EN, PeixesSalgada.Caracteristicas_EN, PeixesSalgada.Origem_EN, PeixesSalgada.TempMax, PeixesSalgada.TempMin, PeixesSalgada.PhMin, PeixesSalgada.PhMax, PeixesSalgada.Origem, PeixesSalgada.Caracteristicas, PeixesSalgada.Ph, PeixesSalgada.Temperatura, PeixesSalgada.Sociabilidade, PeixesSalgada.Densidade, PeixesSalgada.Familia, PeixesSalgada.NomeComum, PeixesSalgada.NomeCientifico, PeixesSalgada.Alimentacao, PeixesSalgada.Id from PeixesSalgada", null);
			String[] iStr = new String[c.getCount()*21];
			int cC = 0;
			c.moveToFirst();
			while(!c.isAfterLast()) {
				iStr[cC]=c.getString(c.getColumnIndex("Alimentacao_EN"));
				iStr[cC+1]=c.getString(c.getColumnIndex("Sociabilidade_EN"));
				iStr[cC+2]=c.getString(c.getColumnIndex("Caracteristicas_EN"));
				iStr[cC+3]=c.getString(c.getColumnIndex("Origem_EN"));
				iStr[cC+4]=c.getString(c.getColumnIndex("Origem"));
				iStr[cC+5]=c.getString(c.getColumnIndex("Caracteristicas"));
				iStr[cC+6]=c.getString(c.getColumnIndex("Alimentacao"));
				iStr[cC+7]=c.getString(c.getColumnIndex("Sociabilidade"));
				iStr[cC+8]=c.getString(c.getColumnIndex("TempMax"));
				iStr[cC+9]=c.getString(c.getColumnIndex("TempMin"));
				iStr[cC+10]=c.getString(c.getColumnIndex("PhMin"));
				iStr[cC+11]=c.getString(c.getColumnIndex("PhMax"));
				iStr[cC+12]=c.getString(c.getColumnIndex("Ph"));
				iStr[cC+13]=c.getString(c.getColumnIndex("Temperatura"));
				iStr[cC+14]=c.getString(c.getColumnIndex("Densidade"));
				iStr[cC+15]=c.getString(c.getColumnIndex("Familia"));
				iStr[cC+16]=c.getString(c.getColumnIndex("NomeComum"));
				iStr[cC+17]=c.getString(c.getColumnIndex("NomeCientifico"));
				iStr[cC+18]=c.getString(c.getColumnIndex("Id"));
				iStr[cC+19]=c.getString(c.getColumnIndex("Favoritos"));
				iStr[cC+20]=c.getString(c.getColumnIndex("Imagens"));

				c.moveToNext();
				cC +=21;
			}
			c.close();
			fechar();
			return iStr;
		} catch (Exception e) {
			fechar();
			return null;
		}
	}

	/**
	 * Copies one saltwater fish from the getAllPeixesSalgada array at inicio into a sheet and two
	 * translations; missing image data gives nomeImagem "d" plus the old id.
	 */
	public boolean addPeixesSalgadaNovaTabela(String[] PeixesSalgada, int inicio) {
		try{
			uniformizarTipoBackup = new uniformizarTipoBackup();
			removeSpecialCharacteres = new removeSpecialCharacteres();
			String nomeImagem="";
			String imagem=PeixesSalgada[inicio+20];
			if(imagem==null || imagem!=null && imagem.length()==0){
				nomeImagem="d"+PeixesSalgada[inicio+18];
			}

			// Density is stored as a "min - max" range
			String[] array = PeixesSalgada[inicio+14] == null ? new String[0] : PeixesSalgada[inicio+14].split("-");
			// "10 - 20" splits on "-" into "10 " and " 20" and loses its spaces, giving min "10"
			// and max "20". A single value fills only pMin; a null density gives an empty array
			// and leaves both "".
			String pMin="";
			String pMax="";
			try{
				pMin=array[0].replace(" ","");
			}catch (Exception e){}
			try{
				pMax=array[1].replace(" ","");
			}catch (Exception e){}

			ContentValues valuesFichas = new ContentValues();
			valuesFichas.put("temperatura_max", PeixesSalgada[inicio+8]);
			valuesFichas.put("temperatura_min", PeixesSalgada[inicio+9]);
			valuesFichas.put("ph_max", PeixesSalgada[inicio+11]);
			valuesFichas.put("ph_min", PeixesSalgada[inicio+10]);
			// The two density parts go to densidade_max and densidade_min, the columns
			// DadosIndividuaisNovaBD reads back at slots 15 and 16.
			valuesFichas.put("densidade_max", pMax);
			valuesFichas.put("densidade_min", pMin);
			valuesFichas.put("familia", PeixesSalgada[inicio+15]);
			valuesFichas.put("tipo", uniformizarTipoBackup.uniformizar(PeixesSalgada[inicio+15],"peixe","salgada"));
			valuesFichas.put("nome_cientifico", PeixesSalgada[inicio+17].trim());
			valuesFichas.put("idAntigo",PeixesSalgada[inicio+18]);
			valuesFichas.put("imagem",PeixesSalgada[inicio+20]);
			valuesFichas.put("favorito",PeixesSalgada[inicio+19]);
			valuesFichas.put("nomeImagem",nomeImagem);

			fechar();
			abrir();

			db.insert("fichasTecnicas", null, valuesFichas);

			// Id of the row just inserted
			Cursor c = db.rawQuery("select * from fichasTecnicas where Id = (select max(Id) from fichasTecnicas)", null);
			String[] iStr = new String[c.getCount()];
			c.moveToFirst();
			while(!c.isAfterLast()) {
				iStr[0] = c.getString(c.getColumnIndex("Id"));
				c.moveToNext();
			}
			c.close();

			ContentValues valuesFichasEN = new ContentValues();
			valuesFichasEN .put("alimentacao", PeixesSalgada[inicio]);
			valuesFichasEN .put("comportamento", PeixesSalgada[inicio+1]);
			valuesFichasEN .put("descricao", PeixesSalgada[inicio+2]);
			valuesFichasEN .put("origem", PeixesSalgada[inicio+3]);
			valuesFichasEN .put("nome", PeixesSalgada[inicio+17]);
			valuesFichasEN .put("idLigacao",iStr[0]);
			valuesFichasEN .put("nome_pesquisa",removeSpecialCharacteres.funcRemoveSpecialCharacteres(PeixesSalgada[inicio+17]));
			valuesFichasEN .put("lang", "en");

			db.insert("fichasTecnicasi18n", null, valuesFichasEN);

			ContentValues valuesFichasPT = new ContentValues();
			valuesFichasPT.put("alimentacao",PeixesSalgada[inicio+6]);
			valuesFichasPT.put("comportamento",PeixesSalgada[inicio+7]);
			valuesFichasPT.put("descricao",PeixesSalgada[inicio+5]);
			valuesFichasPT.put("origem",PeixesSalgada[inicio+4]);
			valuesFichasPT.put("nome",PeixesSalgada[inicio+16]);
			valuesFichasPT.put("idLigacao",iStr[0]);
			valuesFichasPT.put("nome_pesquisa",removeSpecialCharacteres.funcRemoveSpecialCharacteres(PeixesSalgada[inicio+16]));
			valuesFichasPT.put("lang", "pt");

			db.insert("fichasTecnicasi18n", null, valuesFichasPT);

			fechar();
			return true;
		}catch (Exception e){
			fechar();
			return false;
		}
	}

	// Returns every row flattened into one array, 6 fields per disease
	public String[] getAllDoencasPlantas() {
		// Reads the old DoencasPlantas table into six slots: 0 Nome, 1 Descricao, 2 Descricao_EN,
		// 3 Nome_EN, 4 Id, 5 Imagens.
		try {
			fechar();
			this.abrir();
			Cursor c = db.rawQuery("Select DoencasPlantas.Nome, DoencasPlantas.Imagens, DoencasPlantas.Id, DoencasPlantas.Descricao, DoencasPlantas.Descricao_EN, DoencasPlantas.Nome_EN from DoencasPlantas", null);
			String[] iStr = new String[c.getCount()*6];
			int cC = 0;
			c.moveToFirst();
			while(!c.isAfterLast()) {
				iStr[cC]=c.getString(c.getColumnIndex("Nome"));
				iStr[cC+1]=c.getString(c.getColumnIndex("Descricao"));
				iStr[cC+2]=c.getString(c.getColumnIndex("Descricao_EN"));
				iStr[cC+3]=c.getString(c.getColumnIndex("Nome_EN"));
				iStr[cC+4]=c.getString(c.getColumnIndex("Id"));
				iStr[cC+5]=c.getString(c.getColumnIndex("Imagens"));

				c.moveToNext();
				cC +=6;
			}
			c.close();
			fechar();
			return iStr;
		} catch (Exception e) {
			fechar();
			return null;
		}
	}

	/**
	 * Copies one plant disease from the getAllDoencasPlantas array at inicio into a sheet and two
	 * translations; nomeImagem is always "" here.
	 */
	public boolean addDoencasPlantasNovaTabela(String[] DoencasPlantas, int inicio) {
		try{
			uniformizarTipoBackup = new uniformizarTipoBackup();
			removeSpecialCharacteres = new removeSpecialCharacteres();

			ContentValues valuesFichas = new ContentValues();
			// The image comes from slot 5 and the old id from slot 4, the reverse of their order
			// in the algae and disease arrays.
			valuesFichas.put("imagem", DoencasPlantas[inicio+5]);
			valuesFichas.put("nomeImagem","");
			valuesFichas.put("idAntigo",DoencasPlantas[inicio+4]);
			valuesFichas.put("tipo", uniformizarTipoBackup.uniformizar("doencasPlantas","",""));

			fechar();
			abrir();

			db.insert("fichasTecnicas", null, valuesFichas);

			// Id of the row just inserted
			Cursor c = db.rawQuery("select * from fichasTecnicas where Id = (select max(Id) from fichasTecnicas)", null);
			String[] iStr = new String[c.getCount()];
			c.moveToFirst();
			while(!c.isAfterLast()) {
				iStr[0] = c.getString(c.getColumnIndex("Id"));
				c.moveToNext();
			}
			c.close();

			ContentValues valuesFichasEN = new ContentValues();
			valuesFichasEN .put("descricao", DoencasPlantas[inicio+2]);
			valuesFichasEN .put("nome", DoencasPlantas[inicio+3]);
			valuesFichasEN .put("idLigacao",iStr[0]);
			valuesFichasEN .put("nome_pesquisa",removeSpecialCharacteres.funcRemoveSpecialCharacteres(DoencasPlantas[inicio+3]));
			valuesFichasEN .put("lang", "en");

			db.insert("fichasTecnicasi18n", null, valuesFichasEN);

			ContentValues valuesFichasPT = new ContentValues();
			valuesFichasPT.put("descricao",DoencasPlantas[inicio+1]);
			valuesFichasPT.put("nome",DoencasPlantas[inicio]);
			valuesFichasPT.put("idLigacao",iStr[0]);
			valuesFichasPT.put("nome_pesquisa",removeSpecialCharacteres.funcRemoveSpecialCharacteres(DoencasPlantas[inicio]));
			valuesFichasPT.put("lang", "pt");

			db.insert("fichasTecnicasi18n", null, valuesFichasPT);

			fechar();
			return true;
		}catch (Exception e){
			fechar();
			return false;
		}
	}

	/**
	 * Returns true when any currency name contains nomeMoeda; "Euro" would also match a name such
	 * as "Euro (EUR)". Errors give false.
	 */
	public boolean existeMoeda(String nomeMoeda) {
		try {
			fechar();
			this.abrir();
			String query="Select Moeda.Nome from Moeda where Moeda.Nome like ?";
			// The pattern is bound with % on both sides, so an empty nomeMoeda matches every
			// currency with a non-null name.
			Cursor c = db.rawQuery(query, new String[]{"%"+nomeMoeda+"%"});
			String[] iStr = new String[c.getCount()];
			int cC = 0;
			c.moveToFirst();
			while(!c.isAfterLast()) {
				iStr[cC]=c.getString(c.getColumnIndex("Nome"));

				c.moveToNext();
				cC +=1;
			}
			c.close();
			int totalNomes=iStr.length;
			fechar();
			return totalNomes>0;
		} catch (Exception e) {
			fechar();
			return false;
		}
	}

	/**
	 * Inserts a currency that is not selected; SaveMoeda changes the selection later.
	 */
	public void adicionarMoeda(String nomeMoeda,String simboloMoeda){

		ContentValues ini_values = new ContentValues();
		ini_values.put("Nome", nomeMoeda);
		ini_values.put("Simbulo", simboloMoeda);
		ini_values.put("Selecionado", "0");
		fechar();
		abrir();
		db.insert("Moeda", null, ini_values);
		fechar();

	}

	// Looks up by scientific name, or by platform id when no scientific name is given
	public String[] existeFichaTecnica(String idPlataforma,String nomeCientifico,String tipo) {
		// Returns nomeImagem, Id pairs of matching sheets of the trimmed tipo. An empty
		// nomeCientifico switches the lookup to idPlataforma; a null one throws and the catch
		// returns an empty array.
		try {
			fechar();
			this.abrir();
			String query;
			String[] args;
			// Only an exactly empty scientific name uses the platform id; "  " is not empty and is
			// looked up as "" after trimming.
			if(nomeCientifico.equals("")){
				query=   "Select fichasTecnicas.nomeImagem, fichasTecnicas.Id from fichasTecnicas where " +
						"fichasTecnicas.idPlataforma=?" +
						" AND fichasTecnicas.tipo= ?";
				args = new String[]{String.valueOf(idPlataforma), tipo.trim()};
			}else{
				query=   "Select fichasTecnicas.nomeImagem, fichasTecnicas.Id from fichasTecnicas where " +
						" fichasTecnicas.nome_cientifico= ?" +
						" AND fichasTecnicas.tipo= ?";
				args = new String[]{nomeCientifico.trim(), tipo.trim()};
			}
			Cursor c = db.rawQuery(query, args);
			String[] iStr = new String[c.getCount()*2];
			int cC = 0;
			c.moveToFirst();
			while(!c.isAfterLast()) {
				iStr[cC]=c.getString(c.getColumnIndex("nomeImagem"));
				iStr[cC+1]=c.getString(c.getColumnIndex("Id"));

				c.moveToNext();
				cC +=2;
			}
			c.close();
			fechar();
			return iStr;
		} catch (Exception e) {
			fechar();
			// Errors give an empty array instead of null, so callers can test length without a
			// null check.
			return new String[0];
		}
	}

	/**
	 * Returns nomeImagem, Id pairs of sheets with this idAntigo and the trimmed tipo; errors give
	 * an empty array like existeFichaTecnica.
	 */
	public String[] existeFichaTecnicaOutros(String idAntigo,String tipo) {
		try {
			fechar();
			this.abrir();
			String query="Select fichasTecnicas.nomeImagem, fichasTecnicas.Id from fichasTecnicas where " +
					"fichasTecnicas.idAntigo=?" +
					" AND fichasTecnicas.tipo= ?";

			Cursor c = db.rawQuery(query, new String[]{String.valueOf(idAntigo), tipo.trim()});
			String[] iStr = new String[c.getCount()*2];
			int cC = 0;
			c.moveToFirst();
			while(!c.isAfterLast()) {
				iStr[cC]=c.getString(c.getColumnIndex("nomeImagem"));
				iStr[cC+1]=c.getString(c.getColumnIndex("Id"));

				c.moveToNext();
				cC +=2;
			}
			c.close();
			fechar();
			return iStr;
		} catch (Exception e) {
			fechar();
			return new String[0];
		}
	}
		
}
