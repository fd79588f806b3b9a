// Stand-in for the maker's login SDK (not available here): builds the channel's API client.
package com.linecorp.linesdk.api;

import android.content.Context;

public final class LineApiClientBuilder {
    private final Context context;
    private final String channelId;

    public LineApiClientBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public LineApiClient build() {
        return new LineApiClient(context, channelId);
    }
}
