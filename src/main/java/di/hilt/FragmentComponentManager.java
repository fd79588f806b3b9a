/*
 * Creates and caches the injector component for one fragment. componentInstance, also reached
 * through generatedComponent, builds it once under double-checked locking. Building requires the
 * fragment to be attached and its host to be a generated component manager. It then reads the
 * component holder from the entry point of the fragment's activity and combines that holder's
 * application and activity components.
 */
package di.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;
import app.core2.FragmentComponentHolder;
import app.core2.FragmentMembersInjector;
import managers.ComponentManager;

public final class FragmentComponentManager implements ComponentManager<Object>, GeneratedComponentManager<Object> {
    public final Fragment fragment;
    public final Object lock = new Object();

    public volatile FragmentMembersInjector component;

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    // Walks the wrapper chain down to the first context that is an Activity or not a wrapper.
    public static Context unwrapContext(FragmentContextWrapper wrapper) {
        // The wrapper itself is the first candidate; it is a ContextWrapper and not an Activity,
        // so the loop always goes down at least one level.
        Context ctx = (Context) wrapper;
        // The Activity test is needed because an Activity is itself a ContextWrapper; without it
        // the walk would pass it by.
        while (ctx instanceof ContextWrapper && !(ctx instanceof Activity)) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return ctx;
    }

    public final FragmentMembersInjector createComponent() {
        Fragment fragment = this.fragment;
        // Checked first, so an unattached fragment fails with this message instead of at a later
        // null dereference.
        if (fragment.getHost() == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        // The attached object must itself be a component manager; otherwise checkState fails and
        // names that object's class.
        Object activity = fragment.getHost();
        boolean attachedToManager = activity instanceof GeneratedComponentManager;
        if (!attachedToManager) {
            throw new IllegalStateException(String.format("Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", activity.getClass()));
        }
        // The entry point is looked up on getActivity(), not on the host object tested above.
        FragmentActivity hostActivity = fragment.getActivity();
        FragmentEntryPoint fragmentEntryPoint = EntryPoints.get(hostActivity, FragmentEntryPoint.class);
        FragmentComponentHolder componentHolder = fragmentEntryPoint.getFragmentComponentBuilder();
        // throw null raises a NullPointerException when the entry point gives no holder.
        if (componentHolder == null) {
            throw null;
        }
        FragmentMembersInjector injector = new FragmentMembersInjector(componentHolder.applicationComponent, componentHolder.activityComponent);
        return injector;
    }

    @Override
    public final Object componentInstance() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    @Override
    public final Object generatedComponent() {
        return componentInstance();
    }

    public interface FragmentEntryPoint {
        FragmentComponentHolder getFragmentComponentBuilder();
    }
}
