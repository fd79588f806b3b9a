/*
 * Holds a message and its serialized ByteString, either of which may be filled in on demand. a()
 * stores its argument as the message only when none is set yet, b() derives the bytes from the
 * message, and equals compares whichever form both sides hold. Both fields are volatile, so the
 * unlocked first reads pair safely with the rechecks done under the lock.
 */
package com.google.protobuf;

public class LazyFieldLite
{
  public volatile ByteString b;
  public volatile MessageLite value;
  
  static
  {
    l_2.a();
  }
  
  public final MessageLite a(MessageLite paramMessageLite)
  {
    if (this.value == null) {
      synchronized (this)
      {
        if (this.value == null) {
          try
          {
            // keeps the catch clause for w_2 reachable
            if (false) {
              throw (w_2) null;
            }
            this.value = paramMessageLite;
            this.b = ByteString.Y;
          }
          catch (w_2 localException)
          {
            this.value = paramMessageLite;
            this.b = ByteString.Y;
          }
        }
      }
    }
    return this.value;
  }
  
  public final ByteString b()
  {
    if (this.b != null) {
      return this.b;
    }
    synchronized (this)
    {
      if (this.b != null) {
        return this.b;
      }
      if (this.value == null) {
        this.b = ByteString.Y;
      } else {
        this.b = this.value.b();
      }
      return this.b;
    }
  }
  
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof LazyFieldLite)) {
      return false;
    }
    paramObject = (LazyFieldLite)paramObject;
    MessageLite messageLite1 = this.value;
    MessageLite messageLite2 = ((LazyFieldLite)paramObject).value;
    if ((messageLite1 == null) && (messageLite2 == null)) {
      return b().equals(((LazyFieldLite)paramObject).b());
    }
    if ((messageLite1 != null) && (messageLite2 != null)) {
      return messageLite1.equals(messageLite2);
    }
    // When only one side holds a message, that message's a() result is passed to the other side's
    // a(), so both can then be compared as messages.
    if (messageLite1 != null) {
      return messageLite1.equals(((LazyFieldLite)paramObject).a(messageLite1.a()));
    }
    return a(messageLite2.a()).equals(messageLite2);
  }
  
  public int hashCode()
  {
    // A constant keeps equal fields hashing alike, whichever form each one holds.
    return 1;
  }
}
