/*
 * Kotlin function-reference object bound to a DebugNavigation receiver and named
 * showDebugFragment(NavController). invoke requires a non-null NavController and returns false
 * without navigating.
 */
package app.debug;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShowDebugFragmentReference extends FunctionReferenceImpl implements Function1 {

    public ShowDebugFragmentReference(final int n, final Object o, Class b, final String s, final String s2, final int n2) {
        super(n, o, b, s, s2, n2);
    }

    @Override
    public final Object invoke(final Object o) {
        Intrinsics.checkNotNullParameter((NavController) o, "p0");
        final var debugNavigation = (DebugNavigation) super.receiver;
        // This call only throws a NullPointerException if the bound receiver is null.
        debugNavigation.getClass();
        return false;
    }
}
