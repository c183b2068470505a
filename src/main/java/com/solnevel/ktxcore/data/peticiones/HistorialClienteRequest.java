/*
 * Wraps three history endpoints of ApiHistorial.IHistoial behind callback interfaces: a paged list
 * of a client's past requests, deleting a history record, and counting requests for a given date.
 * Each method builds a service from the inherited retrofit instance, enqueues the call
 * asynchronously and returns at once, so results reach the caller only through the listener passed
 * in. The outcome is a success callback with the parsed body, an error callback with the server
 * message (deletion only), or onException when the body is null or the transport fails. No state
 * is kept between calls.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiHistorial;
import com.solnevel.ktxcore.data.models.ItemHistorialSolicitud;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;
import com.solnevel.ktxcore.data.models.ResponseHistorial;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistorialClienteRequest extends BaseRequest {

    public HistorialClienteRequest(Context context) {
        super();
    }

    /**
     * The month, year and day filters and the paging values go to the endpoint unchanged, with the
     * application id from the SDK configuration appended last. Both callbacks call
     * historialListener directly, so it must be non-null.
     */
    public void consularHistorialCliente(int idCliente, final int pagina, int registroPorPagina, int mes, int anio, int dia, final HistorialListener historialListener) {
        retrofit.create(ApiHistorial.IHistoial.class)
                .obtenerSolicitudes(idCliente, pagina, registroPorPagina, mes, anio, dia, KtaxiSdk.getConfiguration().getIdAplicativo())
                .enqueue(new Callback<List<ItemHistorialSolicitud>>() {
                             @Override
                             public void onResponse(Call<List<ItemHistorialSolicitud>> call, Response<List<ItemHistorialSolicitud>> response) {
                                 // Retrofit's body() is null for a non-2xx status or an empty
                                 // body, so either case ends in onException rather than an empty
                                 // list.
                                 List<ItemHistorialSolicitud> historialSolicitudes = response.body();
                                 if (historialSolicitudes != null) {
                                     historialListener.historialDescargados(historialSolicitudes);
                                 } else {
                                     historialListener.onException();
                                 }
                             }

                             @Override
                             public void onFailure(Call<List<ItemHistorialSolicitud>> call, Throwable t) {
                                 // The throwable is printed and not passed on, so the listener
                                 // cannot tell a network failure from a null body.
                                 t.printStackTrace();
                                 historialListener.onException();
                             }
                         }
                );

    }

    /**
     * Sends idCliente to the delete endpoint and classifies the reply by its en field. Every
     * branch calls the listener directly, so it must be supplied.
     */
    public void eliminarRegistro(int idCliente, final EliminarHistorialListener listener) {
        retrofit.create(ApiHistorial.IHistoial.class).eliminaRegistroHistorial(idCliente).enqueue(new Callback<ResponseApiCorto>() {
            @Override
            public void onResponse(Call<ResponseApiCorto> call, Response<ResponseApiCorto> response) {
                ResponseApiCorto responseApiCorto = response.body();
                if (responseApiCorto != null) {
                    // en acts as a status code here: both 1 and 2 count as success and the whole
                    // response is forwarded, so the caller can still read en itself; for example
                    // en 0 or en 3 goes to onError with the text from getM().
                    if (responseApiCorto.getEn() == 1 || responseApiCorto.getEn() == 2) {
                        listener.onResponse(responseApiCorto);
                    } else {
                        listener.onError(responseApiCorto.getM());
                    }
                } else {
                    listener.onException();
                }

            }

            @Override
            public void onFailure(Call<ResponseApiCorto> call, Throwable t) {
                listener.onException();
            }
        });
    }

    /**
     * Parameter order here is anio, mes, dia, while consularHistorialCliente takes mes, anio, dia,
     * so callers must not reuse the same argument list for both.
     */
    public void obtenerNumeroSolicitudes(int idCliente, int anio, int mes, int dia, final OnResponseNumeroHistorial
            onResponseNumeroHistorial) {
        retrofit.create(ApiHistorial.IHistoial.class)
                .obtenerCuantosHistorial(idCliente, anio, mes, dia).enqueue(new Callback<ResponseHistorial>() {
            @Override
            public void onResponse(Call<ResponseHistorial> call, Response<ResponseHistorial> response) {
                ResponseHistorial responseHistorial = response.body();
                if (responseHistorial != null) {
                    // Only getRegistros() is read from the body and handed on as a plain int
                    // count.
                    int registros = responseHistorial.getRegistros();
                    onResponseNumeroHistorial.numeroSolicitudesRealizadas(registros);
                } else if (onResponseNumeroHistorial != null) {
                    onResponseNumeroHistorial.onException();
                }
            }

            @Override
            public void onFailure(Call<ResponseHistorial> call, Throwable t) {
                if (onResponseNumeroHistorial != null) {
                    onResponseNumeroHistorial.onException();
                }
            }
        });
    }

    /**
     * Callbacks for eliminarRegistro: onResponse for en 1 or 2, onError with the server message
     * for any other en, onException for a missing body or a transport failure.
     */
    public interface EliminarHistorialListener {

        void onResponse(ResponseApiCorto response);

        void onError(String m);

        void onException();

    }

    /**
     * Callbacks for obtenerNumeroSolicitudes: the count arrives in numeroSolicitudesRealizadas,
     * and a null body or transport failure in onException.
     */
    public interface OnResponseNumeroHistorial {

        void numeroSolicitudesRealizadas(int numero);

        void showRequestError(String error);

        void onException();

    }

    public interface HistorialListener {
        void historialDescargados(List<ItemHistorialSolicitud> historialSolicitudes);

        void onException();

        void showRequestError(String error);
    }
}
