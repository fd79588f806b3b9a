/*
 * Immutable, parcelable pair of a download id and the content type chosen for that download.
 * FileDownloader.enqueueDownload returns one after queuing a request, and DownloadViewModel keeps
 * one in a field. Equality and the hash both use the two fields together.
 */
package com.linecorp.lorlevik.download;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadEnqueueInfo implements Parcelable {
   private final long downloadId;
   private final String contentType;
   /**
    * createFromParcel reads a long and then a string, in the same order that writeToParcel writes
    * them. Changing either order without the other would mix up the fields.
    */
   public static final Creator<DownloadEnqueueInfo> CREATOR = new Creator<DownloadEnqueueInfo>() {
      @Override
      public final DownloadEnqueueInfo createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         return new DownloadEnqueueInfo(parcel.readLong(), parcel.readString());
      }

      @Override
      public final DownloadEnqueueInfo[] newArray(int size) {
         return new DownloadEnqueueInfo[size];
      }
   };

   public DownloadEnqueueInfo(long downloadId, String contentType) {
      super();
      // A null contentType throws here, so any instance always has a non-null type.
      Intrinsics.checkNotNullParameter(contentType, "contentType");
      this.downloadId = downloadId;
      this.contentType = contentType;
   }

   public final long getDownloadId() {
      return this.downloadId;
   }

   public final String getContentType() {
      return this.contentType;
   }

   @Override
   public int describeContents() {
      // Only a long and a string are written, with no file descriptors, so the flags are 0.
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DownloadEnqueueInfo)) {
         return false;
      } else {
         DownloadEnqueueInfo info = (DownloadEnqueueInfo)other;
         // The id is compared first; the content type is compared only when the ids match.
         if (this.downloadId != info.downloadId) {
            return false;
         } else if (!Intrinsics.areEqual(this.contentType, info.contentType)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Example: for an id of 5, Long.hashCode(5) is 5, so the result is 155 plus the content
      // type's hash.
      return Long.hashCode(this.downloadId) * 31 + this.contentType.hashCode();
   }

   @Override
   public String toString() {
      return "DownloadEnqueueInfo(downloadId=" + this.downloadId + ", contentType=" + this.contentType + ")";
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // Field order must stay in step with CREATOR.createFromParcel.
      out.writeLong(this.downloadId);
      out.writeString(this.contentType);
   }
}
