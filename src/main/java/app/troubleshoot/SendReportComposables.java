/*
 * Holds the send-report title and content composables as shared instances, created once when the
 * class loads.
 */
package app.troubleshoot;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SendReportComposables {
    public static final ComposableLambda titleComposable = ComposableLambdaKt.composableLambdaInstance(1820031109, false, SendReportTitleLambda.INSTANCE);
    public static final ComposableLambda contentComposable = ComposableLambdaKt.composableLambdaInstance(2122918500, false, SendReportContentLambda.INSTANCE);
}
