package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.Attachment;
import com.syvinor.shake.internal.domain.models.ShakeReport;

import java.util.List;

/**
 * Sends the report of the new-ticket form.
 */
public interface ReportSubmitter {
    /**
     * Sets the report's custom fields from the form rows (components may be null) and its files
     * from the attachments before it returns; the upload itself runs in the background.
     */
    void submit(ShakeReport report, List<Attachment> attachments, List components);
}
