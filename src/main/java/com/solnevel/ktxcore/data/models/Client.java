package com.solnevel.ktxcore.data.models;

import java.util.List;

/**
 * Balance packages offered where the client is.
 */
public class Client extends ResponseApiCorto {
    private List<Paquete> lP;

    public static class Paquete {
        private int id;
        private String n;
        private double precio;
        private double saldo;
    }
}
