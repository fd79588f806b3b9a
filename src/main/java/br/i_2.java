/*
 * Wraps a context for a fragment so that inflation through it uses an inflater bound to this
 * wrapper. Only the layout inflater service is intercepted; every other service comes from the
 * base context. The inflater is cloned once, on the first request, and reused after that.
 */
package br;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * Hilt's fragment context wrapper (ViewComponentManager.FragmentContextWrapper) under the name the
 * callers use: the fragment's context, whose layout inflater is the given one cloned into it.
 */
public final class i_2 extends ContextWrapper {
    private final Fragment fragment;
    private LayoutInflater baseInflater;
    private LayoutInflater inflater;

    public i_2(Context base, Fragment fragment) {
        super(base);
        this.fragment = fragment;
    }

    public i_2(LayoutInflater baseInflater, Fragment fragment) {
        super(baseInflater.getContext());
        this.fragment = fragment;
        this.baseInflater = baseInflater;
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public Object getSystemService(String name) {
        if (!Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        // The context-only constructor leaves baseInflater null, so the base context's own
        // inflater is fetched here before cloning.
        if (inflater == null) {
            if (baseInflater == null) {
                baseInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            inflater = baseInflater.cloneInContext(this);
        }
        return inflater;
    }
}
