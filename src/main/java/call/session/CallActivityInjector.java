/*
 * Takes a CallActivity to inject; ActivityContextListener calls it at most once per activity.
 */
package call.session;

import com.linecorp.lorlevik.voip.ui.call.CallActivity;

public interface CallActivityInjector {
    void injectActivity(CallActivity activity);
}
