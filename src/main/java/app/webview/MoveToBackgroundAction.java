package app.webview;

import kotlin.Unit;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

public final class MoveToBackgroundAction extends bt.o_2 implements at.a_2 {
    public final LorleVikWebAppFragment fragment;
    public MoveToBackgroundAction(LorleVikWebAppFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object b() {
        // Passing true moves the task back even when the caller is not the task's root.
        this.fragment.r0().moveTaskToBack(true);
        return Unit.INSTANCE;
    }
}
