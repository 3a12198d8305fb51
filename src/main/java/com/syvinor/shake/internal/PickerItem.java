package com.syvinor.shake.internal;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value object for one picker row. icon/iconValue and text/textValue are separate nullable fields.
 * Nothing here requires exactly one of each pair to be set.
 */
public final class PickerItem {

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

    /**
     * Compares all seven fields. hashCode uses the same seven, so a new field must be added to
     * both to keep equal items hashing equally.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PickerItem)) {
            return false;
        }
        PickerItem dataPickerItem = (PickerItem) obj;
        if (this.id != dataPickerItem.id) {
            return false;
        }
        Integer num = this.icon;
        Integer num2 = dataPickerItem.icon;
        if (!Intrinsics.areEqual(num, num2)) {
            return false;
        }
        Drawable drawable = this.iconValue;
        Drawable drawable2 = dataPickerItem.iconValue;
        if (!Intrinsics.areEqual(drawable, drawable2)) {
            return false;
        }
        String str = this.key;
        String str2 = dataPickerItem.key;
        if (!Intrinsics.areEqual(str, str2)) {
            return false;
        }
        Integer num3 = this.text;
        Integer num4 = dataPickerItem.text;
        if (!Intrinsics.areEqual(num3, num4)) {
            return false;
        }
        String str3 = this.textValue;
        String str4 = dataPickerItem.textValue;
        if (!Intrinsics.areEqual(str3, str4)) {
            return false;
        }
        String str5 = this.tag;
        String str6 = dataPickerItem.tag;
        return Intrinsics.areEqual(str5, str6);
    }

    @Override
    public int hashCode() {
        // hash = ((((((id*31 + icon)*31 + iconValue)*31 + key)*31 + text)*31 + textValue)*31 +
        // tag), where a null field counts as 0 and int overflow wraps. Example: id 1 with every
        // other field null gives 31^6 = 887503681.
        int result = Integer.hashCode(this.id) * 31;
        Integer num = this.icon;
        int tagHash = 0;
        int hashCode = (result + (num == null ? 0 : num.hashCode())) * 31;
        Drawable drawable = this.iconValue;
        // Drawable does not override hashCode, so this is the instance's identity hash. Two
        // separately created but identical drawables hash differently.
        int hashCode2 = (hashCode + (drawable == null ? 0 : drawable.hashCode())) * 31;
        String str = this.key;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        Integer num2 = this.text;
        int hashCode4 = (hashCode3 + (num2 == null ? 0 : num2.hashCode())) * 31;
        String str2 = this.textValue;
        int hashCode5 = (hashCode4 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.tag;
        if (str3 != null) {
            tagHash = str3.hashCode();
        }
        return hashCode5 + tagHash;
    }
}
