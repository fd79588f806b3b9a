// Stand-in for the maker's login SDK (not available here): the intent that starts a sign-in.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.o_2;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

import java.util.ArrayList;

public final class LineLoginApi {
    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, LineAuthenticationConfig config, LineAuthenticationParams params) {
        return new Intent(context, LineAuthenticationActivity.class)
                .putExtra(LineAuthenticationActivity.EXTRA_CHANNEL_ID, config.channelId)
                .putExtra(LineAuthenticationActivity.EXTRA_ONLY_WEB_LOGIN, config.onlyWebLogin)
                .putStringArrayListExtra(LineAuthenticationActivity.EXTRA_SCOPES, new ArrayList<>(o_2.a(params.scopes)));
    }
}
