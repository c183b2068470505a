package com.solnevel.ktxcore.data.models;

/**
 * Answer to the rating of a help consult.
 */
public class ModelCalifique extends ResponseApiCorto {
}
