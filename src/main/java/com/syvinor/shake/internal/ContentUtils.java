package com.syvinor.shake.internal;

import java.io.EOFException;

/**
 * Text detection and JSON size helpers.
 */
public abstract class ContentUtils {
    /**
     * Returns the byte length of the serialized string in the platform default charset, not a
     * count of characters.
     */
    public static long sizeOf(Object obj) {
        String gsonStr = new com.google.gson.h_2().f(obj);

        return gsonStr.getBytes().length;
    }

    /**
     * Returns true if source may be human-readable text.
     */
    public static boolean isText(I4.i_2 source) {
        try {
            I4.i_2 buffer = new I4.i_2();

            // Samples at most the first 64 bytes, then checks at most 16 code points.
            long byteCount = source.b < 64 ? source.b : 64;
            source.l(buffer, 0, byteCount);

            for (int i = 0; i < 16; i++) {
                if (buffer.m()) {
                    break;
                }

                int codePoint = buffer.Y();

                // Whitespace control characters such as tab and newline still count as text.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }

            return true;
        } catch (EOFException e) {
            // A truncated character in the sample makes the source count as non-text.
            return false;
        }
    }

    public static boolean isPlainText(String str) {
        byte[] byteArray = str.getBytes();
        I4.i_2 buffer = new I4.i_2();
        buffer.d0(byteArray);

        return isText(buffer);
    }
}
