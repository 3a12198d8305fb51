package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.Attachment;

/**
 * A single callable whose kind picks the action. Kinds 0–3 act on HomeFragment, 4–17 on
 * NewTicketFragment and 19–22 on NewTicketViewModel. Anything else runs text
 * validation.
 */
public final class MultiCaseBooleanFunction extends X3.g_2 implements W3.l_2 {

    public final int kind;

    public MultiCaseBooleanFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * this.b, and the value passed in, must both be of the type that the kind expects. A wrong
     * pairing throws ClassCastException. A null Boolean or Number throws NullPointerException when
     * it is unboxed.
     */
    @Override
    public final Object h(Object obj) {
        switch (this.kind) {
            case 0:
                boolean loading = ((Boolean) obj).booleanValue();
                HomeFragment.access$navigateToNewTicket((HomeFragment) this.b, loading);
                return kotlin.Unit.INSTANCE;
            case 1:
                String p0 = (String) obj;
                X3.h_2.f("p0", p0);
                HomeFragment.access$navigateToChatScreen((HomeFragment) this.b, p0);
                return kotlin.Unit.INSTANCE;
            case 2:
                boolean loading2 = ((Boolean) obj).booleanValue();
                HomeFragment.access$navigateToNewChatScreen((HomeFragment) this.b, loading2);
                return kotlin.Unit.INSTANCE;
            case 3:
                boolean visible = ((Boolean) obj).booleanValue();
                HomeFragment.access$openShakeWebsite((HomeFragment) this.b, visible);
                return kotlin.Unit.INSTANCE;
            case 4:
                boolean visible2 = ((Boolean) obj).booleanValue();
                ((NewTicketFragment) this.b).showFilesNumLimitDialog(visible2);
                return kotlin.Unit.INSTANCE;
            case 5:
                boolean messageError = ((Boolean) obj).booleanValue();
                ((NewTicketFragment) this.b).showDrawingInfoDialog(messageError);
                return kotlin.Unit.INSTANCE;
            case 6:
                boolean postFailed = ((Boolean) obj).booleanValue();
                ((NewTicketFragment) this.b).setBadgeVisible(postFailed);
                return kotlin.Unit.INSTANCE;
            case 7:
                boolean visible3 = ((Boolean) obj).booleanValue();
                ((NewTicketFragment) this.b).finishReport(visible3);
                return kotlin.Unit.INSTANCE;
            case 8:
                boolean visible4 = ((Boolean) obj).booleanValue();
                ((NewTicketFragment) this.b).setSubmitEnabled(visible4);
                return kotlin.Unit.INSTANCE;
            case 9:
                ShakeUi p02 = (ShakeUi) obj;
                X3.h_2.f("p0", p02);
                ((NewTicketFragment) this.b).updateAttachments(p02);
                return kotlin.Unit.INSTANCE;
            case 10:
                boolean visible5 = ((Boolean) obj).booleanValue();
                ((NewTicketFragment) this.b).showAddAttachmentDialog(visible5);
                return kotlin.Unit.INSTANCE;
            case 11:
                Attachment p03 = (Attachment) obj;
                X3.h_2.f("p0", p03);
                ((NewTicketFragment) this.b).showVideoAttachment(p03);
                return kotlin.Unit.INSTANCE;
            case 12:
                Attachment p04 = (Attachment) obj;
                X3.h_2.f("p0", p04);
                ((NewTicketFragment) this.b).showAttachment(p04);
                return kotlin.Unit.INSTANCE;
            case 13:
                Attachment p05 = (Attachment) obj;
                X3.h_2.f("p0", p05);
                ((NewTicketFragment) this.b).openEditingAttachment(p05);
                return kotlin.Unit.INSTANCE;
            case 14:
                ListSectionItem2 p06 = (ListSectionItem2) obj;
                X3.h_2.f("p0", p06);
                ((NewTicketFragment) this.b).showPickerItemsDialog(p06);
                return kotlin.Unit.INSTANCE;
            case 15:
                boolean valid = ((Boolean) obj).booleanValue();
                ((NewTicketFragment) this.b).navigateInspect(valid);
                return kotlin.Unit.INSTANCE;
            case 16:
                boolean enabled = ((Boolean) obj).booleanValue();
                ((NewTicketFragment) this.b).openLogoLink(enabled);
                return kotlin.Unit.INSTANCE;
            case 17:
                // Any Number is accepted and widened to long, so an Integer 1024 arrives as 1024L.
                long size = ((Number) obj).longValue();
                ((NewTicketFragment) this.b).showFileSizeLimitDialog(size);
                return kotlin.Unit.INSTANCE;
            case 19:
                // Cases 19–22 truncate the number to int, so a Long 5000000000 becomes 705032704.
                int totalScore = ((Number) obj).intValue();
                ((NewTicketViewModel) this.b).onFileRemovePressed(totalScore);
                return kotlin.Unit.INSTANCE;
            case 20:
                int totalScore2 = ((Number) obj).intValue();
                ((NewTicketViewModel) this.b).onVideoAttachmentPressed(totalScore2);
                return kotlin.Unit.INSTANCE;
            case 21:
                int totalScore3 = ((Number) obj).intValue();
                ((NewTicketViewModel) this.b).onImageAttachmentPressed(totalScore3);
                return kotlin.Unit.INSTANCE;
            case 22:
                int strengthScore = ((Number) obj).intValue();
                ((NewTicketViewModel) this.b).onOtherAttachmentPressed(strengthScore);
                return kotlin.Unit.INSTANCE;
            default:
                // Only this case returns the validator's result; every other case returns the same
                // constant.
                return RegexHelper.isEmail(String.valueOf(obj));
        }
    }
}
