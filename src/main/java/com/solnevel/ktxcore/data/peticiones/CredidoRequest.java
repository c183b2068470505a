/*
 * Covers voucher credit: checking a client's credit, listing voucher places for a city and posting
 * a warning note, each as an asynchronous call on the ICredito service from the inherited retrofit
 * instance. The two lookups follow the en convention: en 1 sends the parsed object to onSuccess,
 * any other value sends the server text m to onMessage, and a null body or a transport failure
 * goes to onException. The note submission forwards any non-null body to onResponse without
 * checking a flag. Each method takes its own listener, and no state is kept between calls.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiVoucher;
import com.solnevel.ktxcore.data.models.Credito;
import com.solnevel.ktxcore.data.models.MensajeContacto;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;
import com.solnevel.ktxcore.data.models.ResponseLugaresVoucher;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CredidoRequest extends BaseRequest {

    /**
     * Listener for enviarNotaAdvertenciaVoucher; the ResponseApiCorto passed to onResponse has not
     * been checked for success.
     */
    public interface AdvertenciaListener{

        void onResponse(ResponseApiCorto m);
        void onError(String errorMsg);
        void onException();

    }

    /**
     * Listener for verificarCreditoCliente, split into success, server message and failure.
     */
    public interface CredidoListener{

        void onSuccess(Credito credito);
        void onException();
        void onMessage(String message);

    }

    /**
     * Listener for obtenerLugaresVoucher, with the same three outcomes as CredidoListener.
     */
    public interface LugaresVoucherListener{

        void onSuccess(ResponseLugaresVoucher responseApiCorto);
        void onException();
        void onMessage(String message);

    }

    public CredidoRequest(Context context) {
        super();
    }

    /**
     * Checks credit for client idCliente, sending token with the id. For example, a reply with en
     * 0 reaches onMessage with its m text instead of onSuccess.
     */
    public void verificarCreditoCliente(int idCliente, String token, final CredidoListener credidoListener){

        Call<Credito> verificarCredito = retrofit.create(ApiVoucher.ICredito.class).verificarCredito(idCliente, token);

        verificarCredito.enqueue(new Callback<Credito>() {
            @Override
            public void onResponse(Call<Credito> call, Response<Credito> response) {

                Credito crediot = response.body();

                // A null body (non-2xx status or no content) is treated like a network failure.
                if(crediot != null){

                    if(crediot.getEn() == 1){

                        credidoListener.onSuccess(crediot);

                    }else{

                        credidoListener.onMessage(crediot.getM());

                    }

                }else{
                    credidoListener.onException();
                }

            }

            @Override
            public void onFailure(Call<Credito> call, Throwable t) {

                credidoListener.onException();

            }
        });

    }
    /**
     * Lists voucher places for city idCiudad, sending token with the city id. Result handling
     * mirrors verificarCreditoCliente.
     */
    public void obtenerLugaresVoucher(int idCiudad, String token, final LugaresVoucherListener lugaresListener){

        Call<ResponseLugaresVoucher> verificarCredito = retrofit.create(ApiVoucher.ICredito.class).obtenerLugares(idCiudad, token);

        verificarCredito.enqueue(new Callback<ResponseLugaresVoucher>() {
            @Override
            public void onResponse(Call<ResponseLugaresVoucher> call, Response<ResponseLugaresVoucher> response) {

                ResponseLugaresVoucher responseLugaresVoucher = response.body();

                if(responseLugaresVoucher != null){

                    if(responseLugaresVoucher.getEn() == 1){

                        lugaresListener.onSuccess(responseLugaresVoucher);

                    }else{

                        lugaresListener.onMessage(responseLugaresVoucher.getM());

                    }

                }else{
                    lugaresListener.onException();
                }

            }

            @Override
            public void onFailure(Call<ResponseLugaresVoucher> call, Throwable t) {

                lugaresListener.onException();

            }
        });

    }

    /**
     * Registers a voucher warning note of type idTipoNota, reusing the contact message fields for
     * the rest of the payload.
     */
    public void enviarNotaAdvertenciaVoucher(MensajeContacto mensajeContacto, int idTipoNota, final AdvertenciaListener advertenciaListener){

        // The configured application id is first here, while ContactoRequest places it mid-list.
        // getIdClienteUsuario() again fills two consecutive parameters, and the order has to match
        // registroNotaVoucher.
        Call<ResponseApiCorto> enviarAdvertencia = retrofit.create(ApiVoucher.ICredito.class).registroNotaVoucher(KtaxiSdk.getConfiguration().getIdAplicativo(), mensajeContacto.getIdClienteUsuario(),
                mensajeContacto.getIdClienteUsuario(), mensajeContacto.getIdPlataformaKtaxi(), mensajeContacto.getPersona(), idTipoNota, mensajeContacto.getCorreo(), mensajeContacto.getTelefono(),
                mensajeContacto.getMotivo(), mensajeContacto.getMensaje(), mensajeContacto.getLatitud(), mensajeContacto.getLongitud(), mensajeContacto.getVersionApp(),
                mensajeContacto.getVersionSo(), mensajeContacto.getMarca(), mensajeContacto.getModelo(), mensajeContacto.getTipoRed(), mensajeContacto.getUsandoGps(),
                mensajeContacto.getTipoConexion(), mensajeContacto.getOperadora(), mensajeContacto.getImei());

        enviarAdvertencia.enqueue(new Callback<ResponseApiCorto>() {
            @Override
            public void onResponse(Call<ResponseApiCorto> call, Response<ResponseApiCorto> response) {

                ResponseApiCorto responseApiCorto = response.body();

                // Non-null bodies are passed on as they are; the caller must read the status
                // inside ResponseApiCorto.
                if(responseApiCorto != null){

                    advertenciaListener.onResponse(responseApiCorto);

                }else{

                    advertenciaListener.onException();

                }

            }

            @Override
            public void onFailure(Call<ResponseApiCorto> call, Throwable t) {

                advertenciaListener.onException();

            }
        });

    }

}
