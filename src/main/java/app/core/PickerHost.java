package app.core;

import androidx.activity.ComponentActivity;

/** The activity that hosts the picker's screens: back dispatch and the runner of a pending task. */
public class PickerHost extends ComponentActivity {
    public static void dispatchBackPressed(PickerHost host) {
        host.onBackPressed();
    }

    /** Runs the task set last, once. */
    public static final class PendingRunner {
        public Runnable pendingTask;
    }
}
