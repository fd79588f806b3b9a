/*
 * Base for native-backed sessions that owns an audio stream, a video render target and the native
 * handle built from them. Native code reports audio, session, tone and video events through the
 * private @Keep callbacks. Each callback drops the event when no listener is set; otherwise it
 * wraps the payload in an AndromedaEvent tagged with the listener's queueId and an event source
 * and posts it through the listener's manager. The listener must therefore be a LogQueue whose
 * manager is a UniverseCore.SessionManager2. sendRequest runs typed buffer queries, and
 * initializeExtension swaps in a SessionExtension whose events reach the listener through
 * extensionListener.
 */
package com.linecorp.andromeda.core.session;

import androidx.annotation.Keep;
import androidx.datastore.preferences.protobuf.v_2;

import com.linecorp.andromeda.core.LogQueue;
import com.linecorp.andromeda.core.UniverseCore;
import com.linecorp.andromeda.core.session.constant.AccessNetwork;
import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.andromeda.core.session.constant.Protocol;
import com.linecorp.andromeda.core.session.constant.VideoBitrateMode;
import com.linecorp.andromeda.core.session.event.ToneEvent;
import com.linecorp.andromeda.jni.AndromedaLoader.InstanceHolder;

import app.media.delegate.RenderTarget;
import andromeda.event.AndromedaEvent;
import events.AudioEvent;
import events.CallEvent;
import events.VideoEvent;
import nativeinstance.NativeInstance;
import nativeinstance.NativeInstanceFactory;
import nativeinstance.NativeRepresentable;
import payload.EventPayload;
import app.media.picker.PickerConstants;
import reference.Logger2;
import andromeda.call.session.CallBufferQuery;
import andromeda.call.session.CallSessionBase;
import com.linecorp.andromeda.core.session.constant.ResultCode;

public abstract class Session<T extends EventPayload> implements NativeRepresentable {
    public final AudioStream audioStream;
    public SessionListener<T> listener;
    public SessionExtension extension;
    /**
     * The cast means construction throws ClassCastException for any subclass other than
     * CallSession.
     */
    public final SessionEventForwarder extensionListener = new SessionEventForwarder((CallSession) this);
    public final RenderTarget videoStream;
    public final NativeInstance nativeHandle;
    /**
     * Commands and buffer queries are rejected unless their version equals this value.
     */
    public final int sessionType = 1;

    public Session() {
        // The streams are created first because args 3 and 5 read their native addresses; the
        // native handle is built last from all six arguments.
        Object[] args = new Object[6];
        args[0] = this;
        this.audioStream = new AudioStream();
        this.videoStream = new RenderTarget(false);
        NativeInstanceFactory factory = InstanceHolder.getInstance().factory;
        args[1] = v_2.a(1);
        args[2] = this.audioStream;
        args[3] = this.audioStream.nativeInstance.address;
        args[4] = this.videoStream;
        args[5] = this.videoStream.nativeObject.address;
        this.nativeHandle = factory.create(Session.class, args);
    }

    public static abstract class NativeObject {
        public abstract long getNativePointer();
    }

    public static abstract class SessionParam {
        public static class ToneConfigParam {
            /**
             * Every tone id starts at -1 until the caller sets it.
             */
            @Keep
            public int endThisToneId = -1;
            @Keep
            public int endToneId = -1;
            @Keep
            public int ringbackToneId = -1;
            @Keep
            public int ringToneId = -1;
            @Keep
            public int tryingToneId = -1;
            @Keep
            public int unavailableToneId = -1;
        }

        @Keep
        public String commParam;
        @Keep
        public boolean enableE2ee;
        @Keep
        public MediaType media;
        @Keep
        public AccessNetwork network;
        @Keep
        public Protocol protocol;
        @Keep
        public String regAppType;
        /**
         * Audio-video support defaults on and the bitrate mode to DEFAULT; the other fields start
         * at Java defaults.
         */
        @Keep
        public boolean supportAudioVideo = true;
        @Keep
        public ToneConfigParam tone;
        @Keep
        public VideoBitrateMode videoBitrateMode = VideoBitrateMode.DEFAULT;
        @Keep
        public long preTimeStamp;
        @Keep
        public long postTimeStamp;
    }

    public interface SessionListener<T extends EventPayload> {
    }

    /**
     * Plain user record whose toString prints a literal null between the uri and the type code.
     */
    public static final class SessionUser {
        public String userId;
        public String userName;
        public int userTypeCode;
        public String userUri;
        public String userZone;
        public int userFlags;
        public String userExtra;

        @Override
        public final String toString() {
            // For example userId u1, name n1, zone z1, uri x, type 2, flags 0 and extra null give
            // "Session.User[u1, n1, z1, x, null, 2, 0, null]".
            StringBuilder sb = new StringBuilder("Session.User[");
            sb.append(this.userId);
            sb.append(", ");
            sb.append(this.userName);
            sb.append(", ");
            sb.append(this.userZone);
            sb.append(", ");
            sb.append(this.userUri);
            sb.append(", null, ");
            sb.append(this.userTypeCode);
            sb.append(", ");
            sb.append(this.userFlags);
            sb.append(", ");
            sb.append(this.userExtra);
            sb.append("]");
            return sb.toString();
        }
    }

    public abstract CallEvent createEvent(int eventType, Object data);

    /**
     * Checks run in order: engine loaded, version equal to sessionType, then the buffer's class
     * exactly equal to the query type's bufferClass, so a subclass buffer is rejected; each
     * failure returns before any native call.
     */
    public final ResultCode sendRequest(CallBufferQuery callBufferQuery) {
        if (!InstanceHolder.isLoaded()) {
            return ResultCode.ANDROMEDA_ERROR_ILLEGAL_STATE;
        }
        ResultCode commandResult = ResultCode.ANDROMEDA_ERROR_INVALID_PARAMETER;
        if (callBufferQuery.version != this.sessionType) {
            return commandResult;
        }
        CallSessionBase callSessionBase = callBufferQuery.session;
        if (!callSessionBase.getClass().equals(callBufferQuery.type.bufferClass)) {
            return commandResult;
        }
        long nativePointer = callSessionBase.getNativePointer();
        int code = InstanceHolder.getInstance().session.c1(this.nativeHandle.address, callBufferQuery.callId, nativePointer);
        // After the native call the pointer goes to session.P, and the buffer's onReceived runs
        // whatever code c1 returned.
        InstanceHolder.getInstance().session.P(nativePointer);
        callSessionBase.onReceived();
        return ResultCode.fromId(code);
    }

    @Keep
    private void onAudioEvent(int channel, int eventType, Object data) {
        // The listener is read once into a local, so the null check and the later use see the same
        // object.
        SessionListener<T> sessionListener = this.listener;
        if (sessionListener != null) {
            int type = 0;
            // Unmatched event types leave type at 0 and the event is still posted, unlike session
            // events.
            for (int candidate : v_2.b(8)) {
                if (v_2.a(candidate) == eventType) {
                    type = candidate;
                    break;
                }
            }
            AudioEvent audioEvent = new AudioEvent(type, data, PickerConstants.fromValue(channel));
            LogQueue logQueue = (LogQueue) sessionListener;
            LogQueue.EventSource eventSource = LogQueue.EventSource.Audio;
            int queueId = logQueue.queueId;
            AndromedaEvent andromedaEvent = new AndromedaEvent(queueId, eventSource);
            andromedaEvent.payload = audioEvent;
            ((UniverseCore.SessionManager2) logQueue.manager).postMessage(andromedaEvent);
        }
    }

    @Keep
    private void onSessionEvent(int eventType, Object data) {
        // Every event is logged, even when no listener is set.
        StringBuilder sb = new StringBuilder("eventType(");
        sb.append(eventType);
        sb.append(")");
        Logger2.info("Session.onSessionEvent", sb.toString());
        if (this.listener != null) {
            // createEvent returns null for unknown codes, which are dropped here.
            CallEvent callEvent = createEvent(eventType, data);
            if (callEvent != null) {
                SessionListener<T> sessionListener = this.listener;
                LogQueue logQueue = (LogQueue) sessionListener;
                LogQueue.EventSource eventSource = LogQueue.EventSource.Session;
                UniverseCore.SessionManager2 sessionManager2 = (UniverseCore.SessionManager2) logQueue.manager;
                int queueId = logQueue.queueId;
                AndromedaEvent andromedaEvent = new AndromedaEvent(queueId, eventSource);
                andromedaEvent.payload = callEvent;
                sessionManager2.postMessage(andromedaEvent);
            }
        }
    }

    @Keep
    private void onToneEvent(ToneEvent toneEvent) {
        // Tone events arrive already typed and are posted as they are.
        SessionListener<T> sessionListener = this.listener;
        if (sessionListener != null) {
            LogQueue logQueue = (LogQueue) sessionListener;
            LogQueue.EventSource eventSource = LogQueue.EventSource.Tone;
            UniverseCore.SessionManager2 sessionManager2 = (UniverseCore.SessionManager2) logQueue.manager;
            int queueId = logQueue.queueId;
            AndromedaEvent andromedaEvent = new AndromedaEvent(queueId, eventSource);
            andromedaEvent.payload = toneEvent;
            sessionManager2.postMessage(andromedaEvent);
        }
    }

    @Keep
    private void onVideoEvent(int channel, int eventType, Object data) {
        SessionListener<T> sessionListener = this.listener;
        if (sessionListener != null) {
            VideoEvent.Type type;
            // Codes map as 0 to STREAM_START, 1 to STREAM_STOP, 2 to FRAME_INFO and anything else
            // to UNKNOWN.
            if (eventType == 0) {
                type = VideoEvent.Type.STREAM_START;
            } else if (eventType != 1) {
                type = eventType != 2 ? VideoEvent.Type.UNKNOWN : VideoEvent.Type.FRAME_INFO;
            } else {
                type = VideoEvent.Type.STREAM_STOP;
            }
            VideoEvent videoEvent = new VideoEvent(type, data, PickerConstants.fromValue(channel));
            // Same path as audio events: LogQueue cast, queueId and manager post, with only the
            // source differing.
            LogQueue logQueue = (LogQueue) sessionListener;
            LogQueue.EventSource eventSource = LogQueue.EventSource.Video;
            int queueId = logQueue.queueId;
            AndromedaEvent andromedaEvent = new AndromedaEvent(queueId, eventSource);
            andromedaEvent.payload = videoEvent;
            ((UniverseCore.SessionManager2) logQueue.manager).postMessage(andromedaEvent);
        }
    }

    // Called from native code; replaces the current extension and returns its native address.
    @Keep
    private long initializeExtension(long nativePointer) {
        // A zero pointer clears the extension and returns 0.
        SessionExtension sessionExtension;
        if (nativePointer != 0) {
            sessionExtension = new SessionExtension(this.sessionType, nativePointer);
        } else {
            sessionExtension = null;
        }
        // The old extension's listener is cleared first so it stops forwarding once replaced.
        if (this.extension != null) {
            this.extension.listener = null;
        }
        this.extension = sessionExtension;
        if (this.extension != null) {
            this.extension.listener = this.extensionListener;
        }
        // The returned address comes from the new extension's own native handle, not the pointer
        // passed in.
        return sessionExtension != null ? this.extension.nativeHandle.address : 0;
    }
}
