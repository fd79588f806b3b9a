/*
 * Navigation destination body that draws the error screen for the ErrorScreenType stored in the
 * back stack entry's arguments under "errorScreenTypeKey". If the arguments are null, hold a value
 * of another type, or throw IllegalArgumentException when read, nothing is drawn and an info line
 * is logged instead. The drawn screen gets the construction modifier extended to fill all
 * available size.
 */
package app.troubleshoot;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;

import app.errorscreen.ErrorScreenType;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import logging.AppLog;

public final class ErrorScreenNavLambda extends Lambda implements Function4 {
    public final Modifier modifier;

    public ErrorScreenNavLambda(Modifier modifier) {
        super(4);
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animationScope = (AnimatedContentScope) obj;
        NavBackStackEntry d_2Var = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        Intrinsics.checkNotNullParameter(animationScope, "$this$composable");
        Intrinsics.checkNotNullParameter(d_2Var, "it");
        ErrorScreenType errorType = null;
        try {
            BaseBundle bundleA = d_2Var.getArguments();
            // A null bundle and a missing key both give null, which fails the instanceof test and
            // ends in the log branch.
            Object obj5 = bundleA != null ? bundleA.get("errorScreenTypeKey") : null;
            if (obj5 instanceof ErrorScreenType) {
                errorType = (ErrorScreenType) obj5;
            }
        } catch (IllegalArgumentException unused) {
        }
        if (errorType != null) {
            ErrorScreenKt.ErrorScreen(errorType, this.modifier.then(SizeKt.fillMaxSize(Modifier.Companion, 1.0f)), null, composer, 0, 4);
        } else {
            AppLog.INSTANCE.i("Unexpected situation when opening the new screen");
        }
        return Unit.INSTANCE;
    }
}
