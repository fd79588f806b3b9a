/*
 * Maps integer codes to connection options: fromCode returns the matching constant, and an unknown
 * code such as 5 yields DEFAULT.
 */
package com.linecorp.andromeda;

public enum ConnectionOption {
  DEFAULT(0x0);

  public final int code;

  ConnectionOption(int code) {
    this.code = code;
  }

  public static ConnectionOption fromCode(int serviceType) {
    for (ConnectionOption type : values()) {
      if (type.code == serviceType) {
        return type;
      }
    }
    return DEFAULT;
  }
}
