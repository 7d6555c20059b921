package com.solnovan;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/*
 * Queries that read and update the aquarium tables in the local SQLite database.
 */
public class BaseDados {
	/**
	 * Each public method opens and closes this itself through abrir() and fechar(). After a normal
	 * return it has always been passed to fechar().
	 */
	private SQLiteDatabase db;

	public String[] GetDadosOutrosBackUp() {
		String[] string;
		try {
			// Every reader calls fechar() then abrir() before touching db, and calls fechar()
			// again on both the normal and the exception path.
			fechar();
			abrir();
			String sql = "Select OutrosMeuAquario.Nome, OutrosMeuAquario.DataCompra, OutrosMeuAquario.Notas, OutrosMeuAquario.Custo, OutrosMeuAquario.Quantidade, OutrosMeuAquario.IdAquario"
					+ " from OutrosMeuAquario";
			Cursor cursor = db.rawQuery(sql, null);
			// Results come back as one flat array with six slots per row, in the order the loop
			// writes them rather than the SELECT order. With 3 rows the array has 18 slots and row
			// 2 starts at index 12. Callers index by these positions, so adding or moving a column
			// shifts every caller.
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
				// An empty cursor is already past the end after moveToFirst, so zero rows skip the
				// loop entirely.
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

	public String[] GetDadosOutrosOnline() {
		String[] string;
		try {
			fechar();
			abrir();
			String sql = "Select OutrosMeuAquario.Nome, OutrosMeuAquario.DataCompra, OutrosMeuAquario.Notas, OutrosMeuAquario.Custo, OutrosMeuAquario.Quantidade, OutrosMeuAquario.IdAquario, OutrosMeuAquario.Id"
					+ " from OutrosMeuAquario";
			Cursor cursor = db.rawQuery(sql, null);
			// Same six slots as the BackUp reader, with Id appended at slot 6, giving seven per
			// row.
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
	
	public String[] GetNovasCategoriasMeuAquarioDespesas(int idAquario, String marcado) {
		String[] string;
		try {
			fechar();
			abrir();

			// idAquario is an int, so only digits and a minus sign reach the SQL text, where it is
			// compared as a quoted literal.
			String sql = "Select NovasCategoriasMeuAquario.Custo, NovasCategoriasMeuAquario.Quantidade"
					+ " from NovasCategoriasMeuAquario where NovasCategoriasMeuAquario.IdAquario == '"
					+ idAquario
					+ "'"
				    + "and NovasCategoriasMeuAquario.tipo==?";
			// marcado is bound as a parameter rather than spliced into the SQL. String.valueOf on
			// a null marcado gives the text "null", so a null argument matches rows whose tipo is
			// that text, not rows where tipo is NULL.
			Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(marcado) });

			string = new String[cursor.getCount() * 2];
			int u = 0;
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				// Quantity goes first and cost second, the reverse of the SELECT order. The other
				// Despesas readers use the same pair order.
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

			// Rows are matched on Id, not IdAquario. No match gives a zero-length array.
			string = new String[cursor.getCount() * 6];
			int u = 0;
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				// Slot order is Nome, QuantidadeAtual, QuantidadeInicial, DataCompra, Notas,
				// Custo, which differs from the SELECT order.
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
	
	public String[] GetDadosInvertebradosNovoaBDBackUp() {
		String[] string;
		try {
			fechar();
			abrir();
			String sql = "Select InvertebradosMeuAquario.Nome, InvertebradosMeuAquario.DataCompra,InvertebradosMeuAquario.Notas, InvertebradosMeuAquario.QuantidadeAtual, InvertebradosMeuAquario.QuantidadeInicial, InvertebradosMeuAquario.Custo, InvertebradosMeuAquario.IdAquario"
					+ " from InvertebradosMeuAquario";
			Cursor cursor = db.rawQuery(sql, null);
			// Seven slots per row, with IdAquario last, after Custo.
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
				// Unlike the BackUp variant, IdAquario sits at slot 3 here and Id is last, giving
				// eight slots per row. The Plantas Online reader uses this same layout.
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

				// Plant and invertebrate expenses read QuantidadeInicial, while the Outros expense
				// reader reads Quantidade.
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
	 * Only the listed columns change, and IdAquario and any other column keep their values. Custo
	 * is stored as a double while the quantities go in as text. If no row has this Id, nothing
	 * changes and no error is raised, since the row count from update is not checked.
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
		// Nothing in the updaters catches exceptions, so a failing update reaches the caller and
		// the following fechar() does not run.
		db.update("PeixesMeuAquario", valores, "Id='" + id + "'", null);

		fechar();
		
	}
	
	/**
	 * This updater also writes IdAquario, so it can move a row to another aquarium. Its trailing
	 * arguments are tempoFuncionamento then potencia, the reverse of AlterarEquipamentos.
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
	 * Potencia comes before TempoFuncionamento here, the opposite of
	 * alterarDadosNovasCategoriasAquario, so callers moving between the two must keep the argument
	 * order straight.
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
	 * There is no split into initial and current quantity here, and IdAquario is left unchanged.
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

	public String[] GetMeusPlantas(int id) {
		String[] string;
		try {
			fechar();
			abrir();

			// COLLATE UNICODE uses the collation Android registers for SQLite rather than plain
			// byte order.
			String sql = "Select PlantasMeuAquario.Nome, PlantasMeuAquario.Id, PlantasMeuAquario.IdAquario from PlantasMeuAquario where PlantasMeuAquario.IdAquario == '"
					+ id + "' order by PlantasMeuAquario.Nome COLLATE UNICODE";
			Cursor cursor = db.rawQuery(sql, null);

			// Three slots per row: Nome, Id, IdAquario.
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

	public String[] saberAquariosBaseDados1() {
		String[] string;
		try {
			fechar();
			abrir();
			String sql = "Select Aquario.Nome, Aquario.Agua, Aquario.Litros, AquarioNovo.Id from Aquario";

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

}
