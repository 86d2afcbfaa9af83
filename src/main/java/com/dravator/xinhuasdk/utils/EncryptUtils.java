/*
 * Turns text into a hex digest string.
 */
package com.dravator.xinhuasdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

    /**
     * Lowercase hex MD5 of the UTF-8 bytes, e.g. "123456" gives "e10adc3949ba59abbe56e057f20f883e".
     */
    public static String encrypt(String text) {
        try {
            // getInstance returns a new MessageDigest on every call, so concurrent callers share
            // no digest state.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives a value from 0 to 255, and %02x pads it to two digits, for
                // example 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a standard algorithm that Java platforms must provide, so this branch is not
            // expected to run.
            throw new IllegalStateException(e);
        }
    }
}
