package app.troubleshoot;

import kotlin.Unit;
import com.google.android.gms.internal.measurement.d1_2;

import j0.f4_2;

import l0.x1_2;

public final class ValidationErrorKt {
    /**
     * Shows the validation error text in red on a rounded background, optionally with a caller
     * modifier.
     */
    public static final void showValidationError(x0.f_2 modifier, l0.j_2 composer, int changed, int defaults) {
        int dirty = changed;
        l0.l_2 composerImpl = composer.n(1600459265);
        int modifierMask = defaults & 1;
        x0.f_2 currentModifier;
        if (modifierMask != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composerImpl.F(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        // Skip when nothing changed since the last composition
        if ((dirty & 0xb) == 2 && composerImpl.q()) {
            composerImpl.u();
        } else {
            if (modifierMask != 0) {
                currentModifier = x0.f_2.a_2.b;
            }
            String strStringResource = androidx.appcompat.widget.j_2.o(
                    com.linecorp.lorlevik.R.string.oa_notifdiagnostic_validation_testerror, composerImpl);
            z1.w_2 textStyle = new z1.w_2(w1.b_2.a(com.linecorp.lorlevik.R.color.trouble_shooting_red, composerImpl), 0L,
                    null, null, 0, 16777214);
            x0.f_2 fullWidth = androidx.compose.foundation.layout.f_2.b(currentModifier, 1.0F);
            float topPadding;
            // Both paddings share 16, so changing one on its own needs a separate assignment.
            float innerPadding = topPadding = 16;
            // The top padding is chained before the background and the inner padding after it. The
            // first gap therefore lies outside the shaded shape and the second inside it, so
            // reordering them changes the layout.
            f4_2.b(strStringResource,
                    androidx.compose.foundation.layout.e_2.d(androidx.compose.foundation.c_2.a(
                    androidx.compose.foundation.layout.e_2.g(fullWidth, 0.0F, topPadding, 0.0F, 0.0F, 13),
                    w1.b_2.a(com.linecorp.lorlevik.R.color.trouble_shooting_red_background, composerImpl), f0.f_2.a(5)),
                    innerPadding), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                    composerImpl, 0, 0, 65532);
        }
        x1_2 scopeUpdateScope = composerImpl.X();
        if (scopeUpdateScope != null) {
            x0.f_2 restartModifier = currentModifier;
            // Recomposes this message with the same arguments
            final class ValidationErrorRestartLambda extends bt.o_2 implements at.p_2 {
                public ValidationErrorRestartLambda() {
                    super(2);
                }

                @Override
                public final Object p(Object composerArg, Object changedArg) {
                    l0.j_2 restartComposer = (l0.j_2) composerArg;
                    ((Number) changedArg).intValue();
                    // The replay starts from the first call's flags with bit 0 set, plus the same
                    // defaults mask, so a defaulted modifier is substituted again.
                    int updatedChanged = d1_2.T(changed | 1);
                    int defaultsMask = defaults;
                    ValidationErrorKt.showValidationError(restartModifier, restartComposer, updatedChanged, defaultsMask);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScope.d = new ValidationErrorRestartLambda();
        }
    }
}
