/*
 * Provides FirebasePerformance by asking AppModule, which calls FirebasePerformance.getInstance.
 * The result is checked for null twice, once in the module and once here before it is returned.
 */
package com.linecorp.lorlevik.di;

import javax.inject.Provider;
import com.google.firebase.perf.FirebasePerformance;

public final class FirebasePerformanceFactory implements Provider {
  /**
   * Returns AppModule's shared FirebasePerformance instance after passing it to checkNotNullFromProvides.
   */
  public static FirebasePerformance proxyProvideFirebasePerformance() {
    FirebasePerformance firebasePerformance = AppModule.instance.provideFirebasePerformance();
    dagger.internal.Preconditions.checkNotNullFromProvides(firebasePerformance);
    return firebasePerformance;
  }
}
