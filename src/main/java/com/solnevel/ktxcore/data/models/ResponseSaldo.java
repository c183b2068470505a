package com.solnevel.ktxcore.data.models;

/**
 * Balance of a client in a company.
 */
public class ResponseSaldo extends ResponseApiCorto {
    private double saldo;
}
