package com.syvinor.shake.internal;

import android.app.Activity;
import android.content.Intent;

/**
 * The answer of the screen capture consent: its result code and the data that opens the media
 * projection.
 */
public final class ScreenPermission {
    private final int resultCode;
    private final Intent data;

    public ScreenPermission(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public boolean isGranted() {
        return resultCode == Activity.RESULT_OK && data != null;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
