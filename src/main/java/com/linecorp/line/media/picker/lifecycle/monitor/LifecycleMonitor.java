/*
 * Keeps one StateFragment per session in a view container it adds to the activity, and turns
 * fragment events into calls on registered listeners and callbacks. Only fragments whose tag
 * starts with the session prefix are handled. Events of the primary fragment go to
 * LifecycleListeners, events of other session fragments go to FragmentLifecycleCallbacks, and the
 * handler i goes to both. attach registers the handler, binds or adds the fragment, replays
 * startup when an earlier fragment is found and announces existing fragments. detach unregisters
 * and removes the fragment, and release also empties both sets.
 */
package com.linecorp.line.media.picker.lifecycle.monitor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.c;
import androidx.fragment.app.l_2;
import androidx.fragment.app.r;

import com.linecorp.line.debug.DebugLog;
import com.linecorp.line.media.util.FragmentTags;
import com.linecorp.line.media.util.IdGenerator;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LifecycleMonitor {
    /**
     * LinkedHashSets keep registration order for dispatch and ignore a listener or callback added
     * twice.
     */
    private final Set<LifecycleListener> listeners = new LinkedHashSet<>();
    private final Set<FragmentLifecycleCallback> callbacks = new LinkedHashSet<>();
    private final l_2.f_2 fragmentCallbacks = new FragmentCallbacks();
    private StateFragment pickerFragment;
    private final int sessionId;
    private final Activity activity;
    private final l_2 fragmentManager;
    /**
     * A fresh id from IdGenerator for each monitor; ensureFragmentAdded creates a FrameLayout with
     * this id when the activity has none.
     */
    private int containerId;
    private FragmentFactory fragmentFactory = new FragmentFactory();

    public LifecycleMonitor(int sessionId, c activity) {
        this.sessionId = sessionId;
        this.activity = activity;
        this.fragmentManager = activity.s();
        this.containerId = IdGenerator.nextId();
    }

    // returns true if we bind to an already created fragment
    private boolean ensureFragmentAdded() {
        // Returns true only when no fragment was bound and X returns a non-null fragment for this
        // session's tag; a bound or newly created fragment gives false.
        if (pickerFragment != null) return false; // fragment already bound.

        final View container = activity.findViewById(containerId);
        // The replacement fills android.R.id.content, so the transaction below has a view with
        // containerId to place the fragment in.
        if (container == null) {
            final FrameLayout replacement = new FrameLayout(activity);
            replacement.setId(containerId);
            final ViewGroup parent = activity.findViewById(android.R.id.content);
            parent.addView(replacement, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        pickerFragment = (StateFragment) fragmentManager.X(getFragmentTag());
        // A newly created fragment returns false, so attach skips dispatchStartup for it.
        if (pickerFragment == null) {
            pickerFragment = fragmentFactory.createFragment();

            // add to fragment manager
            final r transaction = fragmentManager.i();
            transaction.p(containerId, pickerFragment, getFragmentTag());
            transaction.j();
            return false;
        }
        return true;
    }

    private void dispatchStartup() {
        if (pickerFragment == null) return;

        // With x0() true the handlers are called by hand with the bundle StateFragment kept. c
        // passes it to each listener's onCreated, while a returns after logging because
        // pickerFragment is the primary fragment.
        if (pickerFragment.x0()) {
            final Bundle savedState = pickerFragment.getSavedState();
            fragmentCallbacks.b(fragmentManager, pickerFragment, ((Fragment) pickerFragment).U());
            fragmentCallbacks.c(fragmentManager, pickerFragment, savedState);
            fragmentCallbacks.m(fragmentManager, pickerFragment, ((Fragment) pickerFragment).s0(), savedState);
            fragmentCallbacks.a(fragmentManager, pickerFragment, savedState);

        }

        // With F0() true, k and then i run, giving listeners onStarted then onResumed and
        // callbacks onFragmentResumed.
        if (pickerFragment.F0()) {
            fragmentCallbacks.k(fragmentManager, pickerFragment);
            fragmentCallbacks.i(fragmentManager, pickerFragment);

        }
    }

    private void removeFragment() {
        if (pickerFragment == null) return;

        // An IllegalStateException from the transaction is logged and ignored so detach and
        // release still finish.
        try {
            final r transaction = fragmentManager.i();
            transaction.n(pickerFragment);
            transaction.i();
        } catch (IllegalStateException e) {
            DebugLog.error("MP_LifecycleMonitor", "ignore exception during release.");
        }

        // Cleared in every case, so the next attach binds or creates a fragment again.
        pickerFragment = null;
    }

    /**
     * Built from the same prefix that isManagedFragment tests for, so the primary fragment always
     * counts as managed.
     */
    private String getFragmentTag() { return FragmentTags.getPrefixTag(sessionId) + "_context"; }

    private boolean isManagedFragment(Fragment fragment) {
        // A null fragment or a null q0() is never managed.
        return fragment != null && fragment.q0() != null && fragment.q0().startsWith(FragmentTags.getPrefixTag(sessionId));
    }


    private void notifyExistingFragments() {
        List<Fragment> fragments = fragmentManager.g0();
        if (fragments == null) return;
        for (Fragment fragment: fragments) {
            // Unlike the g handler, this pass includes pickerFragment, so callbacks also get
            // onFragmentAttached for the primary fragment.
            if (isManagedFragment(fragment) || fragment == pickerFragment) {
                for (FragmentLifecycleCallback callback : callbacks) {
                    callback.onFragmentAttached(fragment);
                }
            }
        }
    }


    /**
     * False before attach, after detach, or while F0() returns false.
     */
    public boolean isResumed() { return pickerFragment != null && pickerFragment.F0(); }

    public void addCallback(FragmentLifecycleCallback callback) { callbacks.add(callback); }
    public void addListener(LifecycleListener listener) { listeners.add(listener); }
    /**
     * With both sets cleared after detach, a later attach dispatches to nobody until listeners and
     * callbacks are added again.
     */
    public void release() {
        detach();
        listeners.clear();
        callbacks.clear();
    }
    public void attach() {
        fragmentManager.M0(fragmentCallbacks, true);
        // dispatchStartup runs only for a fragment found rather than created, and
        // notifyExistingFragments runs last, once pickerFragment is set.
        boolean reused = ensureFragmentAdded(); // may create a new one.
        if (reused) dispatchStartup();
        this.notifyExistingFragments();
    }
    public void detach() {
        // Unregisters through e1 before removing the fragment; listeners and callbacks stay
        // registered for a later attach.
        fragmentManager.e1(fragmentCallbacks);
        removeFragment();
    }
    public void removeListener(LifecycleListener listener) { listeners.remove(listener); }

    /**
     * Each handler first drops fragments outside this session and logs the rest. Then the primary
     * fragment's events go to listeners and the other managed fragments' events go to callbacks.
     */
    private class FragmentCallbacks extends l_2.f_2 {
        private boolean isPrimaryFragment(Fragment fragment) {
            return fragment == pickerFragment;
        }

        @Override
        public void a(l_2 fm, Fragment f, Bundle savedInstanceState) {
            if (!isManagedFragment(f)) return;
            DebugLog.debug("MP_LifecycleMonitor", "onFragmentActivityCreated:" + f);
            // Only non-primary session fragments reach onFragmentActivityCreated.
            if (isPrimaryFragment(f)) return;

            for (FragmentLifecycleCallback callback : callbacks) {
                callback.onFragmentActivityCreated(f, savedInstanceState);
            }
        }

        @Override
        public void c(l_2 fm, Fragment f, Bundle savedInstanceState) {
            if (!isManagedFragment(f)) return;
            DebugLog.debug("MP_LifecycleMonitor", "onFragmentCreated:" + f);

            // Only the primary fragment's creation reaches the listeners' onCreated.
            if (!isPrimaryFragment(f)) return;

            for (LifecycleListener listener : listeners) {
                listener.onCreated(savedInstanceState);
            }
        }


        @Override
        public void d(l_2 fm, Fragment f) {
            if (!isManagedFragment(f)) return;
            DebugLog.debug("MP_LifecycleMonitor", "onFragmentDestroyed:" + f);
            if (!isPrimaryFragment(f)) return;
            for (LifecycleListener listener : listeners) {
                listener.onDestroyed();
            }
        }

        @Override
        public void e(l_2 fm, Fragment f) {
            if (!isManagedFragment(f)) return;
            DebugLog.debug("MP_LifecycleMonitor", "onFragmentDetached:" + f);
            // Detachment is reported for non-primary fragments only.
            if (isPrimaryFragment(f)) return;

            for (FragmentLifecycleCallback callback : callbacks) {
                callback.onFragmentDetached(f);
            }
        }

        @Override
        public void f(l_2 fm, Fragment f) {
            if (!isManagedFragment(f)) return;
            DebugLog.debug("MP_LifecycleMonitor", "onFragmentPaused:" + f);
            if (!isPrimaryFragment(f)) return;

            for (LifecycleListener listener : listeners) {
                listener.onPaused();
            }
        }

        @Override
        public void g(l_2 fm, Fragment f, Context context) {
            if (!isManagedFragment(f)) return;
            DebugLog.debug("MP_LifecycleMonitor", "onFragmentPreAttached:" + f);
            // Attachment is reported for non-primary fragments only; notifyExistingFragments
            // covers fragments already present when attach runs.
            if (isPrimaryFragment(f)) return;

            for (FragmentLifecycleCallback callback : callbacks) {
                callback.onFragmentAttached(f);
            }
        }


        @Override
        public void i(l_2 fm, Fragment f) {
            if (!isManagedFragment(f)) return;
            DebugLog.debug("MP_LifecycleMonitor", "onFragmentResumed:" + f);

            // No primary check here: listeners get onResumed for every managed fragment, and
            // callbacks get onFragmentResumed for each of them, the primary included.
            for (LifecycleListener listener : listeners) { listener.onResumed(); }
            for (FragmentLifecycleCallback callback : callbacks) {
                callback.onFragmentResumed(f);
            }
        }

        @Override
        public void j(l_2 fm, Fragment f, Bundle outState) {
            if (!isManagedFragment(f)) return;
            DebugLog.debug("MP_LifecycleMonitor", "onFragmentSaveInstanceState:" + f);
            // Only the primary fragment's outState is passed to onSaveInstanceState2.
            if (!isPrimaryFragment(f)) return;

            for (LifecycleListener listener : listeners) {
                listener.onSaveInstanceState2(outState);
            }
        }


        @Override
        public void k(l_2 fm, Fragment f) {
            if (!isManagedFragment(f)) return;
            DebugLog.debug("MP_LifecycleMonitor", "onFragmentStarted:" + f);
            if (!isPrimaryFragment(f)) return;

            for (LifecycleListener listener : listeners) {
                listener.onStarted();
            }
        }
        @Override
        public void l(l_2 fm, Fragment f) {
            if (!isManagedFragment(f)) return;
            DebugLog.debug("MP_LifecycleMonitor", "onFragmentStopped:" + f);
            if (!isPrimaryFragment(f)) return;

            for (LifecycleListener listener : listeners) { listener.onStopped(); }
        }
    }

    /**
     * Used by ensureFragmentAdded when X returns null for the session tag.
     */
    class FragmentFactory {
        StateFragment createFragment() { return new StateFragment(); }
    }
}
