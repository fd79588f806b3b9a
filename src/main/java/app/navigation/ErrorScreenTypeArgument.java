/*
 * Shared one-argument function that configures a navigation argument to carry an ErrorScreenType
 * enum value. NavRoute.ErrorScreen passes its single instance when it declares its argument list.
 */
package app.navigation;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavType;

import app.errorscreen.ErrorScreenType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorScreenTypeArgument extends Lambda<Unit> implements Function1<NavArgumentBuilder, Unit> {
    /**
     * Arity 1 matches the single builder parameter that invoke takes.
     */
    public static final ErrorScreenTypeArgument instance = new ErrorScreenTypeArgument(1);

    @Override
    public final Unit invoke(NavArgumentBuilder navArgument) {
        Intrinsics.checkNotNullParameter(navArgument, "$this$navArgument");
        NavType.EnumType type = new NavType.EnumType<>(ErrorScreenType.class);
        navArgument.setType(type);
        return Unit.INSTANCE;
    }

    public ErrorScreenTypeArgument(int arity) {
        super(arity);
    }
}
