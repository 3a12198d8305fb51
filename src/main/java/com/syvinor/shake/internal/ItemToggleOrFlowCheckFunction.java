package com.syvinor.shake.internal;

/**
 * Two behaviours chosen by kind. Kind 0 switches a history filter on or off. Any other kind checks
 * one context element during a fold and returns the running count.
 */
public final class ItemToggleOrFlowCheckFunction extends X3.i_2 implements W3.p_2 {
    public final int kind;

    public final Object owner;

    public ItemToggleOrFlowCheckFunction(int kind, Object owner) {
        super(2);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // owner must be a HistoryFragment here. If it has no view model yet, the toggle is
                // dropped.
                FilterItem item = (FilterItem) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                X3.h_2.f("item", item);
                ActivityHistoryViewModel viewModel = HistoryFragment.getViewModel((HistoryFragment) this.owner);
                if (viewModel != null) {
                    viewModel.setFilterEnabled(item.getType(), booleanValue);
                }
                return kotlin.Unit.INSTANCE;
            default:
                int intValue = ((Number) obj).intValue();
                O3.g_2 element = (O3.g_2) obj2;
                O3.h_2 key = element.getKey();
                O3.g_2 collectElement = ((l4.m_2) this.owner).e.k(key);
                // For the h4.u_2.b element, the emitting element must be the collecting one, or
                // must reach it through parents that are m4.s_2 instances. Anything else throws.
                if (key == h4.u_2.b) {
                    h4.X_2 job = (h4.X_2) collectElement;
                    h4.X_2 emissionJob = (h4.X_2) element;
                    // Walk up the emitting job's scope parents until the collecting job is reached
                    while (true) {
                        h4.X_2 parent = null;
                        if (emissionJob == null) {
                            emissionJob = null;
                            break;
                        }
                        if (emissionJob == job || !(emissionJob instanceof m4.s_2)) {
                            break;
                        }
                        h4.g0_2 scopeJob = (h4.g0_2) emissionJob;
                        // A missing parent handle ends the walk with null, which only matches a
                        // null collecting element.
                        h4.j_2 parentHandle = (h4.j_2) h4.g0_2.b.get(scopeJob);
                        if (parentHandle != null) {
                            parent = parentHandle.getParent();
                        }
                        emissionJob = parent;
                    }
                    // If both are null the count is unchanged: 3 stays 3. A matching non-null
                    // element turns 3 into 4.
                    if (emissionJob == job) {
                        if (job != null) {
                            return intValue + 1;
                        }
                        return intValue;
                    } else {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionJob + ", expected child of " + job
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                } else if (element != collectElement) {
                    // A mismatch on any other key returns Integer.MIN_VALUE instead of a count.
                    return Integer.MIN_VALUE;
                } else {
                    return intValue + 1;
                }
        }
    }
}
