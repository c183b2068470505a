/*
 * Declares ride-history endpoints as three Retrofit services. One fetches driver data for a
 * request, one posts a score and comment, and the third pages through past requests, deletes by
 * client and counts them for a date. Each method is one form-encoded POST.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.ItemHistorialSolicitud;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;
import com.solnevel.ktxcore.data.models.ResponseDatosConductor;
import com.solnevel.ktxcore.data.models.ResponseHistorial;
import com.solnevel.ktxcore.data.models.ResponseValorar;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Ride history, driver data and ride rating.
 */
public interface ApiHistorial {

    interface IDatosConductor {
        /**
         * All four ids are ints and are always present in the body.
         */
        @FormUrlEncoded
        @POST("historial/conductor")
        Call<ResponseDatosConductor> obtenerDatosConductor(@Field("idFlota") int idFlota, @Field("idTaxi") int idTaxi,
                                                           @Field("idSolicitud") int idSolicitud, @Field("idCiudad") int idCiudad);
    }

    interface IValorarSolicitud {
        @FormUrlEncoded
        @POST("historial/valorar")
        Call<ResponseValorar> valorarSolicitud(@Field("idSolicitud") int idSolicitud, @Field("puntuacion") int puntuacion,
                                               @Field("comentario") String comentario);
    }

    interface IHistoial {
        /**
         * The reply is parsed straight into a List, so the body must convert to a list of
         * ItemHistorialSolicitud. The day, month and year fields are ints and are sent even when
         * zero.
         */
        @FormUrlEncoded
        @POST("historial/solicitudes")
        Call<List<ItemHistorialSolicitud>> obtenerSolicitudes(@Field("idCliente") int idCliente, @Field("pagina") int pagina,
                                                              @Field("registroPorPagina") int registroPorPagina, @Field("mes") int mes,
                                                              @Field("anio") int anio, @Field("dia") int dia,
                                                              @Field("idAplicativo") int idAplicativo);

        /**
         * Sends only idCliente; no date or request id goes with it.
         */
        @FormUrlEncoded
        @POST("historial/eliminar")
        Call<ResponseApiCorto> eliminaRegistroHistorial(@Field("idCliente") int idCliente);

        /**
         * Takes anio before mes and dia, the same three date fields as obtenerSolicitudes but in a
         * different argument order, so check positions when passing them.
         */
        @FormUrlEncoded
        @POST("historial/cuantos")
        Call<ResponseHistorial> obtenerCuantosHistorial(@Field("idCliente") int idCliente, @Field("anio") int anio,
                                                        @Field("mes") int mes, @Field("dia") int dia);
    }
}
