package com.solnovan;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

/**
 * Every method brackets its own database work with fechar(); abrir(); ... fechar(); so no cursor
 * or handle is kept between calls. Read methods return flat arrays with a fixed stride per row. A
 * table with no rows gives an empty array, while null (or 0 or "") is returned only when an
 * exception was caught.
 */
public class BaseDados  {
	private SQLiteDatabase db;
	 public removeSpecialCharacteres removeSpecialCharacteres;	
	/**** UnidadesMedida ***************************************************/
	public void criarTabelaUnidadesMedida() {
		try {
			
		fechar();abrir();
		
		// IF NOT EXISTS makes repeated calls harmless. The per-language name columns are not
		// filled by inserirUnidadesMedida.
		db.execSQL("CREATE TABLE IF NOT EXISTS UnidadesMedida (Id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, Selecionado INTEGER DEFAULT 0, Nome TEXT, NomeEN TEXT, NomeES TEXT, NomeFR TEXT, NomeDE TEXT )");	
		fechar();
		} catch (Exception e) {
			}
	}
	
	
	public void inserirUnidadesMedida(int Selecionado) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("Selecionado", Selecionado);
		fechar();abrir();
		// Only Selecionado is set. Id comes from AUTOINCREMENT, and the Nome columns stay NULL. No
		// exception is caught here.
		db.insert("UnidadesMedida", null, initialValues);
		fechar();
		
	}
	
	public String[] SaberUnidadesMedida() {
		try {
			fechar();abrir();    
			String sqlquery = "Select UnidadesMedida.Selecionado, UnidadesMedida.Id from UnidadesMedida order by UnidadesMedida.Id COLLATE UNICODE";
			Cursor cursor = db.rawQuery(sqlquery, null);

			// Each row takes two slots, [Selecionado, Id], so row r starts at index 2r. For 3 rows
			// the length is 6 and the third row's Id is at index 5.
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
	
	public String[] getUnidadeMedidaSeleciondo() {
		try {
			fechar();abrir();   
			String sqlquery = "Select UnidadesMedida.Id, UnidadesMedida.Selecionado from UnidadesMedida where UnidadesMedida.Selecionado = 1";
			Cursor cursor = db.rawQuery(sqlquery, null);

			// The pair order here is [Id, Selecionado], the reverse of SaberUnidadesMedida.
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
	
	public void inserirDataAtualizacaoDados (String data){
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("data", data);
		
			fechar(); abrir();
			// Each call adds a new row. updateDataAtualizacaoDados rewrites only the row with the
			// highest Id.
			db.insert("dataAtualizacaoDados", null, initialValues);
			fechar();
		} catch (Exception e) {
			fechar();
		}
		
	}
	
	public void updateDataAtualizacaoDados (String data){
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
				idResultado[loop] = cursorId.getString(cursorId.getColumnIndex("Id"));
				cursorId.moveToNext();
			}
			cursorId.close();
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("data", data);

			fechar();
			abrir();
			// The max(Id) subquery yields at most one row, so only idResultado[0] is filled. On an
			// empty table idResultado has length 0, this index throws, the catch swallows it, and
			// nothing is updated.
			db.update("dataAtualizacaoDados", initialValues, "Id = '"+idResultado[0]+"'", null);	
			fechar();
		} catch (Exception e) {
			fechar();
		}
	}
	
	/*** fichasTecnicas ***************************************************/
	public void updateFichaTecnica ( JSONObject jsonarray, String Id){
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
		// JSON key nome_categoria is stored in column tipo, and idLigacao in idPlataforma.
		// org.json getString turns numeric values into their text form. A missing key throws and
		// skips the update.
		initialValues.put("tipo", jsonarray.getString("nome_categoria"));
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
			try {		
				fechar(); abrir();
				String var = "Select fichasTecnicasi18n.Id from fichasTecnicasi18n where fichasTecnicasi18n.idLigacao = ? and fichasTecnicasi18n.lang = ?";
				// lang is trimmed to match the trimmed value that the insert and update methods
				// store. The result is an empty array when no translation exists for this id and
				// language.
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
	
		public void updateFichaTecnicai18n( JSONObject jsonarray, String Id){
			try {
				// The helper is created again on each call and kept in the public field.
				removeSpecialCharacteres = new removeSpecialCharacteres();
				String nome = jsonarray.getString("nome").trim();
				
				// A blank name, after trimming, falls back to nome_cientifico. nome_pesquisa is
				// derived from the same nome, so the fallback also reaches the search column.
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
				initialValues.put("zona_aquario", jsonarray.getString("zona_aquario").trim());	

				fechar(); abrir();
				// idLigacao is not written here; the link set by inserirFichaTecnicai18n is kept.
				// Any missing JSON key makes getString throw, so the whole update is skipped
				// rather than done partly.
				db.update("fichasTecnicasi18n", initialValues, "Id = ?", new String[] { String.valueOf(Id) });	
				fechar();	
			} catch (Exception e) {
				fechar();
				}
		}
		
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
				// The translation is linked to its sheet through idLigacao, which
				// existeIdiomaFichaTecnica later matches together with lang.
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
			// Same key-to-column mapping as updateFichaTecnica. A missing key throws, and no row
			// is inserted.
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
			try {

				fechar(); abrir();
				// The quoted id still matches the integer Id column through SQLite type affinity.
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
			
				// A row is inserted only when no row has this Id, so repeated calls leave an
				// existing row and its Selecionado value unchanged.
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
		
		public String[] SaberIdiomasNovaBDBackUpOnline() {
			try {

				fechar(); abrir();
				// "==" is ordinary equality in SQLite. The result holds one Id per selected
				// language.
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
			try {

				fechar(); abrir();
				String query = "Select EscolhaMenuInicial.Local, EscolhaMenuInicial.Id from EscolhaMenuInicial where EscolhaMenuInicial.Escolha = 1";

				Cursor cursor = db.rawQuery(query, null);
				// Pairs of [Local, Id] for rows with Escolha = 1, which SaveMenuInicial sets for
				// the Id it was given.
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

		public String[] SaberMenuInicial(String idioma) {
			try {
				fechar(); abrir();
				String localSelect ="";

				// Any language other than "pt", including an empty string, reads Local_EN. A null
				// idioma throws inside the try, so the method returns null.
				if(!idioma.equals("pt"))
					localSelect = "Select EscolhaMenuInicial.Local_EN, EscolhaMenuInicial.Escolha, EscolhaMenuInicial.Id from EscolhaMenuInicial order by EscolhaMenuInicial.Local_EN COLLATE UNICODE";
				else 
					localSelect ="Select EscolhaMenuInicial.Local, EscolhaMenuInicial.Escolha, EscolhaMenuInicial.Id from EscolhaMenuInicial order by EscolhaMenuInicial.Local COLLATE UNICODE";

				Cursor cursor = db.rawQuery(localSelect, null);
				// Three slots per row: [Local or Local_EN, Escolha, Id]. Row r starts at index 3r;
				// for 4 rows the length is 12.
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


		public String[] SaberMenuInicialBackUp() {
			try {

				fechar(); abrir();
				// One slot per row holding only the Id of each chosen menu entry.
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
			try {
				fechar(); abrir();
				String sql ="Select dataAtualizacaoDados.data from dataAtualizacaoDados";
				Cursor cursor = db.rawQuery(sql, null);

				cursor.moveToFirst();
				String data ="";
				// With several rows, the last one returned by the cursor wins. There is no ORDER
				// BY, so which row that is depends on SQLite. An empty table gives "".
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
			try {
				fechar(); abrir();
				String VersaoBaseDados = "Select VersaoBaseDados.NumeroVersao from VersaoBaseDados";
				Cursor cursor = db.rawQuery(VersaoBaseDados, null);
				
				cursor.moveToFirst();
				// Only the first row is read. An empty table or non-numeric text throws, and the
				// caller then gets 0.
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
			try {
				fechar(); abrir();
				String localselect = "Select Moeda.Nome, Moeda.Selecionado, Moeda.Simbulo, Moeda.Id from Moeda order by Moeda.Nome COLLATE UNICODE";

				Cursor cursor = db.rawQuery(localselect, null);
				// Four slots per row: [Nome, Selecionado, Simbulo, Id], sorted by Nome. Row r
				// starts at index 4r.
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

		public String[] SaberMoedaBackUp() {
			try {
				fechar();abrir();
				// One slot per row holding only the Id of each selected currency.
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
			fechar();
			ContentValues initialValues = new ContentValues();
			initialValues.put("Selecionado", 0);

			abrir();
		
			// An empty where clause makes this update touch every row, so all languages are
			// cleared before one is set. Clearing must come first; the reverse order would wipe
			// the new choice. The two updates are separate, so if x matches no Id, every row is
			// left at 0.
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
			fechar();
			ContentValues initialValues = new ContentValues();
			initialValues.put("Escolha", 0);

			abrir();
			// Same clear-all-then-set-one order as SaveIdioma. No exception is caught here, so a
			// failure reaches the caller.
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
			fechar();
			ContentValues initialValues = new ContentValues();
			initialValues.put("Selecionado", 0);

			abrir();
			// Same clear-all-then-set-one order as SaveIdioma. No exception is caught here, so a
			// failure reaches the caller.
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
			fechar();
			ContentValues initialValues = new ContentValues();
			initialValues.put("Selecionado", 0);

			abrir();
			// Same clear-all-then-set-one order as SaveIdioma. No exception is caught here, so a
			// failure reaches the caller.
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
			try {
				fechar();abrir();
				String local = "Select New.Contagem from New";
				Cursor cursor = db.rawQuery(local, null);

				final String[] news = new String[cursor.getCount() * 3];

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
		
		public String[] getMoeda () {
			try {
			fechar();abrir();
			String localselect = "Select Moeda.Simbulo, Moeda.Id from Moeda where Moeda.Selecionado = 1";

			Cursor cursor = db.rawQuery(localselect, null);
			// Pairs of [Simbulo, Id] for the selected currency. After SaveMoeda, there is one pair
			// per row whose Id equals the chosen x.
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
		
		
		public void updateNew(int count) {
			try {
				ContentValues initialValuesOne = new ContentValues();
				initialValuesOne.put("Contagem", count);
				fechar();abrir();
				// Only the row with Id 1 is changed. If that row does not exist, the update
				// affects nothing and no error is raised.
				db.update("New", initialValuesOne, "Id=1", null);
				fechar();
			} catch (Exception e) {
				 fechar();
			}
			
		}

		public void IdiomasNovaBD(int ID, String valor) {
				
			ContentValues initialRais = new ContentValues();	
			// SQLite column names are case-insensitive, so "selecionado" writes the same
			// Selecionado column used elsewhere. The value is stored as given, without converting
			// it to an integer.
			initialRais.put("selecionado", valor);	
			
			fechar(); abrir();
			db.update("Idiomas", initialRais, "Id = '"+ID+"'", null);
			fechar();
			
		}
	
}
