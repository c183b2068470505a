package com.solnevel.ktxcore.data.models;

import java.util.List;

/**
 * A place (airport, mall...) with its limit polygon, its pickup points and its colour.
 */
public class Lugar {
    private int id;
    private String descripcion;
    private String detalle;
    private String color;
    private List<Position> limite;
    private List<PuntoLugar> lP;

    public String getDescripcion() { return descripcion; }
    public String getDetalle() { return detalle; }
    public String getColor() { return color; }
    public List<Position> getLimite() { return limite; }
    public List<PuntoLugar> getlP() { return lP; }

    /**
     * A named point: a pickup point of a place, or a place near the user.
     */
    public static class PuntoLugar {
        private String n;
        private double lt;
        private double lg;

        public String getN() { return n; }
        public double getLt() { return lt; }
        public double getLg() { return lg; }
    }
}
