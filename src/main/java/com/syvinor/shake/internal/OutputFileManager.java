package com.syvinor.shake.internal;

import java.io.File;
import java.util.Comparator;

/**
 * The videos of one recording directory, newest first.
 */
public final class OutputFileManager {
    // The segment being recorded and the one before it.
    private static final int KEPT_FILES = 2;

    private final RecordingFileStore fileStore;

    public OutputFileManager(RecordingFileStore fileStore) {
        this.fileStore = fileStore;
    }

    /**
     * The newest video that holds data, or null when there is none.
     */
    public File getLatestFile() {
        File[] files = listNewestFirst();
        if (files != null) {
            for (File file : files) {
                if (file.length() > 0) {
                    return file;
                }
            }
        }
        return null;
    }

    /**
     * Deletes all but the newest segments.
     */
    public void deleteOldFiles() {
        File[] files = listNewestFirst();
        if (files != null) {
            for (int i = KEPT_FILES; i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    private File[] listNewestFirst() {
        return fileStore.listFiles(new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                return Long.compare(second.lastModified(), first.lastModified());
            }
        });
    }
}
