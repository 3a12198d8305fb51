package com.syvinor.shake.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * One function-reference class covers three targets. kind picks the call, and the receiver must be
 * of the type that case casts to.
 */
public final class DispatchSwitchRunnable extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    public DispatchSwitchRunnable(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // A kind that does not match its receiver type fails with ClassCastException only when
        // invoked, not at construction. Every path returns the unit value.
        switch(this.kind) {
            case 0:
                InspectViewModel.openActivityHistory((InspectViewModel) this.receiver);
                return kotlin.Unit.INSTANCE;
            case 1:
                InspectViewModel.openMetadata((InspectViewModel) this.receiver);
                return kotlin.Unit.INSTANCE;
            case 2:
                InspectViewModel.openCrash((InspectViewModel) this.receiver);
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
