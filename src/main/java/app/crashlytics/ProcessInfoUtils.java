/*
 * Builds ProcessInfo records in two ways. One helper builds a record for a single named process
 * and can zero its pid and importance. The other lists every running process that shares the app's
 * uid and marks the one whose name matches the app's own process name.
 */
package app.crashlytics;

import android.app.ActivityManager;
import android.content.Context;

import app.model.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessInfoUtils {
    /**
     * For example, mask 6 zeroes both pid and importance, mask 2 zeroes only pid, and mask 0 keeps
     * both; isDefaultProcess is always false here.
     */
    public static ProcessInfo createProcessInfo(String processName, int pid, int importance, int mask) {
        // Bits 2 and 4 of the mask reset pid and importance to 0
        int resolvedPid = (mask & 2) != 0 ? 0 : pid;
        int resolvedImportance = (mask & 4) != 0 ? 0 : importance;
        ProcessInfo.Builder builder = new ProcessInfo.Builder();
        builder.name = processName;
        builder.pid = resolvedPid;
        builder.importance = resolvedImportance;
        builder.isDefaultProcess = false;
        return builder.build();
    }

    public static ArrayList getCurrentProcessInfos(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int uid = context.getApplicationInfo().uid;
        String defaultProcessName = context.getApplicationInfo().processName;
        // "activity" is the ActivityManager service name. A missing service, or one of another
        // type, is treated as absent, so the method returns an empty list.
        Object systemService = context.getSystemService("activity");
        if (!(systemService instanceof ActivityManager)) {
            systemService = null;
        }
        ActivityManager activityManager = (ActivityManager) systemService;
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        if (runningAppProcesses == null) {
            runningAppProcesses = (List) EmptyList.INSTANCE;
        }
        List mutableList = CollectionsKt.toMutableList((Iterable) runningAppProcesses);
        ArrayList arrayList = new ArrayList();
        for (Object obj : mutableList) {
            // Keeps only processes whose uid equals the app's own, which drops processes of other
            // apps.
            if (((ActivityManager.RunningAppProcessInfo) obj).uid == uid) {
                arrayList.add(obj);
            }
        }
        List arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (ActivityManager.RunningAppProcessInfo runningProcessInfo : (List<ActivityManager.RunningAppProcessInfo>) arrayList) {
            String processName = runningProcessInfo.processName;
            int pid = runningProcessInfo.pid;
            int importance = runningProcessInfo.importance;
            ProcessInfo.Builder builder = new ProcessInfo.Builder();
            // A process with no name makes the whole call throw; it is not skipped.
            if (processName == null) {
                throw new NullPointerException("Null processName");
            }
            builder.name = processName;
            builder.pid = pid;
            builder.importance = importance;
            // The comparison is null-safe equality, so a process is marked default only when its
            // name equals the application's processName.
            builder.isDefaultProcess = Intrinsics.areEqual(runningProcessInfo.processName, defaultProcessName);
            arrayList2.add(builder.build());
        }
        return (ArrayList) arrayList2;
    }
}
