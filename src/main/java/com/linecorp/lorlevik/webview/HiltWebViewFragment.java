/*
 * Wires Hilt field injection into the web app fragment. On attach it wraps the host context,
 * lazily builds one FragmentComponentManager, and casts the manager's generated component to
 * WebAppFragmentInjector to inject this instance as a LineAtWebAppFragment. getContext and the
 * layout inflater hand out component-aware wrappers, and the default ViewModel factory is passed
 * through uk.a_2.b. Injection runs at most once per instance.
 */
package com.linecorp.lorlevik.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltWebViewFragment extends Fragment implements wk.b_2 {

	private ContextWrapper contextWrapper;
	/**
	 * Volatile so that the double-checked creation in getComponentManager gives other threads a
	 * fully built manager.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	/**
	 * Both onAttach overloads call injectFragment, and the base onAttach(Context) can also reach
	 * onAttach(Activity); this flag turns every call after the first into a no-op.
	 */
	private boolean injected;

	HiltWebViewFragment() {
		injected = false;
	}

	HiltWebViewFragment(int contentLayoutId) {
		super(contentLayoutId);
		injected = false;
	}

	/**
	 * Built once from the base context and then kept, so getContext returns the same wrapper on
	 * every later call.
	 */
	private void ensureContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
		}
	}

	public final FragmentComponentManager getComponentManager() {
		// The unlocked read skips the lock once the manager exists; the second check inside the
		// lock stops two threads from each creating one.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	/**
	 * Subclasses may override this to supply another manager; getComponentManager calls it at most
	 * once, while holding componentLock.
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void injectFragment() {
		if (!injected) {
			injected = true;
			// The flag is set before the casts, so a ClassCastException here (component not a
			// WebAppFragmentInjector, or this not a LineAtWebAppFragment) will not be retried on
			// the next attach.
			WebAppFragmentInjector injector = (WebAppFragmentInjector) l();
			LineAtWebAppFragment uncheckedTypedThis = (LineAtWebAppFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
			injector.inject(uncheckedTypedThis);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// The condition holds on the first attach, when no wrapper exists yet, or when re-attached
		// to the same activity; it fails only when the kept wrapper belongs to a different
		// activity.
		wk.c_2.d(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");
		ensureContextWrapper();
		injectFragment();
	}

	@Override
	public Context getContext() {
		// Before attach, with no wrapper yet, this returns null like the base Fragment instead of
		// wrapping a null context.
		if (super.getContext() == null && contextWrapper == null) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		injectFragment();
	}

	@Override
	public final Object l() {
		// Builds the component manager on first use, so calling this from injectFragment is enough
		// to create it.
		return getComponentManager().generatedComponent();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The inflater is rebuilt over a component wrapper, so views inflated through it get the
		// fragment's wrapped context rather than the bare one.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return uk.a_2.b(this, super.getDefaultViewModelProviderFactory());
	}
}
