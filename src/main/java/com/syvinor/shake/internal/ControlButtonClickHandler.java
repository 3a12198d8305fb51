package com.syvinor.shake.internal;

import android.view.View;

import com.syvinor.shake.internal.view.BlurImageView;
import com.syvinor.shake.internal.view.InkView;

/**
 * Click actions for TicketMarkFragment's buttons, chosen by kind.
 */
public final class ControlButtonClickHandler extends X3.i_2 implements W3.l_2 {
    public final int kind;
    public final TicketMarkFragment screen;

    public ControlButtonClickHandler(TicketMarkFragment ticketMarkFragment, int kind) {
        super(1);
        this.kind = kind;
        this.screen = ticketMarkFragment;
    }

    @Override // W3.l_2
    public final Object h(Object obj) {
        switch (this.kind) {
            case 0:
                X3.h_2.f("it", (View) obj);
                TicketMarkFragment ticketMarkFragment = this.screen;
                // The capture must run before the fade-in starts.
                TicketMarkFragment.captureFromRef(ticketMarkFragment);
                TicketMarkFragment.startFadeInFromRef(ticketMarkFragment);
                return kotlin.Unit.INSTANCE;
            case 1:
                X3.h_2.f("it", (View) obj);
                TicketMarkFragment.startFadeInFromRef(this.screen);
                return kotlin.Unit.INSTANCE;
            case 2:
                X3.h_2.f("it", (View) obj);
                ShakeLogger.debug("'Draw' pressed");
                TicketMarkFragment ticketMarkFragment2 = this.screen;
                InkView inkView = TicketMarkFragment.getInkView(ticketMarkFragment2);
                if (inkView != null) {
                    // Drawing stays off if the ink view does not exist yet, but the Draw button is
                    // still tinted.
                    inkView.setDrawingEnabled(true);
                }
                TicketMarkFragment.tintToolsFromRef(ticketMarkFragment2, TicketMarkFragment.getDrawToolButton(ticketMarkFragment2));
                return kotlin.Unit.INSTANCE;
            case 3:
                X3.h_2.f("it", (View) obj);
                ShakeLogger.debug("'Blur' pressed");
                TicketMarkFragment ticketMarkFragment3 = this.screen;
                InkView inkView2 = TicketMarkFragment.getInkView(ticketMarkFragment3);
                // Turns drawing off so touches no longer add strokes while the Blur tool is
                // selected.
                if (inkView2 != null) {
                    inkView2.setDrawingEnabled(false);
                }
                TicketMarkFragment.tintToolsFromRef(ticketMarkFragment3, TicketMarkFragment.getBlurToolButton(ticketMarkFragment3));
                return kotlin.Unit.INSTANCE;
            case 4:
                X3.h_2.f("it", (View) obj);
                ShakeLogger.debug("'Clear' pressed");
                TicketMarkFragment ticketMarkFragment4 = this.screen;
                InkView inkView3 = TicketMarkFragment.getInkView(ticketMarkFragment4);
                // Clears the strokes and the blurs, each only if its view exists.
                if (inkView3 != null) {
                    inkView3.clear();
                }
                BlurImageView blurView = TicketMarkFragment.getBlurView(ticketMarkFragment4);
                if (blurView != null) {
                    blurView.clear();
                }
                return kotlin.Unit.INSTANCE;
            // Every kind other than 0 to 4 runs the palette action.
            default:
                X3.h_2.f("it", (View) obj);
                ShakeLogger.debug("'Palette' pressed");
                TicketMarkFragment ticketMarkFragment5 = this.screen;
                View paletteToolButton = TicketMarkFragment.getPaletteToolButton(ticketMarkFragment5);
                // Disabled before submitting so repeated taps cannot submit twice. Nothing here
                // turns the button back on.
                if (paletteToolButton != null) {
                    paletteToolButton.setEnabled(false);
                }
                TicketMarkFragment.submitFromRef(ticketMarkFragment5);
                return kotlin.Unit.INSTANCE;
        }
    }
}
