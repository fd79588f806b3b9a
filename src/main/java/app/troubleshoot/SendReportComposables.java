package app.troubleshoot;

import lambdas.ComposableLambda;

/**
 * Holds one shared composable wrapper each for the send-report title and the send-report content.
 */
public final class SendReportComposables {
    public static final ComposableLambda titleComposable = new ComposableLambda(1820031109, SendReportTitleLambda.INSTANCE, false);
    public static final ComposableLambda contentComposable = new ComposableLambda(2122918500, SendReportContentLambda.INSTANCE, false);
}
