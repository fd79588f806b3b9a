package app.call.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.f1_2;
import com.linecorp.lorlevik.voip.call.VideoConfirmDialogFragment;

/**
 * Base for a Hilt fragment that wraps its host context and runs field injection once per instance.
 */
public abstract class BaseHiltFragment extends androidx.fragment.app.h_2 implements er.b_2 {
    public br.i_2 contextWrapper;
    public boolean needsContextWrapFix;
    public volatile br.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context M() {
        // Returns null only when there is no host context and no wrap fix is flagged; otherwise it
        // always returns the wrapper.
        if (super.M() == null && !this.needsContextWrapFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public final void initContextWrapper() {
        // The wrapper is created once; later attaches keep the first one and its fix flag.
        if (this.contextWrapper == null) {
            this.contextWrapper = new br.i_2(super.M(), this);
            this.needsContextWrapFix = yq.a_2.a(super.M());
        }
    }

    @Override
    public final void a0(Activity activity) {
        D0 = true;
        br.i_2 contextWrapper = this.contextWrapper;
        // If the fragment attaches to a different activity, this check fails, because the wrapper
        // is bound to the first one.
        MediaDetailFragment.checkState(
                contextWrapper == null || br.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        // The injected flag makes injection run at most once when both attach callbacks fire. Only
        // a VideoConfirmDialogFragment passes this cast.
        if (!this.injected) {
            this.injected = true;
            ((CallFragmentInjector) g()).inject(
                    (VideoConfirmDialogFragment) this);
        }
    }

    @Override
    public final void b0(Context context) {
        super.b0(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((CallFragmentInjector) g()).inject(
                    (VideoConfirmDialogFragment) this);
        }
    }

    @Override
    public final Object g() {
        // Double-checked locking on a volatile field, so only one br.f_2 is ever built and other
        // threads see it fully constructed.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new br.f_2(this);
                }
            }
        }
        return this.componentManager.g();
    }

    @Override
    public final LayoutInflater h0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.h0(savedInstanceState);
        // Views inflated here get a cloned inflater whose context is a new br.i_2, not the wrapper
        // returned by M().
        return inflater.cloneInContext(new br.i_2(inflater, this));
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory n() {
        return ar.a_2.b(this, super.n());
    }
}
