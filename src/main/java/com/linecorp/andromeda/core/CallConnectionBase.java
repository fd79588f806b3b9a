/*
 * Abstract base for call connections that drives one CallSession through its life.
 * createCallSession makes the session and initSessionListener attaches a LogQueue to it. connect
 * registers the user with the native session and then sends a MAKE_CALL command, and release frees
 * the native session again. Most methods read the shared callSession field, so createCallSession
 * has to run before any of them. Media and video pause changes go to the session through
 * setVideoSendState, and pause and resume also post a PauseEvent for the local stream.
 */
package com.linecorp.andromeda.core;

import android.net.Uri;
import android.support.v4.media.b_2;

import app.audio2.UriSource;
import app.call.CallParams;
import app.call.BaseCallParams;
import app.call.CallStateHolder;
import app.session.BaseConnectionInfo;
import app.session.ConnectionProvider;
import app.status.DataResult;
import call2.CallCommand;
import events.CallEvent;
import query.ResultRequest;
import reference.Logger2;
import request.CallRequest;
import result.DisconnectEvent;
import com.linecorp.andromeda.core.session.constant.ResultCode;
import rendavio.VideoSourceManager;

import com.linecorp.andromeda.VideoControl;
import com.linecorp.andromeda.core.session.CallSession;
import com.linecorp.andromeda.core.session.Session;
import com.linecorp.andromeda.core.session.SessionExtension;
import com.linecorp.andromeda.core.session.constant.AccessNetwork;
import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.andromeda.core.session.extension.DataSessionData;
import com.linecorp.andromeda.core.session.query.buffer.VideoSendStateBuffer;
import com.linecorp.andromeda.jni.AndromedaLoader;

public abstract class CallConnectionBase<ConnInfo extends BaseConnectionInfo, ConnInfoProvider extends ConnectionProvider<ConnInfo>>
        extends ConnectionBase<ConnInfo, ConnInfoProvider, CallEvent> {

    /**
     * Set by createCallSession and null until then; the methods below read it without locking.
     */
    public CallSession callSession;

    public CallConnectionBase(int resourceId, UniverseCore.SessionManager2 sessionManager) {
        super(resourceId, sessionManager);
    }

    @Override
    public final boolean connect() {

        ConnInfo info = this.connectionInfo;
        CallParams p = info.params;
        boolean hasVideo = info.getMediaType() == MediaType.AUDIO_VIDEO;
        // When params.enabled is set, the validator is told whether the media type is AUDIO_VIDEO
        // before any other step runs.
        if (p.enabled) {
            this.videoValidator.check(hasVideo);
        }

        // The video source is started under lock and only when a manager exists.
        if (hasVideo) {
            synchronized (lock) {
                if (videoSourceManager != null) {
                    videoSourceManager.start();
                }
            }
        }

        Session session = this.callSession;
        Session.SessionUser cfg = this.connectionInfo.sessionConfig;
        ResultCode result;
        // Without the native library loaded the result is ILLEGAL_STATE, so connect logs it and
        // returns false without sending any command.
        if (!AndromedaLoader.InstanceHolder.isLoaded()) {
            result = ResultCode.ANDROMEDA_ERROR_ILLEGAL_STATE;
        } else {
            // a1 receives the native session address and every field of the user config; its int
            // result is mapped to a ResultCode.
            result = ResultCode.fromId(AndromedaLoader.InstanceHolder.getInstance().session.a1(session.nativeHandle.address,
                    cfg.userId, cfg.userName, cfg.userUri, cfg.userZone, cfg.userTypeCode, cfg.userFlags, cfg.userExtra));
        }
        if (result != ResultCode.SUCCESS) {
            Logger2.log("connectSession", "session init [" + result + "]");
            return false;
        }

        // Example: targetId "u1" and zone "z" give "u1@z"; only the TargetRequest branch uses this
        // combined form, and the initiator branch passes the bare targetId.
        String target = p.targetId + "@" + p.zone;
        boolean enabled = p.enabled;
        CallCommand.CommandType type = CallCommand.CommandType.MAKE_CALL;
        boolean executed;
        // Both branches send MAKE_CALL with a freshly built session param. They differ only in the
        // request type and its flag: true for TargetRequest, false for InitiatorRequest.
        if (enabled) {
            CallSession.TargetInfo targetInfo = new CallSession.TargetInfo(target, p.zone);
            CallSession.CallSessionParam param = buildSessionParam();
            CallSession callSession = this.callSession;
            CallCommand command = new CallCommand(type);
            command.session = new CallRequest.TargetRequest(targetInfo, param, true);
            executed = callSession.sendCommand(command);
        } else {
            CallSession.InitiatorInfo initiatorInfo = new CallSession.InitiatorInfo(this.connectionInfo.params.targetId, p.zone, p.callToken);
            CallSession.CallSessionParam param = buildSessionParam();
            CallSession callSession = this.callSession;
            CallCommand command = new CallCommand(type);
            command.session = new CallRequest.InitiatorRequest(initiatorInfo, param, false);
            executed = callSession.sendCommand(command);
        }
        // True reflects only what sendCommand returned, not a connected call.
        return executed;
    }

    @Override
    public final void enableLocalMedia() {
        // Passes hasVideo() as the first argument and true as the second; disableLocalMedia passes
        // false instead.
        this.callSession.setVideoSendState(this.hasVideo(), true);
    }

    @Override
    public final void disableLocalMedia() {
        this.callSession.setVideoSendState(this.hasVideo(), false);
    }

    public final CallSession.CallSessionParam buildSessionParam() {
        CallParams params = this.connectionInfo.params;
        CallSession.CallSessionParam call = new CallSession.CallSessionParam();
        call.media = params.mediaType;
        Environment environment = this.owner.environment;
        // Falls back to UNDEF when the owner has no environment.
        call.network = environment != null ? environment.components.networkMonitor.accessNetwork : AccessNetwork.UNDEF;

        call.regAppType = params.regAppType;
        call.preTimeStamp = params.preTimeStamp;
        call.postTimeStamp = params.postTimeStamp;
        call.enableE2ee = params.enableE2ee;
        call.protocol = params.protocol;
        call.supportAudioVideo = params.hasVideo;
        call.kind = params.callKind;
        call.subSystem = params.callSubSystem;
        // These fields are fixed: aggrSetupNet is 0, and exchangeData, serviceTicketData and
        // locale are null.
        call.aggrSetupNet = 0;
        call.commParam = params.commParam;
        call.exchangeData = null;
        call.serviceTicketData = null;
        call.entertainment = params.entertainment;
        call.videoBitrateMode = params.bitrateMode;
        call.locale = null;
        // stateHolder must be non-null here; applyDefaultTones fills one in for the settings it is
        // given.
        CallStateHolder tones = this.connectionInfo.params.stateHolder;
        Session.SessionParam.ToneConfigParam toneCfg = new Session.SessionParam.ToneConfigParam();
        // Each tone id is the connection's tag when the matching holder slot is set, and -1
        // otherwise; the trying and unavailable tones are always -1.
        toneCfg.ringbackToneId = tones.stateOne != null ? tag : -1;
        toneCfg.ringToneId = tones.stateTwo != null ? tag : -1;
        toneCfg.tryingToneId = -1;
        toneCfg.unavailableToneId = -1;
        toneCfg.endToneId = tones.stateThree != null ? tag : -1;
        toneCfg.endThisToneId = tones.stateFour != null ? tag : -1;
        call.tone = toneCfg;
        return call;
    }

    public final void initSessionListener() {
        // Replaces any existing listener; clearListener sets it back to null.
        this.callSession.listener = new LogQueue<>(this.tag, this.owner);
    }

    @Override
    public final Object processResult(ResultRequest request) {
        Object result = super.processResult(request);
        // Only a DataResult is rewritten: its code is kept and its sender is replaced by the
        // call's targetId. Anything else, including null, is returned unchanged.
        if (result instanceof DataResult) {
            DataResult dataResult = (DataResult) result;
            int code = dataResult.code;
            String userId = this.connectionInfo.params.targetId;
            DataSessionData data = dataResult.data.overrideSender(userId);
            return new DataResult(code, data);
        }

        return result;
    }

    @Override
    public final void pauseVideo() {
        // Keeps the session's current blocked flag, which is false when no local state buffer is
        // reported. It passes true as the first argument and then posts a MY_STREAM PauseEvent
        // carrying true.
        super.pauseVideo();
        boolean sending = false;
        VideoSendStateBuffer buffer = this.callSession.getLocalVideoSendState();
        if (buffer != null) {
            sending = buffer.getBlocked();
        }
        this.callSession.setVideoSendState(true, sending);
        VideoControl.Personal.PauseEvent event = new VideoControl.Personal.PauseEvent(VideoControl.Personal.PersonalEvent.EventSource.MY_STREAM, true);
        this.eventSink.post(event);
    }


    @Override
    public final void resumeVideo() {
        // Mirrors pauseVideo with the same blocked-flag lookup, but false is passed to the session
        // and the posted PauseEvent carries false.
        super.resumeVideo();
        boolean sending = false;
        VideoSendStateBuffer buffer = this.callSession.getLocalVideoSendState();
        if (buffer != null) {
            sending = buffer.getBlocked();
        }

        this.callSession.setVideoSendState(false, sending);
        VideoControl.Personal.PauseEvent event = new VideoControl.Personal.PauseEvent(VideoControl.Personal.PersonalEvent.EventSource.MY_STREAM, false);
        this.eventSink.post(event);
    }

    @Override
    public final void clearListener() {
        this.callSession.listener = null;
    }

    @Override
    public final void applyDefaultTones(BaseCallParams settings) {
        // Fills only the empty slots with UriSource defaults, each built from an android.resource
        // URI for the app's package plus a fixed numeric segment. Slots the caller already set are
        // kept. A missing holder is replaced by a new one, and writing it back means
        // settings.stateHolder is never null afterwards.
        String prefix = "android.resource://" + UniverseCore.instance.appContext.getPackageName() + "/";
        CallStateHolder tones = settings.stateHolder;
        if (tones == null) {
            tones = new CallStateHolder();
        }

        b_2 stateOne = tones.stateOne;
        if (stateOne == null) {
            Uri uri = Uri.parse(prefix + "2131886091");
            stateOne = new UriSource(uri);
        }
        tones.stateOne = stateOne;

        b_2 stateTwo = tones.stateTwo;
        if (stateTwo == null) {
            Uri uri = Uri.parse(prefix + "2131886090");
            stateTwo = new UriSource(uri);
        }
        tones.stateTwo = stateTwo;

        b_2 stateThree = tones.stateThree;
        if (stateThree == null) {
            Uri uri = Uri.parse(prefix + "2131886089");
            stateThree = new UriSource(uri);
        }
        tones.stateThree = stateThree;

        b_2 stateFour = tones.stateFour;
        if (stateFour == null) {
            // stateFour takes the same default segment as stateThree.
            Uri uri = Uri.parse(prefix + "2131886089");
            stateFour = new UriSource(uri);
        }
        tones.stateFour = stateFour;

        settings.stateHolder = tones;
    }

    @Override
    public final CallSession getCallSession() {
        return this.callSession;
    }

    @Override
    public final void createCallSession() {
        // Must run before connect, the listener methods or release, since they all dereference
        // callSession.
        this.callSession = new CallSession();
    }

    @Override
    public final void release() {
        Session session = this.callSession;
        ResultCode result;
        if (!AndromedaLoader.InstanceHolder.isLoaded()) {
            result = ResultCode.ANDROMEDA_ERROR_ILLEGAL_STATE;
        } else {
            // d1 frees the native session. The extension's listener is detached and the extension
            // dropped only on SUCCESS, so on failure, or when the library isn't loaded, the
            // extension stays attached.
            result = ResultCode.fromId(AndromedaLoader.InstanceHolder.getInstance().session.d1(session.nativeHandle.address));
            SessionExtension extension = session.extension;
            if (result == ResultCode.SUCCESS && extension != null) {
                extension.listener = null;
                session.extension = null;
            }
        }
        // The release result is logged only when core logging is on.
        if (AndromedaCoreLogger.isCoreLogEnabled()) {
            Logger2.log("Andromeda-" + this.tag, "releaseSession|" + result);
        }
    }

    @Override
    public final void handleEvent(DisconnectEvent event) {
        // Forwards the disconnect reason straight to the session.
        this.callSession.disconnectCall(event.reason);
    }
}
