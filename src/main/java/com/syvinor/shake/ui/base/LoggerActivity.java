package com.syvinor.shake.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvinor.shake.internal.ShakeLogger;

/**
 * Base of the SDK's activities: shows the given layout and logs the activity's lifecycle.
 */
public abstract class LoggerActivity extends AppCompatActivity {

    public LoggerActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShakeLogger.debug(getClass().getSimpleName() + " created.");
    }

    @Override
    protected void onDestroy() {
        ShakeLogger.debug(getClass().getSimpleName() + " destroyed.");
        super.onDestroy();
    }
}
