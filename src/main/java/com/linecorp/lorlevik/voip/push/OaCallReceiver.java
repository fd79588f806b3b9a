package com.linecorp.lorlevik.voip.push;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import app.voip.session.CallSessionStarter;
import app.voip.session.LorleVikCallSession;

/**
 * Routes call action broadcasts to the current call session.
 */
public final class OaCallReceiver extends HiltInjectingReceiver {
    public static final Companion Companion = new Companion();
    public CallSessionStarter sessionManager;
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run first, because it performs the injection that sets sessionManager.
        super.onReceive(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        CallAction callAction = (CallAction) CallAction.getActionMap().get(action);
        if (callAction == null) {
            return;
        }
        CallSessionStarter manager = sessionManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lorleVikSessionManager");
            throw null;
        }
        LorleVikCallSession session = manager.getSession();
        if (session == null) {
            // With no current session, the broadcast is dropped.
            return;
        }
        // Only the second and third actions reach the session; other actions are ignored.
        int ordinal = callAction.ordinal();
        // Dispatch depends on CallAction's declaration order. Reordering its constants changes
        // which action calls respond(true) and which calls respond(false).
        if (ordinal != 1) {
            if (ordinal == 2) {
                session.respond(false);
            }
        } else {
            session.respond(true);
        }
    }
    
    public static final class Companion {
    }
}
