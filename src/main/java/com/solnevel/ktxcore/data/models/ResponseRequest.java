package com.solnevel.ktxcore.data.models;

/**
 * Answer to a balance operation, with the resulting balance.
 */
public class ResponseRequest extends ResponseApiCorto {
    private double saldo;
}
