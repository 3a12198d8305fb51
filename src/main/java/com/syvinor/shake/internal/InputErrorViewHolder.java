/*
 * Binds an InputErrorItem to a single error TextView, whose colour is set once from the error
 * colour resource when the holder is built. setComponent must run before bind, and every bind sets
 * the message and the visibility from the item.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.widget.TextView;

import com.syvinor.shake.R;
import kotlin.jvm.internal.Intrinsics;

public final class InputErrorViewHolder extends ThemedViewHolder {

    /**
     * Set through setComponent; getComponent throws an uninitialized-property exception while this
     * is still null.
     */
    public InputErrorItem component;

    private TextView errorText;

    public InputErrorViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        View errorView = view.findViewById(R.id.shake_sdk_input_error);
        Intrinsics.checkNotNullExpressionValue(errorView, "itemView.findViewById(R.id.shake_sdk_input_error)");
        this.errorText = (TextView) errorView;
        this.errorText.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.shake_sdk_error_color));
    }

    public final void setComponent(InputErrorItem component) {
        Intrinsics.checkNotNullParameter(component, "<set-?>");
        this.component = component;
    }

    public final InputErrorItem getComponent() {
        InputErrorItem component = this.component;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        return component;
    }

    @Override
    public void bind() {
        // A null message resource leaves the text the view already had, which on a recycled holder
        // is the previous item's message.
        Number messageRes = getComponent().getMessageRes();
        if (messageRes != null) {
            int resId = messageRes.intValue();
            // The int overload of setText treats messageRes as a string resource id, not a number
            // to display.
            this.errorText.setText(resId);
        }
        if (getComponent().isVisible()) {
            // GONE rather than INVISIBLE, so a hidden error takes no space.
            this.errorText.setVisibility(View.VISIBLE);
        } else {
            this.errorText.setVisibility(View.GONE);
        }
    }
}
