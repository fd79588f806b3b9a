/*
 * Builds the emoji font config from the first system-installed content provider that answers the
 * load-emoji-font action, or returns null when none does. That provider's signing certificates go
 * into a font request, which a metadata loader wraps inside the returned config.
 */
package androidx.emoji2.text;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import androidx.core.provider.FontRequest;

import app.emoji.FontRequestLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * emoji2's DefaultEmojiCompatConfig under its merged name: the font-request config of the system's
 * emoji font provider, or null when the device has none.
 */
public final class a_2 {
    private a_2() {
    }

    public static d_2.c_2 a(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> providers = packageManager.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo resolveInfo : providers) {
            ProviderInfo provider = resolveInfo.providerInfo;
            // Skips providers outside system apps, so an app the user installed that answers the
            // same action is never picked.
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            List<byte[]> signatures = new ArrayList<>();
            try {
                for (Signature signature : packageManager.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures) {
                    signatures.add(signature.toByteArray());
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that disappears between the query and this lookup is passed over
                // rather than failing the whole search.
                continue;
            }
            FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", Collections.singletonList(signatures));
            return new d_2.c_2(new FontRequestLoader(context, new g_2.a_2(), request));
        }
        return null;
    }
}
