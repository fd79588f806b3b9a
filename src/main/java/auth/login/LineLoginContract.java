/*
 * Adapts the login flow to the activity result API. The caller passes a ready-made Intent, which
 * is launched unchanged. The returned result code and extras are turned into a LineLoginState:
 * Success, Cancel or Error.
 */
package auth.login;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.Intrinsics;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

import android.content.Context;

public final class LineLoginContract extends ActivityResultContract<Object, Object> {
    @Override
    public final Intent createIntent(Context context, Object input) {
        // The input must be an Intent, or the cast fails. A null context or input fails the null
        // checks that follow.
        Intent intent = (Intent) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "input");
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        LineLoginResult result;
        // Any result code but RESULT_OK is reported as Cancel.
        if (resultCode != Activity.RESULT_OK) {
            return LineLoginState.Cancel.INSTANCE;
        }
        // A missing intent, or a missing authentication_result extra, is replaced by a
        // LineLoginResult built from a message. So result is never null from here on.
        if (intent == null) {
            result = LineLoginResult.b("Callback intent is null");
        } else {
            int ignored = LineAuthenticationActivity.a0;
            result = (LineLoginResult) intent.getParcelableExtra("authentication_result");
            if (result == null) {
                result = LineLoginResult.b("Authentication result is not found.");
            }
        }
        // The ordinal of result.X picks the state. 0 leads to Success, 1 or 4 to Cancel, and any
        // other value to an Error carrying result.d0.
        int ordinal = result.X.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1 && ordinal != 4) {
                return new LineLoginState.Error(result.d0);
            }
            return LineLoginState.Cancel.INSTANCE;
        }
        // The token falls back to an empty string when the credential, its access token or the
        // token value is null. Success therefore never holds null.
        String emptyToken = "";
        LineCredential lineCredential = result.c0;
        String accessToken = emptyToken;
        if (lineCredential != null) {
            LineAccessToken lineAccessToken = lineCredential.a();
            accessToken = emptyToken;
            if (lineAccessToken != null) {
                accessToken = lineAccessToken.X;
            }
        }
        if (accessToken == null) {
            accessToken = "";
        }
        return new LineLoginState.Success(accessToken);
    }
}
