/*
 * Holds four ascending int constants; since javac inlines them, changing one takes effect only in
 * recompiled callers.
 */
package com.linecorp.line.media;

public final class StringIds {
  public static final int stringIdA = 2131820577;
  public static final int stringIdB = 2131820581;
  public static final int stringIdC = 2131820584;
  public static final int stringIdD = 2131820585;

  public StringIds() {
  }
}
