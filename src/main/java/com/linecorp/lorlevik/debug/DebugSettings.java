/*
 * A single shared instance answers debug queries by reading values from the default
 * SharedPreferences, using keys taken from string resources. Most queries are gated by the static
 * enabled flag. When that flag is false, the gated queries return false or an empty list without
 * reading preferences, and showDebugFragment navigates nowhere. DebugNavigationHandler reaches
 * showDebugFragment through its default callback.
 */
package com.linecorp.lorlevik.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;

import androidx.navigation.NavController;
import androidx.preference.PreferenceManager;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.bridge.DebugScreenNavigation;
import com.linecorp.lorlevik.util.LineAtNavigationHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DebugSettings {
    public static final DebugSettings INSTANCE;
    /**
     * A compile-time constant, read by isEnabled and by every gated query below.
     */
    private static final boolean enabled = false;

    private DebugSettings() {
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isChannelDeveloperMode(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!enabled) {
            return false;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A key that was never written reads as false, so an unset option counts as off.
        return preferences.getBoolean(context.getString(R.string.pref_key_channel_developer_mode), false);
    }

    public final boolean isCrmDevModeEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!enabled) {
            return false;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(context.getString(R.string.pref_key_crm_dev_mode_enabled), false);
    }

    public final List<String> getDomainWhiteList(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!enabled) {
            return CollectionsKt.emptyList();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A null stored value is replaced by the empty string before the call below.
        String string = preferences.getString(context.getString(R.string.pref_key_domain_white_list), "");
        // The stored string and a newline character are passed to k.m0.j_2.k0, and each item it
        // yields is then tested as a domain.
        Iterable lines = k.m0.j_2.k0(string != null ? string : "", new char[]{'\n'}, false, 0, 6, null);
        Collection arrayList = new ArrayList();
        for (Object item : lines) {
            String domain = (String) item;
            // Only items that match Patterns.DOMAIN_NAME are kept, in their original order.
            if (Patterns.DOMAIN_NAME.matcher(domain).matches()) {
                arrayList.add(item);
            }
        }
        // Returned as a new list copied from the filtered collection.
        return CollectionsKt.toList(arrayList);
    }

    public final boolean isUploadTrackingEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Unlike the other queries, this one is not gated by enabled and reads the preference
        // whatever that flag holds.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(context.getString(R.string.pref_key_upload_tracking), false);
    }

    public final boolean isChannelWhitelistCheckDisabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!enabled) {
            return false;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(context.getString(R.string.pref_key_channel_disable_whitelist_check), false);
    }

    public final boolean showDebugFragment(NavController navController) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        // Because of the &&, LineAtNavigationHelper is only consulted when enabled is true.
        boolean isDebug = enabled && LineAtNavigationHelper.INSTANCE.isLineAtWebAppFragmentOnTop(navController);
        if (isDebug) {
            // The action is passed to navController.q only when the result is true, so the return
            // value tells the caller whether it was sent.
            navController.q(DebugScreenNavigation.Companion.createDebugScreenAction());
        }
        return isDebug;
    }

    static {
        // Created once during class initialization, so INSTANCE exists before any method is
        // called.
        DebugSettings debugSettings = new DebugSettings();
        INSTANCE = debugSettings;
    }
}
