/*
 * Reports whether the fragment's activity should not show a rationale for the notification posting
 * permission. Below Android 13 (TIRAMISU) it returns false, because that runtime permission does
 * not exist there.
 */
package app.webview;

import android.os.Build;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

public final class NotificationPermissionCheck extends bt.o_2<Boolean> implements at.a_2<Boolean> {
    public NotificationPermissionCheck(LorleVikWebAppFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final LorleVikWebAppFragment fragment;

    @Override
    public final Boolean b() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false;
        }
        // Negates shouldShowRequestPermissionRationale: if a rationale is advised, the inner call
        // returns true and b returns false.
        return Boolean.valueOf(!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this.fragment.requireActivity(), "android.permission.POST_NOTIFICATIONS"));
    }
}
