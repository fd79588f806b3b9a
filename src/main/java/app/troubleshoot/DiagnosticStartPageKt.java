package app.troubleshoot;

import kotlin.Unit;
import androidx.compose.ui.node.e_2$a;
import androidx.lifecycle.c1_2;
import androidx.lifecycle.d1_2;
import androidx.lifecycle.h1_2;

import com.google.android.gms.internal.measurement.w5_2;

import j0.f4_2;

import l0.o2_2;
import l0.q1_2;
import l0.x1_2;

import s1.e_2$a_2$a;

import focus2.o0_2;

import app.troubleshoot.viewmodel.StartNavigateToMainCoroutine;
import app.troubleshoot.viewmodel.TroubleshootingViewModel;

public final class DiagnosticStartPageKt {
    /**
     * Shows the diagnostic start page. When bit 2 of defaults is set, the view model comes from
     * the current store owner instead of the argument.
     */
    public static final void showDiagnosticStartPage(x0.f_2 modifier, TroubleshootingViewModel viewModel,
            l0.j_2 composer, int changed, int defaults) {
        int dirty = changed;
        l0.l_2 composerImpl = composer.n(-76134837);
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
        int viewModelMask = defaults & 2;
        TroubleshootingViewModel currentViewModel;
        // Skip when nothing changed since the last composition
        if (viewModelMask == 2 && ((viewModelMask != 0 ? dirty | 0x10 : dirty) & 0x5b) == 18 && composerImpl.q()) {
            composerImpl.u();
            currentViewModel = viewModel;
        } else {
            composerImpl.p0();
            x0.f_2 emptyModifier = x0.f_2.a_2.b;
            // With bit 0 of the incoming flags set and b0() false, no defaults are resolved. Both
            // the modifier and the view model stay exactly as passed, even when marked as
            // defaulted.
            if ((changed & 1) != 0 && !composerImpl.b0()) {
                composerImpl.u();
                currentViewModel = viewModel;
            } else {
                if (modifierMask != 0) {
                    currentModifier = emptyModifier;
                }
                if (viewModelMask != 0) {
                    // Obtain the view model from the current ViewModelStoreOwner
                    composerImpl.e(1890788296);
                    h1_2 storeOwner = l4.a_2.a(composerImpl);
                    // There is no fallback view model: without a store owner the page fails with
                    // IllegalStateException.
                    if (storeOwner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                                .toString());
                    }
                    ar.b_2 factory = g4.a_2.a(storeOwner, composerImpl);
                    composerImpl.e(1729797275);
                    // Extras come from the owner only when it is an androidx.lifecycle.j_2;
                    // otherwise the fixed k4 default is used.
                    k4.a_2 extras = storeOwner instanceof androidx.lifecycle.j_2
                            ? ((androidx.lifecycle.j_2) storeOwner).o()
                            : k4.a_2.a_3.b;
                    c1_2 createdViewModel = l4.b_2.b(TroubleshootingViewModel.class, storeOwner, factory, extras,
                            composerImpl);
                    composerImpl.T(false);
                    composerImpl.T(false);
                    currentViewModel = (TroubleshootingViewModel) createdViewModel;
                } else {
                    currentViewModel = viewModel;
                }
            }
            composerImpl.U();
            x0.f_2 modifierPadding = androidx.compose.foundation.layout.e_2.f(
                    currentModifier.h(androidx.compose.foundation.layout.f_2.c), 24, 0.0F, 2);
            x0.b_2.a_2 horizontalAlignment = x0.a_2.a_3.g;
            var verticalArrangement = c0.c_2.d;
            composerImpl.e(-483455358);
            q1.y_2 measurePolicy = c0.m_2.a(verticalArrangement, horizontalAlignment, composerImpl);
            composerImpl.e(-1323940314);
            int compositeKeyHash = composerImpl.P;
            q1_2 localMap = composerImpl.P();
            s1.e_2.U.getClass();
            e_2$a nodeConstructor = s1.e_2.a_2.b_4;
            t0.a_2 content = q1.o_2.a(modifierPadding);
            // If w returns instead of throwing, throw null still raises a NullPointerException.
            if (!(composerImpl.a instanceof l0.d_2)) {
                w5_2.w();
                throw null;
            }
            composerImpl.p();
            if (composerImpl.O) {
                composerImpl.v(nodeConstructor);
            } else {
                composerImpl.y();
            }
            w5_2.H(composerImpl, measurePolicy, s1.e_2.a_2.e);
            w5_2.H(composerImpl, localMap, s1.e_2.a_2.d_4);
            e_2$a_2$a setCompositeKeyHash = s1.e_2.a_2.f;
            if (composerImpl.O || !bt.n_2.a(composerImpl.f(), compositeKeyHash)) {
                c.a_2.f(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            e8.k_2.e(0, content, new o2_2<>(composerImpl), composerImpl, 2058660585);
            o0_2.a(w1.d_2.a(com.linecorp.lorlevik.R.drawable.img_trouble_shooting_start_page, composerImpl),
                    androidx.appcompat.widget.j_2.o(com.linecorp.lorlevik.R.string.trouble_shooting_image_description,
                    composerImpl), null, null, null, 0.0F, null, composerImpl, 8, 124);
            String strStringResource = androidx.appcompat.widget.j_2.o(
                    com.linecorp.lorlevik.R.string.oa_usersettings_subtitle_diagnostictest, composerImpl);
            e2.o_2 fontWeight = e2.o_2.c0;
            long fontSize = w5_2.u(16);
            z1.w_2 textStyle = new z1.w_2(0L, fontSize, fontWeight, null, 3, 16744441);
            // The same 26 is the title's second padding argument and the description's fourth, so
            // changing it moves both.
            float textSpacing = 26;
            f4_2.b(strStringResource, androidx.compose.foundation.layout.e_2.g(emptyModifier, 0.0F, textSpacing, 0.0F, 0.0F, 13),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 48, 0,
                    65532);
            f4_2.b(androidx.appcompat.widget.j_2.o(com.linecorp.lorlevik.R.string.oa_usersettings_desc_diagnostictest,
                    composerImpl), androidx.compose.foundation.layout.e_2.g(emptyModifier, 0.0F, 0.0F, 0.0F, textSpacing, 7),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new z1.w_2(w1.b_2.a(com.linecorp.lorlevik.R.color.trouble_shooting_gray_500, composerImpl), 0L, null,
                    null, 3, 16744446), composerImpl, 48, 0, 65532);
            // Reference to TroubleshootingViewModel.navigateToMainScreen
            final class NavigateToMainScreen extends bt.k_2 implements at.a_2 {
                @Override
                public final Object b() {
                    TroubleshootingViewModel viewModelRef = (TroubleshootingViewModel) this.Y;
                    // getClass() throws NullPointerException when the bound receiver is null,
                    // before any coroutine is started.
                    viewModelRef.getClass();
                    // Only launches StartNavigateToMainCoroutine and returns at once. The
                    // navigation work happens in that coroutine.
                    mt.g_2.c(d1_2.a(viewModelRef), null, null, new StartNavigateToMainCoroutine(viewModelRef, null), 3);
                    return Unit.INSTANCE;
                }

                public NavigateToMainScreen(int arity, Object receiver, Class owner, String name, String signature,
                        int flags) {
                    super(arity, receiver, owner, name, signature, flags);
                }
            }
            ActionButtonKt.ActionButton(
                    androidx.appcompat.widget.j_2.o(com.linecorp.lorlevik.R.string.oa_usersettings_button_runtest, composerImpl),
                    null, new NavigateToMainScreen(0, currentViewModel, TroubleshootingViewModel.class,
                    "navigateToMainScreen", "navigateToMainScreen()V", 0), composerImpl, 0, 2);
            composerImpl.T(false);
            composerImpl.T(true);
            composerImpl.T(false);
            composerImpl.T(false);
        }
        x1_2 scopeUpdateScope = composerImpl.X();
        if (scopeUpdateScope != null) {
            x0.f_2 restartModifier = currentModifier;
            // Captures the resolved view model, so a replay that skips resolution still gets the
            // instance found in this pass.
            TroubleshootingViewModel restartViewModel = currentViewModel;
            // Recomposes this page with the same arguments
            final class DiagnosticStartPageRestartLambda extends bt.o_2 implements at.p_2 {
                public DiagnosticStartPageRestartLambda() {
                    super(2);
                }

                @Override
                public final Object p(Object composerArg, Object changedArg) {
                    l0.j_2 restartComposer = (l0.j_2) composerArg;
                    ((Number) changedArg).intValue();
                    // Bit 0 is set on the original changed value before T; the skip test above
                    // requires that bit clear.
                    int updatedChanged = com.google.android.gms.internal.measurement.d1_2.T(changed | 1);
                    DiagnosticStartPageKt.showDiagnosticStartPage(restartModifier, restartViewModel, restartComposer,
                            updatedChanged, defaults);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScope.d = new DiagnosticStartPageRestartLambda();
        }
    }
}
