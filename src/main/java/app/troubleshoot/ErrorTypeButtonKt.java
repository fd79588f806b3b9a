/*
 * Draws a clickable button for one error type: the outline colour, label, text colour and font
 * size all come from the given ImpressionLock, and clicks are passed to onClick. The function
 * first records in dirty which of its three parameters changed. If none did, it skips and keeps
 * the earlier output. Otherwise it builds the bordered modifier, the shape and the padding, and
 * hands Button a content lambda that draws the label. After the restart group closes, it registers
 * a lambda that calls itself again with the same arguments.
 */
package app.troubleshoot;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.material.ButtonKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import app.beacon.DpModifiers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ErrorTypeButtonKt {

    public static final void ErrorTypeButton(final ImpressionLock type, Modifier modifier, final Function0<Unit> onClick, Composer composer, final int changed, final int defaults) {
        // Holds a three-bit slot per parameter (masks 14, 112 and 896); a slot reads 4, 32 or 256
        // when its argument changed and 2, 16 or 128 when it did not, and bit 0 is passed through
        // from the caller.
        int dirty;
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composerImpl = composer.startRestartGroup(-1403942983);
        // A set bit in defaults marks that argument as left to its default, so its slot is filled
        // without comparing the value.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else {
            if ((changed & 14) == 0) {
                dirty = changed | (composerImpl.changed(type) ? 4 : 2);
            } else {
                dirty = changed;
            }
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 256 : 128;
        }
        // Mask 731 covers the three slots and bit 0. The value 146 is 2 + 16 + 128, every slot
        // unchanged, so the earlier output is kept only when nothing changed and the composer
        // allows skipping.
        if ((dirty & 731) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if ((defaults & 2) != 0) {
                // Bit 2 of defaults means no modifier was passed, so the empty modifier is used.
                modifier = Modifier.Companion;
            }
            // The value 1 is the border width.
            float f = 1;
            // The same shape goes to both the border and the button, so the outline follows the
            // button's corners.
            Shape shape = RoundedCornerShapeKt.RoundedCornerShape(4);
            Modifier borderedModifier = DpModifiers.border(modifier, f, ColorResources_androidKt.colorResource(type.borderColor, composerImpl, 0), shape);
            final PaddingValues paddingValues = DpModifiers.paddingValues(24, 11, 24, 11);
            // Content lambda for the button: a bold text whose label, text colour and font size
            // are read from type each time it runs.
            final class ButtonContentLambda extends Lambda<Unit> implements Function3<RowScope, Composer, Integer, Unit> {
                ButtonContentLambda() {
                    super(3);
                }

                @Override
                public final Unit invoke(RowScope rowScope, Composer composer2, Integer intValue) {
                    Intrinsics.checkNotNullParameter(rowScope, "$this$OutlinedButton");
                    // The value 16 under mask 81, with skipping allowed, means the content's
                    // inputs are unchanged, so the text is not rebuilt.
                    if ((intValue & 81) != 16 || !composer2.getSkipping()) {
                        ImpressionLock impressionLock2 = type;
                        TextKt.Text(StringResources_androidKt.stringResource(impressionLock2.label, composer2, 0), null,
                                DpModifiers.textStyle(ColorResources_androidKt.colorResource(impressionLock2.textColor, composer2, 0), impressionLock2.fontSize, FontWeight.Companion.getBold()),
                                composer2, 0, 2);
                    } else {
                        composer2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            }
            // The button is filled with the background colour and outlined with the type's
            // border colour; it is always enabled.
            ButtonColors buttonColors = ButtonDefaults.INSTANCE.buttonColors(ColorResources_androidKt.colorResource(com.linecorp.lorlevik.R.color.trouble_shooting_white, composerImpl, 0),
                    ColorResources_androidKt.colorResource(type.textColor, composerImpl, 0), composerImpl, 0);
            ButtonKt.Button(onClick, borderedModifier, true, shape, buttonColors, paddingValues,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(417968555, true, new ButtonContentLambda(), composerImpl, 54),
                    composerImpl, (dirty >> 6) & 14, 0);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        // When the runtime returns a scope, the lambda given to it calls this function again with
        // the same type, the resolved modifier and onClick, so the button can be redrawn on its
        // own.
        if (scope != null) {
            final Modifier modifier3 = modifier;
            final class RestartLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                RestartLambda() {
                    super(2);
                }

                @Override
                public final Unit invoke(Composer composer2, Integer changedArg) {
                    ErrorTypeButtonKt.ErrorTypeButton(type, modifier3, onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartLambda());
        }
    }
}
