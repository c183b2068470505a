package com.solnevel.ktxcore.data.models;

/**
 * Advertising components of a city.
 */
public class ComponentePublicitario extends ResponseApiCorto {
}
