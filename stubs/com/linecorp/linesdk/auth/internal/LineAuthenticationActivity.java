// Stand-in for the maker's login SDK (not available here): a plain sign-in screen. Signing in
// issues a new access token for the channel and keeps it until logout; cancelling returns no
// credential.
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.o_2;
import com.linecorp.linesdk.api.LineApiClient;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.ArrayList;
import java.util.UUID;

public final class LineAuthenticationActivity extends Activity {
    /** The request code the SDK's own launch uses. */
    public static final int a0 = 3;

    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_ONLY_WEB_LOGIN = "only_web_login";
    public static final String EXTRA_SCOPES = "scopes";
    public static final String EXTRA_RESULT = "authentication_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Sign in to channel " + getIntent().getStringExtra(EXTRA_CHANNEL_ID));
        Button signIn = new Button(this);
        signIn.setId(android.R.id.button1);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> signIn());
        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finishWith(new LineLoginResult(LineApiResponseCode.CANCEL, null, null)));
        layout.addView(title);
        layout.addView(signIn);
        layout.addView(cancel);
        setContentView(layout);
    }

    private void signIn() {
        String channelId = getIntent().getStringExtra(EXTRA_CHANNEL_ID);
        ArrayList<String> scopes = getIntent().getStringArrayListExtra(EXTRA_SCOPES);
        // Unlike the SDK, whose token comes from its login server after the user signs in, this
        // stub makes up a random UUID as the token and keeps it in local preferences. It never
        // reads the web-only flag.
        LineAccessToken token = new LineAccessToken(UUID.randomUUID().toString());
        LineApiClient.tokens(this).edit().putString(channelId, token.X).apply();
        LineCredential credential = new LineCredential(token, o_2.b(scopes == null ? new ArrayList<>() : scopes));
        finishWith(new LineLoginResult(LineApiResponseCode.SUCCESS, credential, null));
    }

    private void finishWith(LineLoginResult result) {
        setResult(result.X == LineApiResponseCode.CANCEL ? RESULT_CANCELED : RESULT_OK,
                new Intent().putExtra(EXTRA_RESULT, result));
        finish();
    }
}
