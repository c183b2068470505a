/*
 * Sends a password-recovery request for an email address, together with the app id, and reports
 * the result to the listener given at construction. The listener sits in the public field mView,
 * so it is read when each reply arrives and can be replaced between calls. estado == 1 sends the
 * server's mensaje to envioRecuperarClaveSuccess, and any other estado sends it to
 * showRequestError. A null body, which Retrofit also gives for non-2xx replies, or a transport
 * failure goes to onException.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiCliente;
import com.solnevel.ktxcore.data.models.ResponseApi;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecuperarClaveBaseRequest extends BaseRequest {

    public RecuperarClaveListener mView;

    public RecuperarClaveBaseRequest(Context context, RecuperarClaveListener mView) {
        super();
        this.mView = mView;
    }

    /**
     * correo is sent as given, with no local checking; mView must be non-null by the time the
     * reply arrives.
     */
    public void recuperarClave(String correo){
        retrofit.create(ApiCliente.IClaveCliente.class)
                .recuperarClaveCliente(correo, KtaxiSdk.getConfiguration().getIdAplicativo())
                .enqueue(new Callback<ResponseApi>() {
                    @Override
                    public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                        ResponseApi body = response.body();
                        if (body != null) {
                            if (body.getEstado() == 1)
                                mView.envioRecuperarClaveSuccess(body.getMensaje());
                            else
                                mView.showRequestError(body.getMensaje());
                        } else
                            mView.onException();
                    }

                    @Override
                    public void onFailure(Call<ResponseApi> call, Throwable t) {
                        mView.onException();
                    }
                });
    }

    public interface RecuperarClaveListener {
        void envioRecuperarClaveSuccess(String message);

        void showRequestError(String message);

        void onException();
    }

}
