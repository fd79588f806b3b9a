package files

import java.io.File

/**
 * Kotlin's file helpers under the name the callers use: deleteRecursively deletes a file or a
 * directory with all it holds.
 */
object FileUtils {
    @JvmStatic
    fun deleteRecursively(file: File): Boolean = file.deleteRecursively()
}
