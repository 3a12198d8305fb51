// Stands in for the instance manager of the Flutter web-view plugin (webview_flutter_android; not on
// Maven Central): the host objects that the Dart side knows by number.
package io.flutter.plugins.webviewflutter;

import java.util.HashMap;
import java.util.Map;

public final class InstanceManager {
    private final Map<Long, Object> instances = new HashMap<>();

    public void add(Object instance, long identifier) {
        instances.put(identifier, instance);
    }

    public Object get(long identifier) {
        return instances.get(identifier);
    }

    public Object remove(long identifier) {
        return instances.remove(identifier);
    }

    public void clear() {
        instances.clear();
    }

    public int size() {
        return instances.size();
    }
}
