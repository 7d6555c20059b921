/*
 * Maps a backup record's type, category and water kind to a fixed display label, and maps
 * favourites keys to section names. uniformizar removes hyphens from the type and then runs a
 * chain of case-insensitive tests in order, returning the first match. Input that matches nothing
 * comes back with its hyphens removed and its case kept. uniformizarFavoritos is an exact,
 * case-sensitive switch that yields an empty string for unknown keys. The two methods share no
 * state.
 */
package com.solnovan;

public class uniformizarTipoBackup {

    /**
     * tipo must be non-null, since replace runs first. categoria is read only once the first three
     * tests fail. tipoAgua is read only in invert and peixe tests, after that test's earlier
     * conditions pass, because && short-circuits. Example: tipo "plantas-aquaticas" with categoria
     * "Diversos" gives novoTipo "plantasaquaticas" and returns "Plantas Aquáticas Diversos".
     * Example: tipo "Outro-Tipo" with categoria "x" matches nothing and returns "OutroTipo".
     */
    public String uniformizar(String tipo, String categoria, String tipoAgua) {
        // Only hyphens are removed; spaces stay, so "plantas aquaticas" matches no test. Because
        // both sides are lowercased, "Doencas-Plantas" becomes "DoencasPlantas" and then matches
        // "doencasplantas".
        String novoTipo = tipo.replace("-", "");
        // These three tests ignore categoria and tipoAgua, so a "doencas" type wins whatever the
        // category is.
        if (novoTipo.toLowerCase().equals("doencas")) {
            return "Doenças";
        }else if (novoTipo.toLowerCase().equals("algas")) {
            return "Algas";
        } else if (novoTipo.toLowerCase().equals("doencasplantas")) {
            return "Doenças Plantas";
        }else if (categoria.toLowerCase().equals("diversos") && novoTipo.toLowerCase().equals("agua")) {
            return "Água Diversos";
        }else if (categoria.toLowerCase().equals("diversos") && novoTipo.toLowerCase().equals("alimentacao")) {
            return "Alimentação Diversos";
        }else if (categoria.toLowerCase().equals("diversos") && novoTipo.toLowerCase().equals("aquario")) {
            return "Aquário Diversos";
        }else if (categoria.toLowerCase().equals("diversos") && novoTipo.toLowerCase().equals("aquecimento")) {
            return "Aquecimento Diversos";
        }else if (categoria.toLowerCase().equals("diversos") && novoTipo.toLowerCase().equals("biotipo")) {
            return "Bíotopo Diversos";
        } else if (categoria.toLowerCase().equals("diversos") && novoTipo.toLowerCase().equals("decoracao")) {
            return "Decoração Diversos";
        }else if (categoria.toLowerCase().equals("diversos") && novoTipo.toLowerCase().equals("filtro")) {
            return "Filtro Diversos";
        } else if (categoria.toLowerCase().equals("diversos") && novoTipo.toLowerCase().equals("iluminacao")) {
            return "Iluminação Diversos";
        } else if (categoria.toLowerCase().equals("diversos") && novoTipo.toLowerCase().equals("plantasaquaticas")) {
            return "Plantas Aquáticas Diversos";
        } else if (categoria.toLowerCase().equals("diversos") && novoTipo.toLowerCase().equals("aclimatizacao")) {
            return "Aclimatização Diversos";
        } else if (categoria.toLowerCase().equals("diversos") && novoTipo.toLowerCase().equals("descricaopeixes")) {
            return "Descrição dos Peixes Diversos";
        } else if (categoria.toLowerCase().equals("diversos") && novoTipo.toLowerCase().equals("lago")) {
            return "Lago Diversos";
        } else if (categoria.toLowerCase().equals("diversos") && novoTipo.toLowerCase().equals("diagnosticardoencas")) {
            return "Diagnosticar Doenças Diversos";
        }  else if (categoria.toLowerCase().equals("coral") && novoTipo.toLowerCase().equals("sps")) {
            return "SPS Corais";
        }  else if (categoria.toLowerCase().equals("coral") && novoTipo.toLowerCase().equals("lps")) {
            return "LPS Corais";
        }  else if (categoria.toLowerCase().equals("coral") && novoTipo.toLowerCase().equals("outros")) {
            return "Outros Corais";
        } else if (categoria.toLowerCase().equals("invert") && novoTipo.toLowerCase().equals("camarao") && tipoAgua.toLowerCase().equals("doce")) {
            return "Camarões Invertebrados Doce";
        }else if (categoria.toLowerCase().equals("invert") && novoTipo.toLowerCase().equals("caracol") && tipoAgua.toLowerCase().equals("doce")) {
            return "Caracóis Invertebrados Doce";
        }else if (categoria.toLowerCase().equals("invert") && novoTipo.toLowerCase().equals("lagostim") && tipoAgua.toLowerCase().equals("doce")) {
            return "Lagostins Invertebrados Doce";
        } else if (categoria.toLowerCase().equals("invert") && novoTipo.toLowerCase().equals("caranguejo") && tipoAgua.toLowerCase().equals("doce")) {
            return "Caranguejos Invertebrados Doce";
        } else if (categoria.toLowerCase().equals("invert") && novoTipo.toLowerCase().equals("outros") && tipoAgua.toLowerCase().equals("doce")) {
            return "Outros Invertebrados Doce";
        }else if (categoria.toLowerCase().equals("invert") && novoTipo.toLowerCase().equals("camarao") && tipoAgua.toLowerCase().equals("salgada")) {
            return "Camarões Invertebrados Salgada";
        }else if (categoria.toLowerCase().equals("invert") && novoTipo.toLowerCase().equals("caracol") && tipoAgua.toLowerCase().equals("salgada")) {
            return "Caracóis Invertebrados Salgada";
        }else if (categoria.toLowerCase().equals("invert") && novoTipo.toLowerCase().equals("outro") && tipoAgua.toLowerCase().equals("salgada")) {
            return "Outros Invertebrados Salgada";
        } else if (categoria.toLowerCase().equals("planta") && novoTipo.toLowerCase().equals("carpete")) {
            return "Carpete Plantas";
        } else if (categoria.toLowerCase().equals("planta") && novoTipo.toLowerCase().equals("média")) {
            return "Medias Plantas";
        } else if (categoria.toLowerCase().equals("planta") && novoTipo.toLowerCase().equals("grande")) {
            return "Grandes Plantas";
        } else if (categoria.toLowerCase().equals("planta") && novoTipo.toLowerCase().equals("musgo")) {
            return "Musgos/Hepáticas Plantas";
        } else if (categoria.toLowerCase().equals("planta") && novoTipo.toLowerCase().equals("superfície")) {
            return "Superfície Plantas";
        } else if (categoria.toLowerCase().equals("planta") && novoTipo.toLowerCase().equals("outros")) {
            return "Outras Plantas";
        } else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("victoria".toLowerCase()) && tipoAgua.toLowerCase().equals("doce")) {
            return "Victoria Peixes Doce";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("tanganyika".toLowerCase()) && tipoAgua.toLowerCase().equals("doce")) {
            return "Tanganyika Peixes Doce";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("primitivos".toLowerCase()) && tipoAgua.toLowerCase().equals("doce")) {
            return "Primitivos Peixes Doce";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("predadores".toLowerCase()) && tipoAgua.toLowerCase().equals("doce")) {
            return "Predadores Peixes Doce";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("outrosciclideos".toLowerCase())&& tipoAgua.toLowerCase().equals("doce")) {
            return "Outros Ciclídeos Peixes Doce";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("outrosafricanos".toLowerCase())&& tipoAgua.toLowerCase().equals("doce")) {
            return "Outros Ciclídeos Africanos Peixes Doce";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("outros".toLowerCase())&& tipoAgua.toLowerCase().equals("doce")) {
            return "Outros Peixes Doce";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("malawi".toLowerCase()) && tipoAgua.toLowerCase().equals("doce")) {
            return "Malawi Peixes Doce";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("killi".toLowerCase()) && tipoAgua.toLowerCase().equals("doce")) {
            return "Killifish Peixes Doce";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("fundo".toLowerCase())&& tipoAgua.toLowerCase().equals("doce")) {
            return "Fundo Peixes Doce";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("cardume".toLowerCase())&& tipoAgua.toLowerCase().equals("doce")) {
            return "Cardume Peixes Doce";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("americano".toLowerCase()) && tipoAgua.toLowerCase().equals("doce")) {
            return "Ciclídeos Americanos Peixes Doce";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("acanthuridae".toLowerCase())&& tipoAgua.toLowerCase().equals("salgada")) {
            return "Acanthuridae Peixes Salgada";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("balistidae".toLowerCase())&& tipoAgua.toLowerCase().equals("salgada")) {
            return "Balistidae Peixes Salgada";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("chaetodontidae".toLowerCase())&& tipoAgua.toLowerCase().equals("salgada")) {
            return "Chaetodontidae Peixes Salgada";
        } else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("gobiidae".toLowerCase())&& tipoAgua.toLowerCase().equals("salgada")) {
            return "Gobiidae Peixes Salgada";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("holocentridae".toLowerCase())&& tipoAgua.toLowerCase().equals("salgada")) {
            return "Holocentridae Peixes Salgada";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("labridae".toLowerCase())&& tipoAgua.toLowerCase().equals("salgada")) {
            return "Labridae Peixes Salgada";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("pomacentridae".toLowerCase())&& tipoAgua.toLowerCase().equals("salgada")) {
            return "Pomacentridae Peixes Salgada";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("pomacanthidae".toLowerCase())&& tipoAgua.toLowerCase().equals("salgada")) {
            return "Pomacanthidae Peixes Salgada";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("PomacentridaeAmphiprion".toLowerCase())&& tipoAgua.toLowerCase().equals("salgada")) {
            return "Pomacentridae-Amphiprion Peixes Salgada";
        }else if (categoria.toLowerCase().equals("peixe") && novoTipo.toLowerCase().equals("serranidae".toLowerCase())&& tipoAgua.toLowerCase().equals("salgada")) {
            return "Serranidae Peixes Salgada";
        }else if (categoria.toLowerCase().equals("peixe") && tipoAgua.toLowerCase().equals("salgada")) {
                return "Outros Peixes Salgada";
    } else

        return novoTipo;
    }


    /**
     * Matching is exact and case-sensitive, so "PeixesDoce" returns "". A null argument makes the
     * String switch throw NullPointerException.
     */
    public String uniformizarFavoritos(String tipoFavoritos) {

        switch (tipoFavoritos){
            case "peixesDoce":
                tipoFavoritos="Peixes Doce";
                break;
            case "invertsDoce":
                tipoFavoritos="Invertebrados Doce";
                break;
            case "plantas":
                tipoFavoritos="Plantas";
                break;
            case "corais":
                tipoFavoritos="Corais";
                break;
            case "peixesSalgada":
                tipoFavoritos="Peixes Salgada";
                break;
            case "invertsSalgada":
                tipoFavoritos="Invertebrados Salgada";
                break;
            // Unknown keys give an empty string rather than the key, unlike uniformizar's
            // fallback.
            default:
                tipoFavoritos="";
                break;
        }
        return tipoFavoritos;
    }

}
