/*
 * One static call into android.util.Base64 with the DEFAULT flag; the class holds no state of its
 * own.
 */
package com.zenretix.lorvivo.util.encryption;

import android.util.Base64;

/**
 * Base64解码
 */
public class Base64Utils {

    /**
     * Standard Base64 with or without padding and line breaks. Malformed input throws
     * IllegalArgumentException.
     */
    public static byte[] decode(String encodedData) {
        return Base64.decode(encodedData, Base64.DEFAULT);
    }
}
