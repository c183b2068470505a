package com.solnevel.ktxcore.data.models;

/**
 * Answer to a new reminder, with its server id.
 */
public class ResponseAgregarAlarma extends ResponseApiCorto {
    private int idClienteAlarma;

    public int getIdClienteAlarma() { return idClienteAlarma; }
}
