/*
 * Drives one call over a native session: it fills in default media sources, prepares video
 * capture, initialises the native session through the JNI layer and sends a make-call command,
 * then pauses, resumes and releases that session. createCallSession must run before the other
 * methods, because most of them dereference callSession directly. connectSession gets its call
 * parameters from the connection info and its native session parameters from
 * buildCallSessionParam. The pause and resume pairs toggle the video send state, and session data
 * results are re-stamped with the local user id.
 */
package com.linecorp.andromeda.core;

import android.net.Uri;

import api.DataResult;
import app.call2.CallDeviceSettings;
import app.call2.CallParam;
import call.CallRequest;
import call2.CallCommand;
import connection.BaseConnectionInfo;
import connection.ConnectionInfoProvider;
import audioplayback.UriMediaSource;
import query.DataQuery;
import request.SessionRequest;
import app.media.event.CallEvent;
import status.AndromedaConfig;
import status.ResultCode;
import video.VideoController;
import video.VideoSurface;

import com.linecorp.andromeda.VideoControl;
import com.linecorp.andromeda.core.session.CallSession;
import com.linecorp.andromeda.core.session.Session;
import com.linecorp.andromeda.core.session.SessionExtension;
import com.linecorp.andromeda.core.session.constant.AccessNetwork;
import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.andromeda.core.session.query.buffer.VideoSendStateBuffer;
import com.linecorp.andromeda.jni.AndromedaJniHolder;

import app.logging.Logger2;

public abstract class CallController<ConnInfo extends BaseConnectionInfo, ConnInfoProvider extends ConnectionInfoProvider<ConnInfo>> extends SessionController<ConnInfo, ConnInfoProvider, CallEvent> {
    /**
     * Most methods here dereference this without a null check, so createCallSession has to run
     * first.
     */
    public CallSession callSession;

    @Override
    public final void applyDefaultTones(CallRequest callRequest) {
        String uri = "android.resource://" + UniverseCore.instance.context.getPackageName() + "/";
        CallDeviceSettings callDeviceSettings = callRequest.deviceSettings;
        if (callDeviceSettings == null) {
            callDeviceSettings = new CallDeviceSettings();
        }
        // Only empty slots get a default, and any source the caller already set is kept.
        if (callDeviceSettings.audioInput == null) {
            callDeviceSettings.audioInput = new UriMediaSource(Uri.parse(uri + "2131886090"));
        }
        if (callDeviceSettings.audioOutput == null) {
            callDeviceSettings.audioOutput = new UriMediaSource(Uri.parse(uri + "2131886089"));
        }
        if (callDeviceSettings.videoInput == null) {
            callDeviceSettings.videoInput = new UriMediaSource(Uri.parse(uri + "2131886088"));
        }
        if (callDeviceSettings.videoOutput == null) {
            callDeviceSettings.videoOutput = new UriMediaSource(Uri.parse(uri + "2131886088"));
        }
        // Written back so that a newly created settings object replaces a null one on the request.
        callRequest.deviceSettings = callDeviceSettings;
    }

    @Override
    public final void createCallSession() {
        this.callSession = new CallSession();
    }

    @Override
    public final void resumeMedia() {
        // Passes the current video-enabled flag with true as the second argument, where pauseMedia
        // passes false.
        boolean videoEnabled = isVideoEnabled();
        this.callSession.setVideoSendState(videoEnabled, true);
    }

    @Override
    public final void notifyCallEvent(AndromedaConfig andromedaConfig) {
        // Ends the call on the native session, passing along the cause carried by the config.
        this.callSession.disconnectCall(andromedaConfig.cause);
    }

    @Override
    public final CallSession getCallSession() {
        return this.callSession;
    }

    @Override
    public final boolean connectSession() {
        BaseConnectionInfo baseConnectionInfo = (BaseConnectionInfo) this.connectionInfo;
        CallParam callParam = baseConnectionInfo.config;
        boolean audioVideo = baseConnectionInfo.getMediaType() == MediaType.AUDIO_VIDEO;
        // The media state's video flag is set only when the call parameters enable video. It then
        // follows the media type: AUDIO_VIDEO gives true and any other type gives false.
        if (callParam.videoEnabled) {
            this.mediaState.setVideo(audioVideo);
        }
        if (audioVideo) {
            // Takes this.lock and then the controller's own monitor, so the controller reference
            // and its request flags are read and changed together.
            synchronized (this.lock) {
                VideoController controller = this.videoController;
                if (controller != null) {
                    synchronized (controller) {
                        // A running controller is left alone. An idle one is marked to capture and
                        // send, and any surface it already holds is bound again.
                        if (!controller.isRunning()) {
                            controller.captureRequested = true;
                            controller.sendRequested = true;
                            VideoSurface surface = controller.surface;
                            if (surface != null) {
                                controller.bindSurface(surface);
                            }
                        }
                    }
                }
            }
        }
        Session session = this.callSession;
        Session.UserInfo userInfo = ((BaseConnectionInfo) this.connectionInfo).sessionConfig;
        // getClass() throws NullPointerException here if callSession was never created.
        session.getClass();
        ResultCode resultCode;
        // Without the loaded native library the result is ANDROMEDA_ERROR_ILLEGAL_STATE and no JNI
        // call is made. Any result other than SUCCESS makes connectSession return false before a
        // command is sent.
        if (!AndromedaJniHolder.Instance.isLoaded()) {
            resultCode = ResultCode.ANDROMEDA_ERROR_ILLEGAL_STATE;
        } else {
            resultCode = ResultCode.fromValue(AndromedaJniHolder.Instance.get().api.initSession(session.handle.pointer, userInfo.userId, userInfo.name, userInfo.uri, userInfo.sessionUri, userInfo.type, userInfo.role, userInfo.extra));
        }
        if (resultCode != ResultCode.SUCCESS) {
            Logger2.info("connectSession", "session init [" + resultCode + "]");
            return false;
        }
        String str = callParam.userId + "@" + callParam.domain;
        CallCommand.CommandType commandType = CallCommand.CommandType.MAKE_CALL;
        // The request kind follows callParam.videoEnabled. True sends a TargetRequest addressed to
        // str, and false sends an InitiatorRequest built from the media config's user id and the
        // session key. Both use MAKE_CALL and return the result of sendCommand.
        if (callParam.videoEnabled) {
            CallSession.TargetInfo targetInfo = new CallSession.TargetInfo(str, callParam.domain);
            CallSession.CallSessionParam sessionParam = buildCallSessionParam();
            CallSession targetSession = this.callSession;
            targetSession.getClass();
            CallCommand callCommand = new CallCommand(commandType);
            callCommand.session = new SessionRequest.TargetRequest(targetInfo, sessionParam);
            return targetSession.sendCommand(callCommand);
        }
        CallSession.InitiatorInfo initiatorInfo = new CallSession.InitiatorInfo(((BaseConnectionInfo) this.connectionInfo).getMediaConfig().userId, callParam.domain, callParam.sessionKey);
        CallSession.CallSessionParam initiatorParam = buildCallSessionParam();
        CallSession initiatorSession = this.callSession;
        initiatorSession.getClass();
        CallCommand callCommand2 = new CallCommand(commandType);
        callCommand2.session = new SessionRequest.InitiatorRequest(initiatorInfo, initiatorParam);
        return initiatorSession.sendCommand(callCommand2);
    }

    @Override
    public final Object getSessionData(DataQuery query) {
        Object sessionData = super.getSessionData(query);
        // A DataResult is rebuilt with the same type, and its data's sender is replaced by the
        // media config's user id. Any other value, null included, is returned unchanged.
        return sessionData instanceof DataResult ? new DataResult(((DataResult) sessionData).type, ((DataResult) sessionData).data.overrideSender(((BaseConnectionInfo) this.connectionInfo).getMediaConfig().userId)) : sessionData;
    }

    @Override
    public final void releaseSession() {
        Session session = this.callSession;
        session.getClass();
        ResultCode resultCode;
        // As in connectSession, no JNI call is made without the loaded library, and the extension
        // is then kept.
        if (!AndromedaJniHolder.Instance.isLoaded()) {
            resultCode = ResultCode.ANDROMEDA_ERROR_ILLEGAL_STATE;
        } else {
            resultCode = ResultCode.fromValue(AndromedaJniHolder.Instance.get().api.releaseSession(session.handle.pointer));
            SessionExtension extension = session.extension;
            // The extension's listener is detached and the reference dropped only when the native
            // release succeeds, so a failed release keeps the extension.
            if (resultCode == ResultCode.SUCCESS && extension != null) {
                extension.listener = null;
                session.extension = null;
            }
        }
        if (AndromedaCoreLogger.getCoreLogEnable()) {
            Logger2.info("Andromeda-" + this.tag, "releaseSession|" + resultCode);
        }
    }

    /**
     * Needs connectionInfo to be set, and dereferences config.deviceSettings without a null check.
     */
    public final CallSession.CallSessionParam buildCallSessionParam() {
        CallParam callParam = ((BaseConnectionInfo) this.connectionInfo).config;
        CallSession.CallSessionParam callSessionParam = new CallSession.CallSessionParam();
        callSessionParam.media = callParam.media;
        // coreListener must be a UniverseCore.CallManager, or this cast throws ClassCastException.
        Environment environment = ((UniverseCore.CallManager) this.coreListener).environment;
        // When the core listener has no environment, the access network falls back to UNDEF.
        callSessionParam.network = environment != null ? environment.devices.network.accessNetwork : AccessNetwork.UNDEF;
        callSessionParam.regAppType = callParam.regAppType;
        callSessionParam.preTimeStamp = callParam.preTimeStamp;
        callSessionParam.postTimeStamp = callParam.postTimeStamp;
        callSessionParam.enableE2ee = callParam.enableE2ee;
        callSessionParam.protocol = callParam.protocol;
        callSessionParam.supportAudioVideo = callParam.supportAudioVideo;
        callSessionParam.kind = callParam.callKind;
        callSessionParam.subSystem = callParam.callSubSystem;
        // These fields are fixed whatever the call parameters are: aggrSetupNet is 0, and exchange
        // data, service ticket data and locale are null.
        callSessionParam.aggrSetupNet = 0;
        callSessionParam.commParam = callParam.commParam;
        callSessionParam.exchangeData = null;
        callSessionParam.serviceTicketData = null;
        callSessionParam.entertainment = callParam.entertainment;
        callSessionParam.videoBitrateMode = callParam.videoBitrateMode;
        callSessionParam.locale = null;
        CallDeviceSettings callDeviceSettings = ((BaseConnectionInfo) this.connectionInfo).config.deviceSettings;
        Session.SessionParam.ToneConfigParam toneConfigParam = new Session.SessionParam.ToneConfigParam();
        // Each tone gets this.toneId when its matching device-settings slot is non-null, and -1
        // otherwise. The trying and unavailable tones are always -1. For example, with only
        // audioInput set, the ringback tone is toneId and every other tone is -1.
        toneConfigParam.ringbackToneId = callDeviceSettings.audioInput != null ? this.toneId : -1;
        toneConfigParam.ringToneId = callDeviceSettings.audioOutput != null ? this.toneId : -1;
        toneConfigParam.tryingToneId = -1;
        toneConfigParam.unavailableToneId = -1;
        toneConfigParam.endToneId = callDeviceSettings.videoInput != null ? this.toneId : -1;
        toneConfigParam.endThisToneId = callDeviceSettings.videoOutput != null ? this.toneId : -1;
        callSessionParam.tone = toneConfigParam;
        return callSessionParam;
    }

    public final void attachDataSender() {
        // Assigning the field replaces any earlier listener, so repeated calls leave one sender.
        this.callSession.listener = new DataSender<>(this.tag, this.coreListener);
    }

    @Override
    public final void detachDataSender() {
        this.callSession.listener = null;
    }

    @Override
    public final void pauseMedia() {
        boolean videoEnabled = isVideoEnabled();
        this.callSession.setVideoSendState(videoEnabled, false);
    }

    @Override
    public final void pauseSession() {
        // The parent pause runs first. The current send state is then queried and passed back
        // unchanged while the first flag is set to true. A null query result counts as not
        // sending.
        super.pauseSession();
        VideoSendStateBuffer queryVideoSendState = this.callSession.queryVideoSendState();
        boolean sending = queryVideoSendState != null && queryVideoSendState.isSending();
        this.callSession.setVideoSendState(true, sending);
        // Posts the same PauseEvent(1) that resumeSession posts.
        this.eventBus.post(new VideoControl.Personal.PauseEvent(1));
    }

    @Override
    public final void resumeSession() {
        // Mirrors pauseSession, but sets the first flag to false.
        super.resumeSession();
        VideoSendStateBuffer queryVideoSendState = this.callSession.queryVideoSendState();
        boolean sending = queryVideoSendState != null && queryVideoSendState.isSending();
        this.callSession.setVideoSendState(false, sending);
        this.eventBus.post(new VideoControl.Personal.PauseEvent(1));
    }

    protected CallController() {
        super(0, null);
    }
}
