/*
 * Subclass of s_2, built with 0, whose t0 returns a fixed string ending in this class's name.
 */
package com.google.firebase.perf.config;

public final class NetworkRequestSamplingRate extends androidx.fragment.app.s_2 {
  public static NetworkRequestSamplingRate instance;

  public NetworkRequestSamplingRate() {
    super(0);
  }

  @Override
  public final String t0() {
    return "com.google.firebase.perf.NetworkRequestSamplingRate";
  }
}
