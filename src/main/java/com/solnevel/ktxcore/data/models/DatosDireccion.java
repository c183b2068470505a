package com.solnevel.ktxcore.data.models;

/**
 * The two streets nearest to a point; either may be null.
 */
public class DatosDireccion {
    private String st1;
    private String st2;

    public String getSt1() { return st1; }
    public String getSt2() { return st2; }
}
