/*
 * Builds the path of a crash zip inside an app-private crashes directory, naming it from the crash
 * key, a prefix of the ActiveScreenTracker value, the formatted current time and a fixed SDK tag.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import java.io.File;

public abstract class CrashFileUtils {
    private static String fileName(String crashKey) {
        // substring(0, 3) throws if the API key is shorter than three characters.
        return "Android-" + crashKey + "-" + ActiveScreenTracker.getValue().substring(0, 3)
                + "-" + DateUtils.getNowFormatted() + "-SDK-" + "17.0.2"
                + ".zip";
    }

    public static File crashesDirectory(Context context) {
        File dir = new File(context.getFilesDir(), "crashes");
        // mkdir returns false when the directory already exists; the result is ignored, so later
        // calls reuse it.
        dir.mkdir();
        return dir;
    }

    public static File crashFile(Context context, String crashKey) {
        return new File(crashesDirectory(context), fileName(crashKey));
    }
}
