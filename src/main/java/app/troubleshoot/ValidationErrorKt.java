/*
 * Shows the diagnostic validation error as one red-styled text on a tinted, rounded background
 * stretched to full width. The only argument is the modifier, tracked in bits 1-3 of the flags. A
 * restart callback replays the call with the modifier the body used.
 */
package app.troubleshoot;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import app.beacon.DpModifiers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ValidationErrorKt {
    public static final void showValidationError(Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer composerImpl = composer.startRestartGroup(1600459265);
        int modifierMask = defaults & 1;
        Modifier currentModifier;
        // A defaulted modifier sets its field to 6 and is never compared. Otherwise a comparison
        // records 4 for a change and 2 for no change.
        if (modifierMask != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        // Skipped when bit 1 is set and bits 0 and 3 are clear. Example: changed 0 with a
        // defaulted modifier gives dirty 6, and 6 & 0xb = 2, so while skipping the text is not
        // redrawn.
        if ((dirty & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (modifierMask != 0) {
                currentModifier = Modifier.Companion;
            }
            String strStringResource = StringResources_androidKt.stringResource(
                    com.linecorp.lorlevik.R.string.oa_notifdiagnostic_validation_testerror, composerImpl, 0);
            TextStyle textStyle = DpModifiers.textStyle(ColorResources_androidKt.colorResource(com.linecorp.lorlevik.R.color.trouble_shooting_red, composerImpl, 0), 0, null);
            Modifier fullWidth = SizeKt.fillMaxWidth(currentModifier, 1.0F);
            float topPadding;
            // One value of 16 serves as both the top padding and the all-round padding, so
            // changing it changes both.
            float innerPadding = topPadding = 16;
            // Order matters here: the top padding is applied before the tinted background with
            // RoundedCornerShape(5), and the all-round padding after it.
            TextKt.Text(strStringResource,
                    DpModifiers.paddingAll(DpModifiers.background(
                    DpModifiers.paddingValuesModifier(fullWidth, 0.0F, topPadding, 0.0F, 0.0F),
                    ColorResources_androidKt.colorResource(com.linecorp.lorlevik.R.color.trouble_shooting_red_background, composerImpl, 0), RoundedCornerShapeKt.RoundedCornerShape(5)),
                    innerPadding), textStyle, composerImpl, 0, 0);
        }
        ScopeUpdateScope scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier restartModifier = currentModifier;
            final class ValidationErrorRestartLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                public ValidationErrorRestartLambda() {
                    super(2);
                }

                @Override
                public final Unit invoke(Composer restartComposer, Integer changedArg) {
                    // Replays with the first call's flags plus bit 0 and the same defaults mask;
                    // the flags handed to invoke are ignored.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    int defaultsMask = defaults;
                    ValidationErrorKt.showValidationError(restartModifier, restartComposer, updatedChanged, defaultsMask);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScope.updateScope(new ValidationErrorRestartLambda());
        }
    }
}
