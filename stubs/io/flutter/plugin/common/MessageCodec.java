// Stands in for the Flutter embedding's io.flutter.plugin.common.MessageCodec (not on Maven
// Central), used by the platform-channel setup in WidgetUtils.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {
    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
