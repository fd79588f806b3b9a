/*
 * Represents which avatar is meant, as one of two Parcelable variants: FriendType keyed by mid and
 * MyType keyed by avatarId. Each variant compares, hashes and prints by its single string, rejects
 * a null string in its constructor, and writes only that string to a Parcel. The written data
 * carries no marker of the variant, so the reader must use the matching CREATOR to restore it.
 */
package com.linecorp.line.media.yuki.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import helpers.StringBuilderHelper;

public abstract class AvatarType implements Parcelable {

    public static final class FriendType extends AvatarType {

        public static final Parcelable.Creator<FriendType> CREATOR = new FriendTypeCreator();
        public final String mid;

        public FriendType(String mid) {
            Intrinsics.checkNotNullParameter(mid, "mid");
            this.mid = mid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FriendType)) {
                return false;
            }
            FriendType friendtype = (FriendType) other;
            // Equality needs the same variant as well as the same string, so a FriendType and a
            // MyType holding identical text are not equal.
            return Intrinsics.areEqual(this.mid, friendtype.mid);
        }

        public int hashCode() {
            // Matches equals, and mid is never null after construction.
            return this.mid.hashCode();
        }

        public String toString() {
            return StringBuilderHelper.buildString(
                    new StringBuilder("FriendType(mid="), this.mid, ')');
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The string is the whole payload, and createFromParcel reads exactly one string back.
            out.writeString(this.mid);
        }

        public static final class FriendTypeCreator implements Parcelable.Creator<FriendType> {
            @Override
            public final FriendType createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // If the parcel yields a null string, the constructor's null check fails rather
                // than producing a FriendType with no mid.
                return new FriendType(parcel.readString());
            }

            @Override
            public final FriendType[] newArray(int i15) {
                return new FriendType[i15];
            }
        }
    }

    public static final class MyType extends AvatarType {

        public static final Parcelable.Creator<MyType> CREATOR = new MyTypeCreator();
        public final String avatarId;

        public MyType(String avatarId) {
            Intrinsics.checkNotNullParameter(avatarId, "avatarId");
            this.avatarId = avatarId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MyType)) {
                return false;
            }
            MyType mytype = (MyType) other;
            return Intrinsics.areEqual(this.avatarId, mytype.avatarId);
        }

        public int hashCode() {
            return this.avatarId.hashCode();
        }

        public String toString() {
            return StringBuilderHelper.buildString(
                    new StringBuilder("MyType(avatarId="), this.avatarId, ')');
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(this.avatarId);
        }

        public static final class MyTypeCreator implements Parcelable.Creator<MyType> {
            @Override
            public final MyType createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // As in FriendType, a null string read here fails the avatarId null check.
                return new MyType(parcel.readString());
            }

            @Override
            public final MyType[] newArray(int i15) {
                return new MyType[i15];
            }
        }
    }
}
