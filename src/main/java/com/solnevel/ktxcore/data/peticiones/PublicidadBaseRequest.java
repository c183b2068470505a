/*
 * Downloads advertising content through ApiPublicidad.IPublicidad and hands the ResponsePublicidad
 * to the caller's listener. The request carries the idAplicativo argument, then the application id
 * from the SDK configuration, then the literal 1. A null body and a transport failure both become
 * onException. The listener is called without a null check, so it must not be null.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiPublicidad;
import com.solnevel.ktxcore.data.models.ResponsePublicidad;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicidadBaseRequest extends BaseRequest {

    public PublicidadBaseRequest(Context context) {
        super();
    }


    public void obtenerPublicidad(int idAplicativo, final PublicidadListener publicidadListener) {
        retrofit.create(ApiPublicidad.IPublicidad.class)
                .obtenerPublicidad(idAplicativo, KtaxiSdk.getConfiguration().getIdAplicativo(), 1).enqueue(new Callback<ResponsePublicidad>() {
            @Override
            public void onResponse(Call<ResponsePublicidad> call, Response<ResponsePublicidad> response) {
                ResponsePublicidad publicidad = response.body();
                if (publicidad != null) {
                    publicidadListener.onResponse(publicidad);
                } else {
                    publicidadListener.onException();
                }

            }

            @Override
            public void onFailure(Call<ResponsePublicidad> call, Throwable t) {
                publicidadListener.onException();
            }
        });
    }


    public interface PublicidadListener {
        void onResponse(ResponsePublicidad publicidad);

        void onError(String m);

        void onException();
    }

}
