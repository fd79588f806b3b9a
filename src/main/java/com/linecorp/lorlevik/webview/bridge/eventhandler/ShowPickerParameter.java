/*
 * Holds thirteen values, among them a PickerType, a MIME type list, size and duration limits,
 * optional compression, request and timeout settings, and PreviewOptions, and carries them across
 * a Parcel. writeToParcel writes the fields in a fixed order with 0/1 flags before compressParam,
 * requestInfo and timeoutInSeconds. Creator.createFromParcel reads the same sequence as
 * constructor arguments, and the CompressParam, RequestInfo and PreviewOptions creators consume
 * their own fields in place. type and previewOptions are written without flags and hashed
 * directly, so both must be non-null, while the other reference fields may be null.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ShowPickerParameter implements Parcelable {
   public final PickerType type;
   /**
    * Exposed as a List, but the constructor takes an ArrayList, which matches what
    * createStringArrayList returns on the reading side.
    */
   public final List<String> mimeTypeList;
   public final int maxFileCount;
   public final CompressParam compressParam;
   public final long maxSizeInBytes;
   public final int maxDurationInSeconds;
   public final boolean shouldSendAsBase64;
   public final boolean shouldSendThumbnail;
   /**
    * Unlike the field in SendFilesParameter, this may be null; writeToParcel flags it and hashCode
    * maps null to 0.
    */
   public final RequestInfo requestInfo;
   public final boolean shouldUploadInParallel;
   public final Integer timeoutInSeconds;
   public final boolean isEditable;
   public final PreviewOptions previewOptions;
   public static final Companion Companion = new Companion();
   public static final Parcelable.Creator<ShowPickerParameter> CREATOR = new Creator();

   public ShowPickerParameter(PickerType type, ArrayList<String> mimeTypeList, int maxFileCount, CompressParam compressParam, long maxSizeInBytes, int maxDurationInSeconds, boolean shouldSendAsBase64, boolean shouldSendThumbnail, RequestInfo requestInfo, boolean shouldUploadInParallel, Integer timeoutInSeconds, boolean isEditable, PreviewOptions previewOptions) {
      this.type = type;
      this.mimeTypeList = mimeTypeList;
      this.maxFileCount = maxFileCount;
      this.compressParam = compressParam;
      this.maxSizeInBytes = maxSizeInBytes;
      this.maxDurationInSeconds = maxDurationInSeconds;
      this.shouldSendAsBase64 = shouldSendAsBase64;
      this.shouldSendThumbnail = shouldSendThumbnail;
      this.requestInfo = requestInfo;
      this.shouldUploadInParallel = shouldUploadInParallel;
      this.timeoutInSeconds = timeoutInSeconds;
      this.isEditable = isEditable;
      this.previewOptions = previewOptions;
   }

   @Override
   public final String toString() {
      return "ShowPickerParameter(type=" + this.type + ", mimeTypeList=" + this.mimeTypeList + ", maxFileCount=" + this.maxFileCount + ", compressParam=" + this.compressParam + ", maxSizeInBytes=" + this.maxSizeInBytes + ", maxDurationInSeconds=" + this.maxDurationInSeconds + ", shouldSendAsBase64=" + this.shouldSendAsBase64 + ", shouldSendThumbnail=" + this.shouldSendThumbnail + ", requestInfo=" + this.requestInfo + ", shouldUploadInParallel=" + this.shouldUploadInParallel + ", timeoutInSeconds=" + this.timeoutInSeconds + ", isEditable=" + this.isEditable + ", previewOptions=" + this.previewOptions + ")";
   }

   @Override
   public final int hashCode() {
      // type and previewOptions are hashed without null checks, unlike the nullable fields around
      // them.
      int result = this.type.hashCode();
      result = result * 31 + (this.mimeTypeList == null ? 0 : this.mimeTypeList.hashCode());
      result = result * 31 + Integer.hashCode(this.maxFileCount);
      result = result * 31 + (this.compressParam == null ? 0 : this.compressParam.hashCode());
      result = result * 31 + Long.hashCode(this.maxSizeInBytes);
      result = result * 31 + Integer.hashCode(this.maxDurationInSeconds);
      result = result * 31 + Boolean.hashCode(this.shouldSendAsBase64);
      result = result * 31 + Boolean.hashCode(this.shouldSendThumbnail);
      result = result * 31 + (this.requestInfo == null ? 0 : this.requestInfo.hashCode());
      result = result * 31 + Boolean.hashCode(this.shouldUploadInParallel);
      result = result * 31 + (this.timeoutInSeconds == null ? 0 : this.timeoutInSeconds.hashCode());
      result = result * 31 + Boolean.hashCode(this.isEditable);
      result = result * 31 + this.previewOptions.hashCode();
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShowPickerParameter)) {
         return false;
      } else {
         ShowPickerParameter parameter = (ShowPickerParameter)other;
         // PickerType values are compared by identity, since an enum has a single instance per
         // constant.
         if (this.type != parameter.type) {
            return false;
         } else if (!Objects.equals(this.mimeTypeList, parameter.mimeTypeList)) {
            return false;
         } else if (this.maxFileCount != parameter.maxFileCount) {
            return false;
         } else if (!Objects.equals(this.compressParam, parameter.compressParam)) {
            return false;
         } else if (this.maxSizeInBytes != parameter.maxSizeInBytes) {
            return false;
         } else if (this.maxDurationInSeconds != parameter.maxDurationInSeconds) {
            return false;
         } else if (this.shouldSendAsBase64 != parameter.shouldSendAsBase64) {
            return false;
         } else if (this.shouldSendThumbnail != parameter.shouldSendThumbnail) {
            return false;
         } else if (!Objects.equals(this.requestInfo, parameter.requestInfo)) {
            return false;
         } else if (this.shouldUploadInParallel != parameter.shouldUploadInParallel) {
            return false;
         } else if (!Objects.equals(this.timeoutInSeconds, parameter.timeoutInSeconds)) {
            return false;
         } else if (this.isEditable != parameter.isEditable) {
            return false;
         } else {
            return Objects.equals(this.previewOptions, parameter.previewOptions);
         }
      }
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // Written by name, so PickerType.valueOf on the reading side throws IllegalArgumentException
      // if the name matches no constant.
      dest.writeString(this.type.name());
      // writeStringList keeps null distinct from an empty list, and createStringArrayList returns
      // null for a list written as null.
      dest.writeStringList(this.mimeTypeList);
      dest.writeInt(this.maxFileCount);
      if (this.compressParam == null) {
         dest.writeInt(0);
      } else {
         dest.writeInt(1);
         this.compressParam.writeToParcel(dest, flags);
      }

      dest.writeLong(this.maxSizeInBytes);
      dest.writeInt(this.maxDurationInSeconds);
      dest.writeInt(this.shouldSendAsBase64 ? 1 : 0);
      dest.writeInt(this.shouldSendThumbnail ? 1 : 0);
      // Uses the same flag scheme as compressParam: 0 alone for null, or 1 followed by
      // RequestInfo's URL, method, headers and params.
      if (this.requestInfo == null) {
         dest.writeInt(0);
      } else {
         dest.writeInt(1);
         this.requestInfo.writeToParcel(dest, flags);
      }

      dest.writeInt(this.shouldUploadInParallel ? 1 : 0);
      if (this.timeoutInSeconds == null) {
         dest.writeInt(0);
      } else {
         dest.writeInt(1);
         dest.writeInt(this.timeoutInSeconds);
      }

      dest.writeInt(this.isEditable ? 1 : 0);
      // No flag is written, so previewOptions must be non-null; PreviewOptions writes its own two
      // flag-and-name pairs here.
      this.previewOptions.writeToParcel(dest, flags);
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   public static final class Companion {
   }

   public static final class Creator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         // Arguments are evaluated left to right, so the reads follow the write order; a flag read
         // of 0 skips the nested read, so for a null compressParam the next readLong picks up
         // maxSizeInBytes.
         return new ShowPickerParameter(PickerType.valueOf(parcel.readString()), parcel.createStringArrayList(), parcel.readInt(), parcel.readInt() == 0 ? null : CompressParam.CREATOR.createFromParcel(parcel), parcel.readLong(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() == 0 ? null : RequestInfo.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() != 0, PreviewOptions.CREATOR.createFromParcel(parcel));
      }

      @Override
      public final Object[] newArray(int size) {
         return new ShowPickerParameter[size];
      }
   }
}
