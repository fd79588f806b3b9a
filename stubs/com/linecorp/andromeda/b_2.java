// Stand-in for the native call media engine (the maker's, not to be had): its 1:1 session, over the engine stand-in com/linecorp/andromeda/standin.
package com.linecorp.andromeda;

import com.linecorp.andromeda.video.view.AndromedaTextureView;
import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.andromeda.standin.CallEngineSession;

import java.util.HashSet;

import app.camera.impl.CameraDevice;
import rendavio.FilterManager;
import rendavio.VideoSource;

/**
 * The engine's 1:1 call session as the call screens reach it, under its obfuscated name: the media
 * type, the microphone, the speaker, the camera (a CameraDevice video source, paused and resumed),
 * the renderers of the local and remote video, and the hold tones mixed into the call. The call
 * itself is the engine's (CallEngineSession); the renderers hang on the session's FilterManager.
 */
public final class b_2 {
    public final CallEngineSession engine;
    public final FilterManager filterManager = new FilterManager(false);
    public final HashSet<AudioControl.AudioSession> attachedSessions = new HashSet<>();
    public VideoSource videoSource;
    public boolean cameraPaused = true;
    public boolean speakerOn;
    public final AudioControl.PcmLevel pcmLevel = new AudioControl.PcmLevel();

    public b_2(CallEngineSession engine) {
        this.engine = engine;
    }

    /** The call's media type. */
    public final MediaType n() {
        return engine.getMediaType();
    }

    /** Makes the camera source once the call carries video. */
    public final void b() {
        if (videoSource == null && engine.getMediaType() == MediaType.AUDIO_VIDEO) {
            videoSource = new CameraDevice(0);
        }
    }

    /** Resumes the camera. */
    public final void f() {
        cameraPaused = false;
        engine.setCameraOn(true);
    }

    /** Pauses the camera. */
    public final void c() {
        cameraPaused = true;
        engine.setCameraOn(false);
    }

    /** Whether the camera is paused. */
    public final boolean r() {
        return cameraPaused;
    }

    public final VideoSource C() {
        return videoSource;
    }

    /** Shows the local video in the renderer. */
    public final void v(FilterManager.Frame renderer) {
        filterManager.localEndpoint.attachSink(renderer);
    }

    /** Shows the peer's video in the renderer. */
    public final void t(FilterManager.Frame renderer) {
        filterManager.remoteEndpoint.attachSink(renderer);
    }

    /** Stops showing the local video in the renderer. */
    public final void e(FilterManager.Frame renderer) {
        filterManager.localEndpoint.detachSink(renderer);
    }

    /** Stops showing the local video in the view. */
    public final void e(AndromedaTextureView view) {
        e(view.getRenderView());
    }

    /** Stops showing the peer's video in the renderer. */
    public final void q(FilterManager.Frame renderer) {
        filterManager.remoteEndpoint.detachSink(renderer);
    }

    /** Stops showing the peer's video in the view. */
    public final void q(AndromedaTextureView view) {
        q(view.getRenderView());
    }

    /** Whether the microphone is muted. */
    public final boolean w() {
        return engine.isMicMuted();
    }

    public final void j(boolean muted) {
        engine.setMicMuted(muted);
    }

    public final boolean i() {
        return speakerOn;
    }

    public final void A(boolean on) {
        speakerOn = on;
    }

    /** Mixes the hold session's tone into the call; false when it is mixed already. */
    public final boolean z(AudioControl.AudioSession session) {
        session.open();
        return attachedSessions.add(session);
    }

    /** Stops mixing the hold session's tone. */
    public final void D(AudioControl.AudioSession session) {
        attachedSessions.remove(session);
        session.release();
    }

    /** The call's connection state: connecting until it is answered, then connected until it ends. */
    public final Connection.ConnectionState getState() {
        if (engine.isClosed()) {
            return Connection.ConnectionState.DISCONNECTED;
        }
        return engine.isConnected() ? Connection.ConnectionState.CONNECTED : Connection.ConnectionState.CONNECTING;
    }

    /** The call's audio level; the engine sends no media, so it stays at silence. */
    public final AudioControl.PcmLevel getAudioInfo() {
        return pcmLevel;
    }

    /** Answers the offered call. */
    public final void o() {
        engine.accept();
    }
}
