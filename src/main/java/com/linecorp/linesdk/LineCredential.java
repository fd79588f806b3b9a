/*
 * Holds an access token together with a list of scopes and carries them across Android Parcels.
 * writeToParcel writes the token as a nested Parcelable and then the scopes as a string list, and
 * the private Parcel constructor reads them back in that same order. Equality and hashing use both
 * fields.
 */
package com.linecorp.linesdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LineCredential implements Parcelable {
    public static final Parcelable.Creator<LineCredential> CREATOR = new Parcelable.Creator<LineCredential>() {
        @Override
        public LineCredential createFromParcel(Parcel source) {
            return new LineCredential(source);
        }

        @Override
        public LineCredential[] newArray(int size) {
            return new LineCredential[size];
        }
    };
    private final LineAccessToken accessToken;
    private final List<o_2> scopes;

    /**
     * Reads in the same order writeToParcel writes: the token first, then the scope strings.
     * Changing the order on only one side would misread the parcel.
     */
    private LineCredential(Parcel in) {
        this.accessToken = (LineAccessToken) in.readParcelable(LineAccessToken.class.getClassLoader());
        // The capacity of 8 is only a starting size; readStringList fills the list with however
        // many strings were written.
        ArrayList<String> scopeCodes = new ArrayList<>(8);
        in.readStringList(scopeCodes);
        this.scopes = o_2.b(scopeCodes);
    }

    public LineCredential(LineAccessToken accessToken, List<o_2> scopes) {
        this.accessToken = accessToken;
        this.scopes = scopes;
    }

    public LineAccessToken a() {
        return this.accessToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Needs an object of exactly the same class, not a subclass. It compares the token first and
     * checks the scopes only if the tokens match. Both fields are dereferenced, so both must be
     * non-null.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LineCredential that = (LineCredential) o;
        if (this.accessToken.equals(that.accessToken)) {
            return this.scopes.equals(that.scopes);
        }
        return false;
    }

    public int hashCode() {
        // Standard 31-multiplier combination: a token hash of 2 and a scopes hash of 5 give 2 * 31
        // + 5 = 67.
        return (this.accessToken.hashCode() * 31) + this.scopes.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder().append("LineCredential{accessToken=");
        return builder.append(com.linecorp.linesdk.s.a.a(this.accessToken)).append(", scopes=").append(this.scopes).append('}').toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.accessToken, flags);
        dest.writeStringList(o_2.a(this.scopes));
    }
}
