/*
 * Declares one Retrofit service with seven form POSTs on a client's balance in a company: check
 * balance, list packages, list pending packages, cancel or buy a package, check pending balance
 * and redeem a code. Every call sends idUsuario, and all but canjear send idEmpresa.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.Client;
import com.solnevel.ktxcore.data.models.ResponseListarPaquetePendiente;
import com.solnevel.ktxcore.data.models.ResponseRequest;
import com.solnevel.ktxcore.data.models.ResponseSaldo;
import com.solnevel.ktxcore.data.models.ResponseSaldoPendiente;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Balance of the client in a company: packages, purchases and codes.
 */
public interface ApiSaldo {

    interface ISaldo {
        @FormUrlEncoded
        @POST("saldo/consultar")
        Call<ResponseSaldo> consultar(@Field("idAplicativo") int idAplicativo, @Field("idUsuario") int idUsuario, @Field("idEmpresa") int idEmpresa);

        /**
         * The package list is parsed into Client, not into a list type.
         */
        @FormUrlEncoded
        @POST("saldo/paquetes")
        Call<Client> consultarListaPaquete(@Field("idUsuario") int idUsuario, @Field("idEmpresa") int idEmpresa,
                                           @Field("latitud") double latitud, @Field("longitud") double longitud);

        @FormUrlEncoded
        @POST("saldo/paquetesPendientes")
        Call<ResponseListarPaquetePendiente> consultarListaPaquetePendiente(@Field("idUsuario") int idUsuario, @Field("idEmpresa") int idEmpresa,
                                                                           @Field("idPaquete") int idPaquete);

        /**
         * Cancelling sends idAplicacion, not the idAplicativo field that consultar and canjear
         * use.
         */
        @FormUrlEncoded
        @POST("saldo/cancelarPaquete")
        Call<ResponseRequest> cancelarPaqueteSaldo(@Field("idUsuario") int idUsuario, @Field("idPaquete") int idPaquete,
                                                   @Field("idEmpresa") int idEmpresa, @Field("idAplicacion") int idAplicacion,
                                                   @Field("idCanal") int idCanal, @Field("placa") String placa, @Field("nombre") String nombre,
                                                   @Field("celular") String celular, @Field("observacion") String observacion);

        /**
         * The price parts go separately, and nothing is computed here. precio, descuento, impuesto
         * and total are doubles and cantidad is an int, all sent as given. Any relation between
         * total and the other amounts is up to the caller. Doubles go through String.valueOf, so
         * 12.5 is sent as "12.5".
         */
        @FormUrlEncoded
        @POST("saldo/comprarPaquete")
        Call<ResponseRequest> comprarPaqueteSaldo(@Field("idPaquete") int idPaquete, @Field("monto") double monto,
                                                  @Field("idUsuario") int idUsuario, @Field("idEmpresa") int idEmpresa,
                                                  @Field("precio") double precio, @Field("descuento") double descuento,
                                                  @Field("cantidad") int cantidad, @Field("idTipo") int idTipo, @Field("impuesto") double impuesto,
                                                  @Field("total") double total, @Field("idCanal") int idCanal,
                                                  @Field("plantillaRespuestaRequerida") String plantillaRespuestaRequerida,
                                                  @Field("cuentaBancaria") String cuentaBancaria, @Field("referencia") String referencia);

        /**
         * Takes the same three ids in the same order as consultarListaPaquetePendiente.
         */
        @FormUrlEncoded
        @POST("saldo/pendiente")
        Call<ResponseSaldoPendiente> consultarSaldoPendiente(@Field("idUsuario") int idUsuario, @Field("idEmpresa") int idEmpresa,
                                                             @Field("idPaquete") int idPaquete);

        /**
         * A null codigo is left out, leaving just the two ints.
         */
        @FormUrlEncoded
        @POST("saldo/canjear")
        Call<ResponseRequest> canjear(@Field("idAplicativo") int idAplicativo, @Field("idUsuario") int idUsuario, @Field("codigo") String codigo);
    }
}
