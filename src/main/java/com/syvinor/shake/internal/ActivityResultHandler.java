package com.syvinor.shake.internal;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

/**
 * Activity result callbacks, one class for several screens, chosen by kind. Kind 4: a file picked
 * for the new ticket.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final int kind;
    public final Object owner;

    public ActivityResultHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 4:
                NewTicketFragment.onFilePicked((NewTicketFragment) this.owner, (Uri) result);
                break;
            default:
                break;
        }
    }
}
