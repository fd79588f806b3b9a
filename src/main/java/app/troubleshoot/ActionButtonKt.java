/*
 * Draws a rounded green Material button with bold white label text that runs the given click
 * callback. The modifier falls back to Modifier.Companion when bit 2 of defaults is set. Each
 * parameter's change state travels in its own bit slot of changed and dirty, and the body is
 * skipped when every slot reads unchanged. The restart scope registered at the end lets Compose
 * run the function again with the same arguments.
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
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import app.beacon.DpModifiers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionButtonKt {
    public static final void ActionButton(String text, Modifier modifier, Function0<Unit> onClick, Composer composer, int changed, int defaults) {
        // text sits in the bits under mask 14, modifier under 112 and onClick under 896. Within
        // each slot the value means unchanged (2, 16, 128), changed (4, 32, 256) or defaulted (6,
        // 48, 384).
        int dirty = changed;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer restartComposer = composer.startRestartGroup(-854990250);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.changed(text) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 48;
            resolvedModifier = modifier;
        } else if ((changed & 112) == 0) {
            resolvedModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            resolvedModifier = modifier;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 256 : 128;
        }
        // Example: text unchanged (2), modifier defaulted (48) and onClick unchanged (128) give a
        // dirty of 178, and 178 & 731 is 146, so the earlier Button output is kept.
        if ((dirty & 731) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }
            // The background uses the green resource, and the content colour, which tints the
            // label, uses the white resource.
            ButtonColors colors = ButtonDefaults.INSTANCE.buttonColors(ColorResources_androidKt.colorResource(com.linecorp.lorlevik.R.color.trouble_shooting_green, restartComposer, 0),
                    ColorResources_androidKt.colorResource(com.linecorp.lorlevik.R.color.trouble_shooting_white, restartComposer, 0), restartComposer, 0);
            float horizontalPadding = 24;
            float verticalPadding = 11;
            final class ButtonContent extends Lambda<Unit> implements Function3<RowScope, Composer, Integer, Unit> {
                public ButtonContent() {
                    super(3);
                }

                @Override
                public final Unit invoke(RowScope buttonScope, Composer innerComposer, Integer contentChanged) {
                    int intValue = contentChanged;
                    Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                    // The label is redrawn unless the flags match 16 under mask 81 while the
                    // composer is skipping. text is captured from the enclosing call, so a new
                    // text arrives only when ActionButton runs again.
                    if ((intValue & 81) == 16 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        TextKt.Text(text, null, DpModifiers.textStyle(16L, 0, FontWeight.Companion.getBold()), innerComposer, 0, 2);
                    }
                    return Unit.INSTANCE;
                }
            }
            // The horizontal 24 fills the first and third positions and the vertical 11 fills the
            // second and fourth.
            PaddingValues padding = DpModifiers.paddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            // RoundedCornerShape(5) rounds each corner by 5 percent of the size. dirty >> 6 & 14
            // moves onClick's slot into Button's first slot, so 128 (unchanged) becomes 2.
            ButtonKt.Button(onClick, resolvedModifier, false, RoundedCornerShapeKt.RoundedCornerShape(5), colors, padding,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-322277274, true, new ButtonContent(), restartComposer, 54), restartComposer, dirty >> 6 & 14, 4);
        }
        // endRestartGroup returns null when nothing read in this pass can invalidate it. Otherwise
        // the lambda runs ActionButton again with the same values and sets the low bit of changed,
        // which forces that pass.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = resolvedModifier;
            final class ActionButtonContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                public ActionButtonContent() {
                    super(2);
                }

                @Override
                public final Unit invoke(Composer nextComposer, Integer ignoredChanged) {
                    ActionButtonKt.ActionButton(text, restartModifier, onClick, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new ActionButtonContent());
        }
    }
}
