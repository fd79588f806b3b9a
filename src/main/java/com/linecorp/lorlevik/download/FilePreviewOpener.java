/*
 * Opens the external-cache copy of a download in another app. openDocument resolves the URL's name
 * and type through DownloadHelper, maps them to the cache file, and starts an ACTION_VIEW intent
 * with a provider URI, reporting the outcome as a PreviewResult.
 */
package com.linecorp.lorlevik.download;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.download.PreviewResult;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import jp.quatenex.line.android.common.LineCommonFileProvider;

import mu.AppLogger;

public final class FilePreviewOpener {
    public static final FilePreviewOpenerCompanion Companion = new FilePreviewOpenerCompanion();
    public static final List<String> DOCUMENT_MIME_TYPES = Arrays.asList(new String[]{
            "application/pdf",
            "application/msword", // .doc files
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx files
            "application/vnd.ms-excel", // .xls files
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xlsx files
            "application/vnd.ms-powerpoint", // .ppt files
            "application/vnd.openxmlformats-officedocument.presentationml.presentation" // .pptx files
    });
    public final Activity activity;

    public FilePreviewOpener(Activity context) {
        this.activity = context;
    }

    /**
     * An unparseable URL, missing cache storage and an absent file all yield
     * ERROR_FILE_PREVIEW_DOES_NOT_EXIST; only a missing handler app yields
     * ERROR_NOT_FOUND_PREVIEW_APP.
     */
    public final PreviewResult openDocument(String urlString) {
        DownloadHelper.DownloadFileInfo fileInfo = DownloadHelper.DownloadUrlResolver.resolveFileInfo(urlString);
        if (fileInfo == null) {
            return PreviewResult.ERROR_FILE_PREVIEW_DOES_NOT_EXIST;
        }
        // getCacheUri resolves the file info again, so this path matches fileInfo only when the
        // name does not come from the timestamp fallback.
        Uri uri = DownloadHelper.DownloadUrlResolver.getCacheUri(activity, urlString);
        String path;
        File target;
        if (uri != null && (path = uri.getPath()) != null) {
            target = new File(path);
        } else {
            target = null;
        }
        if (target == null) {
            return PreviewResult.ERROR_FILE_PREVIEW_DOES_NOT_EXIST;
        }
        if (!target.exists()) {
            return PreviewResult.ERROR_FILE_PREVIEW_DOES_NOT_EXIST;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The provider URI, not the raw file path, is sent so the receiving app can read it under
        // the permission granted below.
        intent.setDataAndType(LineCommonFileProvider.Companion.toUri(activity, target), fileInfo.contentType);
        // setFlags replaces any existing flags; FLAG_GRANT_READ_URI_PERMISSION lets the viewer
        // read the provider URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.INSTANCE.e(e, "Activity not found");
            return PreviewResult.ERROR_NOT_FOUND_PREVIEW_APP;
        }
        return PreviewResult.SUCCESS;
    }

    public static final class FilePreviewOpenerCompanion {}
}
