// Stands in for the Flutter embedding's io.flutter.plugin.common.BinaryMessenger (not on Maven
// Central): the host side of the platform channels that WidgetUtils registers handlers on.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    interface TaskQueue {
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** A null handler removes the one registered under the channel name. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
