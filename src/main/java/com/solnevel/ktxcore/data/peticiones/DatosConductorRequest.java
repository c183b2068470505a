/*
 * Looks up the data the server returns for a fleet, taxi and request in a city, and submits a
 * score with comments for a request, each as an asynchronous Retrofit call with its own listener.
 * obtenerDatosTaxi forwards any non-null body to onResponse unchecked. valorarConductor treats an
 * error field of 0 as success and routes every other outcome to onException. A null body or a
 * transport failure ends in onException in both methods.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiHistorial;
import com.solnevel.ktxcore.data.models.ResponseDatosConductor;
import com.solnevel.ktxcore.data.models.ResponseValorar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DatosConductorRequest extends BaseRequest {

    public interface DatosTaxiListener{
        void onResponse(ResponseDatosConductor respuestaDatosTaxi);
        void onError(String errorMsg);
        void onException();
    }

    public interface ValorarConductorListener{

        void onResponse(ResponseValorar m);
        void onError(String error);
        void onException();

    }

    public DatosConductorRequest(Context context) {
        super();
    }

    /**
     * idFlota, idTaxi, idSolicitudes and idCiudad are sent to the server in that order.
     */
    public void obtenerDatosTaxi(int idFlota, int idTaxi, int idSolicitudes, final int idCiudad, final DatosTaxiListener datosTaxiListener){

        Call<ResponseDatosConductor> apiDatosTaxi = retrofit.create(ApiHistorial.IDatosConductor.class).obtenerDatosConductor(idFlota, idTaxi, idSolicitudes, idCiudad);

        apiDatosTaxi.enqueue(new Callback<ResponseDatosConductor>() {
            @Override
            public void onResponse(Call<ResponseDatosConductor> call, Response<ResponseDatosConductor> response) {

                ResponseDatosConductor responseDatosConductor = response.body();

                if(responseDatosConductor != null){

                    // No status check here; the listener receives the body as is and must inspect
                    // it.
                    datosTaxiListener.onResponse(responseDatosConductor);

                }else{
                    datosTaxiListener.onException();
                }

            }

            @Override
            public void onFailure(Call<ResponseDatosConductor> call, Throwable t) {

                datosTaxiListener.onException();

            }
        });

    }

    /**
     * Sends puntuacion and comentarios for request idSolicitud.
     */
    public void valorarConductor(final int idSolicitud, final int puntuacion, final String comentarios, final ValorarConductorListener valorarConductorListener){
        Call<ResponseValorar> apiValorarConductor = retrofit.create(ApiHistorial.IValorarSolicitud.class).valorarSolicitud(idSolicitud, puntuacion, comentarios);

        apiValorarConductor.enqueue(new Callback<ResponseValorar>() {

            @Override
            public void onResponse(Call<ResponseValorar> call, Response<ResponseValorar> response) {

                ResponseValorar m = response.body();

                if(m != null){

                    // Success here is error == 0, the inverse of the en == 1 convention used
                    // elsewhere. A non-zero error goes to onException, not onError, so the
                    // listener cannot tell a server rejection from a network failure.
                    if(m.getError() == 0){

                        valorarConductorListener.onResponse(m);

                    }else{
                        valorarConductorListener.onException();
                    }

                }else{

                    valorarConductorListener.onException();

                }

            }

            @Override
            public void onFailure(Call<ResponseValorar> call, Throwable t) {

                // The throwable is printed to standard error before the listener is told; the
                // listener itself receives no error detail.
                t.printStackTrace();

                valorarConductorListener.onException();

            }
        });

    }

}
