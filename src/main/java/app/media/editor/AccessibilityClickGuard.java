/*
 * Accessibility delegate for a DecorationView. When the view's remove, resize or rotate button
 * takes accessibility focus, it records the time. For the next 100 ms, a focus request on any
 * other host is turned into a clear-focus action. Every other action passes to the default
 * delegate.
 */
package app.media.editor;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.line.media.editor.DecorationView;

import kotlin.jvm.internal.Intrinsics;

public final class AccessibilityClickGuard extends View.AccessibilityDelegate {
    @NonNull
    public final DecorationView decorationView;
    /**
     * Uptime in milliseconds when one of the three buttons last took focus; at 0 the 100 ms window
     * is already closed once the device has been up longer than that.
     */
    public long lastClickTime;

    public AccessibilityClickGuard(@NonNull DecorationView decorationView) {
        this.decorationView = decorationView;
    }

    @Override
    public boolean performAccessibilityAction(@NonNull View host, int action, @Nullable Bundle args) {
        if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
            if (!Intrinsics.areEqual(host, decorationView.removeButton) && !Intrinsics.areEqual(host, decorationView.resizeButton) && !Intrinsics.areEqual(host, decorationView.rotateXyButton)) {
                // focus moving away from a control right after it was focused is dropped
                if (lastClickTime + 100 > SystemClock.uptimeMillis()) {
                    return super.performAccessibilityAction(host, AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, (Bundle) null);
                }
                return super.performAccessibilityAction(host, action, args);
            }
            lastClickTime = SystemClock.uptimeMillis();
        }

        return super.performAccessibilityAction(host, action, args);
    }
}
