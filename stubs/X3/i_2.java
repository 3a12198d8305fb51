// Stands in for an obfuscated name of kotlin-stdlib's kotlin.jvm.internal.Lambda; hands on to it.
// Raw on purpose: the subclasses implement the raw W3.l_2 / W3.a_2.
package X3;

import kotlin.jvm.internal.Lambda;

@SuppressWarnings("rawtypes")
public abstract class i_2 extends Lambda {
    public i_2(int arity) {
        super(arity);
    }
}
