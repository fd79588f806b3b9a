/*
 * Java peer of a native session extension, created and wired by Session.initializeExtension. The
 * constructor builds a RenderTarget and a native handle from itself, the given pointer and the
 * render target's address. Native callbacks turn codes into data-session, feature-share and
 * presentation events, wrap them in ExtensionEvent and enqueue them on the owning session's
 * LogQueue listener. That listener is reached through the SessionEventForwarder set as listener,
 * and each event is dropped when either listener is null.
 */
package com.linecorp.andromeda.core.session;

import androidx.annotation.Keep;
import androidx.datastore.preferences.protobuf.v_2;

import com.linecorp.andromeda.core.LogQueue;
import com.linecorp.andromeda.jni.AndromedaLoader.InstanceHolder;

import app.media.delegate.RenderTarget;
import extension.DataSessionEvent;
import extension.DataSessionType;
import extension.ExtensionEvent;
import extension.FeatureShareEvent;
import extension.PresentationEvent;
import metrics.PresentationCode;
import nativeinstance.NativeInstance;
import nativeinstance.NativeInstanceFactory;
import nativeinstance.NativeRepresentable;
import app.media.picker.PickerConstants;
import app.status.ErrorCode;

public class SessionExtension implements NativeRepresentable {
    /**
     * Session.initializeExtension sets and clears it; any value other than a SessionEventForwarder
     * breaks the casts below.
     */
    public SessionExtensionListener listener;
    public final RenderTarget mediaStream;
    public final NativeInstance nativeHandle;
    public final int sessionType;

    public interface SessionExtensionListener {
    }

    public SessionExtension(int type, long nativePointer) {
        this.sessionType = type;
        Object[] args = new Object[4];
        // From Session.initializeExtension type is always 1, so this flag is false there.
        this.mediaStream = new RenderTarget(type == 2);
        args[0] = this;
        NativeInstanceFactory nativeInstanceFactory = InstanceHolder.getInstance().factory;
        args[1] = Long.valueOf(nativePointer);
        args[2] = this.mediaStream;
        args[3] = this.mediaStream.nativeObject.address;
        this.nativeHandle = nativeInstanceFactory.create(SessionExtension.class, args);
    }

    @Keep
    private void onDataSessionEvent(int eventType, int value, Object data) {
        int type = 1;
        // Searches the candidates from v_2.b(5) for one whose DataSessionType code equals
        // eventType; a match on candidate 1 is still dropped as unknown.
        for (int candidate : v_2.b(5)) {
            if (DataSessionType.toCode(candidate) == eventType) {
                type = candidate;
                break;
            }
        }
        // 1 means the event type is not known
        if (type == 1) {
            return;
        }
        DataSessionEvent dataSessionEvent = new DataSessionEvent(type, value, data);
        SessionExtensionListener extensionListener = this.listener;
        if (extensionListener != null) {
            // Both the forwarder and the session's listener must be set for the event to be
            // queued.
            Session.SessionListener sessionListener = ((SessionEventForwarder) extensionListener).session.listener;
            if (sessionListener != null) {
                ((LogQueue) sessionListener).enqueue(new ExtensionEvent(ExtensionEvent.Type.DATA_SESSION, dataSessionEvent));
            }
        }
    }

    @Keep
    private void onFeatureShareEvent(Object data) {
        // The three feature-share callbacks differ only in event type, and all go through
        // dispatchFeatureShare.
        FeatureShareEvent featureShareEvent = new FeatureShareEvent(FeatureShareEvent.Type.DATA, data);
        if (this.listener != null) {
            ((SessionEventForwarder) this.listener).dispatchFeatureShare(featureShareEvent);
        }
    }

    @Keep
    private void onFeatureShareMicEvent(Object data) {
        FeatureShareEvent featureShareEvent = new FeatureShareEvent(FeatureShareEvent.Type.MIC, data);
        if (this.listener != null) {
            ((SessionEventForwarder) this.listener).dispatchFeatureShare(featureShareEvent);
        }
    }

    @Keep
    private void onFeatureShareResultEvent(Object data) {
        FeatureShareEvent featureShareEvent = new FeatureShareEvent(FeatureShareEvent.Type.RESULT, data);
        if (this.listener != null) {
            ((SessionEventForwarder) this.listener).dispatchFeatureShare(featureShareEvent);
        }
    }

    @Keep
    private void onPresentationEvent(int eventType, int channel, Object data) {
        int type = 5;
        // Same lookup as for data-session events but using PresentationCode; a match on candidate
        // 5 is also dropped.
        for (int candidate : v_2.b(5)) {
            if (PresentationCode.toCode(candidate) == eventType) {
                type = candidate;
                break;
            }
        }
        // 5 means the event type is not known
        if (type == 5) {
            return;
        }
        // The channel int becomes a PickerConstants value before the event is built.
        PresentationEvent presentationEvent = new PresentationEvent(type, PickerConstants.fromValue(channel), data);
        SessionExtensionListener extensionListener = this.listener;
        if (extensionListener != null) {
            Session.SessionListener sessionListener = ((SessionEventForwarder) extensionListener).session.listener;
            if (sessionListener != null) {
                ((LogQueue) sessionListener).enqueue(new ExtensionEvent(ExtensionEvent.Type.PRESENTATION, presentationEvent));
            }
        }
    }

    @Keep
    private void onPresentationStartFailEvent(int failCode) {
        // Linear search over ErrorCode values; a failCode with no match stays UNDEFINED.
        ErrorCode errorCode = ErrorCode.UNDEFINED;
        ErrorCode[] values = ErrorCode.values();
        int length = values.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            }
            ErrorCode candidate = values[index];
            if (candidate.value == failCode) {
                errorCode = candidate;
                break;
            }
            index++;
        }
        // Built with fixed arguments 4 and 1 rather than a looked-up type and a native channel.
        PresentationEvent presentationEvent = new PresentationEvent(4, 1, errorCode);
        SessionExtensionListener extensionListener = this.listener;
        if (extensionListener != null) {
            Session.SessionListener sessionListener = ((SessionEventForwarder) extensionListener).session.listener;
            if (sessionListener != null) {
                ((LogQueue) sessionListener).enqueue(new ExtensionEvent(ExtensionEvent.Type.PRESENTATION, presentationEvent));
            }
        }
    }
}
