/*
 * Turns a download URL into a sanitized file name and MIME type, and maps the same URL to its own
 * directory in the external cache. parseFileInfo does the parsing on its own. resolveCacheUri
 * calls it first, then hashes the full URL string with SHA-256 to name the directory, creates that
 * directory if it is absent, and appends the parsed file name. Because the directory depends only
 * on the URL text, the same URL always resolves to the same URI. That lets a later open of that
 * URL find the file written there. Both methods are static on Companion; the instance fields are
 * only set by the constructor.
 */
package app.download.ui;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentActivity;


import java.io.File;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;

import app.util4.SessionCookieReader;

import app.aldatro.MediaUtils;

/**
 * Shared helper that:
 * * parses a URL into a [DownloadFileInfo] (file name + content type)
 * * hashes the URL and resolves a matching file URI inside the external cache directory.
 */
public final class DownloadFileResolver {
    public static final Companion Companion = new Companion();

    /**
     * Matches runs of two or more dots, so "a...b.pdf" collapses to "a.b.pdf".
     */
    public static final Regex DOUBLE_DOT_REGEX = new Regex("\\.{2,}");

    public final Context context;

    public final SessionCookieReader cacheStore;

    /**
     * File name + MIME type pair used to build a VIEW [Intent].
     */
    public static final class DownloadFileInfo {
        /**
         * Value equality over fileName and contentType; the same reference short-circuits to true.
         */
        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof DownloadFileInfo)) {
                    return false;
                }
                DownloadFileInfo downloadFileInfo = (DownloadFileInfo) other;
                if (!Intrinsics.areEqual(this.fileName, downloadFileInfo.fileName) || !Intrinsics.areEqual(this.contentType, downloadFileInfo.contentType)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final String toString() {
            return "DownloadFileInfo(fileName=" + this.fileName + ", contentType=" + this.contentType + ")";
        }

        @Override
        public final int hashCode() {
            return this.contentType.hashCode() + (this.fileName.hashCode() * 31);
        }

        public final String fileName;

        public final String contentType;

        public DownloadFileInfo(String fileName, String contentType) {
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }

    public static final class Companion {
        /**
         * Returns null when the URL doesn't parse or no external cache directory is available.
         * Only the directory is created; the file itself is not touched, so callers must check
         * that it exists. Checked exceptions, such as a missing digest algorithm, escape unchanged
         * through sneakyThrow.
         */
        public static Uri resolveCacheUri(Context context, String urlString) {
            try {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(urlString, "urlString");
                DownloadFileInfo parseFileInfo = parseFileInfo(urlString);
                if (parseFileInfo == null) {
                    return null;
                }
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir == null) {
                    return null;
                }
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                byte[] bytes = urlString.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                byte[] digest = messageDigest.digest(bytes);
                Intrinsics.checkNotNull(digest);
                int length = digest.length;
                String str = "";
                // SHA-256 yields 32 bytes, so the directory name gets 64 hex digits. %02x prints a
                // Byte unsigned, so a byte of -1 becomes "ff" and 10 becomes "0a".
                for (int i = 0; i < length; i++) {
                    String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(digest[i])}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                    str = str + format;
                }
                String dirName = "line_oa_" + str;
                File file = new File(externalCacheDir, dirName);
                // The mkdir result is ignored; if it fails, the returned URI still points into a
                // directory that doesn't exist.
                if (!file.exists()) {
                    file.mkdir();
                }
                return Uri.withAppendedPath(Uri.fromFile(file), parseFileInfo.fileName);
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        /**
         * Returns null only when OkHttp can't parse the URL as http or https; any other input
         * yields both a name and a type.
         */
        public static DownloadFileInfo parseFileInfo(String urlString) {
            Intrinsics.checkNotNullParameter(urlString, "urlString");
            HttpUrl httpUrl = HttpUrl.Companion.parse(urlString);
            if (httpUrl == null) {
                return null;
            }
            // Value of the first "filename" query parameter, if any.
            String str = null;
            for (int i = 0; i < httpUrl.querySize(); i++) {
                if (Intrinsics.areEqual("filename", httpUrl.queryParameterName(i))) {
                    str = httpUrl.queryParameterValue(i);
                    break;
                }
            }
            String trimToNull = MediaUtils.trimToNull(str);
            MimeTypeMap singleton = MimeTypeMap.getSingleton();
            String extension;
            // The extension is taken from the filename parameter first, after its last dot. The
            // URL's own extension is used only if that yields nothing, lowercased with the root
            // locale so the lookup doesn't vary with the device language.
            if (trimToNull != null) {
                extension = MediaUtils.trimToNull(FilesKt.getExtension(new File(trimToNull)));
            } else {
                extension = null;
            }
            if (extension == null) {
                String extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(urlString);
                if (extensionFromUrl != null) {
                    Locale locale = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                    extension = extensionFromUrl.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(extension, "toLowerCase(...)");
                } else {
                    extension = null;
                }
            }
            String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(extension);
            if (mimeTypeFromExtension == null) {
                mimeTypeFromExtension = "*/*";
            }
            // This suffix is used only when a name has to be built from the clock below. For
            // example, "pdf" from application/pdf gives ".pdf".
            String trimToNull2 = MediaUtils.trimToNull(singleton.getExtensionFromMimeType(mimeTypeFromExtension));
            String concat = trimToNull2 != null ? ".".concat(trimToNull2) : "";
            // Without a filename parameter, the platform guesses a name from the URL and the MIME
            // type.
            if (trimToNull == null) {
                trimToNull = URLUtil.guessFileName(urlString, null, mimeTypeFromExtension);
            }
            if (trimToNull == null) {
                trimToNull = "line_oa_" + System.currentTimeMillis() + concat;
            }
            Intrinsics.checkNotNullParameter(trimToNull, "fileName");
            // Example: the parameter "Q1..v2/rep%.pdf" becomes "Q1.v2/rep%.pdf" here. The replace
            // below then gives "Q1.v2_rep_.pdf", turning every backslash, slash, percent sign and
            // double quote into an underscore, so no slash remains in the name appended to the
            // cache URI.
            if (StringsKt.contains(trimToNull, "..", false)) {
                trimToNull = DownloadFileResolver.DOUBLE_DOT_REGEX.replace(trimToNull, ".");
            }
            return new DownloadFileInfo(new Regex("[\\\\/%\"]").replace(trimToNull, "_"), mimeTypeFromExtension);
        }

        // Rethrows checked exceptions (e.g. from MessageDigest.getInstance) unchanged.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public DownloadFileResolver(FragmentActivity context, SessionCookieReader cacheStore) {
        this.context = context;
        this.cacheStore = cacheStore;
    }
}
