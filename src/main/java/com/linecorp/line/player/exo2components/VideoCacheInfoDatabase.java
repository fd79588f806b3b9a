/*
 * Declares an abstract Room database that exposes one expiration DAO, plus a shared factory. The
 * factory's create method builds the concrete database from the given Context with
 * Room.databaseBuilder, under the file name video_cache_info_db.
 */
package com.linecorp.line.player.exo2components;

import a5.r_2;

import android.content.Context;

import androidx.room.Room;

import app.videocache.VideoCacheExpirationDataSource;

import app.service.locator.ServiceLocator;

abstract public class VideoCacheInfoDatabase extends r_2 {
    public abstract VideoCacheExpirationDataSource expirationDao();

    public static final DatabaseFactory factory = new DatabaseFactory();

    public static final class DatabaseFactory extends ServiceLocator<VideoCacheInfoDatabase> {
        @Override
        public final VideoCacheInfoDatabase create(Context context) {
            return Room.databaseBuilder(context, VideoCacheInfoDatabase.class, "video_cache_info_db").build();
        }
    }
}
