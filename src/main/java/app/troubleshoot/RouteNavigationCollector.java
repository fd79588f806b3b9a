package app.troubleshoot;

import androidx.datastore.preferences.protobuf.a1_2;
import androidx.navigation.e_2;

import logging.AppLog;

import app.navigation.NavRoute;

import app.function.Function2;

import editor.LogMessages;

import q4.NavHostController;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.linecorp.lorlevik.troubleshooting.ui.view.TroubleshootingNavHostKt$TroubleshootingNavHost$2$1", f = "TroubleshootingNavHost.kt", l = {}, m = "invokeSuspend")
public final class RouteNavigationCollector extends SuspendLambda implements Function2 {
    public Object navRoute;
    public final NavHostController navController;

    public RouteNavigationCollector(NavHostController navHostController, Continuation<? super RouteNavigationCollector> continuation) {
        super(2, (Continuation) continuation);
        this.navController = navHostController;
    }

    @Override
    public Object invoke(Object route, Object continuation) {
        return ((RouteNavigationCollector) (Object) create((NavRoute) route, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Continuation<Unit> create(Object route, Continuation<?> continuation) {
        RouteNavigationCollector routeNavigationCollector = new RouteNavigationCollector(this.navController, (Continuation) continuation);
        // Each emission gets its own instance holding that route and the shared nav controller.
        routeNavigationCollector.navRoute = route;
        return (Continuation<Unit>) (Continuation) routeNavigationCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A null route fails with NullPointerException at the log line, before any navigation.
        NavRoute navRoute = (NavRoute) this.navRoute;
        AppLog.INSTANCE.log(LogMessages.concat("Navigating to a new route: ", navRoute.getRoute()));
        String route = navRoute.getRoute();
        NavigateOptionsLambda navigateOptionsLambda = new NavigateOptionsLambda(this.navController);
        // Mask 4 leaves the third argument at its default.
        e_2.n(this.navController, route, a1_2.w(navigateOptionsLambda), 4);
        return Unit.a;
    }
}
