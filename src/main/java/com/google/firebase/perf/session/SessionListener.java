package com.google.firebase.perf.session;

/** Receives the current {@link PerfSession}. */
public interface SessionListener {
  /**
   * Implementations receive whichever session the caller reports as current.
   */
  void onSession(PerfSession currentSession);
}
