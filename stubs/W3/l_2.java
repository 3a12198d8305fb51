// Stands in for an obfuscated name of kotlin-stdlib's kotlin.jvm.functions.Function1; hands on to it
// (invoke calls h).
package W3;

import kotlin.jvm.functions.Function1;

public interface l_2<P, R> extends Function1<P, R> {
    R h(P p);

    @Override
    default R invoke(P p) {
        return h(p);
    }
}
