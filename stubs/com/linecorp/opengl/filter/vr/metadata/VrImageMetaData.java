// Stand-in for the maker's OpenGL filter library (com.linecorp.opengl), which is not available:
// the panorama (GPano XMP) fields that VrMetadataParser fills and the picker reads and parcels.
package com.linecorp.opengl.filter.vr.metadata;

import android.os.Parcel;
import android.os.Parcelable;

public class VrImageMetaData implements Parcelable {
    /** No panorama data: a null projection type, so the item is not shown as 360. */
    public static final VrImageMetaData EMPTY = new VrImageMetaData();

    public static final Creator<VrImageMetaData> CREATOR = new Creator<VrImageMetaData>() {
        @Override
        public VrImageMetaData createFromParcel(Parcel in) {
            VrImageMetaData vr = new VrImageMetaData();
            vr.projectionType = in.readString();
            vr.imageWidth = (Integer) in.readValue(Integer.class.getClassLoader());
            vr.imageHeight = (Integer) in.readValue(Integer.class.getClassLoader());
            vr.croppedAreaImageWidth = (Integer) in.readValue(Integer.class.getClassLoader());
            vr.croppedAreaImageHeight = (Integer) in.readValue(Integer.class.getClassLoader());
            vr.croppedAreaLeft = (Integer) in.readValue(Integer.class.getClassLoader());
            vr.croppedAreaTop = (Integer) in.readValue(Integer.class.getClassLoader());
            vr.initialHeadingDegree = (Integer) in.readValue(Integer.class.getClassLoader());
            vr.initialPitchDegree = (Integer) in.readValue(Integer.class.getClassLoader());
            vr.initialRollDegree = (Integer) in.readValue(Integer.class.getClassLoader());
            vr.initialHorizontalFovDegree = (Float) in.readValue(Float.class.getClassLoader());
            vr.poseHeadingDegree = (Float) in.readValue(Float.class.getClassLoader());
            vr.posePitchDegree = (Float) in.readValue(Float.class.getClassLoader());
            vr.poseRollDegree = (Float) in.readValue(Float.class.getClassLoader());
            return vr;
        }

        @Override
        public VrImageMetaData[] newArray(int size) {
            return new VrImageMetaData[size];
        }
    };

    public String projectionType;
    public Integer imageWidth;
    public Integer imageHeight;
    public Integer croppedAreaImageWidth;
    public Integer croppedAreaImageHeight;
    public Integer croppedAreaLeft;
    public Integer croppedAreaTop;
    public Integer initialHeadingDegree;
    public Integer initialPitchDegree;
    public Integer initialRollDegree;
    public Float initialHorizontalFovDegree;
    public Float poseHeadingDegree;
    public Float posePitchDegree;
    public Float poseRollDegree;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(projectionType);
        out.writeValue(imageWidth);
        out.writeValue(imageHeight);
        out.writeValue(croppedAreaImageWidth);
        out.writeValue(croppedAreaImageHeight);
        out.writeValue(croppedAreaLeft);
        out.writeValue(croppedAreaTop);
        out.writeValue(initialHeadingDegree);
        out.writeValue(initialPitchDegree);
        out.writeValue(initialRollDegree);
        out.writeValue(initialHorizontalFovDegree);
        out.writeValue(poseHeadingDegree);
        out.writeValue(posePitchDegree);
        out.writeValue(poseRollDegree);
    }
}
