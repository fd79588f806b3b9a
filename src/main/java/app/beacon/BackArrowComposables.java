/*
 * Builds one Compose lambda when the class loads, wrapping the shared back-arrow icon lambda so
 * callers can reuse it as composable content.
 */
package app.beacon;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class BackArrowComposables {
    public static final ComposableLambda backArrowLambda;

    static {
        BackArrowIconLambda backArrowIconLambda = BackArrowIconLambda.instance;
        backArrowLambda = ComposableLambdaKt.composableLambdaInstance(-847645494, false, backArrowIconLambda);
    }
}
