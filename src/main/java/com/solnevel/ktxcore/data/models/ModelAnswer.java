package com.solnevel.ktxcore.data.models;

import java.util.List;

/**
 * Help categories under a parent category.
 */
public class ModelAnswer extends ResponseApiCorto {
    private List<ModelCategory> lSc;

    public List<ModelCategory> getlSc() { return lSc; }
}
