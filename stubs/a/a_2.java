// Stands in for an obfuscated name of kotlin-stdlib's kotlin.ResultKt; hands on to it.
package a;

import kotlin.ResultKt;

public final class a_2 {
    private a_2() {
    }

    public static void W(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object o(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
