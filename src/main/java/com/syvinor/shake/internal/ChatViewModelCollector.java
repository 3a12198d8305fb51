package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.Ticket;

import java.util.List;

/**
 * index picks the stream: 0 is the ticket's messages, 1 is the user's tickets, 2 is the ticket, and
 * any other value is the loading flag.
 */
public final class ChatViewModelCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int index;

    public final ChatViewModel viewModel;

    public ChatViewModelCollector(ChatViewModel chatViewModel, int index) {
        this.index = index;
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.index) {
            case 0:
                List messages = (List) obj;
                ChatViewModel chatViewModel = this.viewModel;
                // The lists are stored before refreshItems, so the rebuilt items see them. Only
                // the messages trigger onMessagesUpdated.
                ChatViewModel.setMessages(chatViewModel, messages);
                ChatViewModel.refreshItems(chatViewModel);
                ChatViewModel.onMessagesUpdated(chatViewModel);
                return kotlin.Unit.INSTANCE;
            case 1:
                List tickets = (List) obj;
                ChatViewModel model = this.viewModel;
                ChatViewModel.setUserTickets(model, tickets);
                ChatViewModel.refreshItems(model);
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
