/*
 * Declares one Retrofit service with three form POSTs for the client's cards: add, list and
 * delete. Each sends idCliente, token, json and idAplicativo. Add and delete also send correo, and
 * list and delete also send codigo.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.ResponseAgregarTarjeta;
import com.solnevel.ktxcore.data.models.ResponseListarTarjetas;
import com.solnevel.ktxcore.data.models.Respuesta;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Cards of the client.
 */
public interface ApiPayMentez {

    interface ITarjetaCredito {
        @FormUrlEncoded
        @POST("tarjetas/agregar")
        Call<ResponseAgregarTarjeta> agregarTarjeta(@Field("idCliente") int idCliente, @Field("token") String token,
                                                    @Field("correo") String correo, @Field("json") String json,
                                                    @Field("idAplicativo") int idAplicativo);

        /**
         * Unlike agregarTarjeta, listing sends codigo but no correo.
         */
        @FormUrlEncoded
        @POST("tarjetas/listar")
        Call<ResponseListarTarjetas> listarTarjetas(@Field("idCliente") int idCliente, @Field("token") String token,
                                                    @Field("json") String json, @Field("codigo") String codigo,
                                                    @Field("idAplicativo") int idAplicativo);

        /**
         * numeroTarjeta is a String, so the card is named by whatever text the caller holds. The
         * reply is parsed into the general Respuesta rather than a card-specific type.
         */
        @FormUrlEncoded
        @POST("tarjetas/eliminar")
        Call<Respuesta> eliminarTarjeta(@Field("idCliente") int idCliente, @Field("token") String token, @Field("json") String json,
                                        @Field("correo") String correo, @Field("codigo") String codigo,
                                        @Field("numeroTarjeta") String numeroTarjeta, @Field("idAplicativo") int idAplicativo);
    }
}
