/*
 * Declares four consecutive int constants, 2130837507 through 2130837510, which javac inlines into
 * the classes that use them.
 */
package com.linecorp.line.media;

public final class DrawableIds {
  public static final int firstDrawableId = 2130837507;
  public static final int secondDrawableId = 2130837508;
  public static final int thirdDrawableId = 2130837509;
  public static final int fourthDrawableId = 2130837510;

  public DrawableIds() {
  }
}
