/*
 * Declares one Retrofit form POST that registers a fare quote from trip data the caller has
 * already worked out.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.Respuesta;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Fare quotes.
 */
public interface ApiSolicitud {

    interface IRegistrarCosto {
        /**
         * distancia is a double and tiempo an int, but precio and costo are Strings. The caller
         * therefore formats the amounts, and that text goes unchanged. A null among the string
         * fields is dropped from the body.
         */
        @FormUrlEncoded
        @POST("solicitud/registrarCosto")
        Call<Respuesta> registrarCosto(@Field("idCliente") int idCliente, @Field("idCiudad") int idCiudad, @Field("idZona") int idZona,
                                       @Field("latitud") double latitud, @Field("longitud") double longitud,
                                       @Field("distancia") double distancia, @Field("tiempo") int tiempo, @Field("origen") String origen,
                                       @Field("destino") String destino, @Field("referencia") String referencia,
                                       @Field("numeroPasajeros") int numeroPasajeros, @Field("recomendacion") String recomendacion,
                                       @Field("precio") String precio, @Field("costo") String costo,
                                       @Field("caracteristica") String caracteristica, @Field("celular") String celular,
                                       @Field("idAplicativo") int idAplicativo);
    }
}
