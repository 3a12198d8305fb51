/*
 * Handles taps on the controls of the ticket marking screen; kind chooses the action and the
 * tapped view is the only argument. Kind 0 saves the marks and closes. Kind 1 only closes. Kinds 2
 * and 3 switch between drawing and blurring and tint the chosen tool. Kind 4 wipes both layers.
 * Any other kind starts the palette fade. Every branch returns kotlin.Unit.INSTANCE.
 */
package com.syvinor.shake.internal;

import android.view.View;

import com.syvinor.shake.internal.view.BlurImageView;
import com.syvinor.shake.internal.view.InkView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ControlButtonClickHandler extends Lambda implements Function1 {
    public final int kind;
    public final TicketMarkFragment screen;

    public ControlButtonClickHandler(TicketMarkFragment screen, int kind) {
        // Arity 1 matches invoke, which takes only the tapped view.
        super(1);
        this.kind = kind;
        this.screen = screen;
    }

    @Override // Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // The argument must be a non-null View; a null one throws before any action runs.
                Intrinsics.checkNotNullParameter((View) value, "it");
                // The marks are saved before the screen closes.
                TicketMarkFragment.submitTicketMark(this.screen);
                // Kind 1 makes this same close call but skips the save.
                TicketMarkFragment.closeScreen(this.screen);
                return kotlin.Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((View) value, "it");
                TicketMarkFragment.closeScreen(this.screen);
                return kotlin.Unit.INSTANCE;
            case 2: {
                Intrinsics.checkNotNullParameter((View) value, "it");
                ShakeLogger.debug("'Draw' pressed");
                InkView inkView = TicketMarkFragment.getInkView(this.screen);
                if (inkView != null) {
                    // Draw and Blur differ only in this flag value and in which button gets
                    // tinted.
                    inkView.setDrawingEnabled(true);
                }
                // The pressed tool's button is passed as the getter returns it, with no null
                // check.
                TicketMarkFragment.tintTools(this.screen, TicketMarkFragment.getDrawToolButton(this.screen));
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Intrinsics.checkNotNullParameter((View) value, "it");
                ShakeLogger.debug("'Blur' pressed");
                InkView inkView = TicketMarkFragment.getInkView(this.screen);
                if (inkView != null) {
                    inkView.setDrawingEnabled(false);
                }
                TicketMarkFragment.tintTools(this.screen, TicketMarkFragment.getBlurToolButton(this.screen));
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                Intrinsics.checkNotNullParameter((View) value, "it");
                ShakeLogger.debug("'Clear' pressed");
                InkView inkView = TicketMarkFragment.getInkView(this.screen);
                if (inkView != null) {
                    // Each layer is cleared only if its view exists, so one missing view does not
                    // stop the other from clearing.
                    inkView.clear();
                }
                BlurImageView blurView = TicketMarkFragment.getBlurView(this.screen);
                if (blurView != null) {
                    blurView.clear();
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                Intrinsics.checkNotNullParameter((View) value, "it");
                ShakeLogger.debug("'Palette' pressed");
                View paletteToolButton = TicketMarkFragment.getPaletteToolButton(this.screen);
                // Disabled while the bar fades out so repeated taps do nothing; the end of the
                // fade turns the button back on and opens the palette.
                if (paletteToolButton != null) {
                    paletteToolButton.setEnabled(false);
                }
                TicketMarkFragment.startFadeOut(this.screen);
                return kotlin.Unit.INSTANCE;
        }
    }
}
