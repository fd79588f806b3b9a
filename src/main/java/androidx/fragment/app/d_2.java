package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

/**
 * Fragment's default special-effects controller under its merged name: it sets the view of the
 * operation's fragment to the operation's final state. g_2 is its transition effect, n the shared
 * elements by transition name.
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

    public static final class g_2 {
        public final ArrayMap<String, View> n = new ArrayMap<>();
    }
}
