/*
 * Pairs a non-null string id with an integer index, both fixed at construction.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class IndexedId {
    private final String id;
    private final int index;

    public final String getId() {
        return this.id;
    }

    public final int getIndex() {
        return this.index;
    }

    public IndexedId(String id, int index) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.index = index;
    }

    // Default-argument constructor: bits in the mask select the default id and index
    public IndexedId(String id, int index, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 gives an empty id and index -1, while mask 0 keeps both arguments.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? -1 : index);
    }
}
