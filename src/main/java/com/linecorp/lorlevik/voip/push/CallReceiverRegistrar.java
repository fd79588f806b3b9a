/*
 * Declares a single callback that receives an OaCallReceiver to register.
 */
package com.linecorp.lorlevik.voip.push;

public interface CallReceiverRegistrar {
    void register(OaCallReceiver oaCallReceiver);
}
