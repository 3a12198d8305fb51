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

    public final int kind;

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
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean loading = ((Boolean) obj).booleanValue();
                HomeFragment.access$navigateToNewTicket((HomeFragment) this.receiver, loading);
                return kotlin.Unit.INSTANCE;
            case 1:
                String p0 = (String) obj;
                Intrinsics.checkNotNullParameter(p0, "p0");
                HomeFragment.access$navigateToChatScreen((HomeFragment) this.receiver, p0);
                return kotlin.Unit.INSTANCE;
            case 2:
                boolean loading2 = ((Boolean) obj).booleanValue();
                HomeFragment.access$navigateToNewChatScreen((HomeFragment) this.receiver, loading2);
                return kotlin.Unit.INSTANCE;
            case 3:
                boolean visible = ((Boolean) obj).booleanValue();
                HomeFragment.access$openShakeWebsite((HomeFragment) this.receiver, visible);
                return kotlin.Unit.INSTANCE;
            case 4:
                boolean visible2 = ((Boolean) obj).booleanValue();
                ((NewTicketFragment) this.receiver).showFilesNumLimitDialog(visible2);
                return kotlin.Unit.INSTANCE;
            case 5:
                boolean messageError = ((Boolean) obj).booleanValue();
                ((NewTicketFragment) this.receiver).showDrawingInfoDialog(messageError);
                return kotlin.Unit.INSTANCE;
            case 6:
                boolean postFailed = ((Boolean) obj).booleanValue();
                ((NewTicketFragment) this.receiver).setBadgeVisible(postFailed);
                return kotlin.Unit.INSTANCE;
            case 7:
                boolean visible3 = ((Boolean) obj).booleanValue();
                ((NewTicketFragment) this.receiver).finishReport(visible3);
                return kotlin.Unit.INSTANCE;
            case 8:
                boolean visible4 = ((Boolean) obj).booleanValue();
                ((NewTicketFragment) this.receiver).setSubmitEnabled(visible4);
                return kotlin.Unit.INSTANCE;
            case 9:
                ShakeUi p02 = (ShakeUi) obj;
                Intrinsics.checkNotNullParameter(p02, "p0");
                ((NewTicketFragment) this.receiver).updateAttachments(p02);
                return kotlin.Unit.INSTANCE;
            case 10:
                boolean visible5 = ((Boolean) obj).booleanValue();
                ((NewTicketFragment) this.receiver).showAddAttachmentDialog(visible5);
                return kotlin.Unit.INSTANCE;
            case 11:
                Attachment p03 = (Attachment) obj;
                Intrinsics.checkNotNullParameter(p03, "p0");
                ((NewTicketFragment) this.receiver).showVideoAttachment(p03);
                return kotlin.Unit.INSTANCE;
            case 12:
                Attachment p04 = (Attachment) obj;
                Intrinsics.checkNotNullParameter(p04, "p0");
                ((NewTicketFragment) this.receiver).showAttachment(p04);
                return kotlin.Unit.INSTANCE;
            case 13:
                Attachment p05 = (Attachment) obj;
                Intrinsics.checkNotNullParameter(p05, "p0");
                ((NewTicketFragment) this.receiver).openEditingAttachment(p05);
                return kotlin.Unit.INSTANCE;
            case 14:
                PickerComponent p06 = (PickerComponent) obj;
                Intrinsics.checkNotNullParameter(p06, "p0");
                ((NewTicketFragment) this.receiver).showPickerItemsDialog(p06);
                return kotlin.Unit.INSTANCE;
            case 15:
                boolean valid = ((Boolean) obj).booleanValue();
                ((NewTicketFragment) this.receiver).navigateInspect(valid);
                return kotlin.Unit.INSTANCE;
            case 16:
                boolean enabled = ((Boolean) obj).booleanValue();
                ((NewTicketFragment) this.receiver).openLogoLink(enabled);
                return kotlin.Unit.INSTANCE;
            case 17:
                // Any Number is accepted and widened to long, so an Integer 1024 arrives as 1024L.
                long size = ((Number) obj).longValue();
                ((NewTicketFragment) this.receiver).showFileSizeLimitDialog(size);
                return kotlin.Unit.INSTANCE;
            case 19:
                // Cases 19–22 truncate the number to int, so a Long 5000000000 becomes 705032704.
                int totalScore = ((Number) obj).intValue();
                ((NewTicketViewModel) this.receiver).onFileRemovePressed(totalScore);
                return kotlin.Unit.INSTANCE;
            case 20:
                int totalScore2 = ((Number) obj).intValue();
                ((NewTicketViewModel) this.receiver).onVideoAttachmentPressed(totalScore2);
                return kotlin.Unit.INSTANCE;
            case 21:
                int totalScore3 = ((Number) obj).intValue();
                ((NewTicketViewModel) this.receiver).onImageAttachmentPressed(totalScore3);
                return kotlin.Unit.INSTANCE;
            case 22:
                int strengthScore = ((Number) obj).intValue();
                ((NewTicketViewModel) this.receiver).onOtherAttachmentPressed(strengthScore);
                return kotlin.Unit.INSTANCE;
            default:
                // Only this case returns the validator's result; every other case returns the same
                // constant.
                return RegexHelper.isEmail(String.valueOf(obj));
        }
    }
}
