/*
 * Declares one request to whitelistDomains that sends a caller-chosen Cache-Control header and
 * yields a wrapped WhitelistedDomains result.
 */
package com.linecorp.lorlevik.api;

import com.linecorp.lorlevik.whitelist.WhitelistedDomains;

import p.t;

public interface WhitelistApi {

    @p.a0.f_2("whitelistDomains")
    Object fetchWhitelistDomains(@p.a0.i_2("Cache-Control") m.e_2 cacheControl,
                                 k.d0.d<? super t<WhitelistedDomains>> cont);
}
