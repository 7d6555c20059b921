/*
 * Stand-in for the app's servers (backupDados.php, getLojas.php, getLojasOnline.php,
 * functions.php, the images under their folders and the YouTube Data API search), which no
 * machine here can reach. It is the JDK's HTTP server on 127.0.0.1; RedirecionarUrls sends the
 * app's https hosts to it. Accounts, backups with their images and error reports are kept in
 * memory; the catalogue is read from stubs/dados.json and filtered by each request's parameters.
 * Settings (system properties): servidor.porta (default 0, a free port) and servidor.dados
 * (default stubs/dados.json).
 */
package com.solnovan.servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ServidorSimulado {

    private static ServidorSimulado ativo;

    /**
     * Backup sections: the key in the app's upload, the section's index in the answer of
     * getBackupDados_V2, and "uploaded>answered" name pairs of its columns.
     */
    private static final String COISAS = "tipo>tipo Nome>nome QuantidadeInicial>quantidadeComprada Quantidade>quantidadeComprada"
            + " QuantidadeAtual>quantidadeAtual DataCompra>data Notas>notas IdAquario>idAquarioTelemovel Custo>precoUnitario"
            + " Id>idCoisasTelemovel Potencia>potencia TempoFuncionamento>tempoFuncionamento";
    private static final String IMAGENS = "nomeImagem>nomeImagem tipo>tipo idAquario>idAquario idTipo>idTipoTelemovel"
            + " idImagem>idImagemTelemovel imagem>imagemBase";
    private static final String[][] SECOES = {
            {"aquarios", "0", "nome>nome tipoAgua>tipoAgua litros>litragem notas>notas id>idAquarioTelemovel custo>preco dataCompra>data"},
            {"imagensAquario", "1", IMAGENS},
            {"imagensOutros", "1", IMAGENS},
            {"favoritos_novo", "2", "id>idFavoritoNovo id>idFavorito tipo>tipo"},
            {"habitantesAquario", "3", COISAS},
            {"outrosAquario", "3", COISAS},
            {"novasCategoriasAquario", "3", COISAS},
            {"equipamentos", "3", COISAS},
            {"parametros", "4", "Data>data Ph>ph Fosfato>fosfato Amonio>amonio Nitrito>nitrito Nitrato>nitrato Ferro>ferro"
                    + " Calcio>calcio Alcalinidade>alcalinidade Salinidade>salinidade Temperatura>temperatura Magnesio>magnesio"
                    + " IdAquario>idAquario Notas>notas DurezaTotal>durezaTotal DurezaCarbonata>durezaCarbonata Cloro>cloro Tds>tds"
                    + " DataOrdenar>dataOrdenar Id>idTelemovel Cobre>cobre Iodo>iodo Potassio>potassio Estroncio>estroncio"
                    + " Silicatos>silicatos CO2>co2 DioxidoSilicio>dioxidoSilicio Oxigenio>oxigenio"},
            {"definicoes", "5", "vibracaoONOFF>vibracaoONOFF vibracaoValor>vibracaoValor votacaoVotado>votacaoVotado"
                    + " votacaoUtilizacao>votacaoUtilizacao ajudaMenuAjuda>ajudaMenuAjuda idomaSelecionado>idomaSelecionado"
                    + " moedaSelecionada>moedaSelecionada menuInicialSelecionado>menuInicialSelecionado"
                    + " newSelecionado>newSelecionado unidadeMedidaSelecionada>unidadeMedida"},
            {"lembretes", "6", "Titulo>titulo Data>data RepeticaoOnOff>repeticaoOnOff Repeticao>repeticao"
                    + " RepeticaoDiaSemanaMes>repeticaoDiaSemanaMes NotificacaoOnOff>notificacaoOnOff"
                    + " NotificacaoHora>notificacaoHora Notas>notas Terminado>terminado"}};

    /** Every key that updateFichasTecnicas reads from a data sheet; those a sheet lacks go out empty. */
    private static final String CAMPOS_FICHA = "nome_categoria imagem nome_cientifico idLigacao densidade_max densidade_min"
            + " familia gh_max gh_min kh_max kh_min litragem_minima ph_max ph_min tamanho_min tamanho_max temperatura_max"
            + " temperatura_min nome alimentacao causas comportamento corrente crescimento descricao dimorfismo_sexual"
            + " iluminacao origem porte reproducao sintomas tratamento zona_aquario";

    private static final Pattern SEPARADOR = Pattern.compile("&(?=\\w+=)");

    /** One stored row of a backup: its owner, the backup's date, its section and its columns. */
    private record Registo(String idUser, String data, int secao, int id, Map<String, Object> valores) {
    }

    private final HttpServer servidor;
    private final Map<String, Object> dados;
    private final List<Map<String, String>> contas = new ArrayList<>();
    private final List<Registo> backups = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> tabelas = new LinkedHashMap<>();
    private final List<String> emailsEnviados = new ArrayList<>();
    private int proximoId = 1;

    @SuppressWarnings("unchecked")
    private ServidorSimulado(int porta, String ficheiroDados) throws IOException {
        dados = (Map<String, Object>) Json.ler(Files.readString(Paths.get(ficheiroDados)));
        servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        servidor.createContext("/", this::atender);
        servidor.start();
        System.setProperty("servidor.porta.ativa", String.valueOf(porta()));
    }

    /** Starts the stand-in once (later calls return the running one) and sends the app's hosts to it. */
    public static synchronized ServidorSimulado iniciar() throws IOException {
        if (ativo == null)
            ativo = new ServidorSimulado(Integer.getInteger("servidor.porta", 0),
                    System.getProperty("servidor.dados", "stubs/dados.json"));
        RedirecionarUrls.instalar();
        return ativo;
    }

    public static synchronized void parar() {
        if (ativo != null) ativo.servidor.stop(0);
        ativo = null;
    }

    public int porta() {
        return servidor.getAddress().getPort();
    }

    /** Rows stored by "action=set&bd=..." requests, e.g. tabela("erros_log") for the error reports. */
    public synchronized List<Map<String, String>> tabela(String bd) {
        return new ArrayList<>(tabelas.getOrDefault(bd, List.of()));
    }

    /** Addresses that a password-recovery e-mail went to. */
    public synchronized List<String> emailsEnviados() {
        return new ArrayList<>(emailsEnviados);
    }

    private void atender(HttpExchange troca) throws IOException {
        int codigo = 200;
        Object resposta;
        try {
            Map<String, String> p = lerFormulario(troca.getRequestURI().getRawQuery());
            p.putAll(lerFormulario(new String(troca.getRequestBody().readAllBytes(), UTF_8)));
            synchronized (this) {
                resposta = responder(troca.getRequestURI().getPath(), p);
            }
            if (resposta == null) {
                codigo = 404;
                resposta = "nada em " + troca.getRequestURI();
            }
        } catch (RuntimeException erro) {
            codigo = 400;
            resposta = erro.toString();
        }
        byte[] corpo;
        if (resposta instanceof byte[]) {
            corpo = (byte[]) resposta;
        } else {
            corpo = (resposta instanceof String ? (String) resposta : Json.escrever(resposta)).getBytes(UTF_8);
            troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        troca.sendResponseHeaders(codigo, corpo.length);
        troca.getResponseBody().write(corpo);
        troca.close();
    }

    private Object responder(String caminho, Map<String, String> p) {
        String act = p.getOrDefault("act", ""), accao = p.getOrDefault("action", ""), bd = p.getOrDefault("bd", "");
        if (caminho.endsWith("/youtube/v3/search")) return videos(p);
        if (caminho.matches(".*\\.(png|jpe?g|gif|webp)")) return imagem(caminho.substring(caminho.lastIndexOf('/') + 1));
        if (caminho.endsWith("/getLojasOnline.php")) return lista("lojas_online");
        if (caminho.endsWith("/getLojas.php")) return lojas(accao, p);
        if (!caminho.endsWith(".php")) return null;
        switch (act) {
            case "registar": return registar(p);
            case "login": return login(p);
            case "recuperarDados": return recuperarDados(p.getOrDefault("email", ""));
            case "backupDados_V2":
            case "guardarImage": return guardar(p);
            case "apagarRegistosAntigo":
                backups.removeIf(r -> r.idUser().equals(p.get("idUser")) && !r.data().equals(p.get("data")));
                return List.of();
            case "getBackupDados_V2": return backup(p.get("idUser"));
            case "getImagem": return imagemBackup(p.get("idImagem"));
            default: break;
        }
        if (accao.equals("get")) return bd.equals("fichas_tecnicas") ? fichas(p.getOrDefault("data", "")) : lista(bd);
        if (accao.equals("set")) {
            Map<String, String> linha = new LinkedHashMap<>(p);
            linha.remove("action");
            linha.remove("bd");
            tabelas.computeIfAbsent(bd, b -> new ArrayList<>()).add(linha);
            return List.of();
        }
        return null;
    }

    /* ---------------- accounts ---------------- */

    private Map<String, String> conta(String campo, String valor) {
        for (Map<String, String> conta : contas)
            if (conta.get(campo).equals(valor)) return conta;
        return null;
    }

    private Object registar(Map<String, String> p) {
        if (conta("user", p.getOrDefault("user", "")) != null) return linha("existe", 1);
        if (conta("email", p.getOrDefault("email", "")) != null) return linha("existe", 2);
        Map<String, String> conta = new LinkedHashMap<>();
        for (String campo : new String[]{"user", "email", "password"}) conta.put(campo, p.getOrDefault(campo, ""));
        conta.put("id", String.valueOf(proximoId++));
        contas.add(conta);
        return linha("existe", 0, "id", Integer.parseInt(conta.get("id")));
    }

    /** The app's user field takes the user name or the e-mail. */
    private Object login(Map<String, String> p) {
        String user = p.getOrDefault("user", "");
        Map<String, String> conta = conta("user", user) != null ? conta("user", user) : conta("email", user);
        if (conta == null) return linha("login", 2);
        if (!conta.get("password").equals(p.getOrDefault("password", ""))) return linha("login", 1);
        return linha("login", 0, "id", Integer.parseInt(conta.get("id")));
    }

    private Object recuperarDados(String email) {
        if (conta("email", email) == null) return linha("enviado", 0);
        emailsEnviados.add(email);
        return linha("enviado", 1);
    }

    private static List<Object> linha(Object... chavesValores) {
        Map<String, Object> linha = new LinkedHashMap<>();
        for (int i = 0; i < chavesValores.length; i += 2) linha.put((String) chavesValores[i], chavesValores[i + 1]);
        return List.of(linha);
    }

    /* ---------------- backups ---------------- */

    /** backupDados_V2 sends sections of numbered rows; guardarImage sends one image row per request. */
    private Object guardar(Map<String, String> p) {
        Map<?, ?> enviado = (Map<?, ?>) Json.ler(p.getOrDefault("myJsonArray", "{}"));
        for (String[] secao : SECOES) {
            Object valor = enviado.get(secao[0]);
            if (!(valor instanceof Map)) continue;
            List<?> linhas = secao[1].equals("1") ? List.of(valor) : new ArrayList<>(((Map<?, ?>) valor).values());
            for (Object linha : linhas) {
                Map<String, Object> valores = new LinkedHashMap<>();
                for (String par : secao[2].split(" ")) {
                    String[] nomes = par.split(">");
                    Object coluna = ((Map<?, ?>) linha).get(nomes[0]);
                    if (coluna != null || !valores.containsKey(nomes[1])) valores.put(nomes[1], coluna == null ? "" : coluna);
                }
                backups.add(new Registo(p.get("idUser"), p.get("data"), Integer.parseInt(secao[1]), proximoId++, valores));
            }
        }
        return List.of();
    }

    /**
     * Seven sections, in the order that login.setDadosBaseDados reads them; section 1 lists the image ids.
     * A user who holds no backup gets an empty list.
     */
    private Object backup(String idUser) {
        List<Object> secoes = new ArrayList<>();
        if (backups.stream().noneMatch(r -> r.idUser().equals(idUser))) return secoes;
        for (int secao = 0; secao < 7; secao++) {
            List<Object> linhas = new ArrayList<>();
            for (Registo r : backups)
                if (r.idUser().equals(idUser) && r.secao() == secao)
                    linhas.add(secao == 1 ? Map.of("id", String.valueOf(r.id())) : r.valores());
            secoes.add(Map.of("array", linhas));
        }
        return secoes;
    }

    private Object imagemBackup(String idImagem) {
        List<Object> linhas = new ArrayList<>();
        for (Registo r : backups)
            if (r.secao() == 1 && String.valueOf(r.id()).equals(idImagem)) linhas.add(r.valores());
        return List.of(Map.of("array", linhas));
    }

    /* ---------------- images ---------------- */

    /** An uploaded image of that name, else a small one-colour PNG whose colour comes from the name. */
    private byte[] imagem(String nome) {
        for (Registo r : backups)
            if (r.secao() == 1 && nome.equals(r.valores().get("nomeImagem")) && !nome.contains("raw"))
                return Base64.getMimeDecoder().decode((String) r.valores().get("imagemBase"));
        BufferedImage imagem = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int cor = 0x303030 | (nome.hashCode() & 0xC0C0C0);
        for (int x = 0; x < 48; x++)
            for (int y = 0; y < 48; y++) imagem.setRGB(x, y, cor);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(imagem, "png", png);
        } catch (IOException erro) {
            throw new IllegalStateException(erro);
        }
        return png.toByteArray();
    }

    /* ---------------- catalogue ---------------- */

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> lista(String nome) {
        return (List<Map<String, Object>>) dados.get(nome);
    }

    private List<Map<String, Object>> filtrar(String nome, String campo, String valor) {
        List<Map<String, Object>> linhas = new ArrayList<>();
        for (Map<String, Object> linha : lista(nome))
            if (texto(linha, campo).equals(valor)) linhas.add(new LinkedHashMap<>(linha));
        return linhas;
    }

    private static String texto(Map<String, Object> linha, String campo) {
        Object valor = linha.get(campo);
        return valor == null ? "" : valor.toString();
    }

    /**
     * get_paises: the countries with their number of shops; pais=N: that country's shops;
     * get_categorias: the sub-categories of category id (top level when empty) in shop id_loja,
     * or its products when it has none; get_produto: the product.
     */
    private Object lojas(String accao, Map<String, String> p) {
        String id = p.getOrDefault("id", ""), loja = p.getOrDefault("id_loja", "");
        switch (accao) {
            case "get_paises":
                List<Map<String, Object>> paises = new ArrayList<>();
                for (Map<String, Object> pais : lista("paises")) {
                    Map<String, Object> linha = new LinkedHashMap<>(pais);
                    linha.put("lojas", String.valueOf(filtrar("lojas", "pais", texto(pais, "id")).size()));
                    paises.add(linha);
                }
                return paises;
            case "get_categorias":
                List<Map<String, Object>> categorias = filtrar("categorias", "id_loja", loja);
                categorias.removeIf(c -> !texto(c, "pai").equals(id));
                if (categorias.isEmpty()) {
                    List<Map<String, Object>> produtos = filtrar("produtos", "id_loja", loja);
                    produtos.removeIf(produto -> !texto(produto, "categoria").equals(id));
                    return produtos;
                }
                for (Map<String, Object> c : categorias) {
                    boolean temFilhas = !filtrar("categorias", "pai", texto(c, "id")).isEmpty();
                    c.put("seguinte", temFilhas ? "categorias" : "produtos");
                    c.put("num_produtos", String.valueOf(filtrar("produtos", "categoria", texto(c, "id")).size()));
                }
                return categorias;
            case "get_produto":
                return filtrar("produtos", "id", id);
            default:
                return p.containsKey("pais") ? filtrar("lojas", "pais", p.get("pais")) : null;
        }
    }

    /** The YouTube Data API search: a channel's videos, maxResults per page, pageToken = the next page's offset. */
    private Object videos(Map<String, String> p) {
        // Only channelId, pageToken and maxResults are read; part, key and any q are ignored here,
        // whereas the YouTube Data API requires part and an API key and narrows results by q.
        List<Map<String, Object>> videos = filtrar("videos", "canal", p.getOrDefault("channelId", ""));
        int inicio = p.getOrDefault("pageToken", "").isEmpty() ? 0 : Integer.parseInt(p.get("pageToken"));
        // maxResults has no upper bound in this stub, while the real API accepts only 0 to 50.
        int fim = Math.min(videos.size(), inicio + Integer.parseInt(p.getOrDefault("maxResults", "5")));
        List<Object> itens = new ArrayList<>();
        for (Map<String, Object> video : videos.subList(Math.min(inicio, fim), fim)) {
            // Each item carries only the medium thumbnail, whereas the real API also gives default
            // and high.
            itens.add(Map.of("kind", "youtube#searchResult",
                    "id", Map.of("kind", "youtube#video", "videoId", texto(video, "videoId")),
                    "snippet", Map.of("channelId", texto(video, "canal"), "title", texto(video, "title"),
                            "thumbnails", Map.of("medium", Map.of("url", texto(video, "imagem"))))));
        }
        Map<String, Object> resposta = new LinkedHashMap<>();
        // The answer lacks the etag and pageInfo fields that the real searchListResponse carries.
        resposta.put("kind", "youtube#searchListResponse");
        // nextPageToken here is the decimal offset of the next page's first video, whereas the
        // real API gives an opaque token; with maxResults 5 and 12 videos the pages are 0 to 4
        // with token 5, then 5 to 9 with token 10, then 10 to 11 with no token.
        if (fim < videos.size()) resposta.put("nextPageToken", String.valueOf(fim));
        resposta.put("items", itens);
        return resposta;
    }

    /** The data sheets changed after the date "data", one record per sheet and language. */
    @SuppressWarnings("unchecked")
    private Object fichas(String desde) {
        List<Object> registos = new ArrayList<>();
        for (Map<String, Object> ficha : lista("fichas_tecnicas")) {
            if (texto(ficha, "data_atualizacao").compareTo(desde) <= 0) continue;
            for (Map.Entry<String, Object> idioma : ((Map<String, Object>) ficha.get("i18n")).entrySet()) {
                Map<String, Object> registo = new LinkedHashMap<>();
                for (String campo : CAMPOS_FICHA.split(" ")) registo.put(campo, "");
                registo.putAll(ficha);
                registo.remove("i18n");
                registo.putAll((Map<String, Object>) idioma.getValue());
                registo.put("lang", idioma.getKey());
                registos.add(registo);
            }
        }
        return registos;
    }

    /* ---------------- request parameters ---------------- */

    /**
     * Reads "a=1&b=2" from a query or a body. The app writes most values raw: a value that starts
     * with { or [ is JSON and runs to its closing bracket; any other runs to the next "&name=" and
     * is URL-decoded where it can be.
     */
    static Map<String, String> lerFormulario(String texto) {
        Map<String, String> campos = new LinkedHashMap<>();
        if (texto == null) return campos;
        Matcher separador = SEPARADOR.matcher(texto);
        int pos = 0;
        while (pos < texto.length() && texto.indexOf('=', pos) >= 0) {
            int igual = texto.indexOf('=', pos);
            boolean json = igual + 1 < texto.length() && "{[".indexOf(texto.charAt(igual + 1)) >= 0;
            int fim = json ? Json.fim(texto, igual + 1) : separador.find(igual + 1) ? separador.start() : texto.length();
            String valor = texto.substring(igual + 1, fim);
            campos.put(decodificar(texto.substring(pos, igual)), json ? valor : decodificar(valor));
            pos = fim + 1;
        }
        return campos;
    }

    private static String decodificar(String texto) {
        try {
            return URLDecoder.decode(texto, UTF_8);
        } catch (IllegalArgumentException naoCodificado) {
            return texto;
        }
    }
}
