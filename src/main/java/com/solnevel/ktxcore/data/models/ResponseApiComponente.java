package com.solnevel.ktxcore.data.models;

/**
 * Answer to marking an advertising component as seen.
 */
public class ResponseApiComponente extends ResponseApiCorto {
}
