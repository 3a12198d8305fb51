/*
 * A Kotlin function reference whose kind field picks one of many one-argument actions on its bound
 * receiver, so that one class can serve many callbacks such as those LiveDataValueObserver
 * forwards to. Most kinds unwrap the value, call a method on the receiver and return Unit. The
 * default branch instead returns the Boolean from RegexHelper.isEmail, so callers cannot assume a
 * Unit result. Kind 18 has no case, so it falls to the default branch. A null value there becomes
 * the text "null" through String.valueOf.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.Attachment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single callable whose kind picks the action. Kinds 0–3 act on HomeFragment, 4–17 on
 * NewTicketFragment and 19–22 on NewTicketViewModel. Anything else runs text
 * validation.
 */
public final class MultiCaseBooleanFunction extends FunctionReferenceImpl implements Function1 {

    /**
     * Set once at construction. Kinds 0 to 17 and 19 to 22 have their own cases, and every other
     * value, including 18, runs the default branch.
     */
    public final int kind;

    /**
     * The first six arguments go straight to FunctionReferenceImpl. The receiver becomes
     * this.receiver, which each case casts to HomeFragment, NewTicketFragment or
     * NewTicketViewModel.
     */
    public MultiCaseBooleanFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * this.receiver, and the value passed in, must both be of the type that the kind expects. A wrong
     * pairing throws ClassCastException. A null Boolean or Number throws NullPointerException when
     * it is unboxed.
     */
    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                boolean openNewTicket = ((Boolean) value).booleanValue();
                HomeFragment.navigateToNewTicket((HomeFragment) this.receiver, openNewTicket);
                return kotlin.Unit.INSTANCE;
            case 1:
                String ticketId = (String) value;
                // Object arguments are checked for null before use, and a failure names the
                // parameter p0. Boolean and Number arguments get no check and fail only when
                // unboxed.
                Intrinsics.checkNotNullParameter(ticketId, "p0");
                HomeFragment.navigateToChatScreen((HomeFragment) this.receiver, ticketId);
                return kotlin.Unit.INSTANCE;
            case 2:
                boolean openNewChat = ((Boolean) value).booleanValue();
                HomeFragment.navigateToNewChatScreen((HomeFragment) this.receiver, openNewChat);
                return kotlin.Unit.INSTANCE;
            case 3:
                boolean openWebsite = ((Boolean) value).booleanValue();
                HomeFragment.openShakeWebsite((HomeFragment) this.receiver, openWebsite);
                return kotlin.Unit.INSTANCE;
            case 4:
                boolean showFilesLimit = ((Boolean) value).booleanValue();
                ((NewTicketFragment) this.receiver).showFilesNumLimitDialog(showFilesLimit);
                return kotlin.Unit.INSTANCE;
            case 5:
                boolean showDrawingInfo = ((Boolean) value).booleanValue();
                ((NewTicketFragment) this.receiver).showDrawingInfoDialog(showDrawingInfo);
                return kotlin.Unit.INSTANCE;
            case 6:
                boolean hasUnread = ((Boolean) value).booleanValue();
                ((NewTicketFragment) this.receiver).showUnreadBadge(hasUnread);
                return kotlin.Unit.INSTANCE;
            case 7:
                boolean submitted = ((Boolean) value).booleanValue();
                ((NewTicketFragment) this.receiver).finishReport(submitted);
                return kotlin.Unit.INSTANCE;
            case 8:
                boolean canSubmit = ((Boolean) value).booleanValue();
                ((NewTicketFragment) this.receiver).setSendButtonEnabled(canSubmit);
                return kotlin.Unit.INSTANCE;
            case 9:
                ShakeUi formState = (ShakeUi) value;
                Intrinsics.checkNotNullParameter(formState, "p0");
                ((NewTicketFragment) this.receiver).updateUi(formState);
                return kotlin.Unit.INSTANCE;
            case 10:
                boolean showAttachments = ((Boolean) value).booleanValue();
                ((NewTicketFragment) this.receiver).showAttachmentsDialog(showAttachments);
                return kotlin.Unit.INSTANCE;
            case 11:
                Attachment videoAttachment = (Attachment) value;
                Intrinsics.checkNotNullParameter(videoAttachment, "p0");
                ((NewTicketFragment) this.receiver).showVideoAttachment(videoAttachment);
                return kotlin.Unit.INSTANCE;
            case 12:
                Attachment imageAttachment = (Attachment) value;
                Intrinsics.checkNotNullParameter(imageAttachment, "p0");
                ((NewTicketFragment) this.receiver).showImageAttachment(imageAttachment);
                return kotlin.Unit.INSTANCE;
            case 13:
                Attachment otherAttachment = (Attachment) value;
                Intrinsics.checkNotNullParameter(otherAttachment, "p0");
                ((NewTicketFragment) this.receiver).showOtherAttachment(otherAttachment);
                return kotlin.Unit.INSTANCE;
            case 14:
                PickerComponent picker = (PickerComponent) value;
                Intrinsics.checkNotNullParameter(picker, "p0");
                ((NewTicketFragment) this.receiver).showPickerItemsDialog(picker);
                return kotlin.Unit.INSTANCE;
            case 15:
                boolean openInspect = ((Boolean) value).booleanValue();
                ((NewTicketFragment) this.receiver).navigateInspect(openInspect);
                return kotlin.Unit.INSTANCE;
            case 16:
                boolean openLogo = ((Boolean) value).booleanValue();
                ((NewTicketFragment) this.receiver).openShakeWebsite(openLogo);
                return kotlin.Unit.INSTANCE;
            case 17:
                // Any Number is accepted; for example, an Integer 5 reaches
                // showFileSizeLimitDialog as 5L.
                long size = ((Number) value).longValue();
                ((NewTicketFragment) this.receiver).showFileSizeLimitDialog(size);
                return kotlin.Unit.INSTANCE;
            case 19:
                // The index kinds narrow with intValue, so a Long of 3000000000 would arrive as
                // -1294967296.
                int removeIndex = ((Number) value).intValue();
                ((NewTicketViewModel) this.receiver).onFileRemovePressed(removeIndex);
                return kotlin.Unit.INSTANCE;
            case 20:
                int videoIndex = ((Number) value).intValue();
                ((NewTicketViewModel) this.receiver).onVideoAttachmentPressed(videoIndex);
                return kotlin.Unit.INSTANCE;
            case 21:
                int imageIndex = ((Number) value).intValue();
                ((NewTicketViewModel) this.receiver).onImageAttachmentPressed(imageIndex);
                return kotlin.Unit.INSTANCE;
            case 22:
                int otherIndex = ((Number) value).intValue();
                ((NewTicketViewModel) this.receiver).onOtherAttachmentPressed(otherIndex);
                return kotlin.Unit.INSTANCE;
            default:
                // This is the only branch that returns a Boolean rather than Unit.
                return RegexHelper.isEmail(String.valueOf(value));
        }
    }
}
