package com.synedex.pushlib.util;

/**
 * Helpers for the push protocol's bytes.
 */
public class ParamsConst {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** Upper-case hex of the bytes, e.g. {0x1f, 0xa0} gives "1FA0"; null gives "". */
    public static String byte2hex(byte[] bytes) {
        if (bytes == null) return "";
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xff;
            out[i * 2] = HEX[b >>> 4];
            out[i * 2 + 1] = HEX[b & 0x0f];
        }
        return new String(out);
    }
}
