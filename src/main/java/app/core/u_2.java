package app.core;

import android.content.Context;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedDispatcher;

/** androidx.activity's ComponentDialog under its merged name: Z is its back dispatcher, b() presses back. */
public class u_2 extends ComponentDialog {
    public final OnBackPressedDispatcher Z;

    public u_2(Context context, int themeResId) {
        super(context, themeResId);
        Z = getOnBackPressedDispatcher();
    }

    public static void b(u_2 dialog) {
        dialog.onBackPressed();
    }
}
