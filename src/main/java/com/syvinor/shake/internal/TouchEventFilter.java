package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.Permission;
import com.syvinor.shake.internal.domain.models.TouchEvent;

/**
 * Kind 0 tests whether a touch event is terminal. Any other kind maps a Permission to its readable
 * name.
 */
public final class TouchEventFilter extends X3.i_2 implements W3.l_2 {
    /**
     * Both shared instances hold only the final kind field, so callers can reuse them freely.
     */
    public static final TouchEventFilter TERMINAL_EVENTS;
    public static final TouchEventFilter PERMISSION_NAMES;
    public final int kind;
    
    static {
        TERMINAL_EVENTS = new TouchEventFilter(1, 0);
        PERMISSION_NAMES = new TouchEventFilter(1, 1);
    }
    
    public TouchEventFilter(final int n, final int kind) {
        super(n);
        this.kind = kind;
    }
    
    @Override
    public final Object h(final Object o) {
        final int i = this.kind;
        if (i != 0) {
            final Permission permission = (Permission)o;
            X3.h_2.f("it", permission);
            final String name = PermissionUtils.toReadableName(permission.getName());
            X3.h_2.e("mapToPrettifiedName(it.name)", name);
            return name;
        }
        else {
            final TouchEvent touchEvent = (TouchEvent)o;
            // True only when the property is FATAL, CRASH_SUBMITTED, DISMISSED or NON_FATAL.
            return (Object)(X3.h_2.a(touchEvent.getProperty(), "FATAL") || X3.h_2.a(touchEvent.getProperty(), "CRASH_SUBMITTED") || X3.h_2.a(touchEvent.getProperty(), "DISMISSED") || X3.h_2.a(touchEvent.getProperty(), "NON_FATAL"));
        }
    }
}
