/*
 * Set of download states: four stateless singletons (Canceled, Failure, Idle and Loading) and
 * Success, which carries the downloaded file's Uri and content type. Each nested state passes null
 * to the public constructor, which ignores its argument and calls the private one. The singletons
 * have no fields, so checking the type is enough to match one. Success compares by value.
 */
package com.linecorp.lorlevik.download;

import android.net.Uri;

import sm.g_2;
import kotlin.jvm.internal.Intrinsics;

public abstract class DownloadResult {
   /**
    * Private, so it is reached only through the public constructor below.
    */
   private DownloadResult() {
      super();
   }

   /**
    * The argument is never read; every nested state shown passes null.
    */
   public DownloadResult(g_2 constructorMarker) {
      this();
   }

   public static final class Canceled extends DownloadResult {
      /**
       * Only instance, since the constructor is private; compare it by identity or by type.
       */
      public static final Canceled INSTANCE = new Canceled();

      private Canceled() {
         super(null);
      }
   }

   public static final class Failure extends DownloadResult {
      public static final Failure INSTANCE = new Failure();

      private Failure() {
         super(null);
      }
   }

   public static final class Idle extends DownloadResult {
      public static final Idle INSTANCE = new Idle();

      private Idle() {
         super(null);
      }
   }

   public static final class Loading extends DownloadResult {
      public static final Loading INSTANCE = new Loading();

      private Loading() {
         super(null);
      }
   }

   /**
    * The one state that carries data; its two fields are non-null and fixed at construction.
    */
   public static final class Success extends DownloadResult {
      private final Uri downloadedFileUri;
      private final String contentType;

      public Success(Uri downloadedFileUri, String contentType) {
         super(null);
         // A null Uri or content type throws before any field is set.
         Intrinsics.checkNotNullParameter(downloadedFileUri, "downloadedFileUri");
         Intrinsics.checkNotNullParameter(contentType, "contentType");
         this.downloadedFileUri = downloadedFileUri;
         this.contentType = contentType;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof Success)) {
            return false;
         } else {
            Success success = (Success)other;
            // Two Success values are equal only when both the Uri and the content type match.
            if (!Intrinsics.areEqual(this.downloadedFileUri, success.downloadedFileUri)) {
               return false;
            } else if (!Intrinsics.areEqual(this.contentType, success.contentType)) {
               return false;
            } else {
               return true;
            }
         }
      }

      @Override
      public int hashCode() {
         // Uses the same 31-based mix as DownloadEnqueueInfo: the Uri hash times 31, plus the
         // content-type hash.
         return this.downloadedFileUri.hashCode() * 31 + this.contentType.hashCode();
      }

      @Override
      public String toString() {
         Uri uri = this.downloadedFileUri;
         return "Success(downloadedFileUri=" + uri + ", contentType=" + this.contentType + ")";
      }
   }
}
