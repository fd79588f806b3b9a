package com.linecorp.andromeda;

import com.linecorp.andromeda.core.session.constant.CallDirection;

/**
 * A connection that is a 1:1 call, placed or received.
 */
public interface Call {
    CallDirection getDirection();
}
