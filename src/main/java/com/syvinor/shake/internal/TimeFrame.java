package com.syvinor.shake.internal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeFrame {
    private final int count;
    private final String timeFrame;

    public TimeFrame(int count, String timeFrame) {
        this.count = count;
        this.timeFrame = timeFrame;
    }

    @Override
    public String toString() {
        // The count is prefixed only when positive: (3, "h") gives "3h", while (0, "now") and any
        // negative count give just the text.
        return this.count > 0 ? String.valueOf(this.count) + this.timeFrame : this.timeFrame;
    }

    public TimeFrame(int count, String timeFrame, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask forces count to 0 and bit 2 forces the text to ""; marker is ignored.
        this((mask & 1) != 0 ? 0 : count, (mask & 2) != 0 ? "" : timeFrame);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimeFrame)) return false;

        TimeFrame timeFrame1 = (TimeFrame) o;
        if (count != timeFrame1.count) return false;
        return Intrinsics.areEqual(timeFrame, timeFrame1.timeFrame);
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(count);
        result = 31 * result + timeFrame.hashCode();
        return result;
    }
}
