/*
 * Single-method interface through which an implementer supplies ShakeFile attachments.
 */
package com.syvinor.shake.report;

import java.util.List;

public interface ShakeReportData {
    List<ShakeFile> attachedFiles();
}
