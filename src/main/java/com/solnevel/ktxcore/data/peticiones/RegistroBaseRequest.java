/*
 * Registers a new client and sends single values to the server's verification endpoints, using
 * Retrofit calls on the inherited retrofit instance. registrarCliente picks one of three
 * registration endpoints by identity document, enqueues it, and maps the DatosCliente reply onto
 * RegistroListener. verificarDatos and verificarValidarCelular pass any non-null ResponseApiCorto
 * unchanged to OnResponseVerificarDatos, so reading its status is left to the caller. The
 * TIPO_VERIFICACION constants are the codes meant for the tipoVerificacion argument.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiRegistro;
import com.solnevel.ktxcore.data.models.DatosCliente;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;
import com.solnevel.ktxcore.sdk.KtaxiSdk;
import com.solnevel.ktxcore.sdk.util.Metadata;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistroBaseRequest extends BaseRequest {
    /**
     * Sent unchanged as tipoVerificacion by verificarDatos; nothing in this class checks that a
     * caller uses one of these four values.
     */
    public static final int TIPO_VERIFICACION_CELULAR = 1;
    public static final int TIPO_VERIFICACION_CORREO = 2;
    public static final int TIPO_VERIFICACION_CEDULA = 3;
    public static final int TIPO_VERIFICACION_PASAPORTE = 4;

    public RegistroBaseRequest(Context context) {
        super();
    }

    /**
     * getCedula() and getPasaporte() must not be null, because trim() is called on both. If both
     * are blank, the plain endpoint is used. A non-blank cedula wins even when a passport is also
     * set: cedula "123" with pasaporte "X9" uses registrarClienteCedula, and the passport is not
     * sent.
     */
    public void registrarCliente(DatosCliente.Usuario usuario, String idGcm, Metadata metadata, final RegistroListener registroListener) {
        ApiRegistro.IRegistroCliente iRegistroCliente = retrofit.create(ApiRegistro.IRegistroCliente.class);
        Call<DatosCliente> call;
        if (usuario.getCedula().trim().equals("") && usuario.getPasaporte().trim().equals("")) {
            // The three calls share the same argument list, apart from the document inserted after
            // the phone number. A change to one variant usually has to be repeated in the other
            // two.
            call = iRegistroCliente.registrarCliente(usuario.getNombres(), usuario.getApellidos(), usuario.getCorreo(),
                    usuario.getCelular(), usuario.getImage(), usuario.getIdFacebook(), idGcm,
                    metadata.getVersionApp(), 1, metadata.getVersionSO(),
                    metadata.getMarcaDispositivo(), metadata.getModeloDispositivo(), metadata.getNivelBateria(), metadata.getProveedorRed(), metadata.getConeccionActiva()
                    , metadata.getNombreTipoRed(), metadata.getIsGps(), KtaxiSdk.getConfiguration().getIdAplicativo(), usuario.getCodigoPais(),
                    usuario.getCelularValidado(), usuario.getCorreoValidado());
        } else if (!usuario.getCedula().trim().equals(""))
            call = iRegistroCliente.registrarClienteCedula(usuario.getNombres(), usuario.getApellidos(), usuario.getCorreo(),
                    usuario.getCelular(), usuario.getCedula(), usuario.getImage(), usuario.getIdFacebook(), idGcm,
                    metadata.getVersionApp(), 1, metadata.getVersionSO(),
                    metadata.getMarcaDispositivo(), metadata.getModeloDispositivo(), metadata.getNivelBateria(), metadata.getProveedorRed(), metadata.getConeccionActiva()
                    , metadata.getNombreTipoRed(), metadata.getIsGps(), KtaxiSdk.getConfiguration().getIdAplicativo(), usuario.getCodigoPais(),
                    usuario.getCelularValidado(), usuario.getCorreoValidado());
        else if (!usuario.getPasaporte().trim().equals(""))
            call = iRegistroCliente.registrarClientePasaporte(usuario.getNombres(), usuario.getApellidos(), usuario.getCorreo(),
                    usuario.getCelular(), usuario.getPasaporte(), usuario.getImage(), usuario.getIdFacebook(), idGcm,
                    metadata.getVersionApp(), 1, metadata.getVersionSO(),
                    metadata.getMarcaDispositivo(), metadata.getModeloDispositivo(), metadata.getNivelBateria(), metadata.getProveedorRed(), metadata.getConeccionActiva()
                    , metadata.getNombreTipoRed(), metadata.getIsGps(), KtaxiSdk.getConfiguration().getIdAplicativo(), usuario.getCodigoPais(),
                    usuario.getCelularValidado(), usuario.getCorreoValidado());
        else
            return;

        call.enqueue(new Callback<DatosCliente>() {
            @Override
            public void onResponse(Call<DatosCliente> call, Response<DatosCliente> response) {
                DatosCliente body = response.body();
                if (body != null) {
                    // Only error == 0 is read further, and estado 4 is the success case. In that
                    // case onResponse fires first and onMessage second. noPermitir is true only
                    // when the message contains "vinculada con facebook"; contains() is
                    // case-sensitive, so only that exact lowercase phrase sets it.
                    if (body.getError() == 0) {
                        if (body.getEstado() == 4) {
                            boolean noPermitir = body.getMensaje() != null && body.getMensaje().contains("vinculada con facebook");
                            registroListener.onResponse(body, noPermitir);
                            registroListener.onMessage(body.getMensaje());
                        } else if (body.getEstado() <= -200) {
                            registroListener.onException();
                        } else
                            registroListener.onError(body.getMensaje());
                    } else
                        registroListener.onException();
                } else
                    registroListener.onException();
            }

            @Override
            public void onFailure(Call<DatosCliente> call, Throwable t) {
                // The stack trace is printed, then the listener gets onException just as it does
                // for a null body.
                t.printStackTrace();
                registroListener.onException();
            }
        });
    }

    /**
     * The reply is passed on whatever its en value is, so a rejection by the server also arrives
     * in setResponse. The listener may be null, and then the result is dropped.
     */
    public void verificarDatos(int tipoVerificacion, String dato, final OnResponseVerificarDatos onResponseVerificarDatos) {
        retrofit.create(ApiRegistro.IRegistroCliente.class)
                .verificarDatos(tipoVerificacion, dato, KtaxiSdk.getConfiguration().getIdAplicativo())
                .enqueue(new Callback<ResponseApiCorto>() {
                    @Override
                    public void onResponse(Call<ResponseApiCorto> call, Response<ResponseApiCorto> response) {
                        ResponseApiCorto body = response.body();
                        if (body != null) {
                            if (onResponseVerificarDatos != null)
                                onResponseVerificarDatos.setResponse(body);
                        } else if (onResponseVerificarDatos != null)
                            onResponseVerificarDatos.onException();
                    }

                    @Override
                    public void onFailure(Call<ResponseApiCorto> call, Throwable t) {
                        if (onResponseVerificarDatos != null)
                            onResponseVerificarDatos.onException();
                    }
                });
    }

    /**
     * Unlike verificarDatos, the app id is the first argument here, followed by the number;
     * replies are handled in the same way as in verificarDatos.
     */
    public void verificarValidarCelular(String numeroTelefono, final OnResponseVerificarDatos onResponseVerificarDatos) {
        retrofit.create(ApiRegistro.IRegistroCliente.class)
                .verificarValidarCelular(KtaxiSdk.getConfiguration().getIdAplicativo(), numeroTelefono)
                .enqueue(new Callback<ResponseApiCorto>() {
                    @Override
                    public void onResponse(Call<ResponseApiCorto> call, Response<ResponseApiCorto> response) {
                        ResponseApiCorto body = response.body();
                        if (body != null) {
                            if (onResponseVerificarDatos != null)
                                onResponseVerificarDatos.setResponse(body);
                        } else if (onResponseVerificarDatos != null)
                            onResponseVerificarDatos.onException();
                    }

                    @Override
                    public void onFailure(Call<ResponseApiCorto> call, Throwable t) {
                        if (onResponseVerificarDatos != null)
                            onResponseVerificarDatos.onException();
                    }
                });
    }

    /**
     * Used by both verification methods; setResponse receives the raw ResponseApiCorto without any
     * status check.
     */
    public interface OnResponseVerificarDatos {
        void setResponse(ResponseApiCorto response);

        void onException();
    }

    /**
     * On estado 4 both onResponse and onMessage are called, in that order; onError and onException
     * each end the callback on their own.
     */
    public interface RegistroListener {
        void onResponse(DatosCliente datosCliente, boolean noPermitir);

        void onError(String message);

        void onException();

        void onMessage(String message);
    }


}
