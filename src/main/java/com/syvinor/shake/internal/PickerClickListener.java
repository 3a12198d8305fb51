package com.syvinor.shake.internal;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument callback whose kind picks the action: 1 the chat's send button (extra is the input
 * field, may be null), 2 a SingleLiveEvent's one-shot delivery (extra is the observer), any other
 * value (4) a choice in the form's picker sheet (extra is the picker row). Returns Unit.
 */
public final class PickerClickListener extends Lambda implements Function1 {
    public final Object owner;
    public final int kind;
    public final Object extra;

    public PickerClickListener(Object owner, int kind, Object extra) {
        super(1);
        this.owner = owner;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 1:
                ChatFragment.dispatchSendButtonClick((ChatFragment) this.owner, (View) value);
                // The text is cleared only after the send has read it.
                if (this.extra != null) {
                    ((EditText) this.extra).setText("");
                }
                break;
            case 2:
                // Only the first observer to see a pending value gets it.
                if (SingleLiveEvent.getPending((SingleLiveEvent) this.owner).compareAndSet(true, false)) {
                    ((Observer) this.extra).onChanged(value);
                }
                break;
            default:
                NewTicketFragment.onPickerItemSelected((NewTicketFragment) this.owner, (PickerComponent) this.extra, ((ListDialogItem) value).getId());
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
