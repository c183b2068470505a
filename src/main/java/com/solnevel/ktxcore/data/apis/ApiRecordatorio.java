/*
 * Declares one Retrofit service with four form POSTs to add, edit, delete and fetch a client's
 * reminders. Every call ends with id1, id2, id3, timestamp and idAplicativo after its own fields.
 * Add and edit send the same place fields, and edit and delete also name the reminder by
 * idClienteAlarma.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.ResponseAgregarAlarma;
import com.solnevel.ktxcore.data.models.ResponseAlarma;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Reminders of the client; id1 to id3 sign each call from its timestamp.
 */
public interface ApiRecordatorio {

    interface IRecordatorio {
        /**
         * Sends no idClienteAlarma, unlike edit and delete. The reply is parsed into
         * ResponseAgregarAlarma rather than ResponseApiCorto.
         */
        @FormUrlEncoded
        @POST("recordatorios/agregar")
        Call<ResponseAgregarAlarma> agregarRecordatorio(@Field("idCliente") int idCliente, @Field("idCiudad") int idCiudad,
                                                        @Field("nombre") String nombre, @Field("sonara") String sonara,
                                                        @Field("referencia") String referencia, @Field("barrio") String barrio,
                                                        @Field("callePrincipal") String callePrincipal,
                                                        @Field("calleSecundaria") String calleSecundaria, @Field("latitud") double latitud,
                                                        @Field("longitud") double longitud, @Field("id1") String id1, @Field("id2") String id2,
                                                        @Field("id3") String id3, @Field("timestamp") String timestamp,
                                                        @Field("idAplicativo") int idAplicativo);

        /**
         * Takes every field of agregarRecordatorio in the same order, with idClienteAlarma
         * inserted after idCiudad. A caller moving from add to edit must therefore shift each
         * later argument by one.
         */
        @FormUrlEncoded
        @POST("recordatorios/editar")
        Call<ResponseApiCorto> editarRecordatorio(@Field("idCliente") int idCliente, @Field("idCiudad") int idCiudad,
                                                  @Field("idClienteAlarma") int idClienteAlarma, @Field("nombre") String nombre,
                                                  @Field("sonara") String sonara, @Field("referencia") String referencia,
                                                  @Field("barrio") String barrio, @Field("callePrincipal") String callePrincipal,
                                                  @Field("calleSecundaria") String calleSecundaria, @Field("latitud") double latitud,
                                                  @Field("longitud") double longitud, @Field("id1") String id1, @Field("id2") String id2,
                                                  @Field("id3") String id3, @Field("timestamp") String timestamp,
                                                  @Field("idAplicativo") int idAplicativo);

        /**
         * Sends only the client, the reminder id and the shared trailing fields; no place data
         * goes with it.
         */
        @FormUrlEncoded
        @POST("recordatorios/eliminar")
        Call<ResponseApiCorto> eliminarRecordatorio(@Field("idCliente") int idCliente, @Field("idClienteAlarma") int idClienteAlarma,
                                                    @Field("id1") String id1, @Field("id2") String id2, @Field("id3") String id3,
                                                    @Field("timestamp") String timestamp, @Field("idAplicativo") int idAplicativo);

        /**
         * Sends no reminder id, only idCliente and the shared trailing fields. The reply is parsed
         * into ResponseAlarma.
         */
        @FormUrlEncoded
        @POST("recordatorios/obtener")
        Call<ResponseAlarma> obtenerRecordatorio(@Field("idCliente") int idCliente, @Field("id1") String id1, @Field("id2") String id2,
                                                 @Field("id3") String id3, @Field("timestamp") String timestamp,
                                                 @Field("idAplicativo") int idAplicativo);
    }
}
