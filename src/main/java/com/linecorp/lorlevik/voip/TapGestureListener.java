/*
 * Forwards a confirmed single tap to the given action and declines double taps. With
 * GestureDetector, the action therefore fires only after the double-tap timeout passes without a
 * second tap, and a double tap fires nothing.
 */
package com.linecorp.lorlevik.voip;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.function.a_2;

import kotlin.jvm.internal.Intrinsics;

import gesture.SingleTapAction;

import kotlin.Unit;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final a_2<Unit> onTap;

    public TapGestureListener(SingleTapAction onTap) {
        super();
        this.onTap = onTap;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent me) {
        Intrinsics.checkNotNullParameter(me, "me");
        this.onTap.b();
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent me) {
        Intrinsics.checkNotNullParameter(me, "me");
        return false;
    }
}
