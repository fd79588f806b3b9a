/*
 * Models where downloaded files are saved and whether saving there needs the external-storage
 * write permission. The app-cache variant needs no permission and builds a downloaded_files folder
 * under the cache dir. The public-Downloads singleton requires the permission.
 * hasStoragePermission answers true at once when no permission is required; otherwise it asks
 * RuntimePermissionChecker.
 */
package com.linecorp.lorlevik.bridge;

import android.content.Context;
import android.os.Environment;

import com.linecorp.lorlevik.util.permission.RuntimePermissionChecker;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DownloadDirectory {
   private final boolean requiresStoragePermission;

   private DownloadDirectory(boolean requiresStoragePermission) {
      this.requiresStoragePermission = requiresStoragePermission;
   }

   /**
    * Delegates to the private constructor. The marker argument is ignored, and both subclasses
    * pass null.
    */
   public DownloadDirectory(boolean requiresStoragePermission, DefaultConstructorMarker marker) {
      this(requiresStoragePermission);
   }

   public final boolean hasStoragePermission(Context context) {
      boolean granted;
      if (!requiresStoragePermission) {
         granted = true;
      } else if (RuntimePermissionChecker.helper.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
         granted = true;
      } else {
         granted = false;
      }

      return granted;
   }

   public abstract File makeAppStorageDir();

   public static final class AppCacheDirectory extends DownloadDirectory {
      private final Context context;

      public AppCacheDirectory(Context context) {
         super(false, (DefaultConstructorMarker)null);
         // Keeps the application context instead of the one passed in, so holding this object does
         // not keep an Activity alive.
         Context applicationContext = context.getApplicationContext();
         this.context = applicationContext;
      }

      @Override
      public File makeAppStorageDir() {
         File directory = new File(this.context.getCacheDir(), "downloaded_files");
         // The result of mkdirs is ignored. It returns false when the folder already exists, and
         // the File is returned either way.
         directory.mkdirs();
         return directory;
      }
   }

   public static final class PublicDownloadsDirectory extends DownloadDirectory {
      public static final DownloadDirectory.PublicDownloadsDirectory INSTANCE = new DownloadDirectory.PublicDownloadsDirectory();

      private PublicDownloadsDirectory() {
         super(true, (DefaultConstructorMarker)null);
      }

      @Override
      public File makeAppStorageDir() {
         // Returns the shared Downloads folder without creating it or checking that it exists.
         return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
      }
   }
}
