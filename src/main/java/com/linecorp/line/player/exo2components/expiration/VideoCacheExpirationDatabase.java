/*
 * Declares the Room database that hands out the expiration data source, and a companion extending
 * SingletonHolder whose createInstance builds it from a Context under the file name
 * "video_cache_info_db".
 */
package com.linecorp.line.player.exo2components.expiration;

import android.content.Context;

import androidx.room.h0_2;
import androidx.room.i0_2;

import app.videocache.VideoCacheExpirationDataSource;

import util.SingletonHolder;

import sm.g_2;

public abstract class VideoCacheExpirationDatabase extends i0_2 {
    public static final VideoCacheExpirationDatabaseCompanion companion = new VideoCacheExpirationDatabaseCompanion(null);

    public abstract VideoCacheExpirationDataSource dao();

    public static final class VideoCacheExpirationDatabaseCompanion extends SingletonHolder<VideoCacheExpirationDatabase> {
        private VideoCacheExpirationDatabaseCompanion() {
        }

        public /* synthetic */ VideoCacheExpirationDatabaseCompanion(g_2 defaultConstructorMarker) {
            this();
        }

        @Override
        protected VideoCacheExpirationDatabase createInstance(Context context) {
            // The abstract class is passed in, and the result is cast back to it; the concrete
            // type built is VideoCacheExpirationDatabase_Impl.
            i0_2 database = h0_2.a(context, VideoCacheExpirationDatabase.class, "video_cache_info_db").d();
            return (VideoCacheExpirationDatabase) database;
        }
    }
}
