/*
 * Holds the bot id, chat id and basic search id of a chat-related push as an immutable value.
 * Equality covers all three strings. The class is Parcelable so it can travel between Android
 * components: CREATOR reads the three strings from a Parcel in the same order writeToParcel writes
 * them, and both it and the constructor reject null.
 */
package com.linecorp.lorlevik.notification;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.serialization.c_2;

import sm.g_2;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"ParcelCreator"})
public final class ChatRelatedPushMessageCustomParameters implements Parcelable {

    public static final Companion Companion = new Companion(null);

    public static final Parcelable.Creator<ChatRelatedPushMessageCustomParameters> CREATOR;

    @c_2("basicSearchId")
    private final String basicSearchId;

    @c_2("botId")
    private final String botId;

    @c_2("chatId")
    private final String chatId;

    // All three arguments must be non-null, and Intrinsics.checkNotNullParameter throws for the
    // first null one in botId, chatId, basicSearchId order. Because of this, hashCode can call
    // hashCode on every field without null checks.
    public ChatRelatedPushMessageCustomParameters(String botId, String chatId, String basicSearchId) {
        Intrinsics.checkNotNullParameter(botId, "botId");
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        Intrinsics.checkNotNullParameter(basicSearchId, "basicSearchId");
        this.botId = botId;
        this.chatId = chatId;
        this.basicSearchId = basicSearchId;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatRelatedPushMessageCustomParameters)) {
            return false;
        }
        ChatRelatedPushMessageCustomParameters chatRelatedPushMessageCustomParameters = (ChatRelatedPushMessageCustomParameters) other;
        if (!Intrinsics.areEqual(this.botId, chatRelatedPushMessageCustomParameters.botId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chatId, chatRelatedPushMessageCustomParameters.chatId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.basicSearchId, chatRelatedPushMessageCustomParameters.basicSearchId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the hashes with multiplier 31 in the order botId, chatId, basicSearchId, the
        // same fields equals compares. For example, field hashes 1, 2 and 3 give (1*31+2)*31+3 =
        // 1026.
        return (((this.botId.hashCode() * 31) + this.chatId.hashCode()) * 31) + this.basicSearchId.hashCode();
    }

    public String toString() {
        return "ChatRelatedPushMessageCustomParameters(botId=" + this.botId + ", chatId=" + this.chatId + ", basicSearchId=" + this.basicSearchId + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order is botId, chatId, basicSearchId. createFromParcel reads by position in
        // that same order, so reordering either side silently swaps fields.
        out.writeString(this.botId);
        out.writeString(this.chatId);
        out.writeString(this.basicSearchId);
    }

    static {
        final class ParcelableCreator implements Parcelable.Creator<ChatRelatedPushMessageCustomParameters> {
            @Override // android.os.Parcelable.Creator
            public final ChatRelatedPushMessageCustomParameters createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments left to right, so the three readString calls fill
                // botId, chatId and basicSearchId as written. A null string read from the parcel
                // fails the constructor's checks.
                return new ChatRelatedPushMessageCustomParameters(parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override // android.os.Parcelable.Creator
            public final ChatRelatedPushMessageCustomParameters[] newArray(int size) {
                return new ChatRelatedPushMessageCustomParameters[size];
            }
        }
        // CREATOR is assigned in the static initializer, so it exists as soon as the class is
        // initialized.
        CREATOR = new ParcelableCreator();
    }
}
