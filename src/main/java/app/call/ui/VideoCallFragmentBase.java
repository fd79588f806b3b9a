/*
 * Base fragment for the ongoing video call that does Hilt member injection. On first attach it
 * builds a br.i_2 from the host context, then casts the component from g() to
 * VideoCallFragmentListener and hands it this fragment as an OngoingVideoCallFragment. getContext
 * and the layout inflater are routed through br.i_2 instances. The component holder is created
 * once, under componentLock.
 */
package app.call.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.linecorp.lorlevik.voip.call.OngoingVideoCallFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import di.hilt.FragmentComponentManager;

public abstract class VideoCallFragmentBase extends Fragment implements er.b_2 {
   /**
    * volatile so the unsynchronised first check in g() sees a holder fully built by another
    * thread.
    */
   public volatile FragmentComponentManager componentHolder;
   public final Object componentLock;
   /**
    * onAttach(Context) reaches onAttach(Activity) through super, so both overloads can run on one
    * attach; this flag keeps the listener call to one.
    */
   public boolean injected;
   public br.i_2 componentManager;
   public boolean contextWrapperAvailable;

   public VideoCallFragmentBase() {
      componentLock = new Object();
      injected = false;
   }

   public VideoCallFragmentBase(int layoutId) {
      super(layoutId);
      componentLock = new Object();
      injected = false;
   }

   @Override
   public final Context getContext() {
      // Returns null only when there is no super context and contextWrapperAvailable is false;
      // otherwise it creates the br.i_2 lazily and returns it.
      if (super.getContext() == null && !contextWrapperAvailable) {
         return null;
      } else {
         ensureComponentManager();
         return componentManager;
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      br.i_2 contextWrapper = componentManager;
      // An existing br.i_2 must resolve to the same activity; a second attach to another activity
      // makes checkState throw IllegalStateException with this message.
      Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureComponentManager();
      if (!injected) {
         // The flag is set before the listener call, so the call is not repeated even if that call
         // leads back into onAttach.
         injected = true;
         ((VideoCallFragmentListener) g()).onVideoCallFragment((OngoingVideoCallFragment) this);
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      ensureComponentManager();
      if (!injected) {
         injected = true;
         ((VideoCallFragmentListener) g()).onVideoCallFragment((OngoingVideoCallFragment) this);
      }
   }

   @Override
   public final Object g() {
      // Double-checked locking: once the holder exists, the lock is skipped, and the inner check
      // stops two threads from both creating a FragmentComponentManager.
      if (componentHolder == null) {
         Object lock = componentLock;
         synchronized (lock) {
            if (componentHolder == null) {
               componentHolder = new FragmentComponentManager(this);
            }
         }
      }

      return componentHolder.generatedComponent();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The parent inflater is cloned with a br.i_2 as its context, so views inflated by this
      // fragment see that context and the parent inflater is not changed.
      return inflater.cloneInContext(new br.i_2(inflater, this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ar.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   public final void ensureComponentManager() {
      // Runs once per instance. contextWrapperAvailable is taken from the super context at that
      // moment and is not recomputed on later calls.
      if (componentManager == null) {
         Context context = super.getContext();
         componentManager = new br.i_2(context, this);
         contextWrapperAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
}
