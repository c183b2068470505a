package com.solnevel.ktxcore.data.models;

/**
 * Pending balance of a package.
 */
public class ResponseSaldoPendiente extends ResponseApiCorto {
    private double saldoPendiente;
}
