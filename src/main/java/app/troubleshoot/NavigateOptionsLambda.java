package app.troubleshoot;

import androidx.navigation.NavOptionsBuilder;

import app.function.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import q4.NavHostController;
import q4.PopUpToBuilder;

/**
 * Options for every route change: pop up to and including the current destination, so the new
 * route replaces it on the back stack.
 */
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
        int destinationId = this.navController.i().e0;
        PopUpToInclusiveLambda popUpToInclusiveLambda = PopUpToInclusiveLambda.instance;
        // popUpTo(destinationId) { inclusive = true }
        navOptionsBuilder.d = destinationId;
        // e is cleared first and then takes the value PopUpToInclusiveLambda leaves in the
        // builder, which is true.
        navOptionsBuilder.e = false;
        PopUpToBuilder popUpToBuilder = new PopUpToBuilder();
        popUpToInclusiveLambda.invoke(popUpToBuilder);
        navOptionsBuilder.e = popUpToBuilder.a;
        navOptionsBuilder.f = popUpToBuilder.b;
        return Unit.a;
    }
}
