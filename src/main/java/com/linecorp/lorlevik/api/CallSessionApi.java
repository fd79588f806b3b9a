/*
 * Declares two requests that send a CallSessionRequest as a JSON body to a bot's call-session
 * "started" or "rejected" path. The bot_id placeholder is filled from oaId.
 */
package com.linecorp.lorlevik.api;

import kotlin.Unit;

import p.a0.s;

public interface CallSessionApi {
    @p.a0.k_2("content-type:application/json")
    @p.a0.o_2("bots/{bot_id}/callSession/started")
    Object startCallSession(
            @s("bot_id") String oaId,
            @p.a0.a CallSessionRequest request,
            k.d0.d<? super Unit> cont);

    @p.a0.k_2("content-type:application/json")
    @p.a0.o_2("bots/{bot_id}/callSession/rejected")
    Object rejectCallSession(
            @s("bot_id") String oaId,
            @p.a0.a CallSessionRequest request,
            k.d0.d<? super Unit> cont);
}
