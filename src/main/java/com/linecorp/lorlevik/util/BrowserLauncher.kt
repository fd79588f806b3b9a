package com.linecorp.lorlevik.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.util4.ResolvedPackages
import com.linecorp.lorlevik.R

/**
 * Opens a web link in an app that handles it other than a browser, and tells whether one did; the
 * caller shows the link in the in-app browser otherwise.
 */
object BrowserLauncher {
    fun openUri(context: Context, uri: Uri): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return try {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER))
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
        // Before Android 11: the apps that take this link, less those that take any https link.
        val packageManager = context.packageManager
        val browsers = ResolvedPackages.queryPackageNames(packageManager, Intent(Intent.ACTION_VIEW, Uri.fromParts("https", "", null)).addCategory(Intent.CATEGORY_BROWSABLE))
        val apps = ResolvedPackages.queryPackageNames(packageManager, intent).toMutableSet().apply { removeAll(browsers) }
        if (apps.isEmpty()) {
            return false
        }
        val target = if (apps.size == 1) intent else Intent.createChooser(intent, context.getString(R.string.open_with_otherapp))
        context.startActivity(target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }
}
