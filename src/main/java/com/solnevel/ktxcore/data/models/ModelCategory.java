package com.solnevel.ktxcore.data.models;

/**
 * A help category.
 */
public class ModelCategory {
    private int id;
    private String n;
}
