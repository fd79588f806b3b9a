// Stand-in for the maker's login SDK (not available here): its login button, whose click opens the sign-in screen.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.linecorp.linesdk.auth.LineAuthenticationConfig;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;

import java.util.ArrayList;

public class LoginButton extends Button {

    public LoginButton(Context context) {
        super(context);
    }

    /** The button's click: starts the sign-in screen. */
    public static void c(LoginButton button, View view) {
        Context context = button.getContext();
        LineAuthenticationParams.c_2 params = new LineAuthenticationParams.c_2();
        params.a = new ArrayList<>();
        context.startActivity(LineLoginApi.getLoginIntent(context,
                new LineAuthenticationConfig(new LineAuthenticationConfig.b_2(context, null)),
                new LineAuthenticationParams(params)));
    }
}
