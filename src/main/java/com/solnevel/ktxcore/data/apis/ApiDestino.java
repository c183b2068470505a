/*
 * Declares three Retrofit services for destinations, each a single form-encoded POST: place
 * coordinates, places within a radius, and the address for a point. Coordinates are strings in the
 * first two and doubles in the third, so callers pass them in different forms.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.DatosDireccion;
import com.solnevel.ktxcore.data.models.ResponseCoordenadasLugar;
import com.solnevel.ktxcore.data.models.ResponseLugaresCercanos;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Destinations: place coordinates, nearby places and the address of a point.
 */
public interface ApiDestino {

    interface CoordenadasLugar {
        /**
         * String latitud and longitud are sent verbatim, and a null one is dropped from the body.
         */
        @FormUrlEncoded
        @POST("destino/coordenadasLugar")
        Call<ResponseCoordenadasLugar> coordenadasLugar(@Field("idLugar") int idLugar, @Field("idCliente") int idCliente,
                                                        @Field("idLugarOpcion") int idLugarOpcion, @Field("lugar") String lugar,
                                                        @Field("direccion") String direccion, @Field("referencia") String referencia,
                                                        @Field("latitud") String latitud, @Field("longitud") String longitud);
    }

    interface LugaresCercanos {
        /**
         * Retrofit names each of the eight fields by its annotation, so argument order matters
         * only to the caller.
         */
        @FormUrlEncoded
        @POST("destino/lugaresCercanos")
        Call<ResponseLugaresCercanos> lugaresCercanos(@Field("radio") int radio, @Field("idCliente") int idCliente,
                                                      @Field("idCiudad") int idCiudad, @Field("latitud") String latitud,
                                                      @Field("longitud") String longitud, @Field("language") String language,
                                                      @Field("type") String type, @Field("formato") String formato);
    }

    interface Direccion {
        /**
         * Doubles go through String.valueOf, so -0.18 is sent as "-0.18" but 0.0005 as "5.0E-4".
         */
        @FormUrlEncoded
        @POST("destino/direccion")
        Call<DatosDireccion> obtenerDireccion(@Field("latitud") double latitud, @Field("longitud") double longitud);
    }
}
