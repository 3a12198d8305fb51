/*
 * Measures an object's JSON size in bytes with Gson, and guesses whether bytes are text by
 * checking at most 16 code points from the first 64 bytes for control characters.
 */
package com.syvinor.shake.internal;

import java.io.EOFException;

/**
 * Text detection and JSON size helpers.
 */
public abstract class ContentUtils {
    public static long getSize(Object obj) {
        String gsonStr = new com.google.gson.Gson().toJson(obj);

        // Counts bytes in the platform default charset, not characters, so under UTF-8 each é in
        // the JSON adds 2.
        return gsonStr.getBytes().length;
    }

    /**
     * Returns true if source may be human-readable text.
     */
    public static boolean isText(okio.Buffer source) {
        try {
            okio.Buffer buffer = new okio.Buffer();

            long byteCount = source.size() < 64 ? source.size() : 64;
            source.copyTo(buffer, 0, byteCount);

            for (int i = 0; i < 16; i++) {
                if (buffer.exhausted()) {
                    break;
                }

                int codePoint = buffer.readUtf8CodePoint();

                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }

            return true;
        } catch (EOFException e) {
            // Thrown when the copied bytes end inside a multi-byte character, and that case
            // reports false.
            return false;
        }
    }

    public static boolean isPlainText(String text) {
        byte[] byteArray = text.getBytes();
        okio.Buffer buffer = new okio.Buffer();
        buffer.write(byteArray);

        return isText(buffer);
    }
}
