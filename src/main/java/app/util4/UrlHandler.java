/*
 * Decides how to open a URL string and returns a BrowserOpenAction. A URL with the intent scheme
 * is parsed with IntentUri into an intent that must resolve, and falls back to its browser
 * fallback URL if it doesn't. Any other URL becomes a VIEW intent, which is used when a hard-coded
 * package can handle it or when some activity handles a non-web scheme. With no intent chosen,
 * http and https URLs go to the browsable or custom tab action, and anything else gives NoAction.
 */
package app.util4;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import editor.Strings;
import logging.AppLog;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class UrlHandler {

    /**
     * Scheme names are kept in lower case because isWebScheme lower-cases the scheme before
     * testing it.
     */
    public static final Set<String> WEB_SCHEMES = ak.a_2.y0(new String[]{"http", "https"});

    public static boolean isWebScheme(Uri uri) {

        Iterable iterable = WEB_SCHEMES;
        String strLowerCase = null;
        String scheme = uri.getScheme();

        if (scheme != null) {
            Locale rOOT = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(rOOT, "ROOT");
            // Locale.ROOT keeps the lower-casing independent of the device language, so HTTP or
            // Https always becomes http or https.
            strLowerCase = scheme.toLowerCase(rOOT);
            Intrinsics.checkNotNullExpressionValue(strLowerCase, "toLowerCase(...)");
        }


        return ns.s_2.a1(iterable, strLowerCase);
    }

    /**
     * Returns true only when the query for the intent includes an activity whose package and class
     * name both equal the component's, so an explicit component is kept only if it handles this
     * browsable intent.
     */
    private static boolean isBrowsableComponent(PackageManager packageManager, Intent intent, ComponentName component) {
        for (ResolveInfo resolveInfo : PackageUtils.queryActivitiesCompat(packageManager, intent)) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo != null
                    && component.getPackageName().equals(activityInfo.packageName)
                    && component.getClassName().equals(activityInfo.name)) {
                return true;
            }
        }
        return false;
    }

    public static BrowserOpenAction resolve(Context context, final String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "url");


        Uri _uri = Uri.parse(str);
        Intrinsics.checkNotNull(_uri);


        Intent intent = null;

        // Only the exact lower-case scheme intent takes this branch, because getScheme keeps the
        // case the URL was written in.
        boolean diTrue = Intrinsics.areEqual(_uri.getScheme(), "intent");

        if (diTrue) {


            IntentUri intentUriCompatVar = new IntentUri(_uri);

            IntentUri.Companion.getClass();

            boolean diTrue_2 = Intrinsics.areEqual("intent", _uri.getScheme());

            if (diTrue_2) {
                // The intent is built from the parsed parts; a null data, package or action leaves
                // that setting empty.
                Intent intent2 = new Intent();
                intent2.setData(intentUriCompatVar.data);
                intent2.setPackage(intentUriCompatVar.packageName);
                intent2.setAction(intentUriCompatVar.action);
                String category = intentUriCompatVar.category;
                if (category != null) intent2.addCategory(category);
                // CATEGORY_BROWSABLE limits resolution to activities that accept being started
                // from a link.
                intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                PackageManager packageManager = context.getPackageManager();
                Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
                ComponentName component = intentUriCompatVar.component;
                // A named component must be among the activities that resolve this intent;
                // otherwise the intent is dropped and the fallback is used.
                if (component != null && !isBrowsableComponent(packageManager, intent2, component)) {
                    intent2 = null;
                } else {
                    intent2.setComponent(component);
                    // With no component, setComponent(null) leaves resolution implicit, and the
                    // Boolean from ActivityResolver.instance decides whether the intent is kept.
                    if (!((Boolean) ActivityResolver.instance.invoke(packageManager, intent2)).booleanValue()) {
                        intent2 = null;
                    }
                }
                if (intent2 != null) {
                    intent = intent2;
                } else {
                    // The fallback may also be null; intent then stays null, and the final step
                    // gives NoAction because the intent scheme is not a web scheme.
                    intent = intentUriCompatVar.fallbackIntent;
                }
            }
        } else {
            // Every other scheme is tried as a VIEW intent against the installed activities.
            Intent intent3 = new Intent("android.intent.action.VIEW", _uri);
            PackageManager packageManager2 = context.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(packageManager2, "getPackageManager(...)");
            List<ResolveInfo> queryActivitiesCompat = PackageUtils.queryActivitiesCompat(packageManager2, intent3);
            Iterable iterable = queryActivitiesCompat;

            boolean hasLorleVik = false;


            // The isEmpty check skips iteration when nothing resolves; if any handler belongs to
            // the hard-coded package, that package becomes the intent's explicit target.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    if (Intrinsics.areEqual(((ResolveInfo) it.next()).activityInfo.packageName, "com.linecorp.lorlevik")) {
                        hasLorleVik = true;
                        break;
                    }
                }
            }
            if (hasLorleVik) {
                intent3.setPackage("com.linecorp.lorlevik");
                intent = intent3;
            } else if (!queryActivitiesCompat.isEmpty() && !isWebScheme(_uri)) {
                AppLog.INSTANCE.i(Strings.concat("LATAND-1477: None network scheme handling, scheme=", _uri.getScheme()));
                intent = intent3;
            }
        }

        // Choice order is native intent, then browser for http or https, then NoAction; for
        // example, https with no intent chosen gives OpenBrowsableOrCustomTab, while an unhandled
        // custom scheme gives NoAction.
        return intent != null
                ? new BrowserOpenAction.OpenNativeIntent(intent)
                : isWebScheme(_uri)
                ? new BrowserOpenAction.OpenBrowsableOrCustomTab(_uri)
                : BrowserOpenAction.NoAction.instance;
    }
}
