package com.solnevel.ktxcore.data.models;

/**
 * Answer to rating a ride: error 0 is success.
 */
public class ResponseValorar {
    private int error;
    private String m;

    public int getError() { return error; }
}
