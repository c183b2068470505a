/*
 * Declares one Retrofit form POST that sends a category id and parses the reply into
 * ResponseServicioCategoria.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.ResponseServicioCategoria;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Services of a category.
 */
public interface ApiServicioCategorias {

    interface IServicioCategoria {
        @FormUrlEncoded
        @POST("servicios/categoria")
        Call<ResponseServicioCategoria> obtenerServiciosCategoria(@Field("idCategoria") int idCategoria);
    }
}
