// Stand-in for Firebase Remote Config's fetch handler (not served here): its table of fetch intervals
// and its fetch response, as color/space/CallbackDispatcher reads them, and its fetch, as
// app/media/metrics/MediaPickerCallback continues with it.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

import java.util.Map;

import tasks.TaskFactory;

public final class c_2 {
    public static final int[] j = new int[0];

    public static final class a_2 {
    }

    /** The fetch after the previous task: with no Remote Config server here it completes at once, fetching nothing. */
    public Task<a_2> b(long minimumFetchIntervalSeconds, Task<?> previous, Map<String, String> customHeaders) {
        return TaskFactory.completed(new a_2());
    }
}
