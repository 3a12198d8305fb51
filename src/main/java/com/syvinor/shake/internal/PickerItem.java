/*
 * Value object for one picker entry: an id, an icon given as an Integer or a Drawable, a key, text
 * given as an Integer or a String, and a tag. The fields are set only by the constructor, and
 * equals, hashCode and toString cover all seven, so items built from equal values compare equal
 * and hash alike.
 */
package com.syvinor.shake.internal;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class PickerItem {

    /**
     * Private and written only by the constructor, so an item's hash cannot change while it sits
     * in a hash-based collection.
     */
    private int id;
    private Integer icon;
    private Drawable iconValue;
    private String key;
    private Integer text;
    private String textValue;
    private String tag;

    public PickerItem(int id, Integer icon, Drawable iconValue, String key, Integer text, String textValue, String tag) {
        this.id = id;
        this.icon = icon;
        this.iconValue = iconValue;
        this.key = key;
        this.text = text;
        this.textValue = textValue;
        this.tag = tag;
    }

    public final Integer getIcon() {
        return this.icon;
    }

    public final Drawable getIconValue() {
        return this.iconValue;
    }

    public final int getId() {
        return this.id;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getTag() {
        return this.tag;
    }

    public final Integer getText() {
        return this.text;
    }

    public final String getTextValue() {
        return this.textValue;
    }

    @Override
    public String toString() {
        // Output reads like PickerItem(id=1, icon=null, iconValue=null, key=k, text=null,
        // textValue=null, tag=t).
        StringBuilder sb = new StringBuilder("PickerItem(id=");
        sb.append(this.id);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", iconValue=");
        sb.append(this.iconValue);
        sb.append(", key=");
        sb.append(this.key);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", textValue=");
        sb.append(this.textValue);
        sb.append(", tag=");
        return sb.append(this.tag).append(')').toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only PickerItem instances can match; a null argument fails here.
        if (!(other instanceof PickerItem)) {
            return false;
        }
        PickerItem item = (PickerItem) other;
        // Fields are compared in declaration order, id first; areEqual treats two nulls as equal
        // and a null against a value as different.
        if (this.id != item.id) {
            return false;
        }
        Integer icon = this.icon;
        Integer otherIcon = item.icon;
        if (!Intrinsics.areEqual(icon, otherIcon)) {
            return false;
        }
        Drawable iconValue = this.iconValue;
        Drawable otherIconValue = item.iconValue;
        if (!Intrinsics.areEqual(iconValue, otherIconValue)) {
            return false;
        }
        String key = this.key;
        String otherKey = item.key;
        if (!Intrinsics.areEqual(key, otherKey)) {
            return false;
        }
        Integer text = this.text;
        Integer otherText = item.text;
        if (!Intrinsics.areEqual(text, otherText)) {
            return false;
        }
        String textValue = this.textValue;
        String otherTextValue = item.textValue;
        if (!Intrinsics.areEqual(textValue, otherTextValue)) {
            return false;
        }
        String tag = this.tag;
        String otherTag = item.tag;
        return Intrinsics.areEqual(tag, otherTag);
    }

    @Override
    public int hashCode() {
        // Each field's hash, 0 for null, is added and the sum multiplied by 31 before the next
        // field. With id 1 and every other field null the result is 31^6 = 887503681.
        int result = Integer.hashCode(this.id) * 31;
        Integer icon = this.icon;
        int tagHash = 0;
        int withIcon = (result + (icon == null ? 0 : icon.hashCode())) * 31;
        Drawable iconValue = this.iconValue;
        int withIconValue = (withIcon + (iconValue == null ? 0 : iconValue.hashCode())) * 31;
        String key = this.key;
        int withKey = (withIconValue + (key == null ? 0 : key.hashCode())) * 31;
        Integer text = this.text;
        int withText = (withKey + (text == null ? 0 : text.hashCode())) * 31;
        String textValue = this.textValue;
        int withTextValue = (withText + (textValue == null ? 0 : textValue.hashCode())) * 31;
        String tag = this.tag;
        if (tag != null) {
            tagHash = tag.hashCode();
        }
        return withTextValue + tagHash;
    }
}
