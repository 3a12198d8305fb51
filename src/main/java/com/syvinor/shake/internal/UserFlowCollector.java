package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.User;

/**
 * Kind 0 pushes each Boolean into the waiting-for-user state. Any other kind stores each User on
 * the view model.
 */
public final class UserFlowCollector implements kotlinx.coroutines.flow.FlowCollector
{
    public final int kind;
    public final NewChatViewModel viewModel;
    
    public UserFlowCollector(final NewChatViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object emit(final Object o, final kotlin.coroutines.Continuation continuation) {
        if (this.kind != 0) {
            this.viewModel.setUser((User)o);
        }
        else {
            final Boolean value = (Boolean)o;
            // Unboxing makes a null value fail here before it reaches the waiting-for-user state.
            value.booleanValue();
            this.viewModel.getWaitingForUser().setValue(value);
        }
        return kotlin.Unit.INSTANCE;
    }
}
