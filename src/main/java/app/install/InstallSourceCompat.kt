package app.install

import android.content.pm.InstallSourceInfo
import android.content.pm.PackageManager

/** PackageManager.getInstallSourceInfo (API 30), for the same fixed package that the older call reads. */
object InstallSourceCompat {
    @JvmStatic
    fun getInstallSourceInfo(manager: PackageManager): InstallSourceInfo =
        manager.getInstallSourceInfo("com.linecorp.lorlevik")
}
