/*
 * Keeps one shared instance that writes longs, doubles, strings and booleans to a
 * SharedPreferences object. The prefs field starts null and is set by work that initPrefs queues
 * on a single-thread executor. Each put method first tries that setup with the context from
 * getAppContext, and returns without storing anything if prefs is still null.
 */
package com.google.firebase.perf.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.media3.EditorComponent;
import perflog.PerfLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ConfigPrefs {

  public static final PerfLogger logger = PerfLogger.getInstance();

  public ConfigPrefs(ExecutorService executor) {
    this.executor = executor;
  }

  /** Returns null when the component is not available yet. */
  public static Context getAppContext() {
    // This call only tests whether getInstance throws IllegalStateException; if it does, there is
    // no context, so null is returned.
    try {
      EditorComponent.getInstance();
    } catch (IllegalStateException e) {
      return null;
    }
    EditorComponent component = EditorComponent.getInstance();
    component.verifyState();
    return component.context;
  }

  public final ExecutorService executor;

  /**
   * Volatile, so a value set on the executor thread is seen by the put methods without locking.
   */
  public volatile SharedPreferences prefs;

  /**
   * Get the singleton instance of ConfigPrefs.
   *
   * @return the singleton instance of ConfigPrefs
   */
  @SuppressLint({"ThreadPoolCreation"})
  public static synchronized ConfigPrefs getInstance() {
    if (instance == null) {
      instance =
          new ConfigPrefs(Executors.newSingleThreadExecutor());
    }
    return instance;
  }

  public static ConfigPrefs instance;

  public final synchronized void initPrefs(Context context) {
    // A null context or an existing prefs makes this do nothing; otherwise the work is queued and
    // this returns at once, often before prefs is set.
    if (prefs == null && context != null) {
      executor.execute(
          new androidx.fragment.app.b_2(this, 13, context));
    }
  }

  public final void putLong2(long value, String name) {
    if (prefs == null) {
      Context context = getAppContext();
      initPrefs(context);
      if (prefs == null) {
        return;
      }
    }
    prefs.edit().putLong(name, value).apply();
  }

  public final void putDouble(String name, double value) {
    if (prefs == null) {
      Context context = getAppContext();
      initPrefs(context);
      if (prefs == null) {
        return;
      }
    }
    // Stored as the raw bits of the double, so 1.0 is kept as 0x3FF0000000000000 and a reader
    // needs Double.longBitsToDouble.
    prefs.edit().putLong(name, Double.doubleToRawLongBits(value)).apply();
  }

  public final void putString2(String name, String value) {
    if (prefs == null) {
      Context context = getAppContext();
      initPrefs(context);
      if (prefs == null) {
        return;
      }
    }
    // A null value deletes the key.
    if (value == null) {
      prefs.edit().remove(name).apply();
    } else {
      prefs.edit().putString(name, value).apply();
    }
  }

  public final void putBoolean2(String name, boolean value) {
    if (prefs == null) {
      Context context = getAppContext();
      initPrefs(context);
      if (prefs == null) {
        return;
      }
    }
    prefs.edit().putBoolean(name, value).apply();
  }

}
