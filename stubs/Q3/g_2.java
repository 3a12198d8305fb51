// Stands in for an obfuscated name of kotlin-stdlib's kotlin.coroutines.jvm.internal.SuspendLambda;
// hands on to it. kotlinx-coroutines starts the body through Function2.invoke, which calls g.
package Q3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class g_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public g_2(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Object g(Object receiver, Object completion);

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return g(receiver, completion);
    }
}
