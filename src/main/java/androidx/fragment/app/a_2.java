package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

/**
 * The fragment library's BackStackRecord under its merged name: a transaction of a FragmentManager.
 * d() adds an operation of the given kind, e() adds a fragment, j() removes one, k() caps its
 * lifecycle, g() commits, allowing state loss when true.
 */
public final class a_2 {
    public final FragmentTransaction transaction;

    public a_2(FragmentManager manager) {
        this.transaction = manager.beginTransaction();
    }

    public final void d(int containerViewId, Fragment fragment, String tag, int opcmd) {
        transaction.doAddOp(containerViewId, fragment, tag, opcmd);
    }

    public final void e(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
    }

    public final int g(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }

    public final void j(Fragment fragment) {
        transaction.remove(fragment);
    }

    public final void k(Fragment fragment, Lifecycle.State state) {
        transaction.setMaxLifecycle(fragment, state);
    }
}
