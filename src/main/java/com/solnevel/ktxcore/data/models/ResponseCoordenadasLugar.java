package com.solnevel.ktxcore.data.models;

/**
 * Answer to saving the coordinates of a place.
 */
public class ResponseCoordenadasLugar extends ResponseApiCorto {
    private int idLugar;
}
