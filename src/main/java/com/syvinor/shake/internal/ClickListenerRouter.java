/*
 * Forwards clicks to one of two static NewTicketFragment handlers, picked by clickId when the
 * router is built, so a single class can serve both the submit and the navigation views.
 */
package com.syvinor.shake.internal;

import android.view.View;

public final class ClickListenerRouter implements View.OnClickListener {
    public final NewTicketFragment fragment;
    public final int clickId;

    public ClickListenerRouter(NewTicketFragment fragment, int clickId) {
        this.clickId = clickId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(clickId) {
            case 0: {
                NewTicketFragment fragment = this.fragment;
                NewTicketFragment.onSubmitClicked(fragment, view);
                break;
            }

            // Any id other than 0 goes to the navigation handler.
            default: {
                NewTicketFragment fragment = this.fragment;
                NewTicketFragment.onNavigationClicked(fragment, view);
                break;
            }
        }
    }
}
