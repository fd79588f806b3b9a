/*
 * Declares one request to voip/log that uploads raw bytes as an octet-stream body.
 */
package com.linecorp.lorlevik.api;

import kotlin.Unit;

public interface VoipLogApi {
    @p.a0.k_2("content-type:application/octet-stream")
    @p.a0.o_2("voip/log")
    Object uploadCallLogs(
            @p.a0.a byte[] requestBody,
            k.d0.d<? super Unit> cont);
}
