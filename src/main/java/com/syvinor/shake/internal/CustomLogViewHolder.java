package com.syvinor.shake.internal;

import android.view.View;
import android.widget.TextView;

import com.syvinor.shake.ShakeResources;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows one custom log line: the message in the content view and the level string in the warning
 * view.
 */
public final class CustomLogViewHolder extends ThemedViewHolder {
    public CustomLogItem component;
    private final TextView content;
    private final TextView warning;

    public final void setComponent(CustomLogItem customLogItem) {
        Intrinsics.checkNotNullParameter(customLogItem, "<set-?>");
        this.component = customLogItem;
    }

    public final CustomLogItem getComponent() {
        CustomLogItem customLogItem = this.component;
        if (customLogItem != null) {
            return customLogItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }

    /**
     * Views are resolved once per holder, not on each bind. Both ids must exist in the item
     * layout.
     */
    public CustomLogViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        View viewFindViewById = view.findViewById(ShakeResources.id.shake_sdk_custom_log_content);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.…e_sdk_custom_log_content)");
        this.content = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(ShakeResources.id.shake_sdk_custom_log_warning);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "itemView.findViewById(R.…e_sdk_custom_log_warning)");
        this.warning = (TextView) viewFindViewById2;
    }

    @Override
    public void bind() {
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        ViewUtils.setClickListener(view, new app.platform.CallbackFunction(10, this));
        this.content.setText(getComponent().getMessage());
        // The level string is shown exactly as stored, with no mapping.
        this.warning.setText(getComponent().getLogLevel());
    }
}
