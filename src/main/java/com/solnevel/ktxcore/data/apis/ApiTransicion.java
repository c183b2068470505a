/*
 * Declares the pre-registration calls to the backend as Retrofit form-encoded POSTs. An
 * implementation comes from retrofit.create(ApiTransicion.ITransicion.class) on a BaseRequest's
 * Retrofit, and the paths resolve against that base URL. Sign-in answers map to DatosCliente and
 * the other two calls to ResponseTransicion.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.DatosCliente;
import com.solnevel.ktxcore.data.models.ResponseTransicion;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Pre-registration flow.
 */
public interface ApiTransicion {

    interface ITransicion {
        @FormUrlEncoded
        @POST("transicion/login")
        Call<DatosCliente> loginPreregistro(@Field("usuario") String usuario, @Field("idAplicativo") int idAplicativo);

        @FormUrlEncoded
        @POST("transicion/preregistro")
        Call<ResponseTransicion> realizarPreregistro(@Field("idCliente") int idCliente, @Field("idTipo") int idTipo,
                                                     @Field("numeroTelefonico") String numeroTelefonico, @Field("nombres") String nombres,
                                                     @Field("apellidos") String apellidos);

        /**
         * Takes the same idCliente and idTipo pair that realizarPreregistro sends.
         */
        @FormUrlEncoded
        @POST("transicion/verificar")
        Call<ResponseTransicion> verificarPreregistro(@Field("idCliente") int idCliente, @Field("idTipo") int idTipo);
    }
}
