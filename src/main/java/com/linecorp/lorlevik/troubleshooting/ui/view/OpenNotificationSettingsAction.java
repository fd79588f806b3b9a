/*
 * Zero-argument callback that opens the in-app web view activity on its notification settings
 * path, starting from the captured TroubleshootingActivity. TroubleshootingScaffoldContent
 * remembers one instance per activity and hands it to the navigation host.
 */
package com.linecorp.lorlevik.troubleshooting.ui.view;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.linecorp.lorlevik.LorleVikWebviewActivity;

import kotlin.Unit;

public final class OpenNotificationSettingsAction extends Lambda implements Function0 {
    public final TroubleshootingActivity activity;

    public OpenNotificationSettingsAction(TroubleshootingActivity troubleshootingActivity) {
        super(0);
        this.activity = troubleshootingActivity;
    }

    @Override
    public final Object invoke() {
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        LorleVikWebviewActivity.Companion.getClass();
        Intent intent = new Intent(context, LorleVikWebviewActivity.class);
        // The settings path is passed under the key web_app_view_path_extra; changing either
        // string changes what the started activity receives.
        intent.putExtra("web_app_view_path_extra", "/setting/notification");
        // FLAG_ACTIVITY_CLEAR_TOP: an existing LorleVikWebviewActivity in the task is reused, and
        // the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Started from the activity itself as context, so the new screen joins the activity's own
        // task.
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
