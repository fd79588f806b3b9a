/*
 * Holds the session side of an incoming call as an immutable Parcelable value: eight required
 * strings and two int ports. The constructor rejects any null string, so equals, hashCode and
 * toString rely on every string being set and use no null guards. writeToParcel writes the fields
 * in constructor order, with strings and ints interleaved, and Creator reads them back in that
 * exact order.
 */
package com.linecorp.lorlevik.voip.push;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class OaCallSessionInfo implements Parcelable {
    public static final Parcelable.Creator<OaCallSessionInfo> CREATOR = new Creator();
    public final String callToken;
    public final String commParam;
    public final String fromZone;
    public final String myID;
    public final String sid;
    public final String targetID;
    public final String toZone;
    public final String voipAddresses;
    /**
     * Ports are stored as given with no range check, so 0 or a negative value is kept.
     */
    public final int voipTcpPort;
    public final int voipUdpPort;
    
    /**
     * Only the eight strings are checked, since ints can't be null.
     */
    public OaCallSessionInfo(String myID, String targetID, String voipAddresses, int voipUdpPort, int voipTcpPort, String fromZone, String toZone, String sid, String callToken, String commParam) {
        Intrinsics.checkNotNullParameter(myID, "myID");
        Intrinsics.checkNotNullParameter(targetID, "targetID");
        Intrinsics.checkNotNullParameter(voipAddresses, "voipAddresses");
        Intrinsics.checkNotNullParameter(fromZone, "fromZone");
        Intrinsics.checkNotNullParameter(toZone, "toZone");
        Intrinsics.checkNotNullParameter(sid, "sid");
        Intrinsics.checkNotNullParameter(callToken, "callToken");
        Intrinsics.checkNotNullParameter(commParam, "commParam");
        this.myID = myID;
        this.targetID = targetID;
        this.voipAddresses = voipAddresses;
        this.voipUdpPort = voipUdpPort;
        this.voipTcpPort = voipTcpPort;
        this.fromZone = fromZone;
        this.toZone = toZone;
        this.sid = sid;
        this.callToken = callToken;
        this.commParam = commParam;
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
        if (!(other instanceof OaCallSessionInfo)) {
            return false;
        }
        OaCallSessionInfo info = (OaCallSessionInfo) other;
        if (!Intrinsics.areEqual(this.myID, info.myID)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetID, info.targetID)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.voipAddresses, info.voipAddresses)) {
            return false;
        }
        // Ports are compared with == as primitives; the strings go through null-safe areEqual even
        // though none can be null.
        if (this.voipUdpPort != info.voipUdpPort) {
            return false;
        }
        if (this.voipTcpPort != info.voipTcpPort) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fromZone, info.fromZone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toZone, info.toZone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sid, info.sid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callToken, info.callToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commParam, info.commParam)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Same 31-based chain, with ports added as raw ints: a myID hash of 1 and a targetID hash
        // of 2 give 1 * 31 + 2 = 33, which is then multiplied by 31 before voipAddresses is added.
        return ((((((((this.myID.hashCode() * 31 + this.targetID.hashCode()) * 31 + this.voipAddresses.hashCode()) * 31 + this.voipUdpPort) * 31 + this.voipTcpPort) * 31 + this.fromZone.hashCode()) * 31 + this.toZone.hashCode()) * 31 + this.sid.hashCode()) * 31 + this.callToken.hashCode()) * 31 + this.commParam.hashCode();
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Includes sid and callToken as plain text, in the same order as equals.
        return builder.append("OaCallSessionInfo(myID=").append(this.myID).append(", targetID=").append(this.targetID).append(", voipAddresses=").append(this.voipAddresses).append(", voipUdpPort=").append(this.voipUdpPort).append(", voipTcpPort=").append(this.voipTcpPort).append(", fromZone=").append(this.fromZone).append(", toZone=").append(this.toZone).append(", sid=").append(this.sid).append(", callToken=").append(this.callToken).append(", commParam=").append(this.commParam).append(")").toString();
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Written in constructor order, so Creator can pass each read value straight to the
        // constructor.
        out.writeString(this.myID);
        out.writeString(this.targetID);
        out.writeString(this.voipAddresses);
        // The two ints sit between voipAddresses and fromZone; writing them as strings or moving
        // them would misalign every later read in Creator.
        out.writeInt(this.voipUdpPort);
        out.writeInt(this.voipTcpPort);
        out.writeString(this.fromZone);
        out.writeString(this.toZone);
        out.writeString(this.sid);
        out.writeString(this.callToken);
        out.writeString(this.commParam);
    }
    
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Values are read left to right, with the two readInt calls in the fourth and fifth
            // positions; a null string read back makes the constructor throw.
            return new OaCallSessionInfo(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString());
        }
        
        @Override
        public final Object[] newArray(int size) {
            return new OaCallSessionInfo[size];
        }
    }
}
