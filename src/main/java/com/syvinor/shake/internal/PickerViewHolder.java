/*
 * Binds a PickerComponent to a form row. The title comes from the label resource or the plain
 * label, the text and icon come from the selected item, and a tap runs the component's callback.
 * setComponent must come before bind, since bind reads component without a null check.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvinor.shake.ShakeResources;
import kotlin.jvm.functions.Function0;

/**
 * Picker row of the form: its label and the chosen item. A tap opens the item list.
 */
public final class PickerViewHolder extends ThemedViewHolder {
    public PickerComponent component;
    private final TextView titleView;
    private final ImageView iconView;
    private final TextView textView;

    public PickerViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(ShakeResources.id.shake_sdk_picker_title);
        this.iconView = (ImageView) itemView.findViewById(ShakeResources.id.shake_sdk_picker_icon);
        this.textView = (TextView) itemView.findViewById(ShakeResources.id.shake_sdk_picker_text);
    }

    public final void setComponent(PickerComponent component) {
        this.component = component;
    }

    @Override
    public void bind() {
        Context context = itemView.getContext();
        // The label is the host's string resource, else its plain text.
        Integer labelRes = component.getLabelRes();
        titleView.setText(labelRes != null ? context.getString(labelRes) : component.getLabel());

        String text = "";
        Drawable icon = null;
        // An index outside the list, such as -1, leaves the text empty and the icon hidden. With 3
        // items, index 3 also shows nothing.
        if (component.getSelectedIndex() >= 0 && component.getSelectedIndex() < component.getItems().size()) {
            // Items must be PickerItem instances, or this cast throws.
            PickerItem item = (PickerItem) component.getItems().get(component.getSelectedIndex());
            // A literal text value wins over a string resource id. With neither, the text stays
            // empty.
            if (item.getTextValue() != null) {
                text = item.getTextValue();
            } else if (item.getText() != null) {
                text = context.getString(item.getText());
            }
            // In the same way, a ready drawable wins over a drawable resource id.
            icon = item.getIconValue();
            if (icon == null && item.getIcon() != null) {
                icon = ContextCompat.getDrawable(context, item.getIcon());
            }
        }
        textView.setText(text);
        iconView.setImageDrawable(icon);
        // GONE rather than INVISIBLE, so an absent icon takes no space in the row.
        iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);

        itemView.setOnClickListener(v -> {
            // The callback is read at tap time, so one replaced later through setCallback is the
            // one that runs. A null callback makes the tap do nothing.
            Function0 callback = component.getCallback();
            if (callback != null) {
                callback.invoke();
            }
        });
    }
}
