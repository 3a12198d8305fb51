package com.syvinor.shake.internal;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A section in a list that carries its own items, the selected index and an optional callback. The
 * callback can be replaced later through setCallback.
 */
public final class PickerComponent extends ListItem {

    private String key;
    private String label;
    private Integer labelRes;
    private final List items;
    private int selectedIndex;
    private Function0 callback;

    // Fills in the defaults for every argument whose bit is set in the mask
    public PickerComponent(String key, String label, Integer labelRes, List items, int selectedIndex,
            Function0 callback, int id, String tag, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 0x20, 0x40 and 0x80 default key, label, labelRes and callback to null,
        // id to -1, and tag to "". items and selectedIndex are always passed through. Mask 0xC1
        // nulls the key and sets id -1 and tag "". The marker is not read.
        this((mask & 1) != 0 ? null : key, (mask & 2) != 0 ? null : label, (mask & 4) != 0 ? null : labelRes,
                items, selectedIndex, (mask & 0x20) != 0 ? null : callback, (mask & 0x40) != 0 ? -1 : id,
                (mask & 0x80) != 0 ? "" : tag);
    }

    public final void setCallback(Function0 update) {
        callback = update;
    }

    public final List getItems() {
        return items;
    }

    public final String getKey() {
        return key;
    }

    public final Function0 getCallback() {
        return callback;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final String getLabel() {
        return label;
    }

    public final Integer getLabelRes() {
        return labelRes;
    }

    public PickerComponent(String key, String label, Integer labelRes, List items, int selectedIndex,
            Function0 callback, int id, String tag) {
        super(id, 2, tag);
        this.key = key;
        this.label = label;
        this.labelRes = labelRes;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.callback = callback;
    }
}
