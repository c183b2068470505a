/*
 * Sends a reserva request for a client to the server, carrying a position, address fields, phone,
 * validacion, observacion and recomendacion, and reports the result to a ReservaListener. en == 1
 * passes the whole ResponseApiCorto to onResponse, so the caller can read any further fields. Any
 * other en passes only the message m to onError. A null body, which Retrofit also gives for
 * non-2xx replies, goes to onException.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiReserva;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReservaBaseRequest extends BaseRequest {

    public ReservaBaseRequest(Context context) {
        super();
    }

    /**
     * The app id is sent first, ahead of idCliente, and the remaining arguments follow in
     * declaration order; validacion is forwarded as given. The listener is called without a null
     * check, so it must be non-null.
     */
    public void reserver(int idCliente, double latitud, double longitud, String barrio, String callePrincipal,
                         String calleSecundaria, String referencia, String celular, String validacion, String observacion, String recomendacion,
                         final ReservaListener reservaListener) {
        retrofit.create(ApiReserva.IReserva.class)
                .reservar(KtaxiSdk.getConfiguration().getIdAplicativo(), idCliente, latitud, longitud, barrio, callePrincipal, calleSecundaria, referencia,
                        celular, validacion, observacion, recomendacion)
                .enqueue(new Callback<ResponseApiCorto>() {
                    @Override
                    public void onResponse(Call<ResponseApiCorto> call, Response<ResponseApiCorto> response) {
                        ResponseApiCorto body = response.body();
                        // A non-null body is read even for an HTTP error reply only if Retrofit
                        // parsed one. In practice only 2xx replies reach the en check.
                        if (body != null) {
                            if (body.getEn() == 1)
                                reservaListener.onResponse(body);
                            else
                                reservaListener.onError(body.getM());
                        } else {
                            reservaListener.onException();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseApiCorto> call, Throwable t) {
                        // A transport failure reaches onException, as a null body does; it is
                        // printed to the log first.
                        t.printStackTrace();
                        reservaListener.onException();
                    }
                });
    }

    public interface ReservaListener {
        void onResponse(ResponseApiCorto responseApiCorto);

        void onError(String mensaje);

        void onException();
    }

}
