/*
 * Turns text into its MD5 digest as hex; ACache uses it to name its files.
 */
package com.zenretix.lorvivo.util.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class Md5Tool {

    /**
     * The lower-case hex MD5 of the text, always 32 characters, e.g. a download URL turned into a
     * file name.
     */
    public static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff widens the signed byte to the range 0 to 255, so byte -1 prints as "ff"
                // and byte 5 as "05".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a digest every Java platform must provide, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
