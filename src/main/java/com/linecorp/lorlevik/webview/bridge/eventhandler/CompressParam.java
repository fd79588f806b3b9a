/*
 * Parses image compression settings from a JSON object and carries them between Android components
 * as a Parcelable. Companion.fromJson reads width, height, quality, a resize mode string and a
 * list of excluded file type names, and builds an instance only when the three numbers pass its
 * checks. writeToParcel and Creator.createFromParcel must handle the fields in the same order.
 * containsAnimatedGif is computed in the constructor from the exclusion set, so toString, equals
 * and hashCode cover only the five constructor arguments.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import app.util4.JsonDoubleGetter;
import app.util4.JsonIntGetter;
import app.util4.JsonOptionalFieldReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CompressParam implements Parcelable {
   public final int width;
   public final int height;
   public final float quality;
   public final boolean shouldFitInSize;
   public final boolean containsAnimatedGif;
   /**
    * The iteration order of this set decides the order in which names go into the parcel; fromJson
    * and the Creator supply either an empty set or an insertion-ordered LinkedHashSet.
    */
   public final Set<ExclusionFileType> exclusionFileTypes;
   public static final Companion Companion = new Companion();
   public static final Parcelable.Creator<CompressParam> CREATOR = new Creator();

   @SuppressWarnings("unchecked")
   public CompressParam(int width, int height, float quality, boolean shouldFitInSize, Set<? extends ExclusionFileType> exclusionFileTypes) {
      this.width = width;
      this.height = height;
      this.quality = quality;
      this.shouldFitInSize = shouldFitInSize;
      this.exclusionFileTypes = (Set<ExclusionFileType>) exclusionFileTypes;
      // Derived here rather than passed in, so it agrees with the set given at construction.
      this.containsAnimatedGif = exclusionFileTypes.contains(ExclusionFileType.ANIMATED_GIF);
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.width);
      dest.writeInt(this.height);
      dest.writeFloat(this.quality);
      // Booleans travel as ints, 1 for true and 0 for false; the Creator treats any non-zero value
      // as true.
      dest.writeInt(this.shouldFitInSize ? 1 : 0);
      Set<ExclusionFileType> types = this.exclusionFileTypes;
      // The count goes first so the reader knows how many names follow; for two types the parcel
      // holds 2 and then the two enum names.
      dest.writeInt(types.size());
      for (ExclusionFileType type : types) {
         dest.writeString(type.name());
      }
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final String toString() {
      return "CompressParam(width=" + this.width + ", height=" + this.height + ", quality=" + this.quality + ", shouldFitInSize=" + this.shouldFitInSize + ", exclusionFileTypes=" + this.exclusionFileTypes + ")";
   }

   @Override
   public final int hashCode() {
      int result = Integer.hashCode(this.width);
      result = result * 31 + Integer.hashCode(this.height);
      // Float.hashCode agrees with the Float.compare test in equals, so quality values that
      // compare equal there also hash alike.
      result = result * 31 + Float.hashCode(this.quality);
      result = result * 31 + Boolean.hashCode(this.shouldFitInSize);
      result = result * 31 + this.exclusionFileTypes.hashCode();
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CompressParam)) {
         return false;
      } else {
         CompressParam param = (CompressParam)other;
         if (this.width != param.width) {
            return false;
         } else if (this.height != param.height) {
            return false;
         } else if (Float.compare(this.quality, param.quality) != 0) {
            return false;
         } else if (this.shouldFitInSize != param.shouldFitInSize) {
            return false;
         } else {
            return Objects.equals(this.exclusionFileTypes, param.exclusionFileTypes);
         }
      }
   }

   public static final class Companion {
      // Returns null unless width, height and quality are all present and non-zero.
      public static CompressParam fromJson(JSONObject json) {
         try {
            Integer widthValue = (Integer)(new JsonOptionalFieldReader(JsonIntGetter.INSTANCE, json)).invoke("width");
            CompressParam param = null;
            if (widthValue != null) {
               int width = widthValue;
               Integer heightValue = (Integer)(new JsonOptionalFieldReader(JsonIntGetter.INSTANCE, json)).invoke("height");
               if (heightValue != null) {
                  int height = heightValue;
                  Double qualityValue = (Double)(new JsonOptionalFieldReader(JsonDoubleGetter.INSTANCE, json)).invoke("quality");
                  if (qualityValue != null) {
                     // Quality arrives as a JSON double and is narrowed to float; a quality of
                     // 1e-50 narrows to 0.0F and fails the non-zero check below, so the result is
                     // null.
                     float quality = (float)qualityValue.doubleValue();
                     // A missing resizeMode defaults to "fitInSize" and gives true; any other
                     // string, such as "fill", gives false.
                     boolean shouldFitInSize = Objects.equals(json.optString("resizeMode", "fitInSize"), "fitInSize");
                     JSONArray array = json.optJSONArray("excludedFileTypes");
                     Set<ExclusionFileType> exclusionFileTypes;
                     if (array != null) {
                        int length = array.length();
                        String[] names = new String[length];
                        for (int i = 0; i < length; i++) {
                           names[i] = array.getString(i);
                        }

                        // Unknown type names are skipped.
                        ArrayList<ExclusionFileType> types = new ArrayList<>();
                        for (String name : names) {
                           ExclusionFileType type = ExclusionFileType.BY_NAME.get(name);
                           if (type != null) {
                              types.add(type);
                           }
                        }

                        // Duplicate names collapse and the order follows the JSON array, so [A, B,
                        // A] gives {A, B}.
                        exclusionFileTypes = new LinkedHashSet<>(types);
                     } else {
                        exclusionFileTypes = Collections.emptySet();
                     }

                     if (width != 0 && height != 0 && quality != 0.0F) {
                        param = new CompressParam(width, height, quality, shouldFitInSize, exclusionFileTypes);
                     }
                  }
               }
            }

            return param;
         } catch (JSONException e) {
            // The JSONException is rethrown unchecked, so it reaches callers even though fromJson
            // declares no checked exception.
            throw sneakyThrow(e);
         }
      }

      // Rethrows a checked exception without declaring it.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
         // The RuntimeException return type lets callers write throw sneakyThrow(e), so the
         // compiler treats that path as ending; the method never returns normally.
         throw (T) thrown;
      }
   }

   public static final class Creator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         int width = parcel.readInt();
         int height = parcel.readInt();
         float quality = parcel.readFloat();
         boolean shouldFitInSize = parcel.readInt() != 0;
         int size = parcel.readInt();
         LinkedHashSet<ExclusionFileType> types = new LinkedHashSet<>(size);
         for (int i = 0; i != size; i++) {
            // Enum.valueOf throws IllegalArgumentException for a name that matches no constant, so
            // the writer and the reader must use the same ExclusionFileType constants.
            types.add(ExclusionFileType.valueOf(parcel.readString()));
         }

         return new CompressParam(width, height, quality, shouldFitInSize, types);
      }

      @Override
      public final Object[] newArray(int size) {
         return new CompressParam[size];
      }
   }
}
