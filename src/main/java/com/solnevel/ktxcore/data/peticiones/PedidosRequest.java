/*
 * Checks whether a client may place orders via ApiCompras.ICompras and passes the
 * CondicionesPedidos result to a listener given at construction. The listener lives in the public
 * field responseNumeroHistorial and is read when the response arrives. Every callback path checks
 * it for null first, so a missing listener just discards the result.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiCompras;
import com.solnevel.ktxcore.data.models.CondicionesPedidos;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PedidosRequest extends BaseRequest {
    public OnResponseCondiciones responseNumeroHistorial;

    public PedidosRequest(Context context, final OnResponseCondiciones onResponseNumeroHistorial) {
        super();
        this.responseNumeroHistorial = onResponseNumeroHistorial;
    }



    /**
     * Only idCliente is sent, with no application id. A non-null body goes to setResponseApi; a
     * null body ends in onException, the same outcome as a transport failure.
     */
    public void verficarAptoPedidos(int idCliente) {
        retrofit.create(ApiCompras.ICompras.class)
               .verficarAptoCompras(idCliente).enqueue(new Callback<CondicionesPedidos>() {
            @Override
            public void onResponse(Call<CondicionesPedidos> call, Response<CondicionesPedidos> response) {
                CondicionesPedidos condicionesPedidos = response.body();
                if (condicionesPedidos != null && responseNumeroHistorial != null) {
                    responseNumeroHistorial.setResponseApi(condicionesPedidos);
                } else if (responseNumeroHistorial != null) {
                    responseNumeroHistorial.onException();
                }
            }

            @Override
            public void onFailure(Call<CondicionesPedidos> call, Throwable t) {
                if (responseNumeroHistorial != null) {
                    responseNumeroHistorial.onException();
                }

            }
        });
    }


    public interface OnResponseCondiciones {

        void setResponseApi(CondicionesPedidos response);

        void showRequestError(String error);

        void onException();
    }


}
