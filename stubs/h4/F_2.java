// Stands in for an obfuscated name of kotlinx-coroutines-core's kotlinx.coroutines.Dispatchers;
// hands on to it.
package h4;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class F_2 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private F_2() {
    }
}
