/*
 * Content for the main troubleshooting route. It reads no arguments from the back stack entry and
 * shows TroubleshootingMainScreen with the three stored callbacks and the modifier. The callbacks
 * are stored under their own names, so the order in which the constructor receives them must match
 * how TroubleshootingNavHost passes them.
 */
package app.troubleshoot;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import kotlin.Unit;



public final class TroubleshootingRouteContent extends Lambda implements Function4 {
    public final Function0<Unit> onOpenDeviceNotificationSettings;
    public final Function0<Unit> onOpenNotificationSettingPage;
    public final Function0<Unit> onMakeGooglePlayServicesAvailable;
    public final Modifier modifier;

    public TroubleshootingRouteContent(Modifier modifier, Function0<Unit> onOpenDeviceNotificationSettings, Function0<Unit> onOpenNotificationSettingPage, Function0<Unit> onMakeGooglePlayServicesAvailable) {
        super(4);
        this.onOpenDeviceNotificationSettings = onOpenDeviceNotificationSettings;
        this.onOpenNotificationSettingPage = onOpenNotificationSettingPage;
        this.onMakeGooglePlayServicesAvailable = onMakeGooglePlayServicesAvailable;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object receiver, Object entry, Object composerArg, Object changedArg) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) receiver;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entry;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable");
        Intrinsics.checkNotNullParameter(navBackStackEntry, "it");
        // Passes null with defaults bit 16, the fifth parameter's bit, so that parameter takes its
        // default inside the screen; a changed value of 0 leaves every parameter to be compared
        // there.
        TroubleshootingMainScreenKt.TroubleshootingMainScreen(this.onOpenDeviceNotificationSettings, this.onOpenNotificationSettingPage, this.onMakeGooglePlayServicesAvailable, this.modifier, null, composer, 0, 16);
        return Unit.INSTANCE;
    }
}
