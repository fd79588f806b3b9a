/*
 * Subclass of s_2, built with 0, whose t0 returns a fixed string ending in this class's name and
 * whose u0 returns the string "sessions_memory_capture_frequency_bg_ms" for the background memory
 * setting.
 */
package com.google.firebase.perf.config;

public final class SessionsMemoryCaptureFrequencyBackgroundMs extends androidx.fragment.app.s_2 {
  public static SessionsMemoryCaptureFrequencyBackgroundMs instance;

  public SessionsMemoryCaptureFrequencyBackgroundMs() {
    super(0);
  }

  @Override
  public final String t0() {
    return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyBackgroundMs";
  }

  @Override
  public final String u0() {
    return "sessions_memory_capture_frequency_bg_ms";
  }
}
