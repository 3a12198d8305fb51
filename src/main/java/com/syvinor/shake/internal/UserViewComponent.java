package com.syvinor.shake.internal;

import android.view.View;
import android.widget.TextView;

import com.syvinor.shake.ShakeResources;

/**
 * Shows one screen event of the activity history; a tap runs the row's onPressed. setComponent
 * must be called before bind.
 */
public final class UserViewComponent extends ThemedViewHolder {
    public TextRowItem component;
    private final TextView content;

    public UserViewComponent(View itemView) {
        super(itemView);
        this.content = (TextView) itemView.findViewById(ShakeResources.id.shake_sdk_user_view_content);
    }

    public final TextRowItem getComponent() {
        return this.component;
    }

    public final void setComponent(TextRowItem component) {
        this.component = component;
    }

    @Override
    public void bind() {
        TextRowItem item = this.component;
        ViewUtils.setClickListener(itemView, view -> {
            item.getOnPressed().invoke();
            return kotlin.Unit.INSTANCE;
        });
        this.content.setText(item.getText());
    }
}
