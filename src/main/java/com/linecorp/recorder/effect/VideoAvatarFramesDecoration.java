package com.linecorp.recorder.effect;

import android.os.Parcel;

/**
 * An avatar's animated frames drawn over an edited video; the avatar is fetched by its mid.
 */
public final class VideoAvatarFramesDecoration implements VideoDecoration {
    public final String filePath;
    public final String avatarMid;
    public final long timestamp;
    public final boolean isSquare;
    public final String avatarOnlineUri;

    public VideoAvatarFramesDecoration(String filePath, String avatarMid, long timestamp,
                                       boolean isSquare, String avatarOnlineUri) {
        this.filePath = filePath;
        this.avatarMid = avatarMid;
        this.timestamp = timestamp;
        this.isSquare = isSquare;
        this.avatarOnlineUri = avatarOnlineUri;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(avatarMid);
        dest.writeLong(timestamp);
        dest.writeInt(isSquare ? 1 : 0);
        dest.writeString(avatarOnlineUri);
    }
}
