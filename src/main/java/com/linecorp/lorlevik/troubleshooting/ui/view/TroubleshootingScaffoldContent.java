/*
 * Body of the troubleshooting scaffold. Given the scaffold's padding, it builds the activity's
 * callbacks, keeps them in the composition, and hands back presses to a close reference. It then
 * renders TroubleshootingNavHost padded by those values. Each callback lives in its own
 * replaceable group and is rebuilt only when the activity instance differs from the remembered one
 * or the slot is still empty. The groups must stay in this order so the stored values line up
 * across recompositions.
 */
package com.linecorp.lorlevik.troubleshooting.ui.view;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KFunction;

import kotlin.Unit;

import app.troubleshoot.TroubleshootingNavHostKt;

public final class TroubleshootingScaffoldContent extends Lambda implements Function3 {
    public final TroubleshootingActivity activity;

    public TroubleshootingScaffoldContent(TroubleshootingActivity troubleshootingActivity) {
        super(3);
        this.activity = troubleshootingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues paddingValues = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(paddingValues, "padding");
        // If the caller passed no change information for padding, the composer is asked whether
        // padding changed, and the answer is folded into the flags used by the skip test below.
        if ((intValue & 14) == 0) {
            intValue |= composer.changed(paddingValues) ? 4 : 2;
        }
        // Work is skipped only when the flags show unchanged inputs and the composer is skipping;
        // otherwise all four callbacks are looked up or rebuilt, and the host is emitted.
        if ((intValue & 91) != 18 || !composer.getSkipping()) {
            KFunction kFunction;
            Function0 navigateBack;
            Function0 refreshNotificationState;
            TroubleshootingActivity troubleshootingActivity = this.activity;
            composer.startReplaceableGroup(-1018449758);
            boolean changed = composer.changed(troubleshootingActivity);
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // A new close reference is stored only on the first composition or when the activity
            // changed; otherwise the stored instance is reused.
            if (changed || rememberedValue == empty) {
                rememberedValue = new CloseTroubleshootingScreenRef(0, troubleshootingActivity, TroubleshootingActivity.class, "closeTroubleshootingScreen", "closeTroubleshootingScreen()V", 0);
                composer.updateRememberedValue(rememberedValue);
            }
            kFunction = (KFunction) rememberedValue;
            composer.endReplaceableGroup();
            // BackHandler gets the close reference as its back action, which finishes the
            // activity.
            BackHandlerKt.BackHandler(false, (Function0) kFunction, composer, 0, 1);
            composer.startReplaceableGroup(-1018445331);
            // Reads the same field again, so the three groups that follow key on the same activity
            // instance as the first.
            troubleshootingActivity = this.activity;
            changed = composer.changed(troubleshootingActivity);
            rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == empty) {
                rememberedValue = new NavigateBackAction(troubleshootingActivity);
                composer.updateRememberedValue(rememberedValue);
            }
            navigateBack = (Function0) rememberedValue;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1018436883);
            changed = composer.changed(troubleshootingActivity);
            rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == empty) {
                rememberedValue = new RefreshNotificationStateAction(troubleshootingActivity);
                composer.updateRememberedValue(rememberedValue);
            }
            refreshNotificationState = (Function0) rememberedValue;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1018425686);
            changed = composer.changed(troubleshootingActivity);
            rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == empty) {
                rememberedValue = new OpenNotificationSettingsAction(troubleshootingActivity);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 openNotificationSettings = (Function0) rememberedValue;
            composer.endReplaceableGroup();
            // The callbacks go to the navigation host in the order back, refresh, open settings,
            // with the scaffold padding applied as a modifier.
            TroubleshootingNavHostKt.TroubleshootingNavHost(navigateBack, refreshNotificationState, openNotificationSettings, PaddingKt.padding(Modifier.Companion, paddingValues), null, composer, 0, 16);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
