/*
 * Accepts a call token and a stream direction but stores neither of them.
 */
package com.linecorp.andromeda;

import com.linecorp.andromeda.core.session.BaseStream;

public final class SessionRequest {
  public SessionRequest(final String callToken, final BaseStream.Direction direction) {
  }
}
