package app.resolve

import android.content.pm.PackageManager

/** The typed resolve flags that API 33 added to PackageManager's query calls. */
object ResolveInfoFlagsCompat {
    /** MATCH_ALL (131072), the same flags that the int overload takes below API 33. */
    @JvmStatic
    fun resolveInfoFlagsAll(): PackageManager.ResolveInfoFlags =
        PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong())
}
