/*
 * Declares one Retrofit form POST that submits the contact form together with 24 fields in a
 * single body.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.ResponseApi;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Contact form.
 */
public interface ApiFeedBack {

    interface IContactenos {
        /**
         * Every int, double and boolean is always present in the body, and a boolean goes as
         * "true" or "false". Only a null String field, such as motivo or imei, is left out. An
         * unset string therefore reaches the server as a missing field, not an empty one.
         */
        @FormUrlEncoded
        @POST("feedback/contactenos")
        Call<ResponseApi> enviarContactenos(@Field("tipo") int tipo, @Field("idCliente") int idCliente, @Field("idUsuario") int idUsuario,
                                            @Field("idPlataformaKtaxi") int idPlataformaKtaxi, @Field("persona") String persona,
                                            @Field("correo") String correo, @Field("telefono") String telefono, @Field("motivo") String motivo,
                                            @Field("mensaje") String mensaje, @Field("idAplicativo") int idAplicativo,
                                            @Field("paisSeleccionado") String paisSeleccionado, @Field("idSolicitud") int idSolicitud,
                                            @Field("latitud") double latitud, @Field("longitud") double longitud,
                                            @Field("versionApp") String versionApp, @Field("versionSo") String versionSo,
                                            @Field("marca") String marca, @Field("modelo") String modelo, @Field("tipoRed") String tipoRed,
                                            @Field("usandoGps") boolean usandoGps, @Field("tipoConexion") String tipoConexion,
                                            @Field("operadora") String operadora, @Field("imei") String imei, @Field("app") int app);
    }
}
