/*
 * Handles editor actions for a ChannelDebugView: when the keyboard action code is 6, it tells the
 * view to submit its input URL.
 */
package app.debug;

import android.view.KeyEvent;
import android.widget.TextView;

import com.linecorp.lorlevik.debug.ChannelDebugView;

import kotlin.jvm.internal.Intrinsics;

public final class DebugEditorActionListener implements TextView.OnEditorActionListener {
    public final ChannelDebugView debugView;

    public DebugEditorActionListener(final ChannelDebugView debugView) {
        this.debugView = debugView;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        final var debug_DEFAULT_INDEX = ChannelDebugView.INITIAL_VALUE;
        final var debugView = this.debugView;
        Intrinsics.checkNotNullParameter(debugView, "this$0");
        // 6 is the IME "done" action
        final var b = n == 6;
        if (b) {
            debugView.submitInputUrl();
        }
        // The boolean is the handled flag, so only action 6 is consumed and any other action is
        // left to the default handling.
        return b;
    }
}
