/*
 * Binds a custom log entry to a row, showing its message and log level in two text views and
 * making the whole row clickable. The item must be handed in with setComponent before bind runs.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.widget.TextView;

import com.syvinor.shake.ShakeResources;
import kotlin.jvm.internal.Intrinsics;

public final class CustomLogViewHolder extends ThemedViewHolder {
    public CustomLogItem component;
    private final TextView content;
    private final TextView warning;

    public final void setComponent(CustomLogItem component) {
        Intrinsics.checkNotNullParameter(component, "<set-?>");
        this.component = component;
    }

    /**
     * Reading the item before setComponent has been called throws
     * UninitializedPropertyAccessException rather than returning null.
     */
    public final CustomLogItem getComponent() {
        CustomLogItem component = this.component;
        if (component != null) {
            return component;
        }
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }

    public CustomLogViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        // Both views are required. If the layout lacks either id, the check below throws while the
        // holder is being built, not later during bind.
        View contentView = view.findViewById(ShakeResources.id.shake_sdk_custom_log_content);
        Intrinsics.checkNotNullExpressionValue(contentView, "itemView.findViewById(R.…e_sdk_custom_log_content)");
        this.content = (TextView) contentView;
        View warningView = view.findViewById(ShakeResources.id.shake_sdk_custom_log_warning);
        Intrinsics.checkNotNullExpressionValue(warningView, "itemView.findViewById(R.…e_sdk_custom_log_warning)");
        this.warning = (TextView) warningView;
    }

    @Override
    public void bind() {
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // A click listener is set on the whole row every time the holder is bound, and it is given
        // the holder rather than the item.
        ViewUtils.setClickListener(view, new app.platform.CallbackFunction(10, this));
        this.content.setText(getComponent().getMessage());
        this.warning.setText(getComponent().getLogLevel());
    }
}
