package com.solnevel.ktxcore.data.models;

/**
 * Voucher credit of a client.
 */
public class Credito extends ResponseApiCorto {
    private double saldo;
}
