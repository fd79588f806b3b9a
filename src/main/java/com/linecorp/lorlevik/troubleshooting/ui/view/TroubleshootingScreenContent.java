/*
 * Composable slot content for the troubleshooting scaffold: it shows TroubleshootingScreen and
 * gives it a close callback that finishes the activity. The callback is a
 * CloseTroubleshootingScreenAction bound to the captured activity. It is remembered in a
 * replaceable group and rebuilt only when the activity instance changes or nothing is stored yet.
 */
package com.linecorp.lorlevik.troubleshooting.ui.view;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KFunction;

import kotlin.Unit;

import app.troubleshoot.TroubleshootingScreenKt;

public final class TroubleshootingScreenContent extends Lambda implements Function2 {
    public final TroubleshootingActivity activity;

    public TroubleshootingScreenContent(TroubleshootingActivity troubleshootingActivity) {
        super(2);
        this.activity = troubleshootingActivity;
    }

    final void invoke(Composer composer, int i) {
        KFunction kFunction;
        // This part of the composition is skipped only when the change flags allow it and the
        // composer is skipping; otherwise the screen is emitted.
        if (((i & 11) ^ 2) != 0 || !composer.getSkipping()) {
            TroubleshootingActivity troubleshootingActivity = this.activity;
            composer.startReplaceableGroup(-1018453566);
            boolean changed = composer.changed(troubleshootingActivity);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                CloseTroubleshootingScreenAction closeTroubleshootingScreenAction = new CloseTroubleshootingScreenAction(0, troubleshootingActivity, TroubleshootingActivity.class, "closeTroubleshootingScreen", "closeTroubleshootingScreen()V", 0);
                composer.updateRememberedValue(closeTroubleshootingScreenAction);
                rememberedValue = closeTroubleshootingScreenAction;
            }
            kFunction = (KFunction) rememberedValue;
            composer.endReplaceableGroup();
            // The first argument is passed as null, and the remembered reference becomes the
            // screen's close action.
            TroubleshootingScreenKt.TroubleshootingScreen(null, (Function0) kFunction, composer, 0, 1);
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Generic entry point: unboxes the change flags, forwards them to the typed invoke, and
        // always returns Unit.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
