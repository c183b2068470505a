package com.solnevel.ktxcore.data.models;

import java.util.List;

/**
 * Companies that serve a point for a service type.
 */
public class RespuestaEmpresas extends ResponseApiCorto {
    private List<Empresa> lE;

    public static class Empresa {
        private int id;
        private String n;
        private double lt;
        private double lg;
    }
}
