package s9;

/**
 * Stands in for Firebase datatransport's SynchronizationGuard (not served): the critical section
 * that app/location/search/MultiCallback's event-loading kind implements.
 */
public interface ImageHeaderHolder {

    interface Action {
        Object execute();
    }
}
