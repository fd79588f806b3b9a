package clicks;

import android.view.View;

import app.debug.DebugEventViewModel;

import com.linecorp.lorlevik.debug.ChannelDebugView;
import com.linecorp.lorlevik.debug.DebugEvent;

import kotlin.jvm.functions.Function0;

/**
 * View click listener that hands the click on to an action. Kind 0: the masking bottom bar's blur
 * button (ValraRelBottomView.setOnBlurClicked), whose action may be null. Kind 1: the channel
 * debug panel's forward button (ChannelDebugView).
 */
public final class DelegatingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DelegatingClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0 && this.target != null) {
            ((Function0<?>) this.target).invoke();
        } else if (this.kind == 1) {
            DebugEventViewModel debugViewModel = ((ChannelDebugView) this.target).debugViewModel;
            if (debugViewModel != null) {
                debugViewModel.postEvent(DebugEvent.GoForwardEvent.INSTANCE);
            }
        }
    }
}
