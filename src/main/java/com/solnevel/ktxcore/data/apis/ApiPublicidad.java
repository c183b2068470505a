/*
 * Declares advertising endpoints as two Retrofit services. The first lists components with a limit
 * and offset, fetches those of a city and marks one as seen. The second fetches publicity of a
 * given type. Every method is a single form-encoded POST.
 */
package com.solnevel.ktxcore.data.apis;

import com.solnevel.ktxcore.data.models.ComponentePublicitario;
import com.solnevel.ktxcore.data.models.ResponseApiComponente;
import com.solnevel.ktxcore.data.models.ResponsePublicidad;
import com.solnevel.ktxcore.data.models.RespuestaComponente;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Advertising.
 */
public interface ApiPublicidad {

    interface IComponentesPublicitarios {
        /**
         * idAplicativo and idAplicativoCliente are separate fields. Passing one in place of the
         * other still compiles, since both are int.
         */
        @FormUrlEncoded
        @POST("publicidad/componentes")
        Call<RespuestaComponente> obtenerComponentes(@Field("idAplicativo") int idAplicativo, @Field("idCliente") int idCliente,
                                                     @Field("idAplicativoCliente") int idAplicativoCliente, @Field("limit") int limit,
                                                     @Field("offset") int offset, @Field("tipoFiltro") int tipoFiltro);

        @FormUrlEncoded
        @POST("publicidad/componentesCiudad")
        Call<ComponentePublicitario> obtenerComponentesPublicitarioCiudad(@Field("idAplicativo") int idAplicativo, @Field("idCiudad") int idCiudad);

        /**
         * codigo is the only String field; when it is null it is left out and the three ints still
         * go.
         */
        @FormUrlEncoded
        @POST("publicidad/componenteVisto")
        Call<ResponseApiComponente> marcarComponenteComoVisto(@Field("idAplicativo") int idAplicativo, @Field("idComponente") int idComponente,
                                                              @Field("idCliente") int idCliente, @Field("codigo") String codigo);
    }

    interface IPublicidad {
        /**
         * Here idAplicativoCliente comes first and idAplicativo second, the reverse of
         * obtenerComponentes, so argument order must be checked at each call.
         */
        @FormUrlEncoded
        @POST("publicidad/obtener")
        Call<ResponsePublicidad> obtenerPublicidad(@Field("idAplicativoCliente") int idAplicativoCliente, @Field("idAplicativo") int idAplicativo,
                                                   @Field("tipo") int tipo);
    }
}
