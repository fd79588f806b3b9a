// Stand-in for the maker's login SDK (not available here): the signed-in channel's API client.
package com.linecorp.linesdk.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.linecorp.linesdk.LineApiResponseCode;

public final class LineApiClient {
    private final Context context;
    private final String channelId;

    LineApiClient(Context context, String channelId) {
        this.context = context.getApplicationContext();
        this.channelId = channelId;
    }

    /** The tokens the stand-in sign-in issued, by channel id. */
    public static SharedPreferences tokens(Context context) {
        return context.getSharedPreferences("linesdk_stand_in_tokens", Context.MODE_PRIVATE);
    }

    /** Revokes the channel's access token. */
    public LineApiResponseCode logout() {
        tokens(context).edit().remove(channelId).commit();
        return LineApiResponseCode.SUCCESS;
    }
}
