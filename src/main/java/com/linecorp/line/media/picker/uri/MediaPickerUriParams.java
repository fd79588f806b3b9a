/*
 * Carries a set of picker launch settings as mutable public fields and sends them across Android
 * components as a Parcelable. An instance starts with Java default values and is filled field by
 * field. writeToParcel emits the fields in one fixed order and the creator reads them back in that
 * order, so adding or moving a field means changing both in step.
 */
package com.linecorp.line.media.picker.uri;

import android.os.Parcel;
import android.os.Parcelable;

import mediapicker.MediaType;
import mediapicker.PickerSource;

import uritype.UriType;
import com.linecorp.line.media.picker.MediaPickerHelper.CompleteButtonType;

/*
 * Uri parsing parameters
 */
public class MediaPickerUriParams implements Parcelable {
    public int pickerMode;
    public int maxCount;
    public int requestCode;
    public int flags;
    public String uri;
    public String path;
    public String title;
    public boolean isMultiSelect;
    public boolean isCropEnabled;
    public boolean isCameraEnabled;
    public boolean isVideoEnabled;
    public boolean isGifEnabled;
    public boolean isSingleSelect;
    public MediaType mediaType;
    public boolean isEditable;
    public PickerSource pickerSource;
    public UriType uriType;
    public boolean isSecure;
    public CompleteButtonType launchType;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The flags parameter shadows the field, so this.flags is needed to write the field's value.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pickerMode);
        dest.writeInt(this.maxCount);
        dest.writeInt(this.requestCode);
        dest.writeInt(this.flags);
        dest.writeString(this.uri);
        dest.writeString(this.path);
        dest.writeString(this.title);
        // Each boolean takes one byte, 1 or 0, and reads back as true for any nonzero byte.
        dest.writeByte((byte) (this.isMultiSelect ? 1 : 0));
        dest.writeByte((byte) (this.isCropEnabled ? 1 : 0));
        dest.writeByte((byte) (this.isCameraEnabled ? 1 : 0));
        dest.writeByte((byte) (this.isVideoEnabled ? 1 : 0));
        dest.writeByte((byte) (this.isGifEnabled ? 1 : 0));
        dest.writeByte((byte) (this.isSingleSelect ? 1 : 0));
        // mediaType, pickerSource, uriType and launchType are dereferenced here, so writing throws
        // NullPointerException if any of them is null; the three string fields may be null.
        dest.writeString(this.mediaType.toString());
        dest.writeByte((byte) (this.isEditable ? 1 : 0));
        // Enum values travel as their constant names and are rebuilt with valueOf, which throws
        // IllegalArgumentException for a name the enum does not have.
        dest.writeString(this.pickerSource.name());
        dest.writeString(this.uriType.name());
        dest.writeByte((byte) (this.isSecure ? 1 : 0));
        dest.writeString(this.launchType.name());
    }

    public static final Creator<MediaPickerUriParams> CREATOR = new Creator<MediaPickerUriParams>() {
        @Override
        public MediaPickerUriParams createFromParcel(Parcel source) {
            // Starts from a default-constructed instance and assigns every field, so no field
            // keeps its Java default after a full read.
            MediaPickerUriParams entity = new MediaPickerUriParams();
            entity.pickerMode = source.readInt();
            entity.maxCount = source.readInt();
            entity.requestCode = source.readInt();
            entity.flags = source.readInt();
            entity.uri = source.readString();
            entity.path = source.readString();
            entity.title = source.readString();
            entity.isMultiSelect = source.readByte() != 0;
            entity.isCropEnabled = source.readByte() != 0;
            entity.isCameraEnabled = source.readByte() != 0;
            entity.isVideoEnabled = source.readByte() != 0;
            entity.isGifEnabled = source.readByte() != 0;
            entity.isSingleSelect = source.readByte() != 0;
            entity.mediaType = MediaType.valueOf(source.readString());
            entity.isEditable = source.readByte() != 0;
            entity.pickerSource = PickerSource.valueOf(source.readString());
            entity.uriType = UriType.valueOf(source.readString());
            entity.isSecure = source.readByte() != 0;
            entity.launchType = CompleteButtonType.valueOf(source.readString());
            return entity;
        }

        @Override
        public MediaPickerUriParams[] newArray(int size) {
            return new MediaPickerUriParams[size];
        }
    };
}
