// Stands in for the web-view plugin's WebChromeClient API (v3.k; the plugin is not on Maven
// Central): it makes clients under the numbers the Dart side gives and keeps, per client, the
// values that its file-chooser, console and JS alert/confirm/prompt callbacks return at once.
package v3;

import android.webkit.WebChromeClient;

import io.flutter.plugin.common.MessageCodec;

public class k {
    public final Registrar a;

    public k(Registrar a) {
        this.a = a;
    }

    /** The plugin's registrar: its instance manager and the codec of its channels. */
    public static final class Registrar {
        public final c_2 instanceManager;
        private final MessageCodec<Object> codec = new unnamed.g_2(1);

        public Registrar(c_2 instanceManager) {
            this.instanceManager = instanceManager;
        }

        public MessageCodec<Object> f() {
            return codec;
        }
    }

    /** A client with one synchronous return value per callback (file chooser, console, alert, confirm, prompt). */
    public static final class Client extends WebChromeClient {
        public final boolean[] synchronousReturnValues = new boolean[5];
    }

    public void defaultConstructor(long identifier) {
        a.instanceManager.add(new Client(), identifier);
    }

    public void setSynchronousReturnValue(long identifier, int callback, boolean value) {
        ((Client) a.instanceManager.get(identifier)).synchronousReturnValues[callback] = value;
    }
}
