/*
 * Reads and writes session state in one private SharedPreferences file: the user as Gson JSON, the
 * last map position as two raw double bit patterns, and the map-source and places-shown
 * preferences. Writes use apply, so later reads see them at once while the disk write finishes in
 * the background. Each instance opens the same file, so separate instances share this data.
 */
package com.solnevel.ktxcore.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solnevel.ktxcore.data.models.DatosCliente;
import com.solnevel.ktxcore.data.models.Position;

/**
 * The signed-in user, the last map position and the user's preferences, kept in
 * SharedPreferences.
 */
public class SesionManager {

    public static final String PREFERENCIAS = "ktaxi_sesion";
    private static final String KEY_USUARIO = "usuario";
    public static final String KEY_FUENTE_MAPA = "fuenteMapa";
    private static final String KEY_MOSTRAR_LUGARES = "mostrarLugares";
    private static final String KEY_LATITUD = "ultimaLatitud";
    private static final String KEY_LONGITUD = "ultimaLongitud";

    private final SharedPreferences preferences;

    public SesionManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
    }

    public Preferencia getPreferencia() {
        // With nothing saved, the defaults are osmdroid as the map source and places shown.
        return new Preferencia(preferences.getInt(KEY_FUENTE_MAPA, Preferencia.FUENTE_OSM),
                preferences.getBoolean(KEY_MOSTRAR_LUGARES, true));
    }

    /**
     * The signed-in user, or null when nobody has signed in.
     */
    public DatosCliente.Usuario getUser() {
        return new Gson().fromJson(preferences.getString(KEY_USUARIO, null), DatosCliente.Usuario.class);
    }

    public void saveUser(DatosCliente.Usuario usuario) {
        preferences.edit().putString(KEY_USUARIO, new Gson().toJson(usuario)).apply();
    }

    /**
     * The last saved map position, or null when none was saved.
     */
    public Position getLastPostion() {
        // Only the latitude key is checked because saveLastPostion writes both keys in the same
        // edit.
        if (!preferences.contains(KEY_LATITUD)) {
            return null;
        }
        return new Position(Double.longBitsToDouble(preferences.getLong(KEY_LATITUD, 0)),
                Double.longBitsToDouble(preferences.getLong(KEY_LONGITUD, 0)));
    }

    public void saveLastPostion(Position position) {
        // SharedPreferences has no double type, so each coordinate is stored as its long bit
        // pattern, which round-trips exactly, e.g. -3.9963 comes back as -3.9963 with no float
        // rounding.
        preferences.edit().putLong(KEY_LATITUD, Double.doubleToLongBits(position.getLt()))
                .putLong(KEY_LONGITUD, Double.doubleToLongBits(position.getLg())).apply();
    }

    /**
     * Map source (1 osmdroid, 2 Google Maps) and whether places are shown on the map.
     */
    public static class Preferencia {
        public static final int FUENTE_OSM = 1;
        public static final int FUENTE_GOOGLE = 2;
        private final int fuenteMapa;
        private final boolean mostrarLugares;

        public Preferencia(int fuenteMapa, boolean mostrarLugares) {
            this.fuenteMapa = fuenteMapa;
            this.mostrarLugares = mostrarLugares;
        }

        public int getFuenteMapa() {
            return fuenteMapa;
        }

        public boolean isMostrarLugares() {
            return mostrarLugares;
        }
    }
}
