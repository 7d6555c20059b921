package com.solnovan;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Data access for the app's SQLite tables. Each method opens the connection with abrir() and ends
 * with fechar(), so no call relies on state left by an earlier one. Read methods return rows
 * flattened into one String array: field k of row r sits at index r * width + k. For example, 3
 * rows of width 2 give length 6, and row 2's second field is at index 5. A query with no rows
 * gives an empty array. null is returned only when an exception was caught.
 */
public class BaseDados {
    private SQLiteDatabase db;

    /**
     * Sets Votado to 1 on the single row whose idVotacao is 1. Other rows are not touched.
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
     * Width 2: OnOff, Valor. Integer columns come back in their text form, so callers must parse
     * them.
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
            // On an empty cursor moveToFirst() fails and isAfterLast() is already true, so the
            // body never runs and the zero-length array is returned.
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
     * Always writes the row with Id 1, so the settings are kept as a single row.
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
     * Width 2: Ajuda, Id.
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
     * where is used as the full SQL filter, exactly as given. Passing null updates every AjudaMenu
     * row.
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
     * Restore path: fixed to the row with Id 1.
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
     * Width 2: Agua, Id, for every aquarium whose Nome equals nome.
     */
    public String[] SaberAguaAquariosNovo(String nome) {
        try {
            fechar();
            abrir();

            String query = "Select " + "AquarioNovo.Agua, "
                    + "AquarioNovo.Id" + " from AquarioNovo "
                    + "where AquarioNovo.Nome == ?";

            // String.valueOf on a null String gives the text "null", so a null name matches that
            // literal instead of throwing.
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
     * Returns the names equal to nome on rows other than id, one entry per row. An empty array
     * means no other aquarium uses that name.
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
     * One QuantidadeAtual entry per PeixesMeuAquario row of the given aquarium. The array is empty
     * when it has none.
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
     * Same layout as QuantidadePeixes, read from PlantasMeuAquario.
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
     * Same layout as QuantidadePeixes, read from CoraisMeuAquario.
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
     * Same layout as QuantidadePeixes, read from InvertebradosMeuAquario.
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
     * Id is written explicitly so a restored row keeps the key it had in the backup.
     * SQLiteDatabase.insert returns -1 rather than throwing when that key is already taken.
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
     * "Imgaquarios" and "ImgAquarios" name the same table, because SQLite table names are
     * case-insensitive for ASCII letters.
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
     * Restore variant: keeps the image's original Id, like adicionarImagemOutrosBackupOnline.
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
     * New reminders always start with Terminado 0, so the service query can pick them up.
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
     * Width 3: IdAquario, Image, Id. The extra Id lets a restore recreate rows with the same keys.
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
     * Width 2, but in the order Id, Image, which is the reverse of SaberImagemNovaBD's first
     * column.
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

    public String[] SaberDadosLembrete() {
        try {
            fechar();
            abrir();

            // COLLATE UNICODE is the collation Android registers for locale-aware ordering, so
            // titles sort by language rules and not by byte value.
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
     * Width 9, in the order Titulo, Data, RepeticaoOnOff, Repeticao, RepeticaoDiaSemanaMes,
     * NotificacaoOnOff, NotificacaoHora, Notas, Terminado. Rows carry no Id.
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
     * Width 8: the same fields as SaberTodosDadosLembrete up to Notas. Terminado is selected but
     * not copied into the result. An unknown id gives an empty array.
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
     * Picks reminders that fall on datadosistema or repeat, and only those with notification on
     * and not yet finished. The parentheses keep the OR from escaping the two AND conditions.
     */
    public String[] SaberDadosLembreteService(int datadosistema) {
        try {
            fechar();
            abrir();

            // Width 6: Titulo, Data, Repeticao, RepeticaoDiaSemanaMes, NotificacaoHora, Id.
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
     * iDLastAquario is matched against the image row's Id, not against its IdAquario.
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
     * Marks one reminder finished, which removes it from SaberDadosLembreteService results until
     * ResetLembrete runs.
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
     * Both strings must be decimal integers. A non-numeric data throws NumberFormatException
     * before anything is written.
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
     * No where clause, so every reminder goes back to unfinished.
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
     * Unlike SaveLembrete, Terminado comes from the caller, so imported reminders keep their
     * finished state.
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

    public void ApagarLembrete(int ID) {
        fechar();
        abrir();
        db.execSQL("Delete from Lembrete where Lembrete.Id =" + "'" + ID + "'");
        fechar();
    }

    public void deletImagem(int img) {
        fechar();
        abrir();
        db.execSQL("Delete from ImgAquarios where ImgAquarios.Id =" + "'" + img
                + "'");
        fechar();
    }

    /**
     * Rewrites every user-editable field but leaves Terminado as it was.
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
     * If several languages have Selecionado 1, the last row read wins. If none does, or on error,
     * the result is "".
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
     * Returns "" when no language is selected, but null on error. Callers must tell the two apart.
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
     * Width 3: Idioma, Selecionado, Id, sorted by Idioma.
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

}
