/*
 * Manages one directory of screen recordings. It lists the directory's files, optionally sorted,
 * builds paths for new video files and deletes the contents through FileUtils.
 */
package com.syvinor.shake.internal;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public class RecordingFileStore implements Serializable {
    private final File directory;

    public RecordingFileStore(File directory) {
        this.directory = directory;
    }

    public File[] listFiles(Comparator<File> fileComparator) {
        File[] files = directory.listFiles();
        // File.listFiles returns null when the directory is missing or cannot be read. That null
        // goes back to the caller unchanged, as does an empty array, which is left unsorted.
        if (fileComparator != null && files != null && files.length > 0) {
            Arrays.sort(files, fileComparator);
        }

        return files;
    }

    public String getVideoPath() {
        // The path is joined with a literal slash as directory + "/video" + timestamp + ".mp4".
        // Only the path is built; no file is created.
        return directory.getAbsolutePath() + "/video" + FileUtils.timestamp() + ".mp4";
    }

    public void clearRecordings() {
        FileUtils.deleteRecursively(directory, true);
    }
}
