// Stands in for an obfuscated name of kotlin-stdlib's kotlin.jvm.internal.FunctionReferenceImpl;
// hands on to it. b is the bound receiver.
package X3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class g_2 extends FunctionReferenceImpl {
    public final Object b;

    public g_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.b = receiver;
    }
}
