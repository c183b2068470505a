/*
 * Declares the voucher calls as Retrofit form-encoded POSTs, built with
 * retrofit.create(ApiVoucher.ICredito.class). The credit and places calls both send a token
 * alongside their id. registroNotaVoucher posts a note together with device and network details,
 * the same kind of data MensajeContacto carries.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.Credito;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;
import com.solnevel.ktxcore.data.models.ResponseLugaresVoucher;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Voucher credit.
 */
public interface ApiVoucher {

    interface ICredito {
        /**
         * Answers with Credito, whose en and m come from ResponseApiCorto.
         */
        @FormUrlEncoded
        @POST("voucher/credito")
        Call<Credito> verificarCredito(@Field("idCliente") int idCliente, @Field("token") String token);

        /**
         * Lists the places for one idCiudad; a request with a different token is a separate call.
         */
        @FormUrlEncoded
        @POST("voucher/lugares")
        Call<ResponseLugaresVoucher> obtenerLugares(@Field("idCiudad") int idCiudad, @Field("token") String token);

        /**
         * The parameters are positional, and several adjacent ones are ints (idAplicativo,
         * idCliente, idUsuario, idPlataformaKtaxi, idTipoNota), so swapping two arguments still
         * compiles. Retrofit turns the doubles and the boolean into text with their toString form,
         * so latitud -0.5 is sent as "-0.5" and usandoGps as "true" or "false".
         */
        @FormUrlEncoded
        @POST("voucher/nota")
        Call<ResponseApiCorto> registroNotaVoucher(@Field("idAplicativo") int idAplicativo, @Field("idCliente") int idCliente,
                                                   @Field("idUsuario") int idUsuario, @Field("idPlataformaKtaxi") int idPlataformaKtaxi,
                                                   @Field("persona") String persona, @Field("idTipoNota") int idTipoNota,
                                                   @Field("correo") String correo, @Field("telefono") String telefono,
                                                   @Field("motivo") String motivo, @Field("mensaje") String mensaje,
                                                   @Field("latitud") double latitud, @Field("longitud") double longitud,
                                                   @Field("versionApp") String versionApp, @Field("versionSo") String versionSo,
                                                   @Field("marca") String marca, @Field("modelo") String modelo, @Field("tipoRed") String tipoRed,
                                                   @Field("usandoGps") boolean usandoGps, @Field("tipoConexion") String tipoConexion,
                                                   @Field("operadora") String operadora, @Field("imei") String imei);
    }
}
