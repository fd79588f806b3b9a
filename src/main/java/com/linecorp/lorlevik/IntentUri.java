/*
 * Parses an intent: URI into the parts of an Android Intent and resolves it against the installed
 * apps. The constructor reads key=value; parameters from the encoded fragment and derives a data
 * URI, an optional explicit component and an http(s) fallback intent. resolve builds a browsable
 * Intent from these and keeps the component only if it is another app's matching activity. It then
 * asks the existsAppFor check whether anything handles the intent; if not, it returns the
 * fallback, which may be null. URIs whose scheme is not intent resolve to null.
 */
package com.linecorp.lorlevik;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.linecorp.lorlevik.util.TrimOrNull;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;

public final class IntentUri {
    private final String packageName;
    private final String action;
    private final String category;
    private final Uri dataUri;
    private final ComponentName component;
    private final Intent fallbackIntent;
    private final Uri uri;
    /**
     * Decides whether an Intent can be handled; the one-argument constructor uses
     * DefaultExistsAppCheck.
     */
    private final Function2<PackageManager, Intent, Boolean> existsAppFor;

    /**
     * Each match is one key=value; pair, so a final pair with no trailing ';' is never matched.
     */
    private static final Regex paramRegex = new Regex("([^;]+)=([^;]+);");
    public static final IntentUri.Companion companion = new IntentUri.Companion((DefaultConstructorMarker)null);

    public IntentUri(Uri uri, Function2<? super PackageManager, ? super Intent, Boolean> existsAppFor) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(existsAppFor, "existsAppFor");
        this.uri = uri;
        this.existsAppFor = (Function2<PackageManager, Intent, Boolean>) existsAppFor;
        String encodedFragment = uri.getEncodedFragment();
        String scheme = "";
        // With no fragment the map is empty and every parsed field stays null. Example: the
        // fragment "Intent;scheme=https;package=com.example;end" gives {scheme=https,
        // package=com.example}, because "Intent" and "end" contain no '='.
        Map<String, String> params = companion.parseParams(encodedFragment == null ? "" : encodedFragment);
        this.packageName = params.get("package");
        this.action = params.get("action");
        this.category = params.get("category");
        String schemeSpecificPart = uri.getSchemeSpecificPart();
        String paramScheme = params.get("scheme");
        if (paramScheme != null) {
            scheme = paramScheme;
        }
        Intrinsics.checkNotNullExpressionValue(schemeSpecificPart, "schemeSpecificPart");
        // With no scheme parameter, or an empty scheme-specific part, there is no data URI.
        this.dataUri = schemeSpecificPart.length() > 0 && scheme.length() > 0
                ? Uri.parse(scheme + ":" + schemeSpecificPart) : null;
        // Needs both the package and the component parameter; the class name is used exactly as
        // given.
        this.component = companion.makeComponentName(this.packageName, params.get("component"));
        String fallbackUrl = params.get("S.browser_fallback_url");
        String validFallbackUrl;
        if (fallbackUrl != null) {
            validFallbackUrl = TrimOrNull.trimOrNull(fallbackUrl);
        } else {
            validFallbackUrl = null;
        }
        // The fragment was read encoded, so the fallback URL is decoded before it is opened. Only
        // an http or https fallback becomes an intent, as the main intent is held to browsable
        // activities.
        Uri fallbackUri = validFallbackUrl != null ? Uri.parse(Uri.decode(validFallbackUrl)) : null;
        String fallbackScheme = fallbackUri != null ? fallbackUri.getScheme() : null;
        this.fallbackIntent = "http".equalsIgnoreCase(fallbackScheme) || "https".equalsIgnoreCase(fallbackScheme)
                ? new Intent("android.intent.action.VIEW", fallbackUri) : null;
    }

    // The app-existence check left out: the default one.
    public IntentUri(Uri uri) {
        this(uri, DefaultExistsAppCheck.INSTANCE);
    }

    // Bit 2 of the mask selects the default app-existence check.
    public IntentUri(Uri uri, Function2 existsAppFor, int mask, DefaultConstructorMarker marker) {
        this(uri, (mask & 2) != 0 ? DefaultExistsAppCheck.INSTANCE : existsAppFor);
    }

    public final Intent resolve(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Any scheme other than intent gives null without querying the PackageManager.
        if (!companion.isIntentUri(this.uri)) {
            return null;
        } else {
            final Intent intent = new Intent();
            // Parsed fields that are null leave data, package and action unset on this new Intent.
            intent.setData(this.dataUri);
            intent.setPackage(this.packageName);
            intent.setAction(this.action);
            if (this.category != null) {
                intent.addCategory(this.category);
            }

            // BROWSABLE is always added alongside any category from the URI, so only activities
            // that accept links can match.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clears any selector so that resolution depends on this intent alone.
            intent.setSelector(null);
            // Another app's component is kept only when it is one of the activities this browsable
            // intent reaches, so a link cannot open any other activity of that app.
            if (this.component != null
                    && !Intrinsics.areEqual(context.getPackageName(), this.component.getPackageName())
                    && isBrowsableComponent(context.getPackageManager(), intent, this.component)) {
                intent.setComponent(this.component);
            } else {
                intent.setComponent(null);
            }
            Intent resolved = intent;
            boolean appExists;
            Function2<PackageManager, Intent, Boolean> existsAppFor = this.existsAppFor;
            PackageManager packageManager = context.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
            // The check sees the final intent, component included. If it returns false, the
            // fallback replaces that intent, and the fallback is null unless the URI carried an
            // http(s) S.browser_fallback_url.
            appExists = existsAppFor.invoke(packageManager, resolved).booleanValue();
            if (!appExists) {
                resolved = this.fallbackIntent;
            }

            return resolved;
        }
    }

    /**
     * Queries with flags 0, so matches are not limited to default-category activities, and
     * compares each result's package and class name with the requested component.
     */
    private static boolean isBrowsableComponent(PackageManager packageManager, Intent intent, ComponentName component) {
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            if (info.activityInfo != null
                    && component.getPackageName().equals(info.activityInfo.packageName)
                    && component.getClassName().equals(info.activityInfo.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exposes the shared regex; parseParams reads it through here.
     */
    public static final Regex access$getParamRegex$cp() {
        return paramRegex;
    }

    public static final class Companion {
        private final ComponentName makeComponentName(String packageName, String className) {
            if (packageName != null && className != null) {
                return new ComponentName(packageName, className);
            }
            return null;
        }

        private final Map<String, String> parseParams(String params) {
            // toMap keeps the last value for a repeated key, so "package=a;package=b;" yields b.
            return MapsKt.toMap(SequencesKt.map(IntentUri.access$getParamRegex$cp().findAll(params, 0), ExtraPairExtractor.INSTANCE));
        }

        private final boolean isIntentUri(Uri uri) {
            // The comparison is case-sensitive, so a scheme written as INTENT is not treated as an
            // intent URI.
            return Intrinsics.areEqual("intent", uri.getScheme());
        }

        private Companion() {

        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
           this();
        }
    }

}
