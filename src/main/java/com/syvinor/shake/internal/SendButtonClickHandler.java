package com.syvinor.shake.internal;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;

/**
 * One callback class serving three uses, chosen by kind. first, second and third hold different
 * objects per kind, so each cast must match how the instance was built.
 */
public final class SendButtonClickHandler extends X3.i_2 implements W3.l_2 {

    public final int kind;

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
    public final Object h(final Object o) {
        final int i = this.kind;
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        switch (i) {
            default: {
                // A dead ViewTreeObserver throws on removal, so this falls back to the view's
                // current observer to drop the pre-draw listener.
                final Throwable t = (Throwable)o;
                final r1.h_2 listener = (r1.h_2)this.third;
                final ViewTreeObserver viewTreeObserver = (ViewTreeObserver)this.second;
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener(listener);
                }
                else {
                    final r1.e_2 preDrawHost = (r1.e_2)this.first;
                    preDrawHost.a.getViewTreeObserver().removeOnPreDrawListener(listener);
                }
                return instance;
            }
            case 1: {
                final Throwable t2 = (Throwable)o;
                final E1.a_2 e = m4.a_2.a((W3.l_2)this.first, this.second, null);
                if (e != null) {
                    h4.x_2.l((O3.i_2)this.third, e);
                }
                return instance;
            }
            case 0: {
                // Button and input are disabled before sending so a second tap cannot resend. The
                // text is cleared only after sendMessage has read it.
                final View view = (View)o;
                X3.h_2.f("it", view);
                final ImageButton imageButton = (ImageButton)this.first;
                imageButton.setAlpha(0.3f);
                imageButton.setEnabled(false);
                final EditText editText = (EditText)this.second;
                if (editText != null) {
                    editText.setEnabled(false);
                }
                final NewChatFragment fragment = (NewChatFragment)this.third;
                final ChatViewModel2 viewModel = NewChatFragment.getViewModel(fragment);
                if (viewModel != null) {
                    viewModel.sendMessage(String.valueOf((editText != null) ? editText.getText() : null));
                }
                if (editText != null) {
                    editText.setText((CharSequence)"");
                }
                return instance;
            }
        }
    }
}
