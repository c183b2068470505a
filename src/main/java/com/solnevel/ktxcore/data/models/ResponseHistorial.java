package com.solnevel.ktxcore.data.models;

/**
 * Number of rides in a client's history.
 */
public class ResponseHistorial {
    private int registros;

    public int getRegistros() { return registros; }
}
