package com.syvinor.shake.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for InspectViewModel.loadState, which is re-entered with this object on
 * resume.
 */
public final class InspectLoadStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public InspectViewModel provider;
    public com.google.gson.Gson json;
    public final InspectViewModel viewModel;

    public InspectLoadStateContinuation(InspectViewModel viewModel, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks a resumption, so loadState continues from this state instead of
        // starting fresh.
        this.label |= Integer.MIN_VALUE;
        return InspectViewModel.loadState(this.viewModel, this);
    }
}
