/*
 * Supplies the domain list to the WhitelistedDomainsProvider base class by delegating to
 * LineAtApiClient. The force-update flag and the continuation are passed through unchanged.
 */
package com.linecorp.lorlevik.whitelist;

import java.util.List;

import com.linecorp.lorlevik.api.LineAtApiClient;
import kotlin.jvm.internal.Intrinsics;

public final class LineAtWhitelistProvider extends WhitelistedDomainsProvider {

    private final LineAtApiClient lineAtApiClient;

    public LineAtWhitelistProvider(LineAtApiClient lineAtApiClient) {
        Intrinsics.checkNotNullParameter(lineAtApiClient, "lineAtApiClient");
        this.lineAtApiClient = lineAtApiClient;
    }

    @Override
    protected Object fetchDomainList(boolean isForceUpdate, k.d0.d<? super List<String>> continuation) {
        return lineAtApiClient.getWhitelistedDomains(isForceUpdate, continuation);
    }
}
