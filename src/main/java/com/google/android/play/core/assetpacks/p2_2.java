package com.google.android.play.core.assetpacks;

import android.content.Context;

import app.aldatro.MediaUtils;
import app.service.locator.ServiceLocator;

/**
 * The service lookup merged under this name: i gives the application's one instance of a service.
 */
public final class p2_2 {
    private p2_2() {
    }

    public static Object i(Context context, ServiceLocator<?> locator) {
        return MediaUtils.getOrCreate(context, locator);
    }
}
