/*
 * Shows a notification row whose text is the title of a ButtonItem. setComponent must be called
 * before bind, which sets the row's click handler and then the text.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.widget.TextView;

import app.platform.CallbackFunction;
import com.syvinor.shake.ShakeResources;

public final class NotificationViewHolder extends ThemedViewHolder {

    private final TextView contentText;
    public ButtonItem component;

    public NotificationViewHolder(View itemView) {
        super(itemView);

        View contentTextView = itemView.findViewById(ShakeResources.id.shake_sdk_notification_content);
        this.contentText = (TextView) contentTextView;
    }

    @Override
    public void bind() {
        View itemView = this.itemView;
        ViewUtils.setClickListener(itemView, new CallbackFunction(7, (Object) this));

        // getComponent returns null until setComponent has run, and this line then throws.
        contentText.setText(getComponent().getTitle());
    }

    public final ButtonItem getComponent() {
        return this.component;
    }

    public final void setComponent(ButtonItem buttonItem) {
        this.component = buttonItem;
    }

}
