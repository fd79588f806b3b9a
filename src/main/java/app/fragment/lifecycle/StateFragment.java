package app.fragment.lifecycle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A tiny fragment that keeps the bundle it was given.
 */
public class StateFragment extends Fragment {

    /**
     * Saved state
     */
    public Bundle savedState;

    @Override
    public final void c0(Bundle savedInstanceState) {
        super.c0(savedInstanceState);
        // Holds whatever bundle c0 receives, including null, and replaces any earlier value.
        this.savedState = savedInstanceState;
    }
}
