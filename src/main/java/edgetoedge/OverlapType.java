package edgetoedge;

/** Which system bars a view's content may lie under, and so which insets pad it. */
public enum OverlapType {
    NAVIGATION_BAR(false, true);

    public final boolean includeStatusBar;
    public final boolean includeNavigationBar;

    OverlapType(boolean includeStatusBar, boolean includeNavigationBar) {
        this.includeStatusBar = includeStatusBar;
        this.includeNavigationBar = includeNavigationBar;
    }
}
