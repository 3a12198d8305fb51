package com.syvinor.shake.internal;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content URIs for the SDK's own files, served by the FileProvider declared in the manifest.
 */
public final class FileUriProvider {
    /**
     * Must equal android:authorities of the provider in AndroidManifest.xml.
     */
    public static final String AUTHORITY = "com.syvinor.shake.fileprovider";

    private FileUriProvider() {
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }
}
