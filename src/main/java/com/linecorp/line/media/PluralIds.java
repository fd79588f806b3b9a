/*
 * Holds three int constants: pluralIdB and pluralIdC are consecutive, and pluralIdA sits well
 * below them.
 */
package com.linecorp.line.media;

public final class PluralIds {
  public static final int pluralIdA = 2132017359;
  public static final int pluralIdB = 2132017595;
  public static final int pluralIdC = 2132017596;

  public PluralIds() {
  }
}
