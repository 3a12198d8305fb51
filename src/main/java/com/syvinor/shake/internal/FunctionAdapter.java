package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.Attachment;
import com.syvinor.shake.internal.domain.models.Ticket;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapts one function value to the handler that kind selects and always returns kotlin.Unit.INSTANCE.
 */
public final class FunctionAdapter extends X3.g_2 implements W3.l_2 {
    public final int kind;

    public FunctionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override // W3.l_2
    public final Object h(Object obj) {
        // b must hold the instance that the chosen case casts it to: a fragment, or ChatViewModel
        // for kind 22.
        switch (this.kind) {
            case 0:
                ShakeUi attachmentsState = (ShakeUi) obj;
                X3.h_2.f("p0", attachmentsState);
                ChatFragment.accessSetupUi((ChatFragment) this.b, attachmentsState);
                return kotlin.Unit.INSTANCE;
            case 1:
                Ticket ticket = (Ticket) obj;
                X3.h_2.f("p0", ticket);
                ChatFragment.accessSetupTitle((ChatFragment) this.b, ticket);
                return kotlin.Unit.INSTANCE;
            case 2:
                // Boolean cases unbox obj, so a null value throws NullPointerException before the
                // fragment is reached.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ChatFragment.accessEnableSendButton((ChatFragment) this.b, booleanValue);
                return kotlin.Unit.INSTANCE;
            case 3:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                ChatFragment.accessShowUnreadBadge((ChatFragment) this.b, booleanValue2);
                return kotlin.Unit.INSTANCE;
            case 4:
                ShakeUi attachmentsState2 = (ShakeUi) obj;
                X3.h_2.f("p0", attachmentsState2);
                ActivityHistoryDetailFragment.submitItems((ActivityHistoryDetailFragment) this.b, attachmentsState2);
                return kotlin.Unit.INSTANCE;
            case 5:
                File file = (File) obj;
                X3.h_2.f("p0", file);
                ActivityHistoryDetailFragment.shareFile((ActivityHistoryDetailFragment) this.b, file);
                return kotlin.Unit.INSTANCE;
            case 6:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                ActivityHistoryDetailFragment.setBadgeVisible((ActivityHistoryDetailFragment) this.b, booleanValue3);
                return kotlin.Unit.INSTANCE;
            case 7:
                ShakeUi attachmentsState3 = (ShakeUi) obj;
                X3.h_2.f("p0", attachmentsState3);
                InspectFragment.access$updateUI((InspectFragment) this.b, attachmentsState3);
                return kotlin.Unit.INSTANCE;
            case 8:
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                InspectFragment.access$navigateToActivityHistory((InspectFragment) this.b, booleanValue4);
                return kotlin.Unit.INSTANCE;
            case 9:
                ArrayList arrayList = (ArrayList) obj;
                X3.h_2.f("p0", arrayList);
                InspectFragment.access$navigateToMetadata((InspectFragment) this.b, arrayList);
                return kotlin.Unit.INSTANCE;
            case 10:
                ArrayList arrayList2 = (ArrayList) obj;
                X3.h_2.f("p0", arrayList2);
                InspectFragment.access$navigateToCrash((InspectFragment) this.b, arrayList2);
                return kotlin.Unit.INSTANCE;
            case 11:
                boolean booleanValue5 = ((Boolean) obj).booleanValue();
                InspectFragment.access$showUnreadBadge((InspectFragment) this.b, booleanValue5);
                return kotlin.Unit.INSTANCE;
            case 12:
                boolean booleanValue6 = ((Boolean) obj).booleanValue();
                HistoryFragment.dispatchShowUnreadBadge((HistoryFragment) this.b, booleanValue6);
                return kotlin.Unit.INSTANCE;
            case 13:
                ShakeUi attachmentsState4 = (ShakeUi) obj;
                X3.h_2.f("p0", attachmentsState4);
                HistoryFragment.dispatchShowReportList((HistoryFragment) this.b, attachmentsState4);
                return kotlin.Unit.INSTANCE;
            case 14:
                // Kinds 14 through 20 all end in HistoryFragment.navigateToDetail with an kotlin.Pair
                // value.
                kotlin.Pair detailData = (kotlin.Pair) obj;
                X3.h_2.f("p0", detailData);
                HistoryFragment.dispatchNavigateToDetail((HistoryFragment) this.b, detailData);
                return kotlin.Unit.INSTANCE;
            case 15:
                kotlin.Pair detailData2 = (kotlin.Pair) obj;
                X3.h_2.f("p0", detailData2);
                HistoryFragment.dispatchNavigateToDetail((HistoryFragment) this.b, detailData2);
                return kotlin.Unit.INSTANCE;
            case 16:
                kotlin.Pair detailData3 = (kotlin.Pair) obj;
                X3.h_2.f("p0", detailData3);
                HistoryFragment.dispatchNavigateToDetail((HistoryFragment) this.b, detailData3);
                return kotlin.Unit.INSTANCE;
            case 17:
                kotlin.Pair detailData4 = (kotlin.Pair) obj;
                X3.h_2.f("p0", detailData4);
                HistoryFragment.dispatchNavigateToDetail((HistoryFragment) this.b, detailData4);
                return kotlin.Unit.INSTANCE;
            case 18:
                kotlin.Pair detailData5 = (kotlin.Pair) obj;
                X3.h_2.f("p0", detailData5);
                HistoryFragment.dispatchNavigateToDetail((HistoryFragment) this.b, detailData5);
                return kotlin.Unit.INSTANCE;
            case 19:
                kotlin.Pair detailData6 = (kotlin.Pair) obj;
                X3.h_2.f("p0", detailData6);
                HistoryFragment.dispatchNavigateToDetail((HistoryFragment) this.b, detailData6);
                return kotlin.Unit.INSTANCE;
            case 20:
                kotlin.Pair detailData7 = (kotlin.Pair) obj;
                X3.h_2.f("p0", detailData7);
                HistoryFragment.dispatchNavigateToDetail((HistoryFragment) this.b, detailData7);
                return kotlin.Unit.INSTANCE;
            case 21:
                File file2 = (File) obj;
                X3.h_2.f("p0", file2);
                HistoryFragment.dispatchShareFile((HistoryFragment) this.b, file2);
                return kotlin.Unit.INSTANCE;
            case 22:
                // This is the only case that targets a view model rather than a fragment.
                String str = (String) obj;
                X3.h_2.f("p0", str);
                ChatViewModel.setTicketId((ChatViewModel) this.b, str);
                return kotlin.Unit.INSTANCE;
            case 23:
                // Kinds 23 and 24 pass the value on without the X3.h_2.f call the other object
                // cases make.
                Attachment attachment = (Attachment) obj;
                TicketMarkFragment.access$loadAttachment((TicketMarkFragment) this.b, attachment);
                return kotlin.Unit.INSTANCE;
            case 24:
                Integer num = (Integer) obj;
                TicketMarkFragment.access$loadPaletteColor((TicketMarkFragment) this.b, num);
                return kotlin.Unit.INSTANCE;
            case 25:
                ShakeUi attachmentsState5 = (ShakeUi) obj;
                X3.h_2.f("p0", attachmentsState5);
                NewChatFragment.updateState((NewChatFragment) this.b, attachmentsState5);
                return kotlin.Unit.INSTANCE;
            case 26:
                String str2 = (String) obj;
                X3.h_2.f("p0", str2);
                NewChatFragment.setMessageText((NewChatFragment) this.b, str2);
                return kotlin.Unit.INSTANCE;
            case 27:
                boolean booleanValue7 = ((Boolean) obj).booleanValue();
                NewChatFragment.setProgressVisible((NewChatFragment) this.b, booleanValue7);
                return kotlin.Unit.INSTANCE;
            case 28:
                boolean booleanValue8 = ((Boolean) obj).booleanValue();
                NewChatFragment.setLoading((NewChatFragment) this.b, booleanValue8);
                return kotlin.Unit.INSTANCE;
            // Kind 29 and any unlisted value go to HomeFragment.updateUi, so obj must be a
            // ShakeUi.
            default:
                ShakeUi attachmentsState6 = (ShakeUi) obj;
                X3.h_2.f("p0", attachmentsState6);
                HomeFragment.access$updateUi((HomeFragment) this.b, attachmentsState6);
                return kotlin.Unit.INSTANCE;
        }
    }
}
