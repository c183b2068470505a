package com.solnevel.ktxcore.data.models;

/**
 * One help consult of a client.
 */
public class ModelAnswerConsult extends ResponseApiCorto {
    private String pregunta;
    private String respuesta;
}
