package com.syvinor.shake.internal;

import android.view.View;

import com.syvinor.shake.internal.view.BlurImageView;
import com.syvinor.shake.internal.view.InkView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click actions for TicketMarkFragment's buttons, chosen by kind.
 */
public final class ControlButtonClickHandler extends Lambda implements Function1 {
    public final int kind;
    public final TicketMarkFragment screen;

    public ControlButtonClickHandler(TicketMarkFragment ticketMarkFragment, int kind) {
        super(1);
        this.kind = kind;
        this.screen = ticketMarkFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                TicketMarkFragment ticketMarkFragment = this.screen;
                // The marks are saved before the screen closes.
                TicketMarkFragment.access$submitTicketMark(ticketMarkFragment);
                TicketMarkFragment.access$closeScreen(ticketMarkFragment);
                return kotlin.Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                TicketMarkFragment.access$closeScreen(this.screen);
                return kotlin.Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ShakeLogger.debug("'Draw' pressed");
                TicketMarkFragment ticketMarkFragment2 = this.screen;
                InkView inkView = TicketMarkFragment.access$getInkView$p(ticketMarkFragment2);
                if (inkView != null) {
                    // Drawing stays off if the ink view does not exist yet, but the Draw button is
                    // still tinted.
                    inkView.setDrawingEnabled(true);
                }
                TicketMarkFragment.access$tintTools(ticketMarkFragment2, TicketMarkFragment.access$getDrawToolButton$p(ticketMarkFragment2));
                return kotlin.Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ShakeLogger.debug("'Blur' pressed");
                TicketMarkFragment ticketMarkFragment3 = this.screen;
                InkView inkView2 = TicketMarkFragment.access$getInkView$p(ticketMarkFragment3);
                // Turns drawing off so touches no longer add strokes while the Blur tool is
                // selected.
                if (inkView2 != null) {
                    inkView2.setDrawingEnabled(false);
                }
                TicketMarkFragment.access$tintTools(ticketMarkFragment3, TicketMarkFragment.access$getBlurToolButton$p(ticketMarkFragment3));
                return kotlin.Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ShakeLogger.debug("'Clear' pressed");
                TicketMarkFragment ticketMarkFragment4 = this.screen;
                InkView inkView3 = TicketMarkFragment.access$getInkView$p(ticketMarkFragment4);
                // Clears the strokes and the blurs, each only if its view exists.
                if (inkView3 != null) {
                    inkView3.clear();
                }
                BlurImageView blurView = TicketMarkFragment.access$getBlurView$p(ticketMarkFragment4);
                if (blurView != null) {
                    blurView.clear();
                }
                return kotlin.Unit.INSTANCE;
            // Every kind other than 0 to 4 runs the palette action.
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ShakeLogger.debug("'Palette' pressed");
                TicketMarkFragment ticketMarkFragment5 = this.screen;
                View paletteToolButton = TicketMarkFragment.access$getPaletteToolButton$p(ticketMarkFragment5);
                // Disabled while the bar fades out so repeated taps do nothing; the end of the
                // fade turns the button back on and opens the palette.
                if (paletteToolButton != null) {
                    paletteToolButton.setEnabled(false);
                }
                TicketMarkFragment.access$startFadeOut(ticketMarkFragment5);
                return kotlin.Unit.INSTANCE;
        }
    }
}
