package com.syvinor.shake.report;

import annotation.Metadata;

import java.util.List;

@Metadata
public interface ShakeReportData {
    /**
     * Each entry carries its own file and display name; the list may point at missing files.
     */
    List<ShakeFile> attachedFiles();
}
