/*
 * Declares one Retrofit service with two form POSTs about a point: the companies near it and the
 * services active there. Both calls send latitud and longitud as doubles first.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.RespuestaEmpresas;
import com.solnevel.ktxcore.data.models.RespuestaServicios;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Services and companies at a point. The fields are named after the values the callers send.
 */
public interface ApiServicios {

    interface IServiciosSistema {
        /**
         * zoom, radioIncremento and radioMaximo are ints sent as given; nothing here relates the
         * increment to the maximum.
         */
        @FormUrlEncoded
        @POST("servicios/empresas")
        Call<RespuestaEmpresas> obtenerEmpresas(@Field("latitud") double latitud, @Field("longitud") double longitud,
                                                @Field("zoom") int zoom, @Field("idCliente") int idCliente,
                                                @Field("idTipoServicio") int idTipoServicio, @Field("idCiudad") int idCiudad,
                                                @Field("radioIncremento") int radioIncremento, @Field("radioMaximo") int radioMaximo);

        /**
         * The reply is parsed into RespuestaServicios, while obtenerEmpresas uses
         * RespuestaEmpresas.
         */
        @FormUrlEncoded
        @POST("servicios/activos")
        Call<RespuestaServicios> obtenerServiciosActivos(@Field("latitud") double latitud, @Field("longitud") double longitud,
                                                         @Field("idCliente") int idCliente, @Field("idAplicativo") int idAplicativo);
    }
}
