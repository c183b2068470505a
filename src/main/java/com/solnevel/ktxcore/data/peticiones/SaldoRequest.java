package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiSaldo;
import com.solnevel.ktxcore.data.models.Client;
import com.solnevel.ktxcore.data.models.ResponseListarPaquetePendiente;
import com.solnevel.ktxcore.data.models.ResponseRequest;
import com.solnevel.ktxcore.data.models.ResponseSaldo;
import com.solnevel.ktxcore.data.models.ResponseSaldoPendiente;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clase para consultar las peticiones del servicio saldo
 */
public class SaldoRequest extends BaseRequest {

    /**
     * Constructor de la clase
     *
     * @param context contexto de la aplicacion
     */
    public SaldoRequest(Context context) {
        super();
    }

    /**
     * Consulta el saldo de un cliente en base al id de la empresa en que esta dentro
     *
     * @param idUsuario                 id del usuario que esta consultando
     * @param idEmpresa                 id de la empresa en que esta el cliente
     * @param onResponseConsultaSaldo   objeto interface para recibir la respuesta
     */
    public void consultarSaldo(final int idUsuario, final int idEmpresa, final OnResponseConsultaSaldo onResponseConsultaSaldo) {
        // A new ISaldo proxy is created from the shared retrofit instance on each call. The
        // request runs asynchronously, so this method returns before any callback fires.
        ApiSaldo.ISaldo iSaldo = retrofit.create(ApiSaldo.ISaldo.class);
        // The application id is read from the SDK configuration at call time, so the SDK must be
        // configured before this runs. The caller supplies only the user and company ids.
        Call<ResponseSaldo> call = iSaldo.consultar(KtaxiSdk.getConfiguration().getIdAplicativo(), idUsuario, idEmpresa);
        call.enqueue(new Callback<ResponseSaldo>() {
            @Override
            public void onResponse(Call<ResponseSaldo> call, Response<ResponseSaldo> response) {
                // Retrofit gives a null body for non-2xx HTTP statuses and for an empty body.
                // Those cases end in onException, the same as a network failure.
                ResponseSaldo responseSaldo = response.body();
                // The listener may be null. The request is still sent and its result is then
                // dropped.
                if (responseSaldo != null && onResponseConsultaSaldo != null) {
                    // This is the only method in the class that checks the server status. en equal
                    // to 1 delivers the ResponseSaldo, and any other value passes the server
                    // message m to showRequestError.
                    if (responseSaldo.getEn() == 1)
                        onResponseConsultaSaldo.setResponse(responseSaldo);
                    else
                        onResponseConsultaSaldo.showRequestError(responseSaldo.getM());
                } else if (onResponseConsultaSaldo != null) {
                    onResponseConsultaSaldo.onException();
                }
            }

            @Override
            public void onFailure(Call<ResponseSaldo> call, Throwable t) {
                // Transport failures end here, such as no connection, a timeout or a body that
                // cannot be parsed. The trace is printed and the listener gets onException with no
                // detail.
                t.printStackTrace();
                if (onResponseConsultaSaldo != null)
                    onResponseConsultaSaldo.onException();
            }
        });
    }

    /**
     * Lista los paquetes de tipo saldo en base a su cobertura
     *
     * @param latitud                       latitud geografica del usuario
     * @param longitud                      longitud geografica del usuario
     * @param idUsuario                     id del usuario que esta consultando
     * @param idEmpresa                     id de la empresa en que esta el cliente
     * @param onResponseListarPaquete   objeto interface para recibir la respuesta
     */
    public void listarPaqueteSaldo(double latitud, double longitud, int idUsuario, int idEmpresa, final OnResponseListarPaquete onResponseListarPaquete) {


        ApiSaldo.ISaldo iSaldo = retrofit.create(ApiSaldo.ISaldo.class);
        // The API takes the ids before the coordinates, the reverse of this method's parameter
        // order. The arguments are positional, so keep both lists in step when changing either.
        Call<Client> call = iSaldo.consultarListaPaquete(idUsuario, idEmpresa, latitud, longitud);
        call.enqueue(new Callback<Client>() {
            @Override
            public void onResponse(Call<Client> call, Response<Client> response) {
                Client client = response.body();
                // The Client body is delivered without checking any status field inside it, so the
                // caller must inspect it.
                if (client != null && onResponseListarPaquete != null) {
                    onResponseListarPaquete.setResponse(client);
                } else if (onResponseListarPaquete != null) {
                    onResponseListarPaquete.onException();
                }
            }

            @Override
            public void onFailure(Call<Client> call, Throwable t) {
                if (onResponseListarPaquete != null)
                    onResponseListarPaquete.onException();
            }
        });
    }

    /**
     * Lista los paquetes pendientes de un cliente
     *
     * @param idUsuario                             id del usuario que esta consultando
     * @param idEmpresa                             id de la empresa en que esta el cliente
     * @param idPaquete                             id del paquete a consultar
     * @param onResponseListarPaquetePendiente  objeto interface para recibir la respuesta
     */
    public void listarPaquetePendiente(int idUsuario, int idEmpresa, int idPaquete, final OnResponseListarPaquetePendiente onResponseListarPaquetePendiente) {
        ApiSaldo.ISaldo iSaldo = retrofit.create(ApiSaldo.ISaldo.class);
        Call<ResponseListarPaquetePendiente> callConsultarPaquete = iSaldo.consultarListaPaquetePendiente(idUsuario, idEmpresa, idPaquete);
        callConsultarPaquete.enqueue(new Callback<ResponseListarPaquetePendiente>() {
            @Override
            public void onResponse(Call<ResponseListarPaquetePendiente> call, Response<ResponseListarPaquetePendiente> response) {
                ResponseListarPaquetePendiente responseListarPaquetePendiente = response.body();

                // Any non-null body goes to setResponse, including one that reports an error
                // inside it. Only a missing body or a transport failure goes to onException.
                if (responseListarPaquetePendiente != null && onResponseListarPaquetePendiente != null) {
                    onResponseListarPaquetePendiente.setResponse(responseListarPaquetePendiente);
                } else if (onResponseListarPaquetePendiente != null) {
                    onResponseListarPaquetePendiente.onException();
                }
            }

            @Override
            public void onFailure(Call<ResponseListarPaquetePendiente> call, Throwable t) {
                if (onResponseListarPaquetePendiente != null)
                    onResponseListarPaquetePendiente.onException();
            }
        });
    }

    /**
     * Cancela un paqete de saldo de un cliente
     *
     * @param idUsuario       id del cliente que va a cancelar el paqute
     * @param idPaquete       id del paquete a cancelar
     * @param idEmpresa       id de la empresa en que esta el cliente
     * @param idAplicacion    id de la aplicacion
     * @param idCanal         id del canal en que se esta cancelando el paquete
     * @param placa           placa del cliente asociada al usuario
     * @param nombre          nombre del cliente asociada al usuario
     * @param celular         celular del cliente asociada al usuario
     * @param observacion     observacion adicional
     * @param onResponseCancelarPaquete objeto interface para recibir la respuesta
     **/
    public void cancelarPaqueteSaldo(int idUsuario, int idPaquete, int idEmpresa, int idAplicacion, int idCanal, String placa, String nombre, String celular, String observacion, final OnResponseCancelarPaquete onResponseCancelarPaquete) {
        ApiSaldo.ISaldo iSaldo = retrofit.create(ApiSaldo.ISaldo.class);
        // idAplicacion is taken from the argument here, not from the SDK configuration as in
        // consultarSaldo.
        Call<ResponseRequest> callConsultarPaquete = iSaldo.cancelarPaqueteSaldo(idUsuario, idPaquete, idEmpresa, idAplicacion, idCanal, placa, nombre, celular, observacion);
        callConsultarPaquete.enqueue(new Callback<ResponseRequest>() {
            @Override
            public void onResponse(Call<ResponseRequest> call, Response<ResponseRequest> response) {
                ResponseRequest responseRequest = response.body();
                // A non-null ResponseRequest reaches setResponse whatever status it carries, so a
                // cancellation refused by the server still arrives as a response.
                if (responseRequest != null && onResponseCancelarPaquete != null) {
                    onResponseCancelarPaquete.setResponse(responseRequest);
                } else if (onResponseCancelarPaquete != null) {
                    onResponseCancelarPaquete.onException();
                }
            }

            @Override
            public void onFailure(Call<ResponseRequest> call, Throwable t) {
                if (onResponseCancelarPaquete != null)
                    onResponseCancelarPaquete.onException();
            }
        });
    }

    /**
     * Realiza la compra de paquetes de saldo
     *
     * @param idPaquete                     id del paquete a realizar la compra del cliente
     * @param monto                         valor total de la compra
     * @param idUsuario                     id del usuario que esta cliente
     * @param idEmpresa                     id de la empresa en que esta dentro el cliente
     * @param precio                        precio del paquete
     * @param descuento                     valor del descuento
     * @param cantidad                      cantidad de unidades de paquetes de saldo
     * @param idTipo                        id tipo de paquete de saldo
     * @param impuesto                      impuesto de la compra
     * @param total                         valor total
     * @param idCanal                       id del canal de compra
     * @param plantillaRespuestaRequerida   id de la respuesta de la plantilla
     * @param cuentaBancaria                id de la cuenta bancaria
     * @param referencia                    numero de la referencia
     * @param onResponseComprarPaquete  objeto interface para recibir la respuesta
     */
    public void comprarPaqueteSaldo(int idPaquete, double monto, int idUsuario, int idEmpresa, double precio, double descuento, int cantidad, int idTipo, double impuesto, double total, int idCanal, String plantillaRespuestaRequerida, String cuentaBancaria, String referencia, final OnResponseComprarPaquete onResponseComprarPaquete) {
        ApiSaldo.ISaldo iSaldo = retrofit.create(ApiSaldo.ISaldo.class);
        // Every amount is sent exactly as received, and nothing here derives one amount from
        // another. The caller must make monto, precio, descuento, cantidad, impuesto and total
        // agree.
        Call<ResponseRequest> callConsultarPaquete = iSaldo.comprarPaqueteSaldo(idPaquete, monto, idUsuario, idEmpresa, precio, descuento, cantidad, idTipo, impuesto, total, idCanal, plantillaRespuestaRequerida, cuentaBancaria, referencia);
        callConsultarPaquete.enqueue(new Callback<ResponseRequest>() {
            @Override
            public void onResponse(Call<ResponseRequest> call, Response<ResponseRequest> response) {
                ResponseRequest responseRequest = response.body();
                // A purchase refused by the server still arrives through setResponse. The caller
                // must read the status inside the ResponseRequest.
                if (responseRequest != null && onResponseComprarPaquete != null) {
                    onResponseComprarPaquete.setResponse(responseRequest);
                } else if (onResponseComprarPaquete != null) {
                    onResponseComprarPaquete.onException();
                }
            }

            @Override
            public void onFailure(Call<ResponseRequest> call, Throwable t) {
                if (onResponseComprarPaquete != null)
                    onResponseComprarPaquete.onException();
            }
        });
    }

    /**
     * Consulta la cantidad de saldo pendiente de un cliente
     *
     * @param idUsuario                       id del usuario que cliente
     * @param idEmpresa                       id de la empresa en que esta el cliente
     * @param idPaquete                       id del paquete a consultar el saldo pendiente
     * @param onResponseConsultarSaldoPendiente objeto interface para recibir la respuesta
     */
    public void consultarSaldoPendiente(int idUsuario, int idEmpresa, int idPaquete, final OnResponseConsultarSaldoPendiente onResponseConsultarSaldoPendiente) {
        ApiSaldo.ISaldo iSaldo = retrofit.create(ApiSaldo.ISaldo.class);
        Call<ResponseSaldoPendiente> callDatosCanje = iSaldo.consultarSaldoPendiente(idUsuario, idEmpresa, idPaquete);
        callDatosCanje.enqueue(new Callback<ResponseSaldoPendiente>() {
            @Override
            public void onResponse(Call<ResponseSaldoPendiente> call, Response<ResponseSaldoPendiente> response) {
                ResponseSaldoPendiente responseSaldoPendiente = response.body();
                // Any non-null body goes to setResponse. A null body, including any non-2xx
                // status, goes to onException.
                if (responseSaldoPendiente != null && onResponseConsultarSaldoPendiente != null) {
                    onResponseConsultarSaldoPendiente.setResponse(responseSaldoPendiente);
                } else if (onResponseConsultarSaldoPendiente != null) {
                    onResponseConsultarSaldoPendiente.onException();
                }
            }

            @Override
            public void onFailure(Call<ResponseSaldoPendiente> call, Throwable t) {
                if (onResponseConsultarSaldoPendiente != null)
                    onResponseConsultarSaldoPendiente.onException();

            }
        });
    }

    /**
     * Canjea un código por saldo
     *
     * @param idUsuario                 id del usuario que cliente
     * @param codigo                    codigo a canjear
     * @param onResponseCanjear         objeto interface para recibir la respuesta
     */
    public void canjearCodigo(int idUsuario, String codigo, final OnResponseCanjear onResponseCanjear) {
        ApiSaldo.ISaldo iSaldo = retrofit.create(ApiSaldo.ISaldo.class);
        // The application id comes from the SDK configuration at call time. codigo is sent as
        // given, with no trimming or emptiness check here.
        Call<ResponseRequest> responseCanjear = iSaldo.canjear(KtaxiSdk.getConfiguration().getIdAplicativo(), idUsuario, codigo);
        responseCanjear.enqueue(new Callback<ResponseRequest>() {
            @Override
            public void onResponse(Call<ResponseRequest> call, Response<ResponseRequest> response) {
                ResponseRequest responseRequest = response.body();
                // A code rejected by the server still arrives through setResponse, so the outcome
                // must be read from the ResponseRequest.
                if (responseRequest != null && onResponseCanjear != null) {
                    onResponseCanjear.setResponse(responseRequest);
                } else if (onResponseCanjear != null) {
                    onResponseCanjear.onException();
                }
            }

            @Override
            public void onFailure(Call<ResponseRequest> call, Throwable t) {
                if (onResponseCanjear != null)
                    onResponseCanjear.onException();

            }
        });
    }

    /**
     * Interface para obtener respuesta de la consulta de saldo
     */
    public interface OnResponseConsultaSaldo {
        void setResponse(ResponseSaldo response);

        void onException();

        /**
         * Receives the server message m when en is anything other than 1.
         */
        void showRequestError(String message);
    }

    /**
     * Interface para obtener respuesta del canjeo de codigo
     */
    public interface OnResponseCanjear {
        void setResponse(ResponseRequest response);

        void onException();

        void showRequestError(String message);
    }

    /**
     * Interface para obtener respuesta de la consulta de saldo pendiente
     */
    public interface OnResponseConsultarSaldoPendiente {
        void setResponse(ResponseSaldoPendiente response);

        void onException();

        void showRequestError(String message);
    }

    /**
     * Interface para obtener respuesta de la compra de paquete de saldo
     */
    public interface OnResponseComprarPaquete {
        void setResponse(ResponseRequest response);

        void onException();

        void showRequestError(String message);
    }

    /**
     * Interface para obtener respuesta de la cancelacion del paquete de saldo
     */
    public interface OnResponseCancelarPaquete {
        void setResponse(ResponseRequest response);

        void onException();

        void showRequestError(String message);
    }

    /**
     * Interface para obtener respuesta paquetes pendiente
     */
    public interface OnResponseListarPaquetePendiente {
        void setResponse(ResponseListarPaquetePendiente response);

        void onException();

        void showRequestError(String message);
    }

    /**
     * Interface para obtener respuesta del listado de paquetes de saldo
     */
    public interface OnResponseListarPaquete {
        void setResponse(Client client);

        void onException();

        void showRequestError(String message);

    }
}
