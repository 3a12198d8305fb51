package com.syvinor.shake.internal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Input callback for one ticket item. Kinds 0, 1 and 2 pass text to onTextChanged, and any other
 * kind passes a Boolean to onBoolChanged.
 */
public final class TextChangeHandler extends Lambda implements Function1 {
    public final int kind;
    public final NewTicketViewModel viewModel;
    public final TextInputItem item;
    
    public TextChangeHandler(final NewTicketViewModel viewModel, final TextInputItem item, final int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
        this.item = item;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final int i = this.kind;
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        switch (i) {
            default: {
                // Unboxing throws on a null Boolean, so callers of the default kind must pass a
                // non-null value.
                final boolean value = (Boolean)o;
                this.viewModel.onBoolChanged(this.item, value);
                return instance;
            }
            case 2: {
                final String str = (String)o;
                Intrinsics.checkNotNullParameter(str, "text");
                this.viewModel.onTextChanged(this.item, str);
                return instance;
            }
            case 1: {
                final String str2 = (String)o;
                Intrinsics.checkNotNullParameter(str2, "text");
                this.viewModel.onTextChanged(this.item, str2);
                return instance;
            }
            case 0: {
                final String str3 = (String)o;
                Intrinsics.checkNotNullParameter(str3, "text");
                this.viewModel.onTextChanged(this.item, str3);
                return instance;
            }
        }
    }
}
