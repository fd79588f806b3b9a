package di.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.v_2;

import app.call.ui.ByteUtils;
import com.google.android.gms.internal.measurement.d1_2;
import app.core2.FragmentComponentHolder;
import app.core2.FragmentMembersInjector;
import managers.ComponentManager;

public final class FragmentComponentManager implements ComponentManager<Object> {
    public final Fragment fragment;
    public final Object lock = new Object();

    public volatile FragmentMembersInjector component;

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    // Walks the wrapper chain down to the first context that is an Activity or not a wrapper.
    public static Context unwrapContext(FragmentContextWrapper wrapper) {
        Context ctx = (Context) wrapper;
        while (ctx instanceof ContextWrapper && !(ctx instanceof Activity)) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return ctx;
    }

    /**
     * Builds the injector from the holder's application and activity components.
     */
    public final FragmentMembersInjector createComponent() {
        Fragment fragment = this.fragment;
        v_2 host = fragment.s0;
        // Fails with a NullPointerException when the fragment is not attached. The getClass call
        // below relies on this check coming first.
        if ((host == null ? null : host.x1()) == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        v_2 host2 = fragment.s0;
        // The attached object must itself be a ComponentManager; otherwise checkState fails and
        // names that object's class.
        boolean attachedToManager = (host2 == null ? null : host2.x1()) instanceof ComponentManager;
        Object[] objArr = new Object[1];
        v_2 host3 = fragment.s0;
        Object activity = host3 == null ? null : host3.x1();
        objArr[0] = activity.getClass();
        ByteUtils.checkState(attachedToManager, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", objArr);
        v_2 host4 = fragment.s0;
        FragmentActivity hostActivity = host4 != null ? host4.x1() : null;
        FragmentEntryPoint fragmentEntryPoint = (FragmentEntryPoint) d1_2.o(FragmentEntryPoint.class, hostActivity);
        FragmentComponentHolder componentHolder = fragmentEntryPoint.getFragmentComponentBuilder();
        // A null component holder ends in a NullPointerException.
        if (componentHolder == null) {
            throw null;
        }
        FragmentMembersInjector injector = new FragmentMembersInjector(componentHolder.applicationComponent, componentHolder.activityComponent);
        return injector;
    }

    @Override
    public final Object componentInstance() {
        // Double-checked locking, so createComponent runs at most once per manager and only on
        // first request.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    public interface FragmentEntryPoint {
        FragmentComponentHolder getFragmentComponentBuilder();
    }
}
