package com.linecorp.line.media.util;

import android.view.View;

/**
 * Hands out view ids for views made in code (IdHolder, LifecycleMonitor's container).
 */
public final class IdGenerator {

    public static int nextId() {
        return View.generateViewId();
    }
}
