/*
 * Sends a cost record to the server and hands the raw Respuesta to the listener. The fields sent
 * are the client, city and zone ids, a position, distance, time, origin, destination and price
 * data. No status field is checked here, so any non-null body goes to onSuccess and the listener
 * must inspect the Respuesta itself. A null body, which Retrofit also gives for non-2xx replies,
 * or a transport failure goes to onException; on failure the stack trace is printed first.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiSolicitud;
import com.solnevel.ktxcore.data.models.Respuesta;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistroCostoRequest extends BaseRequest {

    public RegistroCostoRequest(Context context) {
        super();
    }

    /**
     * All arguments are forwarded in declaration order, with the app id added last. precio and
     * costo are strings and are passed through without parsing. The listener is called without a
     * null check, so it must be non-null.
     */
    public void registrarCosto(int idCliente, int idCiudad, int idZona, double latitud, double longitud, double distancia,
                               int tiempo, String origen, String destino, String referencia, int numeroPasajeros, String recomendacion,
                               String precio, String costo, String caracteristica, String celular, RegistroCostoListerner registroCostoListerner) {
        retrofit.create(ApiSolicitud.IRegistrarCosto.class)
                .registrarCosto(idCliente, idCiudad, idZona, latitud, longitud, distancia, tiempo, origen,
                        destino, referencia, numeroPasajeros, recomendacion, precio, costo, caracteristica, celular, KtaxiSdk.getConfiguration().getIdAplicativo())
                .enqueue(new Callback<Respuesta>() {
                    @Override
                    public void onResponse(Call<Respuesta> call, Response<Respuesta> response) {
                        Respuesta body = response.body();
                        if (body != null)
                            registroCostoListerner.onSuccess(body);
                        else
                            registroCostoListerner.onException();
                    }

                    @Override
                    public void onFailure(Call<Respuesta> call, Throwable t) {
                        t.printStackTrace();
                        registroCostoListerner.onException();
                    }
                });
    }

    public interface RegistroCostoListerner {
        void onSuccess(Respuesta respuesta);

        void onException();
    }

}
