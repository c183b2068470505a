/*
 * Serializable point with two mutable coordinates. The no-arg constructor leaves both at 0.0.
 */
package com.solnevel.ktxcore.data.models;

import java.io.Serializable;

/**
 * A map point; 0,0 means not placed.
 */
public class Position implements Serializable {
    private double lt;
    private double lg;

    public Position() {
    }

    /**
     * Stores both values exactly as given; nothing checks their ranges.
     */
    public Position(double lt, double lg) {
        this.lt = lt;
        this.lg = lg;
    }

    public double getLt() { return lt; }
    public void setLt(double lt) { this.lt = lt; }
    public double getLg() { return lg; }
    public void setLg(double lg) { this.lg = lg; }
}
