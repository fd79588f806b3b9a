/*
 * Opens the debug screen from the back key. onKeyEvent starts a timer when a qualifying back event
 * arrives, and onDebugKey later invokes the showDebugFragment callback if at least 500 ms have
 * passed since then. A back event qualifies only when debugging is enabled and the SDK level is
 * above 23. shouldShowDebug invokes the same callback directly for a back request code, and the
 * callback reports through its Boolean whether it navigated.
 */
package com.linecorp.lorlevik.debug;

import android.os.Build;
import android.view.KeyEvent;

import androidx.navigation.NavController;

import k.g0.c.l_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 디버그 기능 접근 로직을 처리합니다.
 * 뒤로 가기 키를 0.5초 이상 누르면 디버그 화면으로 이동합니다.
 * 하위 버전에서는 동작하지 않으며 설정을 켤 때만 사용할 수 있습니다.
 */
public final class DebugNavigationHandler {
    /**
     * True on API 24 and later, and evaluated once when the class loads.
     */
    private static final boolean SDK_SUPPORTED = Build.VERSION.SDK_INT > 23;
    private final l_2<NavController, Boolean> showDebugFragment;

    private final ElapsedTimer elapsedTimer;

    public DebugNavigationHandler(l_2<? super NavController, Boolean> showDebugFragment,
                                  boolean debugEnabled) {
        Intrinsics.checkNotNullParameter(showDebugFragment, "showDebugFragment");
        this.showDebugFragment = (l_2<NavController, Boolean>) showDebugFragment;

        this.debugEnabled = debugEnabled;
        this.elapsedTimer = new ElapsedTimer();
    }

    // Kotlin default-argument constructor: bit 0 defaults the callback, bit 1 the enabled flag.
    public DebugNavigationHandler(l_2 showDebugFragment, boolean debugEnabled, int defaults,
                                  kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: defaults = 3 sets both bits, so the callback wraps
        // DebugSettings.INSTANCE.showDebugFragment and the flag comes from
        // DebugSettings.INSTANCE.isEnabled(). With defaults = 0, both passed arguments are kept.
        this((defaults & 1) != 0 ? new ShowDebugFragmentFunction(DebugSettings.INSTANCE) : showDebugFragment,
                (defaults & 2) != 0 ? DebugSettings.INSTANCE.isEnabled() : debugEnabled);
    }

    private final boolean debugEnabled;

    /**
     * The parameter is compared against KEYCODE_BACK, so callers pass a key code despite the name
     * action.
     */
    private boolean isShakeGesture(int action) {
        return debugEnabled && SDK_SUPPORTED && action == KeyEvent.KEYCODE_BACK;
    }

    public final void onKeyEvent(int action) {
        if (isShakeGesture(action)) {
            elapsedTimer.start();
        }
    }

    public final boolean shouldShowDebug(NavController navController, int requestCode) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        // The && short-circuits, so for any other request code the callback is never invoked and
        // false is returned.
        return requestCode == KeyEvent.KEYCODE_BACK && (
                showDebugFragment.n(navController)
                );

    }

    public final void onDebugKey(NavController navController, int action) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        if (!isShakeGesture(action)) {
            return;
        }

        // This is null when onKeyEvent has never started the timer, and the debug screen is then
        // skipped. Example: a start at 10,000 ms and a current time of 10,600 ms give 600, which
        // passes the check. The timer is not cleared here, so later calls measure from the same
        // start.
        Long elapsed = elapsedTimer.getElapsedMillis();
        if (elapsed != null && elapsed >= 500L) {
            // The callback's Boolean result is discarded here.
            showDebugFragment.n(navController);
        }

    }
}
