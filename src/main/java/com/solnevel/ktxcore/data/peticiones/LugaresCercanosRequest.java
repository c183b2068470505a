/*
 * Fetches places near a coordinate through ApiDestino.LugaresCercanos and hands the parsed
 * ResponseLugaresCercanos to a listener fixed at construction. The listener sits in a public field
 * that each callback reads when the response arrives, not when the request was made, so replacing
 * it redirects pending results. A null listener is allowed and simply drops the result.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiDestino;
import com.solnevel.ktxcore.data.models.ResponseLugaresCercanos;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LugaresCercanosRequest extends BaseRequest {
    public OnResponseLugaresCercanos onResponseLugaresCercanos;

    public LugaresCercanosRequest(Context context, final OnResponseLugaresCercanos onResponseLugaresCercanos) {
        super();
        this.onResponseLugaresCercanos = onResponseLugaresCercanos;
    }

    /**
     * Latitude and longitude travel as strings, and all eight arguments go to the endpoint in the
     * same order; no application id is added.
     */
    public void obtenerLugaresCercanos(int radio, int idCliente, int idCiduad, String latitud, String longitud, String language, String type, String formato) {
        retrofit.create(ApiDestino.LugaresCercanos.class).lugaresCercanos(radio, idCliente, idCiduad, latitud, longitud, language, type, formato).enqueue(new Callback<ResponseLugaresCercanos>() {
            @Override
            public void onResponse(Call<ResponseLugaresCercanos> call, Response<ResponseLugaresCercanos> response) {
                ResponseLugaresCercanos responseApi = response.body();
                // Both conditions must hold for success; a null body from an error status or an
                // empty response becomes onException.
                if (responseApi != null && onResponseLugaresCercanos != null) {
                    onResponseLugaresCercanos.setResponseApi(responseApi);
                } else if (onResponseLugaresCercanos != null) {
                    onResponseLugaresCercanos.onException();
                }
            }

            @Override
            public void onFailure(Call<ResponseLugaresCercanos> call, Throwable t) {
                if (onResponseLugaresCercanos != null) {
                    onResponseLugaresCercanos.onException();
                }

            }
        });
    }

    public interface OnResponseLugaresCercanos {

        void setResponseApi(ResponseLugaresCercanos response);

        void showRequestError(String error);

        void onException();
    }
}
