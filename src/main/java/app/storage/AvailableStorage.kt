/*
 * Answers how many bytes the app may still write to external storage, preferring the allocatable
 * count from StorageManager and falling back to StatFs free space; any failure to measure reads as
 * 0.
 */
package app.storage

import android.content.Context
import android.os.StatFs
import android.os.storage.StorageManager
import app.content.systemService
import app.diskspace.StorageProvider
import app.service.locator.AttachableService
import com.linecorp.line.nelo.LineNelo
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Reports the allocatable space of the app's external files directory.
 */
class AvailableStorage : StorageProvider, AttachableService {

    private lateinit var context: Context

    /**
     * Must run before availableBytes is read, otherwise the lateinit context throws.
     */
    override fun attach(context: Context) {
        this.context = context
    }

    override val priority: Int
        get() = 0

    override val availableBytes: Long
        get() {
            val rootDir: File = context.getExternalFilesDir(null) ?: return 0
            return queryAllocatableBytes(rootDir) ?: 0
        }

    /**
     * Returns null when no StorageManager is available or getAllocatableBytes throws IOException;
     * an unsupported UUID is logged and answered with StatFs.availableBytes instead.
     */
    private fun queryAllocatableBytes(externalFilesDir: File): Long? {
        val storageManager = context.systemService<StorageManager>()
            ?: return null
        var availableBytes: Long? = null
        try {
            val uuid: UUID = storageManager.getUuidForPath(externalFilesDir)
            availableBytes = storageManager.getAllocatableBytes(uuid)
        } catch (e: IOException) {
            // The size stays unknown
        } catch (e: IllegalArgumentException) {
            LineNelo.error("LINEAND-94699", "Unsupported UUID", externalFilesDir::class.simpleName, e)

            // Fall back to StatFs
            val path = externalFilesDir.path
            val statFs = createStatFs(path)
            if (statFs != null) availableBytes = statFs.availableBytes
        }

        return availableBytes
    }

    companion object {

        /**
         * Returns null instead of throwing for a path StatFs rejects, after logging it.
         */
        @JvmStatic
        fun createStatFs(path: String): StatFs? {
            return try {
                StatFs(path)
            } catch (e: IllegalArgumentException) {
                LineNelo.error("LINEAND-92942", path, AvailableStorage::class.simpleName, e)
                null
            }
        }

    }

}
