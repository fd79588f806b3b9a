/*
 * Holds one int constant, which javac copies into each class that references it.
 */
package com.linecorp.line.media;

public final class MiscResourceIds {
  public static final int miscResourceId = 2130968862;

  public MiscResourceIds() {
  }
}
