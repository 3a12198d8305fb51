/*
 * Two-argument callback for a history filter switch: it takes a FilterItem and its new checked
 * state, and passes the item's type and that state to the owning HistoryFragment's view model.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Switches a history filter on or off (kind 0, the only kind built).
 */
public final class ItemToggleOrFlowCheckFunction extends Lambda implements Function2 {
    public final int kind;

    public final Object owner;

    public ItemToggleOrFlowCheckFunction(int kind, Object owner) {
        super(2);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Every kind lands in the default branch, so kind does not change the behaviour.
        switch (kind) {
            default:
                FilterItem item = (FilterItem) first;
                // A null Boolean throws NullPointerException when it is unboxed.
                boolean enabled = ((Boolean) second).booleanValue();
                Intrinsics.checkNotNullParameter(item, "item");
                ActivityHistoryViewModel viewModel = HistoryFragment.getViewModel((HistoryFragment) this.owner);
                // With no view model the toggle is dropped, and Unit is still returned.
                if (viewModel != null) {
                    viewModel.setFilterEnabled(item.getType(), enabled);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
