/*
 * Works out whether the app is launching for the first time, relaunching at the same version, or
 * launching for the first time after a version change. It does this by comparing the installed
 * version code with the one saved on the previous run. detectLaunchState reads the saved code and
 * name from a preferences DataStore, picks a LaunchState, and then overwrites both values with the
 * current version. Because of that overwrite, a later call within the same install returns Normal.
 */
package app.monitor

import android.content.Context
import android.os.SystemClock
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.util4.PackageUtils
import app.util4.getPreferenceData
import app.util4.setPreferenceData

class AppLaunchStateMonitor(private val context: Context) {
    /**
     * Set once when the monitor is built, from the boot-relative clock that keeps counting through
     * deep sleep.
     */
    val startElapsedTime = SystemClock.elapsedRealtime()

    sealed class LaunchState {
        object FirstInstall : LaunchState() {
            override fun toString(): String = "FirstInstall"
        }

        object Normal : LaunchState() {
            override fun toString(): String = "Normal"
        }

        // Carries the version recorded on the previous run, not the version now installed.
        class VersionChange(val versionCode: Long, val versionName: String) : LaunchState() {
            /**
             * Compares by value on both fields, so two instances built from the same previous
             * version are equal; hashCode below combines the same two fields to stay consistent
             * with this.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VersionChange) return false
                if (versionName != other.versionName) return false
                return versionCode == other.versionCode
            }

            override fun hashCode(): Int = versionName.hashCode() * 31 + versionCode.hashCode()

            override fun toString(): String = "VersionChange(from $versionName versionCode: $versionCode)"
        }
    }

    /**
     * Stored in a file named AppLaunchStateMonitor.datastore; on first access the migration copies
     * any values already held in the SharedPreferences file of the same name.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "AppLaunchStateMonitor" + ".datastore",
        produceMigrations = {
            listOf(
                SharedPreferencesMigration(context, "AppLaunchStateMonitor")
            )
        }
    )

    companion object {
        private val previousVersionCodeKey = longPreferencesKey("previousVersionCode")
        private val previousVersionNameKey = stringPreferencesKey("previousVersionName")
    }

    suspend fun detectLaunchState(): LaunchState {
        val packageInfo = PackageUtils.getPackageInfoCompat(context.packageManager, context.packageName)
        val currentVersionCode = packageInfo.longVersionCode
        // The -1L default marks "nothing saved yet", which the classification below treats as a
        // first install.
        val prevVersionCode = context.dataStore.getPreferenceData(previousVersionCodeKey, -1L)
        val prevVersionName = context.dataStore.getPreferenceData(previousVersionNameKey, "")

        // For example, saved 41 and installed 42 gives VersionChange(41, saved name), and saved 42
        // with installed 42 gives Normal.
        val launchState = when {
            prevVersionCode == -1L -> LaunchState.FirstInstall
            prevVersionCode == currentVersionCode -> LaunchState.Normal
            else -> LaunchState.VersionChange(prevVersionCode, prevVersionName)
        }

        // Writing only after classifying is what lets the result describe the previous run;
        // swapping the order would always yield Normal.
        context.dataStore.setPreferenceData(previousVersionCodeKey, currentVersionCode)
        context.dataStore.setPreferenceData(previousVersionNameKey, packageInfo.versionName.orEmpty())

        return launchState

    }
}
