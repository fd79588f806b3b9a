package dialog;

import android.content.Context;

/** A dialog that is given its context first, then shown; DialogBuilder is the one in the app. */
public interface SendModeDialog {
    SendModeDialog withContext(Context context);

    SendModeDialog show2();

    boolean isShowing();
}
