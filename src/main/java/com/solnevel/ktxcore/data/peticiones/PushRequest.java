/*
 * Registers a device's push token and metadata for a client through ApiPush.IPush. registrarToken
 * forwards its sixteen values plus the configured application id, which goes second, right after
 * idCliente, rather than last. Unlike most requests in this package, the server's en status is
 * checked: en 1 is success, and any other value goes to showRequestError with the server's
 * message. A missing body or a network failure produces onException, and a null listener drops
 * every outcome.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiPush;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushRequest extends BaseRequest {

    public PushRequest(Context context) {
        super();
    }

    public void registrarToken(int idCliente, String strSO, String strTelefono, String strModelo, String strCodigo, String strIMEI,
                               double dbLatitud, double dbLongitud, String strMensaje, String strTelefono2,
                               String strCorreo, String strAplicacion, int idOrigenPeticion, int intCiudad, int intSistemaOperativo,
                               String strTokenPush, final OnResponseRegistrarPush onResponseRegistrarPush) {
        // Arguments must follow IPush.registrarToken's declared order exactly; many neighbours
        // share the String or int type, so a swap such as strTelefono with strTelefono2 would
        // still compile but send the wrong fields.
        retrofit.create(ApiPush.IPush.class).registrarToken(idCliente, KtaxiSdk.getConfiguration().getIdAplicativo(),
                strSO, strTelefono, strModelo, strCodigo, strIMEI, dbLatitud, dbLongitud,
                strMensaje, strTelefono2, strCorreo, strAplicacion, idOrigenPeticion, intCiudad,
                intSistemaOperativo, strTokenPush).enqueue(new Callback<ResponseApiCorto>() {
            @Override
            public void onResponse(Call<ResponseApiCorto> call, Response<ResponseApiCorto> response) {
                ResponseApiCorto responseApi = response.body();
                // The listener check shares this condition with the body check, so with a null
                // listener the else-if below is false too and nothing is reported.
                if (responseApi != null && onResponseRegistrarPush != null) {
                    // Only en 1 counts here; for example a body with en 2, which eliminarRegistro
                    // accepts, goes to showRequestError with getM().
                    if (responseApi.getEn() == 1) {
                        onResponseRegistrarPush.setResponse(responseApi);
                    } else {
                        onResponseRegistrarPush.showRequestError(responseApi.getM());
                    }

                } else if (onResponseRegistrarPush != null) {
                    onResponseRegistrarPush.onException();
                }

            }

            @Override
            public void onFailure(Call<ResponseApiCorto> call, Throwable t) {
                if (onResponseRegistrarPush != null) {
                    onResponseRegistrarPush.onException();
                }
            }
        });
    }


    public interface OnResponseRegistrarPush {

        void setResponse(ResponseApiCorto response);

        void showRequestError(String error);

        void onException();
    }


}
