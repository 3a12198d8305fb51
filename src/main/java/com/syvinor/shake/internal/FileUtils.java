package com.syvinor.shake.internal;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers for attachments, screenshots and recordings.
 */
public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    /**
     * Copies src to dst; with overwrite false an existing dst is an error. mask and marker are
     * unused.
     */
    public static File copyTo(File src, File dst, boolean overwrite, int mask, Object marker) {
        return kotlin.io.FilesKt.copyTo(src, dst, overwrite, 8 * 1024);
    }

    /**
     * The display name the content provider gives, else the last path segment; null when neither
     * is known.
     */
    public static String getFileName(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (name != null) {
                        return name;
                    }
                }
            } catch (Exception e) {
                ShakeLogger.debug("Failed to read file name", e);
            }
        }
        return uri.getLastPathSegment();
    }

    public void copy(Context context, Uri uri, File target) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            ShakeLogger.debug("Failed to copy file", e);
        }
    }

    /**
     * The type the content resolver gives, else the one of the file extension; null when unknown.
     */
    public static String getMimeType(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type != null) {
            return type;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The current time as text for a file name, e.g. "20240131_142501_123".
     */
    public static String timestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /**
     * Deletes file and everything under it; with contentsOnly the folder itself stays.
     */
    public static boolean deleteRecursively(File file, boolean contentsOnly) {
        boolean deleted = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleted &= deleteRecursively(child, false);
            }
        }
        if (!contentsOnly) {
            deleted &= file.delete() || !file.exists();
        }
        return deleted;
    }

    /**
     * Size in bytes the content provider reports, or -1 when it gives none.
     */
    public static long getSize(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath()).length();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            ShakeLogger.debug("Failed to read file size", e);
        }
        return -1;
    }
}
