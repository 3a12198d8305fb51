/*
 * Pair of a count and a unit whose text form puts the count before the unit only when the count is
 * positive.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeFrame {
    private final int count;
    private final String unit;

    public TimeFrame(int count, String unit) {
        this.count = count;
        this.unit = unit;
    }

    @Override
    public String toString() {
        // Examples: (5, "m") gives "5m", while (0, "m") and (-2, "m") both give "m".
        return this.count > 0 ? String.valueOf(this.count) + this.unit : this.unit;
    }

    public TimeFrame(int count, String unit, int mask, DefaultConstructorMarker marker) {
        // Bit 1 sets count to 0 and bit 2 sets unit to ""; mask 3 gives an item that prints "".
        this((mask & 1) != 0 ? 0 : count, (mask & 2) != 0 ? "" : unit);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimeFrame)) return false;

        TimeFrame other = (TimeFrame) o;
        if (count != other.count) return false;
        return Intrinsics.areEqual(unit, other.unit);
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(count);
        // Example: count 2 with unit "" gives 2 * 31 + 0 = 62.
        result = 31 * result + unit.hashCode();
        return result;
    }
}
