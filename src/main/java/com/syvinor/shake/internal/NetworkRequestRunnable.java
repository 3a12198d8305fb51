/*
 * Zero-argument callback that hands the held NetworkRequest to
 * ActivityHistoryViewModel.showNetworkRequest and returns Unit.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.NetworkRequest;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkRequestRunnable extends Lambda implements Function0 {

    /**
     * Kind 0, kind 1 and any other value all reach the same showNetworkRequest call, so this value
     * does not change what invoke does.
     */
    public final int kind;
    public final ActivityHistoryViewModel viewModel;
    /**
     * Fixed at construction, so every invoke shows the same request.
     */
    public final NetworkRequest request;
    
    public NetworkRequestRunnable(final ActivityHistoryViewModel viewModel, final NetworkRequest request, final int kind) {
        super(0);
        this.kind = kind;
        this.viewModel = viewModel;
        this.request = request;
    }
    
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        switch (kind) {
            default: {
                ActivityHistoryViewModel.showNetworkRequest(this.viewModel, this.request);
                return instance;
            }
            case 1: {
                ActivityHistoryViewModel.showNetworkRequest(this.viewModel, this.request);
                return instance;
            }
            case 0: {
                ActivityHistoryViewModel.showNetworkRequest(this.viewModel, this.request);
                return instance;
            }
        }
    }
}
