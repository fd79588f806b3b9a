/*
 * Builds a wrapped Context the first time either L0 or M0 runs, then injects the fragment once
 * through the FragmentInjector returned by the component manager. The component manager is created
 * lazily and at most once. The layout inflater and the y() factory are both routed through g.a
 * helpers, and y() falls back to the superclass factory when the helper returns null.
 */
package com.linecorp.lorlevik.voip.call.incoming;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.k0;

public abstract class BaseCallFragment extends Fragment implements g.a.c.b {
    private ContextWrapper contextWrapper;
    private volatile g.a.b.c.d.g_2 componentManager;
    private final Object componentLock = new Object();

    BaseCallFragment() {
    }

    BaseCallFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The null check makes this idempotent: the wrapper is built and injectFragment runs only on
     * the first call, whichever of L0 or M0 arrives first.
     */
    private final void attachContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = g.a.b.c.d.g_2.b(super.U(), this);
            injectFragment();
        }
    }

    @Override
    public void L0(Activity activity) {
        super.L0(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Passes when no wrapper exists yet or when g_2.d of the wrapper is the activity now
        // passed in; otherwise the check fails with the message shown.
        g.a.c.c.d(wrapper == null || g.a.b.c.d.g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContextWrapper();
    }

    @Override
    public void M0(Context context) {
        super.M0(context);
        attachContextWrapper();
    }

    @Override
    public Context U() {
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater Y0(Bundle bundle) {
        return LayoutInflater.from(g.a.b.c.d.g_2.c(super.Y0(bundle), this));
    }

    /**
     * Double-checked locking: the volatile field is read without the lock, then re-checked inside
     * it, so concurrent callers still cause at most one createComponentManager call.
     */
    public final g.a.b.c.d.g_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected g.a.b.c.d.g_2 createComponentManager() {
        return new g.a.b.c.d.g_2(this);
    }

    @Override
    public final Object n() {
        return getComponentManager().n();
    }

    @Override
    public k0.b y() {
        k0.b factory = g.a.b.c.c.a.c(this);
        return factory != null ? factory : super.y();
    }

    protected void injectFragment() {
        FragmentInjector injector = (FragmentInjector) n();
        g.a.c.d.a(this);
        injector.inject((IncomingVoiceCallFragment) this);
    }
}
