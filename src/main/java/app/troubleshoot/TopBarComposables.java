package app.troubleshoot;

import lambdas.ComposableLambda;

/**
 * Single shared wrapper for the back-arrow icon shown inside the top bar's IconButton.
 */
public final class TopBarComposables {
    public static final ComposableLambda backIconComposable = new ComposableLambda(2060457988, BackIconLambda.INSTANCE, false);
}
