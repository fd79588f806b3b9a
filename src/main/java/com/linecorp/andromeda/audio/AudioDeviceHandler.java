/*
 * Moves audio device open and close requests onto a dedicated high-priority background thread and
 * passes them to the native audio layer, keyed by the address of this object's native
 * registration. start must run first: it sets the running flag and builds the Handler, and
 * openStream, closeStream and release do nothing until then. Those three methods hold the lock
 * only to update shared fields and post messages, and the callback does the native work later on
 * the handler thread. The capture and playback toggles skip the thread and call native code
 * directly on the caller's thread.
 */
package com.linecorp.andromeda.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.linecorp.andromeda.common.Logger;
import com.linecorp.andromeda.g.nativeinstance.NativeInstance;
import com.linecorp.andromeda.g.nativeinstance.NativeObject;
import com.linecorp.andromeda.jni.NativeBridgeHolder;

public class AudioDeviceHandler implements NativeObject {
    private static final String TAG = "f";
    private final Object lock = new Object();
    private final NativeInstance registration;
    /**
     * Runs on the handler thread and reads latency and attributes when the message is handled, not
     * when it was posted, so two quick openStream calls both open with the second call's values.
     */
    private final Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String info;
            // 1000: open, 1002: close, 1003: release
            switch (msg.what) {
                case 1000: {
                    NativeBridgeHolder.getBridge().getAudio().openDevice(registration.address, latency, attributes);
                    info = "MESSAGE_AUDIO_OPEN : " + attributes;
                    break;
                }
                case 1002: {
                    NativeBridgeHolder.getBridge().getAudio().closeDevice(registration.address);
                    info = "MESSAGE_AUDIO_CLOSE";
                    break;
                }
                case 1003: {
                    NativeBridgeHolder.getBridge().getAudio().closeDevice(registration.address);
                    // Quitting the looper ends the thread, so no later message is handled and
                    // start must run again before the object can be reused.
                    Looper.myLooper().quit();
                    info = "MESSAGE_AUDIO_RELEASE";
                    break;
                }
                // Unknown codes are consumed without the log line below.
                default: {
                    return true;
                }
            }

            Logger.e(TAG, info);
            return true;
        }
    };
    private Handler handler;
    private AudioAttributes attributes;
    private long latency;
    private boolean running;

    AudioDeviceHandler() {
        this.registration = NativeBridgeHolder.getBridge().getInstanceRegistry().register(AudioDeviceHandler.class);
    }

    void closeStream() {
        synchronized (lock) {
            if (!running) {
                return;
            }

            // A queued open that has not run yet is dropped, so the device is not opened only to
            // be closed right after.
            this.handler.removeMessages(1000);
            this.handler.sendEmptyMessage(1002);
        }
    }

    void start() {
        synchronized (lock) {
            running = true;

            HandlerThread thread = new HandlerThread("AudioDeviceHandler");
            thread.setDaemon(true);
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();

            handler = new Handler(thread.getLooper(), callback);
        }
    }

    void openStream(AudioAttributes attr, long audioContext) {
        synchronized (lock) {
            if (!running) {
                return;
            }

            this.latency = audioContext;
            this.attributes = attr;
            this.handler.sendEmptyMessage(1000);
        }
    }

    void release() {
        synchronized (lock) {
            if (!running) {
                return;
            }

            running = false;
            latency = 0;

            // Pending opens and closes are both dropped because the release message closes the
            // device itself.
            handler.removeMessages(1000);
            handler.removeMessages(1002);
            handler.sendEmptyMessage(1003);
        }
    }

    void setCaptureEnabled(boolean flag) {
        NativeBridgeHolder.getBridge().getAudio().setCaptureEnabled(registration.address, flag);
    }

    void setPlaybackEnabled(boolean flag) {
        NativeBridgeHolder.getBridge().getAudio().setPlaybackEnabled(registration.address, flag);
    }
}
