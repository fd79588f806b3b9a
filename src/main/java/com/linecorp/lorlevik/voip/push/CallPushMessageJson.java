/*
 * Holds the raw fields of a call push payload as Gson fills them from JSON: sixteen strings and
 * two int ports, with getters but no setters or constructor of its own. The parse method in
 * LorleVikCallPushMessageCustomParameters reads every field through these getters and splits them
 * into display and session objects. A field absent from the JSON keeps its Java default, null for
 * strings and 0 for ports. equals, hashCode and toString cover all eighteen fields in one shared
 * order, which differs from the declaration order.
 */
package com.linecorp.lorlevik.voip.push;

import kotlin.jvm.internal.Intrinsics;

import app.annotations.NameAlias;

/**
 * Package-private, so only code in this package, such as parse, can decode into it.
 */
final class CallPushMessageJson {
    public static final Companion Companion = new Companion();
    /**
     * Each alias string equals its field's name, so the JSON key and the field name match whether
     * or not a decoder reads the annotation.
     */
    @NameAlias("basicSearchId")
    private String basicSearchId;
    @NameAlias("botIconUrl")
    private String botIconUrl;
    @NameAlias("botId")
    private String botId;
    @NameAlias("botName")
    private String botName;
    @NameAlias("brandType")
    private String brandType;
    @NameAlias("callFlowType")
    private String callFlowType;
    @NameAlias("callToken")
    private String callToken;
    @NameAlias("callType")
    private String callType;
    @NameAlias("chatIconUrl")
    private String chatIconUrl;
    @NameAlias("chatId")
    private String chatId;
    @NameAlias("chatName")
    private String chatName;
    @NameAlias("commParam")
    private String commParam;
    @NameAlias("fromZone")
    private String fromZone;
    @NameAlias("sid")
    private String sid;
    @NameAlias("toZone")
    private String toZone;
    @NameAlias("voipAddresses")
    private String voipAddresses;
    /**
     * An absent port reads back as 0 and can't be told apart from a port really sent as 0.
     */
    @NameAlias("voipTcpPort")
    private int voipTcpPort;
    @NameAlias("voipUdpPort")
    private int voipUdpPort;
    
    /**
     * Getters return fields as stored, null included; parse leaves null checks to the constructors
     * of the two info classes.
     */
    public final String getBasicSearchId() {
        return this.basicSearchId;
    }
    
    public final String getBotIconUrl() {
        return this.botIconUrl;
    }
    
    public final String getBotId() {
        return this.botId;
    }
    
    public final String getBotName() {
        return this.botName;
    }
    
    public final String getBrandType() {
        return this.brandType;
    }
    
    /**
     * Compares every field, using null-safe areEqual for strings and == for the two ports, and
     * returns false at the first mismatch; only another CallPushMessageJson can be equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallPushMessageJson)) {
            return false;
        }
        CallPushMessageJson message = (CallPushMessageJson) other;
        if (!Intrinsics.areEqual(this.botId, message.botId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.botName, message.botName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.botIconUrl, message.botIconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brandType, message.brandType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chatId, message.chatId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chatName, message.chatName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chatIconUrl, message.chatIconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.basicSearchId, message.basicSearchId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callType, message.callType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callFlowType, message.callFlowType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.voipAddresses, message.voipAddresses)) {
            return false;
        }
        if (this.voipUdpPort != message.voipUdpPort) {
            return false;
        }
        if (this.voipTcpPort != message.voipTcpPort) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fromZone, message.fromZone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toZone, message.toZone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sid, message.sid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callToken, message.callToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commParam, message.commParam)) {
            return false;
        }
        return true;
    }
    
    public final String getCallFlowType() {
        return this.callFlowType;
    }
    
    public final String getCallToken() {
        return this.callToken;
    }
    
    public final String getCallType() {
        return this.callType;
    }
    
    /**
     * Unlike equals, only botIconUrl and chatIconUrl are null-guarded here, so a null in any other
     * string field, such as a payload without sid, makes this throw NullPointerException.
     */
    @Override
    public final int hashCode() {
        // Fields fold into a 31-based chain, and each partial sum is multiplied by 31 before the
        // next field is added: if botId hashed to 1 and botName to 2, the value after the second
        // step is (1 * 31 + 2) * 31 = 1023.
        int result = this.botId.hashCode() * 31;
        result = (result + this.botName.hashCode()) * 31;
        result = (result + (this.botIconUrl == null ? 0 : this.botIconUrl.hashCode())) * 31;
        result = (result + this.brandType.hashCode()) * 31;
        result = (result + this.chatId.hashCode()) * 31;
        result = (result + this.chatName.hashCode()) * 31;
        result = (result + (this.chatIconUrl != null ? this.chatIconUrl.hashCode() : 0)) * 31;
        result = (result + this.basicSearchId.hashCode()) * 31;
        result = (result + this.callType.hashCode()) * 31;
        result = (result + this.callFlowType.hashCode()) * 31;
        result = (result + this.voipAddresses.hashCode()) * 31;
        // Ports enter as their raw int values; int overflow anywhere in the chain wraps around
        // silently, as Java int arithmetic does.
        result = (result + this.voipUdpPort) * 31;
        result = (result + this.voipTcpPort) * 31;
        result = (result + this.fromZone.hashCode()) * 31;
        result = (result + this.toZone.hashCode()) * 31;
        result = (result + this.sid.hashCode()) * 31;
        result = (result + this.callToken.hashCode()) * 31;
        // The last field is added without a further multiply, so commParam's hash is the final
        // term.
        return this.commParam.hashCode() + result;
    }
    
    public final String getChatIconUrl() {
        return this.chatIconUrl;
    }
    
    public final String getChatId() {
        return this.chatId;
    }
    
    public final String getChatName() {
        return this.chatName;
    }
    
    public final String getCommParam() {
        return this.commParam;
    }
    
    public final String getFromZone() {
        return this.fromZone;
    }
    
    public final String getSid() {
        return this.sid;
    }
    
    public final String getToZone() {
        return this.toZone;
    }
    
    public final String getVoipAddresses() {
        return this.voipAddresses;
    }
    
    public final int getVoipTcpPort() {
        return this.voipTcpPort;
    }
    
    public final int getVoipUdpPort() {
        return this.voipUdpPort;
    }
    
    /**
     * Lists every field, callToken and commParam included, in the same order as equals and
     * hashCode.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CallPushMessageJson(botId=");
        builder.append(this.botId);
        builder.append(", botName=");
        builder.append(this.botName);
        builder.append(", botIconUrl=");
        builder.append(this.botIconUrl);
        builder.append(", brandType=");
        builder.append(this.brandType);
        builder.append(", chatId=");
        builder.append(this.chatId);
        builder.append(", chatName=");
        builder.append(this.chatName);
        builder.append(", chatIconUrl=");
        builder.append(this.chatIconUrl);
        builder.append(", basicSearchId=");
        builder.append(this.basicSearchId);
        builder.append(", callType=");
        builder.append(this.callType);
        builder.append(", callFlowType=");
        builder.append(this.callFlowType);
        builder.append(", voipAddresses=");
        builder.append(this.voipAddresses);
        builder.append(", voipUdpPort=");
        builder.append(this.voipUdpPort);
        builder.append(", voipTcpPort=");
        builder.append(this.voipTcpPort);
        builder.append(", fromZone=");
        builder.append(this.fromZone);
        builder.append(", toZone=");
        return builder.append(this.toZone).append(", sid=").append(this.sid).append(", callToken=").append(this.callToken)
                .append(", commParam=").append(this.commParam).append(")").toString();
    }
    
    public static final class Companion {
    }
}
