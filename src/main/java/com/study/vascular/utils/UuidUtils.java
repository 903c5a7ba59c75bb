/*
 * Static helper that returns a random version 4 UUID as its 36-character hyphenated string.
 */
package com.study.vascular.utils;

import java.util.UUID;

public class UuidUtils {
    private UuidUtils() {
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
