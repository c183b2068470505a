/*
 * Manages a client's stored cards through ApiPayMentez.ITarjetaCredito: adding one, listing them
 * and deleting one. Each method enqueues its call with the configured application id as the final
 * argument and forwards any non-null body untouched to the listener's onSuccess; a null body or
 * transport failure goes to onException. No status field is inspected here, so whether the server
 * accepted the operation must be read by the caller from the returned model. The listeners are
 * called without null checks and must be supplied.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiPayMentez;
import com.solnevel.ktxcore.data.models.ResponseAgregarTarjeta;
import com.solnevel.ktxcore.data.models.ResponseListarTarjetas;
import com.solnevel.ktxcore.data.models.Respuesta;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayMendezRequest extends BaseRequest {
    public PayMendezRequest(Context context) {
        super();
    }


    /**
     * token, correo and json are passed straight to the endpoint; this method neither builds nor
     * validates the json payload.
     */
    public void agregarTarjeta(int id_cliente, String token, String correo, String json, final AgregarTarjetaListerner validarListerner) {
        retrofit.create(ApiPayMentez.ITarjetaCredito.class).
                agregarTarjeta(id_cliente, token, correo, json, KtaxiSdk.getConfiguration().getIdAplicativo()).enqueue(new Callback<ResponseAgregarTarjeta>() {
            @Override
            public void onResponse(Call<ResponseAgregarTarjeta> call, Response<ResponseAgregarTarjeta> response) {
                ResponseAgregarTarjeta responseAgregarTarjeta = response.body();
                if (responseAgregarTarjeta != null) {
                    validarListerner.onSuccess(responseAgregarTarjeta);
                } else {
                    validarListerner.onException();
                }
            }

            @Override
            public void onFailure(Call<ResponseAgregarTarjeta> call, Throwable t) {
                validarListerner.onException();
            }
        });
    }

    /**
     * The listener receives the ResponseListarTarjetas body; codigo is sent unchanged alongside
     * the token and json.
     */
    public void listarTarjetas(int id_cliente, String token, String json, String codigo, final ListarCodigoReferidoListerner listerner) {
        retrofit.create(ApiPayMentez.ITarjetaCredito.class).
                listarTarjetas(id_cliente, token, json, codigo, KtaxiSdk.getConfiguration().getIdAplicativo()).enqueue(new Callback<ResponseListarTarjetas>() {
            @Override
            public void onResponse(Call<ResponseListarTarjetas> call, Response<ResponseListarTarjetas> response) {
                ResponseListarTarjetas listadoTarjetas = response.body();
                if (listadoTarjetas != null) {
                    listerner.onSuccess(listadoTarjetas);
                } else {
                    listerner.onException();
                }
            }

            @Override
            public void onFailure(Call<ResponseListarTarjetas> call, Throwable t) {
                // Listing and deletion print the stack trace on failure, while agregarTarjeta
                // reports the same case without printing.
                t.printStackTrace();
                listerner.onException();
            }
        });
    }

    /**
     * Deletion sends the card number with the token, json, email and codigo; the Respuesta body is
     * forwarded as is, even if it describes a refusal.
     */
    public void eliminarTarjeta(int id_cliente, String token, String json, String correo, String codigo, String numerotarjeta, final EliminarTarjetaListerner listerner) {
        retrofit.create(ApiPayMentez.ITarjetaCredito.class).
                eliminarTarjeta(id_cliente, token, json, correo, codigo, numerotarjeta, KtaxiSdk.getConfiguration().getIdAplicativo()).enqueue(new Callback<Respuesta>() {
            @Override
            public void onResponse(Call<Respuesta> call, Response<Respuesta> response) {
                Respuesta respuesta = response.body();
                if (respuesta != null) {
                    listerner.onSuccess(respuesta);
                } else {
                    listerner.onException();
                }
            }

            @Override
            public void onFailure(Call<Respuesta> call, Throwable t) {
                t.printStackTrace();
                listerner.onException();
            }
        });
    }

    /**
     * Receives the add-card result; onException covers both a null body and a network failure.
     */
    public interface AgregarTarjetaListerner {
        void onSuccess(ResponseAgregarTarjeta respuesta);

        void onException();
    }

    public interface EliminarTarjetaListerner {
        void onSuccess(Respuesta respuesta);

        void onException();
    }

    public interface ListarCodigoReferidoListerner {
        void onSuccess(ResponseListarTarjetas respuesta);

        void onException();

    }
}
