package app.navigation;

import androidx.navigation.NavArgument;
import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavType;

import app.errorscreen.ErrorScreenType;
import app.function.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Configures a navigation argument to hold an ErrorScreenType enum value; shared through a single
 * instance.
 */
public final class ErrorScreenTypeArgument extends Lambda implements Function1 {
    /**
     * Arity 1 because invoke takes exactly one argument, the builder.
     */
    public static final ErrorScreenTypeArgument instance = new ErrorScreenTypeArgument(1);

    @Override
    public final Object invoke(Object argument) {
        NavArgumentBuilder navArgument = (NavArgumentBuilder) argument;
        Intrinsics.checkNotNullParameter(navArgument, "$this$navArgument");
        // The argument value is parsed from the route string by matching an ErrorScreenType
        // constant name.
        NavType.EnumType type = new NavType.EnumType<>(ErrorScreenType.class);
        NavArgument.Builder builder = navArgument.builder;
        builder.type = type;
        return Unit.INSTANCE;
    }

    public ErrorScreenTypeArgument(int arity) {
        super(arity);
    }
}
