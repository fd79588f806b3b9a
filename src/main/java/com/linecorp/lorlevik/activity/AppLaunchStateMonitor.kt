package com.linecorp.lorlevik.activity

import android.content.Context
import android.os.Build
import android.os.SystemClock
import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 앱 실행 상태 모니터 (첫 설치, 버전 변경 등)
 *
 * 앱이 시작될 때 이전 버전과 현재 버전이 서로 다른지 확인하여 첫 설치된 상태인지, 앱 버전이
 * 변경되 일반적인 상태인지 등 앱의 실행 상태를 판별할 수 있습니다.
 *
 * @param[context]  컨텍스트
 */
class AppLaunchStateMonitor(val context: Context) {

    /** 이 객체가 생성된 시점의 elapsedRealtime 값을 미리 저장해둡니다. */
    private val launchTimeMillis: Long = SystemClock.elapsedRealtime()

    sealed class LaunchState {
        /** 기기에 처음으로 설치 된 상태, 즉 Fresh install or Clean install 상태 */
        object FirstInstall : LaunchState() {
            override fun toString(): String = "FirstInstall"
        }
        /** 앱이 이미 설치되어 있으나 버전이 변경 된 상태 */
        data class VersionChange(
            val previousVersionName: String,
            val previousVersionCode: Long
        ) : LaunchState() {
            override fun toString(): String =
                "VersionChange(from $previousVersionName versionCode: $previousVersionCode)"
        }
        /** 이전 실행과 버전이 같은 상태 */
        object Normal : LaunchState() {
            override fun toString(): String = "Normal"
        }
        /** 판별 불가 상태 */
        object Unknown : LaunchState() {
            override fun toString(): String = "Unknown"
        }
    }

    /**
     * 현재 앱의 실행 상태를 확인합니다.
     *
     * @return 앱의 실행 상태
     */
    suspend fun detectLaunchState(): LaunchState {
        // Nothing can be compared without the installed package info, so the state is reported as
        // Unknown.
        val currentInfo = context.packageManager.getPackageInfo(context.packageName, /* flags= */ 0)
            ?: return LaunchState.Unknown

        // longVersionCode exists only from API 28. Older devices widen the int versionCode so it
        // compares against the stored Long.
        val currentVersionCode: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            currentInfo.longVersionCode
        } else {
            currentInfo.versionCode.toLong()
        }

        return withContext(Dispatchers.IO) {
            val sharedPreferences = context.getSharedPreferences(
                "AppLaunchStateMonitor",
                Context.MODE_PRIVATE
            )

            // -1 means no version was ever stored, and detectState reads it as FirstInstall.
            val knownVersionCode = sharedPreferences.getLong("previousVersionCode", /* defValue= */ -1L)
            val knownVersionName = sharedPreferences.getString("previousVersionName", /* defValue= */ "") ?: ""

            // The state must be computed before the write below. Saving first would make every
            // launch look Normal.
            val detectedState = detectState(currentVersionCode, knownVersionCode, knownVersionName)

            // The current version is saved on every call, so a second call in the same install
            // returns Normal.
            sharedPreferences.edit {
                putLong("previousVersionCode", currentVersionCode)
                putString("previousVersionName", currentInfo.versionName)
            }

            detectedState
        }
    }

    /**
     * 이 객체가 생성된 시점으로부터 경과된 시간을 밀리초로 반환합니다.
     *
     * SystemClock.elapsedRealtime 을 사용하기 때문에 시스템 시간의 변경 등 기타 다른 요소의
     * 영향을 받지 않습니다.
     *
     * @return 이 객체가 생성된 시점으로부터 경과된 시간
     */
    fun getElapsedSinceLaunch(): Long {
        // Example: created at elapsedRealtime 5000 and called at 7500 gives 2500 ms.
        return SystemClock.elapsedRealtime() - launchTimeMillis
    }

    companion object {
        /**
         * 저장된 이전 버전 정보와 현재 버전 코드를 비교해 실행 상태를 판별합니다.
         */
        fun detectState(
            currentVersionCode: Long,
            knownVersionCode: Long,
            knownVersionName: String
        ): LaunchState {
            // The -1 check must come first. Example: known 12 and current 13 gives
            // VersionChange(name, 12), and known 13 and current 13 gives Normal.
            return when {
                // 저장된 버전 코드가 없으면 첫 설치로 판단합니다.
                knownVersionCode == -1L -> LaunchState.FirstInstall
                knownVersionCode == currentVersionCode -> LaunchState.Normal
                else -> LaunchState.VersionChange(knownVersionName, knownVersionCode)
            }
        }
    }
}
