package app.whitelist;

import java.util.List;

/**
 * Yields only the domain strings, not the WhitelistedDomains wrapper, through completion.
 */
public interface WhitelistSource {
  Object fetchDomains(boolean refresh, rs.d_2<? super List<String>> completion);
}
