package h4;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Creates one kind of worker with its injected dependencies (androidx.hilt.work's WorkerAssistedFactory).
 */
public interface b_2 {
    ListenableWorker a(Context context, WorkerParameters workerParameters);
}
