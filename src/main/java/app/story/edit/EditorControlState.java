/*
 * Three preset combinations of six enable and visibility flags for the text editor's controls; the
 * dialog fragment defaults to EFFECT_COLOR_CHANGE_BUTTON_ENABLE and reads an override from its
 * "pickableStateOfColorResource" argument.
 */
package app.story.edit;

public enum EditorControlState {
    COLOR_SELECT_VIEW_ENABLE_BUT_CLOSED(false, true, false, true, true, true),
    COLOR_SELECT_VIEW_ENABLE(true, false, false, false, false, false),
    EFFECT_COLOR_CHANGE_BUTTON_ENABLE(false, false, true, true, true, true);
    
    public final boolean alignmentEnabled;
    public final boolean buttonEnabled;
    public final boolean colorEnabled;
    public final boolean colorSelectEnabled;
    public final boolean colorSelectViewVisible;
    public final boolean fontEnabled;
    
    /**
     * Parameter order differs from field order; for example, COLOR_SELECT_VIEW_ENABLE sets only
     * colorSelectEnabled to true, while COLOR_SELECT_VIEW_ENABLE_BUT_CLOSED leaves
     * colorSelectEnabled false but sets colorSelectViewVisible to true.
     */
    private EditorControlState(boolean colorSelectEnabled, boolean colorSelectViewVisible, boolean buttonEnabled, boolean alignmentEnabled, boolean fontEnabled, boolean colorEnabled) {
        this.colorSelectEnabled = colorSelectEnabled;
        this.colorSelectViewVisible = colorSelectViewVisible;
        this.buttonEnabled = buttonEnabled;
        this.alignmentEnabled = alignmentEnabled;
        this.fontEnabled = fontEnabled;
        this.colorEnabled = colorEnabled;
    }
}
