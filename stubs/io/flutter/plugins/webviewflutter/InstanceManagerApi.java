// Stands in for the codec holder of the Flutter web-view plugin's instance-manager channels (the
// plugin is not on Maven Central): the channels share one codec, made on first use.
package io.flutter.plugins.webviewflutter;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class InstanceManagerApi {
    public static final Lazy<Object> codec = LazyKt.lazy(() -> new PigeonCodec(0));

    private InstanceManagerApi() {
    }
}
