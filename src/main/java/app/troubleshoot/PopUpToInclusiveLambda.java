/*
 * A popUpTo configuration that marks the pop as inclusive, so the popUpTo target is itself removed
 * from the back stack.
 */
package app.troubleshoot;

import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;


public final class PopUpToInclusiveLambda extends Lambda implements Function1 {
    /**
     * The lambda holds no state, so one shared instance serves every navigation.
     */
    public static final PopUpToInclusiveLambda instance = new PopUpToInclusiveLambda(1);

    public PopUpToInclusiveLambda(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object builder) {
        PopUpToBuilder popUpToBuilder = (PopUpToBuilder) builder;
        Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
        popUpToBuilder.setInclusive(true);
        return Unit.INSTANCE;
    }
}
