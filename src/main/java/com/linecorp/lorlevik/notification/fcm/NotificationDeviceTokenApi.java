/*
 * Declares one suspending call that sends a device token under the key deviceToken to the path
 * notification/deviceToken/GCM.
 */
package com.linecorp.lorlevik.notification.fcm;

import kotlin.Unit;

import app.annotation.c_2;
import app.annotation.e_2;
import app.annotation.o_2;

public interface NotificationDeviceTokenApi {
    @e_2
    @o_2("notification/deviceToken/GCM")
    Object registerDeviceToken(
        @c_2("deviceToken") String token,
        jm.d_2<? super Unit> continuation);
}
