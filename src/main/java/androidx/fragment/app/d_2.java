package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment's default special-effects controller under its merged name: it sets the view of the
 * operation's fragment to the operation's final state.
 */
public final class d_2 extends q0_2 {
    @Override
    public void a(q0_2.d_2 operation) {
        View view = operation.c.mView;
        if (view == null) {
            return;
        }
        switch (operation.a) {
            case 0:
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return;
            case 1:
                view.setVisibility(View.VISIBLE);
                return;
            case 2:
                view.setVisibility(View.GONE);
                return;
            default:
                view.setVisibility(View.INVISIBLE);
        }
    }
}
