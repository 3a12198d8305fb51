/*
 * Two shared one-argument functions selected by kind: TERMINAL_EVENTS, kind 0, maps a TouchEvent
 * to a Boolean, and PERMISSION_NAMES, any nonzero kind, maps a Permission to a readable String.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.Permission;
import com.syvinor.shake.internal.domain.models.TouchEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TouchEventFilter extends Lambda implements Function1 {
    public static final TouchEventFilter TERMINAL_EVENTS;
    public static final TouchEventFilter PERMISSION_NAMES;
    public final int kind;
    
    static {
        TERMINAL_EVENTS = new TouchEventFilter(1, 0);
        PERMISSION_NAMES = new TouchEventFilter(1, 1);
    }
    
    public TouchEventFilter(final int arity, final int kind) {
        super(arity);
        this.kind = kind;
    }
    
    @Override
    public final Object invoke(final Object value) {
        final int kind = this.kind;
        if (kind != 0) {
            final Permission permission = (Permission)value;
            Intrinsics.checkNotNullParameter(permission, "it");
            final String name = PermissionUtils.toReadableName(permission.getName());
            // A null from toReadableName throws here, so this branch never returns null.
            Intrinsics.checkNotNullExpressionValue(name, "mapToPrettifiedName(it.name)");
            return name;
        }
        else {
            final TouchEvent touchEvent = (TouchEvent)value;
            // areEqual tolerates a null property and gives false; e.g. DISMISSED gives true and an
            // empty property false. The result is a boxed Boolean.
            return (Object)(Intrinsics.areEqual(touchEvent.getProperty(), "FATAL") || Intrinsics.areEqual(touchEvent.getProperty(), "CRASH_SUBMITTED") || Intrinsics.areEqual(touchEvent.getProperty(), "DISMISSED") || Intrinsics.areEqual(touchEvent.getProperty(), "NON_FATAL"));
        }
    }
}
