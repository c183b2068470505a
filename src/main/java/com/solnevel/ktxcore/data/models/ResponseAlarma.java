package com.solnevel.ktxcore.data.models;

import java.util.List;

/**
 * The reminders of a client.
 */
public class ResponseAlarma extends ResponseApiCorto {
    private List<Recordatorio> lA;

    public List<Recordatorio> getlA() { return lA; }
}
