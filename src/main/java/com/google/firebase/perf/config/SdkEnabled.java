/*
 * Subclass of s_2, built with 0; t0 returns a fixed string ending in this class's name.
 */
package com.google.firebase.perf.config;

public final class SdkEnabled extends androidx.fragment.app.s_2 {
  public static SdkEnabled instance;

  public SdkEnabled() {
    super(0);
  }

  @Override
  public final String t0() {
    return "com.google.firebase.perf.SdkEnabled";
  }
}
