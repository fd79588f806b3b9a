/*
 * A context for a fragment that hands out a layout inflater cloned into this wrapper and caches
 * it. getSystemService passes every other service name to the base context. A lifecycle observer
 * on the fragment drops both inflater references on ON_DESTROY, so the next request rebuilds them.
 */
package di.hilt;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentContextWrapper extends ContextWrapper {
    public LayoutInflater baseInflater;
    public LayoutInflater cachedInflater;

    public FragmentContextWrapper(Context context, Fragment fragment) {
        super(context);
        // Calling getClass() here only forces a NullPointerException when the argument is null.
        context.getClass();
        LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    baseInflater = null;
                    cachedInflater = null;
                }
            }
        };
        // No inflater is supplied in this form, so the first inflater request fetches one from the
        // base context.
        this.baseInflater = null;
        fragment.getClass();
        fragment.getLifecycle().addObserver(observer);
    }

    public FragmentContextWrapper(LayoutInflater inflater, Fragment fragment) {
        super(inflater.getContext());
        getBaseContext().getClass();
        LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    baseInflater = null;
                    cachedInflater = null;
                }
            }
        };
        // The supplied inflater is the source that is cloned into this context on the first
        // request.
        this.baseInflater = inflater;
        fragment.getClass();
        fragment.getLifecycle().addObserver(observer);
    }

    @Override
    public final Object getSystemService(String str) {
        if (!"layout_inflater".equals(str)) {
            return getBaseContext().getSystemService(str);
        }
        // cloneInContext(this) ties inflated views to this wrapper; the clone is made once and
        // reused until ON_DESTROY clears it.
        if (this.cachedInflater == null) {
            if (this.baseInflater == null) {
                this.baseInflater = (LayoutInflater) getBaseContext().getSystemService(str);
            }
            this.cachedInflater = this.baseInflater.cloneInContext(this);
        }
        return this.cachedInflater;
    }
}
