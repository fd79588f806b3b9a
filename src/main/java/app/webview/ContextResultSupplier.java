/*
 * Supplies, on each call to b, whether NotificationChannelChecker.hasEnabledChannels reports
 * enabled channels for the fragment's context. The context is read at call time with
 * requireContext, so b throws if the fragment is not attached then.
 */
package app.webview;

import android.content.Context;

import app.util4.NotificationChannelChecker;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

public final class ContextResultSupplier extends bt.o_2 implements at.a_2 {
    public ContextResultSupplier(LorleVikWebAppFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final LorleVikWebAppFragment fragment;

    @Override
    public final Object b() {
        NotificationChannelChecker notificationChannelChecker = NotificationChannelChecker.INSTANCE;
        Context context = this.fragment.requireContext();
        notificationChannelChecker.getClass();
        return NotificationChannelChecker.hasEnabledChannels(context);
    }
}
