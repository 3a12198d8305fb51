package com.syvinor.shake.internal;

import android.view.View;
import android.widget.TextView;

import com.syvinor.shake.ShakeResources;

/**
 * Shows one system event of the activity history; a tap runs the row's onPressed. setComponent
 * must be called before bind.
 */
public final class SystemEventsComponent extends ThemedViewHolder {
    public SystemEventItem component;
    private final TextView content;

    public SystemEventsComponent(View itemView) {
        super(itemView);
        this.content = (TextView) itemView.findViewById(ShakeResources.id.shake_sdk_system_events_content);
    }

    public final SystemEventItem getComponent() {
        return this.component;
    }

    public final void setComponent(SystemEventItem component) {
        this.component = component;
    }

    @Override
    public void bind() {
        SystemEventItem item = this.component;
        ViewUtils.setClickListener(itemView, view -> {
            item.getOnPressed().invoke();
            return kotlin.Unit.INSTANCE;
        });
        this.content.setText(item.getText());
    }
}
