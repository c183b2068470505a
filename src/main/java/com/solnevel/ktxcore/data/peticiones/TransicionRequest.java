/*
 * Sends sign-in and preregistration requests to a remote service through Retrofit and hands each
 * asynchronous result to a caller-supplied listener. Each method builds the API proxy from the
 * inherited retrofit instance, enqueues one call, and routes the reply in its callback. A null
 * body or a transport failure goes to onException, and a parsed body goes to a success or an error
 * method depending on its status code. Sign-in reuses SesionBaseRequest.IniciarSesionListener,
 * while both preregistration methods report through PreregistroListener. No state is kept between
 * calls, and listeners must be non-null because every callback invokes them without checking.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiTransicion;
import com.solnevel.ktxcore.data.models.DatosCliente;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;
import com.solnevel.ktxcore.data.models.ResponseTransicion;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransicionRequest extends BaseRequest {

    public TransicionRequest(Context context) {
        super();
    }

    /**
     * Método para iniciar sesión.
     *
     * @param usuario    usuario.
     * @param usuarioListener usuarioListener.
     */
    public void loginPreregistro(String usuario, final SesionBaseRequest.IniciarSesionListener usuarioListener) {
        // A fresh proxy is created on each call, so nothing is cached between requests.
        ApiTransicion.ITransicion iTransicion = retrofit.create(ApiTransicion.ITransicion.class);
        // The application id is read from the global SDK configuration, so KtaxiSdk must be
        // configured before this method runs.
        Call<DatosCliente> call = iTransicion.loginPreregistro(usuario, KtaxiSdk.getConfiguration().getIdAplicativo());
        call.enqueue(new Callback<DatosCliente>() {
            @Override
            public void onResponse(Call<DatosCliente> call, Response<DatosCliente> response) {
                DatosCliente datosCliente = response.body();
                // Retrofit leaves body() null for a non-2xx status or an empty reply, so those
                // cases reach onException rather than error.
                if (datosCliente != null) {
                    // Only estado 1 counts as success; for example, estado 0 goes to the branch
                    // below and estado 2 reaches the final else, and both pass the server message
                    // to error.
                    if (datosCliente.getEstado() == 1)
                        usuarioListener.response(datosCliente);
                    else if (datosCliente.getEstado() <= 0) {
                        usuarioListener.error(datosCliente.getMensaje());
                    } else {
                        usuarioListener.error(datosCliente.getMensaje());
                    }
                } else
                    usuarioListener.onException();
            }

            @Override
            public void onFailure(Call<DatosCliente> call, Throwable t) {
                // onFailure covers network and conversion failures, where there is no body and so
                // no server message to report.
                t.printStackTrace();
                usuarioListener.onException();
            }
        });
    }

    /**
     * Método para realizar preregistro.
     *
     * @param idcliente                    idcliente.
     * @param idtipo                    idtipo.
     * @param numeroTelefonico          numeroTelefonico.
     * @param nombres                   nombres.
     * @param apellidos                 apellidos.
     * @param loginUsuarioRequestListener loginUsuarioRequestListener.
     */
    public void realizarPreregistro(int idcliente, int idtipo, String numeroTelefonico, String nombres, String apellidos, final PreregistroListener loginUsuarioRequestListener) {
        ApiTransicion.ITransicion iTransicion = retrofit.create(ApiTransicion.ITransicion.class);
        // Arguments are forwarded in the order the API interface declares them; unlike sign-in, no
        // application id is sent.
        Call<ResponseTransicion> call = iTransicion.realizarPreregistro(idcliente, idtipo, numeroTelefonico, nombres, apellidos);
        call.enqueue(new Callback<ResponseTransicion>() {
            @Override
            public void onResponse(Call<ResponseTransicion> call, Response<ResponseTransicion> response) {
                ResponseTransicion responseTransicion = response.body();
                if (responseTransicion != null) {
                    // en values 1 and -1 both go to onResponse, so the listener must read getEn()
                    // to tell them apart. 0 and any other value go to onError.
                    switch (responseTransicion.getEn()) {
                        case 0:
                        default:
                            loginUsuarioRequestListener.onError(responseTransicion.getM());
                            break;
                        case -1:
                        case 1:
                            loginUsuarioRequestListener.onResponse(responseTransicion);
                            break;
                    }
                } else {
                    // A missing or unparseable body gives no status code to route on, so it is
                    // reported as an exception.
                    loginUsuarioRequestListener.onException();
                }
            }

            @Override
            public void onFailure(Call<ResponseTransicion> call, Throwable t) {
                t.printStackTrace();
                loginUsuarioRequestListener.onException();
            }
        });
    }

    /**
     * Método para verificar estado de preregistro.
     *
     * @param idcliente                    idcliente.
     * @param idtipo                    idtipo.
     * @param transicionListener transicionListener.
     */
    public void verificarPreregistro(int idcliente, int idtipo, final PreregistroListener transicionListener) {
        ApiTransicion.ITransicion iTransicion = retrofit.create(ApiTransicion.ITransicion.class);
        // Only the client id and type identify the preregistration being checked.
        Call<ResponseTransicion> call = iTransicion.verificarPreregistro(idcliente, idtipo);
        call.enqueue(new Callback<ResponseTransicion>() {
            @Override
            public void onResponse(Call<ResponseTransicion> call, Response<ResponseTransicion> response) {
                ResponseTransicion transicionResponse = response.body();
                if (transicionResponse != null) {
                    // en 1 goes to onResponse; -1, 0 and any other value go to onError.
                    if (transicionResponse.getEn() == 1) {
                        transicionListener.onResponse(transicionResponse);
                    } else {
                        transicionListener.onError(transicionResponse.getM());
                    }
                } else
                    transicionListener.onException();
            }

            @Override
            public void onFailure(Call<ResponseTransicion> call, Throwable t) {
                // This failure handler only notifies the listener and prints no stack trace.
                transicionListener.onException();
            }
        });
    }

    /**
     * Interface utilizada para obtener la respuesta del servicio
     */
    public interface PreregistroListener {

        /**
         * Receives the whole response so the caller can read en and the remaining fields itself.
         */
        void onResponse(ResponseTransicion transicionResponse);

        /**
         * Called when no usable body exists, so no server message is available.
         */
        void onException();

        /**
         * Receives the server's m text for any status the calling method does not route to
         * onResponse.
         */
        void onError(String message);
    }

    /**
     * Interface utilizada para obtener la respuesta del servicio
     */
    public interface RealizarPreregistroListener {

        /**
         * The response is typed as ResponseApiCorto rather than ResponseTransicion.
         */
        void onResponse(ResponseApiCorto usuarioResponse);

        void onException();

        void onError(String message);
    }
}
