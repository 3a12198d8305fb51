/*
 * Binds a FilterItem to a row holding a text and a switch. Switch changes are reported through
 * onToggle with the item and the new checked state.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.shake.ShakeResources;
import kotlin.jvm.functions.Function2;

public final class ToggleDialogItemViewHolder extends RecyclerView.ViewHolder {

    private final TextView textView;

    private final SwitchCompat toggleSwitch;

    public ToggleDialogItemViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(ShakeResources.id.shake_sdk_activity_dialog_text);
        toggleSwitch = (SwitchCompat) itemView.findViewById(ShakeResources.id.shake_sdk_activity_dialog_switch);
    }

    public final void bind(FilterItem item, Function2 onToggle) {
        // The listener is attached before setChecked below. So binding an item whose state differs
        // from the switch's current state calls onToggle with the item's own state. A null
        // onToggle ignores changes.
        toggleSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (onToggle != null) {
                onToggle.invoke(item, isChecked);
            }
        });
        textView.setText(itemView.getContext().getText(item.getTextRes()));
        toggleSwitch.setChecked(item.isChecked());
    }

    /**
     * Forwards a change with the item and new state, ignoring the button; a null onChange does
     * nothing.
     */
    public static void dispatchCheckedChange(Function2 onChange, FilterItem item, android.widget.CompoundButton button, boolean checked) {
        if (onChange != null) {
            onChange.invoke(item, checked);
        }
    }

}
