/*
 * Turns files and content URIs into Attachment records. A URI is first copied into the files
 * directory, and images are re-encoded there; its MIME type then picks one of three builders.
 * Every builder returns null if the path does not exist. Image attachments also get a second copy
 * in the editing directory, and their Attachment holds both the original path and that copy's
 * path. File and media attachments use the original path for both.
 */
package com.syvinor.shake.internal;

import android.app.Application;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.syvinor.shake.internal.domain.models.Attachment;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class AttachmentCreator {
    private final Application application;
    private final FilesProvider filesProvider;
    /**
     * Android's process-wide extension-to-MIME table, used by all three builders; an unknown
     * extension yields null, which each builder turns into an empty type.
     */
    private final MimeTypeMap mimeTypeMap;

    public AttachmentCreator(Application application, FilesProvider filesProvider) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(filesProvider, "filesProvider");
        this.application = application;
        this.filesProvider = filesProvider;
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        Intrinsics.checkNotNullExpressionValue(singleton, "getSingleton()");
        this.mimeTypeMap = singleton;
    }

    /**
     * Creates the editing directory with mkdir when it is missing, which creates only its last
     * level, then copies the file there under its own name.
     */
    private final File copyToCache(String filePath) {
        File editingDir = filesProvider.getEditingDir();
        if (!editingDir.exists()) {
            editingDir.mkdir();
        }
        File file = new File(filePath);
        // The copy keeps the source file name, so same-named sources from different folders map to
        // one cache path; a later copy replaces the earlier one.
        File copiedFile = new File(editingDir, file.getName());
        FileUtils.copyTo(file, copiedFile, true, 4, (Object) null);
        return copiedFile;
    }

    /**
     * Rewrites the file in place from a sampled decode of itself; any exception from decoding or
     * saving is swallowed, so attachment creation carries on.
     */
    private final void compressImage(File file) {
        try {
            BitmapUtils.saveToFile(BitmapUtils.decodeSampled(file.getAbsolutePath(), 800, 600), file, 100);
        } catch (Exception unused) {
        }
    }

    /**
     * The stored name is cut to its last path component, so a name reported as "a/b/shot.png" is
     * saved as shot.png in the files directory; a missing name becomes an empty string.
     */
    private final File copyUriToFile(Uri uri) {
        String fileName = FileUtils.getFileName(this.application, uri);
        if (fileName == null) {
            fileName = "";
        }
        File file = new File(this.filesProvider.getFilesDir(), lastNameComponent(fileName));
        FileUtils.INSTANCE.copy(this.application, uri, file);
        String mimeType = FileUtils.getMimeType(this.application, uri);
        // Only types that begin with lowercase "image" are recompressed, which matches the image
        // branch in createAttachmentFromUri.
        if (mimeType != null && kotlin.text.StringsKt.startsWith(mimeType, "image", false)) {
            compressImage(file);
        }
        return file;
    }

    /**
     * Keeps what follows the last separator: "../x.png" gives "x.png" and "report.pdf" stays as it
     * is; a bare "." or ".." returns an empty string instead of a directory reference.
     */
    private static String lastNameComponent(String name) {
        String baseName = new File(name).getName();
        if (baseName.equals(".") || baseName.equals("..")) {
            return "";
        }
        return baseName;
    }

    /**
     * Branches on the MIME type the provider reports, using a case-sensitive prefix match:
     * "image/png" goes to createEditingAttachment, "video/mp4" goes to createMediaAttachment, and
     * a null, empty or "Image/png" type goes to createFileAttachment. The result is null when the
     * copied file is absent.
     */
    public final Attachment createAttachmentFromUri(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        String absolutePath = copyUriToFile(uri).getAbsolutePath();
        String mimeType = FileUtils.getMimeType(this.application, uri);
        if (mimeType == null) {
            mimeType = "";
        }
        if (kotlin.text.StringsKt.startsWith(mimeType, "image", false)) {
            Intrinsics.checkNotNullExpressionValue(absolutePath, "filePath");
            return createEditingAttachment(absolutePath);
        } else if (kotlin.text.StringsKt.startsWith(mimeType, "video", false)) {
            Intrinsics.checkNotNullExpressionValue(absolutePath, "filePath");
            return createMediaAttachment(absolutePath);
        } else {
            Intrinsics.checkNotNullExpressionValue(absolutePath, "filePath");
            return createFileAttachment(absolutePath);
        }
    }

    /**
     * Name and extension split at the last dot, so "/x/archive.tar.gz" gives name "archive.tar"
     * and extension "gz"; a file with no dot gets an empty extension and an empty MIME type. The
     * original path is the first Attachment field and the editing copy's absolute path is the
     * second.
     */
    public final Attachment createEditingAttachment(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        if (!FileUtils.exists(filePath)) {
            return null;
        }
        File file = new File(filePath);
        String name = kotlin.io.FilesKt.getNameWithoutExtension(file);
        String extension = kotlin.io.FilesKt.getExtension(file);
        String mimeTypeFromExtension = this.mimeTypeMap.getMimeTypeFromExtension(extension);
        if (mimeTypeFromExtension == null) {
            mimeTypeFromExtension = "";
        }
        File editingFile = copyToCache(filePath);
        String absolutePath = editingFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "editingFile.absolutePath");
        return new Attachment(filePath, absolutePath, name, extension, mimeTypeFromExtension);
    }

    /**
     * Works like createEditingAttachment but makes no copy, so both path fields hold the given
     * path.
     */
    public final Attachment createFileAttachment(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        if (!FileUtils.exists(filePath)) {
            return null;
        }
        File file = new File(filePath);
        String name = kotlin.io.FilesKt.getNameWithoutExtension(file);
        String extension = kotlin.io.FilesKt.getExtension(file);
        String mimeTypeFromExtension = this.mimeTypeMap.getMimeTypeFromExtension(extension);
        if (mimeTypeFromExtension == null) {
            mimeTypeFromExtension = "";
        }
        return new Attachment(filePath, filePath, name, extension, mimeTypeFromExtension);
    }

    /**
     * Built the same way as createFileAttachment; the two differ only in which branch of
     * createAttachmentFromUri calls them.
     */
    public final Attachment createMediaAttachment(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        if (!FileUtils.exists(filePath)) {
            return null;
        }
        File file = new File(filePath);
        String name = kotlin.io.FilesKt.getNameWithoutExtension(file);
        String extension = kotlin.io.FilesKt.getExtension(file);
        String mimeTypeFromExtension = this.mimeTypeMap.getMimeTypeFromExtension(extension);
        if (mimeTypeFromExtension == null) {
            mimeTypeFromExtension = "";
        }
        return new Attachment(filePath, filePath, name, extension, mimeTypeFromExtension);
    }
}
