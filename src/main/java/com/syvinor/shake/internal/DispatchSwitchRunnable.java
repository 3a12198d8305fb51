package com.syvinor.shake.internal;

/**
 * One function-reference class covers three targets. kind picks the call, and the receiver must be
 * of the type that case casts to.
 */
public final class DispatchSwitchRunnable extends X3.g_2 implements W3.a_2 {
    public final int kind;

    public DispatchSwitchRunnable(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object a() {
        // A kind that does not match its receiver type fails with ClassCastException only when
        // invoked, not at construction. Every path returns the unit value.
        switch(this.kind) {
            case 0:
                ChatStateProvider.notifyStateChanged((ChatStateProvider) this.b);
                return kotlin.Unit.INSTANCE;
            case 1:
                ChatStateProvider.clearState((ChatStateProvider) this.b);
                return kotlin.Unit.INSTANCE;
            case 2:
                ChatStateProvider.reloadState((ChatStateProvider) this.b);
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
