/*
 * Navigation destination body that shows the diagnostic start page with the modifier given at
 * construction. The animation scope and back stack entry are only checked for null, and the boxed
 * changed flags in the fourth argument are unboxed but never read.
 */
package app.troubleshoot;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NotificationSettingsNavLambda extends Lambda implements Function4 {
    public final Modifier modifier;

    public NotificationSettingsNavLambda(Modifier modifier) {
        super(4);
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animationScope = (AnimatedContentScope) obj;
        NavBackStackEntry d_2Var = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        Intrinsics.checkNotNullParameter(animationScope, "$this$composable");
        Intrinsics.checkNotNullParameter(d_2Var, "it");
        // The null second argument is paired with defaults 2, so that parameter takes its default
        // value.
        DiagnosticStartPageKt.showDiagnosticStartPage(this.modifier, null, composer, 0, 2);
        return Unit.INSTANCE;
    }
}
