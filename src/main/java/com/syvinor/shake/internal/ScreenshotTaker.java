/*
 * Captures the current screen of an activity, redacts the bitmap in place and writes it to a file
 * at quality 80, returning that file's path.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenshotTaker {
    private final ScreenshotRedactor screenshotObfuscator;
    private final FilesProvider filesProvider;

    public ScreenshotTaker(FilesProvider filesProvider, ScreenshotRedactor screenshotObfuscator) {
        Intrinsics.checkNotNullParameter(filesProvider, "filesProvider");
        Intrinsics.checkNotNullParameter(screenshotObfuscator, "screenshotObfuscator");
        this.filesProvider = filesProvider;
        this.screenshotObfuscator = screenshotObfuscator;
    }

    public final String takeScreenshot(Activity activity) {
        String string = "";
        try {
            // The path is fetched first, so a failure in capture, redaction or saving still
            // returns it, even if no file was written. If getPath itself throws, the initial empty
            // string is returned.
            string = this.filesProvider.getPath();
            Bitmap bitmap = ScreenCapture.capture(activity);
            this.screenshotObfuscator.redact(bitmap);
            BitmapUtils.saveToFile(bitmap, new File(string), 80);
        } catch (Exception e) {
            ShakeLogger.error("Taking screenshot failed.", e);
        }
        return string;
    }
}
