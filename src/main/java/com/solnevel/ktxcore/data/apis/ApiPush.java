/*
 * Declares one Retrofit form POST that registers the push token along with seventeen fields in
 * all.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.ResponseApiCorto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Push token of the device.
 */
public interface ApiPush {

    interface IPush {
        /**
         * Both so, a String, and sistemaOperativo, an int, are sent. Ints and doubles are always
         * present, and only null strings are left out of the body.
         */
        @FormUrlEncoded
        @POST("push/registrarToken")
        Call<ResponseApiCorto> registrarToken(@Field("idCliente") int idCliente, @Field("idAplicativo") int idAplicativo,
                                              @Field("so") String so, @Field("telefono") String telefono, @Field("modelo") String modelo,
                                              @Field("codigo") String codigo, @Field("imei") String imei, @Field("latitud") double latitud,
                                              @Field("longitud") double longitud, @Field("mensaje") String mensaje,
                                              @Field("telefono2") String telefono2, @Field("correo") String correo,
                                              @Field("aplicacion") String aplicacion, @Field("idOrigenPeticion") int idOrigenPeticion,
                                              @Field("idCiudad") int idCiudad, @Field("sistemaOperativo") int sistemaOperativo,
                                              @Field("tokenPush") String tokenPush);
    }
}
