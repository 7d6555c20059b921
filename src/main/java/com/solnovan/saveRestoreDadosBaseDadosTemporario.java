/*
 * Copies a user's data out of one aquarium database into static arrays and then writes it into
 * another. getMeusDadosBaseDados must run first: it opens the named database, records which tables
 * exist, reads favourites, settings and aquarium records into the static fields, and picks each
 * reader by the tables present and the stored schema version. setMeusDadosBaseDados then opens a
 * BaseDados built without a name and replays those arrays through its add, save and update
 * methods. It re-tests the same flags to choose each record width. Every array is flat, one record
 * after another with a fixed field count, so each write loop steps by that width.
 */
package com.solnovan;

import android.content.Context;

import java.util.Locale;

import static java.lang.Double.parseDouble;
import static java.lang.Integer.parseInt;

/**
 * Holds no instance state: the two methods share data only through the static fields below. Those
 * fields are never cleared, so a field that one run skips keeps whatever an earlier run left in
 * it.
 */
public class saveRestoreDadosBaseDadosTemporario {
    
    /**
     * Each favourites array is filled for one category by getAllFavoritos and is written back in
     * rows of six fields.
     */
    static String[] PeixesDoceFavoritos;
    static String[] PlantasFavoritos;
    static String[] InvertsDoceFavoritos;
    static String[] PeixesSalgadaFavoritos;
    static String[] CoraisFavoritos;
    static String[] InvertsSalgadaFavoritos;
    
    /**
     * Each flag tells whether a named table was present in the source database.
     * existe_versao_base_dados is always set equal to existeBaseDados3, so the two flags are
     * interchangeable in every test below.
     */
    static boolean existeBaseDados1, existeBaseDados2, existeBaseDados3, existe_versao_base_dados, existe_votacao, existe_ajudamenu, existe_vibracao, existe_lembrete, existe_idioma, existe_imagem, existe_imagens_categorias_aquario;
    static String[] meusAquario;
    static String[] parametrosMeuAquario, peixesMeuAquario, plantasMeuAquario, invertebradosMeuAquario, coraisMeuAquario, termosCondicoes, menuEscolhido, imagensCategoriasAquario;
    static String[] equipamentosMeuAquario, outrosMeuAquario, moeda, novasCategoriasAquario;
    static String[] idiomas, DadosLembrete, Votacao, Imagem, AjudaMenu, Vibracao;

    
    /**
     * Assigned only when the VersaoBaseDados table exists. Otherwise it keeps its earlier value,
     * zero on first use, and the version-gated branches in both methods still read it.
     */
    static int versaoBaseDados;
    
    /**
     * Reads everything from the database named nomeBaseDados into the static fields. Optional
     * tables are read only when bd.existe reports them, and the aquarium, parameter and fish
     * readers are chosen from the table flags and, once known, the schema version.
     */
    public static void getMeusDadosBaseDados(Context myContext, String nomeBaseDados){
        BaseDados bd = new BaseDados(myContext, nomeBaseDados);
        // All six categories use the same lower-cased default-locale string as the first argument,
        // so only favourites stored under the current locale are collected.
        PeixesDoceFavoritos = bd.getAllFavoritos(Locale.getDefault().toString().toLowerCase(), "Peixes Doce");
        PlantasFavoritos = bd.getAllFavoritos(Locale.getDefault().toString().toLowerCase(), "Plantas");
        InvertsDoceFavoritos = bd.getAllFavoritos(Locale.getDefault().toString().toLowerCase(), "Invertebrados Doce");
        CoraisFavoritos = bd.getAllFavoritos(Locale.getDefault().toString().toLowerCase(), "Corais");
        PeixesSalgadaFavoritos = bd.getAllFavoritos(Locale.getDefault().toString().toLowerCase(), "Peixes Salgada");
        InvertsSalgadaFavoritos = bd.getAllFavoritos(Locale.getDefault().toString().toLowerCase(), "Invertebrados Salgada");
        existeBaseDados1 = bd.existe("Aquario");
        existeBaseDados2 = bd.existe("AquarioNovo");
        existeBaseDados3 = bd.existe("VersaoBaseDados");
        existe_versao_base_dados = existeBaseDados3;
        existe_votacao = bd.existe("Votacao");
        existe_ajudamenu = bd.existe("AjudaMenu");
        existe_vibracao = bd.existe("DefinicoesVibracao");
        existe_imagem = bd.existe("ImgAquarios");
        existe_lembrete = bd.existe("Lembrete");
        existe_idioma = bd.existe("Idiomas");
        // Each optional block runs only when its table exists. A skipped array keeps its previous
        // value, but the write side checks the same flag before using it.
        if (existe_idioma) {
            idiomas = bd.SaberIdiomasNovaBD();
        }
        if (existe_vibracao) {
            Vibracao = bd.SaberDefinicoesVibracao();
        }
        if (existe_lembrete) {
            DadosLembrete = bd.SaberTodosDadosLembrete();
        }
        if (existe_votacao) {
            Votacao = bd.SaberVotacao();
        }
        if (existe_imagem) {
            Imagem = bd.SaberImagemNovaBD();
        }
        if (existe_ajudamenu) {
            AjudaMenu = bd.SaberAjudaMenu();
        }
        // With a VersaoBaseDados table present, the parameter, fish, plant, coral, invertebrate,
        // other and equipment arrays are all read here before the version is known. The later
        // chain may read parameters and fish again with the same methods.
        if (existe_versao_base_dados) {
            parametrosMeuAquario = bd.saberParametrosBaseDados3();
            peixesMeuAquario = bd.saberPeixesBaseDados3();
            plantasMeuAquario = bd.GetDadosPlantasMeuAquarioBackUp();
            coraisMeuAquario = bd.GetDadosCoraisNovoaBDBackUp();
            invertebradosMeuAquario = bd.GetDadosInvertebradosNovoaBDBackUp();
            outrosMeuAquario = bd.GetDadosOutrosBackUp();
            equipamentosMeuAquario = bd.GetDadosEquipamentosBackUp();
            // A failure while reading the currency is swallowed, leaving moeda at its earlier
            // value, null on first use. The write side guards its use with its own try.
            try {
                moeda = bd.SaberMoedaBackUp();
            } catch (Exception er) {
            }
            menuEscolhido = bd.SaberMenuInicialBackUp();
            versaoBaseDados = bd.saberVersaoBaseDados();
            // Later schema versions add data: categories from version 6, terms state from 7, and
            // category images from 11, the last only if the ImgOutros table exists.
            if (versaoBaseDados >= 6) {
                novasCategoriasAquario = bd.saberNovasCategoriasAquario();
            }
            if (versaoBaseDados >= 7) {
                termosCondicoes = bd.GetEstadoTermosCondicoes();
            }
            if (versaoBaseDados >= 11) {
                existe_imagens_categorias_aquario = bd.existe("ImgOutros");
                if (existe_imagens_categorias_aquario) {
                    imagensCategoriasAquario = bd.SaberImagensOutros(0, "");
                }
            }
        }
        // Chooses the aquarium reader. Aquario alone gives schema 1. AquarioNovo without
        // VersaoBaseDados gives schema 2, whether or not Aquario exists. VersaoBaseDados with
        // version 4 gives schema 3, and version 5 or more gives the BaseDados4 aquarium reader. If
        // no table matches, nothing here runs unless a leftover versaoBaseDados is 5 or more.
        if ((existeBaseDados1) && (!existeBaseDados2) && (!existeBaseDados3) && (!existe_versao_base_dados)) {
            meusAquario = bd.saberAquariosBaseDados1();
            parametrosMeuAquario = bd.saberParametrosBaseDados1();
            peixesMeuAquario = bd.saberPeixesBaseDados1();
        } else {
            if ((existeBaseDados2) && (!existeBaseDados3) && (!existe_versao_base_dados)) {
                meusAquario = bd.saberAquariosBaseDados2();
                parametrosMeuAquario = bd.saberParametrosBaseDados2();
                peixesMeuAquario = bd.saberPeixesBaseDados2();
            } else {
                if ((existeBaseDados3) && (versaoBaseDados < 5)) {
                    meusAquario = bd.saberAquariosBaseDados3();
                    parametrosMeuAquario = bd.saberParametrosBaseDados3();
                    peixesMeuAquario = bd.saberPeixesBaseDados3();
                } else {
                    if (versaoBaseDados >= 5) {
                        meusAquario = bd.saberAquariosBaseDados4();
                        parametrosMeuAquario = bd.saberParametrosBaseDados3();
                        peixesMeuAquario = bd.saberPeixesBaseDados3();
                    }
                }
            }
        }
    }
    
    /**
     * Writes the static arrays from getMeusDadosBaseDados into a BaseDados opened without a
     * database name. It must run after that method. Each loop assumes its array length is a whole
     * multiple of the record width, because a partial last record indexes past the end.
     */
    public static void setMeusDadosBaseDados(Context myContext){
        BaseDados bd2 = new BaseDados(myContext);
        // os favoritos de cada tipo, seis campos por linha, como getAllFavoritos os devolve
        for (String[] favoritos : new String[][]{PlantasFavoritos, InvertsDoceFavoritos, PeixesDoceFavoritos,
                PeixesSalgadaFavoritos, CoraisFavoritos, InvertsSalgadaFavoritos}) {
            if (favoritos != null) {
                for (int a = 0; a < favoritos.length; a += 6) {
                    // Field 3 of each row is parsed as the integer key and field 5 is passed
                    // through. Every restored favourite gets "1" as its second argument.
                    bd2.editarFavoritos(parseInt(favoritos[a + 3]), "1", favoritos[a + 5]);
                }
            }
        }

        // This test is the negation of the schema 1 case from the read side. Aquario alone falls
        // to the else branch, and every other mix of tables enters here.
        if (!existeBaseDados1 || existeBaseDados2 || existeBaseDados3) {
            // This test is the negation of the schema 2 case: AquarioNovo without VersaoBaseDados
            // goes to the else branch. With no tables at all, neither inner branch writes aquarium
            // data.
            if (!existeBaseDados2 || existeBaseDados3) {
                if (existeBaseDados3) {
                    if ((meusAquario != null) && (!existe_versao_base_dados)) {
                        for (int b = 0; b < meusAquario.length; b += 7) {
                            bd2.adicionarAquarioBaseDados3(meusAquario[b],
                                    meusAquario[b + 2],
                                    meusAquario[b + 1],
                                    meusAquario[b + 3],
                                    parseInt(meusAquario[b + 4]),
                                    parseInt(meusAquario[b + 6]),
                                    parseDouble(meusAquario[b + 5]),
                                    "");
                        }
                    }
                    if (parametrosMeuAquario != null) {
                        String ultimaBioOptimizacao = "0";
                        // Parameter rows in this layout have 19 fields. Fields 0 to 13 go across
                        // in order. The next four arguments take fields 16, 18, 17 and 15, and
                        // field 14 is not passed. ultimaBioOptimizacao is assigned on every row,
                        // so no value carries over from the previous row.
                        for (int b = 0; b < parametrosMeuAquario.length; b += 19) {
                            // dd/MM/yyyy -> yyyyMMdd
                            try {
                                // The try covers only the split and the indexing. A field without
                                // two slashes, such as "n/a", splits into fewer than three pieces,
                                // so index 2 throws and 0 is stored. The joined pieces are parsed
                                // by parseInt outside the try.
                                String[] separarData = parametrosMeuAquario[b].split("/");
                                ultimaBioOptimizacao = separarData[2] + separarData[1] + separarData[0];
                            } catch (Exception e) {
                                ultimaBioOptimizacao = "0";
                            }
                            bd2.adicionarParametrosBaseDados3(parametrosMeuAquario[b],
                                    parametrosMeuAquario[b + 1],
                                    parametrosMeuAquario[b + 2],
                                    parametrosMeuAquario[b + 3],
                                    parametrosMeuAquario[b + 4],
                                    parametrosMeuAquario[b + 5],
                                    parametrosMeuAquario[b + 6],
                                    parametrosMeuAquario[b + 7],
                                    parametrosMeuAquario[b + 8],
                                    parametrosMeuAquario[b + 9],
                                    parametrosMeuAquario[b + 10],
                                    parametrosMeuAquario[b + 11],
                                    parseInt(parametrosMeuAquario[b + 12]),
                                    parametrosMeuAquario[b + 13],
                                    parametrosMeuAquario[b + 16],
                                    parametrosMeuAquario[b + 18],
                                    parametrosMeuAquario[b + 17],
                                    parametrosMeuAquario[b + 15],
                                    parseInt(ultimaBioOptimizacao));
                        }
                    }
                    if (peixesMeuAquario != null) {
                        // Fish rows have 7 fields. Fields 1 and 2 are swapped in the call, field 3
                        // is parsed as an integer and field 6 as a double.
                        for (int b = 0; b < peixesMeuAquario.length; b += 7) {
                            bd2.adicionarPeixesBaseDados3(peixesMeuAquario[b],
                                    peixesMeuAquario[b + 2],
                                    peixesMeuAquario[b + 1],
                                    peixesMeuAquario[b + 4],
                                    peixesMeuAquario[b + 5],
                                    parseInt(peixesMeuAquario[b + 3]),
                                    parseDouble(peixesMeuAquario[b + 6]));
                        }
                    }
                }
            } else {
                // Schema 2 layout: aquaria have 5 fields. The two integer and double arguments
                // that this layout lacks are passed as 0, and the last text argument is empty.
                if ((meusAquario != null) && (!existe_versao_base_dados)) {
                    for (int b = 0; b < meusAquario.length; b += 5) {
                        bd2.adicionarAquarioBaseDados3(meusAquario[b],
                                meusAquario[b + 2],
                                meusAquario[b + 1],
                                meusAquario[b + 3],
                                parseInt(meusAquario[b + 4]),
                                0,
                                0,
                                "");
                    }
                }
                if (parametrosMeuAquario != null) {
                    String ultimaBioOptimizacao = "0";
                    // Schema 2 parameter rows have 14 fields. The four trailing text arguments
                    // that only the 19-field layout carries are passed as empty strings.
                    for (int b = 0; b < parametrosMeuAquario.length; b += 14) {
                        // dd/MM/yyyy -> yyyyMMdd
                        try {
                            String[] separarData = parametrosMeuAquario[b].split("/");
                            ultimaBioOptimizacao = separarData[2] + separarData[1] + separarData[0];
                        } catch (Exception e) {
                            ultimaBioOptimizacao = "0";
                        }
                        bd2.adicionarParametrosBaseDados3(parametrosMeuAquario[b],
                                parametrosMeuAquario[b + 1],
                                parametrosMeuAquario[b + 2],
                                parametrosMeuAquario[b + 3],
                                parametrosMeuAquario[b + 4],
                                parametrosMeuAquario[b + 5],
                                parametrosMeuAquario[b + 6],
                                parametrosMeuAquario[b + 7],
                                parametrosMeuAquario[b + 8],
                                parametrosMeuAquario[b + 9],
                                parametrosMeuAquario[b + 10],
                                parametrosMeuAquario[b + 11],
                                parseInt(parametrosMeuAquario[b + 12]),
                                parametrosMeuAquario[b + 13],
                                "",
                                "",
                                "",
                                "",
                                parseInt(ultimaBioOptimizacao));
                    }
                }
                if (peixesMeuAquario != null) {
                    // Schema 2 fish rows have 6 fields. The missing double is passed as 0.0.
                    for (int b = 0; b < peixesMeuAquario.length; b += 6) {
                        bd2.adicionarPeixesBaseDados3(peixesMeuAquario[b],
                                peixesMeuAquario[b + 2],
                                peixesMeuAquario[b + 1],
                                peixesMeuAquario[b + 4],
                                peixesMeuAquario[b + 5],
                                parseInt(peixesMeuAquario[b + 3]),
                                0.0);
                    }
                }
            }
        } else {
            // Schema 1 layout, the narrowest. Aquaria have 4 fields, and field 3 is the integer
            // that wider layouts keep in field 4. The text argument in fourth position is empty
            // here.
            if ((meusAquario != null) && (!existe_versao_base_dados)) {
                for (int b = 0; b < meusAquario.length; b += 4) {
                    bd2.adicionarAquarioBaseDados3(meusAquario[b],
                            meusAquario[b + 2],
                            meusAquario[b + 1],
                            "",
                            parseInt(meusAquario[b + 3]),
                            0,
                            0,
                            "");
                }
            }

            if (parametrosMeuAquario != null) {
                String ultimaBioOptimizacao = "0";
                // Schema 1 parameter rows have 13 fields. Field 12 is the last real one, and all
                // five trailing text arguments are empty.
                for (int b = 0; b < parametrosMeuAquario.length; b += 13) {
                    // dd/MM/yyyy -> yyyyMMdd
                    try {
                        String[] separarData = parametrosMeuAquario[b].split("/");
                        ultimaBioOptimizacao = separarData[2] + separarData[1] + separarData[0];
                    } catch (Exception e) {
                        ultimaBioOptimizacao = "0";
                    }
                    bd2.adicionarParametrosBaseDados3(parametrosMeuAquario[b],
                            parametrosMeuAquario[b + 1],
                            parametrosMeuAquario[b + 2],
                            parametrosMeuAquario[b + 3],
                            parametrosMeuAquario[b + 4],
                            parametrosMeuAquario[b + 5],
                            parametrosMeuAquario[b + 6],
                            parametrosMeuAquario[b + 7],
                            parametrosMeuAquario[b + 8],
                            parametrosMeuAquario[b + 9],
                            parametrosMeuAquario[b + 10],
                            parametrosMeuAquario[b + 11],
                            parseInt(parametrosMeuAquario[b + 12]),
                            "",
                            "",
                            "",
                            "",
                            "",
                            parseInt(ultimaBioOptimizacao));
                }
            }
            if (peixesMeuAquario != null) {
                // Schema 1 fish rows have 5 fields, so both the second text argument and the
                // double are padded.
                for (int b = 0; b < peixesMeuAquario.length; b += 5) {
                    bd2.adicionarPeixesBaseDados3(peixesMeuAquario[b],
                            peixesMeuAquario[b + 2],
                            peixesMeuAquario[b + 1],
                            peixesMeuAquario[b + 4],
                            "",
                            parseInt(peixesMeuAquario[b + 3]),
                            0.0);
                }
            }
        }
        // Language rows have 3 fields. Field 2 is parsed as the integer and field 0 is unused.
        // When the schema version is exactly 7, "0" replaces field 1 as the stored value.
        if ((existe_idioma) && ((idiomas != null) && (versaoBaseDados != 7))) {
            for (int b = 0; b < idiomas.length; b += 3) {
                bd2.IdiomasNovaBD(parseInt(idiomas[b + 2]), idiomas[b + 1]);
            }
        } else if ((existe_idioma) && (idiomas != null)) {
            for (int b = 0; b < idiomas.length; b += 3) {
                bd2.IdiomasNovaBD(parseInt(idiomas[b + 2]), "0");
            }
        }
        if ((existe_imagem) && (Imagem != null)) {
            for (int b = 0; b < Imagem.length; b += 2) {
                // Image rows have 2 fields: field 0 is parsed as the integer and passed second,
                // after field 1. The try is per row, so one bad row skips only itself.
                try {
                    bd2.adicionarImagem1(Imagem[b + 1], parseInt(Imagem[b]));
                } catch (Exception e) {
                }
            }
        }
        if ((existe_votacao) && (Votacao != null)) {
            // Only elements 1 and 2 of the vote array are written, and element 0 is ignored.
            bd2.adicionarVotacao(Votacao[1], Votacao[2]);
        }
        if ((existe_lembrete) && (DadosLembrete != null)) {
            // Reminder rows have 9 fields. Fields 1, 2, 3, 5, 6 and 8 are parsed as integers, and
            // fields 0, 4 and 7 pass through as text.
            for (int a = 0; a < DadosLembrete.length; a += 9) {
                bd2.SaveLembreteNovaBD(DadosLembrete[a],
                        parseInt(DadosLembrete[a + 1]),
                        parseInt(DadosLembrete[a + 2]),
                        parseInt(DadosLembrete[a + 3]),
                        DadosLembrete[a + 4],
                        parseInt(DadosLembrete[a + 5]),
                        parseInt(DadosLembrete[a + 6]),
                        DadosLembrete[a + 7],
                        parseInt(DadosLembrete[a + 8]));
            }
        }
        if ((existe_vibracao) && (Vibracao != null)) {
            bd2.UpdateDefinicoesVibracao(parseInt(Vibracao[0]), parseInt(Vibracao[1]));
        }
        if ((existe_ajudamenu) && (AjudaMenu != null)) {
            bd2.UpdateAjudaMenu(AjudaMenu[0], AjudaMenu[1]);
        }

        // Data that only versioned databases carry. Each category below is wrapped in one try
        // around its whole loop, so a null array or a bad field ends that category at that row and
        // the rest of it is not written.
        if (existe_versao_base_dados) {
            try {
                // Plant, coral and invertebrate rows share one 7-field layout: fields 1 and 2 are
                // swapped, field 6 becomes the integer and field 5 the double.
                for (int b = 0; b < plantasMeuAquario.length; b += 7) {
                    bd2.adicionarPlantasBaseDados3(plantasMeuAquario[b],
                            plantasMeuAquario[b + 2],
                            plantasMeuAquario[b + 1],
                            plantasMeuAquario[b + 3],
                            plantasMeuAquario[b + 4],
                            parseInt(plantasMeuAquario[b + 6]),
                            parseDouble(plantasMeuAquario[b + 5]));
                }
            } catch (Exception er) {
            }
            try {
                for (int b = 0; b < coraisMeuAquario.length; b += 7) {
                    bd2.adicionarCoraisBaseDados3(coraisMeuAquario[b],
                            coraisMeuAquario[b + 2],
                            coraisMeuAquario[b + 1],
                            coraisMeuAquario[b + 3],
                            coraisMeuAquario[b + 4],
                            parseInt(coraisMeuAquario[b + 6]),
                            parseDouble(coraisMeuAquario[b + 5]));
                }
            } catch (Exception er) {
            }
            try {
                for (int b = 0; b < invertebradosMeuAquario.length; b += 7) {
                    bd2.adicionarInvertebradosBaseDados3(invertebradosMeuAquario[b],
                            invertebradosMeuAquario[b + 2],
                            invertebradosMeuAquario[b + 1],
                            invertebradosMeuAquario[b + 3],
                            invertebradosMeuAquario[b + 4],
                            parseInt(invertebradosMeuAquario[b + 6]),
                            parseDouble(invertebradosMeuAquario[b + 5]));
                }
            } catch (Exception er) {
            }
            try {
                // Equipment rows have 8 fields. Fields 0 to 4 keep their order, then field 7 is
                // parsed as the integer, field 5 as the double and field 6 passes as text.
                for (int b = 0; b < equipamentosMeuAquario.length; b += 8) {
                    bd2.adicionarEquipamentosDados3(equipamentosMeuAquario[b],
                            equipamentosMeuAquario[b + 1],
                            equipamentosMeuAquario[b + 2],
                            equipamentosMeuAquario[b + 3],
                            equipamentosMeuAquario[b + 4],
                            parseInt(equipamentosMeuAquario[b + 7]),
                            parseDouble(equipamentosMeuAquario[b + 5]),
                            equipamentosMeuAquario[b + 6]);
                }
            } catch (Exception er) {
            }
            try {
                // Rows for the other items have 6 fields: field 5 as the integer, field 3 as the
                // double and field 4 as the trailing text.
                for (int b = 0; b < outrosMeuAquario.length; b += 6) {
                    bd2.adicionarOutrosDados3(outrosMeuAquario[b],
                            outrosMeuAquario[b + 1],
                            outrosMeuAquario[b + 2],
                            parseInt(outrosMeuAquario[b + 5]),
                            parseDouble(outrosMeuAquario[b + 3]),
                            outrosMeuAquario[b + 4]);
                }
            } catch (Exception er) {
            }
            try {
                // Only the first element of moeda is used. A null array or a non-numeric value is
                // skipped through the catch.
                bd2.SaveMoeda(parseInt(moeda[0]));
            } catch (Exception er) {
            }
            // Unguarded: this needs menuEscolhido to be non-null with a numeric first element, as
            // read from the source database.
            bd2.SaveMenuInicial(parseInt(menuEscolhido[0]));
            // Version 4 aquaria come from the schema 3 reader in 7-field rows and get an empty
            // last argument. Version 5 and later rows carry an eighth field that fills it. The try
            // is per row.
            if ((meusAquario != null) && (versaoBaseDados < 5)) {
                for (int b = 0; b < meusAquario.length; b += 7) {
                    try {
                        bd2.adicionarAquarioBaseDados4(meusAquario[b],
                                meusAquario[b + 2],
                                meusAquario[b + 1],
                                meusAquario[b + 3],
                                parseInt(meusAquario[b + 4]),
                                parseInt(meusAquario[b + 6]),
                                parseDouble(meusAquario[b + 5]),
                                "");
                    } catch (Exception er) {
                    }
                }
            } else if (versaoBaseDados >= 5) {
                // There is no null test here. The read side fills meusAquario through the
                // BaseDados4 reader whenever the version is 5 or more, and this branch relies on
                // that.
                for (int b = 0; b < meusAquario.length; b += 8) {
                    try {
                        bd2.adicionarAquarioBaseDados4(meusAquario[b],
                                meusAquario[b + 2],
                                meusAquario[b + 1],
                                meusAquario[b + 3],
                                parseInt(meusAquario[b + 4]),
                                parseInt(meusAquario[b + 6]),
                                parseDouble(meusAquario[b + 5]),
                                meusAquario[b + 7]);
                    } catch (Exception er) {
                    }
                }
            }
            if (versaoBaseDados >= 7) {
                try {
                    // Terms state is the first two elements, written only from schema version 7. A
                    // null array is absorbed by the catch.
                    bd2.adicionarDadosTermosCondicoes(termosCondicoes[0], termosCondicoes[1]);
                } catch (Exception er) {
                }
            }
            if (versaoBaseDados >= 6) {
                // Category rows have 9 fields. Field 4 is passed before the integer from field 3,
                // and field 5 is parsed as the double. The array is read for every version of 6 or
                // more, so its length is taken without a null test.
                for (int b = 0; b < novasCategoriasAquario.length; b += 9) {
                    try {
                        bd2.adicionarDadosNovasCategoriasAquario(novasCategoriasAquario[b],
                                novasCategoriasAquario[b + 1],
                                novasCategoriasAquario[b + 2],
                                novasCategoriasAquario[b + 4],
                                parseInt(novasCategoriasAquario[b + 3]),
                                parseDouble(novasCategoriasAquario[b + 5]),
                                novasCategoriasAquario[b + 6],
                                novasCategoriasAquario[b + 7],
                                novasCategoriasAquario[b + 8]);
                    } catch (Exception er) {
                    }
                }
            }
            if (versaoBaseDados >= 11) {
                if (existe_imagens_categorias_aquario) {
                    // Category image rows have 4 fields: fields 2 and 3 are parsed as integers,
                    // and fields 0 and 1 are passed as text in the order 0, then 1 after the first
                    // integer.
                    for (int b = 0; b < imagensCategoriasAquario.length; b += 4) {
                        try {
                            bd2.adicionarImagemOutros(imagensCategoriasAquario[b],
                                    parseInt(imagensCategoriasAquario[b + 2]),
                                    imagensCategoriasAquario[b + 1],
                                    parseInt(imagensCategoriasAquario[b + 3]));
                        } catch (Exception er) {
                        }
                    }
                }
            }
        }
    }
}
