package com.solnevel.ktxcore.data.models;

/**
 * Short backend answer: code en (1 is success) and message m.
 */
public class ResponseApiCorto {
    private int en;
    private String m;

    public int getEn() { return en; }
    public void setEn(int en) { this.en = en; }
    public String getM() { return m; }
    public void setM(String m) { this.m = m; }
}
