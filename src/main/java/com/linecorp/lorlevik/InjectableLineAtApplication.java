/*
 * Application base class that injects its own fields at the start of onCreate. The holder is given
 * a factory whose get() builds the application component through ApplicationComponentFactory,
 * passing this application in a vk.a_2. l() returns whatever the holder's l() yields. onCreate
 * casts that result to LineAtApplicationInjector and injects this object as a LineAtApplication.
 */
package com.linecorp.lorlevik;

import android.app.Application;

public abstract class InjectableLineAtApplication extends Application implements wk.b_2 {

  /**
   * The holder is created together with the object. Each call to get() builds a new component, and
   * the holder decides how often get() is called.
   */
  private final dagger.hilt.android.internal.managers.d_2 componentManagerHolder =
      new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.f_2() {
        @Override
        public Object get() {
          return ApplicationComponentFactory.builder().applicationContextModule(
              new vk.a_2(
                  InjectableLineAtApplication.this))
              .build();
        }
      });

  public final dagger.hilt.android.internal.managers.d_2 getComponentManagerHolder() {
    return componentManagerHolder;
  }

  @Override
  public final Object l() {
    return this.getComponentManagerHolder().l();
  }

  /**
   * The cast needs the component to implement LineAtApplicationInjector and this object to be a
   * LineAtApplication.
   */
  @Override
  public void onCreate() {
    ((LineAtApplicationInjector) this.l())
        .injectLineAtApplication(
            (LineAtApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(
                this));
    // This call runs only after injection has returned, so the injected fields are already set
    // when Application.onCreate runs.
    super.onCreate();
  }
}
