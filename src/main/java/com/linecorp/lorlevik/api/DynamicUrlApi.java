/*
 * Declares two requests whose full URL and headers are given on each call. One sends a map of
 * request parameters, the other a single body, and both yield a wrapped response.
 */
package com.linecorp.lorlevik.api;

import java.util.Map;

import m.f0;

import p.a0.r;
import p.a0.y;
import p.t;

public interface DynamicUrlApi {

    @p.a0.l_2
    @p.a0.o_2
    Object postMultipart(
            @y String url,
            @p.a0.j_2 Map<String, String> headers,
            @r Map<String, f0> requestParams,
            k.d0.d<? super t<f.c.c.l_2>> cont);

    @p.a0.o_2
    Object postRaw(
            @y String url,
            @p.a0.j_2 Map<String, String> headers,
            @p.a0.a f0 body,
            k.d0.d<? super t<f.c.c.l_2>> cont);
}
