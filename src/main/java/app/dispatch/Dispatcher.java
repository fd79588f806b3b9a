/*
 * Single-method contract that sends a payload to a target, with a listener.
 */
package app.dispatch;

import p7.j_2;

public interface Dispatcher {
    void dispatch(j_2 target, s7.b_2 payload, s7.d_2 listener);
}
