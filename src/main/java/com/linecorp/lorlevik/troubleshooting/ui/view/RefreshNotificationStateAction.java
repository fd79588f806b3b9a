package com.linecorp.lorlevik.troubleshooting.ui.view;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Each call launches a fresh TroubleshootingOnCreateCoroutine in the activity's scope. Repeated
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
        mt.g_2.c(a5.e_2.F(troubleshootingActivity), null, null, new TroubleshootingOnCreateCoroutine(troubleshootingActivity, null), 3);
        return Unit.INSTANCE;
    }
}
