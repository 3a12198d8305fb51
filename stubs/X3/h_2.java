// Stands in for an obfuscated name of kotlin-stdlib's kotlin.jvm.internal.Intrinsics; hands on to it.
// The callers pass the name first and the value second, the reverse of Intrinsics.
package X3;

import kotlin.jvm.internal.Intrinsics;

public final class h_2 {
    private h_2() {
    }

    public static void f(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void e(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void l(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
