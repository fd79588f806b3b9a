/*
 * Base activity that injects itself once through MainActivityInjector. The constructor passes a
 * d.b_2 callback to q. When the callback's a(Context) runs, it calls injectActivity.
 * injectActivity takes the object from l(), which comes from a component manager created lazily
 * under double-checked locking. It then hands that object this activity cast to MainActivity. s()
 * returns uk.a_2.a applied to this activity and super.s().
 */
package com.linecorp.lorlevik;

import android.content.Context;

import androidx.lifecycle.n0_2;

public abstract class InjectableMainActivity extends androidx.appcompat.app.c_2 implements wk.b_2 {

  /**
   * Volatile so that the first, unlocked null check in getComponentManager sees a completely
   * constructed manager.
   */
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectActivity so that only the first callback injects.
   */
  private boolean injected = false;

  InjectableMainActivity() {
    super();
    this.registerInjectionListener();
  }


  private void registerInjectionListener() {
    this.q(new d.b_2() {
      @Override
      public void a(Context context) {
        InjectableMainActivity.this.injectActivity();
      }
    });
  }

  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
    if (componentManager == null) {
      // The re-check under the lock keeps two racing threads from each creating their own manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before injecting, so a failed or repeated callback never injects a second
      // time. The cast requires the subclass to be MainActivity.
      injected = true;
      ((MainActivityInjector) this.l()).injectMainActivity(
          (MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object l() {
    return this.getComponentManager().l();
  }

  @Override
  public n0_2.b_2 s() {
    return uk.a_2.a(
        this, super.s());
  }
}
