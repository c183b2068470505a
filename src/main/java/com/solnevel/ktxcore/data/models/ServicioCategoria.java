package com.solnevel.ktxcore.data.models;

/**
 * A service of a category.
 */
public class ServicioCategoria {
    private int id;
    private String n;
}
