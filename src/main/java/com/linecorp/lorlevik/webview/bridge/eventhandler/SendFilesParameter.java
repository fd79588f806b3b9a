/*
 * Holds nine values, including a UUID, count, size and duration limits, an optional CompressParam
 * and a RequestInfo, and carries them across a Parcel. writeToParcel writes the fields in
 * declaration order and puts a 0/1 flag before each optional value. Creator.createFromParcel reads
 * the same sequence and lets the nested creators consume their own fields in place. A change to
 * the order on one side, or to a nested type's parcel layout, must be matched on the other side.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;
import java.util.UUID;

public final class SendFilesParameter implements Parcelable {
   public final boolean isActionValid;
   public final UUID id;
   public final int maxFileCount;
   public final CompressParam compressParam;
   public final long maxSizeInBytes;
   public final int maxDurationInSeconds;
   public final RequestInfo requestInfo;
   public final boolean shouldUploadInParallel;
   /**
    * Boxed so that it can be null; the parcel then holds only a 0 flag for it.
    */
   public final Integer timeoutInSeconds;
   public static final Companion Companion = new Companion();
   public static final Parcelable.Creator<SendFilesParameter> CREATOR = new Creator();

   public SendFilesParameter(boolean isActionValid, UUID id, int maxFileCount, CompressParam compressParam, long maxSizeInBytes, int maxDurationInSeconds, RequestInfo requestInfo, boolean shouldUploadInParallel, Integer timeoutInSeconds) {
      this.isActionValid = isActionValid;
      this.id = id;
      this.maxFileCount = maxFileCount;
      this.compressParam = compressParam;
      this.maxSizeInBytes = maxSizeInBytes;
      this.maxDurationInSeconds = maxDurationInSeconds;
      this.requestInfo = requestInfo;
      this.shouldUploadInParallel = shouldUploadInParallel;
      this.timeoutInSeconds = timeoutInSeconds;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.isActionValid ? 1 : 0);
      // UUID is Serializable, so it is written with Java serialization and read back with
      // readSerializable and a cast.
      dest.writeSerializable(this.id);
      dest.writeInt(this.maxFileCount);
      // A lone 0 flag marks a missing compressParam; otherwise a 1 is followed by CompressParam's
      // own fields, which the Creator reads inline.
      if (this.compressParam == null) {
         dest.writeInt(0);
      } else {
         dest.writeInt(1);
         this.compressParam.writeToParcel(dest, flags);
      }

      dest.writeLong(this.maxSizeInBytes);
      dest.writeInt(this.maxDurationInSeconds);
      // No presence flag is written, so requestInfo must be non-null here; the Creator reads a
      // RequestInfo at this point, and hashCode also calls requestInfo.hashCode() directly.
      this.requestInfo.writeToParcel(dest, flags);
      dest.writeInt(this.shouldUploadInParallel ? 1 : 0);
      if (this.timeoutInSeconds == null) {
         dest.writeInt(0);
      } else {
         dest.writeInt(1);
         // Unboxed before writing: a timeout of 30 puts 1 and then 30 into the parcel, while null
         // puts only 0.
         dest.writeInt(this.timeoutInSeconds);
      }

   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final String toString() {
      return "SendFilesParameter(isActionValid=" + this.isActionValid + ", id=" + this.id + ", maxFileCount=" + this.maxFileCount + ", compressParam=" + this.compressParam + ", maxSizeInBytes=" + this.maxSizeInBytes + ", maxDurationInSeconds=" + this.maxDurationInSeconds + ", requestInfo=" + this.requestInfo + ", shouldUploadInParallel=" + this.shouldUploadInParallel + ", timeoutInSeconds=" + this.timeoutInSeconds + ")";
   }

   @Override
   public final int hashCode() {
      int result = Boolean.hashCode(this.isActionValid);
      result = result * 31 + this.id.hashCode();
      result = result * 31 + Integer.hashCode(this.maxFileCount);
      // Optional fields contribute 0 when null, while id and requestInfo are hashed directly.
      result = result * 31 + (this.compressParam == null ? 0 : this.compressParam.hashCode());
      result = result * 31 + Long.hashCode(this.maxSizeInBytes);
      result = result * 31 + Integer.hashCode(this.maxDurationInSeconds);
      result = result * 31 + this.requestInfo.hashCode();
      result = result * 31 + Boolean.hashCode(this.shouldUploadInParallel);
      result = result * 31 + (this.timeoutInSeconds == null ? 0 : this.timeoutInSeconds.hashCode());
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SendFilesParameter)) {
         return false;
      } else {
         SendFilesParameter parameter = (SendFilesParameter)other;
         if (this.isActionValid != parameter.isActionValid) {
            return false;
         } else if (!Objects.equals(this.id, parameter.id)) {
            return false;
         } else if (this.maxFileCount != parameter.maxFileCount) {
            return false;
         } else if (!Objects.equals(this.compressParam, parameter.compressParam)) {
            return false;
         } else if (this.maxSizeInBytes != parameter.maxSizeInBytes) {
            return false;
         } else if (this.maxDurationInSeconds != parameter.maxDurationInSeconds) {
            return false;
         } else if (!Objects.equals(this.requestInfo, parameter.requestInfo)) {
            return false;
         } else if (this.shouldUploadInParallel != parameter.shouldUploadInParallel) {
            return false;
         } else {
            return Objects.equals(this.timeoutInSeconds, parameter.timeoutInSeconds);
         }
      }
   }

   public static final class Companion {
   }

   public static final class Creator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         // Java evaluates these arguments left to right, so each read lines up with its write; the
         // flag reads before CompressParam and before the timeout decide whether the following
         // value is read at all.
         return new SendFilesParameter(parcel.readInt() != 0, (UUID)parcel.readSerializable(), parcel.readInt(), parcel.readInt() == 0 ? null : CompressParam.CREATOR.createFromParcel(parcel), parcel.readLong(), parcel.readInt(), RequestInfo.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
      }

      @Override
      public final Object[] newArray(int size) {
         return new SendFilesParameter[size];
      }
   }
}
