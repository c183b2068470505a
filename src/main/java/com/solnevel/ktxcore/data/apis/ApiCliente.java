/*
 * Declares client-account endpoints as three Retrofit services, each with one form-encoded POST.
 * They share no state, so each Call stands alone and can be run once, by execute or by enqueue.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.ResponseApi;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;
import com.solnevel.ktxcore.data.models.ItemFavorito;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Client account: PIN, password recovery and favourites.
 */
public interface ApiCliente {

    interface IPinCliente {
        @FormUrlEncoded
        @POST("cliente/pin")
        Call<ResponseApiCorto> editarPinCliente(@Field("idCliente") int idCliente, @Field("pin") String pin);
    }

    interface IClaveCliente {
        /**
         * A null correo is left out of the body by Retrofit rather than sent as an empty value.
         */
        @FormUrlEncoded
        @POST("cliente/recuperarClave")
        Call<ResponseApi> recuperarClaveCliente(@Field("correo") String correo, @Field("idAplicativo") int idAplicativo);
    }

    interface IFavoritos {
        @FormUrlEncoded
        @POST("cliente/favoritos")
        Call<List<ItemFavorito>> listarFavoritos(@Field("idCliente") int idCliente);
    }
}
