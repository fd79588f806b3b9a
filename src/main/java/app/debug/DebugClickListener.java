/*
 * Routes the channel debug panel's button clicks by kind.
 */
package app.debug;

import android.view.View;

import com.linecorp.lorlevik.debug.ChannelDebugView;
import com.linecorp.lorlevik.debug.DebugEvent;

/**
 * The channel debug panel's back (kind 0) and go (kind 1) buttons.
 */
public final class DebugClickListener implements View.OnClickListener {
    public final ChannelDebugView debugView;
    public final int kind;

    public DebugClickListener(ChannelDebugView debugView, int kind) {
        this.debugView = debugView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 1 sends the typed URL; any other kind is handled as back.
        if (kind == 1) {
            debugView.submitInputUrl();
            return;
        }
        // The view model may be absent; then a back click does nothing at all, and no event is
        // posted.
        DebugEventViewModel debugViewModel = debugView.debugViewModel;
        if (debugViewModel != null) {
            debugViewModel.postEvent(DebugEvent.GoBackEvent.INSTANCE);
        }
    }
}
