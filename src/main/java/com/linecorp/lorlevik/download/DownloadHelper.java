/*
 * Turns a download URL into a sanitized file name and a MIME type, and from those into a location
 * in the app's external cache. resolveFileInfo parses the URL, prefers a filename query parameter,
 * derives an extension and MIME type, falls back to a guessed or timestamp name, then strips dot
 * runs and path characters. getCacheUri calls it and prefixes the name with the URL's hash. A
 * DownloadHelper instance holds only a context and a CookieHelper.
 */
package com.linecorp.lorlevik.download;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentActivity;

import fs.Regex;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import app.media.util.MediaUtils;

import ts.HttpUrl;

import app.util2.CookieHelper;

import ur.FilesKt;

public final class DownloadHelper {
    public static final DownloadUrlResolver Companion = new DownloadUrlResolver();
    /**
     * Matches two or more consecutive dots, so "a...b" becomes "a.b" and no ".." segment survives.
     */
    public static final Regex multiDotPattern = new Regex("\\.{2,}");
    public final Context context;
    public final CookieHelper logger;

    public DownloadHelper(FragmentActivity context, CookieHelper logger) {
        this.context = context;
        this.logger = logger;
    }

    public static final class DownloadUrlResolver {
        public static DownloadFileInfo resolveFileInfo(String urlString) {
            HttpUrl parsedUrl = null;
            try {
                HttpUrl.Builder builder = new HttpUrl.Builder();
                builder.parse(null, urlString);
                parsedUrl = builder.build();
            } catch (IllegalArgumentException e) {
            }
            if (parsedUrl == null) {
                return null;
            }
            // Query names and values alternate; look for the "filename" parameter.
            List<String> queryNamesAndValues = parsedUrl.queryNamesAndValues;
            String filenameFromQuery = null;
            if (queryNamesAndValues != null) {
                // The list alternates name, value, so the step is two and the value sits at i + 1;
                // the first matching name wins.
                for (int i = 0; i < queryNamesAndValues.size(); i += 2) {
                    if (Objects.equals("filename", queryNamesAndValues.get(i))) {
                        filenameFromQuery = queryNamesAndValues.get(i + 1);
                        break;
                    }
                }
            }
            String fileName = MediaUtils.nullIfBlank(filenameFromQuery);
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String extension;
            // The extension from the query name is used as written, while the URL fallback below
            // is lowercased with Locale.ROOT so the device locale cannot change the lookup key.
            if (fileName != null) {
                extension = MediaUtils.nullIfBlank(FilesKt.getExtension(new File(fileName)));
            } else {
                extension = null;
            }
            if (extension == null) {
                String extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(urlString);
                if (extensionFromUrl != null) {
                    extension = extensionFromUrl.toLowerCase(Locale.ROOT);
                } else {
                    extension = null;
                }
            }
            String contentType = mimeTypeMap.getMimeTypeFromExtension(extension);
            if (contentType == null) {
                // Unknown or missing extensions map to the wildcard type, which FilePreviewOpener
                // then passes as the Intent type.
                contentType = "*/*";
            }
            String mimeExtension = MediaUtils.nullIfBlank(MediaUtils.extensionForMimeType(mimeTypeMap, contentType));
            // Only the timestamp fallback below uses this dot-prefixed suffix; it is empty when
            // the type has no known extension.
            String extensionFromMime = mimeExtension != null ? ".".concat(mimeExtension) : "";
            if (fileName == null) {
                fileName = URLUtil.guessFileName(urlString, null, contentType);
            }
            if (fileName == null) {
                // Because it includes the current time, this fallback name differs on every call
                // for the same URL.
                fileName = "sample_app_" + System.currentTimeMillis() + extensionFromMime;
            }
            // Collapse runs of dots and replace path and escape characters.
            if (fileName.contains("..")) {
                fileName = multiDotPattern.nativePattern.matcher(fileName).replaceAll(".");
            }
            // Backslash, slash, percent and double quote each become an underscore, keeping the
            // name a single path segment.
            Pattern pattern = Pattern.compile("[\\\\/%\"]");
            String sanitizedFileName = pattern.matcher(fileName).replaceAll("_");
            return new DownloadFileInfo(sanitizedFileName, contentType);
        }

        /**
         * Returns null when the URL does not parse or no external cache directory is available.
         */
        public static Uri getCacheUri(Context context, String urlString) {
            DownloadFileInfo fileInfo = resolveFileInfo(urlString);
            if (fileInfo == null) {
                return null;
            }
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                Uri uri = Uri.fromFile(externalCacheDir);
                if (uri != null) {
                    // The URL's hashCode is prepended as text, so -123 plus "a.b.pdf" gives
                    // "-123a.b.pdf", and different URLs that yield the same name usually get
                    // separate files.
                    return Uri.withAppendedPath(uri, urlString.hashCode() + fileInfo.fileName);
                }
            }
            return null;
        }
    }

    public static final class DownloadFileInfo {
        public final String fileName;
        public final String contentType;

        public DownloadFileInfo(String fileName, String contentType) {
            this.fileName = fileName;
            this.contentType = contentType;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DownloadFileInfo)) {
                return false;
            }
            DownloadFileInfo other = (DownloadFileInfo) o;
            if (!Objects.equals(fileName, other.fileName)) {
                return false;
            }
            return Objects.equals(contentType, other.contentType);
        }

        @Override
        public final int hashCode() {
            // Both fields are dereferenced here; resolveFileInfo always supplies non-null values
            // for them.
            int result = fileName.hashCode() * 31;
            return contentType.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "DownloadFileInfo(fileName=" + fileName + ", contentType=" + contentType + ")";
        }
    }
}
