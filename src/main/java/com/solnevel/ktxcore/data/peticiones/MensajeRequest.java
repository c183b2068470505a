/*
 * Polls for a new notification message for a client via ApiMensajes.INotificacion and delivers it
 * to the listener in a public field. Only the constructor taking a VerificarMensajeListener sets
 * that field; with the Context constructor the field stays null, so verificarMensajeListener must
 * be assigned before verificarMensajes runs, or the callbacks will throw.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiMensajes;
import com.solnevel.ktxcore.data.models.DatosNotificacion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MensajeRequest extends BaseRequest {


    /**
     * Read when each response arrives, so assigning a new listener after enqueueing redirects
     * pending results.
     */
    public VerificarMensajeListener verificarMensajeListener;

    public MensajeRequest(Context context) {
        super();
    }

    public MensajeRequest(VerificarMensajeListener verificarMensajeListener) {
        this.verificarMensajeListener = verificarMensajeListener;
    }

    /**
     * Both ids are sent as given; a non-null DatosNotificacion goes to nuevoMensaje, and a null
     * body or transport failure to onException.
     */
    public void verificarMensajes(int _idCliente, int idMensajeMostrado) {
        retrofit.create(ApiMensajes.INotificacion.class).verificarMensaje(_idCliente, idMensajeMostrado).enqueue(new Callback<DatosNotificacion>() {
            @Override
            public void onResponse(Call<DatosNotificacion> call, Response<DatosNotificacion> response) {
                DatosNotificacion notificacion = response.body();
                if (notificacion != null) {
                    verificarMensajeListener.nuevoMensaje(notificacion);
                } else {
                    verificarMensajeListener.onException();
                }
            }

            @Override
            public void onFailure(Call<DatosNotificacion> call, Throwable t) {
                verificarMensajeListener.onException();

            }
        });


    }


    public interface VerificarMensajeListener {
        void nuevoMensaje(DatosNotificacion datosNotificacion);

        void error(String m);

        void onException();
    }

}
