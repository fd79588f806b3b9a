/*
 * Builds the send-report dialog. It is a Material AlertDialog whose title and text come from
 * SendReportComposables and whose button area is a padded row holding a cancel button and a send
 * button. Each button is drawn by reportButton, which takes a weighted share of the row, applies
 * the given colors and wraps the label in ReportButtonTextLambda. Both functions fold their
 * arguments into a dirty mask to decide whether to skip, and both register a restart callback that
 * replays them with the first call's flags.
 */
package app.troubleshoot;

import kotlin.Unit;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.AlertDialogKt;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.beacon.DpModifiers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReportDialogKt {
    /**
     * onDismissSendReportDialog is both the dialog's dismiss request and the cancel button's
     * action, so one callback handles both ways of closing.
     */
    public static final void showSendReportDialog(final Function0<Unit> onDismissSendReportDialog, Modifier modifier,
            final Function0<Unit> onSendReport, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onDismissSendReportDialog, "onDismissSendReportDialog");
        Intrinsics.checkNotNullParameter(onSendReport, "onSendReport");
        Composer composerImpl = composer.startRestartGroup(-2143486961);
        // The dirty fields are bits 1-3 for the dismiss callback, 4-6 for the modifier and 7-9 for
        // the send callback. A defaulted argument sets its field's two high bits. Otherwise the
        // composer compares the argument (callbacks by instance) and records the higher value when
        // it differs.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changedInstance(onDismissSendReportDialog) ? 4 : 2) | changed;
        }
        int modifierMask = defaults & 2;
        Modifier currentModifier = modifier;
        if (modifierMask != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changedInstance(onSendReport) ? 256 : 128;
        }
        // Skip when nothing changed since the last composition
        if ((dirty & 0x2db) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (modifierMask != 0) {
                currentModifier = Modifier.Companion;
            }
            // The 0.7 fraction is applied on top of the resolved modifier, so the dialog takes 70%
            // of the width that modifier leaves.
            Modifier modifierFillMaxWidth = SizeKt.fillMaxWidth(currentModifier, 0.7F);
            // Row with the cancel and send buttons
            final class SendReportDialogContentLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                public SendReportDialogContentLambda() {
                    super(2);
                }

                @Override
                public final Unit invoke(Composer contentComposer, Integer changedArg) {
                    // Skipped when bit 1 is set, bits 0 and 3 are clear and the composer is
                    // skipping.
                    if ((changedArg & 0xb) == 2 && contentComposer.getSkipping()) {
                        contentComposer.skipToGroupEnd();
                    } else {
                        float padding = 24;
                        // Full width first, then padding of 24 in the first, third and fourth of
                        // the four padding slots and 0 in the second.
                        Modifier rowModifier = DpModifiers.paddingValuesModifier(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), padding, 0.0F, padding, padding);
                        RowKt.Row(rowModifier, Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), (rowScope, composer2, changed2) -> {
                            // Cancel comes first and send second.
                            ReportDialogKt.reportButton(rowScope, onDismissSendReportDialog,
                                    StringResources_androidKt.stringResource(com.linecorp.lorlevik.R.string.trouble_shooting_send_report_cancel_button, composer2, 0),
                                    ColorResources_androidKt.colorResource(com.linecorp.lorlevik.R.color.trouble_shooting_white, composer2, 0),
                                    ColorResources_androidKt.colorResource(com.linecorp.lorlevik.R.color.trouble_shooting_gray_600, composer2, 0),
                                    composer2, 6);
                            ReportDialogKt.reportButton(rowScope, onSendReport,
                                    StringResources_androidKt.stringResource(com.linecorp.lorlevik.R.string.trouble_shooting_send_report_send_button, composer2, 0),
                                    ColorResources_androidKt.colorResource(com.linecorp.lorlevik.R.color.trouble_shooting_green, composer2, 0),
                                    ColorResources_androidKt.colorResource(com.linecorp.lorlevik.R.color.trouble_shooting_white, composer2, 0),
                                    composer2, 6);
                            return Unit.INSTANCE;
                        }, contentComposer, 0, 0);
                    }
                    return Unit.INSTANCE;
                }
            }
            // Only the dismiss callback's field, dirty & 0xe, is forwarded; the other bits are
            // constants. The button lambda is remembered under a fixed key, so its instance is
            // kept across recompositions.
            AlertDialogKt.AlertDialog(onDismissSendReportDialog,
                    (Function2) (Object) ComposableLambdaKt.rememberComposableLambda(1214256327, true, new SendReportDialogContentLambda(), composerImpl, 54),
                    modifierFillMaxWidth, (Function2) (Object) SendReportComposables.titleComposable, (Function2) (Object) SendReportComposables.contentComposable,
                    composerImpl, dirty & 0xe | 0x36c30, 0);
        }
        ScopeUpdateScope scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
            // After a full run this holds Modifier.Companion for a defaulted modifier; after a
            // skip it holds the argument as passed.
            final Modifier restartModifier = currentModifier;
            // Recomposes this dialog with the same arguments
            final class SendReportDialogRetryLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                public SendReportDialogRetryLambda() {
                    super(2);
                }

                @Override
                public final Unit invoke(Composer restartComposer, Integer changedArg) {
                    // Replays with the first call's flags with bit 0 set and the same defaults;
                    // the flags passed to invoke are ignored.
                    ReportDialogKt.showSendReportDialog(onDismissSendReportDialog, restartModifier, onSendReport,
                            restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScope.updateScope(new SendReportDialogRetryLambda());
        }
    }

    /**
     * Places one button, taking an equal share of the caller's row. The colors are packed longs,
     * passed through unchanged.
     */
    public static final void reportButton(RowScope rowScope, Function0<Unit> onClick, String label, long backgroundColor,
            long contentColor, Composer composer, int changed) {
        Composer composerImpl = composer.startRestartGroup(2141253165);
        int dirty;
        // There is no defaults mask here. Each of the five arguments gets a field: rowScope bits
        // 1-3, onClick 4-6, label 7-9, backgroundColor 10-12 and contentColor 13-15. An argument
        // is compared only if the caller left its field empty.
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(rowScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changed(label) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.changed(backgroundColor) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= composerImpl.changed(contentColor) ? 16384 : 8192;
        }
        // Skip when nothing changed since the last composition
        if ((0xb6db & dirty) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Only the enabled colors come from the arguments; the button is always passed as
            // enabled.
            ButtonColors buttonColors = ButtonDefaults.INSTANCE.buttonColors(backgroundColor, contentColor, composerImpl, 0);
            float horizontalPadding = 24;
            float verticalPadding = 11;
            // dirty >> 3 & 0xe moves onClick's field from bits 4-6 into bits 1-3 for Button.
            // Example: a changed onClick, 0x20, becomes 4.
            ButtonKt.Button(onClick, rowScope.weight(Modifier.Companion, 1.0F, true), true, RoundedCornerShapeKt.RoundedCornerShape(4), buttonColors,
                    DpModifiers.paddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-50233283, true, new ReportButtonTextLambda(label), composerImpl, 54),
                    composerImpl, dirty >> 3 & 0xe, 0);
        }
        ScopeUpdateScope scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The restart callback gets the caller's flags rather than dirty, and it sets bit 0
            // itself.
            scopeUpdateScope.updateScope(new ReportButtonLambda(rowScope, onClick, label, backgroundColor, contentColor, changed));
        }
    }
}
