/*
 * Gson fills lC from the JSON key of the same name; getlC returns it, or null when the key is
 * absent.
 */
package com.solnevel.ktxcore.data.models;

import java.util.List;

/**
 * Services of a category.
 */
public class ResponseServicioCategoria extends ResponseApiCorto {
    private List<ServicioCategoria> lC;

    public List<ServicioCategoria> getlC() { return lC; }
}
