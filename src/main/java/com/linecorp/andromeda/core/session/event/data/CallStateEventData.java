/*
 * Decodes a call-state event from the raw int codes it is built with into enum fields, plus an
 * end-to-end encryption flag. The fields cover state, direction, protocol, kind, media, subsystem,
 * access network and end reason. Each code is matched by a linear scan of the target enum's
 * values, taking the first entry with an equal id or code. Every lookup leaves null when nothing
 * matches, except media, which goes through MediaType.fromId and falls back to AUDIO. The body,
 * statInfo and usrConfig strings are read through getters, and the constructor does not set them.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.constant.AccessNetwork;
import com.linecorp.andromeda.core.session.constant.CallKind;
import com.linecorp.andromeda.core.session.constant.CallState;
import com.linecorp.andromeda.core.session.constant.CallSubSystem;
import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.andromeda.core.session.constant.Protocol;

import com.linecorp.andromeda.core.session.constant.CallDirection;
import com.linecorp.andromeda.core.session.constant.CallEndReason;

@Keep
public class CallStateEventData {

    public String getBody() {
        return body;
    }

    @Keep
    private String body;

    public String getStatInfo() {
        return statInfo;
    }

    @Keep
    private String statInfo;

    public String getUsrConfig() {
        return usrConfig;
    }

    @Keep
    private String usrConfig;

    /**
     * All arguments are raw codes. Most are compared with each enum's id field, but direction and
     * end reason are compared with their code field.
     */
    @Keep
    public CallStateEventData(
            int callStateIdInt,
            int callDirectionCodeInt,
            int protocolIdInt,
            int kindIdInt,
            int mediaIdInt,
            int systemIdInt,
            int accessNetworkIdInt,
            int terminationCodeInt,
            boolean e2ee
    ) {
        // The state stays null for an id outside 0 to 6. For example, 9 leaves state null.
        CallState callState = null;
        for(CallState item: CallState.values()) {
            if (item.id == callStateIdInt) {
                callState = item;
                break;
            }
        }
        this.state = callState;

        CallDirection direction = null;
        for (CallDirection item: CallDirection.values()) {
            if (item.code == callDirectionCodeInt) {
                direction = item;
                break;
            }
        }
        this.callDirection = direction;

        Protocol protocol = null;
        for(Protocol item: Protocol.values()) {
            if (item.id == protocolIdInt) {
                protocol = item;
                break;
            }
        }
        this.protocol = protocol;

        CallKind callKind = null;
        for(CallKind item: CallKind.values()) {
            if (item.id == kindIdInt) {
                callKind = item;
                break;
            }
        }
        this.kind = callKind;

        // Unlike the other lookups, an unknown media id yields AUDIO instead of null.
        this.media = MediaType.fromId(mediaIdInt);

        CallSubSystem callSubSystem = null;
        for (CallSubSystem item: CallSubSystem.values()) {
            if (item.id == systemIdInt) {
                callSubSystem = item;
                break;
            }
        }
        this.subSystem = callSubSystem;

        // Matched directly by id, not through AccessNetwork.fromNetworkType, because the argument
        // is already one of this enum's ids. For example, 3 gives WIFI and 8 gives null.
        AccessNetwork accessNetwork = null;
        for (AccessNetwork item: AccessNetwork.values()) {
            if (item.id == accessNetworkIdInt) {
                accessNetwork = item;
                break;
            }
        }
        this.accNet = accessNetwork;

        // Null when the code matches no CallEndReason.
        CallEndReason code = null;
        for (CallEndReason item: CallEndReason.values()) {
            if (item.code == terminationCodeInt) {
                code = item;
                break;
            }
        }
        this.terminationCode = code;
        this.e2ee = e2ee;
    }

    public final CallState state;
    public final CallDirection callDirection;
    public final Protocol protocol;
    public final CallKind kind;
    public final MediaType media;
    public final CallSubSystem subSystem;
    public final AccessNetwork accNet;
    public final CallEndReason terminationCode;
    public final boolean e2ee;

    @Override
    public String toString() {
        // Prints the state name, then the end reason after a comma only when it is set. With no
        // end reason the output looks like CallStateEventData[CONNECTED].
        StringBuilder stringBuilder = new StringBuilder("CallStateEventData[");
        stringBuilder.append(state.name());
        if (this.terminationCode != null) {
            stringBuilder.append(", ").append(this.terminationCode.name());
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
