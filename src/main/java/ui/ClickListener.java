/*
 * Dispatches view clicks on kind. Only kind 4 does anything, and a click with any other kind is
 * ignored.
 */
package ui;

import android.view.View;

import app.debug.DebugEventViewModel;

import com.linecorp.lorlevik.debug.ChannelDebugView;
import com.linecorp.lorlevik.debug.DebugEvent;

/**
 * View click listener; kind picks the action. Kind 4: the channel debug panel's reload button.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 4) {
            // For kind 4, target must be a ChannelDebugView, or this cast throws.
            DebugEventViewModel debugViewModel = ((ChannelDebugView) target).debugViewModel;
            // The panel may not have a view model yet; the click is then dropped instead of
            // failing.
            if (debugViewModel != null) {
                debugViewModel.postEvent(DebugEvent.ReloadEvent.INSTANCE);
            }
        }
    }
}
