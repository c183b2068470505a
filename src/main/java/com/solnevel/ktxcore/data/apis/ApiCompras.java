/*
 * Declares one Retrofit form POST that sends a client id and parses the reply into
 * CondicionesPedidos.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.CondicionesPedidos;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Purchases: whether a client may place orders.
 */
public interface ApiCompras {

    interface ICompras {
        @FormUrlEncoded
        @POST("compras/apto")
        Call<CondicionesPedidos> verficarAptoCompras(@Field("idCliente") int idCliente);
    }
}
