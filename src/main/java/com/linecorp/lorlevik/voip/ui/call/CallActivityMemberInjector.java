/*
 * Static setters that write dependencies straight into CallActivity's fields, overwriting any
 * earlier value; they need those fields to be reachable from this package.
 */
package com.linecorp.lorlevik.voip.ui.call;

import analytics.EventLogSender;
import app.voipcall.SessionManager;

public final class CallActivityMemberInjector {
    public static void injectEventLogSender(CallActivity callActivity, EventLogSender eventLogSender) {
        callActivity.eventLogSender = eventLogSender;
    }

    public static void injectOaSessionManager(CallActivity callActivity, SessionManager sessionManager) {
        callActivity.oaSessionManager = sessionManager;
    }
}
