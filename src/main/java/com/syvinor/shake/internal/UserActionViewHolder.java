/*
 * Binds a message action item to a row showing its message text and icon resource, and makes the
 * row clickable. The constructor finds both views once. setComponent must supply the item before
 * bind, or getComponent throws.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvinor.shake.ShakeResources;
import kotlin.jvm.internal.Intrinsics;

public final class UserActionViewHolder extends ThemedViewHolder {
    public MessageActionItem component;
    private final TextView content;
    private ImageView icon;

    public final void setComponent(MessageActionItem component) {
        Intrinsics.checkNotNullParameter(component, "<set-?>");
        this.component = component;
    }

    public final MessageActionItem getComponent() {
        MessageActionItem component = this.component;
        if (component != null) {
            return component;
        }
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }

    public UserActionViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        // A layout missing either id fails here, when the holder is built, rather than later
        // during bind.
        View contentView = view.findViewById(ShakeResources.id.shake_sdk_user_actions_content);
        Intrinsics.checkNotNullExpressionValue(contentView, "itemView.findViewById(R.…sdk_user_actions_content)");
        this.content = (TextView) contentView;
        View iconView = view.findViewById(ShakeResources.id.shake_sdk_user_actions_icon);
        Intrinsics.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.…ke_sdk_user_actions_icon)");
        this.icon = (ImageView) iconView;
    }

    @Override
    public void bind() {
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // A click listener is set on the whole row on every bind, and it is given the holder
        // rather than the item.
        ViewUtils.setClickListener(view, new app.platform.CallbackFunction(9, this));
        this.content.setText(getComponent().getMessage());
        this.icon.setImageResource(getComponent().getIconRes());
    }
}
