package com.syvinor.shake.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.media.CamcorderProfile;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Calculates video size for screen recording
 */
public class ScreenSizeCalculator {
    private final Context context;

    public ScreenSizeCalculator(Context context) {
        this.context = context;
    }

    /**
     * Recomputed on every getWidth and getHeight call. If the device rotates between the two
     * calls, they can describe different orientations.
     */
    private Size calculateVideoSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        wm.getDefaultDisplay().getRealMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;
        int deviceDpi = displayMetrics.densityDpi;

        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int maxDisplayPercent = 100; // by defalt use whole screen
        // Without a high-quality camcorder profile, -1 marks the size as unknown and fitVideoSize
        // falls back to the full screen.
        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        return fitVideoSize(
                deviceWidth,
                deviceHeight,
                deviceDpi,
                isLandscape,
                profile != null ? profile.videoFrameWidth : -1,
                profile != null ? profile.videoFrameHeight : -1,
                profile != null ? profile.videoFrameRate : 30,
                maxDisplayPercent
        );
    }

    public int getHeight() {
        Size videoSize = calculateVideoSize();
        return videoSize.height;
    }

    public int getWidth() {
        Size videoSize = calculateVideoSize();
        return videoSize.width;
    }

    private static Size fitVideoSize(int deviceWidth, int deviceHeight, int deviceDpi, boolean inLandscape,
                                     int deviceHighestResWidth, int deviceHighestResHeight, int deviceMaxSupportedFps,
                                     int maxOfDisplayPercentage) {
        // Integer math truncates. For example, 1080x2400 at 100% stays 1080x2400, and at 50%
        // becomes 540x1200.
        int targetWidth = deviceWidth * maxOfDisplayPercentage / 100;
        int targetHeight = deviceHeight * maxOfDisplayPercentage / 100;

        // screen is "undetermined"
        // just use full screen
        if (deviceHighestResWidth == -1 && deviceHighestResHeight == -1) {
            return new Size(targetWidth, targetHeight);
        }

        // In portrait the profile's width and height are swapped before comparing them with the
        // screen.
        int maxWidth = inLandscape ? deviceHighestResWidth : deviceHighestResHeight;
        int maxHeight = inLandscape ? deviceHighestResHeight : deviceHighestResWidth;

        // device resolution is enough to record desired screen or close
        if (maxWidth >= targetWidth && maxHeight >= targetHeight) {
            return new Size(targetWidth, targetHeight);

            // device's can't record required screen (it's too large)
            // so we need to scale down to the highest possible saving size
        } else {

            // Both sides scale by the smaller of the two ratios, so both fit, and stay even for the
            // encoder. For example, a 1080x2400 portrait screen with a 1920x1080 profile gives
            // 864x1920.
            float scale = Math.min((float) maxWidth / targetWidth, (float) maxHeight / targetHeight);
            return new Size((int) (targetWidth * scale) & ~1, (int) (targetHeight * scale) & ~1);
        }
    }
}
