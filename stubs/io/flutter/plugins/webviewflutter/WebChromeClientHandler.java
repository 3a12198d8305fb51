// Stands in for the Flutter web-view plugin's WebChromeClient channel handler (the plugin is not on
// Maven Central). Kind 0 makes a client under the number in the first argument; kinds 1 to 5 set
// the file-chooser, console, alert, confirm or prompt return value of that client to the second
// argument. Replies are wrapped as in InstanceManagerHandler.
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class WebChromeClientHandler implements BasicMessageChannel.MessageHandler<Object> {
    private final WebChromeClientApi api;
    private final int kind;

    public WebChromeClientHandler(WebChromeClientApi api, int kind) {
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
