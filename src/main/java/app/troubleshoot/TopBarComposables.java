/*
 * Holds the back-arrow icon lambda as one shared composable instance, which the top app bar passes
 * to its icon button.
 */
package app.troubleshoot;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class TopBarComposables {
    public static final ComposableLambda backIconComposable = ComposableLambdaKt.composableLambdaInstance(2060457988, false, BackIconLambda.INSTANCE);
}
