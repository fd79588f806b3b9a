package com.linecorp.line.player.exo2components;

import a5.q_2;
import a5.r_2;

import android.content.Context;

import expiration.ExpirationDao;

import app.service.locator.ServiceLocator;

abstract public class VideoCacheInfoDatabase extends r_2 {
    public abstract ExpirationDao expirationDao();

    public static final DatabaseFactory factory = new DatabaseFactory();

    public static final class DatabaseFactory extends ServiceLocator {
        @Override
        public final Object create(Context context) {
            // Each call runs the builder again, so keep the returned instance rather than creating
            // one per use.
            return q_2.a(context, VideoCacheInfoDatabase.class, "video_cache_info_db").b();
        }
    }
}
