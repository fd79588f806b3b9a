/*
 * Holds an avatar overlay for a video edit and carries it between components as a Parcelable. Two
 * constructors fill it. One sets the frame file, avatar mid, timestamp, square flag and online
 * uri. The other chains to it and then sets the placement fields. writeToParcel and CREATOR write
 * and read all fifteen fields in one fixed order, and that order alone pairs them.
 */
package com.linecorp.recorder.effect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An avatar's animated frames drawn over an edited video; the avatar is fetched by its mid.
 */
public final class VideoAvatarFramesDecoration implements VideoDecoration {
    public final String filePath;
    public final String avatarMid;
    public final long timestamp;
    public final boolean isSquare;
    public final String avatarOnlineUri;

    /**
     * Leaves the placement fields at their defaults: 0 for the numbers and null for regionCode and
     * avatarMeta.
     */
    public VideoAvatarFramesDecoration(String filePath, String avatarMid, long timestamp,
                                       boolean isSquare, String avatarOnlineUri) {
        this.filePath = filePath;
        this.avatarMid = avatarMid;
        this.timestamp = timestamp;
        this.isSquare = isSquare;
        this.avatarOnlineUri = avatarOnlineUri;
    }

    /** The avatar's place on the video: its gesture id, region, meta, transform and texture size. */
    public int gestureId;
    public String regionCode;
    public String avatarMeta;
    public float scale;
    public float yRotateDegree;
    public float zRotateDegree;
    public float translateX;
    public float translateY;
    public int textureWidth;
    public int textureHeight;

    /** An avatar placed in the editor; it has no frame file yet. */
    public VideoAvatarFramesDecoration(int gestureId, String avatarMid, boolean isSquare, long timestamp,
                                       String regionCode, String avatarMeta, float scale, float yRotateDegree,
                                       float zRotateDegree, float translateX, float translateY,
                                       int textureWidth, int textureHeight) {
        // Chaining gives filePath the empty string rather than null, so getFilePath returns a
        // non-null path for an avatar placed in the editor; avatarOnlineUri stays null.
        this("", avatarMid, timestamp, isSquare, null);
        this.gestureId = gestureId;
        this.regionCode = regionCode;
        this.avatarMeta = avatarMeta;
        this.scale = scale;
        this.yRotateDegree = yRotateDegree;
        this.zRotateDegree = zRotateDegree;
        this.translateX = translateX;
        this.translateY = translateY;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match createFromParcel read for read. A new field has to be written
        // and read at the same position, or every later field is read shifted.
        dest.writeString(filePath);
        dest.writeString(avatarMid);
        dest.writeLong(timestamp);
        // isSquare goes as an int, 1 or 0, and createFromParcel turns any nonzero value back into
        // true.
        dest.writeInt(isSquare ? 1 : 0);
        dest.writeString(avatarOnlineUri);
        // The placement fields are written even when unset, so an instance from the first
        // constructor arrives with gestureId 0, scale 0f and a null regionCode.
        dest.writeInt(gestureId);
        dest.writeString(regionCode);
        dest.writeString(avatarMeta);
        dest.writeFloat(scale);
        dest.writeFloat(yRotateDegree);
        dest.writeFloat(zRotateDegree);
        dest.writeFloat(translateX);
        dest.writeFloat(translateY);
        dest.writeInt(textureWidth);
        dest.writeInt(textureHeight);
    }

    /**
     * Android finds a Parcelable's reader through this public static field named CREATOR.
     */
    public static final Parcelable.Creator<VideoAvatarFramesDecoration> CREATOR =
            new Parcelable.Creator<VideoAvatarFramesDecoration>() {
                @Override
                public VideoAvatarFramesDecoration createFromParcel(Parcel in) {
                    // Java evaluates arguments left to right, so these five reads run in the order
                    // they were written: path, mid, timestamp, square flag, online uri.
                    VideoAvatarFramesDecoration d = new VideoAvatarFramesDecoration(in.readString(),
                            in.readString(), in.readLong(), in.readInt() != 0, in.readString());
                    d.gestureId = in.readInt();
                    d.regionCode = in.readString();
                    d.avatarMeta = in.readString();
                    d.scale = in.readFloat();
                    d.yRotateDegree = in.readFloat();
                    d.zRotateDegree = in.readFloat();
                    d.translateX = in.readFloat();
                    d.translateY = in.readFloat();
                    d.textureWidth = in.readInt();
                    d.textureHeight = in.readInt();
                    return d;
                }

                @Override
                public VideoAvatarFramesDecoration[] newArray(int size) {
                    return new VideoAvatarFramesDecoration[size];
                }
            };
}
