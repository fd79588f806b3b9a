// Stands in for Firebase datatransport's SynchronizationGuard.CriticalSection (not served; a8/b_2 is
// the guard under its merged name): the section that app/location/search/MultiCallback's event-loading
// kind implements.
package s9;

public interface ImageHeaderHolder {

    interface Action {
        Object execute();
    }
}
