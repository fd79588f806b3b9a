/*
 * Holds the display and session parts of a call push message as one Parcelable value. It is built
 * either from a JSON payload through Companion.fromJson, which hands off to CallPushMessageJson,
 * or back from a Parcel through CREATOR. writeToParcel and the creator must agree on field order,
 * display first and then session. Equality and hashing are value-based over both fields.
 */
package com.linecorp.lorlevik.voip.push;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.annotation.SuppressLint;

/**
 * The lint creator check is suppressed, and CREATOR is supplied below as an instance of the
 * private nested creator class.
 */
@SuppressLint("ParcelCreator")
public final class OaCallPushMessageCustomParameters implements android.os.Parcelable {
    private final OaCallDisplayInfo display;

    private final OaCallSessionInfo session;

    public static final OaCallPushMessageCustomParameters.Companion Companion = new OaCallPushMessageCustomParameters.Companion(null);

    public static final android.os.Parcelable.Creator<OaCallPushMessageCustomParameters> CREATOR = new OaCallPushMessageCustomParametersCreator();

    public OaCallPushMessageCustomParameters(OaCallDisplayInfo display, OaCallSessionInfo session) {
        sm.Intrinsics.checkNotNullParameter(display, "display");
        sm.Intrinsics.checkNotNullParameter(session, "session");
        this.display = display;
        this.session = session;
    }

    public final OaCallDisplayInfo getDisplay() {
        return this.display;
    }

    public final OaCallSessionInfo getSession() {
        return this.session;
    }

    @java.lang.Override
    public int describeContents() {
        return 0;
    }

    @java.lang.Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OaCallPushMessageCustomParameters)) {
            return false;
        }
        com.linecorp.lorlevik.voip.push.OaCallPushMessageCustomParameters parameters = (OaCallPushMessageCustomParameters) other;
        if (!sm.Intrinsics.areEqual(this.display, parameters.display)) {
            return false;
        }
        if (!sm.Intrinsics.areEqual(this.session, parameters.session)) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        // Combines the two field hashes with the usual 31 multiplier, matching the same two fields
        // that equals compares.
        return (this.display.hashCode() * 31) + this.session.hashCode();
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "OaCallPushMessageCustomParameters(display=" + this.display + ", session=" + this.session + ')';
    }

    @java.lang.Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        sm.Intrinsics.checkNotNullParameter(out, "out");
        // Display is written before session, and createFromParcel reads them in this same order,
        // so swapping either side would misread the parcel.
        this.display.writeToParcel(out, flags);
        this.session.writeToParcel(out, flags);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final OaCallPushMessageCustomParameters fromJson(String payload) {
            // Parsing is handed off whole, so whatever CallPushMessageJson returns for a malformed
            // payload is passed through unchanged.
            return CallPushMessageJson.Companion.fromJson(payload);
        }
    }

    private static final class OaCallPushMessageCustomParametersCreator implements android.os.Parcelable.Creator<OaCallPushMessageCustomParameters> {
        @java.lang.Override
        public OaCallPushMessageCustomParameters createFromParcel(android.os.Parcel parcel) {
            sm.Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the display creator takes its bytes from
            // the parcel before the session creator reads.
            return new OaCallPushMessageCustomParameters(OaCallDisplayInfo.CREATOR.createFromParcel(parcel), OaCallSessionInfo.CREATOR.createFromParcel(parcel));
        }

        @java.lang.Override
        public OaCallPushMessageCustomParameters[] newArray(int size) {
            return new OaCallPushMessageCustomParameters[size];
        }
    }
}
