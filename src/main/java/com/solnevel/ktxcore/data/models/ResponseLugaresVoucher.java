package com.solnevel.ktxcore.data.models;

import java.util.List;

/**
 * Places of a city where vouchers are accepted.
 */
public class ResponseLugaresVoucher extends ResponseApiCorto {
    private List<String> lL;
}
