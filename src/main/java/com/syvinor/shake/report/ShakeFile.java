package com.syvinor.shake.report;

import io.FileUtils;

import internal.Intrinsics;

import annotation.Metadata;

import java.io.File;
import java.io.Serializable;

@Metadata
public final class ShakeFile implements Serializable {
    private File file;
    private final String name;

    public ShakeFile(File file) {
        Intrinsics.checkParameterNotNull("file", file);
        this.file = file;
        this.name = FileUtils.getFileName(file);
    }

    /**
     * False for directories as well as for missing paths.
     */
    public final boolean exists() {
        return this.file.exists() && !this.file.isDirectory();
    }

    public final File getFile() {
        return this.file;
    }

    public final String getName() {
        return this.name;
    }

    public final void setFile(File file) {
        Intrinsics.checkParameterNotNull("<set-?>", file);
        this.file = file;
    }

    /**
     * File.length() returns 0 for a missing path, so use exists() to tell that apart from an empty
     * file.
     */
    public final long size() {
        return this.file.length();
    }

    public ShakeFile(String filePath) {
        Intrinsics.checkParameterNotNull("filePath", filePath);
        this.file = new File(filePath);
        this.name = FileUtils.getFileName(this.file);
    }

    /**
     * Uses the given name instead of deriving it from the path.
     */
    public ShakeFile(String name, String filePath) {
        Intrinsics.checkParameterNotNull("name", name);
        Intrinsics.checkParameterNotNull("filePath", filePath);
        this.name = name;
        this.file = new File(filePath);
    }

    public ShakeFile(String name, File file) {
        Intrinsics.checkParameterNotNull("name", name);
        Intrinsics.checkParameterNotNull("file", file);
        this.name = name;
        this.file = file;
    }
}
