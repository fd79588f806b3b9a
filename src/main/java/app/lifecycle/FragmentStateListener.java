/*
 * Receives attach and detach notifications carrying a z_2 fragment state.
 */
package app.lifecycle;

import androidx.fragment.app.z_2;

public interface FragmentStateListener {
    void onFragmentAttached(z_2 fragmentState);

    void onFragmentDetached(z_2 fragmentState);
}
