package app.core;

import android.app.Activity;

import app.mediaedit.DetailController;

/**
 * A merged Runnable of the editor (one class, an int kind). Kind 18 is the detail controller's
 * share launcher's answer once the share went through: the picked media has left through the share
 * sheet, so the picker closes with RESULT_OK.
 */
public final class DeferredFailure implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredFailure(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        DetailController controller = (DetailController) target;
        Activity activity = controller.activity;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
