/*
 * Provides one LiveData observer class for many screens; kind chooses which static helper receives
 * the payload and the new value. The observed value is passed through untouched. The payload is
 * cast on every change, so it must suit the chosen helper. A mismatch throws ClassCastException
 * only when a value arrives, not at construction.
 */
package com.syvinor.shake.internal;

public final class ObserverDispatcher implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object payload;

    public ObserverDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // This numbering is separate from FunctionAdapter's kinds. For example, kind 12 here is
        // observeNotificationEventDetail, but kind 12 there is showUnreadBadge.
        switch (this.kind) {
            case 0:
                // Kinds 0 to 11 follow the same screen order as FunctionAdapter kinds 0 to 11:
                // chat, then activity history detail, then inspect.
                ChatFragment.dispatchUi((FunctionAdapter) this.payload, value);
                // Each case returns right after its helper, so no case falls into the next.
                return;
            case 1:
                ChatFragment.dispatchTicket((FunctionAdapter) this.payload, value);
                return;
            case 2:
                ChatFragment.dispatchSendEnabled((FunctionAdapter) this.payload, value);
                return;
            case 3:
                ChatFragment.dispatchUnreadBadge((FunctionAdapter) this.payload, value);
                return;
            case 4:
                // Kinds 4 to 6 reach ActivityHistoryDetailFragment's items, share and badge
                // helpers.
                ActivityHistoryDetailFragment.observeItems((FunctionAdapter) this.payload, value);
                return;
            case 5:
                ActivityHistoryDetailFragment.observeShare((FunctionAdapter) this.payload, value);
                return;
            case 6:
                ActivityHistoryDetailFragment.observeBadge((FunctionAdapter) this.payload, value);
                return;
            case 7:
                // Kinds 7 to 11 reach InspectFragment's five dispatch helpers.
                InspectFragment.dispatchUpdateUI((FunctionAdapter) this.payload, value);
                return;
            case 8:
                InspectFragment.dispatchNavigateToActivityHistory((FunctionAdapter) this.payload, value);
                return;
            case 9:
                InspectFragment.dispatchNavigateToMetadata((FunctionAdapter) this.payload, value);
                return;
            case 10:
                InspectFragment.dispatchNavigateToCrash((FunctionAdapter) this.payload, value);
                return;
            case 11:
                InspectFragment.dispatchShowUnreadBadge((FunctionAdapter) this.payload, value);
                return;
            case 12:
                // From kind 12 on, the history helpers use a different order. Detail observers sit
                // at 12, 13 and 17 to 21, with exported file, close event and items between them.
                HistoryFragment.observeNotificationEventDetail((FunctionAdapter) this.payload, value);
                return;
            case 13:
                HistoryFragment.observeConsoleLogEventDetail((FunctionAdapter) this.payload, value);
                return;
            case 14:
                HistoryFragment.observeExportedFile((FunctionAdapter) this.payload, value);
                return;
            case 15:
                HistoryFragment.observeCloseEvent((FunctionAdapter) this.payload, value);
                return;
            case 16:
                // Items arrive at 16, so a new history observer must use the number of its helper
                // here, not its position in FunctionAdapter.
                HistoryFragment.observeItems((FunctionAdapter) this.payload, value);
                return;
            case 17:
                HistoryFragment.observeSystemEventDetail((FunctionAdapter) this.payload, value);
                return;
            case 18:
                HistoryFragment.observeActivityEventDetail((FunctionAdapter) this.payload, value);
                return;
            case 19:
                HistoryFragment.observeTouchEventDetail((FunctionAdapter) this.payload, value);
                return;
            case 20:
                HistoryFragment.observeNetworkRequestDetail((FunctionAdapter) this.payload, value);
                return;
            case 21:
                HistoryFragment.observeLogEventDetail((FunctionAdapter) this.payload, value);
                return;
            case 22:
                // Kinds 22 and 23 feed the mark screen's attachment and palette index, whereas
                // FunctionAdapter uses 23 and 24 for that screen.
                TicketMarkFragment.observeAttachment((FunctionAdapter) this.payload, value);
                return;
            case 23:
                TicketMarkFragment.observePaletteIndex((FunctionAdapter) this.payload, value);
                return;
            // The only case whose payload is a PickerClickListener rather than a FunctionAdapter.
            case 24:
                SingleLiveEvent.dispatch((PickerClickListener) this.payload, value);
                return;
            case 25:
                // Kinds 25 to 28 belong to NewChatFragment, the same numbers FunctionAdapter uses
                // for that screen.
                NewChatFragment.observeState((FunctionAdapter) this.payload, value);
                return;
            case 26:
                NewChatFragment.observeNewTicketId((FunctionAdapter) this.payload, value);
                return;
            case 27:
                NewChatFragment.observeProgressVisible((FunctionAdapter) this.payload, value);
                return;
            case 28:
                NewChatFragment.observeLoading((FunctionAdapter) this.payload, value);
                return;
            // Kind 29 and any unlisted value, including negative ones, fall through to
            // HomeFragment.dispatchUpdateUi.
            default:
                HomeFragment.dispatchUpdateUi((FunctionAdapter) this.payload, value);
                return;
        }
    }
}
