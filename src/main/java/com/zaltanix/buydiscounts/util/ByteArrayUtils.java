/*
 * Shortens byte arrays, either to a given length or by dropping trailing zero bytes, and joins two
 * arrays into a new one. A null input yields null.
 */
package com.zaltanix.buydiscounts.util;

public class ByteArrayUtils {

    private static int lastNonZeroLength(byte[] data) {
        for (int i = data.length - 1; i >= 0; --i) {
            if (data[i] != 0) return i + 1;
        }
        return -1;
    }

    /**
     * With a positive length, an array that is already no longer than that is returned itself, not
     * copied. Otherwise trailing zeros are cut: {1, 2, 0, 0} gives {1, 2}, and an array with no
     * non-zero byte gives null.
     */
    public static byte[] trimTo(byte[] data, int length) {
        if (data == null) return null;
        if (length > 0) {
            if (data.length <= length) return data;
        } else {
            length = lastNonZeroLength(data);
            if (length <= 0) return null;
        }
        final byte[] ret = new byte[length];
        System.arraycopy(data, 0, ret, 0, ret.length);
        return ret;
    }


    public static byte[] concat(byte[] a, byte[] b) {
        if (a == null || b == null) return null;
        final byte[] ret = new byte[a.length + b.length];
        System.arraycopy(a, 0, ret, 0, a.length);
        System.arraycopy(b, 0, ret, a.length, b.length);
        return ret;
    }
}
