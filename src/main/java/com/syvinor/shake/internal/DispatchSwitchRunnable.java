package com.syvinor.shake.internal;

/**
 * One function-reference class covers ten targets. kind picks the call, and the receiver must be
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
            case 3:
                TicketsViewModel.onStart((TicketsViewModel) this.b);
                return kotlin.Unit.INSTANCE;
            case 4:
                TicketsViewModel.onResume((TicketsViewModel) this.b);
                return kotlin.Unit.INSTANCE;
            case 5:
                TicketsViewModel.onRefresh((TicketsViewModel) this.b);
                return kotlin.Unit.INSTANCE;
            case 6:
                NewTicketViewModel.onLoadAttachments((NewTicketViewModel) this.b);
                return kotlin.Unit.INSTANCE;
            case 7:
                NewTicketViewModel.onRetryUpload((NewTicketViewModel) this.b);
                return kotlin.Unit.INSTANCE;
            case 8:
                NewTicketViewModel.onClearDraft((NewTicketViewModel) this.b);
                return kotlin.Unit.INSTANCE;
            case 9:
                ((d.y_2) this.b).d();
                return kotlin.Unit.INSTANCE;
            // Kind 9 and every unlisted kind make the same d() call on the receiver.
            default:
                ((d.y_2) this.b).d();
                return kotlin.Unit.INSTANCE;
        }
    }
}
