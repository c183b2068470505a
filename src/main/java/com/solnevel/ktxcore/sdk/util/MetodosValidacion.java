/*
 * Hashes text with MD5 or SHA-256 through the shared digest helper and returns the result as hex,
 * two characters per byte.
 */
package com.solnevel.ktxcore.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests used to sign requests: lower-case hex of the UTF-8 bytes.
 */
public class MetodosValidacion {

    public static String MD5(String texto) {
        return digest("MD5", texto);
    }

    public static String SHA256(String texto) {
        return digest("SHA-256", texto);
    }

    private static String digest(String algoritmo, String texto) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algoritmo).digest(texto.getBytes(StandardCharsets.UTF_8))) {
                // %02x on a byte prints its unsigned value zero-padded, e.g. 10 gives "0a" and -1
                // gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide both algorithm names.
            throw new IllegalStateException(e);
        }
    }
}
