package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.ShakeReport;

/**
 * The report being prepared, shared between the invocation that fills it and the new ticket
 * screen that reads it, plus whether the last Shake session ended with a submit.
 */
public final class ReportDraft {
    private String screenshot;
    private String video;
    private ShakeReport report;
    private boolean invocation;

    public final String getScreenshot() {
        return screenshot;
    }

    public final void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    public final String getVideo() {
        return video;
    }

    public final void setVideo(String video) {
        this.video = video;
    }

    public final ShakeReport getReport() {
        return report;
    }

    public final void setReport(ShakeReport report) {
        this.report = report;
    }

    public final void clear() {
        this.screenshot = null;
        this.video = null;
        this.report = null;
    }

    /**
     * True when Shake closed after a submit, so the host screen shows the ticket notice once.
     */
    public final void onShakeClosed(boolean submitted) {
        this.invocation = submitted;
    }

    public final boolean hasInvocation() {
        return invocation;
    }

    public final void setHandled(boolean invocation) {
        this.invocation = invocation;
    }
}
