// Stands in for the web-view plugin's instance-manager channel handler (v3.d_2; the plugin is not
// on Maven Central). Kind 0 removes the instance whose number is the first argument, kind 1 clears
// them all. Replies are wrapped in a list: [result] on success, [error class, message, null]
// on failure.
package v3;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class d_2 implements BasicMessageChannel.MessageHandler<Object> {
    private final c_2 instanceManager;
    private final int kind;

    public d_2(c_2 instanceManager, int kind) {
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
