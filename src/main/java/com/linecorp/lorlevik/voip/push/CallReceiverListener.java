/*
 * Callback contract through which an OaCallReceiver is handed to a registrant.
 */
package com.linecorp.lorlevik.voip.push;

public interface CallReceiverListener {
    void register(OaCallReceiver receiver);
}
