package app.whitelist;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Yields only the domain strings, not the WhitelistedDomains wrapper, through completion.
 */
public interface WhitelistSource {
  Object fetchDomains(boolean refresh, Continuation<? super List<String>> completion);
}
