package com.solnevel.ktxcore.data.models;

/**
 * Advertising of the application.
 */
public class ResponsePublicidad extends ResponseApiCorto {
}
