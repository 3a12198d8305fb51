/*
 * Carries one picked file: fixed paths, name, extension and MIME type, plus two mutable raw mark
 * lists and a string id. The short constructor starts both lists empty and draws a random UUID as
 * the id. The long constructor takes every value as given, which lets copy() rebuild an instance
 * with the same id. Equality and hash cover every field, id included, so two attachments of the
 * same file with different ids are not equal.
 */
package com.syvinor.shake.internal.domain.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

/**
 * One file picked for a ticket. Images are edited on a copy (editingFile); the marks drawn on it
 * are kept as CanvasElement lists.
 */
public class Attachment implements Serializable {

    private final String originalFile;
    private final String editingFile;
    private final String fileName;
    private final String fileExt;
    private final String mimeType;
    /**
     * Raw ArrayList, so the compiler checks no element type; for the attachment to pass through
     * Java serialization, every stored element must be Serializable too.
     */
    private ArrayList drawings;
    private ArrayList blurs;
    private final String id;

    /**
     * A new attachment without marks, with a new unique id.
     */
    public Attachment(String originalFile, String editingFile, String fileName, String fileExt, String mimeType) {
        this(originalFile, editingFile, fileName, fileExt, mimeType, new ArrayList(), new ArrayList(), UUID.randomUUID().toString());
    }

    public Attachment(String originalFile, String editingFile, String fileName, String fileExt, String mimeType,
                      ArrayList drawings, ArrayList blurs, String id) {
        this.originalFile = originalFile;
        this.editingFile = editingFile;
        this.fileName = fileName;
        this.fileExt = fileExt;
        this.mimeType = mimeType;
        this.drawings = drawings;
        this.blurs = blurs;
        this.id = id;
    }

    public String getOriginalFile() {
        return originalFile;
    }

    public String getEditingFile() {
        return editingFile;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileExt() {
        return fileExt;
    }

    public String getMimeType() {
        return mimeType;
    }

    public ArrayList getDrawings() {
        return drawings;
    }

    public void setDrawings(ArrayList drawings) {
        this.drawings = drawings;
    }

    public ArrayList getBlurs() {
        return blurs;
    }

    public void setBlurs(ArrayList blurs) {
        this.blurs = blurs;
    }

    public String getId() {
        return id;
    }

    public boolean isVideo() {
        // Prefix test on the MIME type, so "video/mp4" gives true. A null type gives false here
        // and in isImage, so isOther() returns true for it.
        return mimeType != null && mimeType.startsWith("video");
    }

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image");
    }

    public boolean isOther() {
        return !isVideo() && !isImage();
    }

    /**
     * Shallow copy: the new instance shares the same drawings and blurs lists, so a mark added
     * through either one shows in both. A later setDrawings or setBlurs replaces the list on one
     * instance only.
     */
    public Attachment copy() {
        return new Attachment(originalFile, editingFile, fileName, fileExt, mimeType, drawings, blurs, id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Attachment)) return false;
        Attachment other = (Attachment) o;
        return Objects.equals(originalFile, other.originalFile)
                && Objects.equals(editingFile, other.editingFile)
                && Objects.equals(fileName, other.fileName)
                && Objects.equals(fileExt, other.fileExt)
                && Objects.equals(mimeType, other.mimeType)
                && Objects.equals(drawings, other.drawings)
                && Objects.equals(blurs, other.blurs)
                && Objects.equals(id, other.id);
    }

    @Override
    public int hashCode() {
        // The hash depends on the list contents, so it changes whenever a mark is added or
        // removed. An attachment held in a hashed collection should keep its marks unchanged while
        // it is there.
        return Objects.hash(originalFile, editingFile, fileName, fileExt, mimeType, drawings, blurs, id);
    }
}
