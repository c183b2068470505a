package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiServicioCategorias;
import com.solnevel.ktxcore.data.models.ResponseServicioCategoria;
import com.solnevel.ktxcore.data.models.ServicioCategoria;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clase para obtener informacion sobre las categorias de servicios de acuerdo a un idCategoria
 */
public class ServicioCategoriaRequest extends BaseRequest {

    /**
     * Constructor de la clase
     * @param context contexto de la aplicacion
     */
    public ServicioCategoriaRequest(Context context) {
        super();
    }

    /**
     * Obtiene la categoria de servicios de acuerdo al id pasado como parametro
     * @param idCategoria              id de la categoria a obtener los servicios
     * @param servicioCategoriaListener objeto interface para obtener la respuesta
     */
    public void obtenerServiciosCategoria(int idCategoria, final ServicioCategoriaListener servicioCategoriaListener) {
        // The listener is dereferenced without a null check, so it must not be null.
        ApiServicioCategorias.IServicioCategoria iServicioCategoria = retrofit.create(ApiServicioCategorias.IServicioCategoria.class);
        Call<ResponseServicioCategoria> call = iServicioCategoria.obtenerServiciosCategoria(idCategoria);
        call.enqueue(new Callback<ResponseServicioCategoria>() {
            @Override
            public void onResponse(Call<ResponseServicioCategoria> call, Response<ResponseServicioCategoria> response) {
                // A null body, which Retrofit gives for non-2xx statuses, is handled like a
                // transport failure.
                ResponseServicioCategoria respuesta = response.body();
                if (respuesta != null) {
                    // en equal to 1 delivers the category list from getlC. Any other value hands
                    // the server message to onMessage instead.
                    if (respuesta.getEn() == 1) {
                        servicioCategoriaListener.onSuccess(respuesta.getlC());
                    } else {
                        servicioCategoriaListener.onMessage(respuesta.getM());
                    }
                } else {
                    servicioCategoriaListener.onException();
                }
            }

            @Override
            public void onFailure(Call<ResponseServicioCategoria> call, Throwable t) {
                t.printStackTrace();
                servicioCategoriaListener.onException();
            }
        });
    }

    /**
     * Interface para obtener la respuesta del servicio
     */
    public interface ServicioCategoriaListener {
        void onSuccess(List<ServicioCategoria> servicioCategorias);

        void onException();

        void onMessage(String message);
    }
}
