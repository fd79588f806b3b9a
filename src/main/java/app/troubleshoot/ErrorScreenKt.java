package app.troubleshoot;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.compose.ui.node.e_2$a;
import androidx.lifecycle.c1_2;
import androidx.lifecycle.d1_2;
import androidx.lifecycle.h1_2;

import app.troubleshoot.viewmodel.NavigateToMainErrorCoroutine;
import app.troubleshoot.viewmodel.TroubleShootingNavigatorViewModel;

import c0.c_2$i;

import com.google.android.gms.internal.measurement.w5_2;
import com.linecorp.lorlevik.LorleVikWebviewActivity;

import errorscreen.ErrorScreenType;

import j0.f4_2;

import l0.o2_2;
import l0.q1_2;
import l0.x1_2;

import s1.e_2$a_2$a;
import s1.e_2$a_2$b;
import s1.e_2$a_2$d;

import t1.j0_2;

public final class ErrorScreenKt {
    /**
     * Shows a red card with the title and description of errorScreenType, then a button whose
     * action depends on errorScreenType's ordinal. A null view model is looked up from the current
     * ViewModelStoreOwner when bit 4 of defaults is set.
     */
    public static final void ErrorScreen(ErrorScreenType errorScreenType, x0.f_2 modifier, TroubleShootingNavigatorViewModel troubleShootingNavigatorViewModel, l0.j_2 composer, int changed, int defaults) {
        bt.n_2.f(errorScreenType, "errorScreenType");
        l0.l_2 restartComposer = composer.n(60189751);
        int dirty;
        // Each parameter owns a 3-bit slot in changed/dirty: errorScreenType uses mask 14,
        // modifier 112, view model 896. A defaulted parameter is marked static (6 or 48).
        // Otherwise F() records 4 when the value differs from the last composition and 2 when it
        // is the same.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (restartComposer.F(errorScreenType) ? 4 : 2);
        } else {
            dirty = changed;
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
        int viewModelDefault = defaults & 4;
        TroubleShootingNavigatorViewModel resultViewModel;
        // Skipping is allowed only when the view model is defaulted and both other slots report
        // "same". 146 is 2 + 16 + 128 under mask 731. A skip keeps the view model passed in.
        if (viewModelDefault == 4 && ((viewModelDefault != 0 ? dirty | 128 : dirty) & 731) == 146 && restartComposer.q()) {
            restartComposer.u();
            resultViewModel = troubleShootingNavigatorViewModel;
        } else {
            restartComposer.p0();
            x0.f_2 emptyModifier = x0.f_2.a_2.b;
            TroubleShootingNavigatorViewModel viewModel;
            // Bit 0 of changed is set by the restart lambda below. If defaults are still valid,
            // the earlier view model is reused instead of being looked up again.
            if ((changed & 1) != 0 && !restartComposer.b0()) {
                restartComposer.u();
                viewModel = troubleShootingNavigatorViewModel;
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = emptyModifier;
                }
                if (viewModelDefault != 0) {
                    // Obtain the view model from the current ViewModelStoreOwner
                    restartComposer.e(1890788296);
                    h1_2 viewModelStoreOwner = l4.a_2.a(restartComposer);
                    // Without an owner there is nowhere to keep the view model, so composition
                    // fails here.
                    if (viewModelStoreOwner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                                .toString());
                    }
                    ar.b_2 viewModelFactory = g4.a_2.a(viewModelStoreOwner, restartComposer);
                    restartComposer.e(1729797275);
                    // Only owners of type j_2 supply their own creation extras; any other owner
                    // gets k4.a_2.a_3.b.
                    k4.a_2 creationExtras = viewModelStoreOwner instanceof androidx.lifecycle.j_2
                            ? ((androidx.lifecycle.j_2) viewModelStoreOwner).o()
                            : k4.a_2.a_3.b;
                    c1_2 createdViewModel = l4.b_2.b(TroubleShootingNavigatorViewModel.class, viewModelStoreOwner, viewModelFactory, creationExtras, restartComposer);
                    // These two calls close the groups opened by the two e(...) calls above and
                    // must stay paired with them.
                    restartComposer.T(false);
                    restartComposer.T(false);
                    viewModel = (TroubleShootingNavigatorViewModel) createdViewModel;
                } else {
                    viewModel = troubleShootingNavigatorViewModel;
                }
            }
            restartComposer.U();
            Context context = (Context) restartComposer.E(j0_2.b_4);

            final class ActivityResultHandler extends bt.o_2 implements at.l_2 {
                public ActivityResultHandler() {
                    super(1);
                }

                @Override
                public final Object c(Object result) {
                    bt.n_2.f((ActivityResult) result, "it");
                    // The activity result is ignored, so navigation runs whatever the user did in
                    // the settings screen.
                    mt.g_2.c(d1_2.a(viewModel), null, null, new NavigateToMainErrorCoroutine(viewModel, null), 3);
                    return Unit.INSTANCE;
                }
            }
            // The launcher is remembered across recompositions, so a result still reaches this
            // handler after the screen recomposes.
            f.k_2 rememberLauncher = ao.t_2.U(new i.d_2(), new ActivityResultHandler(), restartComposer);
            float padding = 16;
            x0.f_2 outerModifier = androidx.compose.foundation.layout.e_2.d(androidx.compose.foundation.layout.f_2.b(resolvedModifier, 1.0f), padding);
            x0.b_2.a_2 horizontalAlignment = x0.a_2.a_3.g;
            restartComposer.e(-483455358);
            c_2$i verticalArrangement = ((c0.c_2) null).b;
            q1.y_2 measurePolicy = ((c0.m_2) null).a(verticalArrangement, horizontalAlignment, restartComposer);
            restartComposer.e(-1323940314);
            int compoundKeyHash = restartComposer.P;
            q1_2 localMap = restartComposer.P();
            s1.e_2.U.getClass();
            e_2$a nodeConstructor = s1.e_2.a_2.b_4;
            t0.a_2 content = q1.o_2.a(outerModifier);
            l0.d_2 applier = restartComposer.a;
            if (!(applier instanceof l0.d_2)) {
                w5_2.w();
                throw null;
            }
            restartComposer.p();
            if (restartComposer.O) {
                restartComposer.v(nodeConstructor);
            } else {
                restartComposer.y();
            }
            e_2$a_2$b setMeasurePolicy = s1.e_2.a_2.e;
            w5_2.H(restartComposer, measurePolicy, setMeasurePolicy);
            e_2$a_2$d setLocalMap = s1.e_2.a_2.d_4;
            w5_2.H(restartComposer, localMap, setLocalMap);
            e_2$a_2$a setCompoundKeyHash = s1.e_2.a_2.f;
            if (restartComposer.O || !bt.n_2.a(restartComposer.f(), Integer.valueOf(compoundKeyHash))) {
                c.a_2.f(compoundKeyHash, restartComposer, compoundKeyHash, setCompoundKeyHash);
            }
            e8.k_2.e(0, content, new o2_2<>(restartComposer), restartComposer, 2058660585);
            // Inner card: full width, red background, corner size 5, padding 16 on every side.
            x0.f_2 cardModifier = androidx.compose.foundation.layout.e_2.d(androidx.compose.foundation.c_2.a(androidx.compose.foundation.layout.f_2.b(emptyModifier, 1.0f), w1.b_2.a(com.linecorp.lorlevik.R.color.trouble_shooting_red_background, restartComposer), f0.f_2.a(5)), padding);
            restartComposer.e(-483455358);
            q1.y_2 cardMeasurePolicy = ((c0.m_2) null).a(verticalArrangement, x0.a_2.a_3.f, restartComposer);
            restartComposer.e(-1323940314);
            int cardKeyHash = restartComposer.P;
            q1_2 cardLocalMap = restartComposer.P();
            t0.a_2 cardContent = q1.o_2.a(cardModifier);
            if (!(applier instanceof l0.d_2)) {
                w5_2.w();
                throw null;
            }
            restartComposer.p();
            if (restartComposer.O) {
                restartComposer.v(nodeConstructor);
            } else {
                restartComposer.y();
            }
            w5_2.H(restartComposer, cardMeasurePolicy, setMeasurePolicy);
            w5_2.H(restartComposer, cardLocalMap, setLocalMap);
            if (restartComposer.O || !bt.n_2.a(restartComposer.f(), Integer.valueOf(cardKeyHash))) {
                c.a_2.f(cardKeyHash, restartComposer, cardKeyHash, setCompoundKeyHash);
            }
            e8.k_2.e(0, cardContent, new o2_2<>(restartComposer), restartComposer, 2058660585);
            String title = androidx.appcompat.widget.j_2.o(errorScreenType.titleResId, restartComposer);
            e2.o_2 titleWeight = e2.o_2.c0;
            long titleColor = w1.b_2.a(com.linecorp.lorlevik.R.color.trouble_shooting_red, restartComposer);
            f4_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new z1.w_2(titleColor, 0L, titleWeight, null, 0, 16777210), restartComposer, 0, 0, 65534);
            String description = androidx.appcompat.widget.j_2.o(errorScreenType.descriptionResId, restartComposer);
            z1.w_2 descriptionStyle = new z1.w_2(w1.b_2.a(com.linecorp.lorlevik.R.color.trouble_shooting_red, restartComposer), 0L, null, null, 0, 16777214);
            // Mask 13 leaves start, end and bottom at their defaults, so only the 16 top gap
            // between title and description is set.
            f4_2.b(description, androidx.compose.foundation.layout.e_2.g(emptyModifier, 0.0f, padding, 0.0f, 0.0f, 13), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, restartComposer, 48, 0, 65532);
            android.support.v4.media.a_2.d(restartComposer, false, true, false, false);
            // 16 gap between the card and the button.
            ma.a_2.b(androidx.compose.foundation.layout.f_2.c(emptyModifier, padding), restartComposer);
            String buttonText = androidx.appcompat.widget.j_2.o(errorScreenType.buttonTextResId, restartComposer);

            final class SettingsLauncherAction extends bt.o_2 implements at.a_2 {
                public SettingsLauncherAction() {
                    super(0);
                }

                @Override
                public final Object b() {
                    f.k_2<Intent, ActivityResult> deviceSettingsLauncher = rememberLauncher;
                    // Actions are chosen by ordinal, so reordering ErrorScreenType constants
                    // silently changes which action each screen performs. Ordinals above 4 do
                    // nothing.
                    switch (errorScreenType.ordinal()) {
                        case 0:
                            bt.n_2.f(deviceSettingsLauncher, "deviceSettingsLauncher");
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            // The package name is fixed here, unlike case 1, which reads it from
                            // the context.
                            intent.putExtra("android.provider.extra.APP_PACKAGE", "com.linecorp.lorlevik");
                            deviceSettingsLauncher.a(intent);
                            break;
                        case 1:
                            bt.n_2.f(context, "context");
                            bt.n_2.f(deviceSettingsLauncher, "deviceSettingsLauncher");
                            deviceSettingsLauncher.a(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.getPackageName(), null)));
                            break;
                        case 2:
                            bt.n_2.f(context, "context");
                            Intent intent2 = new Intent(context, (Class<?>) LorleVikWebviewActivity.class);
                            intent2.putExtra("web_app_view_path_extra", "/setting/notification");
                            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. This activity is started
                            // directly, not through the launcher, so no result comes back and no
                            // navigation follows.
                            intent2.addFlags(67108864);
                            context.startActivity(intent2);
                            break;
                        case 3:
                        case 4:
                            // Same navigation the launcher callback performs, but without leaving
                            // the app first.
                            mt.g_2.c(d1_2.a(viewModel), null, null, new NavigateToMainErrorCoroutine(viewModel, null), 3);
                            break;
                    }
                    return Unit.INSTANCE;
                }
            }
            ActionButtonKt.ActionButton(buttonText, null, new SettingsLauncherAction(), restartComposer, 0, 2);
            android.support.v4.media.a_2.d(restartComposer, false, true, false, false);
            resultViewModel = viewModel;
        }
        x1_2 scope = restartComposer.X();
        if (scope != null) {
            x0.f_2 restartModifier = resolvedModifier;
            TroubleShootingNavigatorViewModel restartViewModel = resultViewModel;

            // Recomposes this screen with the same arguments
            final class ErrorScreenContent extends bt.o_2 implements at.p_2 {
                public ErrorScreenContent() {
                    super(2);
                }

                @Override
                public final Object p(Object nextComposer, Object ignoredChanged) {
                    ((Number) ignoredChanged).intValue();
                    // Passing changed | 1 sets bit 0, which lets the restarted call reuse the
                    // resolved defaults.
                    ErrorScreenKt.ErrorScreen(errorScreenType, restartModifier, restartViewModel, (l0.j_2) nextComposer, com.google.android.gms.internal.measurement.d1_2.T(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.d = new ErrorScreenContent();
        }
    }
}
