/*
 * A client's reminder, built on the device through the constructor and also read from the list in
 * ResponseAlarma. The server id idClienteAlarma is not a constructor argument. It is set
 * afterwards with setIdClienteAlarma, for example from ResponseAgregarAlarma.getIdClienteAlarma.
 */
package com.solnevel.ktxcore.data.models;

/**
 * A reminder of a client: a place and the time it sounds (sonara, "HH:mm").
 */
public class Recordatorio {
    private int idCliente;
    private int idCiudad;
    private int idClienteAlarma;
    private String nombre;
    /**
     * Stored exactly as given and never parsed here, so a badly formatted time such as "7:5" is
     * kept unchanged.
     */
    private String sonara;
    private String referencia;
    private String barrio;
    private String callePrincipal;
    private String calleSecundaria;
    private double latitud;
    private double longitud;

    /**
     * idClienteAlarma stays 0 until setIdClienteAlarma is called, so 0 marks a reminder the server
     * has not yet numbered.
     */
    public Recordatorio(int idCliente, int idCiudad, String nombre, String sonara, String referencia, String barrio,
                        String callePrincipal, String calleSecundaria, double latitud, double longitud) {
        this.idCliente = idCliente;
        this.idCiudad = idCiudad;
        this.nombre = nombre;
        this.sonara = sonara;
        this.referencia = referencia;
        this.barrio = barrio;
        this.callePrincipal = callePrincipal;
        this.calleSecundaria = calleSecundaria;
        this.latitud = latitud;
        this.longitud = longitud;
    }

    public int getIdCliente() { return idCliente; }
    public int getIdCiudad() { return idCiudad; }
    public int getIdClienteAlarma() { return idClienteAlarma; }
    /**
     * Only idClienteAlarma and nombre can change after construction; every other field is fixed.
     */
    public void setIdClienteAlarma(int idClienteAlarma) { this.idClienteAlarma = idClienteAlarma; }
    public String getNombre() { return nombre; }
    public void setNombre(String nombre) { this.nombre = nombre; }
    public String getSonara() { return sonara; }
    public String getReferencia() { return referencia; }
    public String getBarrio() { return barrio; }
    public String getCallePrincipal() { return callePrincipal; }
    public String getCalleSecundaria() { return calleSecundaria; }
    public double getLatitud() { return latitud; }
    public double getLongitud() { return longitud; }
}
