/*
 * Implements h4.b_2 by building a VoIpNotificationUpdateWorker from only the context and
 * parameters. ApplicationComponent's case 20 returns this factory for the worker map.
 */
package app.core2;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.linecorp.lorlevik.notification.VoIpNotificationUpdateWorker;

public final class VoIpNotificationUpdateWorkerFactory implements h4.b_2 {
    @Override
    public final ListenableWorker a(Context context, WorkerParameters workerParameters) {
        return new VoIpNotificationUpdateWorker(context, workerParameters);
    }
}
