package com.solnevel.ktxcore.data.models;

import java.util.List;

/**
 * Packages of a client still pending payment.
 */
public class ResponseListarPaquetePendiente extends ResponseApiCorto {
    private List<Client.Paquete> lP;
}
