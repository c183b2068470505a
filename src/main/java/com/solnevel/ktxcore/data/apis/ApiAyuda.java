/*
 * Declares help-centre endpoints as Retrofit services. Each nested interface is built on its own
 * by Retrofit.create, and each method sends its arguments as form fields in a single POST.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.ModelAnswer;
import com.solnevel.ktxcore.data.models.ModelAnswerConsult;
import com.solnevel.ktxcore.data.models.ModelCalifique;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Help centre: categories, consults and their rating.
 */
public interface ApiAyuda {

    interface Category {
        /**
         * An int field goes in the body as its decimal text, so 0 is sent as "0" rather than left
         * out.
         */
        @FormUrlEncoded
        @POST("ayuda/categorias")
        Call<ModelAnswer> listCategory(@Field("idCategoriaPadre") int idCategoriaPadre);
    }

    interface Consult {
        @FormUrlEncoded
        @POST("ayuda/consulta")
        Call<ModelAnswerConsult> modelAnswerConsult(@Field("idConsulta") int idConsulta, @Field("idCliente") int idCliente);
    }

    interface Califique {
        @FormUrlEncoded
        @POST("ayuda/calificar")
        Call<ModelCalifique> califique(@Field("idConsulta") int idConsulta, @Field("idCategoria") int idCategoria, @Field("calificacion") int calificacion);
    }
}
