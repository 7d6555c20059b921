package com.solnovan;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Every query method here returns one flat String array holding all result rows back to back, with
 * a fixed number of slots per row. A method with k slots puts row i at indices i*k to i*k+k-1. For
 * example, 4 rows of 3 slots give length 12, and the third row sits at 6, 7 and 8.
 */
public class BaseDados {

	// variável para tratar da base de dados
	private SQLiteDatabase db;
	
	
	
	/**
	 * Returns Nome, Id and IdAquario for each InvertebradosMeuAquario row of aquarium pos, sorted
	 * by name. It returns an empty array when there are no rows and null when any step throws, so
	 * callers must test for null separately from length 0.
	 */
	public String [] GetMeusInvertebrados(int pos){
		try{
			
				// Every method calls fechar() and then abrir() before using db, and calls fechar()
				// again on the way out.
				fechar();
				abrir();
				
				// COLLATE UNICODE is the collation Android registers in its SQLite, so names are
				// ordered by it rather than by plain byte comparison.
				String selectQuery = "Select InvertebradosMeuAquario.Nome, InvertebradosMeuAquario.Id, InvertebradosMeuAquario.IdAquario from InvertebradosMeuAquario where InvertebradosMeuAquario.IdAquario == '" +pos+"' order by InvertebradosMeuAquario.Nome COLLATE UNICODE";
				 
			    Cursor cursor = db.rawQuery(selectQuery, null);
			    
			     //alocar número de colunas vezes número de resultados do select
			     String [] result = new String[cursor.getCount()*3];
			     
			     // The slot count used to size result must equal both the number of assignments
			     // per row and the step added to p. If one changes without the others, the loop
			     // either overruns the array or leaves null slots.
			     int p = 0;
			     // On an empty cursor moveToFirst() returns false and isAfterLast() is already
			     // true, so the loop never runs and the zero-length array is returned.
			     cursor.moveToFirst();
			     while(!cursor.isAfterLast()){
			    	 
			    	// obter o nome do animal
			    	result[p] = (cursor.getString(cursor
			    			.getColumnIndex("Nome")));
			    	
			    	// Slots are filled by column name through getColumnIndex. The order inside
			    	// result is set by these assignments, not by the order of the SELECT list.
			    	result[p+1] = (cursor.getString(cursor
			    			.getColumnIndex("Id")));
			    	
			    	result[p+2] = (cursor.getString(cursor
			    			.getColumnIndex("IdAquario")));
	
			    	cursor.moveToNext(); 
			    	p=p+3;
			     }
			     
			     //fechar BD
			     cursor.close();
			     // The cursor is closed only after every value has been copied into result.
			     fechar();
			     
			 	return result;
				
			}
			catch (Exception e) {
				// Any exception, including a missing table or column, ends up here and is reported
				// to the caller only as null.
				fechar();
				return null;
			}
		}
		
		/**
		 * Same three-slot layout as GetMeusInvertebrados (Nome, Id, IdAquario), for
		 * EquipamentosMeuAquario rows of aquarium pos.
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
		 * Same three-slot layout for OutrosMeuAquario rows of aquarium pos.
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
		 * Same three-slot layout for NovasCategoriasMeuAquario rows of aquarium pos whose tipo
		 * equals the given value.
		 */
		public String [] GetNovasCategoriasMeuAquario(int pos, String tipo){
			try{
				
					fechar();
					abrir();
					
					// tipo is bound to the ? placeholder, while pos is written into the query
					// text. String.valueOf turns a null tipo into the text "null", so a null tipo
					// matches only rows whose tipo is that text.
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
	 * Returns at most one reading for aquarium idAquario: Ph then Temperatura, taken from the row
	 * with the greatest DataOrdenar. Because of LIMIT 1 the array has length 2, or 0 when the
	 * aquarium has no readings.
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
		 * Looks up PeixesMeuAquario by row Id, not by aquarium. Slots are Nome, QuantidadeAtual,
		 * QuantidadeInicial, DataCompra, Notas, Custo. Length is 6 for one match, 0 for none, and
		 * a multiple of 6 if several rows share the Id.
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
		 * Returns QuantidadeInicial then Custo for every fish of aquarium pos, two slots per row,
		 * so 3 fish give 6 entries.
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
		 * Same six-slot layout as GetDadosPeixesNovoaBD, read from CoraisMeuAquario by Id.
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
		 * Reads every CoraisMeuAquario row with no aquarium filter. Each row has seven slots: the
		 * six of GetDadosCoraisNovoaBD followed by IdAquario at slot 6.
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
		 * Reads every coral with eight slots, in a different order from the BackUp variant: Nome,
		 * QuantidadeAtual, QuantidadeInicial, IdAquario, DataCompra, Notas, Custo, Id. IdAquario
		 * is at slot 3 here but at slot 6 there, so the two arrays cannot be read with the same
		 * indices.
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
		 * Two slots per coral of aquarium pos: QuantidadeInicial, then Custo.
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
		 * Looks up EquipamentosMeuAquario by row Id. Slots are Nome, Potencia, TempoFuncionamento,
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
 * Same seven-slot layout as GetDadosEquipamentos, read from NovasCategoriasMeuAquario by Id.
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
		 * Reads every equipment row with no filter: the seven slots of GetDadosEquipamentos plus
		 * IdAquario at slot 7, so eight per row.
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
		 * Reads every equipment row with nine slots: the eight of GetDadosEquipamentosBackUp plus
		 * Id at slot 8.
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
		 * Two slots per equipment of aquarium pos: Quantidade first and Custo second, even though
		 * the SELECT lists Custo first. This matches the quantity-then-cost order of the fish and
		 * coral variants.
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
				}
				// Reached only when the try block throws, since the successful path returns inside
				// the try.
				return null;
		}

		/**
		 * Looks up OutrosMeuAquario by row Id. There are five slots: Nome, DataCompra, Notas,
		 * Custo, Quantidade. Unlike the other Id lookups, this slot order matches the SELECT list.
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

	}
