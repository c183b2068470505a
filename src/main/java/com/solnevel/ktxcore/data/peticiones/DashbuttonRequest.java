/*
 * Links a dash button, identified by mac and numeroDashbutton, to a client's favorite idFavorito
 * under an alias through one asynchronous Retrofit call, with the configured application id
 * inserted as the second argument. Replies follow the en convention: en 1 goes to setResponse, any
 * other value sends m to showRequestError, and a null body or a failure goes to onException. All
 * paths are skipped when the listener is null.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiDashbutton;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashbuttonRequest extends BaseRequest {

    public interface OnResponseDashbutton{

        void showRequestError(String e);
        void setResponse(ResponseApiCorto responseApi);
        void onException();

    }

    public DashbuttonRequest(Context context) {
        super();
    }

    /**
     * Coordinates and tipo are sent as strings exactly as passed; nothing is validated before the
     * call.
     */
    public void vincularConFavorito(int idCliente, String mac, String numeroDashbutton, String tipo, String latitud, String longitud,
                                  int idFavorito, String alias, final OnResponseDashbutton onResponseDashbutton){

        Call<ResponseApiCorto> vincularDashbutton = retrofit.create(ApiDashbutton.IDashButton.class).
                vincularConFavorito(idCliente, KtaxiSdk.getConfiguration().getIdAplicativo(), mac, numeroDashbutton, tipo, latitud, longitud, idFavorito, alias);

        vincularDashbutton.enqueue(new Callback<ResponseApiCorto>() {
            @Override
            public void onResponse(Call<ResponseApiCorto> call, Response<ResponseApiCorto> response) {

                ResponseApiCorto responseApi = response.body();

                // If the listener is null, both this branch and the else-if are skipped, so the
                // reply is dropped without notice.
                if(responseApi != null && onResponseDashbutton != null){

                    if (responseApi.getEn() == 1){

                        onResponseDashbutton.setResponse(responseApi);

                    }else{

                        onResponseDashbutton.showRequestError(responseApi.getM());

                    }

                }else if(onResponseDashbutton != null){
                    onResponseDashbutton.onException();
                }

            }

            @Override
            public void onFailure(Call<ResponseApiCorto> call, Throwable t) {

                if(onResponseDashbutton != null){
                    onResponseDashbutton.onException();
                }

            }
        });

    }

}
