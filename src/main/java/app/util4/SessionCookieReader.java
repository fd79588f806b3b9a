/*
 * Finds the oa_app_ses cookie among the cookies that the WebView CookieManager holds for a site.
 * The cookie string is split on semicolons and each part is trimmed. The parts are searched first
 * for an entry that starts with "oa_app_ses=", and if none does, for one that starts with the bare
 * name. The whole name=value entry is returned, or null when nothing matches.
 */
package app.util4;

import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class SessionCookieReader {
    public static final Companion Companion = new Companion();
    public final CookieManager cookieManager;

    public SessionCookieReader() {
        CookieManager instance = CookieManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        this.cookieManager = instance;
    }

    public final String getSessionCookie(String siteName) {
        Intrinsics.checkNotNullParameter(siteName, "siteName");
        if (!"oa_app_ses".isBlank()) {
            String cookie = this.cookieManager.getCookie(siteName);
            // getCookie returns null for a site with no cookies. The empty string that replaces it
            // splits into a single empty entry, which matches nothing.
            if (cookie == null) {
                cookie = "";
            }
            // A limit of -1 keeps trailing empty entries, which trim to empty strings and never
            // match.
            Iterable<String> parts = java.util.Arrays.asList(cookie.split(";", -1));
            ArrayList<String> arrayList = new ArrayList<>();
            Iterator<String> it = parts.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().trim());
            }
            Companion companion = Companion;
            String found = Companion.findCookie(companion, arrayList, "oa_app_ses".concat("="));
            // The bare-name fallback also matches longer names that share the prefix. For example,
            // it returns "oa_app_session=1" when no "oa_app_ses=" entry exists.
            return found == null ? Companion.findCookie(companion, arrayList, "oa_app_ses") : found;
        }
        return null;
    }

    public static final class Companion {
        /**
         * Returns the first entry in list order that starts with str, or null.
         */
        public static final String findCookie(Companion companion, ArrayList<String> list, String str) {
            for (String item : list) {
                if (item.startsWith(str)) {
                    return item;
                }
            }
            return null;
        }
    }
}
