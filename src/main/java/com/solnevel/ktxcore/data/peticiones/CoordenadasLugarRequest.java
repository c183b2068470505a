/*
 * Posts a place's ids, name, address, reference and coordinates to the destination API, and hands
 * the reply to a listener fixed at construction. Both callback paths check the listener for null
 * before using it. A non-null body goes to setResponseApi whatever it contains, and a missing body
 * or a transport failure goes to onException.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiDestino;
import com.solnevel.ktxcore.data.models.ResponseCoordenadasLugar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoordenadasLugarRequest extends BaseRequest {

    public OnResponseCoordenadasLugar onResponseCoordenadasLugar;

    public interface OnResponseCoordenadasLugar{

        void showRequestError(String e);
        void setResponseApi(ResponseCoordenadasLugar responseApi);
        void onException();

    }

    public CoordenadasLugarRequest(Context context, OnResponseCoordenadasLugar onResponseCoordenadasLugar){
        super();
        this.onResponseCoordenadasLugar = onResponseCoordenadasLugar;
    }

    /**
     * Latitude and longitude travel as strings exactly as given; no parsing or range check happens
     * here.
     */
    public void obtenerCoordenadasLugar(int idLugar, int idCliente, int idLugarOpcion, String lugar, String direccion, String referencia,
                                        String latitud, String longitud){

        Call<ResponseCoordenadasLugar> coordenadasLugar = retrofit.create(ApiDestino.CoordenadasLugar.class).
                coordenadasLugar(idLugar, idCliente, idLugarOpcion, lugar, direccion, referencia, latitud, longitud);

        coordenadasLugar.enqueue(new Callback<ResponseCoordenadasLugar>() {
            @Override
            public void onResponse(Call<ResponseCoordenadasLugar> call, Response<ResponseCoordenadasLugar> response) {

                ResponseCoordenadasLugar responseCoordenadasLugar = response.body();

                // When the listener is null, neither branch fires, so the result is discarded
                // silently.
                if(responseCoordenadasLugar != null && onResponseCoordenadasLugar != null){

                    onResponseCoordenadasLugar.setResponseApi(responseCoordenadasLugar);

                }else if(onResponseCoordenadasLugar != null){
                    onResponseCoordenadasLugar.onException();
                }

            }

            @Override
            public void onFailure(Call<ResponseCoordenadasLugar> call, Throwable t) {

                if(onResponseCoordenadasLugar != null){
                    onResponseCoordenadasLugar.onException();
                }

            }
        });

    }

}
