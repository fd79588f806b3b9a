package app.whitelist;

import kotlin.coroutines.Continuation;
import java.util.List;

/**
 * Yields only the domain strings, not the WhitelistedDomains wrapper, through completion.
 */
public interface WhitelistSource {
  Object fetchDomains(boolean refresh, Continuation<? super List<String>> completion);
}
