/*
 * Upserts one technical-sheet record from a JSON object into the local database along with its row
 * for the record's language. It then either counts the record as done or fetches its image on a
 * background thread. updatePeixesDoce picks a lookup by category, updates or inserts the main row,
 * re-reads the id after an insert, then updates or inserts the translation. setImagens downloads
 * the image with Glide, compresses it to WEBP and stores the bytes under the record id. The
 * context must be a MainActivity, because counting goes through incrementAtualizacao.
 */
package com.solnovan;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class updateFichasTecnicas {
    private static BaseDados baseDados2;
    /**
     * Overwritten by each updatePeixesDoce call and read later by image threads.
     */
    public static Context myContext;
    private static Thread myThread;

    /**
     * Needs the JSON keys nome_categoria, imagem, nome_cientifico and lang, plus idLigacao on the
     * idLigacao lookups. A missing key ends the call in the empty catch, and the record is not
     * counted.
     */
    public static void updatePeixesDoce(JSONObject jsonarray, BaseDados baseDados, Context context) {
        myContext=context;
        baseDados2=baseDados;
        try {
            String peixesFicha;
            String[] peixes;

            // contains is a case-sensitive substring test, so "Água Diversos" takes this branch
            // and is looked up by scientific name and category.
            if (jsonarray.getString("nome_categoria").contains("Doenças") || jsonarray.getString("nome_categoria").contains("Diversos") || jsonarray.getString("nome_categoria").contains("Algas")) {
                //caso a ficha já exista, atualizar
                peixesFicha = jsonarray.getString("imagem");
                peixes = baseDados.existeFichaTecnicaOutros(jsonarray.getString("nome_cientifico"), jsonarray.getString("nome_categoria"));
                if (peixes.length > 0) {
                    baseDados.updateFichaTecnica(jsonarray, peixes[1]);
                    String[] peixesi18n = baseDados.existeIdiomaFichaTecnica(peixes[1], jsonarray.getString("lang"));
                    if (peixesi18n.length > 0) {
                        //atualiza o idioma
                        baseDados.updateFichaTecnicai18n(jsonarray, peixesi18n[0]);
                    } else {
                        //insere o idioma
                        baseDados.inserirFichaTecnicai18n(jsonarray, peixes[1]);
                    }

                } else {
                    //insere
                    baseDados.insertFichaTecnica(jsonarray);
                    // After an insert, the row is looked up again to get its id. If both lookups
                    // return nothing, peixes[1] throws and the call ends.
                    peixes = baseDados.existeFichaTecnica(jsonarray.getString("idLigacao"), "", jsonarray.getString("nome_categoria"));
                    if (peixes.length == 0) {
                        peixes = baseDados.existeFichaTecnica("", jsonarray.getString("nome_cientifico"), jsonarray.getString("nome_categoria"));
                    }

                    String[] peixesi18n = baseDados.existeIdiomaFichaTecnica(peixes[1], jsonarray.getString("lang"));

                    if (peixesi18n.length > 0) {
                        baseDados.updateFichaTecnicai18n(jsonarray, peixesi18n[0]);
                    } else {
                        baseDados.inserirFichaTecnicai18n(jsonarray, peixes[1]);
                    }
                }
            } else {
                //caso a ficha já exista, atualizar
                peixesFicha = jsonarray.getString("imagem");
                // The scientific name is tried only when the idLigacao lookup returns an empty
                // array.
                peixes = baseDados.existeFichaTecnica(jsonarray.getString("idLigacao"), "", jsonarray.getString("nome_categoria"));
                if (peixes.length == 0) {
                    peixes = baseDados.existeFichaTecnica("", jsonarray.getString("nome_cientifico"), jsonarray.getString("nome_categoria"));
                }

                if (peixes.length > 0) {
                    baseDados.updateFichaTecnica(jsonarray, peixes[1]);

                    // Index 0 of the result is the translation row to update. Otherwise a new
                    // translation is inserted for record id peixes[1].
                    String[] peixesi18n = baseDados.existeIdiomaFichaTecnica(peixes[1], jsonarray.getString("lang"));

                    if (peixesi18n.length > 0) {
                        //atualiza o idioma
                        baseDados.updateFichaTecnicai18n(jsonarray, peixesi18n[0]);
                    } else {
                        //insere o idioma
                        baseDados.inserirFichaTecnicai18n(jsonarray, peixes[1]);
                    }

                } else {
                    //insere
                    baseDados.insertFichaTecnica(jsonarray);
                    peixes = baseDados.existeFichaTecnica(jsonarray.getString("idLigacao"), "", jsonarray.getString("nome_categoria"));
                    if (peixes.length == 0) {
                        peixes = baseDados.existeFichaTecnica("", jsonarray.getString("nome_cientifico"), jsonarray.getString("nome_categoria"));
                    }

                    String[] peixesi18n = baseDados.existeIdiomaFichaTecnica(peixes[1], jsonarray.getString("lang"));

                    if (peixesi18n.length > 0) {
                        //atualiza o idioma
                        baseDados.updateFichaTecnicai18n(jsonarray, peixesi18n[0]);
                    } else {
                        //insere o idioma
                        baseDados.inserirFichaTecnicai18n(jsonarray, peixes[1]);
                    }
                }

            }
            // The download is skipped when peixes[0] is non-null and imagem is empty or contains
            // it. For example, imagem "a.webp" with peixes[0] "a.webp" is counted at once.
            if (peixes[0] != null && (peixesFicha.equals("") || peixesFicha.contains(peixes[0]))) {
                ((MainActivity) context).incrementAtualizacao();
            } else {
                setImagens(peixesFicha, peixes[1], context);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Runs on a new thread because Glide's get() blocks until the image is loaded. Each thread
     * counts its record once, whether or not the image arrived.
     */
    public static void setImagens(String imagemFicha, String idFicha, Context context) {
        try {
            myThread = new Thread(() -> {
                //método para correr na thread.
                try {
                    // If this sleep is interrupted, the outer catch prints the trace and skips
                    // both the download and the count.
                    Thread.sleep(1);

                    try {
                        // get() blocks this worker thread. If the load fails, the inner catch
                        // skips the database write.
                        Bitmap imagem = Glide.with(context).asBitmap().load("https://fichas.example/public/fichas_tecnicas/" + imagemFicha).into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();//Get Original Size Bitmap image

                        ByteArrayOutputStream arrayStream = new ByteArrayOutputStream();
                        imagem.compress(Bitmap.CompressFormat.WEBP, 100, arrayStream);
                        byte[] array = arrayStream.toByteArray();

                        // Uses the static myContext, which reflects the latest updatePeixesDoce
                        // call, not necessarily this call's context.
                        new BaseDados(myContext).setImagemBaseDados(array, idFicha, imagemFicha);

                    } catch (Exception ex) {


                    }
                    ((MainActivity) context).incrementAtualizacao();
                    Thread.currentThread().interrupt();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            myThread.start();

        } catch (Exception ex) {
        }
    }


}
