/*
 * Builds timestamped cache file names for picked media items and copies URI content into files.
 * buildCacheFile joins the id or hash code, optional crop and revision markers, the current time
 * and, for media type 0, an optional image extension, then resolves the name through
 * MediaCacheDirectory. copyUriToFile is independent of it and returns the written file's absolute
 * path or null.
 */
package com.linecorp.line.common;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.linecorp.line.media.file.MediaCacheDirectory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MediaFileCopier {

    private String extractImageSubtype(String mimeType) {
        String subtype = null;
        if (o.a.a.b.b.e(mimeType, "image/")) {
            subtype = o.a.a.b.b.c(mimeType, "image/");
        }
        return subtype;
    }

    /**
     * Leaves the name without an extension when mimeType is null or the subtype check fails.
     */
    private void appendMimeExtension(StringBuilder filenameBuilder, String mimeType) {
        if (mimeType == null) return;
        String subtype = extractImageSubtype(mimeType);
        if (o.a.a.b.b.a(subtype)) return;
        filenameBuilder.append(".").append(subtype);
    }

    public File buildCacheFile(Context context, PickerMediaItem item, boolean isCrop, boolean hasRevision, boolean hasExtension) {
        StringBuilder filenameBuilder = new StringBuilder();
        // An id of 0 is treated as absent, so tmp plus the item's hash code is used instead.
        if (item.id != 0) {
            filenameBuilder.append(item.id);
        } else {
            filenameBuilder.append("tmp").append(item.hashCode());
        }
        if (isCrop) {
            filenameBuilder.append(".crop");
        }
        if (hasRevision) {
            filenameBuilder.append("_editrevision").append(item.baseRevision);
        }
        // The time is appended with no separator, so id 42 with crop at time 1234 gives
        // 42.crop1234, and names differ across milliseconds.
        filenameBuilder.append(System.currentTimeMillis());
        if (hasExtension && item.getMediaType() == 0) {
            appendMimeExtension(filenameBuilder, item.mimeType);
        }
        String filename = filenameBuilder.toString();
        String cacheFilePath = MediaCacheDirectory.getCacheFilePath(context, filename);
        if (cacheFilePath == null) {
            return null;
        }
        return new File(cacheFilePath);
    }

    public static final String copyUriToFile(ContentResolver resolver, String sourceUriString, File outputFile) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            Uri sourceUri = Uri.parse(sourceUriString);
            inputStream = resolver.openInputStream(sourceUri);
            outputStream = new FileOutputStream(outputFile);
            o.a.a.a.b.e(inputStream, outputStream);
            return outputFile.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            o.a.a.a.b.c(inputStream);
            o.a.a.a.b.d(outputStream);
        }
    }

}
