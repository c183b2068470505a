/*
 * Data holder for a contact-form message plus the sender's location, app, OS, device and network
 * details. It has no constructor or setters, and its private fields are exposed only through
 * getters. Any value not filled in stays at its Java default: 0, 0.0, false or null.
 */
package com.solnevel.ktxcore.data.models;

/**
 * A message of the contact form, with the data of the device that sends it.
 */
public class MensajeContacto {
    private int tipo;
    /**
     * idClienteUsuario, idPlataformaKtaxi and idSolicitud are plain ints, so a missing value reads
     * as 0, not null.
     */
    private int idClienteUsuario;
    private int idPlataformaKtaxi;
    private String persona;
    private String correo;
    private String telefono;
    private String motivo;
    private String mensaje;
    private String paisSeleccionado;
    private int idSolicitud;
    /**
     * A missing position reads as 0.0 and 0.0, which getLatitud and getLongitud return unchanged.
     */
    private double latitud;
    private double longitud;
    private String versionApp;
    private String versionSo;
    private String marca;
    private String modelo;
    private String tipoRed;
    /**
     * The getter for this boolean is getUsandoGps rather than isUsandoGps, and any code that uses
     * it must call it by that name.
     */
    private boolean usandoGps;
    private String tipoConexion;
    private String operadora;
    private String imei;
    /**
     * Gson matches JSON keys to field names case-sensitively, so this key must be spelled "APP"
     * exactly.
     */
    private int APP;

    public int getTipo() { return tipo; }
    public int getIdClienteUsuario() { return idClienteUsuario; }
    public int getIdPlataformaKtaxi() { return idPlataformaKtaxi; }
    public String getPersona() { return persona; }
    public String getCorreo() { return correo; }
    public String getTelefono() { return telefono; }
    public String getMotivo() { return motivo; }
    public String getMensaje() { return mensaje; }
    public String getPaisSeleccionado() { return paisSeleccionado; }
    public int getIdSolicitud() { return idSolicitud; }
    public double getLatitud() { return latitud; }
    public double getLongitud() { return longitud; }
    public String getVersionApp() { return versionApp; }
    public String getVersionSo() { return versionSo; }
    public String getMarca() { return marca; }
    public String getModelo() { return modelo; }
    public String getTipoRed() { return tipoRed; }
    public boolean getUsandoGps() { return usandoGps; }
    public String getTipoConexion() { return tipoConexion; }
    public String getOperadora() { return operadora; }
    public String getImei() { return imei; }
    public int getAPP() { return APP; }
}
