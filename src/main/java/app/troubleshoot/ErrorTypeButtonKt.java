package app.troubleshoot;

import app.theme.ThemeProvider;

import app.call.ui.ByteUtils;

import kotlin.jvm.functions.Function0;
import app.function.Function2;
import app.function.Function3;

import foundation.interaction.MutableInteractionSource;
import foundation.interaction.MutableInteractionSourceImpl;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import c0.PaddingValuesImpl;
import c0.RowScope;

import com.google.android.gms.internal.measurement.d1_2;

import app.media.graphics.SolidColor;

import e2.FontWeight;

import j0.DefaultButtonColors;
import j0.TextKt;

import l0.Composer;
import l0.ComposerImpl;
import l0.RecomposeScopeImpl;

import kotlin.Unit;

import t0.ComposableLambdaImpl;
import t0.ComposableLambdaKt;

import x0.Modifier;

import focus2.BorderStroke;

import z1.TextStyle;

public final class ErrorTypeButtonKt {

    public static final void ErrorTypeButton(final ImpressionLock type, Modifier modifier, final Function0<Unit> onClick, Composer composer, final int changed, final int defaults) {
        int dirty;
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        ComposerImpl composerImpl = composer.n(-1403942983);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else {
            if ((changed & 14) == 0) {
                dirty = changed | (composerImpl.F(type) ? 4 : 2);
            } else {
                dirty = changed;
            }
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.F(modifier) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.j(onClick) ? 256 : 128;
        }
        // 731 keeps bit 0 and the outer bits of the three slots. 146 (2+16+128) means no forced
        // run and all three slots "same" or "static".
        if ((dirty & 731) == 146 && composerImpl.q()) {
            composerImpl.u();
        } else {
            if ((defaults & 2) != 0) {
                modifier = Modifier.Companion.b;
            }
            // The value 1 serves as the border width and as both size arguments.
            float f = 1;
            final BorderStroke borderStroke = new BorderStroke(f, new SolidColor(w1.b_2.a(type.borderColor, composerImpl)));
            Modifier sizedModifier = androidx.compose.foundation.layout.f_2.a(modifier, f, f);
            final PaddingValuesImpl paddingValues = new PaddingValuesImpl(24, 11, 24, 11);
            final class ButtonContentLambda extends Lambda implements Function3 {
                ButtonContentLambda() {
                    super(3);
                }

                @Override
                public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
                    RowScope rowScope = (RowScope) receiver;
                    Composer composer2 = (Composer) composerArg;
                    int intValue = ((Number) changedArg).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$OutlinedButton");
                    // 81 is bit 0 plus the outer bits of slot 1. 16 means that slot is "same" and
                    // the run is not forced.
                    if ((intValue & 81) != 16 || !composer2.q()) {
                        ImpressionLock impressionLock2 = type;
                        TextKt.b(androidx.appcompat.widget.j_2.o(impressionLock2.label, composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new TextStyle(w1.b_2.a(impressionLock2.textColor, composer2), impressionLock2.fontSize, FontWeight.c0, null, 0, 16777208), composer2, 0, 0, 65534);
                    } else {
                        composer2.u();
                    }
                    return Unit.a;
                }
            }
            ComposableLambdaImpl content = ComposableLambdaKt.b(composerImpl, 417968555, new ButtonContentLambda());
            // This moves onClick's slot (bits 7–9) down to slot 0. Adding 905969664 puts 6
            // (static) in slots 8 and 9, the padding and content arguments. The modifier's slot
            // stays 0, so the button compares it itself.
            int flags = (dirty >> 6) & 14 | 905969664;
            composerImpl.e(-1776134358);
            composerImpl.e(-492369756);
            Object rememberedValue = composerImpl.f();
            // A new interaction source is built only when f() returns Composer.Companion.a;
            // otherwise the stored one is reused across recompositions.
            if (rememberedValue == Composer.Companion.a) {
                rememberedValue = new MutableInteractionSourceImpl();
                composerImpl.z(rememberedValue);
            }
            composerImpl.T(false);
            MutableInteractionSource interactionSource = (MutableInteractionSource) rememberedValue;
            f0.a_2 shape = ThemeProvider.shapes(composerImpl).button;
            PaddingValuesImpl defaultPadding = j0.d0_2.a;
            composerImpl.e(-2124406093);
            long backgroundColor = ThemeProvider.colors(composerImpl).background();
            long contentColor = ThemeProvider.colors(composerImpl).content();
            long disabledContentColor = d1.j0_2.b(ThemeProvider.colors(composerImpl).disabled(), ByteUtils.backgroundColor(composerImpl));
            // backgroundColor fills both the first and third positions, so the enabled and
            // disabled states share the fill.
            DefaultButtonColors buttonColors = new DefaultButtonColors(backgroundColor, contentColor, backgroundColor, disabledContentColor);
            composerImpl.T(false);
            // The masked sum keeps the ten slots of flags and so equals flags. Enabled is always
            // true here.
            j0.f0_2.a(onClick, sizedModifier, true, interactionSource, null, shape, borderStroke, buttonColors, paddingValues, content, composerImpl,
                    flags & 14 | flags & 112 | flags & 896 | flags & 7168 | 57344 & flags | 458752 & flags | 3670016 & flags
                    | 29360128 & flags | 234881024 & flags | flags & 1879048192, 0);
            composerImpl.T(false);
        }
        RecomposeScopeImpl scope = composerImpl.X();
        if (scope != null) {
            final Modifier modifier3 = modifier;
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    Composer composer2 = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    // Restarts with bit 0 of changed set and the same defaults, reusing the
                    // modifier resolved in this pass.
                    ErrorTypeButtonKt.ErrorTypeButton(type, modifier3, onClick, composer2, d1_2.T(changed | 1), defaults);
                    return Unit.a;
                }
            }
            scope.d = new RestartLambda();
        }
    }
}
