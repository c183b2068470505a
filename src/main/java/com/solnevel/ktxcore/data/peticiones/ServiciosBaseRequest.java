package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiServicios;
import com.solnevel.ktxcore.data.models.RespuestaEmpresas;
import com.solnevel.ktxcore.data.models.RespuestaServicios;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import java.text.DecimalFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clase para permitir consultar las peticiones sobre lo servicios activos
 */
public class ServiciosBaseRequest extends BaseRequest {
    /**
     * Ultima latitud donde se realizo la ultima petición
     */
    public double lastLatitud;
    /**
     * Ultima longitud donde se realizo la ultima petición
     */
    public double lastLongitud;
    
    /**
     * Fecha ultima donde se realizo una petición
     */
    public Date lastDateRequest;

    /**
     * Constructor de la clase
     *
     * @param context contexto
     */
    public ServiciosBaseRequest(Context context) {
        super();
    }

    /**
     * Obtiene un listado de empresa de acuerdo a la zona
     *
     * @param latitud               latitud de la zona.
     * @param longitud              longitud de la zona.
     * @param zoom                  zoom del mapa.
     * @param idCliente             id del cliente.
     * @param idTipoServicio        id tipo de empresa.
     * @param idCiudad              id de la ciudad.
     * @param raioIncremento        raio incremento.
     * @param raioMaximo            raio máximo.
     * @param empresasListener      objeto para obtener el response
     */
    public void obtenerEmpresas(double latitud, double longitud, int zoom, int idCliente, int idTipoServicio, int idCiudad, int raioIncremento, int raioMaximo, final EmpresasListener empresasListener) {
        // The listener must not be null. Any non-null body is delivered as is, and a null body or
        // a transport failure goes to onException.
        ApiServicios.IServiciosSistema iServiciosSistema = retrofit.create(ApiServicios.IServiciosSistema.class);
        Call<RespuestaEmpresas> call = iServiciosSistema.obtenerEmpresas(latitud, longitud, zoom, idCliente, idTipoServicio, idCiudad, raioIncremento, raioMaximo);
        call.enqueue(new Callback<RespuestaEmpresas>() {
            @Override
            public void onResponse(Call<RespuestaEmpresas> call, Response<RespuestaEmpresas> response) {
                RespuestaEmpresas respuestaEmpresas = response.body();
                if (respuestaEmpresas != null) {
                    empresasListener.onResponse(respuestaEmpresas);
                } else {
                    empresasListener.onException();
                }
            }

            @Override
            public void onFailure(Call<RespuestaEmpresas> call, Throwable t) {
                empresasListener.onException();
            }
        });
    }

    /**
     * Obtiene los datos de los conductores activos
     *
     * @param latitud             latitud actual donde se realiza la consulta
     * @param longitud            longitud actual donde se realiza la consulta
     * @param latitudDispositivo  latitud de la última ubicación conocida del dispositivo
     * @param longitudDispositivo longitud de la última ubicación conocida del dispositivo
     * @param idCliente           id del cliente
     * @param serviciosListener objeto para recibir la respuesta
     */
    public void obtenerServiciosActivos(double latitud, double longitud, double latitudDispositivo, double longitudDispositivo, int idCliente, final ServiciosListener serviciosListener) {
        // A position of exactly 0,0 is taken as no fix. Nothing is sent, the stored state is left
        // unchanged and the listener is never called.
        if (latitud != 0 || longitud != 0) {
            // A call is dropped only when less than 1000 ms have passed and both coordinates match
            // after formatting to at most five decimals. For example, -3.993411 and -3.993414 both
            // become -3.99341 and count as the same position, while -3.99342 would be sent.
            Date date = new Date();
            // -1 is only a placeholder. When lastDateRequest is null, the condition below succeeds
            // on that check before the difference is read.
            long diferenciaFechas = -1;
            // If the device clock moved backwards, the difference is negative and counts as less
            // than one second.
            if (lastDateRequest != null)
                diferenciaFechas = date.getTime() - lastDateRequest.getTime();
            // Evita repetir la peticion en menos de un segundo desde la misma posicion
            if (lastDateRequest == null || diferenciaFechas >= 1000 || !(new DecimalFormat("#.#####").format(lastLatitud).equals(new DecimalFormat("#.#####").format(latitud)) && new DecimalFormat("#.#####").format(lastLongitud).equals(new DecimalFormat("#.#####").format(longitud)))) {
                // Position and time are stored before the request is sent. A request that later
                // fails still suppresses repeats from the same spot for one second.
                lastLatitud = latitud;
                lastLongitud = longitud;
                lastDateRequest = date;

                ApiServicios.IServiciosSistema iServiciosSistema = retrofit.create(ApiServicios.IServiciosSistema.class);
                Call<RespuestaServicios> call = iServiciosSistema.obtenerServiciosActivos(latitud, longitud, idCliente, KtaxiSdk.getConfiguration().getIdAplicativo());
                call.enqueue(new Callback<RespuestaServicios>() {
                    @Override
                    public void onResponse(Call<RespuestaServicios> call, Response<RespuestaServicios> response) {
                        RespuestaServicios obtenerServiciosActivosResponse = response.body();

                        if (obtenerServiciosActivosResponse != null) {
                            serviciosListener.onResponse(obtenerServiciosActivosResponse);
                        } else {
                            serviciosListener.onException();
                        }
                    }

                    @Override
                    public void onFailure(Call<RespuestaServicios> call, Throwable t) {
                        serviciosListener.onException();
                    }
                });
            }
        }
    }

    /**
     * Interface utilizada para obtener la respuesta del servicio
     */
    public interface ServiciosListener {
        void onResponse(RespuestaServicios respuestaServicios);

        void onException();

        void onError(String message);
    }

    /**
     * Interface utilizada ara obtener la respuesta del servicio
     */
    public interface EmpresasListener {
        void onResponse(RespuestaEmpresas respuestaEmpresas);

        void onException();

        void onError(String message);
    }


}
