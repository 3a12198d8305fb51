/*
 * Binds a LocalizedText to a single TextView. The component's literal text is shown if present,
 * otherwise the text of its resource id, otherwise an empty string.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.widget.TextView;

import com.syvinor.shake.R;
import kotlin.jvm.internal.Intrinsics;

public final class TextItemViewHolder extends ThemedViewHolder {
    /**
     * Stays null until setComponent is called; bind reads it through getComponent, which throws
     * while it is unset.
     */
    public LocalizedText component;
    private final TextView textView;

    public TextItemViewHolder(View itemView) {
        super(itemView);
        View textItemView = itemView.findViewById(R.id.shake_sdk_text_view);
        Intrinsics.checkNotNullExpressionValue(textItemView, "itemView.findViewById(R.id.shake_sdk_text_view)");
        this.textView = (TextView) textItemView;
    }

    @Override
    public void bind() {
        TextView textView = this.textView;
        CharSequence text = this.getComponent().getText();

        // Text from an earlier bind is always replaced, because a component with neither text nor
        // resource sets an empty string.
        if (text == null) {
            Integer resourceId = this.getComponent().getResourceId();
            if (resourceId != null) {
                int resourceIdValue = resourceId.intValue();
                text = itemView.getContext().getText(resourceIdValue);
            } else {
                text = null;
            }

            if (text == null) {
                text = "";
            }
        }

        textView.setText(text);
    }

    public final LocalizedText getComponent() {
        LocalizedText component = this.component;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        } else {
            return component;
        }
    }

    public final void setComponent(LocalizedText component) {
        Intrinsics.checkNotNullParameter(component, "<set-?>");
        this.component = component;
    }
}
