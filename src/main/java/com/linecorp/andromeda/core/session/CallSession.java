/*
 * Call-flavoured session that maps native event codes to CallEvent values and sends call commands
 * and buffer queries to the native engine. sendCommand first checks that the engine is loaded,
 * that the command's version equals sessionType and that its payload fits the command's handler
 * class. It then passes the session handle, callId and payload pointer to session.b1, and
 * afterwards hands the pointer to session.P. disconnectCall and setVideoSendState wrap an int in
 * ValueParams and ignore the result. The video send-state getters run a query through
 * Session.sendRequest with a fresh buffer.
 */
package com.linecorp.andromeda.core.session;

import androidx.annotation.Keep;
import androidx.datastore.preferences.protobuf.v_2;

import com.linecorp.andromeda.core.AndromedaCoreLogger;
import com.linecorp.andromeda.core.session.constant.CallKind;
import com.linecorp.andromeda.core.session.constant.CallSubSystem;
import com.linecorp.andromeda.core.session.constant.Entertainment;
import com.linecorp.andromeda.core.session.query.buffer.VideoSendStateBuffer;
import com.linecorp.andromeda.jni.AndromedaLoader.InstanceHolder;

import call2.CallCommand;
import call2.CallCommand.CommandType;
import events.CallEvent;
import callparams.ValueParams;
import reference.Logger2;
import andromeda.call.session.CallBufferQuery;
import andromeda.call.session.CallBufferQuery.BufferType;
import com.linecorp.andromeda.core.session.constant.ResultCode;

public final class CallSession extends Session<CallEvent> {

    public static class CallSessionParam extends SessionParam {
        @Keep
        public boolean[] featureShareExclusives;
        @Keep
        public int[] featureShareIds;

        @Keep
        public String locale;
        @Keep
        public CallKind kind;
        @Keep
        public CallSubSystem subSystem;
        @Keep
        public String serviceTicketData;
        @Keep
        public int aggrSetupNet = 0;

        @Keep
        public Entertainment entertainment = Entertainment.NORMAL;

        /**
         * Defaults to a single space rather than null.
         */
        @Keep
        public String exchangeData = " ";

    }

    /**
     * Adds the initiator's id and communication id to the zone held by PeerInfo.
     */
    public static class InitiatorInfo extends PeerInfo {
        @Keep
        public final String communicationId;
        @Keep
        public final String id;

        public InitiatorInfo(String id, String zone, String communicationId) {
            super(zone);
            this.id = id;
            this.communicationId = communicationId;
        }
    }

    public static class PeerInfo {
        @Keep
        public final String zone;

        public PeerInfo(String zone) {
            this.zone = zone;
        }
    }

    public static class TargetInfo extends PeerInfo {
        @Keep
        public final String uri;

        public TargetInfo(String uri, String zone) {
            super(zone);
            this.uri = uri;
        }
    }

    @Override
    public final CallEvent createEvent(int eventType, Object data) {
        // Searches the candidates from v_2.b(13) for one whose v_2.a value equals eventType; 0
        // marks no match, and onSessionEvent drops the resulting null.
        int type = 0;
        for (int candidate : v_2.b(13)) {
            if (v_2.a(candidate) == eventType) {
                type = candidate;
                break;
            }
        }
        if (type == 0) {
            return null;
        }
        return new CallEvent(type, data);
    }

    public final void disconnectCall(int code) {
        CallCommand callCommand = new CallCommand(CommandType.DISCONNECT_CALL);
        ValueParams commandParams = new ValueParams();
        commandParams.value = code;
        callCommand.session = commandParams;
        sendCommand(callCommand);
    }

    public final VideoSendStateBuffer getLocalVideoSendState() {
        VideoSendStateBuffer videoSendStateBuffer = new VideoSendStateBuffer();
        // Any result other than SUCCESS yields null, so callers cannot see the failure code.
        if (sendRequest(new CallBufferQuery(BufferType.LOCAL_VID_SEND_STATE, videoSendStateBuffer)) == ResultCode.SUCCESS) {
            return videoSendStateBuffer;
        }
        return null;
    }

    public final VideoSendStateBuffer getRemoteVideoSendState() {
        VideoSendStateBuffer videoSendStateBuffer = new VideoSendStateBuffer();
        if (sendRequest(new CallBufferQuery(BufferType.REMOTE_VID_SEND_STATE, videoSendStateBuffer)) == ResultCode.SUCCESS) {
            return videoSendStateBuffer;
        }
        return null;
    }

    public final boolean sendCommand(CallCommand callCommand) {
        int code;
        if (!InstanceHolder.isLoaded()) {
            code = 10002;
        } else if (callCommand.version != this.sessionType) {
            code = 10003;
        } else {
            CommandType commandType = callCommand.commandType;
            // A null handlerClass accepts any payload, including none; a null payload is sent as
            // pointer 0.
            if (commandType.handlerClass == null || commandType.handlerClass.isInstance(callCommand.session)) {
                NativeObject nativeObject = callCommand.session;
                long nativePointer = 0;
                if (nativeObject != null) {
                    nativePointer = nativeObject.getNativePointer();
                }
                code = InstanceHolder.getInstance().session.b1(this.nativeHandle.address, callCommand.callId, nativePointer);
                // session.P receives the pointer only after b1 returns and only when a non-zero
                // payload pointer was sent.
                if (!(nativeObject == null || nativePointer == 0)) {
                    InstanceHolder.getInstance().session.P(nativePointer);
                }
            } else {
                code = 10003;
            }
        }
        ResultCode commandResult = ResultCode.fromId(code);
        String tag = "CallCommand." + callCommand.commandType;
        // Logging is optional; the success test below runs either way.
        if (AndromedaCoreLogger.isCoreLogEnabled()) {
            Logger2.info(tag, "result code [" + commandResult + "]");
        }
        return commandResult == ResultCode.SUCCESS;
    }

    public final void setVideoSendState(boolean primary, boolean secondary) {
        // Bit 0 carries primary and bit 1 secondary: both true gives 3, only secondary gives 2,
        // neither gives 0.
        int flags = primary ? 1 : 0;
        if (secondary) {
            flags |= 2;
        }
        CallCommand callCommand = new CallCommand(CommandType.SET_VIDEO_SEND_STATE);
        ValueParams commandParams = new ValueParams();
        commandParams.value = flags;
        callCommand.session = commandParams;
        sendCommand(callCommand);
    }
}
