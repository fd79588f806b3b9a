/*
 * Declares one request to the GCM device-token path that sends the token as the field deviceToken.
 */
package com.linecorp.lorlevik.api;

import kotlin.Unit;

public interface NotificationDeviceTokenApi {

    @p.a0.e_2
    @p.a0.o_2("notification/deviceToken/GCM")
    Object registerGcmToken(
            @p.a0.c("deviceToken") String gcmToken,
            k.d0.d<? super Unit> cont);
}
