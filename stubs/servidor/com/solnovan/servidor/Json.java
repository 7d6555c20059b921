/*
 * Part of the stand-in for the app's servers (see ServidorSimulado): the small JSON reader and
 * writer that it uses, so that it needs the JDK alone.
 */
package com.solnovan.servidor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON into LinkedHashMap, ArrayList, String and null; numbers and booleans stay as their
 * text. Lines starting with // between values are comments. Writes the same types back, with
 * Number written bare.
 */
final class Json {
    private final String texto;
    private int pos;

    private Json(String texto) {
        this.texto = texto;
    }

    static Object ler(String texto) {
        Json json = new Json(texto);
        Object valor = json.valor();
        json.espacos();
        if (json.pos < texto.length())
            throw new IllegalArgumentException("JSON: texto a mais na posicao " + json.pos);
        return valor;
    }

    /** Index just after the object or array that opens at inicio (or the text's end). */
    static int fim(String texto, int inicio) {
        int nivel = 0;
        boolean cadeia = false;
        for (int i = inicio; i < texto.length(); i++) {
            char c = texto.charAt(i);
            if (cadeia) {
                if (c == '\\') i++;
                else if (c == '"') cadeia = false;
            } else if (c == '"') cadeia = true;
            else if (c == '{' || c == '[') nivel++;
            else if ((c == '}' || c == ']') && --nivel == 0) return i + 1;
        }
        return texto.length();
    }

    private Object valor() {
        espacos();
        char c = texto.charAt(pos);
        if (c == '{' || c == '[') {
            pos++;
            Map<String, Object> objeto = new LinkedHashMap<>();
            List<Object> lista = new ArrayList<>();
            char fecho = c == '{' ? '}' : ']';
            espacos();
            if (texto.charAt(pos) == fecho) {
                pos++;
            } else {
                do {
                    if (c == '{') {
                        espacos();
                        String chave = cadeia();
                        espacos();
                        esperar(':');
                        objeto.put(chave, valor());
                    } else {
                        lista.add(valor());
                    }
                    espacos();
                } while (texto.charAt(pos++) == ',');
                if (texto.charAt(pos - 1) != fecho)
                    throw new IllegalArgumentException("JSON: falta " + fecho + " na posicao " + pos);
            }
            return c == '{' ? objeto : lista;
        }
        if (c == '"') return cadeia();
        int inicio = pos;
        while (pos < texto.length() && ",}] \t\r\n".indexOf(texto.charAt(pos)) < 0) pos++;
        // Any run of characters up to a comma, closing bracket or whitespace is taken as a value,
        // so a bare word such as abc reads as the string "abc"; standard JSON allows only numbers,
        // true, false and null unquoted.
        String palavra = texto.substring(inicio, pos);
        if (palavra.isEmpty()) throw new IllegalArgumentException("JSON: valor em falta na posicao " + pos);
        return palavra.equals("null") ? null : palavra;
    }

    private String cadeia() {
        esperar('"');
        StringBuilder sb = new StringBuilder();
        for (char c = texto.charAt(pos++); c != '"'; c = texto.charAt(pos++)) {
            if (c == '\\') {
                c = texto.charAt(pos++);
                switch (c) {
                    case 'n': c = '\n'; break;
                    case 't': c = '\t'; break;
                    case 'r': c = '\r'; break;
                    case 'b': c = '\b'; break;
                    case 'f': c = '\f'; break;
                    case 'u': c = (char) Integer.parseInt(texto.substring(pos, pos + 4), 16); pos += 4; break;
                    default: break; // \" \\ \/
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private void esperar(char c) {
        if (texto.charAt(pos++) != c)
            throw new IllegalArgumentException("JSON: esperava " + c + " na posicao " + (pos - 1));
    }

    private void espacos() {
        while (pos < texto.length()) {
            if (Character.isWhitespace(texto.charAt(pos))) pos++;
            else if (texto.startsWith("//", pos)) pos = texto.indexOf('\n', pos) < 0 ? texto.length() : texto.indexOf('\n', pos);
            else break;
        }
    }

    static String escrever(Object valor) {
        StringBuilder sb = new StringBuilder();
        escrever(valor, sb);
        return sb.toString();
    }

    private static void escrever(Object valor, StringBuilder sb) {
        if (valor instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> campo : ((Map<?, ?>) valor).entrySet()) {
                if (sb.charAt(sb.length() - 1) != '{') sb.append(',');
                escrever(String.valueOf(campo.getKey()), sb);
                sb.append(':');
                escrever(campo.getValue(), sb);
            }
            sb.append('}');
        } else if (valor instanceof List) {
            sb.append('[');
            for (Object item : (List<?>) valor) {
                if (sb.charAt(sb.length() - 1) != '[') sb.append(',');
                escrever(item, sb);
            }
            sb.append(']');
        } else if (valor == null || valor instanceof Number) {
            sb.append(valor);
        } else {
            // Booleans and any other object that is not a Map, List or Number land here and are
            // written quoted, so Boolean.TRUE comes out as "true" in quotes, unlike standard JSON
            // writers, which write true bare.
            sb.append('"');
            for (char c : valor.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}
