/*
 * Zero-argument callback that reruns the troubleshooting coroutine for the captured
 * TroubleshootingActivity. TroubleshootingScaffoldContent passes it to the navigation host as the
 * refresh action.
 */
package com.linecorp.lorlevik.troubleshooting.ui.view;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Each call launches a fresh TroubleshootingCoroutine in the activity's scope. Repeated
 * calls start separate runs.
 */
public final class RefreshNotificationStateAction extends Lambda implements Function0 {
    public final TroubleshootingActivity activity;

    public RefreshNotificationStateAction(TroubleshootingActivity troubleshootingActivity) {
        super(0);
        this.activity = troubleshootingActivity;
    }

    @Override
    public final Object invoke() {
        TroubleshootingActivity troubleshootingActivity = this.activity;
        // lifecycleScope ties each run to the activity, so runs still in progress are cancelled
        // when it is destroyed. With the default context and start mode, each run is scheduled at
        // once on that scope's dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(troubleshootingActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new TroubleshootingCoroutine(troubleshootingActivity).invoke(continuation));
        return Unit.INSTANCE;
    }
}
