/*
 * Shows a header item's title in a list row. It prefers the string resource when titleRes is set
 * and falls back to the plain title otherwise. setComponent must run before bind.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvinor.shake.ShakeResources;

public final class TextHeadingViewHolder extends ThemedViewHolder {

    public HeaderItem component;

    private final TextView headingView;

    public TextHeadingViewHolder(View itemView) {
        super(itemView);
        headingView = (TextView) itemView.findViewById(ShakeResources.id.shake_sdk_text_heading);
    }

    public final void setComponent(HeaderItem component) {
        this.component = component;
    }

    public final HeaderItem getComponent() {
        return component;
    }

    @Override
    public void bind() {
        String text;
        // The resource id wins whenever it is non-null, even if a plain title is also set.
        if (getComponent().getTitleRes() != null) {
            Context context = itemView.getContext();
            Integer titleRes = getComponent().getTitleRes();
            text = context.getString(titleRes.intValue());
        } else {
            text = getComponent().getTitle();
        }
        headingView.setText(text);
    }
}
