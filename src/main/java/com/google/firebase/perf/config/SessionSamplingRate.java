/*
 * Subclass of s_2, built with 0, whose t0 returns a fixed string ending in this class's name and
 * whose u0 returns "sessions_sampling_percentage".
 */
package com.google.firebase.perf.config;

public final class SessionSamplingRate extends androidx.fragment.app.s_2 {
  public static SessionSamplingRate instance;

  public SessionSamplingRate() {
    super(0);
  }

  @Override
  public final String t0() {
    return "com.google.firebase.perf.SessionSamplingRate";
  }

  @Override
  public final String u0() {
    return "sessions_sampling_percentage";
  }
}
