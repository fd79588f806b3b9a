package app.troubleshoot;

import android.os.BaseBundle;

import androidx.compose.foundation.layout.FillElement;

import app.function.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import l0.Composer;
import kotlin.Unit;
import logging.AppLog;
import tn.ErrorType;
import app.animation2.AnimationScope;
import x0.Modifier;
import androidx.navigation.d_2;

public final class ErrorScreenNavLambda extends Lambda implements Function4 {
    public final Modifier modifier;

    public ErrorScreenNavLambda(Modifier modifier) {
        super(4);
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimationScope animationScope = (AnimationScope) obj;
        d_2 d_2Var = (d_2) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        Intrinsics.checkNotNullParameter(animationScope, "$this$composable");
        Intrinsics.checkNotNullParameter(d_2Var, "it");
        ErrorType errorType = null;
        // "errorScreenTypeKey" must hold an ErrorType. A missing bundle, a missing key, another
        // value type or an IllegalArgumentException while reading all leave errorType null.
        try {
            BaseBundle bundleA = d_2Var.a();
            Object obj5 = bundleA != null ? bundleA.get("errorScreenTypeKey") : null;
            if (obj5 instanceof ErrorType) {
                errorType = (ErrorType) obj5;
            }
        } catch (IllegalArgumentException unused) {
        }
        // Without an error type nothing is drawn and only a log line is written. Otherwise the
        // screen fills the area on top of the captured modifier.
        if (errorType != null) {
            FillElement fillElement = androidx.compose.foundation.layout.f_2.c;
            ErrorScreenKt.ErrorScreen(errorType, this.modifier.then(fillElement), null, composer, 0, 4);
        } else {
            AppLog.INSTANCE.i("Unexpected situation when opening the new screen");
        }
        return Unit.INSTANCE;
    }
}
