package com.solnevel.ktxcore.data.models;

/**
 * Long-form backend answer: estado (1 is success) and mensaje.
 */
public class ResponseApi {
    private int estado;
    private String mensaje;

    public int getEstado() { return estado; }
    public String getMensaje() { return mensaje; }
}
