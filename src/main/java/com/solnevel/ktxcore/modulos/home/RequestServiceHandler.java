package com.solnevel.ktxcore.modulos.home;

import com.solnevel.ktxcore.data.models.RespuestaServicios;

/**
 * Makes a service the one being requested on the home screen.
 */
public class RequestServiceHandler {

    public void cargarServicio(MainActivity activity, RespuestaServicios.Servicio servicio) {
        activity.setServicioActual(servicio);
        activity.getFormView().setServicio(servicio);
    }
}
