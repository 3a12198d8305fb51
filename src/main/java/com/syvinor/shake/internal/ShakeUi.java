package com.syvinor.shake.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one screen state. getItems and getComponents return the same mutable list.
 */
public final class ShakeUi {
    private final List<ListItem> items = new ArrayList<>();

    public final List<ListItem> getItems() {
        return this.items;
    }

    public final List<ListItem> getComponents() {
        return this.items;
    }
}
