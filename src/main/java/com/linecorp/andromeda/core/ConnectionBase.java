package com.linecorp.andromeda.core;

import app.session.BaseConnectionInfo;

import org.greenrobot.eventbus.EventBus;

import com.linecorp.andromeda.Connection;
import com.linecorp.andromeda.core.session.CallSession;
import com.linecorp.andromeda.core.session.constant.MediaType;

import rendavio.VideoSourceManager;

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

    /** The callback this connection gives its VideoSourceManager; the dispatch tasks reach the connection through it. */
    public final class VideoSourceListener implements VideoSourceManager.Callback {
        public final ConnectionBase outer = ConnectionBase.this;
    }
}
