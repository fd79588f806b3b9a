/*
 * Parcelable gallery entry for an image or video, holding its media-store metadata, file paths,
 * edit state and picker flags. The Parcel constructor and writeToParcel define its serialized
 * form, and clone copies an item by writing it to a Parcel and reading it back. Identity depends
 * on id alone. Several getters fill unknown values lazily and cache them in the fields: mediaType
 * from the MIME type, fileSize and width/height from the file on disk. The file used is the edited
 * one when editedFileUri is set, otherwise filePath.
 */
package jp.quatenex.gallery.android.media;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.linecorp.line.media.picker.PickerTsParam;
import com.linecorp.opengl.filter.vr.metadata.VrImageMetaData;

import gallery.VideoEditData;

import image.BitmapWriter;

import util.FormatConverter;

import videoedit.StatusExtensions;

import java.io.File;
import java.util.Collection;

public class MediaItem implements Parcelable {
    /**
     * Rebuilds items from a Parcel; clone uses it as well as Android's unparceling.
     */
    public static final Parcelable.Creator<MediaItem> CREATOR = new Parcelable.Creator<MediaItem>() {
        @Override
        public final MediaItem createFromParcel(Parcel parcel) {
            return new MediaItem(parcel);
        }

        @Override
        public final MediaItem[] newArray(int n) {
            return new MediaItem[n];
        }
    };
    public long bucketId = -1L;
    public String bucketName;
    public String caption = "";
    public String contentUri;
    public String displayName;
    public Uri editedFileUri;
    public double latitude;
    public double longitude;
    public String mimeType;
    public String ocrText;
    public int orientation;
    public float rotation;
    public Source source;
    public long id =  0;
    public boolean isSelected = false;
    /**
     * -1 means not yet known; getMediaType then derives 1 for a video MIME type and 0 for anything
     * else, and caches the result.
     */
    public int mediaType = -1;
    public long dateTaken =  0;
    public long dateAdded =  0;
    public long dateModified =  0;
    public boolean isEdited = false;
    public boolean isDecoded = false;
    public float decodedRotation =  0.0f;
    public boolean isCropped = false;
    public boolean isFlipped = false;
    public boolean isFiltered;
    public boolean isRotated;
    public boolean isOriginal =  false;
    public VideoEditData videoEditData;
    /**
     * -1 means not yet measured; getFileSize replaces it with the file's length once the file
     * exists.
     */
    public long fileSize =  -1;
    /**
     * 0 or less in either dimension makes getSize read both from the file.
     */
    public int height =  0;
    public com.linecorp.opengl.filter.vr.metadata.VrImageMetaData vrMetaData;
    public int width =  0;
    public String filePath;
    public String thumbnailUri;
    public PickerTsParam tsParam;
    /** A video's length in milliseconds (MediaStore's DURATION); 0 when unknown. */
    public long duration;
    /** The length that counts against the picker's limit is the trimmed one. */
    public boolean useTrimmedDuration;
    public float originalRotation;
    public boolean finishedDownloading;
    public String title;

    /**
     * filePath starts empty, so getFileUri returns null until a path or editedFileUri is set.
     */
    public MediaItem() {
        this.isFiltered = false;
        this.isRotated = false;
        this.source = Source.NONE;
        this.fileSize = -1;
        this.displayName = "";
        this.filePath = "";
    }

    /**
     * Reads every value in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method without the other shifts every later read and corrupts the
     * item.
     */
    public MediaItem(Parcel parcel) {
        this.isFiltered = false;
        this.isRotated = false;
        this.source = Source.NONE;
        this.fileSize = -1;
        this.id = parcel.readLong();
        this.displayName = parcel.readString();
        this.contentUri = parcel.readString();
        this.thumbnailUri = parcel.readString();
        this.editedFileUri = parcel.readParcelable(this.getClass().getClassLoader());
        this.mimeType = parcel.readString();
        this.bucketName = parcel.readString();
        this.mediaType = parcel.readInt();
        this.bucketId = parcel.readLong();
        this.latitude = parcel.readDouble();
        this.longitude = parcel.readDouble();
        this.dateTaken = parcel.readLong();
        this.dateAdded = parcel.readLong();
        this.dateModified = parcel.readLong();
        this.orientation = parcel.readInt();
        this.rotation = parcel.readFloat();
        this.decodedRotation = parcel.readFloat();
        this.filePath = parcel.readString();
        this.caption = parcel.readString();
        this.fileSize = parcel.readLong();
        this.isEdited = FormatConverter.toBoolean(parcel.readByte());
        this.isDecoded = FormatConverter.toBoolean(parcel.readByte());
        this.isFlipped = FormatConverter.toBoolean(parcel.readByte());
        this.isCropped = FormatConverter.toBoolean(parcel.readByte());
        this.isFiltered = FormatConverter.toBoolean(parcel.readByte());
        this.isRotated = FormatConverter.toBoolean(parcel.readByte());
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        // Only the exact value 1 makes the item original; any other int gives false.
        final int originalFlag = parcel.readInt();
        boolean isOriginal = true;
        if (originalFlag != 1) {
            isOriginal = false;
        }
        this.isOriginal = isOriginal;
        this.vrMetaData = (com.linecorp.opengl.filter.vr.metadata.VrImageMetaData) parcel.readParcelable(this.getClass().getClassLoader());
        final int sourceValue = parcel.readInt();
        Source source = Source.NONE;
        // Maps the parceled int back to the first Source with that value. For example, 3 gives
        // GIF_MAKER and an unknown 7 falls back to NONE.
        for (Source enumConstant : Source.class.getEnumConstants()) {
            if (enumConstant.value == sourceValue) {
                source = enumConstant;
                break;
            }
        }
        this.source = source;
        this.ocrText = parcel.readString();
        this.videoEditData = (VideoEditData) parcel.readSerializable();
        this.isSelected = (parcel.readInt() == 1);
        this.tsParam = (PickerTsParam) parcel.readParcelable(this.getClass().getClassLoader());
        this.duration = parcel.readLong();
        this.useTrimmedDuration = parcel.readInt() == 1;
    }

    // Resets mute and trim points, then drops the edit data if nothing else remains in it.
    public final void releaseVideoEditDataIfUnused() {
        // copyFrom shares this same VideoEditData object, so the resets below are also seen by any
        // item copied from this one.
        VideoEditData videoEditData = this.videoEditData;
        if (videoEditData == null) {
            return;
        }
        videoEditData.isMute = false;
        videoEditData.startPointInUs = -1L;
        videoEditData.endPointInUs = -1L;
        final boolean hasChanges = StatusExtensions.hasChanges(videoEditData);
        boolean unused = false;
        // isMute was just set to false, so that test always passes. The data is dropped only when
        // there are no other changes, no filter data, no transform data, and the decoration list
        // is null or empty.
        if (!hasChanges && videoEditData.filterRawData == null && !videoEditData.isMute) {
            final Collection<?> videoDecorationRawDataList = videoEditData.videoDecorationRawDataList;
            boolean noDecorations = false;
            checkDecorations:
            {
                if (videoDecorationRawDataList != null) {
                    noDecorations = unused;
                    if (!videoDecorationRawDataList.isEmpty()) {
                        break checkDecorations;
                    }
                }
                noDecorations = true;
            }
            if (noDecorations && videoEditData.videoTransformData == null) {
                unused = true;
            }
            if (unused) {
                this.videoEditData = null;
            }
        }
    }

    public MediaItem clone() {
        // Writing and then reading back yields an independent copy, including a deserialized copy
        // of videoEditData. setDataPosition(0) is required so reading starts at the first written
        // value rather than at the end.
        final Parcel parcel = Parcel.obtain();
        this.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return MediaItem.CREATOR.createFromParcel(parcel);
    }

    public final void copyFrom(MediaItem mediaItem) {
        // Assigns references, so vrMetaData, videoEditData and editedFileUri end up shared with
        // the source item rather than copied.
        this.id = mediaItem.id;
        this.displayName = mediaItem.displayName;
        this.contentUri = mediaItem.contentUri;
        this.thumbnailUri = mediaItem.thumbnailUri;
        this.editedFileUri = mediaItem.editedFileUri;
        this.mimeType = mediaItem.mimeType;
        this.mediaType = mediaItem.mediaType;
        this.bucketName = mediaItem.bucketName;
        this.bucketId = mediaItem.bucketId;
        this.latitude = mediaItem.latitude;
        this.longitude = mediaItem.longitude;
        this.dateTaken = mediaItem.dateTaken;
        this.dateAdded = mediaItem.dateAdded;
        this.dateModified = mediaItem.dateModified;
        this.orientation = mediaItem.orientation;
        this.rotation = mediaItem.rotation;
        this.filePath = mediaItem.filePath;
        this.caption = mediaItem.caption;
        this.fileSize = mediaItem.fileSize;
        this.isEdited = mediaItem.isEdited;
        this.isDecoded = mediaItem.isDecoded;
        this.isFlipped = mediaItem.isFlipped;
        this.isCropped = mediaItem.isCropped;
        this.isFiltered = mediaItem.isFiltered;
        this.isRotated = mediaItem.isRotated;
        this.decodedRotation = mediaItem.decodedRotation;
        this.width = mediaItem.width;
        this.height = mediaItem.height;
        this.isOriginal = mediaItem.isOriginal;
        this.vrMetaData = mediaItem.vrMetaData;
        this.source = mediaItem.source;
        this.ocrText = mediaItem.ocrText;
        this.videoEditData = mediaItem.videoEditData;
        this.isSelected = mediaItem.isSelected;
        this.duration = mediaItem.duration;
        this.useTrimmedDuration = mediaItem.useTrimmedDuration;
    }

    // Reads the size from the file when width or height is unknown.
    public final Pair<Integer, Integer> getSize() {
        // Reads the file only when a dimension is unknown. For example, width 0 with a file read
        // of (640, 480) stores and returns (640, 480). A read that is not positive in both parts
        // is returned but not stored, and a missing file URI returns the stored (width, height).
        Pair<Integer, Integer> size = null;
        if (this.width <= 0 || this.height <= 0) {
            final Uri fileUri = this.getFileUri();
            if (fileUri != null) {
                size = BitmapWriter.readSize(new File(fileUri.toString()));
                if (((int)size.first) > 0 && ((int)size.second) > 0) {
                    this.width = (int)size.first;
                    this.height = (int)size.second;
                }
            }
        }
        if (size == null) {
            return new Pair<Integer, Integer>(this.width, this.height);
        }
        return size;
    }

    public final int describeContents() {
        return 0;
    }

    public final long getFileSize() {
        // Edited output takes priority over filePath. A null path returns 0 without caching. A
        // path to a nonexistent file leaves fileSize at -1, so -1 is returned and the file is
        // checked again on the next call.
        if (this.fileSize < 0L) {
            final Uri editedFileUri = this.editedFileUri;
            String path;
            if (editedFileUri != null) {
                path = editedFileUri.getPath();
            }
            else {
                path = this.filePath;
            }
            Uri uri;
            if (path != null) {
                uri = Uri.parse(path);
            }
            else {
                uri = null;
            }
            if (uri == null) {
                return 0L;
            }
            final File file = new File(uri.toString());
            if (file.exists()) {
                this.fileSize = file.length();
            }
        }
        return this.fileSize;
    }

    public final boolean equals(Object o) {
        // Two items are equal whenever their ids match, whatever their paths, edits or selection
        // state.
        return o instanceof MediaItem && ((MediaItem)o).id == this.id;
    }

    public final int hashCode() {
        // Folds the upper 32 bits of id into the lower 32, the same mix Long.hashCode uses, which
        // keeps hashCode consistent with equals.
        return (int)(this.id ^ (this.id >>> 32));
    }

    public final int getMediaType() {
        // The result is cached, so an item with a null mimeType stays at 0 even if mimeType is set
        // later, unless setMediaType(-1) is called first.
        if (this.mediaType == -1) {
            this.mediaType = ((this.mimeType != null && this.mimeType.startsWith("video/")) ? 1 : 0);
        }
        return this.mediaType;
    }

    public final boolean hasDuration() {
        // An unknown duration of 0 counts as having none.
        return this.duration > 0;
    }

    public final void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public final Uri getFileUri() {
        // getPath drops the scheme from editedFileUri, so callers get a plain path wrapped in a
        // Uri, which getSize and getFileSize turn into a File. A null or empty path gives null.
        final Uri editedFileUri = this.editedFileUri;
        String path;
        if (editedFileUri != null) {
            path = editedFileUri.getPath();
        }
        else {
            path = this.filePath;
        }
        if (!TextUtils.isEmpty((CharSequence)path)) {
            return Uri.parse(path);
        }
        return null;
    }

    public final boolean isGif() {
        final Uri fileUri = this.getFileUri();
        // The file test is case-insensitive and looks only at the last three letters, so any path
        // whose lowercase form ends in gif counts.
        return "image/gif".equals(this.mimeType) || (fileUri != null && fileUri.getPath() != null && fileUri.getPath().toLowerCase().endsWith("gif"));
    }

    public final boolean isMuted() {
        final VideoEditData videoEditData = this.videoEditData;
        return videoEditData != null && videoEditData.isMute;
    }

    public final boolean isVideo() {
        return this.getMediaType() == 1;
    }

    public final boolean isVrProjected() {
        // Only the equirectangular and cylindrical projection types count; any other
        // projectionType, or no VR metadata, gives false.
        return this.vrMetaData != null && ("equirectangular".equals(this.vrMetaData.projectionType) || "cylindrical".equals(this.vrMetaData.projectionType));
    }

    public final String toString() {
        return "[ MediaItem id=" + this.id + ", bucketId=" + this.bucketId + ", filePath='" + this.filePath + "', fileSize='" + this.fileSize + "', contentUri=" + this.contentUri + "', editedFileUri='" + this.editedFileUri + "', mediaType=" + this.mediaType + ", rotation=" + this.rotation + ", decodedRotation=" + this.decodedRotation + ", isOriginal=" + this.isOriginal + ", isEdited=" + this.isEdited + ", isDecoded=" + this.isDecoded + ", source=" + this.source + ", ocrText=" + this.ocrText + ", videoEditData=" + this.videoEditData + "]";
    }

    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format the Parcel constructor reads back. Booleans are written
        // either as bytes through FormatConverter or as 1/0 ints, Source is written as its int
        // value, and videoEditData goes through Java serialization.
        parcel.writeLong(this.id);
        parcel.writeString(this.displayName);
        parcel.writeString(this.contentUri);
        parcel.writeString(this.thumbnailUri);
        parcel.writeParcelable(this.editedFileUri, i);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.bucketName);
        parcel.writeInt(this.mediaType);
        parcel.writeLong(this.bucketId);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeLong(this.dateTaken);
        parcel.writeLong(this.dateAdded);
        parcel.writeLong(this.dateModified);
        parcel.writeInt(this.orientation);
        parcel.writeFloat(this.rotation);
        parcel.writeFloat(this.decodedRotation);
        parcel.writeString(this.filePath);
        parcel.writeString(this.caption);
        parcel.writeLong(this.fileSize);
        parcel.writeByte(FormatConverter.toByte(this.isEdited));
        parcel.writeByte(FormatConverter.toByte(this.isDecoded));
        parcel.writeByte(FormatConverter.toByte(this.isFlipped));
        parcel.writeByte(FormatConverter.toByte(this.isCropped));
        parcel.writeByte(FormatConverter.toByte(this.isFiltered));
        parcel.writeByte(FormatConverter.toByte(this.isRotated));
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.isOriginal ? 1 : 0);
        parcel.writeParcelable((Parcelable)this.vrMetaData, i);
        parcel.writeInt(this.source.value);
        parcel.writeString(this.ocrText);
        parcel.writeSerializable(this.videoEditData);
        parcel.writeInt(this.isSelected ? 1 : 0);
        parcel.writeParcelable((Parcelable)this.tsParam, i);
        parcel.writeLong(this.duration);
        parcel.writeInt(this.useTrimmedDuration ? 1 : 0);
    }

    /**
     * Each value is the int written to a Parcel. Values must stay unique, because the Parcel
     * constructor maps an int back to the first constant that matches.
     */
    public enum Source
    {
        NONE(0),
        CUSTOM_CAMERA(1),
        SYSTEM_CAMERA(2),
        GIF_MAKER(3),
        MESSAGE_CAPTURE(4);

        public final int value;

        private Source(final int value) {
            this.value = value;
        }
    }
}
