/*
 * Declares one Retrofit form POST that sends only the application id to mapa/token and parses a
 * ResponseApiCorto.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.ResponseApiCorto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Map tiles: the check of the tile token.
 */
public interface ApiMapa {

    interface IMapbox {
        @FormUrlEncoded
        @POST("mapa/token")
        Call<ResponseApiCorto> verificarToken(@Field("idAplicativo") int idAplicativo);
    }
}
