/*
 * Turns an intent-scheme URI into an Android Intent. The constructor parses the fragment's
 * key=value; pairs once and works out the package, action, category, data URI, explicit component
 * and an http or https fallback intent. resolve then builds the Intent from those fields and adds
 * the browsable category. It pins the component only when a matching activity with that exact
 * package and class exists. It then asks the lookup function whether an app can handle the intent,
 * and returns the fallback intent, possibly null, when none can.
 */
package com.linecorp.lorlevik.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.util.h0_2;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class IntentUriParser {

    private final Uri uri;
    /**
     * The answer for the built intent decides between returning that intent and returning the
     * fallback.
     */
    private final rm.p_2<PackageManager, Intent, Boolean> existsAppFor;
    private final String packageName;
    private final String action;
    private final String category;
    private final Uri data;
    private final ComponentName component;
    private final Intent fallbackIntent;
    /**
     * Each match needs a key and a value, neither containing ';', followed by ';'. For
     * Intent;scheme=https;package=app.demo;end the pairs are scheme=https and package=app.demo.
     * The leading Intent; and the trailing end have no '=' and are skipped.
     */
    private static final an.j_2 pattern = new an.j_2("([^;]+)=([^;]+);");
    public static final Helper Companion = new Helper(null);

    public IntentUriParser(Uri uri, rm.p_2<? super PackageManager, ? super Intent, Boolean> existsAppFor) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(existsAppFor, "existsAppFor");
        this.uri = uri;
        this.existsAppFor = (rm.p_2<PackageManager, Intent, Boolean>)existsAppFor;
        Helper helper = Companion;
        String encodedFragment = this.uri.getEncodedFragment();
        // A URI without a fragment is parsed as having no pairs, so every parameter below is null.
        Map params = Helper.parseFragment(helper, encodedFragment == null ? "" : encodedFragment);
        this.packageName = (String)params.get("package");
        this.action = (String)params.get("action");
        this.category = (String)params.get("category");
        String schemeSpecificPart = this.uri.getSchemeSpecificPart();
        String scheme = (String)params.get("scheme");
        if (scheme == null) {
            scheme = "";
        }
        Intrinsics.checkNotNullExpressionValue(schemeSpecificPart, "schemeSpecificPart");
        this.data = (
                schemeSpecificPart.length() > 0
                && scheme.length() > 0
            ) ? Uri.parse(scheme + ":" + schemeSpecificPart) : null;
        // An explicit component exists only when both the package and component parameters are
        // present.
        this.component = Helper.componentOf(helper, this.packageName, (String)params.get("component"));
        String fallbackUrl = (String)params.get("S.browser_fallback_url");
        // The fallback URL is trimmed, with a blank value counting as absent, and then
        // percent-decoded before it is parsed.
        String decodedFallbackUrl = Uri.decode(fallbackUrl != null ? TrimOrNull.trimOrNull(fallbackUrl) : null);
        Uri fallbackUri = (decodedFallbackUrl != null) ? Uri.parse(decodedFallbackUrl) : null;
        String fallbackScheme = (fallbackUri != null) ? fallbackUri.getScheme() : null;
        // Only an http or https fallback, in any letter case, becomes a VIEW intent; any other
        // scheme leaves the fallback null.
        this.fallbackIntent = ("http".equalsIgnoreCase(fallbackScheme) || "https".equalsIgnoreCase(fallbackScheme))
                ? new Intent("android.intent.action.VIEW", fallbackUri) : null;
    }

    public static final an.j_2 getPattern() {
        return pattern;
    }

    // Uses a default app lookup when bit 2 of the mask is set.
    public IntentUriParser(Uri uri, rm.p_2 existsAppFor, int mask, sm.g_2 marker) {
        // When the bit is set, the passed function is not used: an app counts as present if
        // resolveActivity finds a default-matching activity for the intent.
        this(uri, (mask & 2) != 0
                ? (rm.p_2<PackageManager, Intent, Boolean>) (packageManager, intent) ->
                        packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
                : existsAppFor);
    }

    public final Intent resolve(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Any scheme other than exactly "intent", compared case-sensitively, returns null before
        // the fallback is ever considered.
        if (!Helper.isIntentScheme(Companion, uri)) {
            return null;
        }
        Intent result = new Intent();
        result.setData(this.data);
        result.setPackage(this.packageName);
        result.setAction(this.action);
        String category = this.category;
        if (category != null) {
            result.addCategory(category);
        }
        // Browsable is added to every intent, so both the component check and the final lookup
        // only match activities that accept browsable intents.
        result.addCategory(Intent.CATEGORY_BROWSABLE);
        result.setSelector(null);

        rm.p_2 resolver = this.existsAppFor;
        PackageManager packageManager = context.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
        // The component check runs on the still-implicit intent; if the component is not among the
        // matches, the intent stays implicit.
        if (this.component != null && isBrowsableComponent(packageManager, result, this.component)) {
            result.setComponent(this.component);
        }
        // The lookup sees the final intent, including any pinned component. A false answer returns
        // the fallback, which is null unless a valid http or https fallback URL was given.
        return (Boolean)resolver.r(packageManager, result) ? result : this.fallbackIntent;
    }

    private static boolean isBrowsableComponent(PackageManager packageManager, Intent intent, ComponentName component) {
        // A null list counts as no match.
        List<ResolveInfo> matches = packageManager.queryIntentActivities(intent, 0);
        if (matches == null) {
            return false;
        }
        // Both the package and the class name must equal the component's; a match on the package
        // alone is not enough.
        for (ResolveInfo info : matches) {
            if (info.activityInfo != null
                    && component.getPackageName().equals(info.activityInfo.packageName)
                    && component.getClassName().equals(info.activityInfo.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each static wrapper takes the Companion instance and forwards to its private method of the
     * same purpose.
     */
    public static final class Helper {

        public static final ComponentName componentOf(Helper helper, String packageName, String component) {
            return helper.buildComponent(packageName, component);
        }

        public static final Map parseFragment(Helper helper, String fragment) {
            return helper.parseParams(fragment);
        }

        public static final boolean isIntentScheme(Helper helper, Uri uri) {
            return helper.isIntentUri(uri);
        }

        // Collects the "key=value;" pairs of an intent URI fragment into a map.
        private final Map<String, String> parseParams(String fragment) {
            // Group 1 of each match is the key and group 2 the value, so package=app.demo; yields
            // the pair (package, app.demo).
            return h0_2.r(zm.j_2.p(an.j_2.c(IntentUriParser.getPattern(), fragment, 0, 2, null), result -> {
                Intrinsics.checkNotNullParameter(result, "result");
                an.h_2.b_2 groups = result.a();
                String key = (String)groups.a().b().get(1);
                String value = (String)groups.a().b().get(2);
                return new fm.p_2<>(key, value);
            }));
        }


        private final ComponentName buildComponent(String packageName, String component) {
            return (packageName != null && component != null) ? new ComponentName(packageName, component) : null;
        }

        private final boolean isIntentUri(Uri uri) {
            // A URI with no scheme gives null here and is not treated as an intent URI.
            return Intrinsics.areEqual("intent", uri.getScheme());
        }

        private Helper() {
        }

        public Helper(sm.g_2 marker) {
            this();
        }
    }
}
