/*
 * Opens the locally cached copy of a downloaded URL in another app. openDownloadedFile gets the
 * name and MIME type from DownloadFileResolver.parseFileInfo, then finds the file for that URL in
 * the cache through resolveCacheUri. It converts the path to a content URI with
 * LineCommonFileProvider and starts a system chooser for a VIEW intent that carries a read grant.
 * Each step that finds nothing returns false instead of throwing; an exception from resolving the
 * cache path is not caught here.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.Set;

import jp.quatenex.line.android.common.LineCommonFileProvider;

import kotlin.jvm.internal.Intrinsics;

import logging.AppLog;

import kotlin.collections.SetsKt;

/**
 * Builds a VIEW [Intent] for the file cached for a [urlString] and launches the
 * system chooser. Returns `false` when the URL can't be parsed or the cached
 * file is missing.
 */
public final class FileOpenHelper {
    public static final Companion Companion = new Companion();

    public static final Set<String> OFFICE_MIME_TYPES = SetsKt.setOf(new String[]{
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.template",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.template",
        "application/vnd.ms-excel.sheet.binary.macroenabled.12",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "application/vnd.openxmlformats-officedocument.presentationml.template",
        "application/vnd.openxmlformats-officedocument.presentationml.slideshow"
    });

    public final Activity activity;

    public FileOpenHelper(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.activity = context;
    }

    /** Returns `true` once the chooser has been started. */
    public final boolean openDownloadedFile(String urlString) {
        File file;
        Intrinsics.checkNotNullParameter(urlString, "urlString");
        DownloadFileResolver.DownloadFileInfo info = DownloadFileResolver.Companion.parseFileInfo(urlString);
        if (info == null) {
            return false;
        }

        Activity context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri resolveCacheUri = DownloadFileResolver.Companion.resolveCacheUri(context, urlString);
        if (resolveCacheUri != null) {
            // Only the path of the file URI is used: the child of the URL's hashed cache directory
            // named after the sanitized file name.
            String path = resolveCacheUri.getPath();
            file = path != null ? new File(path) : null;
        } else {
            file = null;
        }
        Uri resolvedUri = null;
        if (file != null) {
            try {
                // The URI is built before the existence check. An IllegalArgumentException from
                // getUriForFile is logged and treated like a missing file, and a file that doesn't
                // exist also ends in false.
                resolvedUri = LineCommonFileProvider.Companion.getUriForFile(context, file);
                if (!file.exists()) {
                    resolvedUri = null;
                }
            } catch (IllegalArgumentException e) {
                AppLog.INSTANCE.error("IllegalArgumentException in LineCommonFileProvider.getUriForFile");
                resolvedUri = null;
            }
        }
        if (resolvedUri == null) {
            return false;
        }

        Intent intent = new Intent("android.intent.action.VIEW")
                .setDataAndType(resolvedUri, info.contentType)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intrinsics.checkNotNullExpressionValue(intent, "setFlags(...)");
        // A null title leaves the chooser with its default heading.
        context.startActivity(Intent.createChooser(intent, null));
        return true;
    }

    public static final class Companion {
    }
}
