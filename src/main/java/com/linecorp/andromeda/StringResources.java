/*
 * Exposes three consecutive integer resource ids as constants, each assigned once in the static
 * initializer.
 */
package com.linecorp.andromeda;

public final class StringResources {
  public static final int FIRST_STRING_ID;

  public static final int SECOND_STRING_ID;

  public static final int THIRD_STRING_ID;

  static {
    FIRST_STRING_ID = 2131886087;
    SECOND_STRING_ID = 2131886088;
    THIRD_STRING_ID = 2131886089;
  }
}
