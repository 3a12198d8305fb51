/*
 * Shows a console log item's message in a list row. setComponent must be called before bind,
 * because bind reads the message from the component.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.widget.TextView;

import com.syvinor.shake.ShakeResources;

public final class ConsoleLogViewHolder extends ThemedViewHolder {

    public ConsoleLogItem component;

    private final TextView contentView;

    public ConsoleLogViewHolder(View itemView) {
        super(itemView);
        contentView = (TextView) itemView.findViewById(ShakeResources.id.shake_sdk_console_log_content);
    }

    public final void setComponent(ConsoleLogItem component) {
        this.component = component;
    }

    public final ConsoleLogItem getComponent() {
        return component;
    }

    @Override
    public void bind() {
        // The row gets a click listener whose action does nothing except return Unit.
        ViewUtils.setClickListener(itemView, view -> kotlin.Unit.INSTANCE);
        contentView.setText(getComponent().getMessage());
    }

}
