/*
 * Process-wide singleton that sets up the call engine once and tracks its connections. Under the
 * instance lock, the first initialize call registers the core logger, stores the application
 * context and starts SessionManager2; later calls only reapply audio config and refresh stats.
 * SessionManager2 owns the Environment and starts its dispatcher thread, posts events to it, and
 * broadcasts connection state through LocalBroadcastManager. It also releases the environment from
 * a main-looper handler once the manager is idle.
 */
package com.linecorp.andromeda.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import andromeda.event.AndromedaEvent;
import com.linecorp.andromeda.audio.AudioConfig;
import app.status.StatusHolder;
import com.linecorp.andromeda.Call;
import com.linecorp.andromeda.Component;
import com.linecorp.andromeda.Connection;
import com.linecorp.andromeda.Session2;
import reference.Logger2;
import com.linecorp.andromeda.video.VideoConfig;
import settings.Settings;

public class UniverseCore extends Component.BaseHandle {
    /**
     * Created in the static initializer, so it exists before any caller reaches getInstance.
     */
    public static final UniverseCore instance;
    public Context appContext;
    public boolean initialized;
    public final StatusHolder coreLogger;
    public final SessionManager2 sessionManager;
    public int stateCode;

    /**
     * idle starts true and becomes false in start; the environment is released only while idle is
     * true.
     */
    public final class SessionManager2 implements CrashHandler {
        public Environment environment;
        public final Handler handler;
        /**
         * Connections keyed by int; broadcastState and getSession scan all of them.
         */
        public final SparseArray<ConnectionBase> sessions;

        public boolean idleSent;
        public final LinkedList pendingQueue;
        public final AtomicBoolean idle;
        public int callId;
        public Settings config;

        public final class ReleaseCallback implements Handler.Callback {
            /**
             * On a what-0 message while idle, it releases and clears the environment; it always
             * returns false.
             */
            @Override
            public final boolean handleMessage(Message message) {
                boolean handled = false;
                if (message.what == 0 && idle.get()) {
                    // Takes the same monitor as initialize and onCreate, so a release cannot
                    // interleave with them.
                    synchronized (UniverseCore.this) {
                        if (environment != null) {
                            environment.release();
                            environment = null;
                        }
                    }
                }
                return handled;
            }

            ReleaseCallback() {
            }
        }

        private UniverseCore outerCore() {
            return UniverseCore.this;
        }

        public SessionManager2() {
            this.sessions = new SparseArray<ConnectionBase>();
            this.callId = -1;
            this.pendingQueue = new LinkedList();
            this.handler = new Handler(Looper.getMainLooper(), new ReleaseCallback());
            this.config = new Settings();
            this.idle = new AtomicBoolean(true);
            this.idleSent = false;
        }

        /**
         * Returns the native current time when the manager is active and environment.prepare
         * succeeds with the app context, and 0 otherwise. idle is checked first, so prepare is
         * never called while idle.
         */
        public final long onCreate() {
            SessionManager2 manager = UniverseCore.this.sessionManager;
            int n;
            synchronized (this.outerCore()) {
                n = !manager.idle.get() && manager.environment.prepare(UniverseCore.this.appContext) ? 1 : 0;
            }
            if (n != 0) {
                return currentTime(UniverseCore.this);
            }
            return 0L;
        }

        /**
         * A new Environment is built only when none exists. In every case a pending what-0 release
         * message is removed and idle is cleared, which cancels any queued release.
         */
        public final void start(Context context, AudioConfig audioConfig, VideoConfig videoSourceConstants) {
            if (this.environment == null) {
                this.environment = new Environment(context);
                this.environment.applyAudioConfig(audioConfig);
                environment.updateStats();
                Environment env = this.environment;
                Context appContext = UniverseCore.this.appContext;
                // Start the dispatcher thread only once per environment
                if (!env.started) {
                    EventDispatcher dispatcher = env.eventDispatcher;
                    HandlerThread thread = dispatcher.thread;
                    thread.start();
                    // Built after thread.start(), because getLooper returns null for a thread that
                    // hasn't started.
                    dispatcher.handler = dispatcher.new DispatchHandler(thread.getLooper());
                    env.started = true;
                    env.start3();
                }
            }
            this.handler.removeMessages(0);
            this.idle.set(false);
        }

        public final void broadcastState(ConnectionBase connection) {
            int n;
            Intent intent = null;
            // Cases are Connection.State ordinals
            switch (connection.state.ordinal()) {
                default: {
                    break;
                }
                case 2: {
                    intent = new Intent("com.linecorp.andromeda.action.STATE");
                    intent.putExtra("state", "CONNECTING");
                    // INCOMING only for a Call whose direction isn't outgoing; any connection that
                    // is not a Call reports OUTGOING.
                    n = connection instanceof Call && !((Call) connection).getDirection().isOutgoing() ? 1 : 0;
                    intent.putExtra("callDirection", n != 0 ? "INCOMING" : "OUTGOING");
                    break;
                }
                case 3: {
                    intent = new Intent("com.linecorp.andromeda.action.STATE");
                    intent.putExtra("state", "CONNECTED");
                    n = connection instanceof Call && !((Call) connection).getDirection().isOutgoing() ? 1 : 0;
                    intent.putExtra("callDirection", n != 0 ? "INCOMING" : "OUTGOING");
                    break;
                }
                case 5: {
                    // IDLE goes out only if idleSent is false and no connection is CONNECTING or
                    // CONNECTED; a single active connection suppresses it.
                    if (this.idleSent) break;
                    n = 0;
                    SparseArray<ConnectionBase> sessions = this.sessions;
                    int size = sessions.size();
                    for (int i = 0; i < size; ++i) {
                        ConnectionBase other = (i >= sessions.size()) ? null : sessions.valueAt(i);
                        if (other.state != Connection.ConnectionState.CONNECTING && other.state != Connection.ConnectionState.CONNECTED) continue;
                        n = 1;
                        break;
                    }
                    if (n != 0) break;
                    intent = new Intent("com.linecorp.andromeda.action.STATE");
                    intent.putExtra("state", "IDLE");
                    break;
                }
            }
            if (intent != null) {
                Context context = UniverseCore.this.appContext;
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }

        public final void postMessage(AndromedaEvent event) {
            // Drops the event when there is no environment; otherwise it is logged and queued as a
            // what-0 message for the dispatcher thread.
            Environment environment = this.environment;
            if (environment != null) {
                EventDispatcher dispatcher = environment.eventDispatcher;
                Logger2.log("d", event.toString());
                Message message = Message.obtain(dispatcher.handler);
                message.what = 0;
                message.obj = event;
                dispatcher.handler.sendMessage(message);
            }
        }
    }

    public static long currentTime(UniverseCore universeCore) {
        return universeCore.nCurrentTime();
    }

    public final synchronized void initialize(Context appcontext, AudioConfig audioConfig, VideoConfig videoSourceConstants) {
        // Repeat calls keep the first context and settings and only touch audio config and stats.
        if (this.initialized) {
            this.sessionManager.environment.applyAudioConfig(audioConfig);
            Environment environment = this.sessionManager.environment;
            environment.updateStats();
        } else {
            AndromedaCoreLogger logger = AndromedaCoreLogger.INSTANCE;
            ArrayList<Logger2.Appender> appenders = Logger2.appenders;
            synchronized (appenders) {
                // The contains check keeps the logger from being added twice to the shared
                // appender list.
                if (!appenders.contains(logger)) {
                    appenders.add(logger);
                }
            }
            // Keeps the application context rather than the caller's, so a short-lived caller
            // context isn't retained.
            this.appContext = appcontext.getApplicationContext();
            AndromedaCoreLogger.resetDefaultLevel();
            Settings settings = new Settings();
            // The manager's Settings is replaced with one whose enabled flag is false before start
            // runs.
            settings.enabled = false;
            SessionManager2 sessionManager = this.sessionManager;
            sessionManager.config = settings;
            sessionManager.start(this.appContext, audioConfig, videoSourceConstants);
            // Set only after start returns, so a later call takes the reconfigure branch.
            this.initialized = true;
        }
    }

    public static UniverseCore getInstance() {
        return instance;
    }

    /**
     * The manager's connection that is a Session2 (the call the app holds), or null while there is none.
     */
    public final Session2 getSession() {
        // Returns the first match in SparseArray key order.
        SparseArray<ConnectionBase> sessions = this.sessionManager.sessions;
        for (int i = 0; i < sessions.size(); ++i) {
            if (sessions.valueAt(i) instanceof Session2) {
                return (Session2) sessions.valueAt(i);
            }
        }
        return null;
    }

    private native int nCancelCall(String str, String str2, int i);

    private native long nCurrentTime();

    static {
        // Single eager instance shared through getInstance.
        instance = new UniverseCore();
    }

    public UniverseCore() {
        this.initialized = false;
        this.coreLogger = StatusHolder.INSTANCE;
        // stateCode starts at 0, and the manager's callId starts at -1.
        this.sessionManager = new SessionManager2();
        this.stateCode = 0;
    }
}
