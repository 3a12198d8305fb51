// Stands in for an obfuscated name of kotlin-stdlib's kotlin.jvm.functions.Function0; hands on to it
// (invoke calls a).
package W3;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
