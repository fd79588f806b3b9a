/*
 * Holds two optional enum choices and carries them across a Parcel. Each value is written as a
 * presence flag: 0 for null, or 1 followed by the enum name. Creator reads the two pairs back in
 * the same order, and equals compares the enums by identity.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import android.os.Parcel;
import android.os.Parcelable;

public final class PreviewOptions implements Parcelable {
   public final CompletionButtonType completionButtonType;
   public final PreviewTitleType previewTitleType;
   public static final Companion Companion = new Companion();
   public static final Parcelable.Creator<PreviewOptions> CREATOR = new Creator();

   public PreviewOptions(CompletionButtonType completionButtonType, PreviewTitleType previewTitleType) {
      this.completionButtonType = completionButtonType;
      this.previewTitleType = previewTitleType;
   }

   /**
    * Both choices are absent; writing this to a parcel produces just 0, 0.
    */
   public PreviewOptions() {
      this(null, null);
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      if (this.completionButtonType == null) {
         dest.writeInt(0);
      } else {
         dest.writeInt(1);
         // The parcel stores the constant's name, not its ordinal, so reading it back depends on
         // the constant names staying the same.
         dest.writeString(this.completionButtonType.name());
      }

      if (this.previewTitleType == null) {
         dest.writeInt(0);
      } else {
         dest.writeInt(1);
         dest.writeString(this.previewTitleType.name());
      }

   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final String toString() {
      return "PreviewOptions(completionButtonType=" + this.completionButtonType + ", previewTitleType=" + this.previewTitleType + ")";
   }

   @Override
   public final int hashCode() {
      // A null field contributes 0, so the no-argument instance hashes to 0 * 31 + 0 = 0.
      int result = this.completionButtonType == null ? 0 : this.completionButtonType.hashCode();
      result = result * 31 + (this.previewTitleType == null ? 0 : this.previewTitleType.hashCode());
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PreviewOptions)) {
         return false;
      } else {
         PreviewOptions options = (PreviewOptions)other;
         if (this.completionButtonType != options.completionButtonType) {
            return false;
         } else {
            return this.previewTitleType == options.previewTitleType;
         }
      }
   }

   public static final class Companion {
   }

   public static final class Creator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         // Java evaluates arguments left to right, so the first flag and name are read before the
         // second flag, matching writeToParcel; valueOf runs only when its flag is non-zero.
         return new PreviewOptions(parcel.readInt() == 0 ? null : CompletionButtonType.valueOf(parcel.readString()), parcel.readInt() == 0 ? null : PreviewTitleType.valueOf(parcel.readString()));
      }

      @Override
      public final Object[] newArray(int size) {
         return new PreviewOptions[size];
      }
   }
}
