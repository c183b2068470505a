package com.solnevel.ktxcore.data.models;

/**
 * The service request being filled on the home screen. realizadoDesde tells where its pickup
 * came from: 1 the map.
 */
public class SolicitudServicio {
    private double latitud;
    private double longitud;
    private int realizadoDesde;

    public double getLatitud() { return latitud; }
    public void setLatitud(double latitud) { this.latitud = latitud; }
    public double getLongitud() { return longitud; }
    public void setLongitud(double longitud) { this.longitud = longitud; }
    public int getRealizadoDesde() { return realizadoDesde; }
    public void setRealizadoDesde(int realizadoDesde) { this.realizadoDesde = realizadoDesde; }
}
