/*
 * Pairs a fixed integer code and enum kind with an optional payload that can be assigned after
 * construction.
 */
package com.linecorp.andromeda.core.event;

public class AndromedaEvent<Type extends Enum> {

  public final int code;

  public final Type kind;

  public Object payload;

  public AndromedaEvent(int code, Type kind) {
    this.code = code;
    this.kind = kind;
  }

  @Override
  public String toString() {
    // A null payload prints as null instead of throwing.
    return "AndromedaEvent[" + code + ", " + kind + ", " + (payload != null ? payload.toString() : null) + "]";
  }
}
