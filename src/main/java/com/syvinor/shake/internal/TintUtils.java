package com.syvinor.shake.internal;

/**
 * Colours for inactive controls: a colour with its alpha replaced.
 */
public final class TintUtils {
    public static final TintUtils INSTANCE = new TintUtils();

    // Alpha used when none is given (about 60%).
    private static final int DEFAULT_ALPHA = 153;

    private TintUtils() {
    }

    public final int tint(int color, int alpha) {
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    // Kotlin's default-argument form: bit 2 of mask means the alpha was not given.
    public static int tint(TintUtils utils, int color, int alpha, int mask, Object marker) {
        if ((mask & 2) != 0) {
            alpha = DEFAULT_ALPHA;
        }
        return utils.tint(color, alpha);
    }
}
