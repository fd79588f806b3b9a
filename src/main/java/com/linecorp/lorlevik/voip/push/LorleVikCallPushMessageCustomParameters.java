/*
 * Carries one incoming call push as two parts, display info for showing the call and session info
 * for connecting it, and passes them between Android components as a single Parcelable. The
 * companion's parse decodes a JSON payload into CallPushMessageJson, resolves the brand string to
 * a BrandType and splits the fields between the two parts. Creator rebuilds an instance by reading
 * the two parts back in the order writeToParcel wrote them.
 */
package com.linecorp.lorlevik.voip.push;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

public final class LorleVikCallPushMessageCustomParameters implements Parcelable {
    public static final Companion Companion = new Companion();
    
    public static final Parcelable.Creator<LorleVikCallPushMessageCustomParameters> CREATOR = new Creator();
    public final OaCallDisplayInfo display;
    public final OaCallSessionInfo session;
    
    /**
     * Both parts are required; passing null for either throws before any field is set.
     */
    public LorleVikCallPushMessageCustomParameters(OaCallDisplayInfo display, OaCallSessionInfo session) {
        Intrinsics.checkNotNullParameter(display, "display");
        Intrinsics.checkNotNullParameter(session, "session");
        this.display = display;
        this.session = session;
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
        if (!(other instanceof LorleVikCallPushMessageCustomParameters)) {
            return false;
        }
        LorleVikCallPushMessageCustomParameters parameters = (LorleVikCallPushMessageCustomParameters) other;
        if (!Intrinsics.areEqual(this.display, parameters.display)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.session, parameters.session)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Example: a display hash of 2 and a session hash of 5 give 2 * 31 + 5 = 67.
        return (this.display.hashCode() * 31) + this.session.hashCode();
    }
    
    @Override
    public String toString() {
        OaCallDisplayInfo displayInfo = this.display;
        OaCallSessionInfo sessionInfo = this.session;
        return new StringBuilder().append("LorleVikCallPushMessageCustomParameters(display=").append(displayInfo).append(", session=").append(sessionInfo).append(")").toString();
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Display is written before session into the same parcel, and Creator reads them in that
        // order, so the two must be changed together.
        this.display.writeToParcel(out, flags);
        this.session.writeToParcel(out, flags);
    }
    
    public static final class Companion {
        // Returns null when the payload cannot be parsed.
        public static LorleVikCallPushMessageCustomParameters parse(String json) {
            Gson parser = new GsonBuilder().serializeNulls().create();
            LorleVikCallPushMessageCustomParameters parameters = null;
            Object parsed = null;
            try {
                // Only JsonParseException is swallowed here. Exceptions thrown further down, such as a
                // constructor rejecting a missing required field, are not caught and reach the
                // caller.
                parsed = parser.fromJson(json, CallPushMessageJson.class);
            } catch (JsonParseException e) {
                // Malformed payloads are treated as absent.
            }
            CallPushMessageJson message = (CallPushMessageJson) parsed;
            if (message != null) {
                String botName = message.getBotName();
                String botIconUrl = message.getBotIconUrl();
                String chatName = message.getChatName();
                String brandTypeValue = message.getBrandType();
                // A payload without brandType fails here, before the map lookup runs.
                Intrinsics.checkNotNullParameter(brandTypeValue, "value");
                BrandType found = BrandType.JSON_VALUE_TO_TYPE_MAP.get(brandTypeValue);
                // An unknown value falls back instead of failing: "GOLD" is not a key, so the
                // lookup returns null and brandType becomes UNVERIFIED, while "PREMIUM" maps to
                // PREMIUM.
                BrandType brandType = found == null ? BrandType.UNVERIFIED : found;
                String chatIconUrl = message.getChatIconUrl();
                String basicSearchId = message.getBasicSearchId();
                String callType = message.getCallType();
                String callFlowType = message.getCallFlowType();
                // botName, chatName, basicSearchId, callType and callFlowType must be present, but
                // the two icon URLs may be null.
                OaCallDisplayInfo displayInfo = new OaCallDisplayInfo(botName, botIconUrl, chatName, brandType,
                        chatIconUrl, basicSearchId, callType, callFlowType);
                // botId becomes the session's myID and chatId becomes its targetID.
                String myID = message.getBotId();
                String targetID = message.getChatId();
                String voipAddresses = message.getVoipAddresses();
                // Ports missing from the payload arrive here as 0 and pass through unchecked.
                int voipUdpPort = message.getVoipUdpPort();
                int voipTcpPort = message.getVoipTcpPort();
                String fromZone = message.getFromZone();
                String toZone = message.getToZone();
                String sid = message.getSid();
                String callToken = message.getCallToken();
                String commParam = message.getCommParam();
                OaCallSessionInfo sessionInfo = new OaCallSessionInfo(myID, targetID, voipAddresses, voipUdpPort,
                        voipTcpPort, fromZone, toZone, sid, callToken, commParam);
                // Reached only when Gson returned an object and both constructors accepted its
                // fields.
                parameters = new LorleVikCallPushMessageCustomParameters(displayInfo, sessionInfo);
            }
            return parameters;
        }
    }
    
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so display is read before session, which
            // matches writeToParcel.
            return new LorleVikCallPushMessageCustomParameters(OaCallDisplayInfo.CREATOR.createFromParcel(parcel),
                    OaCallSessionInfo.CREATOR.createFromParcel(parcel));
        }
        
        @Override
        public final Object[] newArray(int size) {
            return new LorleVikCallPushMessageCustomParameters[size];
        }
    }
}
