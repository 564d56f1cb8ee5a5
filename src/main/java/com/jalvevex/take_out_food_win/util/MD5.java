/*
 * Hashes the text's UTF-8 bytes with MD5 and returns the 32-character lowercase hex form; any
 * exception, including one from a null text, gives an empty string.
 */
package com.jalvevex.take_out_food_win.util;

import java.security.MessageDigest;

/**
 * Description : MD5摘要(32位小写十六进制)
 */
public class MD5 {

    public static String getDigest(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff yields 0..255, and %02x pads to two digits, so byte -1 becomes ff and
                // 10 becomes 0a.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
