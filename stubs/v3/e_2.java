// Stands in for the web-view plugin's codec holder (v3.e_2; the plugin is not on Maven Central):
// the instance manager's channels share one codec, made on first use.
package v3;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class e_2 {
    public static final Lazy<Object> b = LazyKt.lazy(() -> new unnamed.g_2(0));

    private e_2() {
    }
}
