/*
 * Keeps a single process-wide database instance that exposes three DAOs. getDatabase builds it
 * lazily with double-checked locking on the class object. The build registers a callback whose c
 * method launches a coroutine in the caller's scope to delete all rows through each of the three
 * DAOs. Only the first caller's application context and scope are used; later calls get the cached
 * instance.
 */
package com.linecorp.line.media.picker.fragment.sticker.database

import android.content.Context
import androidx.room.k_2
import androidx.room.l_2
import com.linecorp.line.media.picker.fragment.sticker.database.dao.RecentGalleryStickerDao
import com.linecorp.line.media.picker.fragment.sticker.database.dao.RecentLineStickerDao
import com.linecorp.line.media.picker.fragment.sticker.database.dao.StickerDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class TalteTraDatabase : l_2() {

    abstract fun getTalteTraDao(): RecentGalleryStickerDao

    abstract fun getTalteTraCleanupDao(): RecentLineStickerDao

    abstract fun getTalteTraMigrationDao(): StickerDao

    private class TalteTraDatabaseCallback(
        private val scope: CoroutineScope
    ) : l_2.b() {
        // Called when the database is opened; clears all stored stickers.
        override fun c(db: e.s.a.b) {
            super.c(db)
            // If INSTANCE has not been assigned yet when c runs, no deletion is launched.
            INSTANCE?.let { database ->
                scope.launch {
                    database.getTalteTraDao().deleteAll()
                    database.getTalteTraCleanupDao().deleteAll()
                    database.getTalteTraMigrationDao().deleteAll()
                }
            }
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: TalteTraDatabase? = null

        fun getDatabase(context: Context, scope: CoroutineScope): TalteTraDatabase {
            return INSTANCE ?: synchronized(TalteTraDatabase::class) {
                // The second check inside the lock keeps two racing callers from each building an
                // instance.
                INSTANCE ?: k_2.a(
                    context.applicationContext, TalteTraDatabase::class.java, "recent_database"
                ).apply {
                    a(TalteTraDatabaseCallback(scope))
                    e()
                }.d().also { INSTANCE = it }
            }
        }
    }
}
