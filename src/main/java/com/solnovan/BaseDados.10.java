package com.solnovan;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Data access over one SQLiteDatabase. The two public helper fields are replaced with new
 * instances on every add*NovaTabela call.
 */
public class BaseDados
{
	private SQLiteDatabase db;
	public removeSpecialCharacteres removeSpecialCharacteres;
	public uniformizarTipoBackup uniformizarTipoBackup;
	
	
	
	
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
			// Two slots per row: Versao at even indexes, Autorizacao at the next odd one. An empty
			// table gives a zero-length array, not null.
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
	
	
	
	public void UpdateTermosCondicoes( int permissao, String versao) 
	{		
		ContentValues data = new ContentValues();		
		data.put("Autorizacao", permissao);
		data.put("Versao", versao);
		fechar();
		abrir();	
		// Only the row with Id 1 is changed. If that row is absent, nothing is written and nothing
		// is inserted.
		db.update("TermosCondicoes", data, "Id="+1, null);		

		fechar();		
	}	
	
	
	
	public void adicionarDadosTermosCondicoes(String versao, String permissao)
	{
		ContentValues valores = new ContentValues();	
		
		valores.put("Versao", versao);
		valores.put("Autorizacao", permissao);
		
		fechar();
		abrir();	
		// This updates row Id 1 and never inserts it, so the row must already exist. Autorizacao
		// is stored as a String here but as an int in UpdateTermosCondicoes.
		db.update("TermosCondicoes", valores, "Id=1", null);	
		fechar();
	}
	

	public boolean checkExisteRow(String tabela, String coluna) 
	{	
		try 
		{
			fechar();
			abrir();
			
			SQLiteDatabase checkDB = db;			
			String selectQuery = "select "+tabela+"."+coluna+" from "+tabela;		
			Cursor c = checkDB.rawQuery(selectQuery, null);
			
			// A missing table or column makes rawQuery throw, and the catch reports that as false.
			// So false means either no rows or no such column.
			if(c.getCount() > 0)
			{
				c.close();
				return true;
			}
			else
			{
				c.close();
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
	 * parametrosColuna holds the column name and its type, as in "nome TEXT". An ALTER that fails,
	 * for example on a column that already exists, is ignored, so this call can be repeated.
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
		}
	}
	
	public void setImagemBaseDados(byte[] imagemArray, String Id,  String nomeImagem) { 
		try {
			ContentValues valores = new ContentValues(); 
			valores.put("imagem", imagemArray); 
			valores.put("nomeimagem", nomeImagem); 

			fechar(); 
			abrir(); 
			// Id is passed as a bound argument, so it is not placed in the SQL text.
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
		
		try
		{
			fechar();
			abrir();
			
			//Id Antigo
			String query;
			// A non-empty idAntigo takes precedence, and idNovo is used only when idAntigo is null
			// or empty. Only the first matching row's image is returned.
			if(idAntigo != null && !idAntigo.equals(""))
			{
				int x = Integer.parseInt(idAntigo);
				// x is an int, so a non-numeric id throws and the method returns null. The quoted
				// number still matches, because SQLite converts text compared with an INTEGER
				// column to a number.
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
					if  (c.moveToFirst()) 
					{
						byte[] blob = c.getBlob(c.getColumnIndex("imagem")); 
						c.close();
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
	
	//Retorna o nome da imagem
	public String getNomeImagem(String idNovo)
	{
		try
		{
			fechar();
			abrir();				
			int x = Integer.parseInt(idNovo);
			// SQLite column names ignore case, so id here and nomeImagem match the Id and
			// nomeImagem columns.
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
						return x2;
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
			
	// Devolve a imagem de uma ficha tecnica, pesquisada pelo Id
	public byte[] getImagem2(int id)
	{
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
	
	
	
	
	public void updateVersaoBD(String  NumeroVersaoLocal) 
	{ 
		fechar();
		ContentValues data = new ContentValues();
		data.put("NumeroVersao", NumeroVersaoLocal);		
		abrir();
		// The version lives only in the row with Id 1 of VersaoBaseDados.
		db.update("VersaoBaseDados", data, "Id="+1, null);	
		fechar(); 
	}
	
	
	public void criarTabelaFichasTecnicas() 
	{
		try
		{
			
			fechar();
			abrir();		
			// IF NOT EXISTS makes this repeatable, but an existing table keeps its old columns.
			// Columns added later need adicionarColuna.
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
	
	
	
	public void alterarFichasDuplicadas(int idAntigo, String nomeTabela, String NomeCientifico, String tipo)
	{
		try
		{
			fechar();
			ContentValues dados = new ContentValues();
			
			// Only one field is changed, and NomeCientifico wins over tipo. If both are empty, the
			// values are empty and update throws, which the catch absorbs.
			if(!NomeCientifico.equals(""))
			{
				dados.put("NomeCientifico", NomeCientifico);
			}else if(!tipo.equals(""))
			{
				dados.put("Tipo", tipo);
			}
			
			abrir();
			db.update(nomeTabela, dados, "Id="+idAntigo, null);
			fechar();
		}
		catch(Exception e)
		{
			fechar();
		}
	}
		
	
	public void apagarFichasDuplicadas(int idAntigo, String tipo)
	{
		try
		{
			abrir();
			// tipo is matched as a substring with LIKE, which ignores ASCII case, so "alga" also
			// matches "Algas".
			String apagar = "Delete from fichasTecnicas where fichasTecnicas.idAntigo = '"+idAntigo+"'"+" and "+"fichasTecnicas.tipo like ?"; 
			db.execSQL(apagar, new Object[] { "%"+tipo+"%" });	
			fechar();
		}
		catch(Exception e)
		{
			
			fechar();
		}
	}
	
	
	public void apagarFichas(int id) 
	{
		try
		{
			abrir();
			String apagar = "Delete from fichasTecnicas where fichasTecnicas.id = '"+id+"'"; 
			// The two deletes run as separate statements. If the second one throws, the
			// fichasTecnicas row is already gone.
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
			// The result is flat, with 10 slots per row in the order of the getColumnIndex calls
			// below, not the SELECT order. Row 2's Nome is at 2*10+4 = 24. An empty table gives a
			// zero-length array, because isAfterLast is true on an empty cursor. null is returned
			// only on an exception.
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
	 * This reads one record of getAllAlgas output, starting at pos, so pos is a row index times
	 * 10. Row 2 starts at 20, with its old Id at 29. Any exception, including an index past the
	 * array end, returns false. Some rows may already have been inserted when that happens.
	 */
	public boolean addAlgasNovaTabela(String[] dados, int pos)
	{	
		try
		{
			// New helper instances are created here and stored in the public fields, replacing any
			// set before this call.
			uniformizarTipoBackup = new uniformizarTipoBackup();
			removeSpecialCharacteres = new removeSpecialCharacteres();
			String imagem = null, nomeImagem = null;
			
			//se a imagem for null ou tiver 0 bytes
			if(dados[pos+8] == null || dados[pos+8].length() == 0)
			{
				imagem = dados[pos+8];
				// With no image text, the name is built from the letter "i" and the old Id, so old
				// Id 12 gives "i12". When image text is present, the name stays empty. Doenças use
				// "g" and Diversos use "h" in the same way.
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
			valores.put("idAntigo", dados[pos+9]);
			valores.put("tipo", uniformizarTipoBackup.uniformizar("algas", "", ""));				
			
		
			fechar();
			abrir();	
			db.insert("fichasTecnicas", null, valores);			
			
			
			
			/***************************************************************
			 ********************   BUSCAR O ID MAXIMO   ********************
			 ***************************************************************/ 
			SQLiteDatabase tempDB = this.db;
			// The new row's Id is read back as max(Id). This relies on AUTOINCREMENT giving each
			// insert an Id above every earlier one, and on no other insert running between insert
			// and this query. Only Id[0] is filled in, so with several matching rows the last one
			// wins.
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
			
			// The English row takes slots 0 to 3 of the getAllAlgas layout. The Portuguese row
			// below takes slots 7 down to 4. Both link to the new fichasTecnicas row through
			// idLigacao.
			valores.put("descricao", dados[pos]);//0		
			valores.put("tratamento", dados[pos+1]);//1	
			valores.put("causas", dados[pos+2]);
			valores.put("nome", dados[pos+3]);//3		
			valores.put("idLigacao", Id[0]);
			valores.put("nome_pesquisa", removeSpecialCharacteres.funcRemoveSpecialCharacteres(dados[pos+3]));
			valores.put("lang", "en");		
				
			
			db.insert("fichasTecnicasi18n", null, valores);	
			
			valores = new ContentValues();		
			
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
			// Flat layout, 10 slots per row. Slots 0 to 3 are Portuguese, 4 to 7 are English, 8 is
			// Imagens and 9 is Id. addDoencasNovaTabela depends on this order.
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
			
			
			// The English row takes slots 4 to 7 and the Portuguese row takes slots 0 to 3,
			// matching getAllDoencas.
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
			// Flat layout, 7 slots per row. addDiversosNovaTabela reads slot 3 as the tipo, slot 5
			// as the image and slot 6 as the old Id, so pos must be a multiple of 7.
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
			// Flat layout, 20 slots per row. Row n starts at n*20, and its Id is at n*20+18.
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
	
	
	
	
	
}
