/*
 * Maps the integer error codes 0, 1 and 2 to constants. fromCode returns the matching constant,
 * and any other value, such as 7, yields UNDEFINED.
 */
package com.linecorp.andromeda;

public enum ErrorCode {
  UNDEFINED(0x0),
  OPERATION_FAIL(0x1),
  NOT_SUPPORTED(0x2);

  public final int code;

  ErrorCode(int code) {
    this.code = code;
  }

  public static ErrorCode fromCode(int errorCode) {
    for (ErrorCode env : values()) {
      if (env.code == errorCode) {
        return env;
      }
    }
    return UNDEFINED;
  }
}
