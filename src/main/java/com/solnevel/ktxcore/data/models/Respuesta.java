package com.solnevel.ktxcore.data.models;

/**
 * Generic answer with the id of what was recorded.
 */
public class Respuesta extends ResponseApiCorto {
    private int id;
}
