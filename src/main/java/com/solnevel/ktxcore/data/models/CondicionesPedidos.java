package com.solnevel.ktxcore.data.models;

/**
 * Whether the client may place orders.
 */
public class CondicionesPedidos extends ResponseApiCorto {
    private boolean apto;
}
