/*
 * Queues a file download with Android's DownloadManager and works out the saved file's name and
 * MIME type. enqueueDownload gets the system service and passes the URL string to v_2.l.f, then
 * reads the "filename" value through q. It asks buildFileInfo for a name and type and builds a
 * request that saves into the public Downloads directory with a notification. When MediaUtils
 * reports that the URL needs a cookie, it adds Cookie and User-Agent headers. It returns the
 * download id together with the type. buildFileInfo picks an extension, maps it to a MIME type,
 * and falls back step by step for the name before Companion.sanitizeFileName runs on the result.
 */
package com.linecorp.lorlevik.download;

import an.j_2;
import kotlin.text.StringsKt;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.linecorp.lorlevik.util.CookieFetcher;
import com.linecorp.lorlevik.util.MediaUtils;
import com.linecorp.lorlevik.util.MimeTypeMapUtilsKt;
import com.linecorp.lorlevik.util.TrimOrNull;

import java.io.File;
import java.util.Locale;

import jn.v_2;

import sm.g_2;
import kotlin.jvm.internal.Intrinsics;

public final class FileDownloader {
   private final Context context;
   private final CookieFetcher cookieProvider;
   /**
    * Matches two or more dots in a row; read only through getConsecutiveDotsPattern by
    * sanitizeFileName.
    */
   private static final j_2 CONSECUTIVE_DOTS_PATTERN;
   public static final Companion Companion;

   public FileDownloader(Context context, CookieFetcher cookieFetcher) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(cookieFetcher, "cookieFetcher");
      this.context = context;
      this.cookieProvider = cookieFetcher;
   }

   /**
    * Returns null when the download service is unavailable or v_2.l.f gives null for the string.
    * Otherwise it queues exactly one request and returns its id with the chosen content type.
    */
   public final DownloadEnqueueInfo enqueueDownload(String urlString) {
      Intrinsics.checkNotNullParameter(urlString, "urlString");
      // "download" is the value of Context.DOWNLOAD_SERVICE. A missing service, or a service of
      // another type, becomes null here.
      Object systemService = this.context.getSystemService("download");
      DownloadManager manager = systemService instanceof DownloadManager ? (DownloadManager)systemService : null;
      if (manager == null) {
         return null;
      } else {
         v_2 parsedUrl = v_2.l.f(urlString);
         if (parsedUrl == null) {
            return null;
         } else {
            // A null result here makes buildFileInfo derive the name from the URL instead.
            String fileNameParameter = TrimOrNull.trimOrNull(parsedUrl.q("filename"));
            DownloadFileInfo fileInfo = this.buildFileInfo(urlString, fileNameParameter);
            // The request is built from the original string through Uri.parse, not from the parsed
            // value, which served only to read the "filename" value.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlString));
            request.setTitle((CharSequence)fileInfo.getFileName());
            request.setMimeType(fileInfo.getContentType());
            // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED: the notification shows while the download
            // runs and stays after it finishes.
            request.setNotificationVisibility(1);
            // allowScanningByMediaScanner is deprecated from API 29, so it is called only on older
            // releases.
            if (Build.VERSION.SDK_INT < 29) {
               request.allowScanningByMediaScanner();
            }

            // The title and the saved file use the same computed name.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileInfo.getFileName());
            // The headers are added only when requiresCookie is true for this URL; otherwise the
            // request goes out with neither header.
            if (MediaUtils.INSTANCE.requiresCookie(this.context, urlString)) {
               request.addRequestHeader("Cookie", this.cookieProvider.getCookie(urlString));
               request.addRequestHeader("User-Agent", "Android LineAtShim/2.15.0");
            }

            // enqueue returns the id that DownloadManager assigns; it is paired with the content
            // type chosen in buildFileInfo.
            long downloadId = manager.enqueue(request);
            return new DownloadEnqueueInfo(downloadId, fileInfo.getContentType());
         }
      }
   }

   private final DownloadFileInfo buildFileInfo(String url, String fileName) {
      MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
      String extension;
      if (fileName == null) {
         extension = null;
      } else {
         // Runs only for a supplied name; a null result falls through to the URL lookup below.
         extension = TrimOrNull.trimOrNull(pm.c_2.a(new File(fileName)));
      }

      if (extension == null) {
         String extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
         if (extensionFromUrl == null) {
            extension = null;
         } else {
            // Locale.ROOT keeps lowercasing independent of the device locale, for example the
            // Turkish dotless i.
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            extension = extensionFromUrl.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(extension, "(this as java.lang.String).toLowerCase(locale)");
         }
      }

      // Example: "pdf" maps to "application/pdf"; an extension the map does not know gives null.
      String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
      String contentType = mimeType == null ? "*/*" : mimeType;
      Intrinsics.checkNotNullExpressionValue(mimeTypeMap, "mimeTypeMap");
      // The extension that MimeTypeMapUtilsKt returns for contentType is used only to build the
      // timestamped fallback name.
      String defaultExtension = MimeTypeMapUtilsKt.getExtensionOrDefault(mimeTypeMap, contentType);
      Companion companion = Companion;
      String dotExtension = Companion.extensionWithDot(companion, defaultExtension);
      // A supplied name wins over any guessed name and keeps its own extension.
      String finalFileName = fileName;
      if (finalFileName == null) {
         // Reached only when no "filename" value was supplied; guessFileName works from the URL
         // and the content type.
         finalFileName = URLUtil.guessFileName(url, (String)null, contentType);
      }

      // Example: if the name is still null, with a clock of 1700000000000 and an extension of
      // "pdf", the name becomes "line_oa_1700000000000.pdf". Sanitizing applies to every name,
      // supplied or guessed.
      finalFileName = companion.sanitizeFileName(finalFileName == null ? "line_oa_" + System.currentTimeMillis() + dotExtension : finalFileName);
      return new DownloadFileInfo(finalFileName, contentType);
   }

   /**
    * Static accessor that lets Companion.sanitizeFileName reach the private pattern.
    */
   public static final j_2 getConsecutiveDotsPattern() {
      return CONSECUTIVE_DOTS_PATTERN;
   }

   static {
      // Companion is created before the pattern, but sanitizeFileName reads the pattern only when
      // called, so the order does not matter.
      Companion = new Companion((g_2)null);
      CONSECUTIVE_DOTS_PATTERN = new j_2("\\.{2,}");
   }

   /**
    * Private value pair of file name and content type that buildFileInfo returns to
    * enqueueDownload. Both fields are non-null, and equality uses both.
    */
   private static final class DownloadFileInfo {
      private final String fileName;
      private final String contentType;

      public DownloadFileInfo(String fileName, String contentType) {
         super();
         // A null name or type throws here, so enqueueDownload can pass both to the request
         // without checks.
         Intrinsics.checkNotNullParameter(fileName, "fileName");
         Intrinsics.checkNotNullParameter(contentType, "contentType");
         this.fileName = fileName;
         this.contentType = contentType;
      }

      public final String getFileName() {
         return this.fileName;
      }

      public final String getContentType() {
         return this.contentType;
      }

      @Override
      public String toString() {
         String name = this.fileName;
         String type = this.contentType;
         return "DownloadFileInfo(fileName=" + name + ", contentType=" + type + ")";
      }

      @Override
      public int hashCode() {
         int result = this.fileName.hashCode();
         // Same 31-based mix as the other value types: the name hash times 31, plus the type hash.
         return result * 31 + this.contentType.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof DownloadFileInfo)) {
            return false;
         } else {
            DownloadFileInfo info = (DownloadFileInfo)other;
            if (!Intrinsics.areEqual(this.fileName, info.fileName)) {
               return false;
            } else if (!Intrinsics.areEqual(this.contentType, info.contentType)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   /**
    * Holds the naming helpers that buildFileInfo uses.
    */
   public static final class Companion {
      private Companion() {
         super();
      }

      public Companion(g_2 constructorMarker) {
         this();
      }

      /**
       * A non-null trimOrNull result r becomes "." followed by r. Null becomes the empty string,
       * so the fallback name then has no extension.
       */
      private final String extensionWithDot(String extension) {
         String trimmed = TrimOrNull.trimOrNull(extension);
         return trimmed != null ? ".".concat(trimmed) : "";
      }

      // Collapses runs of dots so the name cannot contain "..".
      public final String sanitizeFileName(String fileName) {
         Intrinsics.checkNotNullParameter(fileName, "fileName");
         // Names with no ".." skip the pattern call and come back unchanged. A single dot, as in
         // "a.b", never matches, since the pattern needs two or more.
         return StringsKt.contains(fileName, "..", false) ? FileDownloader.getConsecutiveDotsPattern().f(fileName, ".") : fileName;
      }

      /**
       * Static bridge that forwards to the private instance method, letting buildFileInfo call it
       * on Companion.
       */
      public static final String extensionWithDot(Companion companion, String extension) {
         return companion.extensionWithDot(extension);
      }
   }
}
