/*
 * Sends a contact message by flattening a MensajeContacto into the parameters of one Retrofit
 * call, and reports the outcome to the listener stored in a field. Every callback path checks the
 * listener for null, so a request built without one still runs but reports nothing. A body whose
 * estado equals 1 yields mensajeEnviado with the server text, while any other estado, a missing
 * body or a failure yields onException.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiFeedBack;
import com.solnevel.ktxcore.data.models.MensajeContacto;
import com.solnevel.ktxcore.data.models.ResponseApi;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactoRequest extends BaseRequest {

    /**
     * Public and mutable, so a listener can be attached after construction through the Context
     * constructor, which leaves this field null.
     */
    public ContactoListener contactoListener;

    public interface ContactoListener{

        void mensajeEnviado(String mensaje);
        void onException();
        void error(String error);

    }

    public ContactoRequest(Context context) {
        super();
    }

    /**
     * Both constructors reach BaseRequest's no-argument constructor, this one implicitly.
     */
    public ContactoRequest(ContactoListener contactoListener){

        this.contactoListener = contactoListener;

    }

    public void enviarContacto(MensajeContacto mensajeContacto){

        // getIdClienteUsuario() fills two consecutive parameters, and the application id comes
        // from KtaxiSdk configuration rather than from the message. The argument order has to
        // follow the service method's parameter order.
        Call<ResponseApi> enviarContacto = retrofit.create(ApiFeedBack.IContactenos.class).enviarContactenos(mensajeContacto.getTipo(), mensajeContacto.getIdClienteUsuario(),
                mensajeContacto.getIdClienteUsuario(), mensajeContacto.getIdPlataformaKtaxi(), mensajeContacto.getPersona(), mensajeContacto.getCorreo(), mensajeContacto.getTelefono(),
                mensajeContacto.getMotivo(), mensajeContacto.getMensaje(), KtaxiSdk.getConfiguration().getIdAplicativo(), mensajeContacto.getPaisSeleccionado(), mensajeContacto.getIdSolicitud(),
                mensajeContacto.getLatitud(), mensajeContacto.getLongitud(), mensajeContacto.getVersionApp(), mensajeContacto.getVersionSo(), mensajeContacto.getMarca(),
                mensajeContacto.getModelo(), mensajeContacto.getTipoRed(), mensajeContacto.getUsandoGps(), mensajeContacto.getTipoConexion(), mensajeContacto.getOperadora(),
                mensajeContacto.getImei(), mensajeContacto.getAPP());

        enviarContacto.enqueue(new Callback<ResponseApi>() {
            @Override
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {

                ResponseApi responseApi = response.body();

                if(contactoListener != null){

                    if(responseApi != null){

                        // Only estado 1 counts as sent; any other value goes to onException
                        // without passing getMensaje() on.
                        if(responseApi.getEstado() == 1){

                            contactoListener.mensajeEnviado(responseApi.getMensaje());

                        }else{
                            contactoListener.onException();
                        }

                    }else{
                        contactoListener.onException();
                    }

                }

            }

            @Override
            public void onFailure(Call<ResponseApi> call, Throwable t) {

                if(contactoListener != null){
                    contactoListener.onException();
                }

            }
        });

    }

}
