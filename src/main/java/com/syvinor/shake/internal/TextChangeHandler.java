/*
 * Routes input events from one TextInputItem of a new ticket to NewTicketViewModel, passing that
 * item with each value.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Input callback for one ticket item. Kinds 0, 1 and 2 pass text to onTextChanged, and any other
 * kind passes a Boolean to onValidityChanged.
 */
public final class TextChangeHandler extends Lambda implements Function1 {
    /**
     * 0, 1 and 2 run identical text branches; they differ only in the number given at
     * construction.
     */
    public final int kind;
    public final NewTicketViewModel viewModel;
    /**
     * Item passed with every update; fixed for this handler's lifetime.
     */
    public final TextInputItem item;
    
    public TextChangeHandler(final NewTicketViewModel viewModel, final TextInputItem item, final int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
        this.item = item;
    }
    
    @Override
    public final Object invoke(final Object input) {
        final int kind = this.kind;
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        switch (kind) {
            default: {
                // A null input throws NullPointerException on unboxing and a non-Boolean throws
                // ClassCastException, both before onValidityChanged runs.
                final boolean valid = (Boolean)input;
                this.viewModel.onValidityChanged(this.item, valid);
                return instance;
            }
            case 2: {
                final String text = (String)input;
                // A null string fails this check, naming the parameter text, before the view model
                // is reached.
                Intrinsics.checkNotNullParameter(text, "text");
                this.viewModel.onTextChanged(this.item, text);
                return instance;
            }
            case 1: {
                final String text = (String)input;
                Intrinsics.checkNotNullParameter(text, "text");
                this.viewModel.onTextChanged(this.item, text);
                return instance;
            }
            case 0: {
                final String text = (String)input;
                Intrinsics.checkNotNullParameter(text, "text");
                this.viewModel.onTextChanged(this.item, text);
                return instance;
            }
        }
    }
}
