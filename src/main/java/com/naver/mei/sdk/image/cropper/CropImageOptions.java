/*
 * Holds the settings of a crop overlay and its output, with sizes defaulting to dp values
 * converted to pixels through the system display metrics. The object is passed as a Parcelable:
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that same order
 * into an object built with the int constructor. Any field added or moved must change both sides
 * together.
 */
package com.naver.mei.sdk.image.cropper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import mq.GuidelinesMode;

public class CropImageOptions implements Parcelable {
    public static final Parcelable.Creator<CropImageOptions> CREATOR = new Parcelable.Creator<CropImageOptions>() {
        public final CropImageOptions createFromParcel(Parcel parcel) {
            CropImageOptions options = new CropImageOptions(0);
            options.guidelineWidth = parcel.readFloat();
            // The enum is sent as its ordinal, so reordering GuidelinesMode constants would map
            // parceled values to different modes.
            options.guidelines = GuidelinesMode.values()[parcel.readInt()];
            options.minCropRatio = parcel.readFloat();
            options.multiTouchEnabled = parcel.readByte() != 0;
            options.maxZoom = parcel.readInt();
            options.minZoom = parcel.readInt();
            options.borderLineThickness = parcel.readFloat();
            options.borderColor = parcel.readInt();
            options.cornerThickness = parcel.readFloat();
            options.cornerOffset = parcel.readFloat();
            options.cornerExtension = parcel.readFloat();
            options.cornerColor = parcel.readInt();
            options.guidelineThickness = parcel.readFloat();
            options.backgroundColor = parcel.readInt();
            options.overlayColor = parcel.readInt();
            options.minCropResultWidth = parcel.readInt();
            options.minCropResultHeight = parcel.readInt();
            options.minCropWindowWidth = parcel.readInt();
            options.minCropWindowHeight = parcel.readInt();
            options.maxCropResultWidth = parcel.readInt();
            options.maxCropResultHeight = parcel.readInt();
            // The Uri class loader is passed so the parceled Uri can be rebuilt.
            options.customOutputUri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
            // The format is sent by name and rebuilt with valueOf, which throws on a name not in
            // CompressFormat.
            options.outputFormat = Bitmap.CompressFormat.valueOf(parcel.readString());
            options.outputQuality = parcel.readInt();
            return options;
        }

        public final CropImageOptions[] newArray(int i) {
            return new CropImageOptions[i];
        }
    };
    public float borderLineThickness;
    public float cornerExtension;
    public float cornerLength;
    public float cornerOffset;
    public float cornerThickness;
    public float guidelineThickness;
    public Uri customOutputUri = Uri.EMPTY;
    public GuidelinesMode guidelines = GuidelinesMode.ON;
    /**
     * Converted from dp to pixels on construction, for example 3dp at density 2.0 becomes 6.0 px.
     */
    public float guidelineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, Resources.getSystem().getDisplayMetrics());
    public Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
    public int outputQuality = 90;
    public float minCropRatio = 0.1f;
    public boolean multiTouchEnabled = false;
    public int maxZoom = 1;
    public int minZoom = 1;
    public int borderColor = Color.WHITE;
    public int cornerColor = Color.WHITE;
    public int backgroundColor = Color.WHITE;
    /**
     * Black with alpha 119 out of 255, so partly transparent.
     */
    public int overlayColor = Color.argb(119, 0, 0, 0);
    /**
     * The cast truncates: 42dp at density 1.5 gives 63 px, while at 1.75 it gives 73.5 and so 73.
     */
    public int minCropResultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42.0f, Resources.getSystem().getDisplayMetrics());
    public int minCropResultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42.0f, Resources.getSystem().getDisplayMetrics());
    /**
     * Unlike the result minimums above, these window sizes are plain pixel counts, not converted
     * from dp.
     */
    public int minCropWindowWidth = 40;
    public int minCropWindowHeight = 40;
    public int maxCropResultWidth = 99999;
    public int maxCropResultHeight = 99999;

    /**
     * These six sizes use the same system metrics as the field initializers. The int constructor
     * skips this block, leaving them at 0.0f in an object built that way.
     */
    public CropImageOptions() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        this.borderLineThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, metrics);
        this.cornerThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, metrics);
        this.guidelineThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, metrics);
        this.cornerLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, metrics);
        this.cornerOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, metrics);
        this.cornerExtension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, metrics);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(this.guidelineWidth);
        parcel.writeInt(this.guidelines.ordinal());
        parcel.writeFloat(this.minCropRatio);
        // The boolean is sent as one byte, and any non-zero byte reads back as true.
        parcel.writeByte(this.multiTouchEnabled ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.maxZoom);
        parcel.writeInt(this.minZoom);
        parcel.writeFloat(this.borderLineThickness);
        parcel.writeInt(this.borderColor);
        parcel.writeFloat(this.cornerThickness);
        parcel.writeFloat(this.cornerOffset);
        parcel.writeFloat(this.cornerExtension);
        parcel.writeInt(this.cornerColor);
        parcel.writeFloat(this.guidelineThickness);
        parcel.writeInt(this.backgroundColor);
        parcel.writeInt(this.overlayColor);
        parcel.writeInt(this.minCropResultWidth);
        parcel.writeInt(this.minCropResultHeight);
        parcel.writeInt(this.minCropWindowWidth);
        parcel.writeInt(this.minCropWindowHeight);
        parcel.writeInt(this.maxCropResultWidth);
        parcel.writeInt(this.maxCropResultHeight);
        parcel.writeParcelable(this.customOutputUri, flags);
        parcel.writeString(this.outputFormat.name());
        parcel.writeInt(this.outputQuality);
    }

    // Used when restoring from a parcel; the parceled fields are read afterwards
    public CropImageOptions(int marker) {}
}
