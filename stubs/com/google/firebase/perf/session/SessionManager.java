// Stand-in for Firebase Performance's SessionManager (not served here): the
// application context it was set up for (the background step app/emoji/TaskRunnable's kind 4 runs).
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    public Context appContext;

    /** The background step of setting the application context: keeps the context. */
    public static void b(SessionManager manager, Context context, PerfSession session) {
        manager.appContext = context;
    }
}
