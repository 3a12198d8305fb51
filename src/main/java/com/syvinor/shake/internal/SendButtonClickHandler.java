/*
 * Locks the new-chat form while sending: a kind 0 click dims and disables the button, disables the
 * input, passes the input's text to the fragment's view model and then empties the input.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click callback of the new chat's send button, kind 0: first is the button, second the input and
 * third the NewChatFragment. Other kinds do nothing.
 */
public final class SendButtonClickHandler extends Lambda implements Function1 {

    public final int kind;

    /**
     * Held as Object and cast only in the kind 0 branch, so a wrong type surfaces as
     * ClassCastException on click, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public SendButtonClickHandler(final Object first, final Object second, final Object third, final int kind) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(final Object o) {
        final int i = this.kind;
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter(view, "it");
                final ImageButton imageButton = (ImageButton)this.first;
                // Alpha 0.3 and enabled false are set before sending; this callback never turns
                // either back.
                imageButton.setAlpha(0.3f);
                imageButton.setEnabled(false);
                final EditText editText = (EditText)this.second;
                // The input may be null; every use of it below is guarded.
                if (editText != null) {
                    editText.setEnabled(false);
                }
                final NewChatFragment fragment = (NewChatFragment)this.third;
                // With no view model nothing is sent, yet the input is still cleared.
                final NewChatViewModel viewModel = NewChatFragment.getViewModel(fragment);
                if (viewModel != null) {
                    viewModel.sendMessage(String.valueOf((editText != null) ? editText.getText() : null));
                }
                // Clearing follows sendMessage, so the text is read before it is erased.
                if (editText != null) {
                    editText.setText("");
                }
                return instance;
            }
        }
        return instance;
    }
}
