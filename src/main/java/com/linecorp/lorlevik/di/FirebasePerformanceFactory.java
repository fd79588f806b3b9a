package com.linecorp.lorlevik.di;

import javax.inject.Provider;
import com.google.firebase.perf.FirebasePerformance;

public final class FirebasePerformanceFactory implements Provider {
  /**
   * Returns AppModule's shared FirebasePerformance instance after passing it to g.b.e_2.d.
   */
  public static FirebasePerformance proxyProvideFirebasePerformance() {
    FirebasePerformance firebasePerformance = AppModule.instance.provideFirebasePerformance();
    g.b.e_2.d(firebasePerformance);
    return firebasePerformance;
  }
}
