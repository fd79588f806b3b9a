/*
 * Subclass of s_2, built with 0, whose t0 returns a fixed string ending in this class's name and
 * whose u0 returns the string "sessions_cpu_capture_frequency_bg_ms" for the background CPU
 * setting.
 */
package com.google.firebase.perf.config;

public final class SessionsCpuCaptureFrequencyBackgroundMs extends androidx.fragment.app.s_2 {
  public static SessionsCpuCaptureFrequencyBackgroundMs instance;

  public SessionsCpuCaptureFrequencyBackgroundMs() {
    super(0);
  }

  @Override
  public final String t0() {
    return "com.google.firebase.perf.SessionsCpuCaptureFrequencyBackgroundMs";
  }

  @Override
  public final String u0() {
    return "sessions_cpu_capture_frequency_bg_ms";
  }
}
