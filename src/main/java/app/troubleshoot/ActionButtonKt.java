package app.troubleshoot;

import kotlin.Unit;
import c0.f0_2;
import c0.m0_2;

import com.google.android.gms.internal.measurement.d1_2;

import j0.d0_2;
import j0.f4_2;
import j0.o0_2;

import l0.x1_2;

public final class ActionButtonKt {
    /**
     * Full-width-capable button with green background, white bold label, corner size 5 and padding
     * of 24 horizontally by 11 vertically. text and onClick must be non-null.
     */
    public static final void ActionButton(String text, x0.f_2 modifier, at.a_2<Unit> onClick, l0.j_2 composer, int changed, int defaults) {
        int dirty = changed;
        bt.n_2.f(text, "text");
        bt.n_2.f(onClick, "onClick");
        l0.l_2 restartComposer = composer.n(-854990250);
        // Slots: text uses mask 14, modifier 112, onClick 896. A defaulted parameter is marked
        // static, otherwise 4 means changed and 2 means same (times 8 and 64 for the later slots).
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.F(text) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        x0.f_2 resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 48;
            resolvedModifier = modifier;
        } else if ((changed & 112) == 0) {
            resolvedModifier = modifier;
            dirty |= restartComposer.F(modifier) ? 32 : 16;
        } else {
            resolvedModifier = modifier;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.j(onClick) ? 256 : 128;
        }
        // Skips only when all three slots report "same": 2 + 16 + 128 = 146 under mask 731.
        if ((dirty & 731) == 146 && restartComposer.q()) {
            restartComposer.u();
        } else {
            if (modifierDefault != 0) {
                resolvedModifier = x0.f_2.a_2.b;
            }
            f0.c_2 cornerSize = new f0.c_2(5);
            int shapeDefault = f0.f_2.a;
            f0.e_2 shape = new f0.e_2(cornerSize, cornerSize, cornerSize, cornerSize);
            f0_2 defaultContentPadding = d0_2.a;
            o0_2 colors = d0_2.a(w1.b_2.a(com.linecorp.lorlevik.R.color.trouble_shooting_green, restartComposer),
                    w1.b_2.a(com.linecorp.lorlevik.R.color.trouble_shooting_white, restartComposer), restartComposer, 0, 12);
            float minSize = 1;
            // Both minimum dimensions are set to 1.
            x0.f_2 sizedModifier = androidx.compose.foundation.layout.f_2.a(resolvedModifier, minSize, minSize);
            float horizontalPadding = 24;
            float verticalPadding = 11;

            // Button label
            final class ButtonContent extends bt.o_2 implements at.q_2 {
                public ButtonContent() {
                    super(3);
                }

                @Override
                public final Object h(Object scope, Object contentComposer, Object contentChanged) {
                    m0_2 buttonScope = (m0_2) scope;
                    l0.j_2 innerComposer = (l0.j_2) contentComposer;
                    int intValue = ((Number) contentChanged).intValue();
                    bt.n_2.f(buttonScope, "$this$Button");
                    // The label is skipped when its incoming slot (mask 81) reports "same" and the
                    // composer allows skipping.
                    if ((intValue & 81) == 16 && innerComposer.q()) {
                        innerComposer.u();
                    } else {
                        f4_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                new z1.w_2(0L, 0L, e2.o_2.c0, null, 0, 16777211), innerComposer, 0, 1572864, 65534);
                    }
                    return Unit.INSTANCE;
                }
            }
            // Shifting dirty right by 6 moves onClick's slot into the callee's first slot. For
            // example, 256 (changed) becomes 4.
            j0.f0_2.a(onClick, sizedModifier, false, null, null, shape, null, colors, new f0_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
                    t0.b_2.b(restartComposer, -322277274, new ButtonContent()), restartComposer, dirty >> 6 & 14 | 0x36006000, 76);
        }
        x1_2 scope = restartComposer.X();
        if (scope != null) {
            x0.f_2 restartModifier = resolvedModifier;

            // Recomposes this button with the same arguments
            final class ActionButtonContent extends bt.o_2 implements at.p_2 {
                public ActionButtonContent() {
                    super(2);
                }

                @Override
                public final Object p(Object nextComposer, Object ignoredChanged) {
                    ((Number) ignoredChanged).intValue();
                    // Bit 0 in changed marks a restart so the same arguments are replayed.
                    ActionButtonKt.ActionButton(text, restartModifier, onClick, (l0.j_2) nextComposer, d1_2.T(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.d = new ActionButtonContent();
        }
    }
}
