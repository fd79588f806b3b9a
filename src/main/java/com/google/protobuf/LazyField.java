/*
 * Lets lazily held messages sit in ordinary maps. LazyEntry presents a map entry whose value is a
 * LazyField as an entry whose value is the held message, and b_2 wraps an entry iterator so that
 * this wrapping happens as entries are read. Equality, hashing and printing all go through the
 * message returned by a(null).
 */
package com.google.protobuf;

import java.util.Iterator;
import java.util.Map;

public final class LazyField extends LazyFieldLite
{
  public static final class LazyEntry<K>
    implements Map.Entry<K, Object>
  {
    public final Map.Entry<K, LazyField> entry;

    public LazyEntry(Map.Entry entry)
    {
      this.entry = entry;
    }

    // Not meant to be called; always fails.
    public LazyEntry()
    {
      throw null;
    }

    public K getKey()
    {
      return (K)this.entry.getKey();
    }

    public Object getValue()
    {
      LazyField lazyField = (LazyField)this.entry.getValue();
      if (lazyField == null) {
        return null;
      }
      // a(null) returns the held message; if none is held yet, it stores null as the message and
      // the ByteString.Y constant as the bytes.
      return lazyField.a(null);
    }

    public Object setValue(Object paramObject)
    {
      if (!(paramObject instanceof MessageLite)) {
        throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
      }
      LazyField lazyField = (LazyField)this.entry.getValue();
      MessageLite newValue = (MessageLite)paramObject;
      MessageLite messageLite = lazyField.value;
      // Clearing the cached bytes makes a later b() serialize the new message instead of returning
      // bytes of the old one.
      lazyField.b = null;
      lazyField.value = newValue;
      return messageLite;
    }
  }

  public static final class b_2<K>
    implements Iterator<Object>
  {
    public final Iterator<Map.Entry<K, Object>> iterator;

    public b_2(Iterator<Map.Entry<K, Object>> iterator)
    {
      this.iterator = iterator;
    }

    public final boolean hasNext()
    {
      return this.iterator.hasNext();
    }

    public final Object next()
    {
      Map.Entry entry = this.iterator.next();
      // Only LazyField values get wrapped; any other entry is returned unchanged.
      if ((entry.getValue() instanceof LazyField)) {
        return new LazyField.LazyEntry(entry);
      }
      return entry;
    }

    public final void remove()
    {
      this.iterator.remove();
    }
  }

  public final boolean equals(Object paramObject)
  {
    return a(null).equals(paramObject);
  }

  public final int hashCode()
  {
    return a(null).hashCode();
  }

  public final String toString()
  {
    return a(null).toString();
  }
}
