package h4;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

/**
 * WorkManager's factory for the app's injected workers (androidx.hilt.work's HiltWorkerFactory): the
 * map is keyed by the worker's class name; other workers get WorkManager's default construction.
 */
public final class a_2 extends WorkerFactory {
    public final Map<String, ? extends Provider<?>> workerFactories;

    public a_2(Map<String, ? extends Provider<?>> workerFactories) {
        this.workerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Provider<?> provider = this.workerFactories.get(workerClassName);
        if (provider == null) {
            return null;
        }
        return ((b_2) provider.get()).a(appContext, workerParameters);
    }
}
