/*
 * Reacts to each edit of the search box. It refreshes the result list so its extra row matches the
 * text. It debounces by replacing any delayed ActionTask with a new one whenever the text has at
 * least two characters, and by cancelling it when the text is shorter.
 */
package app.location.picker;

import android.text.Editable;
import android.text.TextWatcher;

import app.core.ActionTask;

import kotlin.jvm.internal.Intrinsics;
public final class SearchTextWatcher implements TextWatcher {
    public final LocationSearchController controller;

    public SearchTextWatcher(LocationSearchController controller) {
        this.controller = controller;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(s, "s");
        LocationSearchController locationSearchController = this.controller;
        LocationSearchController.SearchResultAdapter searchResultAdapter = locationSearchController.recyclerAdapter;
        if (searchResultAdapter != null) {
            // Refreshed before the length check, so the list updates for empty and one-character
            // text too.
            searchResultAdapter.notifyDataSetChanged();
            // Two or more characters restart the 1500 ms timer: typing "ab" posts a task, and
            // typing "abc" within 1500 ms cancels it and posts another, so only the last one runs.
            if (s.length() >= 2) {
                locationSearchController.cancelPendingSearch();
                // Delay the task so that it only runs once typing pauses.
                synchronized (locationSearchController) {
                    ActionTask actionTask = new ActionTask(17, locationSearchController);
                    locationSearchController.handler.postDelayed(actionTask, 1500L);
                    locationSearchController.pendingSearch = actionTask;
                }
                return;
            }
            // Below two characters, any pending task is cancelled and none is posted; deleting
            // back to "a" drops the task posted for "ab".
            locationSearchController.cancelPendingSearch();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
        throw null;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
