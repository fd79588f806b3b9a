/*
 * Function reference from Context to Boolean for NotificationChannelChecker.isEnabled, used by
 * TroubleshootingSettingsProvider.checkAppNotification. It rejects a null context. Otherwise it
 * returns the boxed result of the static hasEnabledChannels for that context.
 */
package com.linecorp.lorlevik.troubleshooting.infra;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.util4.NotificationChannelChecker;

public final class IsEnabledAdapter extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        boolean isEnabled;
        Context context = (Context) obj;
        // A null context fails here with a NullPointerException naming p0 instead of reaching the
        // checker.
        Intrinsics.checkNotNullParameter(context, "p0");
        NotificationChannelChecker notificationChannelChecker = (NotificationChannelChecker) this.receiver;
        notificationChannelChecker.getClass();
        isEnabled = NotificationChannelChecker.hasEnabledChannels(context);
        return Boolean.valueOf(isEnabled);
    }

    public IsEnabledAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
