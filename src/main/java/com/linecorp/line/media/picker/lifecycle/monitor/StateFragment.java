package com.linecorp.line.media.picker.lifecycle.monitor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/*
 * A small Fragment that keeps the bundle it receives so it can be replayed later.
 */
public class StateFragment extends Fragment {
    private Bundle savedState;

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        // Kept for later replay; getSavedState returns null until P0 has run.
        savedState = savedInstanceState;
    }

    public Bundle getSavedState() {
        return savedState;
    }
}
