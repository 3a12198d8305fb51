package com.syvinor.shake.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Network state, and the multipart body of a file upload.
 */
public final class ConnectivityChecker {

    public static final FileBodies fileBodies = new FileBodies();

    private ConnectivityChecker() {
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    public static final class FileBodies {
        private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

        /**
         * The file as the part "file" of a multipart/form-data body, under its own name.
         */
        public MultipartBody.Part create(File file) {
            return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(file, OCTET_STREAM));
        }
    }
}
