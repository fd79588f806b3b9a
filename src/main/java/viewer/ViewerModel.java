package viewer;

import android.app.Activity;

/** A media viewer's state: the arguments it was opened with. */
public final class ViewerModel {
    public final Args args;

    public ViewerModel(Args args) {
        this.args = args;
    }

    /** What the viewer was opened with; source is the activity it shows in. */
    public static final class Args {
        public final Activity source;

        public Args(Activity source) {
            this.source = source;
        }
    }
}
