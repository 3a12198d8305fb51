package com.syvinor.shake.internal;

import android.content.Context;

import java.io.File;

/**
 * Folders of the SDK in app-private storage.
 */
public class FilesProvider {

    private final Context context;

    public FilesProvider(Context context) {
        this.context = context;
    }

    /**
     * A new screenshot file path; its folder is created.
     */
    public String getPath() {
        File dir = dir("screenshots");
        return new File(dir, "screenshot_" + FileUtils.timestamp() + ".jpg").getAbsolutePath();
    }

    /**
     * Folder of the copies of images that are being marked.
     */
    public File getEditingDir() {
        return new File(root(), "editing");
    }

    /**
     * Folder of the files the user picked for a ticket.
     */
    public File getFilesDir() {
        return dir("files");
    }

    private File root() {
        return new File(context.getFilesDir(), "shake");
    }

    private File dir(String name) {
        File dir = new File(root(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
