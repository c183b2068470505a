/*
 * Keeps one process-wide configuration that init sets and getConfiguration reads back;
 * getConfiguration returns null until init runs, and each init replaces the previous
 * configuration.
 */
package com.solnevel.ktxcore.sdk;

/**
 * Holds the SDK configuration that the request classes read: application id and backend URL.
 */
public class KtaxiSdk {

    private static Configuracion configuration;

    public static void init(Configuracion configuracion) {
        configuration = configuracion;
    }

    public static Configuracion getConfiguration() {
        return configuration;
    }

    public static class Configuracion {
        private final int idAplicativo;
        private final String url;

        public Configuracion(int idAplicativo, String url) {
            this.idAplicativo = idAplicativo;
            this.url = url.endsWith("/") ? url : url + "/";
        }

        public int getIdAplicativo() {
            return idAplicativo;
        }

        public String getUrl() {
            return url;
        }
    }
}
