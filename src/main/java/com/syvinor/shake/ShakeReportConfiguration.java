package com.syvinor.shake;

/**
 * Options of one report the host sends silently, without opening the Shake screens.
 */
public class ShakeReportConfiguration {
    private boolean screenshotIncluded = true;
    private boolean videoIncluded;
    private boolean sentMessageShown;

    /** The report carries a screenshot of the shown activity (on by default). */
    public boolean isScreenshotIncluded() {
        return screenshotIncluded;
    }

    public void setScreenshotIncluded(boolean screenshotIncluded) {
        this.screenshotIncluded = screenshotIncluded;
    }

    /** The report carries the screen recording (off by default). */
    public boolean isVideoIncluded() {
        return videoIncluded;
    }

    public void setVideoIncluded(boolean videoIncluded) {
        this.videoIncluded = videoIncluded;
    }

    /** After sending, the "ticket sent" dialog shows on the shown activity (off by default). */
    public boolean isSentMessageShown() {
        return sentMessageShown;
    }

    public void setSentMessageShown(boolean sentMessageShown) {
        this.sentMessageShown = sentMessageShown;
    }
}
