/*
 * Handles editor actions from the location search box. On the search action it marks a search as
 * requested, drops any delayed search task, and submits the current text to the controller's
 * callbacks.
 */
package app.location.picker;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final LocationSearchController controller;

    public SearchEditorActionListener(LocationSearchController controller) {
        this.controller = controller;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent event) {
        LocationSearchController controller = this.controller;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullExpressionValue(textView, "textView");
        // 3 is the IME search action.
        if (i == 3) {
            controller.searchRequested = true;
            // Cancelling first keeps a pending delayed task from also running after this immediate
            // submission.
            controller.cancelPendingSearch();
            LocationSearchController.SearchCallbacks searchCallbacks = controller.callbacks;
            if (searchCallbacks != null) {
                searchCallbacks.onSearchSubmitted(textView.getText().toString());
            }
        }
        // Returns false even when it acted, so the framework still applies its default handling of
        // the action.
        return false;
    }
}
