/*
 * Declares per-type operations on values of T: comparing and sizing two ways, checking, freezing,
 * merging, creating new instances, and writing an object through a j_2 writer.
 */
package com.google.protobuf;

import java.io.IOException;

public abstract interface Schema<T>
{
  public abstract boolean d(T paramT1, T paramT2);

  public abstract int e(T paramT);

  public abstract int g(T paramT);

  public abstract boolean isInitialized(T paramT);

  public abstract void makeImmutable(T paramT);

  public abstract void mergeFrom(T paramT1, T paramT2);

  public abstract T newInstance();

  public abstract void writeTo(Object paramObject, j_2 paramWriter)
    throws IOException;
}
