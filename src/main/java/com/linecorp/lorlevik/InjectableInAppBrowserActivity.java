/*
 * Base activity that injects its own dependencies once, when a context first becomes available.
 * The constructor registers a context listener whose callback runs injectActivity. injectActivity
 * takes the object returned by l(), which comes from a component manager that getComponentManager
 * creates lazily under double-checked locking. It casts that object to
 * InAppBrowserActivityInjector and passes itself in as an InAppBrowserActivity.
 * getDefaultViewModelProviderFactory returns what ar.a_2.a yields for this activity and the
 * superclass factory.
 */
package com.linecorp.lorlevik;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableInAppBrowserActivity extends AppCompatActivity implements wk.b_2 {

  /**
   * Volatile so that the unlocked null check in getComponentManager sees a fully built instance
   * published by another thread.
   */
  private volatile br.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Once set, injectActivity does nothing, so a repeated context callback cannot inject twice.
   */
  private boolean injected = false;

  /**
   * Registering in the constructor ensures the listener is in place before any context callback
   * can fire.
   */
  InjectableInAppBrowserActivity() {
    super();
    this.registerInjectionListener();
  }


  private void registerInjectionListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        InjectableInAppBrowserActivity.this.injectActivity();
      }
    });
  }

  public final br.a_2 getComponentManager() {
    if (componentManager == null) {
      // The second null check inside the lock stops two threads that both saw null from each
      // creating a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected br.a_2 createComponentManager() {
    return new br.a_2(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before the injector call, so a later callback skips injection even if this
      // call throws. The cast requires the concrete subclass to be InAppBrowserActivity.
      injected = true;
      ((InAppBrowserActivityInjector) this.l()).injectInAppBrowserActivity(
          (InAppBrowserActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object l() {
    return this.getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ar.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }
}
