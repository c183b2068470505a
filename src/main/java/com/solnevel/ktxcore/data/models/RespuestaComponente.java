package com.solnevel.ktxcore.data.models;

/**
 * Advertising components of a client.
 */
public class RespuestaComponente extends ResponseApiCorto {
}
