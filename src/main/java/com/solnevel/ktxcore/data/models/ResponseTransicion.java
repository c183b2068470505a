package com.solnevel.ktxcore.data.models;

/**
 * Answer of the pre-registration flow.
 */
public class ResponseTransicion extends ResponseApiCorto {
}
