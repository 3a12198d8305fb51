// Stands in for the Flutter web-view plugin's WebChromeClient API (the plugin is not on Maven
// Central): it makes clients under the numbers the Dart side gives and keeps, per client, the
// values that its file-chooser, console and JS alert/confirm/prompt callbacks return at once.
package io.flutter.plugins.webviewflutter;

import android.webkit.WebChromeClient;

import io.flutter.plugin.common.MessageCodec;

public class WebChromeClientApi {
    public final Registrar registrar;

    public WebChromeClientApi(Registrar registrar) {
        this.registrar = registrar;
    }

    /** The plugin's registrar: its instance manager and the codec of its channels. */
    public static final class Registrar {
        public final InstanceManager instanceManager;
        private final MessageCodec<Object> codec = new PigeonCodec(1);

        public Registrar(InstanceManager instanceManager) {
            this.instanceManager = instanceManager;
        }

        public MessageCodec<Object> codec() {
            return codec;
        }
    }

    /** A client with one synchronous return value per callback (file chooser, console, alert, confirm, prompt). */
    public static final class Client extends WebChromeClient {
        public final boolean[] synchronousReturnValues = new boolean[5];
    }

    public void defaultConstructor(long identifier) {
        registrar.instanceManager.add(new Client(), identifier);
    }

    public void setSynchronousReturnValue(long identifier, int callback, boolean value) {
        ((Client) registrar.instanceManager.get(identifier)).synchronousReturnValues[callback] = value;
    }
}
