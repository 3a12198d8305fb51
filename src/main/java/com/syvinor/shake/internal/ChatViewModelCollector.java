package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.Ticket;

import java.util.List;

/**
 * index picks the stream: 0 is open tickets, 1 is closed tickets, 2 is the current ticket, and any
 * other value is the loading flag.
 */
public final class ChatViewModelCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int index;

    public final ChatViewModel viewModel;

    public ChatViewModelCollector(ChatViewModel chatViewModel, int i) {
        this.index = i;
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.index) {
            case 0:
                List tickets = (List) obj;
                ChatViewModel chatViewModel = this.viewModel;
                // The lists are stored before refreshItems, so the rebuilt items see them. Only
                // open tickets trigger onTicketsUpdated.
                ChatViewModel.setTickets(chatViewModel, tickets);
                ChatViewModel.refreshItems(chatViewModel);
                ChatViewModel.onTicketsUpdated(chatViewModel);
                return kotlin.Unit.INSTANCE;
            case 1:
                List closedTickets = (List) obj;
                ChatViewModel chatViewModel2 = this.viewModel;
                ChatViewModel.setClosedTickets(chatViewModel2, closedTickets);
                ChatViewModel.refreshItems(chatViewModel2);
                return kotlin.Unit.INSTANCE;
            case 2:
                Ticket ticket = (Ticket) obj;
                this.viewModel.getTicket().setValue(ticket);
                return kotlin.Unit.INSTANCE;
            default:
                this.viewModel.getLoading().setValue((Boolean) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
