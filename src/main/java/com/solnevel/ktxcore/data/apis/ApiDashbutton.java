/*
 * Declares one Retrofit form POST that links a dash button to a favourite, sending nine fields in
 * one body.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.ResponseApiCorto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Dash buttons linked to favourites.
 */
public interface ApiDashbutton {

    interface IDashButton {
        /**
         * Coordinates here are caller-formatted strings, so the text sent is exactly what the
         * caller passes. idFavorito is an int and is always present.
         */
        @FormUrlEncoded
        @POST("dashbutton/vincular")
        Call<ResponseApiCorto> vincularConFavorito(@Field("idCliente") int idCliente, @Field("idAplicativo") int idAplicativo,
                                                   @Field("mac") String mac, @Field("numeroDashbutton") String numeroDashbutton,
                                                   @Field("tipo") String tipo, @Field("latitud") String latitud, @Field("longitud") String longitud,
                                                   @Field("idFavorito") int idFavorito, @Field("alias") String alias);
    }
}
