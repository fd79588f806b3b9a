// Stand-in for the maker's login SDK (not available here): how a sign-in ended, with the
// credential on success.
package com.linecorp.linesdk.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

public final class LineLoginResult implements Parcelable {
    public static final Parcelable.Creator<LineLoginResult> CREATOR = new Parcelable.Creator<LineLoginResult>() {
        @Override
        public LineLoginResult createFromParcel(Parcel source) {
            LineApiResponseCode code = LineApiResponseCode.values()[source.readInt()];
            LineCredential credential = source.readParcelable(LineCredential.class.getClassLoader());
            LineApiError error = source.readParcelable(LineApiError.class.getClassLoader());
            return new LineLoginResult(code, credential, error);
        }

        @Override
        public LineLoginResult[] newArray(int size) {
            return new LineLoginResult[size];
        }
    };

    /** The response code. */
    public final LineApiResponseCode X;
    /** The credential, on success. */
    public final LineCredential c0;
    /** The error, on failure. */
    public final LineApiError d0;

    /**
     * Unlike the SDK's result, which can also carry the user's profile, an ID token and a
     * friendship-status flag, this stub keeps only the code, credential and error.
     */
    public LineLoginResult(LineApiResponseCode code, LineCredential credential, LineApiError error) {
        this.X = code;
        this.c0 = credential;
        this.d0 = error;
    }

    /** An internal-error result with this message. */
    public static LineLoginResult b(String message) {
        return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, new LineApiError(-1, message));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(X.ordinal());
        dest.writeParcelable(c0, flags);
        dest.writeParcelable(d0, flags);
    }
}
