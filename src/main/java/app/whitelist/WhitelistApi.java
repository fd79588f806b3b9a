package app.whitelist;

import pv.a0_2;

import rv.i_2;

/**
 * Fetches the whitelisted domains and delivers them through completion, with cacheControl bound to
 * Cache-Control.
 */
public interface WhitelistApi {
  @rv.f_2("whitelistDomains")
  Object fetchWhitelistedDomains(@i_2("Cache-Control") zt.d_2 cacheControl, rs.d_2<? super a0_2<WhitelistedDomains>> completion);
}
