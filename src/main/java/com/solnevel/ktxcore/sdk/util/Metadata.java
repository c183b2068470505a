/*
 * Holds nine device and network values that are set once through the constructor and read back
 * through getters, since the class has no setters.
 */
package com.solnevel.ktxcore.sdk.util;

/**
 * Device data sent with a registration.
 */
public class Metadata {
    private String versionApp;
    private String versionSO;
    private String marcaDispositivo;
    private String modeloDispositivo;
    /**
     * The battery level is stored as given, with no range check.
     */
    private int nivelBateria;
    private String proveedorRed;
    private String coneccionActiva;
    private String nombreTipoRed;
    private boolean isGps;

    /**
     * Several String parameters sit side by side, so swapping two of them still compiles and shows
     * up only in the stored values; call sites must keep this exact order.
     */
    public Metadata(String versionApp, String versionSO, String marcaDispositivo, String modeloDispositivo, int nivelBateria,
                    String proveedorRed, String coneccionActiva, String nombreTipoRed, boolean isGps) {
        this.versionApp = versionApp;
        this.versionSO = versionSO;
        this.marcaDispositivo = marcaDispositivo;
        this.modeloDispositivo = modeloDispositivo;
        this.nivelBateria = nivelBateria;
        this.proveedorRed = proveedorRed;
        this.coneccionActiva = coneccionActiva;
        this.nombreTipoRed = nombreTipoRed;
        this.isGps = isGps;
    }

    public String getVersionApp() { return versionApp; }
    public String getVersionSO() { return versionSO; }
    public String getMarcaDispositivo() { return marcaDispositivo; }
    public String getModeloDispositivo() { return modeloDispositivo; }
    public int getNivelBateria() { return nivelBateria; }
    public String getProveedorRed() { return proveedorRed; }
    public String getConeccionActiva() { return coneccionActiva; }
    public String getNombreTipoRed() { return nombreTipoRed; }
    public boolean getIsGps() { return isGps; }
}
