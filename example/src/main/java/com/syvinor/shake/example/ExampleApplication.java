package com.syvinor.shake.example;

import android.app.Application;

import com.syvinor.shake.Shake;

/**
 * A host app: it starts the SDK once, as the app starts. The server's base URL comes from the
 * system property "shake.serverUrl", which the launch sets to its server.
 */
public class ExampleApplication extends Application {
    public static final String API_KEY = "example-api-key";

    @Override
    public void onCreate() {
        super.onCreate();
        Shake.setLogSink((level, message) -> System.out.println("[shake " + level + "] " + message));
        Shake.start(this, API_KEY, System.getProperty("shake.serverUrl"));
    }
}
