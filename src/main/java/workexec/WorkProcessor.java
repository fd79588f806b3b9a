package workexec;

import androidx.work.Logger;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.WorkerWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * WorkManager's processor under the name the callers use: its runners by work id, the listeners told
 * when one has executed, and the lock both are changed under.
 */
public class WorkProcessor {
    public static final String TAG = Logger.tagWithPrefix("Processor");

    public final Object lock = new Object();
    public final ArrayList<ExecutionListener> listeners = new ArrayList<>();
    private final Map<String, WorkerWrapper> runners = new HashMap<>();

    public WorkerWrapper getRunner(String id) {
        return runners.get(id);
    }

    public void removeRunner(String id) {
        runners.remove(id);
    }
}
