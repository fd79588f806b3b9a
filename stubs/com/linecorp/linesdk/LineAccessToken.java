// Stand-in for the maker's login SDK (not available here): the access token a sign-in issues.
package com.linecorp.linesdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class LineAccessToken implements Parcelable {
    public static final Parcelable.Creator<LineAccessToken> CREATOR = new Parcelable.Creator<LineAccessToken>() {
        @Override
        public LineAccessToken createFromParcel(Parcel source) {
            return new LineAccessToken(source.readString());
        }

        @Override
        public LineAccessToken[] newArray(int size) {
            return new LineAccessToken[size];
        }
    };

    /** The token string. */
    public final String X;

    public LineAccessToken(String token) {
        this.X = token;
    }

    /** A token valid for expiresInMillis from issuedClientTimeMillis; the stand-in keeps the token string. */
    public LineAccessToken(long expiresInMillis, long issuedClientTimeMillis, String token) {
        this(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(X);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LineAccessToken && java.util.Objects.equals(X, ((LineAccessToken) o).X);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(X);
    }
}
