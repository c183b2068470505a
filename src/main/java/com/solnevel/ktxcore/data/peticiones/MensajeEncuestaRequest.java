/*
 * Sends a client's answer to a survey message through ApiMensajes.INotificacion and reports plain
 * success or failure to the caller's listener. One constructor passes a URL to BaseRequest, the
 * other calls its no-argument constructor. The application id from the SDK configuration is
 * appended to every answer, and the listener may be null, in which case the outcome is dropped.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiMensajes;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MensajeEncuestaRequest extends BaseRequest {


    public MensajeEncuestaRequest(String url) {
        super(url);
    }

    public MensajeEncuestaRequest(Context context) {
        super();
    }

    /**
     * The four request values go to responerMensaje in order, with the configured application id
     * last.
     */
    public void responder(int idCliente, int idMensaje, int respuesta, final String codigo, final ResponderMensajeListener responderMensajeListener) {
        retrofit.create(ApiMensajes.INotificacion.class)
                .responerMensaje(idCliente, idMensaje, respuesta, codigo, KtaxiSdk.getConfiguration().getIdAplicativo()).enqueue(new Callback<ResponseApiCorto>() {
            @Override
            public void onResponse(Call<ResponseApiCorto> call, Response<ResponseApiCorto> response) {
                ResponseApiCorto responseApi = response.body();
                if (responseApi != null) {
                    // Only en == 1 is reported as success; any other value goes to onError.
                    if (responseApi.getEn() == 1) {
                        if (responderMensajeListener != null) {
                            responderMensajeListener.onResponse();
                        }
                    } else if (responderMensajeListener != null) {
                        responderMensajeListener.onError();
                    }
                } else {
                    if (responderMensajeListener != null) {
                        responderMensajeListener.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseApiCorto> call, Throwable t) {
                // The stack trace is printed here because the listener receives nothing describing
                // the failure.
                t.printStackTrace();
                if (responderMensajeListener != null) {
                    responderMensajeListener.onError();
                }
            }
        });

    }

    public interface ResponderMensajeListener {
        void onResponse();

        void onError();
    }
}
