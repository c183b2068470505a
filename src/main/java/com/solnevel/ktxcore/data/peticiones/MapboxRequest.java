/*
 * Asks the backend whether the map-tile token for this application is valid, using the
 * idAplicativo from KtaxiSdk.getConfiguration(). The result comes back asynchronously as a single
 * boolean passed to the listener given to verificarToken. The no-arg super() also reads the SDK
 * configuration, so the SDK must be configured before construction.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiMapa;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks the application's map-tile token with the backend.
 */
public class MapboxRequest extends BaseRequest {

    public MapboxRequest(Context context) {
        super();
    }

    /**
     * status(true) only for a body with en 1; any other answer or a failed call gives false.
     */
    public void verificarToken(final MBTokenListener tokenListener) {
        // idAplicativo is read when verificarToken runs, not when the object is built, so a
        // configuration change between the two takes effect.
        retrofit.create(ApiMapa.IMapbox.class).verificarToken(KtaxiSdk.getConfiguration().getIdAplicativo())
                .enqueue(new Callback<ResponseApiCorto>() {
                    @Override
                    public void onResponse(Call<ResponseApiCorto> call, Response<ResponseApiCorto> response) {
                        ResponseApiCorto body = response.body();
                        // For example, a body with en 0 gives false, and so does an HTTP 500,
                        // because its body is null. Only en 1 gives true.
                        tokenListener.status(body != null && body.getEn() == 1);
                    }

                    @Override
                    public void onFailure(Call<ResponseApiCorto> call, Throwable t) {
                        // Connection errors, timeouts and parse errors are reported exactly like a
                        // rejected token.
                        tokenListener.status(false);
                    }
                });
    }

    public interface MBTokenListener {
        void status(boolean status);
    }
}
