package com.solnevel.ktxcore.data.models;

import android.os.Parcel;

/**
 * A favourite place of the client: a name over the same address data as a history ride.
 */
public class ItemFavorito extends ItemHistorialSolicitud {
    private String nombre;

    protected ItemFavorito(Parcel in) {
        super(in);
        nombre = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(nombre);
    }

    public static final Creator<ItemFavorito> CREATOR = new Creator<ItemFavorito>() {
        @Override
        public ItemFavorito createFromParcel(Parcel in) {
            return new ItemFavorito(in);
        }

        @Override
        public ItemFavorito[] newArray(int size) {
            return new ItemFavorito[size];
        }
    };

    public String getNombre() { return nombre; }
}
