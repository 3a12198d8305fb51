package com.syvinor.shake.internal;

/**
 * Routes each observed value by kind. Kinds 0–3 go to HomeFragment observers and 4–16 to
 * NewTicketFragment observers. Every other kind, including 17 and any larger value, goes to
 * observeSizeLimit.
 */
public final class LiveDataValueObserver implements androidx.lifecycle.Observer {
    public final int kind;

    public final X3.g_2 target;

    /**
     * target must be a MultiCaseBooleanFunction for every kind; otherwise the cast throws
     * ClassCastException on the first value.
     */
    public LiveDataValueObserver(X3.g_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                HomeFragment.observeLoading((MultiCaseBooleanFunction) this.target, obj);
                break;
            case 1:
                HomeFragment.observeMessage((MultiCaseBooleanFunction) this.target, obj);
                break;
            case 2:
                HomeFragment.observeRefreshing((MultiCaseBooleanFunction) this.target, obj);
                break;
            case 3:
                HomeFragment.observeContentVisible((MultiCaseBooleanFunction) this.target, obj);
                break;
            case 4:
                NewTicketFragment.observeLoadingVisible((MultiCaseBooleanFunction) this.target, obj);
                break;
            case 5:
                NewTicketFragment.observeMessageError((MultiCaseBooleanFunction) this.target, obj);
                break;
            case 6:
                NewTicketFragment.observePostFailed((MultiCaseBooleanFunction) this.target, obj);
                break;
            case 7:
                NewTicketFragment.observeContentVisible((MultiCaseBooleanFunction) this.target, obj);
                break;
            case 8:
                NewTicketFragment.observeProgressVisible((MultiCaseBooleanFunction) this.target, obj);
                break;
            case 9:
                NewTicketFragment.observeAttachmentsState((MultiCaseBooleanFunction) this.target, obj);
                break;
            case 10:
                NewTicketFragment.observeHintVisible((MultiCaseBooleanFunction) this.target, obj);
                break;
            case 11:
                NewTicketFragment.observeOpenAttachment((MultiCaseBooleanFunction) this.target, obj);
                break;
            case 12:
                NewTicketFragment.observeEditAttachment((MultiCaseBooleanFunction) this.target, obj);
                break;
            case 13:
                NewTicketFragment.observeRemoveAttachment((MultiCaseBooleanFunction) this.target, obj);
                break;
            case 14:
                NewTicketFragment.observeSectionItem((MultiCaseBooleanFunction) this.target, obj);
                break;
            case 15:
                NewTicketFragment.observeValid((MultiCaseBooleanFunction) this.target, obj);
                break;
            case 16:
                NewTicketFragment.observeSubmitEnabled((MultiCaseBooleanFunction) this.target, obj);
                break;
            default:
                NewTicketFragment.observeSizeLimit((MultiCaseBooleanFunction) this.target, obj);
                break;
        }
    }
}
