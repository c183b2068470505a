package com.solnevel.ktxcore.data.models;

import java.util.List;

/**
 * Services at a point: en 1 inside a served city (its id idC, name nC, barrio nB, role rC,
 * services s, the place l the point is in and the labels cnf), otherwise the message m.
 */
public class RespuestaServicios {
    private int en;
    private String m;
    private int idC;
    private String nC;
    private String nB;
    private int rC;
    private List<Servicio> s;
    private Lugar l;
    private List<Etiqueta> cnf;

    public int getEn() { return en; }
    public String getM() { return m; }
    public int getIdC() { return idC; }
    public String getnC() { return nC; }
    public String getnB() { return nB; }
    public int getrC() { return rC; }
    public List<Servicio> getS() { return s; }
    public Lugar getL() { return l; }
    public List<Etiqueta> getCnf() { return cnf; }

    /**
     * A service of the city: id, name n, type idC and search radius room (metres).
     */
    public static class Servicio {
        private int id;
        private String n;
        private int idC;
        private int room;

        public int getId() { return id; }
        public String getN() { return n; }
        public int getIdC() { return idC; }
        public int getRoom() { return room; }
    }

    /**
     * A label of the home screen that the city renames: view id name v and text t.
     */
    public static class Etiqueta {
        private String v;
        private String t;

        public String getV() { return v; }
        public String getT() { return t; }
    }
}
