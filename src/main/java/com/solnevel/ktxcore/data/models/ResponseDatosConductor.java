package com.solnevel.ktxcore.data.models;

/**
 * Driver and vehicle of a ride.
 */
public class ResponseDatosConductor extends ResponseApiCorto {
    private String nombre;
    private String placa;
}
