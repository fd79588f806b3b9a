/*
 * Moves the task holding the fragment's activity to the back of the activity stack when invoked,
 * which leaves the activity alive instead of finishing it. Passing true lets this work even when
 * the activity is not the root of its task, and requireActivity throws if the fragment is detached
 * at call time.
 */
package app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

public final class MoveToBackgroundAction extends Lambda<Unit> implements Function0<Unit> {
    public final LorleVikWebAppFragment fragment;
    public MoveToBackgroundAction(LorleVikWebAppFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        this.fragment.requireActivity().moveTaskToBack(true);
        return Unit.INSTANCE;
    }
}
