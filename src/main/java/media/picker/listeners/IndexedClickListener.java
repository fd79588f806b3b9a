/*
 * Click listener that runs an optional Function0; index 0 and any other index each go to their own
 * branch, and both only invoke the action when it is non-null.
 */
package media.picker.listeners;

import android.view.View;

import kotlin.jvm.functions.Function0;

import com.linecorp.line.media.picker.fragment.common.view.AldaTroDetailHeaderView;
import com.linecorp.line.media.picker.fragment.detail.valrarel.view.ValraRelBottomView;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Function0 action;

    /**
     * The action comes first and the index second, the reverse of the field order.
     */
    public IndexedClickListener(Function0 action, int index) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        Function0 action = this.action;
        switch (index) {
            case 0:
                int flags = AldaTroDetailHeaderView.DEFAULT_FLAGS;
                // A null action means the click does nothing.
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            default:
                int state = ValraRelBottomView.DEFAULT_STATE;
                // Same behaviour as the index 0 branch for any other index: run the action if
                // there is one.
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
        }
    }
}
