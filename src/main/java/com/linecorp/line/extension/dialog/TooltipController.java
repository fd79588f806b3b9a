/*
 * Shows a PopupWindow tooltip next to an anchor view until the tooltip is marked dismissed, and
 * records that mark by storing true under the given FlagKey in SettingStore. show does nothing if
 * the tooltip is already marked, if the popup is already up, or if the anchor's window y is less
 * than the status bar height. Otherwise it drops the popup from the anchor, optionally lifted
 * above it, and can schedule an automatic close. Scheduled closes go into disposables, and release
 * calls d() on them.
 */
package com.linecorp.line.extension.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import app.settings.FlagKey;
import app.settings.store.SettingStore;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import k.p_2;
import k.q_2;

@SuppressLint({"DeprecatedRxJava2Usage"})
public final class TooltipController {
    public static final Companion companion = new Companion(null);
    // Set only by markDismissed; once it is true, show never displays the popup again from this
    // instance.
    private boolean shown;
    private PopupWindow popup;
    private final FlagKey generalKey;
    // When true, release also marks the tooltip dismissed.
    private final boolean dismissOnHide;
    // Each scheduled auto-dismiss is passed to c() on this, and release calls d() on it.
    private final h.a.u.a disposables;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Looks up the platform status_bar_height dimension. An identifier of 0 or less gives 0
         * pixels, and any Throwable from the lookup is caught instead of reaching the caller.
         */
        public final int getStatusBarHeight(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            int defaultHeight = 0;
            Object result;
            try {
                p_2.a resultCompanion = p_2.U;
                int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                result = identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
                p_2.b(result);
            } catch (Throwable throwable) {
                p_2.a resultCompanion = p_2.U;
                result = q_2.a(throwable);
                p_2.b(result);
            }
            Integer height = (Integer) (p_2.f(result) ? null : result);
            return height != null ? height.intValue() : defaultHeight;
        }
    }

    public TooltipController(PopupWindow popupWindow, FlagKey flagKey, boolean dismissOnHide) {
        Intrinsics.checkNotNullParameter(popupWindow, "popup");
        Intrinsics.checkNotNullParameter(flagKey, "generalKey");
        this.popup = popupWindow;
        this.generalKey = flagKey;
        this.dismissOnHide = dismissOnHide;
        this.disposables = new h.a.u.a();
    }

    // These static accessors let the anonymous auto-dismiss action below reach the private popup
    // and markDismissed.
    public static final void onAutoDismiss(TooltipController tooltipController) {
        tooltipController.markDismissed();
    }

    public static final PopupWindow getPopup(TooltipController tooltipController) {
        return tooltipController.popup;
    }

    // Measuring with 0 for both specs (unspecified) lets the content report its natural height.
    // Adding the anchor height gives the distance needed to lift the popup from below the anchor
    // to above it.
    private final int measureTooltipHeight(View view, PopupWindow popupWindow) {
        popupWindow.getContentView().measure(0, 0);
        View contentView = popupWindow.getContentView();
        Intrinsics.checkNotNullExpressionValue(contentView, "popup.contentView");
        return contentView.getMeasuredHeight() + view.getHeight();
    }

    // Blocks show on this instance and persists true under generalKey, whichever path calls it.
    private final void markDismissed() {
        this.shown = true;
        SettingStore.Companion.getInstance().put(this.generalKey, Boolean.valueOf(true));
    }

    private final void scheduleDismiss(int i) {
        // The action given to f dismisses the popup only if it is still showing, since the user
        // may have closed it first. It then marks the tooltip dismissed either way.
        h.a.u.b disposable = h.a.a.h((long) i, TimeUnit.SECONDS, h.a.t.b.a.a()).f(new h.a.w.a() {
            @Override
            public final void run() {
                if (TooltipController.getPopup(TooltipController.this).isShowing()) {
                    TooltipController.getPopup(TooltipController.this).dismiss();
                }
                TooltipController.onAutoDismiss(TooltipController.this);
            }
        });
        h.a.u.a composite = this.disposables;
        composite.c(disposable);
    }

    private final boolean hasSpaceAbove(View view) {
        boolean z;
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        int i = iArr[1];
        Companion companion2 = companion;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Example: an anchor at y 200 with a 63-pixel status bar gives 137, so the check passes; y
        // 40 gives -23, so show only logs.
        if (i - companion2.getStatusBarHeight(context) >= 0) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    // Marks the tooltip dismissed only when z is true, so a false call hides the popup but lets a
    // later show display it again.
    public final void dismissPopup(boolean z) {
        if (z) {
            markDismissed();
        }
        if (this.popup.isShowing()) {
            this.popup.dismiss();
        }
    }

    // Without dismissOnHide the flag stays unset, so a later show may display the tooltip again.
    public final void release() {
        if (this.dismissOnHide) {
            markDismissed();
        }
        this.disposables.d();
    }

    // Behaves like dismissPopup(true).
    public final void dismissNow() {
        markDismissed();
        if (this.popup.isShowing()) {
            this.popup.dismiss();
        }
    }

    // i and i2 are the x and y offsets, i3 is passed as seconds to scheduleDismiss with 0 or less
    // meaning no auto-close, and z requests placement above the anchor.
    public final void show(View view, int i, int i2, int i3, boolean z) {
        int i4;
        Intrinsics.checkNotNullParameter(view, "anchor");
        if (this.shown) {
            return;
        }
        if (this.popup.isShowing()) {
            return;
        }
        if (hasSpaceAbove(view)) {
            if (z) {
                i4 = measureTooltipHeight(view, this.popup);
            } else {
                i4 = 0;
            }
            // Example: with z true, an 80 px popup and a 40 px anchor, i2 of 0 becomes -120, so
            // the popup's bottom meets the anchor's top instead of hanging below it.
            this.popup.showAsDropDown(view, i, i2 - i4);
            if (i3 > 0) {
                scheduleDismiss(i3);
                return;
            }
            return;
        }
        // Nothing is shown here and shown stays false, so a later call can retry.
        Log.d("TooltipController", "activity is not ready to show dialog");
    }
}
