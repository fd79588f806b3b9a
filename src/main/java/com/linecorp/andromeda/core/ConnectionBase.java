package com.linecorp.andromeda.core;

import app.call.BaseCallParams;
import app.session.BaseConnectionInfo;
import app.status.DataResult;

import org.greenrobot.eventbus.EventBus;

import com.linecorp.andromeda.Connection;
import com.linecorp.andromeda.core.session.CallSession;
import com.linecorp.andromeda.core.session.constant.MediaType;

import com.linecorp.andromeda.core.session.extension.DataSessionData;

import query.ResultRequest;
import rendavio.VideoSourceManager;
import result.DisconnectEvent;

/**
 * A connection of the engine core (a call): the state the session manager reports, the owner and
 * resource id it is kept under, and the local video source it drives.
 */
public abstract class ConnectionBase<ConnInfo extends BaseConnectionInfo, ConnInfoProvider, Event> {
    public Connection.ConnectionState state = Connection.ConnectionState.READY;

    // The resource id the session manager keys this connection by; session events are queued
    // under it.
    public final int tag;

    public final UniverseCore.SessionManager2 owner;

    /** Guards videoSourceManager. */
    public final Object lock = new Object();

    public ConnInfo connectionInfo;

    public VideoSourceManager videoSourceManager;

    /** Whether the connection's call carries video, as connect() found it. */
    public final VideoValidator videoValidator = new VideoValidator();

    /** The connection's events (video source opened/closed, pauses) for its subscribers. */
    public final EventBus eventSink = new EventBus();

    public ConnectionBase(int resourceId, UniverseCore.SessionManager2 owner) {
        this.tag = resourceId;
        this.owner = owner;
    }

    public final boolean hasVideo() {
        return connectionInfo.getMediaType() == MediaType.AUDIO_VIDEO;
    }

    public abstract boolean connect();

    public abstract void enableLocalMedia();

    public abstract void disableLocalMedia();

    public abstract void clearListener();

    public abstract CallSession getCallSession();

    public abstract void createCallSession();

    public abstract void release();

    /** Fills the tones the call's params leave unset with the app's defaults. */
    public abstract void applyDefaultTones(BaseCallParams params);

    /** Ends the connection's call for the event's reason. */
    public abstract void handleEvent(DisconnectEvent event);

    /**
     * The result a request of this connection's session gives: data session data as a DataResult
     * with the request's code, anything else as it came.
     */
    public Object processResult(ResultRequest request) {
        if (request.data instanceof DataSessionData) {
            return new DataResult(request.code, (DataSessionData) request.data);
        }
        return request.data;
    }

    /** Pauses the local video source, if there is one. */
    public void pauseVideo() {
        synchronized (lock) {
            if (videoSourceManager != null) {
                videoSourceManager.pause();
            }
        }
    }

    /** Resumes the local video source, if there is one. */
    public void resumeVideo() {
        synchronized (lock) {
            if (videoSourceManager != null) {
                videoSourceManager.resume();
            }
        }
    }

    /** The local video source opened: the connection starts sending its video. */
    public void onVideoSourceOpened() {
        enableLocalMedia();
    }

    /** The local video source closed: the connection stops sending video. */
    public void onVideoSourceClosed() {
        disableLocalMedia();
    }

    public static final class VideoValidator {
        public boolean hasVideo;

        public final void check(boolean hasVideo) {
            this.hasVideo = hasVideo;
        }
    }

    /** The callback this connection gives its VideoSourceManager; the dispatch tasks reach the connection through it. */
    public final class VideoSourceListener implements VideoSourceManager.Callback {
        public final ConnectionBase outer = ConnectionBase.this;
    }
}
