package app.fragment.lifecycle;

import androidx.fragment.app.Fragment;

/**
 * Listener to monitor Fragment lifecycle.
 */
public interface LifecycleListener {
    /**
     * LifecycleMonitor 에서 onFragmentPreAttached() 호출
     */
    void onFragmentPreAttached(Fragment f);

    /**
     * LifecycleMonitor 에서 onFragmentDetached() 호출
     */
    void onFragmentDetached(Fragment f);

    /**
     * LifecycleMonitor 에서 onFragmentActivityCreated() 호출
     */
    void onFragmentActivityCreated(Fragment f);

    /**
     * LifecycleMonitor 에서 onFragmentResumed() 호출
     */
    void onFragmentResumed(Fragment f);
}
