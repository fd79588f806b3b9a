// Stand-in for the maker's login SDK (not available here): the error a failed sign-in reports.
package com.linecorp.linesdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class LineApiError implements Parcelable {
    /** No error. */
    public static final LineApiError a0 = new LineApiError(-1, "");

    public static final Parcelable.Creator<LineApiError> CREATOR = new Parcelable.Creator<LineApiError>() {
        @Override
        public LineApiError createFromParcel(Parcel source) {
            return new LineApiError(source.readInt(), source.readString());
        }

        @Override
        public LineApiError[] newArray(int size) {
            return new LineApiError[size];
        }
    };

    public final int code;
    public final String message;

    public LineApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public LineApiError(String message) {
        this(-1, message);
    }

    public LineApiError(Exception e) {
        this(-1, e.getMessage());
    }

    /** The message. */
    public String c() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }

    @Override
    public String toString() {
        return "LineApiError{code=" + code + ", message=" + message + "}";
    }
}
