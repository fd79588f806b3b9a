/*
 * Listener that injects an InjectingActivity the first time its context becomes available. It uses
 * the activity's injected flag so the step runs only once. It then casts generatedComponent() to
 * WebviewAttachable and passes it the activity. InjectingActivity registers one of these listeners
 * in its constructor, so injection happens while the activity is being created.
 */
package app.core2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.linecorp.lorlevik.LorleVikWebviewActivity;

public final class WebviewActivityInjector implements OnContextAvailableListener {
    public final InjectingActivity activity;

    public WebviewActivityInjector(InjectingActivity injectingActivity) {
        this.activity = injectingActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectingActivity injectingActivity = this.activity;
        // Attaches at most once per activity instance. The cast requires the activity to be a
        // LorleVikWebviewActivity.
        if (!injectingActivity.injected) {
            injectingActivity.injected = true;
            ((WebviewAttachable) injectingActivity.generatedComponent()).attach((LorleVikWebviewActivity) injectingActivity);
        }
    }
}
