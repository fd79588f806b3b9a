/*
 * Holds the display side of an incoming call as an immutable Parcelable value: names, icons, brand
 * level and call type strings. The constructor checks six required fields; botIconUrl and
 * chatIconUrl may be null, and equals, hashCode and toString all handle that. writeToParcel stores
 * all eight fields as strings, the brand by its constant name, and Creator reads them back in the
 * same order to rebuild an equal object.
 */
package com.linecorp.lorlevik.voip.push;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class OaCallDisplayInfo implements Parcelable {
    public static final Parcelable.Creator<OaCallDisplayInfo> CREATOR = new Creator();
    /**
     * Nullable; getMyProfileImageUrl returns it.
     */
    public final String botIconUrl;
    public final String botName;
    public final BrandType brandType;
    public final String callFlowType;
    public final String callType;
    public final String basicSearchId;
    /**
     * Nullable; both getPeerProfileImageUrl and getChatIconUrl return it.
     */
    public final String chatIconUrl;
    public final String chatName;
    
    /** The answering account's (my) icon. */
    public final String getMyProfileImageUrl() {
        return botIconUrl;
    }

    /** The caller's (peer's) icon. */
    public final String getPeerProfileImageUrl() {
        return chatIconUrl;
    }

    public final String getChatName() {
        return chatName;
    }

    public final String getBotName() {
        return botName;
    }

    public final String getChatIconUrl() {
        return chatIconUrl;
    }

    public final BrandType getBrandType() {
        return brandType;
    }

    /**
     * The parameter order differs from the field declaration order, and both parse and Creator
     * pass their arguments by position in this order.
     */
    public OaCallDisplayInfo(String botName, String botIconUrl, String chatName, BrandType brandType, String chatIconUrl, String basicSearchId, String callType, String callFlowType) {
        Intrinsics.checkNotNullParameter(botName, "botName");
        Intrinsics.checkNotNullParameter(chatName, "chatName");
        Intrinsics.checkNotNullParameter(brandType, "brandType");
        Intrinsics.checkNotNullParameter(basicSearchId, "basicSearchId");
        Intrinsics.checkNotNullParameter(callType, "callType");
        Intrinsics.checkNotNullParameter(callFlowType, "callFlowType");
        this.botName = botName;
        this.botIconUrl = botIconUrl;
        this.chatName = chatName;
        this.brandType = brandType;
        this.chatIconUrl = chatIconUrl;
        this.basicSearchId = basicSearchId;
        this.callType = callType;
        this.callFlowType = callFlowType;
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
        if (!(other instanceof OaCallDisplayInfo)) {
            return false;
        }
        OaCallDisplayInfo info = (OaCallDisplayInfo) other;
        if (!Intrinsics.areEqual(this.botName, info.botName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.botIconUrl, info.botIconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chatName, info.chatName)) {
            return false;
        }
        // Enum constants are singletons, so comparing identity is enough.
        if (this.brandType != info.brandType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chatIconUrl, info.chatIconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.basicSearchId, info.basicSearchId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callType, info.callType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callFlowType, info.callFlowType)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Follows the 31-based chain in constructor order, with 0 standing for a null icon URL: if
        // botName hashed to 3 and botIconUrl were null, the running value before chatName is added
        // would be (3 * 31 + 0) * 31 = 2883.
        var result = this.botName.hashCode();
        result = (result * 31);
        var hashCode_botIconUrl = 0;
        if (this.botIconUrl != null) {
            hashCode_botIconUrl = this.botIconUrl.hashCode();
        }
        return (((((((result + hashCode_botIconUrl) * 31) + this.chatName.hashCode()) * 31 + this.brandType.hashCode()) * 31 + (this.chatIconUrl != null ? this.chatIconUrl.hashCode() : 0)) * 31 + this.basicSearchId.hashCode()) * 31 + this.callType.hashCode()) * 31 + this.callFlowType.hashCode();
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("OaCallDisplayInfo(botName=").append(this.botName).append(", botIconUrl=").append(this.botIconUrl).append(", chatName=").append(this.chatName).append(", brandType=").append(this.brandType).append(", chatIconUrl=").append(this.chatIconUrl).append(", basicSearchId=").append(this.basicSearchId).append(", callType=").append(this.callType).append(", callFlowType=").append(this.callFlowType).append(")").toString();
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Eight strings in constructor order; a null icon URL is written as null and read back as
        // null.
        out.writeString(this.botName);
        out.writeString(this.botIconUrl);
        out.writeString(this.chatName);
        // Writes name() rather than getJsonValue(), because Creator restores the constant with
        // valueOf, which matches constant names.
        out.writeString(this.brandType.name());
        out.writeString(this.chatIconUrl);
        out.writeString(this.basicSearchId);
        out.writeString(this.callType);
        out.writeString(this.callFlowType);
    }
    
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are read left to right, in the order writeToParcel wrote them. A brand
            // string that names no constant makes valueOf throw IllegalArgumentException, and a
            // null required string makes the constructor throw.
            return new OaCallDisplayInfo(parcel.readString(), parcel.readString(), parcel.readString(),
                    BrandType.valueOf(parcel.readString()), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString());
        }
        
        @Override
        public final Object[] newArray(int size) {
            return new OaCallDisplayInfo[size];
        }
    }
}
