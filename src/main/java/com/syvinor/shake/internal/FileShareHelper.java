/*
 * Opens the system share chooser for one file, exposing it to the receiving app through a content
 * URI; the single instance is built in the static initializer and exposed as INSTANCE.
 */
package com.syvinor.shake.internal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syvinor.shake.R;

import java.io.File;

public final class FileShareHelper {
    public static final FileShareHelper INSTANCE;

    private FileShareHelper() {
    }

    public final void shareFile(Context context, File file) {
        // Only ActivityNotFoundException is caught, so any failure while building the URI reaches
        // the caller.
        try {
            Uri uri = FileUriProvider.getUriForFile(context, file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Without this flag the app the user picks could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setDataAndType(uri, "text/plain");
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.shake_sdk_activity_history_toolbar_share)));
        } catch (ActivityNotFoundException exception) {
            // No app can handle the share intent.
        }
    }

    static {
        FileShareHelper instance = new FileShareHelper();
        INSTANCE = instance;
    }
}
