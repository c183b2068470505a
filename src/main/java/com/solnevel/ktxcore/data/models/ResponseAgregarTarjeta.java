package com.solnevel.ktxcore.data.models;

/**
 * Answer to adding a card.
 */
public class ResponseAgregarTarjeta extends ResponseApiCorto {
}
