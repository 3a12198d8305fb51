/*
 * Checked-change listener for a filter toggle row. It hands the callback, its FilterItem, the
 * button and the new state to ToggleDialogItemViewHolder.dispatchCheckedChange, which makes the
 * call to onChange.
 */
package com.syvinor.shake.internal;

import android.widget.CompoundButton;
import kotlin.jvm.functions.Function2;

public final class SwitchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Function2 onChange;

    public final FilterItem item;

    public SwitchCheckedChangeListener(FilterItem item, Function2 onChange) {
        this.onChange = onChange;
        this.item = item;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ToggleDialogItemViewHolder.dispatchCheckedChange(onChange, item, button, isChecked);
    }
}
