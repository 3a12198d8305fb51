/*
 * LiveData observer that forwards each emitted value to a MultiCaseBooleanFunction. Kinds 0 to 3
 * go through HomeFragment's static dispatch helpers for new ticket, chat screen, new chat screen
 * and website; every other kind calls the function's invoke directly, so the function's own kind
 * picks the action. target is typed as FunctionReferenceImpl, but each branch casts it to
 * MultiCaseBooleanFunction, so any other subclass throws ClassCastException on the first change.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LiveDataValueObserver implements androidx.lifecycle.Observer {
    public final int kind;

    /**
     * The observer's kind only picks the route, a HomeFragment helper or a direct invoke. The
     * action itself comes from this target's kind, so the two must be paired to match.
     */
    public final FunctionReferenceImpl target;

    public LiveDataValueObserver(FunctionReferenceImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                HomeFragment.dispatchNavigateToNewTicket((MultiCaseBooleanFunction) this.target, value);
                break;
            case 1:
                HomeFragment.dispatchNavigateToChatScreen((MultiCaseBooleanFunction) this.target, value);
                break;
            case 2:
                HomeFragment.dispatchNavigateToNewChatScreen((MultiCaseBooleanFunction) this.target, value);
                break;
            case 3:
                HomeFragment.dispatchOpenShakeWebsite((MultiCaseBooleanFunction) this.target, value);
                break;
            // Cases 4 through 16 and the default branch make the same call, so every kind above 3
            // behaves the same way.
            case 4:
                ((MultiCaseBooleanFunction) this.target).invoke(value);
                break;
            case 5:
                ((MultiCaseBooleanFunction) this.target).invoke(value);
                break;
            case 6:
                ((MultiCaseBooleanFunction) this.target).invoke(value);
                break;
            case 7:
                ((MultiCaseBooleanFunction) this.target).invoke(value);
                break;
            case 8:
                ((MultiCaseBooleanFunction) this.target).invoke(value);
                break;
            case 9:
                ((MultiCaseBooleanFunction) this.target).invoke(value);
                break;
            case 10:
                ((MultiCaseBooleanFunction) this.target).invoke(value);
                break;
            case 11:
                ((MultiCaseBooleanFunction) this.target).invoke(value);
                break;
            case 12:
                ((MultiCaseBooleanFunction) this.target).invoke(value);
                break;
            case 13:
                ((MultiCaseBooleanFunction) this.target).invoke(value);
                break;
            case 14:
                ((MultiCaseBooleanFunction) this.target).invoke(value);
                break;
            case 15:
                ((MultiCaseBooleanFunction) this.target).invoke(value);
                break;
            case 16:
                ((MultiCaseBooleanFunction) this.target).invoke(value);
                break;
            default:
                ((MultiCaseBooleanFunction) this.target).invoke(value);
                break;
        }
    }
}
