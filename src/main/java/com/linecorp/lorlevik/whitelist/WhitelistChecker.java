/*
 * Decides whether a URL is whitelisted by asking each provider in turn and stopping at the first
 * that accepts it. extraProviders are consulted before the receiver list.
 */
package com.linecorp.lorlevik.whitelist;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WhitelistChecker {
    public static final boolean isWhitelisted(List<? extends WhitelistedDomainsProvider> list, String url, List<? extends WhitelistedDomainsProvider> extraProviders) {
        Intrinsics.checkNotNullParameter(list, "$this$isWhitelisted");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(extraProviders, "extraProviders");
        // plus puts extraProviders first. With extras [A] and list [B, C], the order is A, B, C,
        // so C is asked only if A and B both reject the URL.
        List providers = CollectionsKt.plus(extraProviders, list);
        // An empty combined list gives false; no provider is ever called.
        if ((providers instanceof Collection) && providers.isEmpty()) {
            return false;
        }
        Iterator it = providers.iterator();
        while (it.hasNext()) {
            // Returns on the first match. With providers returning false and then true, the second
            // call decides the result, and any later providers are not asked.
            if (((WhitelistedDomainsProvider) it.next()).isWhitelisted(url)) {
                return true;
            }
        }
        return false;
    }
}
