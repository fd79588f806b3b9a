/*
 * Looks up three system services from a context once, at construction, and keeps them alongside
 * that context.
 */
package app.util4

import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.PowerManager

internal class SystemServices(context: Context) {
    companion object

    val context: Context = context
    /**
     * The power manager uses a strict cast, so construction throws if that service is null, while
     * the other two use safe casts and may be null.
     */
    val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    val usageStatsManager: UsageStatsManager? = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
    val activityManager: ActivityManager? = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
}
