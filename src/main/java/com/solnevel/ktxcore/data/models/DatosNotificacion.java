package com.solnevel.ktxcore.data.models;

/**
 * A message for the client; en 1 when there is one to show.
 */
public class DatosNotificacion extends ResponseApiCorto {
    private int idMensaje;
    private int idCiudad;
    private String titulo;
    private String mensaje;

    public int getIdMensaje() { return idMensaje; }
    public int getIdCiudad() { return idCiudad; }
    public String getTitulo() { return titulo; }
    public String getMensaje() { return mensaje; }
}
