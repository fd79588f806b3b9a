package app.whitelist;

import kotlin.coroutines.Continuation;
import pv.a0_2;

import rv.i_2;

/**
 * Fetches the whitelisted domains and delivers them through completion, with cacheControl bound to
 * Cache-Control.
 */
public interface WhitelistApi {
  @rv.f_2("whitelistDomains")
  Object fetchWhitelistedDomains(@i_2("Cache-Control") zt.d_2 cacheControl, Continuation<? super a0_2<WhitelistedDomains>> completion);
}
