package com.linecorp.line.media;

public final class ViewIds {
  /**
   * Holds one int constant that javac inlines into each class that reads it.
   */
  public static final int viewId = 2131296256;

  public ViewIds() {
  }
}
