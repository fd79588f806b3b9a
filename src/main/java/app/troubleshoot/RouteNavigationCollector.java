/*
 * Runs once for each NavRoute that a flow emits: it logs the route and navigates navController to
 * it, popping the current destination. create makes a fresh copy holding the emitted route in
 * navRoute, and invoke runs invokeSuspend on that copy, so one emission never sees another's
 * route. The body has no suspension points and finishes in a single pass.
 */
package app.troubleshoot;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilderKt;

import logging.AppLog;

import app.navigation.NavRoute;

import kotlin.jvm.functions.Function2;



import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.linecorp.lorlevik.troubleshooting.ui.view.TroubleshootingNavHostKt$TroubleshootingNavHost$2$1", f = "TroubleshootingNavHost.kt", l = {}, m = "invokeSuspend")
public final class RouteNavigationCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; the template instance built with a null continuation leaves it unset.
    public Object navRoute;
    public final NavHostController navController;

    public RouteNavigationCollector(NavHostController navHostController, Continuation<? super RouteNavigationCollector> continuation) {
        super(2, (Continuation) continuation);
        this.navController = navHostController;
    }

    @Override
    public Object invoke(Object route, Object continuation) {
        return ((RouteNavigationCollector) (Object) create((NavRoute) route, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object route, Continuation<?> continuation) {
        RouteNavigationCollector routeNavigationCollector = new RouteNavigationCollector(this.navController, (Continuation) continuation);
        routeNavigationCollector.navRoute = route;
        return (Continuation<Unit>) (Continuation) routeNavigationCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here before any navigation happens.
        ResultKt.throwOnFailure(result);
        NavRoute navRoute = (NavRoute) this.navRoute;
        AppLog.INSTANCE.log("Navigating to a new route: " + navRoute.getRoute());
        String route = navRoute.getRoute();
        NavigateOptionsLambda navigateOptionsLambda = new NavigateOptionsLambda(this.navController);
        // Options come from NavigateOptionsLambda, so the destination being left is popped
        // inclusively; no navigator extras are passed.
        this.navController.navigate(route, NavOptionsBuilderKt.navOptions(navigateOptionsLambda), null);
        return Unit.INSTANCE;
    }
}
