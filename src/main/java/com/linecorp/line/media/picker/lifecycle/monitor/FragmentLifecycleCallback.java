package com.linecorp.line.media.picker.lifecycle.monitor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * LifecycleMonitor calls these for fragments whose tag starts with its session prefix.
 */
public interface FragmentLifecycleCallback {
    void onFragmentAttached(Fragment fragment);

    /*
     * @param savedInstanceState If the fragment is being re-created from
     * a previous saved state, this is the state.
     */
    void onFragmentActivityCreated(Fragment fragment, Bundle savedInstanceState);

    void onFragmentDetached(Fragment fragment);

    void onFragmentResumed(Fragment fragment);
}
