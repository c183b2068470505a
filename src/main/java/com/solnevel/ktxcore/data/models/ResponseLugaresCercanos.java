package com.solnevel.ktxcore.data.models;

import java.util.List;

/**
 * Places near a point, nearest first.
 */
public class ResponseLugaresCercanos extends ResponseApiCorto {
    private List<Lugar.PuntoLugar> lL;
}
