// Stands in for the web-view plugin's instance manager (v3.c_2; the plugin is not on Maven
// Central): the host objects that the Dart side knows by number.
package v3;

import java.util.HashMap;
import java.util.Map;

public final class c_2 {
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
