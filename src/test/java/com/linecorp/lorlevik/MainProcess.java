package com.linecorp.lorlevik;

import android.app.Application;

import static org.robolectric.Shadows.shadowOf;

import androidx.datastore.core.okio.OkioStorage;
import androidx.work.impl.WorkManagerImpl;

/**
 * The app's main process as Android starts it for a test. Robolectric leaves the process unnamed, and WorkManager
 * runs work only in the main process. Android gives each process its own WorkManager, made on first use for that
 * process's Application; the JVM running the tests keeps WorkManager's singleton from an earlier test (made for that
 * test's Application, with its process check already taken), so it is forgotten here as a new process would have it.
 */
public final class MainProcess {
    private MainProcess() {
    }

    public static void start(Application app) {
        app.getApplicationInfo().processName = app.getPackageName();
        try {
            java.lang.reflect.Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            WorkManagerImpl.setDelegate(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The app's next start over the same data, as a new process has it: a new application, attached to the device's
     * context and created. DataStore lets a process keep one open store a file, and the earlier start's stay open in
     * this JVM, so they are forgotten here as a new process has none.
     */
    public static LorleVikApplication startAgain(Application app) {
        try {
            java.lang.reflect.Field active = OkioStorage.class.getDeclaredField("activeFiles");
            active.setAccessible(true);
            ((java.util.Set<?>) active.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        LorleVikApplication next = new LorleVikApplication();
        shadowOf(next).callAttach(app.getBaseContext());
        next.onCreate();
        return next;
    }
}
