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
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds whatever bundle onCreate receives, including null, and replaces any earlier value.
        this.savedState = savedInstanceState;
    }

    /**
     * Fragment 1.6 keeps a saved state only if the fragment wrote into it before the lifecycle
     * callbacks (the picker session's saveState) add theirs.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("state_fragment", true);
    }
}
