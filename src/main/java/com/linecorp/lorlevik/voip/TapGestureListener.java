package com.linecorp.lorlevik.voip;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.function.a_2;

import bt.n_2;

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
        n_2.f(me, "me");
        this.onTap.b();
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent me) {
        n_2.f(me, "me");
        return false;
    }
}
