/*
 * Declares one Retrofit service with two form POSTs. verificarMensaje sends the client and
 * last-shown message ids and gets DatosNotificacion back. responerMensaje posts an int answer
 * together with a code.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.DatosNotificacion;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Messages and surveys for the client.
 */
public interface ApiMensajes {

    interface INotificacion {
        /**
         * respuesta is an int and is always sent; codigo is dropped when null.
         */
        @FormUrlEncoded
        @POST("mensajes/responder")
        Call<ResponseApiCorto> responerMensaje(@Field("idCliente") int idCliente, @Field("idMensaje") int idMensaje,
                                               @Field("respuesta") int respuesta, @Field("codigo") String codigo,
                                               @Field("idAplicativo") int idAplicativo);

        @FormUrlEncoded
        @POST("mensajes/verificar")
        Call<DatosNotificacion> verificarMensaje(@Field("idCliente") int idCliente, @Field("idMensajeMostrado") int idMensajeMostrado);
    }
}
