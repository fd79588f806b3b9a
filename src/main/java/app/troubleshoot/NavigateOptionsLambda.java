/*
 * Navigation options that pop the back stack up to and including the current destination, so the
 * screen being left is removed when the new route is pushed.
 */
package app.troubleshoot;

import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import androidx.navigation.NavHostController;

public final class NavigateOptionsLambda extends Lambda implements Function1 {
    public final NavHostController navController;

    public NavigateOptionsLambda(NavHostController navHostController) {
        super(1);
        this.navController = navHostController;
    }

    @Override
    public Object invoke(Object builder) {
        NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) builder;
        Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navigate");
        // The id is read when the options are built, which is before the navigation happens, so it
        // names the screen being navigated away from.
        int destinationId = this.navController.getCurrentDestination().getId();
        PopUpToInclusiveLambda popUpToInclusiveLambda = PopUpToInclusiveLambda.instance;
        // popUpTo(destinationId) { inclusive = true }
        navOptionsBuilder.popUpTo(destinationId, popUpToInclusiveLambda);
        return Unit.INSTANCE;
    }
}
