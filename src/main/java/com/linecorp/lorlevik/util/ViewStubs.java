package com.linecorp.lorlevik.util;

import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.databinding.ViewStubProxy;

public final class ViewStubs {

    // Inflates the stub only if it is not inflated yet and still attached to a parent.
    public static final void inflateStub(ViewStubProxy viewStubProxy) {
        if (viewStubProxy == null) return;
        if (!viewStubProxy.isInflated()) {
            ViewStub stub = viewStubProxy.getViewStub();
            // ViewStub.inflate throws without a ViewGroup parent. After inflation the stub leaves
            // its parent, so this check also blocks a repeat.
            if ((stub != null ? stub.getParent() : null) instanceof ViewGroup) {
                ViewStub stub2 = viewStubProxy.getViewStub();
                if (stub2 != null) {
                    stub2.inflate();
                }
            }
        }
    }
}
