package com.solnevel.ktxcore.data.models;

import java.util.List;

/**
 * Cards of a client.
 */
public class ResponseListarTarjetas extends ResponseApiCorto {
    private List<String> lT;
}
