// Stands in for an obfuscated name of kotlin-stdlib's kotlin.coroutines.jvm.internal.ContinuationImpl;
// hands on to it.
package Q3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }
}
