// Stands in for an obfuscated name of kotlin-stdlib's kotlin.coroutines.intrinsics.IntrinsicsKt;
// hands on to it.
package K4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    private a_2() {
    }

    public static Continuation u(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
