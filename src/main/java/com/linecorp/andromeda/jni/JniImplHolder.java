/*
 * Picks once, at construction, which implementations the public final fields expose: NoOp-named
 * objects, or a new JniDispatcher plus the static INSTANCE objects. Callers read the fields
 * directly, and because all are final the choice stays fixed for the holder's life.
 */
package com.linecorp.andromeda.jni;

import com.linecorp.andromeda.core.CoreApi;

import nativebridge.EventDelivery;
import nativebridge.ImpressionBucket;

public final class JniImplHolder implements ImpressionBucket {
    public final EventDelivery handler;

    public final CoreApi.PropertyApi propertyJni;

    public final android.support.v4.media.b_2 sessionJni;

    public final android.support.v4.media.b_2 videoJni;

    public final android.support.v4.media.b_2 videoAPI;

    public final android.support.v4.media.b_2 bufferJni;

    public final android.support.v4.media.b_2 paramJni;

    public final android.support.v4.media.b_2 audioJni;

    public final android.support.v4.media.b_2 deviceJni;

    // With useStubs set, every API is a no-op stand-in instead of the native implementation.
    public JniImplHolder(boolean useStubs) {
        // Both branches assign every final field; the early return stops the native branch from
        // assigning them a second time, which Java would reject.
        if (useStubs) {
            this.handler = new NoOpDispatcher();
            this.videoAPI = new NoOpVideoJni();
            this.sessionJni = new NoOpSessionJni();
            this.bufferJni = new NoOpBufferJni();
            this.paramJni = new NoOpParamJni();
            this.audioJni = new NoOpAudioJni();
            this.deviceJni = new NoOpDeviceJni();
            this.propertyJni = new NoOpPropertyJni();
            // videoJni gets the session-extension object; the video object goes to videoAPI.
            this.videoJni = new NoOpSessionExtensionJni();
            return;
        }
        // The dispatcher is created per holder, while the other fields point to static INSTANCE
        // objects shared by all holders.
        this.handler = new JniDispatcher();
        this.videoAPI = VideoJNIImpl.INSTANCE;
        this.sessionJni = SessionJNIImpl.INSTANCE;
        this.bufferJni = BufferJNIImpl.INSTANCE;
        this.paramJni = ParamJNIImpl.INSTANCE;
        this.audioJni = AudioJNIImpl.INSTANCE;
        this.deviceJni = DeviceJNIImpl.INSTANCE;
        this.propertyJni = PropertyJNIImpl.INSTANCE;
        this.videoJni = SessionExtensionJNIImpl.INSTANCE;
    }
}
