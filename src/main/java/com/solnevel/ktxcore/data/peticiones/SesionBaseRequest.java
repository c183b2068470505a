package com.solnevel.ktxcore.data.peticiones;

import com.solnevel.ktxcore.data.models.DatosCliente;

/**
 * Sign-in callbacks, shared by the sign-in requests.
 */
public class SesionBaseRequest {

    public interface IniciarSesionListener {
        void response(DatosCliente datosCliente);

        void error(String error);

        void onException();
    }
}
