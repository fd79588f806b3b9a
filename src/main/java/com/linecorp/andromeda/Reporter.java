/*
 * Holds no state; its constructor accepts an ErrorCode and keeps nothing.
 */
package com.linecorp.andromeda;

public final class Reporter {
  public Reporter(ErrorCode errorCode) {
  }
}
