package retainedlifecycle;

/**
 * The lifecycle of an activity-retained component: it ends when the retaining view model is cleared.
 */
public interface RetainedLifecycle {
    void addOnClearedListener(OnClearedListener listener);

    void removeOnClearedListener(OnClearedListener listener);

    interface OnClearedListener {
        void onCleared();
    }
}
