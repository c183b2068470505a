/*
 * Declares one Retrofit service for client registration: three form POSTs to the same
 * registro/cliente path, plus two checks. The three registration calls send the same 21 fields in
 * the same order. registrarClienteCedula adds cedula and registrarClientePasaporte adds pasaporte,
 * each placed right after celular. celularValidado and correoValidado are ints, while gps is a
 * boolean sent as "true" or "false".
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.DatosCliente;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Registration of a client and the checks of its data.
 */
public interface ApiRegistro {

    interface IRegistroCliente {
        /**
         * Sends neither cedula nor pasaporte. Since all three methods post to one path, the only
         * difference in the request body is which of those two fields appears.
         */
        @FormUrlEncoded
        @POST("registro/cliente")
        Call<DatosCliente> registrarCliente(@Field("nombres") String nombres, @Field("apellidos") String apellidos, @Field("correo") String correo,
                                            @Field("celular") String celular,
                                            @Field("image") String image, @Field("idFacebook") String idFacebook,
                                            @Field("idGcm") String idGcm, @Field("versionApp") String versionApp, @Field("tipo") int tipo,
                                            @Field("versionSO") String versionSO, @Field("marca") String marca, @Field("modelo") String modelo,
                                            @Field("nivelBateria") int nivelBateria, @Field("proveedorRed") String proveedorRed,
                                            @Field("coneccionActiva") String coneccionActiva, @Field("tipoRed") String tipoRed,
                                            @Field("gps") boolean gps, @Field("idAplicativo") int idAplicativo,
                                            @Field("codigoPais") String codigoPais, @Field("celularValidado") int celularValidado,
                                            @Field("correoValidado") int correoValidado);

        /**
         * Same fields and order as registrarCliente, with cedula fifth. A null cedula is dropped,
         * which makes the body identical to that of registrarCliente.
         */
        @FormUrlEncoded
        @POST("registro/cliente")
        Call<DatosCliente> registrarClienteCedula(@Field("nombres") String nombres, @Field("apellidos") String apellidos, @Field("correo") String correo,
                                            @Field("celular") String celular, @Field("cedula") String cedula,
                                            @Field("image") String image, @Field("idFacebook") String idFacebook,
                                            @Field("idGcm") String idGcm, @Field("versionApp") String versionApp, @Field("tipo") int tipo,
                                            @Field("versionSO") String versionSO, @Field("marca") String marca, @Field("modelo") String modelo,
                                            @Field("nivelBateria") int nivelBateria, @Field("proveedorRed") String proveedorRed,
                                            @Field("coneccionActiva") String coneccionActiva, @Field("tipoRed") String tipoRed,
                                            @Field("gps") boolean gps, @Field("idAplicativo") int idAplicativo,
                                            @Field("codigoPais") String codigoPais, @Field("celularValidado") int celularValidado,
                                            @Field("correoValidado") int correoValidado);

        /**
         * As registrarClienteCedula, but the fifth field is pasaporte. A null pasaporte likewise
         * yields the plain registrarCliente body.
         */
        @FormUrlEncoded
        @POST("registro/cliente")
        Call<DatosCliente> registrarClientePasaporte(@Field("nombres") String nombres, @Field("apellidos") String apellidos, @Field("correo") String correo,
                                            @Field("celular") String celular, @Field("pasaporte") String pasaporte,
                                            @Field("image") String image, @Field("idFacebook") String idFacebook,
                                            @Field("idGcm") String idGcm, @Field("versionApp") String versionApp, @Field("tipo") int tipo,
                                            @Field("versionSO") String versionSO, @Field("marca") String marca, @Field("modelo") String modelo,
                                            @Field("nivelBateria") int nivelBateria, @Field("proveedorRed") String proveedorRed,
                                            @Field("coneccionActiva") String coneccionActiva, @Field("tipoRed") String tipoRed,
                                            @Field("gps") boolean gps, @Field("idAplicativo") int idAplicativo,
                                            @Field("codigoPais") String codigoPais, @Field("celularValidado") int celularValidado,
                                            @Field("correoValidado") int correoValidado);

        /**
         * Sends one int tipoVerificacion and one String dato together with idAplicativo. A null
         * dato is left out, leaving only the two ints.
         */
        @FormUrlEncoded
        @POST("registro/verificarDatos")
        Call<ResponseApiCorto> verificarDatos(@Field("tipoVerificacion") int tipoVerificacion, @Field("dato") String dato,
                                              @Field("idAplicativo") int idAplicativo);

        /**
         * Takes idAplicativo first and celular second, the reverse of their order in
         * registrarCliente.
         */
        @FormUrlEncoded
        @POST("registro/verificarCelular")
        Call<ResponseApiCorto> verificarValidarCelular(@Field("idAplicativo") int idAplicativo, @Field("celular") String celular);
    }
}
