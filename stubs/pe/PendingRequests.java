// Stands in for Firebase's request deduplicator (not served): the token requests still running,
// by key, which app/location/search/MultiCallback drops once a request's task ends.
package pe;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class PendingRequests {

    public final Map<String, Task<?>> requests = new HashMap<>();
}
