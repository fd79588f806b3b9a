package app.valrarel;

import android.view.View;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

/**
 * Click listener whose action is chosen by kind; kind 4 retries loading the web app after an error.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 4:
                ((LorleVikWebAppFragment) this.target).startLoading();
                break;
            default:
                throw new IllegalStateException("Unknown click kind " + this.kind);
        }
    }
}
