package com.solnovan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BaseDados {

	//ESTRUTURA DA BASE DE DADOS

	final Context context;

	private SQLiteDatabase db;

	public uniformizarTipoBackup uniformizarTipoBackup;
	public removeSpecialCharacteres removeSpecialCharacteres;

	/**
	 * onCreate and onUpgrade do nothing, so every query here assumes the tables already exist in
	 * the database file. The version is fixed at 1, so onUpgrade is never triggered by this code.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{
			// The single-argument constructor always opens the database named "AquaInfo76".
			super(context, "AquaInfo76", null, 1);
		}

		DatabaseHelper(Context context,String dbName)
		{
			super(context, dbName, null, 1);
		}

        @Override
        public void onCreate(SQLiteDatabase db) {

		}

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}

	// Returns every row flattened into one array, 32 fields per fish
	public String[] getAllPeixesDoce() {
		try {
			// Every method closes any open connection, opens a fresh one and closes it again
			// before returning, including on the error path.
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
	 * inicio must be the start of one 32-field record from getAllPeixesDoce, such as 0, 32 or 64.
	 * One fichasTecnicas row and two fichasTecnicasi18n rows (en and pt) are written per call. Any
	 * exception returns false.
	 */
	public boolean addPeixesDoceNovaTabela(String[] PeixesDoce, int inicio) {
		try{
			uniformizarTipoBackup = new uniformizarTipoBackup();
			removeSpecialCharacteres = new removeSpecialCharacteres();
			String nomeImagem="";
			String imagem=PeixesDoce[inicio+31];
			// nomeImagem is filled only when the stored image is null or empty. For example, old
			// Id 12 gives "a12".
			if(imagem==null || imagem!=null && imagem.length()==0){
				nomeImagem="a"+PeixesDoce[inicio+28];
			}
			// Size is stored as e.g. "5 cm"; keep only the number
			String[] array=new String[1];
			// "5 cm" splits to ["5 "] and trims to "5". A value without "cm" is kept whole but
			// trimmed. A null size throws inside this try, and the length-1 array declared above
			// still takes "".
			try{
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

			// These two rows link back to the new fichasTecnicas row through idLigacao. The name
			// goes in twice: once as given, and once passed through funcRemoveSpecialCharacteres
			// as nome_pesquisa.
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
	 * inicio must be the start of one 21-field record from getAllPeixesSalgada.
	 */
	public boolean addPeixesSalgadaNovaTabela(String[] PeixesSalgada, int inicio) {
		try{
			uniformizarTipoBackup = new uniformizarTipoBackup();
			removeSpecialCharacteres = new removeSpecialCharacteres();
			String nomeImagem="";
			String imagem=PeixesSalgada[inicio+20];
			// The image-name prefix here is "d". For example, old Id 7 gives "d7".
			if(imagem==null || imagem!=null && imagem.length()==0){
				nomeImagem="d"+PeixesSalgada[inicio+18];
			}

			// Density is stored as a "min - max" range
			String[] array = PeixesSalgada[inicio+14].split("-");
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

			// The English rows take Sociabilidade_EN as comportamento and Caracteristicas_EN as
			// descricao. The Portuguese rows below use the matching columns in the same way.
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
	 * inicio must be the start of one 6-field record. nomeImagem is always stored as "", whatever
	 * the image.
	 */
	public boolean addDoencasPlantasNovaTabela(String[] DoencasPlantas, int inicio) {
		try{
			uniformizarTipoBackup = new uniformizarTipoBackup();
			removeSpecialCharacteres = new removeSpecialCharacteres();

			ContentValues valuesFichas = new ContentValues();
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
	 * The name is wrapped in % on both sides, so any substring match counts. For example, "Real"
	 * also matches a longer name that contains it. A % or _ inside nomeMoeda also acts as a
	 * wildcard. The method returns false both on no match and on error.
	 */
	public boolean existeMoeda(String nomeMoeda) {
		try {
			fechar();
			this.abrir();
			String query="Select Moeda.Nome from Moeda where Moeda.Nome like ?";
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
	 * A new currency is stored with Selecionado "0". Nothing here catches exceptions, so insert
	 * errors reach the caller.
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
		try {
			fechar();
			this.abrir();
			String query;
			String[] args;
			if(nomeCientifico.equals("")){
				query=   "Select fichasTecnicas.nomeImagem, fichasTecnicas.Id from fichasTecnicas where " +
						"fichasTecnicas.idPlataforma=?" +
						" AND fichasTecnicas.tipo= ?";
				// Both the scientific name and tipo are trimmed before matching, so surrounding
				// spaces do not stop a match.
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
			return new String[0];
		}
	}

	/**
	 * Matches on idAntigo, the old Id copied by the add...NovaTabela methods. Returns [nomeImagem,
	 * Id] pairs, or an empty array on no match or error.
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
