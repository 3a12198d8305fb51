/*
 * Pairs a File with a display name and is Serializable. The single-argument constructors take the
 * name from the file's last path segment; the others accept any name. exists() counts only
 * non-directories, and size() reads the length anew on each call.
 */
package com.syvinor.shake.report;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.Serializable;

public final class ShakeFile implements Serializable {
    private File file;
    private final String name;

    /**
     * The Intrinsics check throws on a null file before getName() is reached.
     */
    public ShakeFile(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
        this.name = file.getName();
    }

    public final boolean exists() {
        return this.file.exists() && !this.file.isDirectory();
    }

    public final File getFile() {
        return this.file;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Replaces the file but leaves name untouched, so a name derived from the old file can go
     * stale.
     */
    public final void setFile(File file) {
        Intrinsics.checkNotNullParameter(file, "<set-?>");
        this.file = file;
    }

    /**
     * File.length() returns 0 for a missing file, so call exists() first to tell an empty file
     * from an absent one.
     */
    public final long size() {
        return this.file.length();
    }

    public ShakeFile(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.file = new File(filePath);
        this.name = this.file.getName();
    }

    public ShakeFile(String name, String filePath) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.name = name;
        this.file = new File(filePath);
    }

    public ShakeFile(String name, File file) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(file, "file");
        this.name = name;
        this.file = file;
    }
}
