/*
 * Data for one network traffic row in a list: a title, a status code, a colour resource, a text
 * size and a press callback, all fixed at construction and read back through getters.
 * NetworkTrafficViewHolder shows the title and the status code in that colour and sizes only the
 * status code by textSize.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NetworkTrafficItem extends ListItem {
    private String title;
    private String statusCode;
    private int colorRes;
    private float textSize;

    private final Function0 onPressed;

    public NetworkTrafficItem(
            String title,
            String statusCode,
            int colorRes,
            float textSize,
            Function0 onPressed,
            int id,
            String tag,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit 0x20 of mask forces id to -1 and bit 0x40 forces tag to ""; other bits and marker
        // are ignored. Mask 0x60 gives id -1 and tag "".
        this(title, statusCode, colorRes, textSize, onPressed, (mask & 0x20) != 0 ? -1 : id,
                (mask & 0x40) != 0 ? "" : tag);
    }

    /**
     * Main constructor; every value is stored as given with no checks, so a null title, status
     * code or callback reaches the view holder unchanged.
     */
    public NetworkTrafficItem(
            String title,
            String statusCode,
            int colorRes,
            float textSize,
            Function0 onPressed,
            int id,
            String tag
    ) {
        // ListItem receives the id, the fixed value 18 and the tag.
        super(id, 18, tag);
        this.title = title;
        this.statusCode = statusCode;
        this.colorRes = colorRes;
        this.textSize = textSize;
        this.onPressed = onPressed;
    }

    public final Function0 getOnPressed() {
        return onPressed;
    }

    public final String getStatusCode() {
        return statusCode;
    }

    public final int getColorRes() { return colorRes; }

    public final float getTextSize() { return textSize; }

    public final String getTitle() { return title; }

}
