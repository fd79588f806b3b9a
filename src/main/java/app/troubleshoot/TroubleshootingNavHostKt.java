/*
 * Hosts the troubleshooting navigation. It first resolves the view model, taking it from the
 * view's ViewModelStoreOwner when none is passed. It then remembers a NavHostController and a
 * graph builder that registers the start, error and main destinations, and shows them in NavHost
 * starting at the start route. Two effects follow: one collects the view model's navigationTarget
 * flow and navigates for each route, and the other clears the repository's cached settings. A
 * restart lambda replays the call with the resolved view model.
 */
package app.troubleshoot;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;

import app.navigation.NavRoute;

import app.troubleshoot.viewmodel.TroubleshootingViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowKt;

public final class TroubleshootingNavHostKt {
    public static final void TroubleshootingNavHost(final Function0<Unit> onOpenDeviceNotificationSettings, final Function0<Unit> onMakeGooglePlayServicesAvailable, final Function0<Unit> onOpenNotificationSettingPage, Modifier modifier, TroubleshootingViewModel troubleshootingViewModel, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onOpenDeviceNotificationSettings, "onOpenDeviceNotificationSettings");
        Intrinsics.checkNotNullParameter(onMakeGooglePlayServicesAvailable, "onMakeGooglePlayServicesAvailable");
        Intrinsics.checkNotNullParameter(onOpenNotificationSettingPage, "onOpenNotificationSettingPage");
        Composer composerImpl = composer.startRestartGroup(1907602989);
        // Slots for the three callbacks use masks 14, 112 and 896; a changed instance sets 4, 32
        // or 256, and an unchanged one sets 2, 16 or 128.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.changedInstance(onOpenDeviceNotificationSettings) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.changedInstance(onMakeGooglePlayServicesAvailable) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.changedInstance(onOpenNotificationSettingPage) ? 256 : 128;
        }
        // The modifier uses the fourth slot (mask 7168): 2048 means changed, 1024 unchanged, and
        // 3072 when it is defaulted.
        int modifierDefault = defaults & 8;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 3072;
            currentModifier = modifier;
        } else if ((changed & 7168) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.changed(modifier) ? 2048 : 1024;
        } else {
            currentModifier = modifier;
        }
        // The view model's slot is mask 57344; a defaulted view model is marked with 8192 here and
        // is not compared.
        int viewModelDefault = defaults & 16;
        if (viewModelDefault != 0) {
            dirty |= 8192;
        }
        TroubleshootingViewModel currentViewModel;
        // Skipping needs a defaulted view model and 9362 under mask 46811, which is 2 + 16 + 128 +
        // 1024 + 8192: every slot unchanged and bit 0 clear.
        if (viewModelDefault == 16 && (46811 & dirty) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            currentViewModel = troubleshootingViewModel;
        } else {
            composerImpl.startDefaults();
            TroubleshootingViewModel resolvedViewModel;
            // Bit 0 set with defaults still valid, as on a restart, means the defaults were
            // resolved before, so the passed view model is kept and the default code is skipped.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if (viewModelDefault != 0) {
                    // -57345 is ~57344 and clears the view model's slot bits.
                    dirty &= -57345;
                }
                resolvedViewModel = troubleshootingViewModel;
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if (viewModelDefault != 0) {
                    composerImpl.startReplaceableGroup(1890788296);
                    // The ViewModelStoreOwner is found through the current Android view, so this
                    // host needs an owner attached to its view tree.
                    View view = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalView());
                    ViewModelStoreOwner owner = ViewTreeViewModelStoreOwner.get(view);
                    if (owner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                    }
                    composerImpl.startReplaceableGroup(1729797275);
                    // Owners with a default factory supply it with their creation extras. Any other
                    // owner gets the plain provider.
                    ViewModelProvider provider = owner instanceof HasDefaultViewModelProviderFactory
                            ? new ViewModelProvider(owner.getViewModelStore(),
                                    ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory(),
                                    ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras())
                            : new ViewModelProvider(owner);
                    // The provider returns the instance already held in the owner's store when
                    // there is one, so later compositions get the same view model.
                    resolvedViewModel = provider.get(TroubleshootingViewModel.class);
                    composerImpl.endReplaceableGroup();
                    composerImpl.endReplaceableGroup();
                    // Clears the view model's slot now that a real instance replaces the default.
                    dirty &= -57345;
                } else {
                    resolvedViewModel = troubleshootingViewModel;
                }
            }
            composerImpl.endDefaults();
            // A controller remembered across recompositions, with no extra navigators added.
            final NavHostController navHostController = NavHostControllerKt.rememberNavController(new Navigator[0], composerImpl, 8);
            String startRoute = NavRoute.StartScreen.route;
            composerImpl.startReplaceableGroup(1392501228);
            // True when any callback or the modifier was marked changed (4, 256, 32, 2048); for
            // example a new onOpenNotificationSettingPage instance sets 256 in mask 896, so the
            // graph lambda is rebuilt with the new value captured.
            boolean invalid = ((dirty & 14) == 4) | ((dirty & 7168) == 2048) | ((dirty & 896) == 256) | ((dirty & 112) == 32);
            Object rememberedValue = composerImpl.rememberedValue();
            // Empty marks the first composition, when nothing has been remembered yet.
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                final Modifier graphModifier = currentModifier;
                // Registers the start, error and main destinations of the troubleshooting graph.
                final class NavGraphLambda extends Lambda<Unit> implements Function1<NavGraphBuilder, Unit> {
                    NavGraphLambda() {
                        super(1);
                    }

                    @Override
                    public final Unit invoke(NavGraphBuilder navGraphBuilder) {
                        Intrinsics.checkNotNullParameter(navGraphBuilder, "$this$NavHost");
                        NotificationSettingsNavLambda notificationSettingsNavLambda = new NotificationSettingsNavLambda(graphModifier);
                        // The start destination takes no arguments or deep links; its content gets
                        // the modifier only.
                        NavGraphBuilderKt.composable(navGraphBuilder, NavRoute.StartScreen.route, Collections.emptyList(), Collections.emptyList(), null, null, null, null,
                                (Function4) (Object) ComposableLambdaKt.composableLambdaInstance(1011881355, true, notificationSettingsNavLambda));
                        List<NamedNavArgument> list = NavRoute.ErrorScreen.arguments;
                        ErrorScreenNavLambda errorScreenNavLambda = new ErrorScreenNavLambda(graphModifier);
                        // The error route is spelled out with its errorScreenTypeKey placeholder,
                        // which must match NavRoute.ErrorScreen.arguments.
                        NavGraphBuilderKt.composable(navGraphBuilder, "error_screen/{errorScreenTypeKey}", list, Collections.emptyList(), null, null, null, null,
                                (Function4) (Object) ComposableLambdaKt.composableLambdaInstance(-822469324, true, errorScreenNavLambda));
                        // The constructor takes modifier, device-settings, notification-page and
                        // Play Services callbacks in that order, so swapping arguments here would
                        // wire the wrong actions on the main screen.
                        TroubleshootingRouteContent troubleshootingRouteContent = new TroubleshootingRouteContent(graphModifier, onOpenDeviceNotificationSettings, onOpenNotificationSettingPage, onMakeGooglePlayServicesAvailable);
                        NavGraphBuilderKt.composable(navGraphBuilder, NavRoute.MainScreen.route, Collections.emptyList(), Collections.emptyList(), null, null, null, null,
                                (Function4) (Object) ComposableLambdaKt.composableLambdaInstance(2092712659, true, troubleshootingRouteContent));
                        return Unit.INSTANCE;
                    }
                }
                rememberedValue = new NavGraphLambda();
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function1<NavGraphBuilder, Unit> graph = (Function1<NavGraphBuilder, Unit>) rememberedValue;
            composerImpl.endReplaceableGroup();
            // The graph lambda is reused from the remembered value unless one of the checked
            // parameters changed.
            NavHostKt.NavHost(navHostController, startRoute, null, null, null, null, null, null, null, graph, composerImpl, 8, 508);
            final TroubleshootingViewModel troubleshootingViewModel3 = resolvedViewModel;
            // Starts collecting the navigation targets emitted by the view model. This is set up
            // after the host call, so the collector works on the same navHostController the graph
            // was attached to.
            EffectsKt.LaunchedEffect(troubleshootingViewModel3.navigationTarget, (scope, continuation) -> {
                // onEach runs a fresh copy of RouteNavigationCollector for each emitted route, and
                // launchIn ties the collection to the effect's scope, so it stops when the effect
                // leaves composition or its key changes.
                FlowKt.launchIn(FlowKt.onEach(troubleshootingViewModel3.navigationTarget, new RouteNavigationCollector(navHostController, null)), scope);
                return Unit.INSTANCE;
            }, composerImpl, 8);
            // The key Unit is a constant, unlike navigationTarget, which is the key above.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (scope, continuation) -> {
                // Clears cached settings once when this host enters composition; it runs again
                // only if the host leaves and re-enters.
                troubleshootingViewModel3.repository.clearCachedSettings();
                return Unit.INSTANCE;
            }, composerImpl, 6);
            currentViewModel = troubleshootingViewModel3;
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        // When the runtime returns a scope, it receives a lambda that replays this call with the
        // resolved modifier and view model.
        if (scope != null) {
            final Modifier modifier4 = currentModifier;
            final TroubleshootingViewModel troubleshootingViewModel4 = currentViewModel;
            final class RestartLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                RestartLambda() {
                    super(2);
                }

                @Override
                public final Unit invoke(Composer composer2, Integer changedArg) {
                    // The restart passes in the view model resolved in this pass and sets bit 0 of
                    // changed, which takes the branch that keeps the passed view model.
                    TroubleshootingNavHostKt.TroubleshootingNavHost(onOpenDeviceNotificationSettings, onMakeGooglePlayServicesAvailable, onOpenNotificationSettingPage, modifier4, troubleshootingViewModel4, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartLambda());
        }
    }
}
