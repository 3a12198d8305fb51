package com.syvinor.shake.internal;

import com.syvinor.shake.report.ShakeFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the host's files that can go with a report: those that exist and are not directories.
 */
public class LocalFilesMapper {

    public List<ShakeFile> map(List<ShakeFile> files) {
        List<ShakeFile> localFiles = new ArrayList<>();
        for (ShakeFile file : files) {
            if (file != null && file.exists()) {
                localFiles.add(file);
            }
        }
        return localFiles;
    }
}
