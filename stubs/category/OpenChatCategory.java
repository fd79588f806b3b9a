// Stand-in for the maker's login SDK (not available here): a category of an open chat room, shown
// by its label.
package category;

public final class OpenChatCategory {
    public final int labelResId;

    public OpenChatCategory(int labelResId) {
        this.labelResId = labelResId;
    }
}
