package com.syvinor.shake.internal;

/**
 * Heading row of a form: a string resource, or plain text when no resource is given.
 */
public final class HeaderItem extends ListItem {
    private final Integer titleRes;
    private final String title;

    public HeaderItem(Integer titleRes) {
        this(titleRes, null, -1, "");
    }

    public HeaderItem(Integer titleRes, String title, int id, String tag) {
        super(id, 11, tag);
        this.titleRes = titleRes;
        this.title = title;
    }

    public final Integer getTitleRes() {
        return this.titleRes;
    }

    public final String getTitle() {
        return this.title;
    }
}
