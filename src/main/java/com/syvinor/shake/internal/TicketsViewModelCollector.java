/*
 * Collects one of three flows into a TicketsViewModel, with kind fixed at construction choosing
 * how each emitted value is cast and stored: 0 for tickets, 1 for the ticket list, anything else
 * for the user. Every branch refreshes the UI after storing, and emit never suspends.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.User;

import java.util.List;

public final class TicketsViewModelCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final TicketsViewModel viewModel;

    public TicketsViewModelCollector(TicketsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        TicketsViewModel model;
        switch(this.kind) {
            case 0:
                // A value that does not match the kind's type throws ClassCastException.
                List tickets = (List)value;
                model = this.viewModel;
                TicketsViewModel.applyTickets(model, tickets);
                model = this.viewModel;
                TicketsViewModel.refreshUi(model);
                FetchTicketsUseCase useCase = TicketsViewModel.getFetchTicketsUseCase(model);
                if(useCase != null) {
                    // Runs only after a tickets emission; the mask 1 makes execute use its default
                    // for the first parameter.
                    UseCase.execute$default(useCase, null, 1, null);
                }

                break;
            case 1:
                List ticketList = (List)value;
                model = this.viewModel;
                TicketsViewModel.applyTicketList(model, ticketList);
                model = this.viewModel;
                TicketsViewModel.refreshUi(model);
                break;
            default:
                User user = (User)value;
                model = this.viewModel;
                TicketsViewModel.applyUser(model, user);
                model = this.viewModel;
                TicketsViewModel.refreshUi(model);
        }

        return kotlin.Unit.INSTANCE;
    }

}
