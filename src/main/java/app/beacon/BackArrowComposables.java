package app.beacon;

import app.composition.ComposableLambda;

public final class BackArrowComposables {
    public static final ComposableLambda backArrowLambda;

    static {
        BackArrowIconLambda backArrowIconLambda = BackArrowIconLambda.instance;
        // Built once at class load, so every use shares BackArrowIconLambda.instance.
        backArrowLambda = new ComposableLambda(-847645494, backArrowIconLambda, false);
    }
}
