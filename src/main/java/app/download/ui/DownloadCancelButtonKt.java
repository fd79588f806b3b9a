/*
 * Shows a centred panel with a spinner and a clickable cancel label, following Compose's
 * restart-group protocol. The function opens a restart group, fills the given modifier's space
 * with a Box that centres a fixed-size rounded Column, and places the spinner and label in that
 * column. After the group closes, it registers a lambda that calls the function again with the
 * same arguments, so the runtime can recompose just this scope.
 */
package app.download.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.beacon.DpModifiers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadCancelButtonKt {
    /**
     * Composable cancel button: a spinner in a rounded box centred in the given modifier, with a
     * Cancel text under it that calls onCancelButtonClicked. Bit 0 of defaults marks the modifier
     * as defaulted.
     */
    public static final void DownloadCancelButton(Modifier modifier, final Function0<Unit> onCancelButtonClicked, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(onCancelButtonClicked, "onCancelButtonClicked");
        // The key identifies this group to the composer, and every path must reach the matching
        // endRestartGroup below.
        Composer composerImpl = composer.startRestartGroup(682965448);
        // When bit 0 of defaults is set, any modifier the caller passed is discarded and the empty
        // Modifier is used.
        if ((defaults & 1) != 0) {
            modifier = Modifier.Companion;
        }
        Modifier boxModifier = SizeKt.fillMaxSize(modifier, 1.0f);
        BoxKt.Box(boxModifier, Alignment.Companion.getCenter(), false, (boxScope, composer2, changed2) -> {
            // Colours are read from resources during composition, inside the lambda that gets
            // composer2, not once at class load.
            Modifier columnModifier = DpModifiers.paddingValuesModifier(DpModifiers.background(DpModifiers.size(Modifier.Companion, 124), ColorResources_androidKt.colorResource(com.linecorp.lorlevik.R.color.single_download_background, composer2, 0), RoundedCornerShapeKt.RoundedCornerShape(5)), 0.0f, 0.0f, 0.0f, 2);
            ColumnKt.Column(columnModifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), (columnScope, composer3, changed3) -> {
                long textColor = ColorResources_androidKt.colorResource(com.linecorp.lorlevik.R.color.single_download_text_color, composer3, 0);
                Modifier indicatorModifier = DpModifiers.size(DpModifiers.paddingAll(Modifier.Companion, 7), 30);
                // The spinner takes the label's text colour, so spinner and label always share one
                // tint.
                ProgressIndicatorKt.CircularProgressIndicator(indicatorModifier, textColor, 3, composer3, 0, 0);
                String cancelText = StringResources_androidKt.stringResource(com.linecorp.lorlevik.R.string.common_cancel, composer3, 0);
                // Only the label is clickable, not the box around it, and each tap calls the
                // callback with no debouncing.
                Modifier textModifier = DpModifiers.clickable(DpModifiers.paddingValuesModifier(Modifier.Companion, 0.0f, 6, 0.0f, 0.0f), () -> {
                    onCancelButtonClicked.invoke();
                    return Unit.INSTANCE;
                });
                TextKt.Text(cancelText, textModifier, DpModifiers.textStyle(textColor, 15, null), composer3, 0, 0);
                return Unit.INSTANCE;
            }, composer2, 0, 0);
            return Unit.INSTANCE;
        }, composerImpl, 0, 0);
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Copies the resolved modifier into an effectively final local so the restart lambda
            // can capture it.
            final Modifier modifier2 = modifier;
            scope.updateScope((composer2, ignored) -> {
                // ORs bit 0 into changed before updateChangedFlags, and passes defaults unchanged
                // so the same default substitution runs again.
                DownloadCancelButtonKt.DownloadCancelButton(modifier2, onCancelButtonClicked, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }
}
