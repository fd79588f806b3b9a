/*
 * Accepts an enable flag without storing it, so no state results.
 */
package com.linecorp.andromeda;

public final class VideoSettings {
  public VideoSettings(boolean enable) {
  }
}
