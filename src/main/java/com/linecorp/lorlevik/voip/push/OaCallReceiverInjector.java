package com.linecorp.lorlevik.voip.push;

/**
 * Implemented by the application component: fills the fields of an OaCallReceiver.
 */
public interface OaCallReceiverInjector {
    void injectOaCallReceiver(OaCallReceiver oaCallReceiver);
}
