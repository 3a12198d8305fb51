/*
 * Immutable value for one list-dialog entry: an id, display text and an optional icon, with
 * value-based equality, hashing and a readable string form.
 */
package com.syvinor.shake.internal;

import android.graphics.drawable.Drawable;

import java.util.Objects;

public final class ListDialogItem {
    private final int id;
    private final String text;
    private final Drawable icon;

    public ListDialogItem(int id, String text, Drawable icon) {
        this.id = id;
        this.text = text;
        this.icon = icon;
    }

    public final Drawable getIcon() {
        return icon;
    }

    public final int getId() {
        return id;
    }

    public final String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        // The hash is (31·hash(id) + hash(text))·31 + hash(icon), with a null icon counting as 0.
        // For id 2, the first part is 62 plus the text's hash.
        int result = (Integer.hashCode(id) * 31 + text.hashCode()) * 31;
        return result + (icon == null ? 0 : icon.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ListDialogItem)) {
            return false;
        }
        ListDialogItem other = (ListDialogItem) o;
        if (id != other.id) {
            return false;
        }
        if (!Objects.equals(text, other.text)) {
            return false;
        }
        // Drawable does not override equals, so icons match only when both fields hold the same
        // object or both are null.
        if (!Objects.equals(icon, other.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ListDialogItem(id=" + id + ", text=" + text + ", icon=" + icon + ")";
    }
}
