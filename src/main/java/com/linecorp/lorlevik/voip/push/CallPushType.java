/*
 * Three constants with no fields, whose ordinals follow declaration order with CONNECTING first.
 */
package com.linecorp.lorlevik.voip.push;

public enum CallPushType {
    CONNECTING,
    INCOMING,
    ONGOING
}
