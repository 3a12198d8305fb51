// Stands in for the Flutter web-view plugin's instance-manager channel handler (the plugin is not
// on Maven Central). Kind 0 removes the instance whose number is the first argument, kind 1 clears
// them all. Replies are wrapped in a list: [result] on success, [error class, message, null]
// on failure.
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class InstanceManagerHandler implements BasicMessageChannel.MessageHandler<Object> {
    private final InstanceManager instanceManager;
    private final int kind;

    public InstanceManagerHandler(InstanceManager instanceManager, int kind) {
        this.instanceManager = instanceManager;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        try {
            if (kind == 0) {
                instanceManager.remove(((Number) ((List<?>) message).get(0)).longValue());
            } else {
                instanceManager.clear();
            }
            reply.reply(Collections.singletonList(null));
        } catch (RuntimeException e) {
            reply.reply(Arrays.asList(e.getClass().getSimpleName(), e.getMessage(), null));
        }
    }
}
