/*
 * Part of the stand-in for the app's servers (see ServidorSimulado): the URL stream handler that
 * sends the app's https hosts (*.example and the YouTube Data API host) to the stand-in on
 * 127.0.0.1, with the same path and query. Every other URL keeps the JDK's own handlers.
 */
package com.solnovan.servidor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class RedirecionarUrls implements URLStreamHandlerFactory {

    private static boolean instalado;

    /** Made before the factory is installed, so it holds the JDK's own https handler. */
    private final URL httpsOriginal;

    private RedirecionarUrls() throws MalformedURLException {
        httpsOriginal = new URL("https://localhost/");
    }

    /**
     * Installs the factory once per JVM. If another class loader's copy is already installed,
     * that copy serves, as it reads the port of the running stand-in from the same property.
     */
    static synchronized void instalar() throws MalformedURLException {
        if (instalado) return;
        try {
            URL.setURLStreamHandlerFactory(new RedirecionarUrls());
        } catch (Error jaInstalada) {
            // factory already defined
        }
        instalado = true;
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocolo) {
        if (!protocolo.equals("https")) return null;
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!url.getHost().endsWith(".example") && !url.getHost().equals("www.googleapis.com"))
                    return new URL(httpsOriginal, url.toExternalForm()).openConnection();
                int porta = Integer.getInteger("servidor.porta.ativa", 0);
                HttpURLConnection ligacao = (HttpURLConnection) new URL("http", "127.0.0.1", porta, url.getFile())
                        .openConnection(Proxy.NO_PROXY);
                // Android's HttpURLConnection lets a POST write its body without setDoOutput(true);
                // the JDK's refuses, and a GET stays a GET with it set.
                ligacao.setDoOutput(true);
                return ligacao;
            }
        };
    }
}
