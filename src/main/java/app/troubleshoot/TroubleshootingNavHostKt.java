package app.troubleshoot;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigator;

import app.navigation.NavRoute;

import app.troubleshoot.viewmodel.TroubleshootingViewModel;

import kotlin.jvm.functions.Function0;
import app.function.Function1;
import app.function.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.gms.internal.measurement.d1_2;

import java.util.List;

import app.viewmodel.CreationExtras;

import l0.Composer;
import l0.ComposerImpl;
import l0.EffectsKt;
import l0.RecomposeScopeImpl;

import l4.LocalViewModelStoreOwner;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import q4.NamedNavArgument;
import q4.NavGraphBuilder;
import q4.NavHostController;

import kotlin.coroutines.Continuation;

import s4.NavGraphBuilderKt;
import s4.NavHostKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import t0.ComposableLambdaImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import x0.Modifier;

public final class TroubleshootingNavHostKt {
    public static final void TroubleshootingNavHost(final Function0<Unit> onOpenDeviceNotificationSettings, final Function0<Unit> onMakeGooglePlayServicesAvailable, final Function0<Unit> onOpenNotificationSettingPage, Modifier modifier, TroubleshootingViewModel troubleshootingViewModel, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onOpenDeviceNotificationSettings, "onOpenDeviceNotificationSettings");
        Intrinsics.checkNotNullParameter(onMakeGooglePlayServicesAvailable, "onMakeGooglePlayServicesAvailable");
        Intrinsics.checkNotNullParameter(onOpenNotificationSettingPage, "onOpenNotificationSettingPage");
        ComposerImpl composerImpl = composer.n(1907602989);
        // Each parameter owns a three-bit slot of changed, starting at bit 1. A defaulted one is
        // marked 6 (static). A slot left at 0 is filled from the composer's comparison: 4 for
        // changed, 2 for same.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.j(onOpenDeviceNotificationSettings) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.j(onMakeGooglePlayServicesAvailable) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.j(onOpenNotificationSettingPage) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 3072;
            currentModifier = modifier;
        } else if ((changed & 7168) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.F(modifier) ? 2048 : 1024;
        } else {
            currentModifier = modifier;
        }
        int viewModelDefault = defaults & 16;
        if (viewModelDefault != 0) {
            dirty |= 8192;
        }
        TroubleshootingViewModel currentViewModel;
        // The body is skipped only when the view model was defaulted and no input changed. 46811
        // keeps bit 0 plus the outer bits of the five three-bit slots. 9362 (2+16+128+1024+8192)
        // means bit 0 is clear and every slot holds "same" or "static" (2 or 6), never "different"
        // (4) or unknown (0).
        if (viewModelDefault == 16 && (46811 & dirty) == 9362 && composerImpl.q()) {
            composerImpl.u();
            currentViewModel = troubleshootingViewModel;
        } else {
            composerImpl.p0();
            TroubleshootingViewModel resolvedViewModel;
            if ((changed & 1) != 0 && !composerImpl.b0()) {
                composerImpl.u();
                if (viewModelDefault != 0) {
                    // -57345 is ~57344, which clears bits 13–15. The view model's slot then stops
                    // claiming a static default once a real instance is in hand.
                    dirty &= -57345;
                }
                resolvedViewModel = troubleshootingViewModel;
            } else {
                if (modifierDefault != 0) {
                    // Only a defaulted modifier is replaced; a passed one is kept as given.
                    currentModifier = Modifier.Companion.b;
                }
                if (viewModelDefault != 0) {
                    composerImpl.e(1890788296);
                    ViewModelStoreOwner owner = LocalViewModelStoreOwner.a(composerImpl);
                    if (owner == null) {
                        // A defaulted view model needs a ViewModelStoreOwner in scope; without one
                        // this throws IllegalStateException.
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                    }
                    ar.b_2 factory = g4.a_2.a(owner, composerImpl);
                    composerImpl.e(1729797275);
                    // Owners with a default factory supply their own creation extras. Any other
                    // owner gets CreationExtras.Empty.
                    CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).o()
                            : CreationExtras.Empty.b;
                    ViewModel viewModel = l4.b_2.b(TroubleshootingViewModel.class, owner, factory, extras, composerImpl);
                    composerImpl.T(false);
                    composerImpl.T(false);
                    resolvedViewModel = (TroubleshootingViewModel) viewModel;
                    dirty &= -57345;
                } else {
                    resolvedViewModel = troubleshootingViewModel;
                }
            }
            composerImpl.U();
            final NavHostController navHostController = d1_2.N(new Navigator[0], composerImpl);
            NavRoute.StartScreen startScreen = NavRoute.StartScreen.INSTANCE;
            startScreen.getClass();
            String startRoute = NavRoute.StartScreen.route;
            composerImpl.e(1392501228);
            // The graph builder captures the three callbacks and the modifier, so it is rebuilt
            // when any of them is marked changed. That is 4 in slots 0–2, or 2048 (4 shifted into
            // slot 3) for the modifier. The view model is not captured and not checked.
            boolean invalid = ((dirty & 14) == 4) | ((dirty & 7168) == 2048) | ((dirty & 896) == 256) | ((dirty & 112) == 32);
            Object rememberedValue = composerImpl.f();
            if (invalid || rememberedValue == Composer.Companion.a) {
                final Modifier graphModifier = currentModifier;
                // Registers the start, error and main destinations of the troubleshooting graph.
                final class NavGraphLambda extends Lambda implements Function1 {
                    NavGraphLambda() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object builder) {
                        NavGraphBuilder navGraphBuilder = (NavGraphBuilder) builder;
                        Intrinsics.checkNotNullParameter(navGraphBuilder, "$this$NavHost");
                        NavRoute.StartScreen.INSTANCE.getClass();
                        String str3 = NavRoute.StartScreen.route;
                        NotificationSettingsNavLambda notificationSettingsNavLambda = new NotificationSettingsNavLambda(graphModifier);
                        NavGraphBuilderKt.a(navGraphBuilder, str3, null, new ComposableLambdaImpl(1011881355, notificationSettingsNavLambda, true), 126);
                        NavRoute.ErrorScreen.Companion.getClass();
                        List<NamedNavArgument> list = NavRoute.ErrorScreen.arguments;
                        ErrorScreenNavLambda errorScreenNavLambda = new ErrorScreenNavLambda(graphModifier);
                        // The error route is spelled out with its errorScreenTypeKey placeholder,
                        // which must match NavRoute.ErrorScreen.arguments. Mask 124 drops bit 1 of
                        // 126 because this call passes arguments; the other two calls leave them
                        // null.
                        NavGraphBuilderKt.a(navGraphBuilder, "error_screen/{errorScreenTypeKey}", list, new ComposableLambdaImpl(-822469324, errorScreenNavLambda, true), 124);
                        NavRoute.MainScreen.INSTANCE.getClass();
                        String str4 = NavRoute.MainScreen.route;
                        TroubleshootingRouteContent troubleshootingRouteContent = new TroubleshootingRouteContent(graphModifier, onOpenDeviceNotificationSettings, onOpenNotificationSettingPage, onMakeGooglePlayServicesAvailable);
                        NavGraphBuilderKt.a(navGraphBuilder, str4, null, new ComposableLambdaImpl(2092712659, troubleshootingRouteContent, true), 126);
                        return Unit.a;
                    }
                }
                rememberedValue = new NavGraphLambda();
                composerImpl.z(rememberedValue);
            }
            Function1 function1 = (Function1) rememberedValue;
            composerImpl.T(false);
            // Mask 508 is bits 2–8 (4+8+…+256), one bit per null argument, so all seven take their
            // defaults.
            NavHostKt.b(navHostController, startRoute, null, null, null, null, null, null, null, function1, composerImpl, 56, 508);
            final TroubleshootingViewModel troubleshootingViewModel3 = resolvedViewModel;
            // Starts collecting the navigation targets emitted by the view model.
            @DebugMetadata(c = "com.linecorp.lorlevik.troubleshooting.ui.view.TroubleshootingNavHostKt$TroubleshootingNavHost$2", f = "TroubleshootingNavHost.kt", l = {}, m = "invokeSuspend")
            final class RouteCollectorEffect extends SuspendLambda implements Function2 {
                public Object coroutineScope;

                public RouteCollectorEffect(Continuation continuation) {
                    super(2, continuation);
                }

                @Override
                public Object invoke(Object scope, Object continuation) {
                    return ((RouteCollectorEffect) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
                }

                @Override
                public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
                    RouteCollectorEffect routeCollectorEffect = new RouteCollectorEffect(continuation);
                    routeCollectorEffect.coroutineScope = scope;
                    return (Continuation<Unit>) (Continuation) routeCollectorEffect;
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.coroutineScope;
                    pt.n0_2 navigationTarget = troubleshootingViewModel3.navigationTarget;
                    RouteNavigationCollector routeNavigationCollector = new RouteNavigationCollector(navHostController, null);
                    pt.h0_2 routeFlow = new pt.h0_2(routeNavigationCollector, navigationTarget);
                    mt.g_2.c(scope, null, null, new pt.i_2(routeFlow, null), 3);
                    return Unit.a;
                }
            }

            // This is set up after the host call, so the collector works on the same
            // navHostController the graph was attached to.
            EffectsKt.b(troubleshootingViewModel3.navigationTarget, new RouteCollectorEffect(null), composerImpl);
            @DebugMetadata(c = "com.linecorp.lorlevik.troubleshooting.ui.view.TroubleshootingNavHostKt$TroubleshootingNavHost$3", f = "TroubleshootingNavHost.kt", l = {}, m = "invokeSuspend")
            final class ViewModelStartEffect extends SuspendLambda implements Function2 {
                public ViewModelStartEffect(Continuation continuation) {
                    super(2, continuation);
                }

                @Override
                public Object invoke(Object scope, Object continuation) {
                    return ((ViewModelStartEffect) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
                }

                @Override
                public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
                    return (Continuation<Unit>) (Continuation) new ViewModelStartEffect(continuation);
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    troubleshootingViewModel3.repository.refresh();
                    return Unit.a;
                }
            }

            // The key Unit.a is a constant, unlike navigationTarget, which is the key above.
            EffectsKt.b(Unit.a, new ViewModelStartEffect(null), composerImpl);
            currentViewModel = troubleshootingViewModel3;
        }
        RecomposeScopeImpl scope = composerImpl.X();
        if (scope != null) {
            final Modifier modifier4 = currentModifier;
            final TroubleshootingViewModel troubleshootingViewModel4 = currentViewModel;
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    Composer composer2 = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    // The restart passes in the view model resolved in this pass and sets bit 0 of
                    // changed. Unless b0() is true, that takes the branch that keeps the passed
                    // view model instead of resolving a new one.
                    TroubleshootingNavHostKt.TroubleshootingNavHost(onOpenDeviceNotificationSettings, onMakeGooglePlayServicesAvailable, onOpenNotificationSettingPage, modifier4, troubleshootingViewModel4, composer2, d1_2.T(changed | 1), defaults);
                    return Unit.a;
                }
            }
            scope.d = new RestartLambda();
        }
    }
}
