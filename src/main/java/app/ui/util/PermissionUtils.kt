/*
 * Wraps Android runtime-permission checks and requests for fragments, treating every permission as
 * granted below SDK 23 (M). requestPermission drops already granted permissions and asks only for
 * the rest. checkRequestPermissionResult then reads the results from the fragment callback,
 * optionally shows a toast through ToastUtils on denial, and calls onPermissionGranted on the log
 * sender from PickerDelegateHolder when something was granted.
 */
package app.ui.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.delegate.PickerDelegateHolder

class PermissionUtils {

    companion object {
        private const val TAG = "Gal_PermissionUtils"

        private fun requestPermissions(
            context: Context,
            fragment: Fragment,
            permissions: Array<String>,
            requestCode: Int
        ): Boolean {
            // SDK 23未満の場合は許可済として処理
            if (isRuntimePermissionRequired().not()) {
                return true
            }
            val deniedPermissions = getDeniedPermissions(context, permissions)
            // 許可済のパーミッションは除外されるため、全て許可済ならば許可済判定となる
            if (deniedPermissions.isEmpty()) {
                Log.d(TAG, "checkPermissions : no need permission request")
                return true
            }
            Log.d(TAG, "checkPermissions : need permission request")
            for (permission in deniedPermissions) {
                Log.d(TAG, "deniedPermission : $permission")
            }
            // 許可されていないパーミッションを取得してリクエストする
            fragment.requestPermissions(deniedPermissions, requestCode)
            // false means a request is now pending, and its outcome arrives in the fragment's
            // permission result callback with requestCode.
            return false
        }

        private fun isRuntimePermissionRequired(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        }

        fun checkRequestPermissionResult(
            context: Context,
            permissions: Array<String>,
            grantResults: IntArray,
            toastOnDenied: Boolean
        ): Boolean {
            if (isRuntimePermissionRequired().not()) {
                return true
            }
            // Empty permission or result arrays count as a denial, with the toast shown if
            // requested.
            if (permissions.isEmpty() || grantResults.isEmpty()) {
                if (toastOnDenied) {
                    ToastUtils.showToast(context)
                }
                return false
            }


            // Logs each pair by index, so grantResults must be at least as long as permissions.
            for (i in permissions.indices) {
                val permission = permissions[i]
                val grantResult = grantResults[i]
                Log.d(
                    TAG,
                    """checkRequestPermissionResult.
                        permission : $permission,
                        grantResult : $grantResult
                    """.trimIndent()
                )
            }

            // 0 is PackageManager.PERMISSION_GRANTED, so the log sender is notified when at least
            // one permission was granted, even if others were denied.
            if (grantResults.contains(0)) {
                PickerDelegateHolder.getLogSender().onPermissionGranted()
            }

            var errorExist = false
            // Any single non-granted result makes the whole check fail; for example, results [0,
            // -1] give false.
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    // エラーあり
                    errorExist = true
                    break
                }
            }
            if (errorExist && toastOnDenied) {
                ToastUtils.showToast(context)
            }
            // パーミッションが許可されていなければfalse
            return errorExist.not()
        }

        fun requestPermission(
            context: Context,
            fragment: Fragment,
            permission: String,
            requestCode: Int
        ): Boolean {
            // Single-permission form; it returns true only when nothing needed requesting.
            return requestPermissions(context, fragment, arrayOf(permission), requestCode)
        }

        fun getDeniedPermissions(context: Context, permissions: Array<String>): Array<String> {
            // SDK 23未満の場合は空の配列を返す
            if (isRuntimePermissionRequired().not()) {
                return emptyArray()
            }
            // Copies the input into a mutable list and drops the granted entries, so the denied
            // permissions keep their order; an empty input gives an empty array.
            val permissionCheckResults = permissions.toMutableList().apply {
                removeAll { permission -> ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED }
            }
            return permissionCheckResults.toTypedArray()
        }

        fun hasPermission(context: Context, permission: String): Boolean {
            // SDK 23未満の場合は常に許可とする
            if (isRuntimePermissionRequired().not()) {
                return true
            }
            val permissionCheckResult = ContextCompat.checkSelfPermission(context, permission)
            return permissionCheckResult == PackageManager.PERMISSION_GRANTED
        }

        fun hasPermissions(context: Context, vararg permissions: String): Boolean {
            // Stops at the first missing permission; because forEach is inline, the return exits
            // hasPermissions itself, and with no arguments the result is true.
            permissions.forEach { permission ->
                if (hasPermission(context, permission).not()) {
                    return false
                }
            }
            return true
        }
    }
}
