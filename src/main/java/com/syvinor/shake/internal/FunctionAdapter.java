package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.Attachment;
import com.syvinor.shake.internal.domain.models.Ticket;

import java.io.File;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts one function value to the handler that kind selects and always returns kotlin.Unit.INSTANCE.
 */
public final class FunctionAdapter extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public FunctionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // receiver must hold the instance that the chosen case casts it to: a fragment, or ChatViewModel
        // for kind 22.
        switch (this.kind) {
            case 0:
                ShakeUi attachmentsState = (ShakeUi) obj;
                Intrinsics.checkNotNullParameter(attachmentsState, "p0");
                ChatFragment.accessSetupUi((ChatFragment) this.receiver, attachmentsState);
                return kotlin.Unit.INSTANCE;
            case 1:
                Ticket ticket = (Ticket) obj;
                Intrinsics.checkNotNullParameter(ticket, "p0");
                ChatFragment.accessSetupTitle((ChatFragment) this.receiver, ticket);
                return kotlin.Unit.INSTANCE;
            case 2:
                // Boolean cases unbox obj, so a null value throws NullPointerException before the
                // fragment is reached.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ChatFragment.accessEnableSendButton((ChatFragment) this.receiver, booleanValue);
                return kotlin.Unit.INSTANCE;
            case 3:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                ChatFragment.accessShowUnreadBadge((ChatFragment) this.receiver, booleanValue2);
                return kotlin.Unit.INSTANCE;
            case 4:
                ShakeUi attachmentsState2 = (ShakeUi) obj;
                Intrinsics.checkNotNullParameter(attachmentsState2, "p0");
                ActivityHistoryDetailFragment.submitItems((ActivityHistoryDetailFragment) this.receiver, attachmentsState2);
                return kotlin.Unit.INSTANCE;
            case 5:
                File file = (File) obj;
                Intrinsics.checkNotNullParameter(file, "p0");
                ActivityHistoryDetailFragment.shareFile((ActivityHistoryDetailFragment) this.receiver, file);
                return kotlin.Unit.INSTANCE;
            case 6:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                ActivityHistoryDetailFragment.setBadgeVisible((ActivityHistoryDetailFragment) this.receiver, booleanValue3);
                return kotlin.Unit.INSTANCE;
            case 7:
                ShakeUi attachmentsState3 = (ShakeUi) obj;
                Intrinsics.checkNotNullParameter(attachmentsState3, "p0");
                InspectFragment.access$updateUI((InspectFragment) this.receiver, attachmentsState3);
                return kotlin.Unit.INSTANCE;
            case 8:
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                InspectFragment.access$navigateToActivityHistory((InspectFragment) this.receiver, booleanValue4);
                return kotlin.Unit.INSTANCE;
            case 9:
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(arrayList, "p0");
                InspectFragment.access$navigateToMetadata((InspectFragment) this.receiver, arrayList);
                return kotlin.Unit.INSTANCE;
            case 10:
                ArrayList arrayList2 = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(arrayList2, "p0");
                InspectFragment.access$navigateToCrash((InspectFragment) this.receiver, arrayList2);
                return kotlin.Unit.INSTANCE;
            case 11:
                boolean booleanValue5 = ((Boolean) obj).booleanValue();
                InspectFragment.access$showUnreadBadge((InspectFragment) this.receiver, booleanValue5);
                return kotlin.Unit.INSTANCE;
            case 12:
                boolean booleanValue6 = ((Boolean) obj).booleanValue();
                HistoryFragment.dispatchShowUnreadBadge((HistoryFragment) this.receiver, booleanValue6);
                return kotlin.Unit.INSTANCE;
            case 13:
                ShakeUi attachmentsState4 = (ShakeUi) obj;
                Intrinsics.checkNotNullParameter(attachmentsState4, "p0");
                HistoryFragment.dispatchShowReportList((HistoryFragment) this.receiver, attachmentsState4);
                return kotlin.Unit.INSTANCE;
            case 14:
                // Kinds 14 through 20 all end in HistoryFragment.navigateToDetail with an kotlin.Pair
                // value.
                kotlin.Pair detailData = (kotlin.Pair) obj;
                Intrinsics.checkNotNullParameter(detailData, "p0");
                HistoryFragment.dispatchNavigateToDetail((HistoryFragment) this.receiver, detailData);
                return kotlin.Unit.INSTANCE;
            case 15:
                kotlin.Pair detailData2 = (kotlin.Pair) obj;
                Intrinsics.checkNotNullParameter(detailData2, "p0");
                HistoryFragment.dispatchNavigateToDetail((HistoryFragment) this.receiver, detailData2);
                return kotlin.Unit.INSTANCE;
            case 16:
                kotlin.Pair detailData3 = (kotlin.Pair) obj;
                Intrinsics.checkNotNullParameter(detailData3, "p0");
                HistoryFragment.dispatchNavigateToDetail((HistoryFragment) this.receiver, detailData3);
                return kotlin.Unit.INSTANCE;
            case 17:
                kotlin.Pair detailData4 = (kotlin.Pair) obj;
                Intrinsics.checkNotNullParameter(detailData4, "p0");
                HistoryFragment.dispatchNavigateToDetail((HistoryFragment) this.receiver, detailData4);
                return kotlin.Unit.INSTANCE;
            case 18:
                kotlin.Pair detailData5 = (kotlin.Pair) obj;
                Intrinsics.checkNotNullParameter(detailData5, "p0");
                HistoryFragment.dispatchNavigateToDetail((HistoryFragment) this.receiver, detailData5);
                return kotlin.Unit.INSTANCE;
            case 19:
                kotlin.Pair detailData6 = (kotlin.Pair) obj;
                Intrinsics.checkNotNullParameter(detailData6, "p0");
                HistoryFragment.dispatchNavigateToDetail((HistoryFragment) this.receiver, detailData6);
                return kotlin.Unit.INSTANCE;
            case 20:
                kotlin.Pair detailData7 = (kotlin.Pair) obj;
                Intrinsics.checkNotNullParameter(detailData7, "p0");
                HistoryFragment.dispatchNavigateToDetail((HistoryFragment) this.receiver, detailData7);
                return kotlin.Unit.INSTANCE;
            case 21:
                File file2 = (File) obj;
                Intrinsics.checkNotNullParameter(file2, "p0");
                HistoryFragment.dispatchShareFile((HistoryFragment) this.receiver, file2);
                return kotlin.Unit.INSTANCE;
            case 22:
                // This is the only case that targets a view model rather than a fragment.
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "p0");
                ChatViewModel.setTicketId((ChatViewModel) this.receiver, str);
                return kotlin.Unit.INSTANCE;
            case 23:
                // Kinds 23 and 24 pass the value on without the null check the other object
                // cases make.
                Attachment attachment = (Attachment) obj;
                TicketMarkFragment.access$loadAttachment((TicketMarkFragment) this.receiver, attachment);
                return kotlin.Unit.INSTANCE;
            case 24:
                Integer num = (Integer) obj;
                TicketMarkFragment.access$loadPaletteColor((TicketMarkFragment) this.receiver, num);
                return kotlin.Unit.INSTANCE;
            case 25:
                ShakeUi attachmentsState5 = (ShakeUi) obj;
                Intrinsics.checkNotNullParameter(attachmentsState5, "p0");
                NewChatFragment.updateState((NewChatFragment) this.receiver, attachmentsState5);
                return kotlin.Unit.INSTANCE;
            case 26:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "p0");
                NewChatFragment.showNewTicketChat((NewChatFragment) this.receiver, str2);
                return kotlin.Unit.INSTANCE;
            case 27:
                boolean booleanValue7 = ((Boolean) obj).booleanValue();
                NewChatFragment.setProgressVisible((NewChatFragment) this.receiver, booleanValue7);
                return kotlin.Unit.INSTANCE;
            case 28:
                boolean booleanValue8 = ((Boolean) obj).booleanValue();
                NewChatFragment.setLoading((NewChatFragment) this.receiver, booleanValue8);
                return kotlin.Unit.INSTANCE;
            // Kind 29 and any unlisted value go to HomeFragment.updateUi, so obj must be a
            // ShakeUi.
            default:
                ShakeUi attachmentsState6 = (ShakeUi) obj;
                Intrinsics.checkNotNullParameter(attachmentsState6, "p0");
                HomeFragment.updateUi((HomeFragment) this.receiver, attachmentsState6);
                return kotlin.Unit.INSTANCE;
        }
    }
}
