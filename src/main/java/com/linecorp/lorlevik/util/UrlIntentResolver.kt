/*
 * Decides how the app should open a URL. resolveUrl asks buildViewIntent for a native intent; only
 * when none is found does it fall back to the browser or in-app browser path for http and https
 * URLs, or to doing nothing for other schemes.
 */
package com.linecorp.lorlevik.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.linecorp.lorlevik.IntentUri
import com.linecorp.lorlevik.R

internal object UrlIntentResolver {
    fun resolveUrl(context: Context, url: String): UrlAction {
        return with(Uri.parse(url)) {
            val intent = buildViewIntent(context, this)
            when {
                intent != null -> UrlAction.OpenNativeIntent(intent)
                isWebUri() -> UrlAction.OpenBrowsableIntentOrIab(this)
                else -> UrlAction.DoNothing.INSTANCE
            }
        }
    }

    private fun buildViewIntent(context: Context, uri: Uri): Intent? {
        val appLinkIntent = IntentUri(uri).resolve(context)
        val viewIntent = Intent(Intent.ACTION_VIEW, uri)
        val allowedWebActivities = context.packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_ALL)
        // For web URIs the installed browsers are subtracted: with 3 matching activities and 2
        // browsers, some other app handles it. For other schemes any matching activity counts.
        val hasNonBrowserApps = allowedWebActivities.size > (if (uri.isWebUri()) context.packageManager.countBrowserActivities() else 0)
        val chooserIntent = Intent.createChooser(viewIntent, context.getString(R.string.open_with_otherapp))
        // Priority order: this app's own handler first, then an app link intent, then other apps;
        // null leaves the decision to resolveUrl.
        return when {
            allowedWebActivities.any { it.isOwnApp() } -> viewIntent.apply { setPackage("com.linecorp.lorlevik") }
            appLinkIntent != null -> appLinkIntent
            hasNonBrowserApps ->
                if (allowedWebActivities.size == 1) {
                    viewIntent
                } else {
                    chooserIntent
                }
            else -> null
        }
    }

    // Counts the activities that handle a plain web URL, i.e. the installed browsers.
    private fun PackageManager.countBrowserActivities(): Int {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://cd579acd4dca63d81f5cb8c6ff6904fe.com"))
        return queryIntentActivities(browserIntent, PackageManager.MATCH_ALL).size
    }

    private val httpSchemes = setOf("http", "https")

    /**
     * The comparison ignores case, and a URI with no scheme is not a web URI.
     */
    private fun Uri.isWebUri() = scheme?.lowercase() in httpSchemes

    private fun ResolveInfo.isOwnApp() = activityInfo.packageName == "com.linecorp.lorlevik"
}
