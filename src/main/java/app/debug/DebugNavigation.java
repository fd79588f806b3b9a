/*
 * Memberless singleton used as the bound receiver of ShowDebugFragmentReference.
 */
package app.debug;

public final class DebugNavigation {
    public static final DebugNavigation INSTANCE = new DebugNavigation();
}
