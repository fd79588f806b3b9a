/*
 * Carries an OCR request's channel and four optional values (obsHash, sid, oid, isOriginal)
 * through Android Parcels, with value equality over all five fields. Each Channel pairs a string
 * label with a Source, and only the Source is stored. writeToParcel and
 * MediaOcrDataCreator.createFromParcel must keep the same field order: channel name, three
 * strings, then a presence flag and the boolean.
 */
package com.linecorp.line.media.picker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class MediaOcrData implements Parcelable {
    /**
     * Android looks up this static field to rebuild instances from a Parcel; it delegates to
     * MediaOcrDataCreator.
     */
    public static final Parcelable.Creator<MediaOcrData> CREATOR = new MediaOcrDataCreator();

    public enum Channel {
        CHAT_CAM("chat_cam", Source.CAMERA),
        CHAT_PICKER("chat_picker", Source.PICKER),
        CHAT_VIEWER("chat_viewer", Source.VIEWER),
        TIMELINE_POST_CAM("tl_cam", Source.CAMERA),
        TIMELINE_POST_PICKER("tl_picker", Source.PICKER),
        TIMELINE_POST_VIEWER("tl_viewer", Source.VIEWER),
        SQUARE_CHAT_CAM("sqc_cam", Source.CAMERA),
        SQUARE_CHAT_PICKER("sqc_picker", Source.PICKER),
        SQUARE_CHAT_VIEWER("sqc_viewer", Source.VIEWER),
        SQUARE_POST_CAM("sqp_cam", Source.CAMERA),
        SQUARE_POST_PICKER("sqp_picker", Source.PICKER),
        SQUARE_POST_VIEWER("sqp_viewer", Source.VIEWER),
        ALBUM_VIEWER("album_viewer", Source.VIEWER),
        NOTE_VIEWER("note_viewer", Source.VIEWER),
        KEEP_CAM("keep_cam", Source.CAMERA),
        KEEP_PICKER("keep_picker", Source.PICKER),
        KEEP_VIEWER("keep_viewer", Source.VIEWER),
        AI_CAM("ai_cam", Source.CAMERA),
        AI_PICKER("ai_picker", Source.PICKER);

        private final Source source;

        public enum Source {
            CAMERA, PICKER, VIEWER, UNKNOWN;
        }

        /**
         * The string argument is not stored, so the enum constant's name, not this label, is what
         * crosses the parcel.
         */
        Channel(String channel, Source source) {
            this.source = source;
        }

        public final Source getSource() {
            return source;
        }
    }

    /**
     * Any argument may be null, except channel: hashCode and writeToParcel call methods on it.
     */
    public MediaOcrData(Channel channel, String obsHash, String sid, String oid, Boolean isOriginal) {
        m_channel = channel; m_obsHash = obsHash; m_sid = sid; m_oid = oid; m_isOriginal = isOriginal;
    }

    // isOriginal defaults to false.
    public MediaOcrData(Channel _channel) {
        this(_channel, null, null, null, Boolean.FALSE);
    }

    public final Channel getChannel() {
        return m_channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaOcrData)) {
            return false;
        }
        MediaOcrData other = (MediaOcrData) o;
        // Enum constants are singletons, so comparing references is enough.
        if (m_channel != other.m_channel) {
            return false;
        }
        if (!Objects.equals(m_obsHash, other.m_obsHash)) {
            return false;
        }
        if (!Objects.equals(m_sid, other.m_sid)) {
            return false;
        }
        if (!Objects.equals(m_oid, other.m_oid)) {
            return false;
        }
        return Objects.equals(m_isOriginal, other.m_isOriginal);
    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, with the usual multiplier of 31, so
        // equal objects hash alike; null fields contribute 0.
        int result = m_channel.hashCode();
        result = result * 31 + (m_obsHash == null ? 0 : m_obsHash.hashCode());
        result = result * 31 + (m_sid == null ? 0 : m_sid.hashCode());
        result = result * 31 + (m_oid == null ? 0 : m_oid.hashCode());
        result = result * 31 + (m_isOriginal == null ? 0 : m_isOriginal.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MediaOcrData channel = " + m_channel + ", obsHash = " + m_obsHash + ", sid = " + m_sid
                + ", oid = " + m_oid + ", isOriginal = " + m_isOriginal;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The constant's name is written so createFromParcel can restore it with valueOf; renaming
        // a constant makes parcels that hold the old name fail to read.
        out.writeString(m_channel.name());
        out.writeString(m_obsHash);
        out.writeString(m_sid);
        out.writeString(m_oid);
        // A presence flag precedes the nullable value.
        if (m_isOriginal == null) {
            // Example: null writes the single int 0; TRUE writes 1 then 1; FALSE writes 1 then 0.
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(m_isOriginal ? 1 : 0);
        }
    }

    private final Channel m_channel;

    private final String m_obsHash;
    private final String m_sid;
    private final String m_oid;
    private final Boolean m_isOriginal;

}

class MediaOcrDataCreator implements Parcelable.Creator<MediaOcrData> {

    @Override
    public final com.linecorp.line.media.picker.MediaOcrData createFromParcel(Parcel in) {
        // Java evaluates arguments left to right, which matches the write order. The first readInt
        // is the presence flag, and the second is read only when that flag is nonzero, so a 0
        // yields null and 1,0 yields false.
        return new com.linecorp.line.media.picker.MediaOcrData(com.linecorp.line.media.picker.MediaOcrData.Channel.valueOf(in.readString()), in.readString(), in.readString(), in.readString(), in.readInt() == 0 ? null : in.readInt() != 0);
    }

    @Override
    public final com.linecorp.line.media.picker.MediaOcrData[] newArray(int size) {
        // Returns an array of the given size whose slots are all null.
        return new com.linecorp.line.media.picker.MediaOcrData[size];
    }
}
