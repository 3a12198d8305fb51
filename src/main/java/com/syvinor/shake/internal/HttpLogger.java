/*
 * Writes each message to the Android debug log under the tag "OkHttp".
 */
package com.syvinor.shake.internal;

import android.util.Log;

public class HttpLogger {

    public void log(String message) {
        Log.d("OkHttp", message);
    }
}
