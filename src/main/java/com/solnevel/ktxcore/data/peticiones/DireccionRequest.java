/*
 * Looks up the two streets nearest a point, asynchronously. The implicit super() builds Retrofit
 * from KtaxiSdk.getConfiguration(), so the SDK must be configured before this object is created.
 * obtenerDireccion enqueues the call, and Retrofit on Android delivers the result on the main
 * thread to the listener held in the field.
 */
package com.solnevel.ktxcore.data.peticiones;

import com.solnevel.ktxcore.data.apis.ApiDestino;
import com.solnevel.ktxcore.data.models.DatosDireccion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Looks up the address of a point: the two nearest streets.
 */
public class DireccionRequest extends BaseRequest {

    /**
     * This field is public and is read when the answer arrives, not when the call is made, so
     * replacing it mid-call redirects that call's result.
     */
    public DireccionListner direccionListner;

    public DireccionRequest(DireccionListner direccionListner) {
        this.direccionListner = direccionListner;
    }

    /**
     * A body goes to onResponseDireccion; a null body or a failed call to onException.
     */
    public void obtenerDireccion(double latitud, double longitud) {
        retrofit.create(ApiDestino.Direccion.class).obtenerDireccion(latitud, longitud).enqueue(new Callback<DatosDireccion>() {
            @Override
            public void onResponse(Call<DatosDireccion> call, Response<DatosDireccion> response) {
                DatosDireccion datosDireccion = response.body();
                // An unsuccessful HTTP answer such as 404 also has a null body, so it reaches
                // onException rather than onResponseDireccion.
                if (datosDireccion != null) {
                    direccionListner.onResponseDireccion(datosDireccion);
                } else {
                    direccionListner.onException();
                }
            }

            @Override
            public void onFailure(Call<DatosDireccion> call, Throwable t) {
                // Covers network errors, timeouts and Gson conversion errors, which Retrofit all
                // reports through onFailure.
                direccionListner.onException();
            }
        });
    }

    public interface DireccionListner {
        void onResponseDireccion(DatosDireccion datosDireccion);

        void onException();

        void onError(String error);
    }
}
