/*
 * Accepts a call token, a direction and a connection option without storing any of them.
 */
package com.linecorp.andromeda;

import com.linecorp.andromeda.core.session.BaseStream;

public final class SessionRequestOptions {
  public SessionRequestOptions(String callToken, BaseStream.Direction direction, ConnectionOption o) {
  }
}
