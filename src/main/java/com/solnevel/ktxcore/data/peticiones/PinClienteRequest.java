/*
 * Changes a client's PIN through ApiCliente.IPinCliente and reports the outcome to a listener
 * passed with each call. Any non-null ResponseApiCorto is forwarded to onResponse without checking
 * its en field, so the caller must read the status itself. A null body or a transport failure
 * yields onException, and a null listener silently drops the result.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiCliente;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PinClienteRequest extends BaseRequest {

    public PinClienteRequest(Context context) {
        super();
    }


    /**
     * The pin string is sent as given, with no length or format check here, and no application id
     * is added.
     */
    public void editarPinCliente(int id_cliente, String pin, final EditarPinClienteListener editarPinClienteListener) {
        retrofit.create(ApiCliente.IPinCliente.class).editarPinCliente(id_cliente, pin).enqueue(new Callback<ResponseApiCorto>() {
            @Override
            public void onResponse(Call<ResponseApiCorto> call, Response<ResponseApiCorto> response) {
                ResponseApiCorto apiCorto = response.body();
                if (apiCorto != null && editarPinClienteListener != null) {
                    editarPinClienteListener.onResponse(apiCorto);
                } else if (editarPinClienteListener != null) {
                    editarPinClienteListener.onException();
                }
            }

            @Override
            public void onFailure(Call<ResponseApiCorto> call, Throwable t) {
                if (editarPinClienteListener != null) {
                    editarPinClienteListener.onException();
                }
            }
        });

    }

    public interface EditarPinClienteListener {
        void onResponse(ResponseApiCorto responseApiCorto);

        void onError(String m);

        void onException();
    }
}
