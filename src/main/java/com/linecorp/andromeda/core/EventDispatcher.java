/*
 * Delivers core events to registered listeners on a dedicated handler thread. The thread is
 * created here, but SessionManager2.start starts it and builds handler on its looper, so handler
 * stays null until then. A what-0 message goes to the single listener registered under the event's
 * code. Codes 1 to 3 broadcast an audio route, access network or audio error change to every
 * listener.
 */
package com.linecorp.andromeda.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import andromeda.event.AndromedaEvent;
import andromeda.event.AndromedaEventListener;
import app.audio.engine.AudioError;
import app.audio.engine.AudioRoute;
import com.linecorp.andromeda.core.session.constant.AccessNetwork;
import reference.Logger2;

public final class EventDispatcher implements CoreComponent {

    /**
     * Code for a single AndromedaEvent; postMessage posts with the same value 0.
     */
    public static final int MSG_EVENT = 0;

    public final HandlerThread thread;
    public DispatchHandler handler;
    /**
     * Keyed by event code and read on the dispatcher thread.
     */
    public SparseArray<AndromedaEventListener> listeners = new SparseArray<AndromedaEventListener>();

    public EventDispatcher() {
        this.thread = new HandlerThread("AndromedaThread");
        // Priority 8 is on Java's 1 to 10 thread scale, above the default of 5.
        thread.setPriority(8);
    }


    public final class DispatchHandler extends Handler {

        public DispatchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            int what = message.what;
            int i = 0;
            Object obj = message.obj;

            // Logs each message's type and parameter when core logging is enabled.
            if (AndromedaCoreLogger.isCoreLogEnabled()) {
                String text = "Type : " + what + ", Param : " + (obj != null ? obj.toString() : null);
                Logger2.log("d", text);
            }

            try {
                switch (what) {
                    case 0:
                        // A payload of the wrong type is ignored, and an event code with no
                        // listener is dropped.
                        if (obj instanceof AndromedaEvent) {
                            AndromedaEventListener listener = listeners
                                    .get(((AndromedaEvent) obj).eventCode);
                            if (listener != null) {
                                listener.onEvent((AndromedaEvent) obj);
                            }
                        }
                        break;
                    case 1:
                        if (obj instanceof AudioRoute) {
                            i = 0;
                            // Size is read once, and listeners are notified in ascending key
                            // order.
                            for (int size = listeners.size(); i < size; ++i) {
                                int key = listeners.keyAt(i);
                                AndromedaEventListener listener = listeners.get(key);
                                if (listener != null) {
                                    listener.onStateChanged((AudioRoute) obj);
                                }
                            }
                        }
                        break;
                    case 2:
                        if (obj instanceof AccessNetwork) {
                            i = 0;
                            for (int size = listeners.size(); i < size; ++i) {
                                int key = listeners.keyAt(i);
                                AndromedaEventListener listener = listeners
                                        .get(key);
                                if (listener != null) {
                                    listener.onAccessNetworkChanged((AccessNetwork) obj);
                                }
                            }
                        }
                        break;
                    case 3:
                        if (obj instanceof AudioError) {
                            i = 0;
                            for (int size = listeners.size(); i < size; ++i) {
                                int key = listeners.keyAt(i);
                                AndromedaEventListener listener = listeners.get(key);
                                if (listener != null) {
                                    listener.onError((AudioError) obj);
                                }
                            }
                        }
                }
            } catch (Exception e) {
                // An exception from any listener is caught and only its message is logged. It also
                // ends the current loop, so later listeners miss that change.
                String error = e.getMessage();
                Logger2.log("d", error);
            }

        }
    }
}
