/*
 * Parcelable model that carries a history ride's pickup point and address. BaseListaActivity
 * passes it between screens as an intent extra. The Parcel constructor and writeToParcel must
 * handle the fields in the same order. ItemFavorito extends it by calling both and then appending
 * nombre, so any field added here must be added in both places, before the subclass's data.
 */
package com.solnevel.ktxcore.data.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A ride of the client's history: its pickup point and address.
 */
public class ItemHistorialSolicitud implements Parcelable {
    private int id;
    private String fecha;
    private double latitud;
    private double longitud;
    private String callePrincipal;
    private String calleSecundaria;
    private String barrioCliente;
    private String referenciaCliente;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reading one out of place
     * shifts every later value; for example, a string read where a double was written. It is
     * protected so that ItemFavorito can chain to it.
     */
    protected ItemHistorialSolicitud(Parcel in) {
        id = in.readInt();
        fecha = in.readString();
        latitud = in.readDouble();
        longitud = in.readDouble();
        callePrincipal = in.readString();
        calleSecundaria = in.readString();
        barrioCliente = in.readString();
        referenciaCliente = in.readString();
    }

    /**
     * Order: id, fecha, latitud, longitud, then the four address strings. flags is not used by any
     * of the writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(fecha);
        dest.writeDouble(latitud);
        dest.writeDouble(longitud);
        dest.writeString(callePrincipal);
        dest.writeString(calleSecundaria);
        dest.writeString(barrioCliente);
        dest.writeString(referenciaCliente);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object.
     * ItemFavorito declares its own CREATOR, so a favourite comes back as an ItemFavorito rather
     * than as this base type.
     */
    public static final Creator<ItemHistorialSolicitud> CREATOR = new Creator<ItemHistorialSolicitud>() {
        @Override
        public ItemHistorialSolicitud createFromParcel(Parcel in) {
            return new ItemHistorialSolicitud(in);
        }

        @Override
        public ItemHistorialSolicitud[] newArray(int size) {
            return new ItemHistorialSolicitud[size];
        }
    };

    public String getFecha() { return fecha; }
    public double getLatitud() { return latitud; }
    public double getLongitud() { return longitud; }
    public String getCallePrincipal() { return callePrincipal; }
    public String getCalleSecundaria() { return calleSecundaria; }
    public String getBarrioCliente() { return barrioCliente; }
    public String getReferenciaCliente() { return referenciaCliente; }
}
