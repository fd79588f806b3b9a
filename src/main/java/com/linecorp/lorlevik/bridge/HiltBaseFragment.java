/*
 * A base fragment that hooks the fragment into Hilt dependency injection. On attach, it wraps the
 * host context in a component-aware wrapper and injects members once. getContext and the layout
 * inflater both hand out wrapped contexts. The component manager is built lazily under a lock, and
 * generatedComponent reaches through it to the injector that injectMembers uses. ViewModels use
 * Hilt's fragment factory when one is available.
 */
package com.linecorp.lorlevik.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Null until the first attach, then set once and reused, which limits injection to a single run
    * per instance.
    */
   private ContextWrapper componentContext;
   /**
    * Marked volatile so the double-checked initialization in getComponentManager publishes a fully
    * built manager to other threads.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock;

   HiltBaseFragment() {
      componentLock = new Object();
   }

   HiltBaseFragment(@LayoutRes int contentLayoutId) {
      super(contentLayoutId);
      componentLock = new Object();
   }

   private void ensureComponentContext() {
      // This null check makes repeated onAttach calls, from either overload, wrap the context and
      // inject only once.
      if (componentContext == null) {
         componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         injectMembers();
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper context = componentContext;
      boolean sameActivity;
      // Being re-attached to a different activity while still holding a wrapper around the old one
      // fails the check below. A first attach, with no wrapper yet, always passes.
      if (context != null && FragmentComponentManager.findActivity(context) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // checkState throws IllegalStateException when the condition is false.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureComponentContext();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      ensureComponentContext();
   }

   @Override
   public Context getContext() {
      // Returns null before the first attach, and the Hilt wrapper rather than the raw host
      // context afterwards.
      return componentContext;
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      // Wraps the inflater's context so views inflated for this fragment see the component-aware
      // context.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
   }

   public final FragmentComponentManager getComponentManager() {
      // Checks once without the lock for speed and again inside it, so that only one manager is
      // ever created.
      if (componentManager == null) {
         synchronized(componentLock) {
            if (componentManager == null) {
               componentManager = this.createComponentManager();
            }
         }
      }

      return componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   /**
    * The injector expects a LineAtWebAppFragment, so the concrete fragment must be that type for
    * inject to receive a matching object.
    */
   protected void injectMembers() {
      ((LineAtWebAppFragmentInjector)this.generatedComponent()).inject((LineAtWebAppFragment)UnsafeCasts.unsafeCast(this));
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
      // Falls back to the framework's default factory when Hilt supplies none.
      if (factory == null) {
         factory = super.getDefaultViewModelProviderFactory();
      }

      return factory;
   }
}
