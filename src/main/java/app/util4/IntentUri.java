/*
 * Parses an intent-style URI into the parts needed to build an Intent. The fragment's key=value;
 * pairs supply the package, action, category, component, scheme and browser fallback URL. The data
 * URI is rebuilt from the scheme param and the URI's scheme-specific part. A component needs both
 * package and component params, and the fallback becomes a VIEW intent only for an http or https
 * URL. All final fields are set once, in the constructor.
 */
package app.util4;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;

public final class IntentUri {
    public at.p_2<PackageManager, Intent, Boolean> canResolve;
    public final String action;
    public final Uri data;
    public final Intent fallbackIntent;
    public final ComponentName component;
    public final String category;
    public final String packageName;
    public final Uri uri;

    public static final Companion Companion = new Companion();

    /**
     * Matches one key=value pair ended by a semicolon. Example: the fragment
     * Intent;package=p;action=a;end yields package=p and action=a, while Intent and end have no =
     * and are skipped; a last pair with no closing semicolon is never matched.
     */
    public static final Regex PARAM_PATTERN = new Regex("([^;]+)=([^;]+);");

    public static final class Companion {}

    public IntentUri(Uri uri) {
        Map params;
        String string = "";
        this.uri = uri;

        String encodedFragment = uri.getEncodedFragment();
        if (encodedFragment == null) encodedFragment = "";

        // Every "key=value;" pair of the fragment becomes a map entry.
        Map pairs = new LinkedHashMap();
        for (kotlin.text.MatchResult match : SequencesKt.asIterable(PARAM_PATTERN.findAll(encodedFragment, 0))) {
            // A repeated key overwrites the earlier value but keeps the first key's place in the
            // LinkedHashMap.
            pairs.put(match.getGroupValues().get(1), match.getGroupValues().get(2));
        }

        int size = pairs.size();
        // A fragment with no pairs leaves params empty, so every field read from it below is null.
        if (size == 0) {
            params = kotlin.collections.MapsKt.emptyMap();
        } else if (size != 1) {
            params = pairs;
        } else {
            params = java.util.Collections.unmodifiableMap(pairs);
        }

        this.packageName = (String) params.get("package");
        this.action = (String) params.get("action");
        this.category = (String) params.get("category");

        String schemeSpecificPart = uri.getSchemeSpecificPart();
        String str = (String) params.get("scheme");
        if (str != null) string = str;

        // The scheme-specific part is the text between the scheme and the fragment; checkNotNull
        // throws if the URI has none.
        Intrinsics.checkNotNull(schemeSpecificPart);

        this.data = (schemeSpecificPart.length() <= 0 || string.length() <= 0)
                ? null :
                Uri.parse(string + ":" + schemeSpecificPart);


        String str5 = (String) params.get("component");
        Companion.getClass();

        // Needs both the package and the component params; a component param without a package
        // gives null.
        this.component = (this.packageName == null || str5 == null)
                ? null
                : new ComponentName(this.packageName, str5);

        String str6 = (String) params.get("S.browser_fallback_url");

        String string4 = str6 != null ? ak.a_2.K0(str6) : null;
        // Uri.decode turns percent escapes back into characters, so an encoded https%3A prefix
        // becomes https: and can be parsed.
        String decode = Uri.decode(string4);

        // The fallback is a plain VIEW intent for the browser_fallback_url param, or null when
        // that param is absent or not an http or https URL.
        Uri fallbackUri = decode != null ? Uri.parse(decode) : null;
        String fallbackScheme = fallbackUri != null ? fallbackUri.getScheme() : null;
        // equalsIgnoreCase also accepts HTTPS or Http, and gives false when the scheme is null.
        this.fallbackIntent = "http".equalsIgnoreCase(fallbackScheme) || "https".equalsIgnoreCase(fallbackScheme)
                ? new Intent("android.intent.action.VIEW", fallbackUri) : null;
    }
}
