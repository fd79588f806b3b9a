/*
 * Pairs each capturable media kind with the Android intent action that captures it, a temp-file
 * name prefix and a MIME type. Companion.fromMimeType maps an incoming MIME string to one of the
 * kinds. getIntentAction supplies the action to launch. createTempMediaFile makes a fresh file in
 * a given directory, taking the file's extension from MimeTypeMap for the kind's MIME type.
 */
package com.linecorp.lorlevik.bridge;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CaptureMediaType {
   IMAGE(
      "android.media.action.IMAGE_CAPTURE",
      "photo",
      "image/jpeg"
   ),
   VIDEO(
      "android.media.action.VIDEO_CAPTURE",
      "video",
      "video/mp4"
   );

   /**
    * Holds the MIME lookup as a static singleton, so callers reach fromMimeType as
    * CaptureMediaType.Companion.fromMimeType.
    */
   public static final CaptureMediaType.Companion Companion = new CaptureMediaType.Companion((DefaultConstructorMarker)null);
   private final String filePrefix;
   private final String intentAction;
   private final String mimeType;

   private CaptureMediaType(String intentAction, String filePrefix, String mimeType) {
      this.intentAction = intentAction;
      this.filePrefix = filePrefix;
      this.mimeType = mimeType;
   }

   /**
    * A static accessor that lets Companion read the private mimeType of a given constant.
    */
   public static final String getMimeType(CaptureMediaType type) {
      return type.mimeType;
   }

   // Returns null when the MIME type has no known file extension.
   public final File createTempMediaFile(File directory) throws IOException {
      String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(this.mimeType);
      File file;
      if (extension != null) {
         // For IMAGE with extension jpg, this yields a name like photo followed by random digits
         // and .jpg. createTempFile creates the empty file on disk and throws IOException if it
         // can't.
         file = File.createTempFile(this.filePrefix, (new StringBuilder()).append('.').append(extension).toString(), directory);
      } else {
         file = null;
      }

      return file;
   }

   public final String getIntentAction() {
      return this.intentAction;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Matches exactly and case-sensitively against each constant's MIME string, checking IMAGE
       * first. For example, image/jpeg gives IMAGE and video/mp4 gives VIDEO, while image/png or
       * IMAGE/JPEG gives null. A null argument throws NullPointerException from equals.
       */
      public final CaptureMediaType fromMimeType(String mimeType) {
         CaptureMediaType type = CaptureMediaType.IMAGE;
         CaptureMediaType result;
         if (mimeType.equals(CaptureMediaType.getMimeType(type))) {
            result = type;
         } else {
            type = CaptureMediaType.VIDEO;
            if (mimeType.equals(CaptureMediaType.getMimeType(type))) {
               result = type;
            } else {
               result = null;
            }
         }

         return result;
      }
   }
}
