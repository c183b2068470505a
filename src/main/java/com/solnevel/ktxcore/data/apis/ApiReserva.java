/*
 * Declares one Retrofit form POST that books a reservation at a point. It sends the app and client
 * ids, coordinates as doubles and eight strings.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.ResponseApiCorto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Reservations.
 */
public interface ApiReserva {

    interface IReserva {
        /**
         * A null string among the eight is left out of the body. The ids and coordinates are
         * always sent.
         */
        @FormUrlEncoded
        @POST("reserva/reservar")
        Call<ResponseApiCorto> reservar(@Field("idAplicativo") int idAplicativo, @Field("idCliente") int idCliente,
                                        @Field("latitud") double latitud, @Field("longitud") double longitud, @Field("barrio") String barrio,
                                        @Field("callePrincipal") String callePrincipal, @Field("calleSecundaria") String calleSecundaria,
                                        @Field("referencia") String referencia, @Field("celular") String celular,
                                        @Field("validacion") String validacion, @Field("observacion") String observacion,
                                        @Field("recomendacion") String recomendacion);
    }
}
