/*
 * Routes one observed value to a method on the object in receiver. Kind chooses both the target
 * method and the type that value is cast to. Values are ShakeUi states, tickets, files, lists,
 * pairs, strings, boxed booleans or integers, and attachments. Each one is matched to a screen
 * update, navigation or share call. ObserverDispatcher keeps these adapters as its payload and
 * passes them the values it observes. Arity, receiver, owner, name, signature and flags go to the
 * Kotlin function reference base, but invoke reads only kind and receiver.
 */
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
    /**
     * Set once at construction, so a given adapter always routes to the same method.
     */
    public final int kind;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl; kind is stored separately and
     * read on every invoke.
     */
    public FunctionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override // Function1
    public final Object invoke(Object value) {
        // receiver must hold the instance that the chosen case casts it to: a fragment, or ChatViewModel
        // for kind 22.
        switch (this.kind) {
            case 0:
                // A value of the wrong type fails this cast with ClassCastException before the
                // null check runs.
                ShakeUi chatState = (ShakeUi) value;
                // checkNotNullParameter throws on null and reports the name p0, so a null state
                // never reaches the fragment.
                Intrinsics.checkNotNullParameter(chatState, "p0");
                // Kinds 0 to 3 target ChatFragment: UI state, title from the ticket, the send
                // button and the unread badge.
                ChatFragment.accessSetupUi((ChatFragment) this.receiver, chatState);
                // Every case returns Unit, so the caller cannot tell which case ran.
                return kotlin.Unit.INSTANCE;
            case 1:
                Ticket ticket = (Ticket) value;
                Intrinsics.checkNotNullParameter(ticket, "p0");
                ChatFragment.accessSetupTitle((ChatFragment) this.receiver, ticket);
                return kotlin.Unit.INSTANCE;
            case 2:
                // Boolean cases unbox value, so a null value throws NullPointerException before the
                // fragment is reached.
                boolean sendEnabled = ((Boolean) value).booleanValue();
                // Kinds 2, 3, 6, 8, 11, 12, 27 and 28 take Boolean values; any other boxed type
                // fails the cast.
                ChatFragment.accessEnableSendButton((ChatFragment) this.receiver, sendEnabled);
                return kotlin.Unit.INSTANCE;
            case 3:
                boolean chatHasUnread = ((Boolean) value).booleanValue();
                ChatFragment.accessShowUnreadBadge((ChatFragment) this.receiver, chatHasUnread);
                return kotlin.Unit.INSTANCE;
            case 4:
                ShakeUi detailState = (ShakeUi) value;
                Intrinsics.checkNotNullParameter(detailState, "p0");
                // Kinds 4 to 6 target ActivityHistoryDetailFragment: list items, a file to share
                // and the badge.
                ActivityHistoryDetailFragment.submitItems((ActivityHistoryDetailFragment) this.receiver, detailState);
                return kotlin.Unit.INSTANCE;
            case 5:
                File sharedFile = (File) value;
                Intrinsics.checkNotNullParameter(sharedFile, "p0");
                ActivityHistoryDetailFragment.shareFile((ActivityHistoryDetailFragment) this.receiver, sharedFile);
                return kotlin.Unit.INSTANCE;
            case 6:
                boolean detailHasUnread = ((Boolean) value).booleanValue();
                ActivityHistoryDetailFragment.setBadgeVisible((ActivityHistoryDetailFragment) this.receiver, detailHasUnread);
                return kotlin.Unit.INSTANCE;
            case 7:
                ShakeUi inspectState = (ShakeUi) value;
                Intrinsics.checkNotNullParameter(inspectState, "p0");
                // Kinds 7 to 11 target InspectFragment.
                InspectFragment.updateUI((InspectFragment) this.receiver, inspectState);
                return kotlin.Unit.INSTANCE;
            case 8:
                boolean openHistory = ((Boolean) value).booleanValue();
                InspectFragment.navigateToActivityHistory((InspectFragment) this.receiver, openHistory);
                return kotlin.Unit.INSTANCE;
            case 9:
                // The cast checks only that the value is an ArrayList; the types of its elements
                // are not checked here.
                ArrayList metadata = (ArrayList) value;
                Intrinsics.checkNotNullParameter(metadata, "p0");
                InspectFragment.navigateToMetadata((InspectFragment) this.receiver, metadata);
                return kotlin.Unit.INSTANCE;
            case 10:
                // Same shape as kind 9, but the list goes to the crash screen.
                ArrayList crash = (ArrayList) value;
                Intrinsics.checkNotNullParameter(crash, "p0");
                InspectFragment.navigateToCrash((InspectFragment) this.receiver, crash);
                return kotlin.Unit.INSTANCE;
            case 11:
                boolean inspectHasUnread = ((Boolean) value).booleanValue();
                InspectFragment.showUnreadBadge((InspectFragment) this.receiver, inspectHasUnread);
                return kotlin.Unit.INSTANCE;
            case 12:
                boolean historyHasUnread = ((Boolean) value).booleanValue();
                // Kinds 12 to 21 target HistoryFragment.
                HistoryFragment.dispatchShowUnreadBadge((HistoryFragment) this.receiver, historyHasUnread);
                return kotlin.Unit.INSTANCE;
            case 13:
                ShakeUi historyState = (ShakeUi) value;
                Intrinsics.checkNotNullParameter(historyState, "p0");
                HistoryFragment.dispatchUpdateUI((HistoryFragment) this.receiver, historyState);
                return kotlin.Unit.INSTANCE;
            case 14:
                // Kinds 14 through 20 all end in HistoryFragment.navigateDetailScreen with a
                // kotlin.Pair value.
                kotlin.Pair systemEventDetail = (kotlin.Pair) value;
                Intrinsics.checkNotNullParameter(systemEventDetail, "p0");
                // The seven detail kinds run identical code, so the same pair produces the same
                // call under any of them.
                HistoryFragment.dispatchNavigateDetailScreen((HistoryFragment) this.receiver, systemEventDetail);
                return kotlin.Unit.INSTANCE;
            case 15:
                kotlin.Pair activityEventDetail = (kotlin.Pair) value;
                Intrinsics.checkNotNullParameter(activityEventDetail, "p0");
                HistoryFragment.dispatchNavigateDetailScreen((HistoryFragment) this.receiver, activityEventDetail);
                return kotlin.Unit.INSTANCE;
            case 16:
                kotlin.Pair touchEventDetail = (kotlin.Pair) value;
                Intrinsics.checkNotNullParameter(touchEventDetail, "p0");
                HistoryFragment.dispatchNavigateDetailScreen((HistoryFragment) this.receiver, touchEventDetail);
                return kotlin.Unit.INSTANCE;
            case 17:
                kotlin.Pair networkRequestDetail = (kotlin.Pair) value;
                Intrinsics.checkNotNullParameter(networkRequestDetail, "p0");
                HistoryFragment.dispatchNavigateDetailScreen((HistoryFragment) this.receiver, networkRequestDetail);
                return kotlin.Unit.INSTANCE;
            case 18:
                kotlin.Pair logEventDetail = (kotlin.Pair) value;
                Intrinsics.checkNotNullParameter(logEventDetail, "p0");
                HistoryFragment.dispatchNavigateDetailScreen((HistoryFragment) this.receiver, logEventDetail);
                return kotlin.Unit.INSTANCE;
            case 19:
                kotlin.Pair notificationEventDetail = (kotlin.Pair) value;
                Intrinsics.checkNotNullParameter(notificationEventDetail, "p0");
                HistoryFragment.dispatchNavigateDetailScreen((HistoryFragment) this.receiver, notificationEventDetail);
                return kotlin.Unit.INSTANCE;
            case 20:
                kotlin.Pair consoleLogEventDetail = (kotlin.Pair) value;
                Intrinsics.checkNotNullParameter(consoleLogEventDetail, "p0");
                HistoryFragment.dispatchNavigateDetailScreen((HistoryFragment) this.receiver, consoleLogEventDetail);
                return kotlin.Unit.INSTANCE;
            case 21:
                File exportedFile = (File) value;
                Intrinsics.checkNotNullParameter(exportedFile, "p0");
                // Kind 21 shares an exported file from the history screen.
                HistoryFragment.dispatchShareFile((HistoryFragment) this.receiver, exportedFile);
                return kotlin.Unit.INSTANCE;
            case 22:
                // Kinds 22 and 26 both need a String value, but they deliver it to different
                // receivers.
                String ticketId = (String) value;
                Intrinsics.checkNotNullParameter(ticketId, "p0");
                // Stores the ticket id on the view model; only null is rejected, and any other
                // string passes.
                ChatViewModel.setTicketId((ChatViewModel) this.receiver, ticketId);
                return kotlin.Unit.INSTANCE;
            case 23:
                // Kinds 23 and 24 pass the value on without the null check the other object
                // cases make.
                Attachment attachment = (Attachment) value;
                TicketMarkFragment.loadAttachment((TicketMarkFragment) this.receiver, attachment);
                return kotlin.Unit.INSTANCE;
            case 24:
                Integer paletteIndex = (Integer) value;
                TicketMarkFragment.loadPaletteColor((TicketMarkFragment) this.receiver, paletteIndex);
                return kotlin.Unit.INSTANCE;
            case 25:
                ShakeUi newChatState = (ShakeUi) value;
                Intrinsics.checkNotNullParameter(newChatState, "p0");
                // Kinds 25 to 28 target NewChatFragment: the state, opening the chat for a new
                // ticket id, and the progress and loading flags.
                NewChatFragment.updateState((NewChatFragment) this.receiver, newChatState);
                return kotlin.Unit.INSTANCE;
            case 26:
                // Kind 26 hands the new ticket id to the screen, whereas kind 22 hands its id to a
                // view model.
                String newTicketId = (String) value;
                Intrinsics.checkNotNullParameter(newTicketId, "p0");
                NewChatFragment.showNewTicketChat((NewChatFragment) this.receiver, newTicketId);
                return kotlin.Unit.INSTANCE;
            case 27:
                boolean progressVisible = ((Boolean) value).booleanValue();
                NewChatFragment.setProgressVisible((NewChatFragment) this.receiver, progressVisible);
                return kotlin.Unit.INSTANCE;
            case 28:
                boolean loading = ((Boolean) value).booleanValue();
                NewChatFragment.setLoading((NewChatFragment) this.receiver, loading);
                return kotlin.Unit.INSTANCE;
            // Kind 29 and any unlisted value go to HomeFragment.updateUi, so value must be a
            // ShakeUi.
            default:
                ShakeUi homeState = (ShakeUi) value;
                Intrinsics.checkNotNullParameter(homeState, "p0");
                HomeFragment.updateUi((HomeFragment) this.receiver, homeState);
                return kotlin.Unit.INSTANCE;
        }
    }
}
