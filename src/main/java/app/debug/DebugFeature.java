/*
 * Groups an empty DebugCounter with a showDebugFragment callback, a function reference bound to
 * the DebugNavigation singleton. Invoking the callback with a NavController always yields false,
 * and enabled is fixed at false.
 */
package app.debug;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function1;

public final class DebugFeature {

    public DebugFeature(final int n) {
        var kPropertyStub = DebugNavigation.INSTANCE;
        var kDeclarationContainerImpl = DebugNavigation.class;
        this.showDebugFragment = new ShowDebugFragmentReference(1, kPropertyStub, kDeclarationContainerImpl, "showDebugFragment", "showDebugFragment(Landroidx/navigation/NavController;)Z", 0);
        this.debugSettings = new DebugCounter();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {}

    public final DebugCounter debugSettings;
    public final Function1<NavController, Boolean> showDebugFragment;

    public final boolean enabled = false;
}
