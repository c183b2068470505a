/*
 * Reads and updates advertising components through one Retrofit service interface, with a separate
 * listener type for each call. Each method creates the service from the inherited retrofit
 * instance, enqueues an asynchronous call and forwards any non-null body straight to the
 * listener's response method without inspecting status fields. A null body or a transport failure
 * goes to onException. The list and city queries read the application id from KtaxiSdk
 * configuration at call time, so that configuration has to be available when they are called.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiPublicidad;
import com.solnevel.ktxcore.data.models.ComponentePublicitario;
import com.solnevel.ktxcore.data.models.ResponseApiComponente;
import com.solnevel.ktxcore.data.models.RespuestaComponente;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComponenteRequest extends BaseRequest {

    /**
     * Listener for obtenerComponentes; response receives the whole RespuestaComponente, and any
     * status fields inside it are left for the implementer to check.
     */
    public interface ObtenerComponentesListener{

        void response(RespuestaComponente respuestaComponente);
        void onException();
        void error(String error);

    }

    /**
     * Listener for marcarComponenteComoLeido, fed with the raw ResponseApiComponente.
     */
    public interface ComponenteListener{

        void response(ResponseApiComponente m);
        void onException();
        void error(String error);

    }

    /**
     * Listener for the per-city query obtenerComponetesPublicitariosCiudad.
     */
    public interface ComponentePublicitarioListener{

        void response(ComponentePublicitario m);
        void onException();
        void error(String error);

    }

    public ComponenteRequest(Context context) {
        super();
    }

    /**
     * limit, offset and tipoFiltro are forwarded unchanged, so paging and filtering happen
     * entirely on the server.
     */
    public void obtenerComponentes(final int idAplicativo, int idCliente, int limit, int offset , int tipoFiltro ,
                                   final ObtenerComponentesListener obtenerComponentesListener){

        // Two application ids are sent. The one from KtaxiSdk configuration goes first, and the
        // idAplicativo parameter goes third, after idCliente, so swapping them changes what the
        // server receives.
        Call<RespuestaComponente> getComponentes = retrofit.create(ApiPublicidad.IComponentesPublicitarios.class).obtenerComponentes(KtaxiSdk.getConfiguration().getIdAplicativo(),
                idCliente, idAplicativo, limit, offset, tipoFiltro);

        getComponentes.enqueue(new Callback<RespuestaComponente>() {
            @Override
            public void onResponse(Call<RespuestaComponente> call, Response<RespuestaComponente> response) {

                RespuestaComponente respuestaComponente = response.body();
                if(respuestaComponente != null){

                    obtenerComponentesListener.response(respuestaComponente);

                }else{
                    obtenerComponentesListener.onException();
                }

            }

            @Override
            public void onFailure(Call<RespuestaComponente> call, Throwable t) {

                obtenerComponentesListener.onException();

            }
        });

    }

    /**
     * Loads the advertising components for city idCiudad under the application id from
     * configuration.
     */
    public void obtenerComponetesPublicitariosCiudad(final int idCiudad, final ComponentePublicitarioListener componentePublicitarioListener){

        Call<ComponentePublicitario> obtenerComponentesPublicitarios = retrofit.create(ApiPublicidad.IComponentesPublicitarios.class).
                obtenerComponentesPublicitarioCiudad(KtaxiSdk.getConfiguration().getIdAplicativo(), idCiudad);

        obtenerComponentesPublicitarios.enqueue(new Callback<ComponentePublicitario>() {
            @Override
            public void onResponse(Call<ComponentePublicitario> call, Response<ComponentePublicitario> response) {

                ComponentePublicitario componentePublicitario = response.body();

                if(componentePublicitario != null){

                    componentePublicitarioListener.response(componentePublicitario);

                }else{

                    componentePublicitarioListener.onException();

                }

            }

            @Override
            public void onFailure(Call<ComponentePublicitario> call, Throwable t) {

                componentePublicitarioListener.onException();

            }
        });

    }


    /**
     * Marks component idComponente as seen by idCliente. Here the caller supplies idAplicativo
     * directly rather than having it read from configuration, and codigo is sent as given.
     */
    public void marcarComponenteComoLeido(final int idAplicativo, int idComponente, int idCliente, String codigo, final ComponenteListener eventoListener){

        Call<ResponseApiComponente> marcarComponenteComoLeido = retrofit.create(ApiPublicidad.IComponentesPublicitarios.class).
                marcarComponenteComoVisto(idAplicativo, idComponente, idCliente, codigo);

        marcarComponenteComoLeido.enqueue(new Callback<ResponseApiComponente>() {
            @Override
            public void onResponse(Call<ResponseApiComponente> call, Response<ResponseApiComponente> response) {

                ResponseApiComponente responseApiComponente = response.body();

                // Any non-null body counts as delivered, even if it carries a server-side error;
                // interpreting it is up to the ComponenteListener.
                if(responseApiComponente != null){

                    eventoListener.response(responseApiComponente);

                }else{

                    eventoListener.onException();

                }

            }

            @Override
            public void onFailure(Call<ResponseApiComponente> call, Throwable t) {

                eventoListener.onException();

            }
        });

    }

}
