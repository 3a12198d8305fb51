// Stands in for the web-view plugin's WebChromeClient channel handler (v3.z_2; the plugin is not on
// Maven Central). Kind 0 makes a client under the number in the first argument; kinds 1 to 5 set
// the file-chooser, console, alert, confirm or prompt return value of that client to the second
// argument. Replies are wrapped as in d_2.
package v3;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class z_2 implements BasicMessageChannel.MessageHandler<Object> {
    private final k api;
    private final int kind;

    public z_2(k api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        try {
            List<?> args = (List<?>) message;
            long identifier = ((Number) args.get(0)).longValue();
            if (kind == 0) {
                api.defaultConstructor(identifier);
            } else {
                api.setSynchronousReturnValue(identifier, kind - 1, (Boolean) args.get(1));
            }
            reply.reply(Collections.singletonList(null));
        } catch (RuntimeException e) {
            reply.reply(Arrays.asList(e.getClass().getSimpleName(), e.getMessage(), null));
        }
    }
}
